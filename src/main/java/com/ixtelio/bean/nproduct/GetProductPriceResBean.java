/*
 * Models a product id plus a list of specification entries, each holding a sort-rules int and a
 * specification value id. Every id here is a long, while ProductDetailBean keeps its ids as
 * String, so values copied between the two classes need conversion. No method validates or derives
 * anything; the class only stores what is set.
 */
package com.ixtelio.bean.nproduct;

import java.util.List;

public class GetProductPriceResBean{
  private long productId;
  private List<SpecificationValueListDTO> specificationValueList;
  public long getProductId() {
    return productId;
  }

  public void setProductId(long productId) {
    this.productId = productId;
  }

  public List<SpecificationValueListDTO> getSpecificationValueList() {
    return specificationValueList;
  }

  public void setSpecificationValueList(
      List<SpecificationValueListDTO> specificationValueList) {
    this.specificationValueList = specificationValueList;
  }

  /**
   * Each entry pairs specificationValueId with specificationSortRules; nothing in this class sorts
   * the list, so its order is whatever the code filling it chose.
   */
  public static class SpecificationValueListDTO {
    private int specificationSortRules;
    private long specificationValueId;
    public int getSpecificationSortRules() {
      return specificationSortRules;
    }

    public void setSpecificationSortRules(int specificationSortRules) {
      this.specificationSortRules = specificationSortRules;
    }

    public long getSpecificationValueId() {
      return specificationValueId;
    }

    public void setSpecificationValueId(long specificationValueId) {
      this.specificationValueId = specificationValueId;
    }
  }
}
