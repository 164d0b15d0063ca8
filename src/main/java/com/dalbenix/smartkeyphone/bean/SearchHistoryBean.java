/*
 * Holds the text of one search history entry as a single string.
 */
package com.dalbenix.smartkeyphone.bean;

public class SearchHistoryBean {
    private String searchContent;

    public String getSearchContent() {
        return searchContent;
    }

    public void setSearchContent(String searchContent) {
        this.searchContent = searchContent;
    }

}
