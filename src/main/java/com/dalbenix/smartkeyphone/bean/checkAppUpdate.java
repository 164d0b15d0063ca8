/*
 * Holds an update check result as six strings, including version, url and isFoced, with plain
 * accessors and no parsing.
 */
package com.dalbenix.smartkeyphone.bean;

public class checkAppUpdate {

    /**
     * version is text, so comparing two versions needs parsing by the caller; a plain string
     * comparison ranks "10" below "9".
     */
    private String version;
    private String url;
    private String remarks;
    /**
     * isFoced is a string, not a boolean, so callers decide which text counts as true, since
     * nothing here maps it.
     */
    private String isFoced;
    private String name;
    private String promptMessage;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getIsFoced() {
        return isFoced;
    }

    public void setIsFoced(String isFoced) {
        this.isFoced = isFoced;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPromptMessage() {
        return promptMessage;
    }

    public void setPromptMessage(String promptMessage) {
        this.promptMessage = promptMessage;
    }
}
