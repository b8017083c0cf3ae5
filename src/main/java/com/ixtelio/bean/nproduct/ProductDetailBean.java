/*
 * Describes one product as a tree of plain getter and setter holders: ProductDetailBean wraps a
 * DataDTO, which holds flat product fields plus two lists. specificationGroupList holds groups,
 * each with its own list of values; specificationValueList holds priced entries, each with a list
 * of items that use the same group and value id and name fields as the group list. No method
 * computes or checks anything, so keeping the two lists consistent is up to whoever fills them.
 * Every price is a String, so callers must parse it before any arithmetic or numeric comparison.
 */
package com.ixtelio.bean.nproduct;

import com.ixtelio.bean.NewResponse;

import java.util.List;

/**
 * Adds a single data field to whatever NewResponse already declares.
 */
public class ProductDetailBean extends NewResponse{
  /**
   * Null until setData is called, so readers must check it before calling getData().get... chains.
   */
  private DataDTO data;
  public DataDTO getData() {
    return data;
  }

  public void setData(DataDTO data) {
    this.data = data;
  }

  /**
   * Flat product record; its ids are Strings, unlike the long ids used in GetProductPriceResBean.
   */
  public static class DataDTO {
    private String productId;
    private String productTypeId;
    private String productName;
    private String productBrandId;
    private String productBrandName;
    /**
     * The four state fields below are plain ints with no values defined in this class; an unset
     * one reads as 0, which cannot be told apart from an explicit 0.
     */
    private int productSellingState;
    private int levelPriceState;
    private int discountAndDiscountState;
    private int cloudProductLibraryState;
    /**
     * Pictures and show figure are each held as one String, with no parsing or splitting in this
     * class.
     */
    private String productPictures;
    private String productShowFigure;
    /**
     * specificationType is an int with no meaning enforced here; when unset it reads 0.
     */
    private int specificationType;
    /**
     * Retail price and its min and max bounds are three separate strings; nothing here checks that
     * they parse as numbers or that min is at most price and price at most max.
     */
    private String marketRetailPrice;
    private String minMarketRetailPrice;
    private String maxMarketRetailPrice;
    private String productExplain;
    /**
     * Cost and current sales price are strings too, so a value such as "12.50" must be parsed
     * before comparing; compared as text, "9" would sort after "10".
     */
    private String costPrice;
    private String currentSalesPrice;
    /**
     * Groups of selectable specifications, null until set; the getter returns the stored list
     * itself, so edits through it change this object.
     */
    private List<SpecificationGroupListDTO> specificationGroupList;
    /**
     * Priced entries, each naming its group values through its own
     * AssociatedPriceResponseVoListDTO list.
     */
    private List<SpecificationValueListDTO> specificationValueList;
    public String getProductId() {
      return productId;
    }

    public void setProductId(String productId) {
      this.productId = productId;
    }

    public String getProductTypeId() {
      return productTypeId;
    }

    public void setProductTypeId(String productTypeId) {
      this.productTypeId = productTypeId;
    }

    public String getProductName() {
      return productName;
    }

    public void setProductName(String productName) {
      this.productName = productName;
    }

    public String getProductBrandId() {
      return productBrandId;
    }

    public void setProductBrandId(String productBrandId) {
      this.productBrandId = productBrandId;
    }

    public String getProductBrandName() {
      return productBrandName;
    }

    public void setProductBrandName(String productBrandName) {
      this.productBrandName = productBrandName;
    }

    public int getProductSellingState() {
      return productSellingState;
    }

    public void setProductSellingState(int productSellingState) {
      this.productSellingState = productSellingState;
    }

    public int getLevelPriceState() {
      return levelPriceState;
    }

    public void setLevelPriceState(int levelPriceState) {
      this.levelPriceState = levelPriceState;
    }

    public int getDiscountAndDiscountState() {
      return discountAndDiscountState;
    }

    public void setDiscountAndDiscountState(int discountAndDiscountState) {
      this.discountAndDiscountState = discountAndDiscountState;
    }

    public int getCloudProductLibraryState() {
      return cloudProductLibraryState;
    }

    public void setCloudProductLibraryState(int cloudProductLibraryState) {
      this.cloudProductLibraryState = cloudProductLibraryState;
    }

    public String getProductPictures() {
      return productPictures;
    }

    public void setProductPictures(String productPictures) {
      this.productPictures = productPictures;
    }

    public String getProductShowFigure() {
      return productShowFigure;
    }

    public void setProductShowFigure(String productShowFigure) {
      this.productShowFigure = productShowFigure;
    }

