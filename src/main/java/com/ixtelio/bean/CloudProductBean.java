package com.ixtelio.bean;

import java.util.List;

/**
 * The cloud product library: brand groups by initial, A to Z in index order.
 */
public class CloudProductBean extends BaseResponse {
    private List<BrandlistBean> brandlist;

    public List<BrandlistBean> getBrandlist() {
        return brandlist;
    }

    public static class BrandlistBean {
        private List<BrandBean> brand;

        public List<BrandBean> getBrand() {
            return brand;
        }

        /**
         * A brand (a classification like those of the system screens); its image is an absolute
         * address.
         */
        public static class BrandBean extends ProductListBean.ListBean {
        }
    }
}
