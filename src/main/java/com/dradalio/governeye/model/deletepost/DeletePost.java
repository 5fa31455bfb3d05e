/*
 * Holds one string, action_id, read and set through a getter and setter; implements BaseModel.
 */
package com.dradalio.governeye.model.deletepost;

import com.dradalio.governeye.model.BaseModel;

public class DeletePost implements BaseModel {
    private String action_id;

    public String getAction_id() {
        return action_id;
    }

    public void setAction_id(String action_id) {
        this.action_id = action_id;
    }
}
