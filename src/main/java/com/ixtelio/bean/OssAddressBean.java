/*
 * Adds one string to BaseResponse. getOssaddress returns null when the reply lacks it.
 */
package com.ixtelio.bean;

public class OssAddressBean extends BaseResponse {
    private String ossaddress;

    public String getOssaddress() {
        return ossaddress;
    }
}
