package com.zenrolio.android.mcseller.data.model;

/**
 * One entry of Home's navigation drawer: its title and icon resource.
 */
public class AppSection {
    String title;
    int resourceId;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }
}
