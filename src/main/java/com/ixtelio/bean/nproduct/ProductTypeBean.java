/*
 * Holds the product type tree: each DataDTO has an id, a name and its child types in
 * productTypeResponseVoList, which nests the same class to any depth. Each node also carries
 * client state, a chosen flag and its loaded products as a ProductListDataBean.
 */
package com.ixtelio.bean.nproduct;

import com.ixtelio.bean.NewResponse;

import java.util.List;

/**
 * The type tree of the new product library.
 */
public class ProductTypeBean extends NewResponse {
  private List<DataDTO> data;

  public List<DataDTO> getData() {
    return data;
  }

  public static class DataDTO {
    private String productTypeId;
    private String productTypeName;
    /**
     * Stays null if unset, so a walk down the tree checks each level.
     */
    private List<DataDTO> productTypeResponseVoList;
    /**
     * Client side: whether the type is chosen, and its loaded product pages.
     */
    private boolean isChoose;
    private ProductListDataBean productList;

    public String getProductTypeId() {
      return productTypeId;
    }

    public String getProductTypeName() {
      return productTypeName;
    }

    public List<DataDTO> getProductTypeResponseVoList() {
      return productTypeResponseVoList;
    }

    public boolean isChoose() {
      return isChoose;
    }

    public void setChoose(boolean choose) {
      isChoose = choose;
    }

    public ProductListDataBean getProductList() {
      return productList;
    }

    public void setProductList(ProductListDataBean productList) {
      this.productList = productList;
    }
  }
}