    public int getSpecificationType() {
      return specificationType;
    }

    public void setSpecificationType(int specificationType) {
      this.specificationType = specificationType;
    }

    public String getMarketRetailPrice() {
      return marketRetailPrice;
    }

    public void setMarketRetailPrice(String marketRetailPrice) {
      this.marketRetailPrice = marketRetailPrice;
    }

    public String getMinMarketRetailPrice() {
      return minMarketRetailPrice;
    }

    public void setMinMarketRetailPrice(String minMarketRetailPrice) {
      this.minMarketRetailPrice = minMarketRetailPrice;
    }

    public String getMaxMarketRetailPrice() {
      return maxMarketRetailPrice;
    }

    public void setMaxMarketRetailPrice(String maxMarketRetailPrice) {
      this.maxMarketRetailPrice = maxMarketRetailPrice;
    }

    public String getProductExplain() {
      return productExplain;
    }

    public void setProductExplain(String productExplain) {
      this.productExplain = productExplain;
    }

    public String getCostPrice() {
      return costPrice;
    }

    public void setCostPrice(String costPrice) {
      this.costPrice = costPrice;
    }

    public String getCurrentSalesPrice() {
      return currentSalesPrice;
    }

    public void setCurrentSalesPrice(String currentSalesPrice) {
      this.currentSalesPrice = currentSalesPrice;
    }

    public List<SpecificationGroupListDTO> getSpecificationGroupList() {
      return specificationGroupList;
    }

    public void setSpecificationGroupList(
        List<SpecificationGroupListDTO> specificationGroupList) {
      this.specificationGroupList = specificationGroupList;
    }

    public List<SpecificationValueListDTO> getSpecificationValueList() {
      return specificationValueList;
    }

    public void setSpecificationValueList(
        List<SpecificationValueListDTO> specificationValueList) {
      this.specificationValueList = specificationValueList;
    }

    /**
     * One specification group together with its selectable values, held as ValueRequestVoListDTO
     * items.
     */
    public static class SpecificationGroupListDTO {
      /**
       * selectId is a String kept apart from specificationGroupId; this class only stores it and
       * never compares the two.
       */
      private String selectId;
      private String specificationGroupId;
      private String specificationGroupName;
      /**
       * sortRules is stored as given; nothing here sorts groups or values by it, so any ordering
       * has to be applied by the reader.
       */
      private int sortRules;
      /**
       * Null until set; its items carry their own sortRules, separate from the group's.
       */
      private List<ValueRequestVoListDTO> valueRequestVoList;

      public String getSelectId() {
        return selectId;
      }

      public void setSelectId(String selectId) {
        this.selectId = selectId;
      }

      public String getSpecificationGroupId() {
        return specificationGroupId;
      }

      public void setSpecificationGroupId(String specificationGroupId) {
        this.specificationGroupId = specificationGroupId;
      }

      public String getSpecificationGroupName() {
        return specificationGroupName;
      }

      public void setSpecificationGroupName(String specificationGroupName) {
        this.specificationGroupName = specificationGroupName;
      }

      public int getSortRules() {
        return sortRules;
      }

      public void setSortRules(int sortRules) {
        this.sortRules = sortRules;
      }

      public List<ValueRequestVoListDTO> getValueRequestVoList() {
        return valueRequestVoList;
      }

      public void setValueRequestVoList(
          List<ValueRequestVoListDTO> valueRequestVoList) {
        this.valueRequestVoList = valueRequestVoList;
      }

      /**
       * One value inside a group, with its own id, name, sortRules and a stopSel flag.
       */
      public static class ValueRequestVoListDTO {
        /**
         * stopSel is a mutable boolean that defaults to false; this class has no logic tied to it.
         */
        private boolean stopSel;
        private String specificationGroupValueId;
        private String specificationGroupValueName;
        /**
         * Independent of the enclosing group's sortRules; both are plain ints with no range check.
         */
        private int sortRules;
        public boolean isStopSel() {
          return stopSel;
        }

        public void setStopSel(boolean stopSel) {
          this.stopSel = stopSel;
        }

        public String getSpecificationGroupValueId() {
          return specificationGroupValueId;
        }

        public void setSpecificationGroupValueId(String specificationGroupValueId) {
          this.specificationGroupValueId = specificationGroupValueId;
        }

        public String getSpecificationGroupValueName() {
          return specificationGroupValueName;
        }

        public void setSpecificationGroupValueName(String specificationGroupValueName) {
          this.specificationGroupValueName = specificationGroupValueName;
        }

