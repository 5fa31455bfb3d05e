/*
 * Poll question parsed by Gson, holding its id, its text and its list of PollOption choices.
 */
package com.dradalio.governeye.model.home.custompost;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PollQuestion {
    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("question")
    @Expose
    private String question;
    @SerializedName("options")
    @Expose
    private ArrayList<PollOption> options;

    public int getId() {
        return id;
    }

    public String getQuestion() {
        return question;
    }

    /**
     * Returns the stored list itself, so a caller's changes alter this object; the result is null
     * if the reply has no options key.
     */
    public ArrayList<PollOption> getOptions() {
        return options;
    }
}
