/*
 * One delivery company entry with name, id, code, phone and image fields, all strings that are set
 * and read without checks.
 */
package com.dalbenix.smartkeyphone.bean;

public class DeliveryCompanyList {
    /**
     * The delieveryCompany prefix is spelled this way in every field and accessor name, so a
     * rename must change the field, getter and setter together.
     */
    private String delieveryCompanyname;
    private String delieveryCompanyid;
    private String delieveryCompanycode;
    /**
     * The phone is plain text and is not formatted or validated here.
     */
    private String delieveryCompanyPhone;
    /**
     * The image is stored as a string and is not loaded or checked.
     */
    private String delieveryCompanyImage;

    public String getDelieveryCompanyImage() {
        return delieveryCompanyImage;
    }

    public String getDelieveryCompanyPhone() {
        return delieveryCompanyPhone;
    }

    public String getDelieveryCompanycode() {
        return delieveryCompanycode;
    }

    public String getDelieveryCompanyid() {
        return delieveryCompanyid;
    }

    public String getDelieveryCompanyname() {
        return delieveryCompanyname;
    }

    public void setDelieveryCompanyImage(String delieveryCompanyImage) {
        this.delieveryCompanyImage = delieveryCompanyImage;
    }

    public void setDelieveryCompanyPhone(String delieveryCompanyPhone) {
        this.delieveryCompanyPhone = delieveryCompanyPhone;
    }

    public void setDelieveryCompanycode(String delieveryCompanycode) {
        this.delieveryCompanycode = delieveryCompanycode;
    }

    public void setDelieveryCompanyid(String delieveryCompanyid) {
        this.delieveryCompanyid = delieveryCompanyid;
    }

    public void setDelieveryCompanyname(String delieveryCompanyname) {
        this.delieveryCompanyname = delieveryCompanyname;
    }
}
