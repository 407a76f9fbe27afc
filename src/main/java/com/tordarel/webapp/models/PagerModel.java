package com.tordarel.webapp.models;

/**
 * One tab of the tabbed screen: its label and the URL its page loads.
 */
public class PagerModel {
    private String pageTitle;
    private String pageUrl;

    /**
     * Both values are stored as given; null is not checked.
     */
    public PagerModel(String pageTitle, String pageUrl) {
        this.pageTitle = pageTitle;
        this.pageUrl = pageUrl;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public String getPageUrl() {
        return pageUrl;
    }
}
