/*
 * Holds seven string values for one entry: an address, an id, a name, the url and detailUrl
 * fields, and the stratetime and sun values. Each is stored and returned exactly as set, with no
 * parsing, defaults or checks, and every field is null until its setter runs.
 */
package com.dalbenix.smartkeyphone.bean;

public class NeighborActionByUserId {
    private String address;
    private String detailUrl;
    private String id;
    private String name;
    private String stratetime;
    private String sun;
    private String url;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * stratetime is a plain string; any time parsing is done by its users.
     */
    public String getStratetime() {
        return stratetime;
    }

    public void setStratetime(String stratetime) {
        this.stratetime = stratetime;
    }

    public String getSun() {
        return sun;
    }

    public void setSun(String sun) {
        this.sun = sun;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
