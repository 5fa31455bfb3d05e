/*
 * Plain holder pairing an Integer icon with an item type string, filled through setters; only the
 * icon has a getter.
 */
package com.dradalio.governeye.model.home.post;

public class AttachmentTypeList {
    private Integer icon;
    private String itemType;

    public Integer getIcon() {
        return icon;
    }

    public void setIcon(Integer icon) {
        this.icon = icon;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }
}
