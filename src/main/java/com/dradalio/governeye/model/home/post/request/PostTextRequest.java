/*
 * Holds the fields Gson sends for a plain text post and is the base that the audio, image, link
 * and video request classes extend. Each field maps to a snake_case JSON key through
 * @SerializedName, and every field except the parent comment id is marked @Expose.
 */
package com.dradalio.governeye.model.home.post.request;

import com.dradalio.governeye.model.BaseModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PostTextRequest implements BaseModel {

    /**
     * This field keeps its snake_case Java name, which is why its accessors are called
     * getAction_id and setAction_id.
     */
    @SerializedName("action_id")
    @Expose
    private String action_id;

    @SerializedName("to_network")
    @Expose
    private String toNetwork;

    @SerializedName("language_id")
    @Expose
    private String languageId;

    @SerializedName("body")
    @Expose
    private String body;

    // Not exposed: left out of serialization when Gson only handles @Expose fields
    @SerializedName("parent_comment_id")
    private String parentCommentId;

    /**
     * setAction_id and setActionId both write the same field, so callers may use either name.
     */
    public void setAction_id(String action_id) {
        this.action_id = action_id;
    }

    public String getParentCommentId() {
        return parentCommentId;
    }

    public void setParentCommentId(String parentCommentId) {
        this.parentCommentId = parentCommentId;
    }

    public String getToNetwork() {
        return toNetwork;
    }

    public void setToNetwork(String toNetwork) {
        this.toNetwork = toNetwork;
    }

    public String getLanguageId() {
        return languageId;
    }

    public void setLanguageId(String languageId) {
        this.languageId = languageId;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getAction_id() { return action_id; }

    public void setActionId(String action_id) {
        this.action_id = action_id;
    }

    /**
     * Leaves out action_id and parentCommentId, so log output does not show those two values.
     */
    @Override
    public String toString() {
        return "PostTextRequest{" +
                "toNetwork='" + toNetwork + '\'' +
                ", languageId='" + languageId + '\'' +
                ", body='" + body + '\'' +
                '}';
    }
}
