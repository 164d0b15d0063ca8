/*
 * One contact: a name, a phone and an index string, all kept as strings and set without checks.
 */
package com.dalbenix.smartkeyphone.bean;

public class UserContacts {
    private String name;
    private String phone;
    private String index;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

}