        public int getSortRules() {
          return sortRules;
        }

        public void setSortRules(int sortRules) {
          this.sortRules = sortRules;
        }
      }
    }

    /**
     * One priced entry; its costPrice, marketRetailPrice and currentSalesPrice share names with
     * DataDTO fields but hold separate values, and nothing here keeps them in step.
     */
    public static class SpecificationValueListDTO {
      private String costPrice;
      private String marketRetailPrice;
      private String currentSalesPrice;
      /**
       * hashKey is only stored; no method here computes it or checks it against any other field.
       */
      private String hashKey;
      private String specificationsPictures;
      /**
       * whetherToSell is an int with no range check, so any value set is kept as is.
       */
      private int whetherToSell;
      /**
       * Each item names a group and a value by id, name and sort rules; null until set.
       */
      private List<AssociatedPriceResponseVoListDTO> associatedPriceResponseVoList;

      public List<AssociatedPriceResponseVoListDTO> getAssociatedPriceResponseVoList() {
        return associatedPriceResponseVoList;
      }

      public void setAssociatedPriceResponseVoList(
          List<AssociatedPriceResponseVoListDTO> associatedPriceResponseVoList) {
        this.associatedPriceResponseVoList = associatedPriceResponseVoList;
      }

      public String getSpecificationsPictures() {
        return specificationsPictures;
      }

      public void setSpecificationsPictures(String specificationsPictures) {
        this.specificationsPictures = specificationsPictures;
      }

      public String getHashKey() {
        return hashKey;
      }

      public void setHashKey(String hashKey) {
        this.hashKey = hashKey;
      }

      public String getCostPrice() {
        return costPrice;
      }

      public void setCostPrice(String costPrice) {
        this.costPrice = costPrice;
      }

      public String getMarketRetailPrice() {
        return marketRetailPrice;
      }

      public void setMarketRetailPrice(String marketRetailPrice) {
        this.marketRetailPrice = marketRetailPrice;
      }

      public String getCurrentSalesPrice() {
        return currentSalesPrice;
      }

      public void setCurrentSalesPrice(String currentSalesPrice) {
        this.currentSalesPrice = currentSalesPrice;
      }

      public int getWhetherToSell() {
        return whetherToSell;
      }

      public void setWhetherToSell(int whetherToSell) {
        this.whetherToSell = whetherToSell;
      }

      /**
       * Carries both group and value ids and names together with two sort-rule ints, one for the
       * value and one for the group, using the same id field names as SpecificationGroupListDTO
       * and ValueRequestVoListDTO so a reader can match items between the lists.
       */
      public static class AssociatedPriceResponseVoListDTO {
        private String specificationGroupValueId;
        private String specificationGroupValueName;
        private String specificationGroupId;
        private String specificationGroupName;
        /**
         * specificationGroupValueSortRules matches ValueRequestVoListDTO.sortRules only by name;
         * nothing copies or compares the two.
         */
        private int specificationGroupValueSortRules;
        /**
         * specificationGroupSortRules matches SpecificationGroupListDTO.sortRules only by name; a
         * change to one is not reflected in the other.
         */
        private int specificationGroupSortRules;
        public String getSpecificationGroupValueId() {
          return specificationGroupValueId;
        }

        public void setSpecificationGroupValueId(String specificationGroupValueId) {
          this.specificationGroupValueId = specificationGroupValueId;
        }

        public String getSpecificationGroupValueName() {
          return specificationGroupValueName;
        }

        public void setSpecificationGroupValueName(String specificationGroupValueName) {
          this.specificationGroupValueName = specificationGroupValueName;
        }

        public String getSpecificationGroupId() {
          return specificationGroupId;
        }

        public void setSpecificationGroupId(String specificationGroupId) {
          this.specificationGroupId = specificationGroupId;
        }

        public String getSpecificationGroupName() {
          return specificationGroupName;
        }

        public void setSpecificationGroupName(String specificationGroupName) {
          this.specificationGroupName = specificationGroupName;
        }

        public int getSpecificationGroupValueSortRules() {
          return specificationGroupValueSortRules;
        }

        public void setSpecificationGroupValueSortRules(
            int specificationGroupValueSortRules) {
          this.specificationGroupValueSortRules = specificationGroupValueSortRules;
        }

        public int getSpecificationGroupSortRules() {
          return specificationGroupSortRules;
        }

        public void setSpecificationGroupSortRules(int specificationGroupSortRules) {
          this.specificationGroupSortRules = specificationGroupSortRules;
        }
      }
    }
  }
}
