/*
 * Holds a patch description as three strings: a version, a download url and an md5 value, with no
 * check here that the md5 is well formed or matches anything.
 */
package com.dalbenix.smartkeyphone.bean;

public class AppPatchEntity {
    private String patchVersion;
    private String url;
    private String md5;

    public String getPatchVersion() {
        return patchVersion;
    }

    public void setPatchVersion(String patchVersion) {
        this.patchVersion = patchVersion;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

}
