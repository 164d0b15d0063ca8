/*
 * Records one patch attempt as public fields that are read and written directly, with no
 * accessors; any further behavior comes from the DataSupport base class.
 */
package com.dalbenix.smartkeyphone.bean;

import com.renvafen.litedao.crud.DataSupport;

public class PatchResultEntity extends DataSupport {
    public String patchVersion;

    public String appVersion;

    public int appVersionCode;

    public int patchServiceVer;

    public boolean isSuccess;

    public String startTime;

    public String endTime;

    public String phoneModel;

    public String androidVersion;

}
