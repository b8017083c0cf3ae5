/*
 * Holds one page of a type's products, with setters so the client can build or replace a page.
 * Each RecordsDTO carries the product summary from the server and productDetail, which only the
 * client sets, so the record itself keeps the detail once fetched.
 */
package com.ixtelio.bean.nproduct;

import java.util.List;

/**
 * One page of a type's products: the rows, the page number (from 1) and the total count.
 */
public class ProductListDataBean {
  private List<RecordsDTO> records;
  private int current;
  /**
   * Compare with the rows loaded so far to tell if more pages remain: 20 rows loaded of total 45
   * means another page is needed.
   */
  private int total;

  public List<RecordsDTO> getRecords() {
    return records;
  }

  public void setRecords(List<RecordsDTO> records) {
    this.records = records;
  }

  public int getCurrent() {
    return current;
  }

  public void setCurrent(int current) {
    this.current = current;
  }

  public int getTotal() {
    return total;
  }

  public void setTotal(int total) {
    this.total = total;
  }

  public static class RecordsDTO {
    private String productId;
    private String productName;
    private String productBrandName;
    /**
     * int codes, so an absent value reads 0.
     */
    private int productSellingState;
    private int specificationType;
    private String marketRetailPrice;
    /**
     * The price range alongside the single marketRetailPrice, all strings.
     */
    private String minMarketRetailPrice;
    private String maxMarketRetailPrice;
    private String productShowFigure;
    /**
     * Client side: the detail once fetched.
     */
    private ProductDetailBean.DataDTO productDetail;

    public String getProductId() {
      return productId;
    }

    public String getProductName() {
      return productName;
    }

    public String getProductBrandName() {
      return productBrandName;
    }

    public int getProductSellingState() {
      return productSellingState;
    }

    public int getSpecificationType() {
      return specificationType;
    }

    public String getMarketRetailPrice() {
      return marketRetailPrice;
    }

    public String getMinMarketRetailPrice() {
      return minMarketRetailPrice;
    }

    public String getMaxMarketRetailPrice() {
      return maxMarketRetailPrice;
    }

    public String getProductShowFigure() {
      return productShowFigure;
    }

    public ProductDetailBean.DataDTO getProductDetail() {
      return productDetail;
    }

    /**
     * productDetail stays null until this is called, so null means not yet fetched.
     */
    public void setProductDetail(ProductDetailBean.DataDTO productDetail) {
      this.productDetail = productDetail;
    }
  }
}
