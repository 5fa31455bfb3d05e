/*
 * Gson reply whose data part gives a folder name and a numeric file id, with only a status beside
 * it.
 */
package com.dradalio.governeye.model.home.profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AWSFolderResponse {

    @SerializedName("status")
    @Expose
    private Integer status;

    @SerializedName("data")
    @Expose
    private Data data;

    public Integer getStatus() {
        return status;
    }

    public Data getData() {
        return data;
    }

    /**
     * Static nested class, so it needs no outer instance and maps the data object on its own;
     * fileId defaults to 0 if absent.
     */
    public static class Data {

        @SerializedName("folder_name")
        @Expose
        private String folderName;

        @SerializedName("file_id")
        @Expose
        private int fileId;

        public String getFolderName() {
            return folderName;
        }

        public int getFileId() {
            return fileId;
        }
    }
}
