/*
 * Holder for one video item's id, selection flag, path and thumbnail. The setters and getters use
 * underscore names that differ from the field names, and the selection flag has no getter.
 */
package com.dradalio.governeye.model.gallery;

public class VideoItems {
    private int id;
    private boolean booleanSelected;
    private String strPath;
    private String strThumb;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setBoolean_selected(boolean booleanSelected) {
        this.booleanSelected = booleanSelected;
    }

    public String getStr_path() {
        return strPath;
    }

    public void setStr_path(String strPath) {
        this.strPath = strPath;
    }

    public String getStr_thumb() {
        return strThumb;
    }

    public void setStr_thumb(String strThumb) {
        this.strThumb = strThumb;
    }
}
