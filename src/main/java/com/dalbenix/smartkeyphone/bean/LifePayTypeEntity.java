/*
 * Payment subject type with an id, a name and a picture path, all strings; plain getters and
 * setters with no null handling.
 */
package com.dalbenix.smartkeyphone.bean;

public class LifePayTypeEntity {
    private String estateCostSubjectId;
    private String estateCostSubjectName;
    private String picturePath;

    public String getEstateCostSubjectId() {
        return estateCostSubjectId;
    }

    public String getEstateCostSubjectName() {
        // Unlike LifePayRecordList, returns null as stored rather than an empty string.
        return estateCostSubjectName;
    }

    public String getPicturePath() {
        return picturePath;
    }

    public void setEstateCostSubjectId(String estateCostSubjectId) {
        this.estateCostSubjectId = estateCostSubjectId;
    }

    public void setEstateCostSubjectName(String estateCostSubjectName) {
        this.estateCostSubjectName = estateCostSubjectName;
    }

    public void setPicturePath(String picturePath) {
        this.picturePath = picturePath;
    }
}
