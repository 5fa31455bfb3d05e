/*
 * Groups two lists, form fields and security questions, that Gson fills from the fields and
 * security_que JSON keys; toString prints both.
 */
package com.dradalio.governeye.model.fields;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FieldData  {
    /**
     * Both lists start null, so a response missing either key leaves that getter returning null
     * rather than an empty list.
     */
    @SerializedName("fields")
    @Expose
    private List<Field> fields = null;
    @SerializedName("security_que")
    @Expose
    private List<SecurityQue> securityQue = null;

    public List<Field> getFields() {
        return fields;
    }

    public void setFields(List<Field> fields) {
        this.fields = fields;
    }

    public List<SecurityQue> getSecurityQue() {
        return securityQue;
    }

    public void setSecurityQue(List<SecurityQue> securityQue) {
        this.securityQue = securityQue;
    }

    @Override
    public String toString() {
        return "FieldData{" +
                "fields=" + fields +
                ", securityQue=" + securityQue +
                '}';
    }
}
