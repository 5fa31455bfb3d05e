/*
 * Gson payload holding the list of referendum questions and a been_so_long flag, which parses as
 * false when the key is absent.
 */
package com.dradalio.governeye.model.home.referendum.GetReferendumList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReferendumData {
    @SerializedName("data")
    @Expose
    private List<ReferendumQuestionData> data;
    @SerializedName("been_so_long")
    @Expose
    private boolean beenSoLong;

    public List<ReferendumQuestionData> getData() {
        return data;
    }

    public boolean isBeenSoLong() {
        return beenSoLong;
    }
}
