/*
 * Carries a version number, a description and a download URL as strings on top of BaseResponse.
 */
package com.ixtelio.bean;

public class NewsVersionBean extends BaseResponse {
    /**
     * versionNum is text, so ordering needs parsing: as strings "10" sorts before "9".
     */
    private String versionNum;
    private String versionDes;
    private String downloadUrl;

    public String getVersionNum() {
        return versionNum;
    }

    public String getVersionDes() {
        return versionDes;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }
}
