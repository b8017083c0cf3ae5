/*
 * Wraps a ProductListDataBean as the data field of a NewResponse subtype; data stays null until
 * setData is called.
 */
package com.ixtelio.bean.nproduct;

import com.ixtelio.bean.NewResponse;

public class ProductListBean extends NewResponse{
  private ProductListDataBean data;
  public ProductListDataBean getData() {
    return data;
  }

  public void setData(ProductListDataBean data) {
    this.data = data;
  }

}
