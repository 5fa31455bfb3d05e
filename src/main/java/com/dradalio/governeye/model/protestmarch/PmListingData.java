/*
 * Holds one page of protest march items. "data" gives the PmData list for the page, and currPage
 * with totalPageCount let callers see whether more pages exist. Each field stays null when its key
 * is absent, so the list can be null rather than empty.
 */
package com.dradalio.governeye.model.protestmarch;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PmListingData {
    @SerializedName("currPage")
    private Long mCurrPage;
    @SerializedName("data")
    private List<PmData> mData;
    @SerializedName("totalPageCount")
    private Long mTotalPageCount;

    public Long getCurrPage() {
        return mCurrPage;
    }

    public void setCurrPage(Long currPage) {
        mCurrPage = currPage;
    }

    public List<PmData> getData() {
        return mData;
    }

    public void setData(List<PmData> data) {
        mData = data;
    }

    public Long getTotalPageCount() {
        return mTotalPageCount;
    }

    public void setTotalPageCount(Long totalPageCount) {
        mTotalPageCount = totalPageCount;
    }

    @Override
    public String toString() {
        return "PmListingData{" +
                "mCurrPage=" + mCurrPage +
                ", mData=" + mData +
                ", mTotalPageCount=" + mTotalPageCount +
                '}';
    }
}
