/*
 * Gson model for one page of user search results: two paging counters plus the list of matches
 * read from the data key.
 */
package com.dradalio.governeye.model.usersearch;

import com.dradalio.governeye.model.BaseModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class UserData  implements BaseModel{

    /**
     * Both counters are boxed, so a missing count is null and unboxing it would throw.
     */
    @SerializedName("totalPageCount")
    @Expose
    private Integer totalPageCount;
    @SerializedName("currPage")
    @Expose
    private Integer currPage;

    /**
     * Starts null and stays null when the reply has no data key, so getData can return null rather
     * than an empty list; check before iterating.
     */
    @SerializedName("data")
    @Expose
    private ArrayList<UserSearchData> data = null;

    public Integer getTotalPageCount() {
        return totalPageCount;
    }

    public void setTotalPageCount(Integer totalPageCount) {
        this.totalPageCount = totalPageCount;
    }

    public Integer getCurrPage() {
        return currPage;
    }

    public void setCurrPage(Integer currPage) {
        this.currPage = currPage;
    }

    public ArrayList<UserSearchData> getData() {
        return data;
    }

    public void setData(ArrayList<UserSearchData> data) {
        this.data = data;
    }
    @Override
    public String toString() {
        return "UserData{" +
                "totalPageCount=" + totalPageCount +
                ", currPage=" + currPage +
                ", data=" + data +
                '}';
    }
}
