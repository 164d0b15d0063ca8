// Stand-in for the EZVIZ Open SDK's com.videogo.openapi.bean.EZDeviceVersion.
package com.videogo.openapi.bean;

public class EZDeviceVersion {
    private final String currentVersion;

    public EZDeviceVersion(String currentVersion) {
        this.currentVersion = currentVersion;
    }

    public String getCurrentVersion() {
        return currentVersion;
    }
}
