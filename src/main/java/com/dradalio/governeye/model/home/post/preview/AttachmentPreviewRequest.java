/*
 * Gson request body describing one piece of a file upload: the file name, its type and its content
 * carried as a string, plus chunk size, upload id, total file size and chunk start. It holds only
 * getters and setters, and Gson reads the fields directly.
 */
package com.dradalio.governeye.model.home.post.preview;

import com.dradalio.governeye.model.BaseModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AttachmentPreviewRequest implements BaseModel {
    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("type")
    private String type;

    /**
     * Gson writes this string as-is, and when it is null it is left out under Gson's default of
     * not serializing nulls.
     */
    @Expose
    @SerializedName("file_content")
    private String fileContent;

    /**
     * The four int fields are package-private and primitive, so an unset one is sent as 0 rather
     * than omitted, and code in the same package may write them without the setters.
     */
    @Expose
    @SerializedName("chunk_size")
    int chunkSize;

    @Expose
    @SerializedName("upload_id")
    int uploadId;

    @Expose
    @SerializedName("file_size")
    int fileSize;

    @Expose
    @SerializedName("chunk_start")
    int chunkStart;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getFileContent() {
        return fileContent;
    }

    public void setFileContent(String fileContent) {
        this.fileContent = fileContent;
    }

    public int getChunkSize() {
        return chunkSize;
    }

    public void setChunkSize(int chunkSize) {
        this.chunkSize = chunkSize;
    }

    public int getUploadId() {
        return uploadId;
    }

    public void setUploadId(int uploadId) {
        this.uploadId = uploadId;
    }

    public int getFileSize() {
        return fileSize;
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    public int getChunkStart() {
        return chunkStart;
    }

    public void setChunkStart(int chunkStart) {
        this.chunkStart = chunkStart;
    }

    @Override
    public String toString() {
        // Prints fileContent in full, so the output grows with the length of the content string.
        return "AttachmentPreviewRequest{" +
                "name='" + name + '\'' +
                ", type='" + type + '\'' +
                ", fileContent='" + fileContent + '\'' +
                ", chunkSize=" + chunkSize +
                ", uploadId=" + uploadId +
                ", fileSize=" + fileSize +
                ", chunkStart=" + chunkStart +
                '}';
    }
}
