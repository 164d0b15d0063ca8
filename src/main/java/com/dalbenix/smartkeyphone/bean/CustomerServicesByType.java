/*
 * Holds one contact entry as three strings; the tEaseMobId field is read and written through
 * getTEaseMobId and setTEaseMobId, so its accessor names capitalise the leading t.
 */
package com.dalbenix.smartkeyphone.bean;

public class CustomerServicesByType {
    private String name;
    private String tEaseMobId;
    private String photoUrl;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTEaseMobId() {
        return tEaseMobId;
    }

    public void setTEaseMobId(String tEaseMobId) {
        this.tEaseMobId = tEaseMobId;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

}
