/*
 * Adds the post body text to the inherited filter fields, forming the request that the image,
 * audio, video and link requests extend. setFilterData lets a screen fill in the filter part in
 * one call from a separately built CustomPostFilterRequest.
 */
package com.dradalio.governeye.model.home.custompost;

import com.dradalio.governeye.model.BaseModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CustomPostTextRequest extends CustomPostFilterRequest implements BaseModel {

  @Expose
  @SerializedName("body")
  private String body;

  public String getBody() {
    return body;
  }

  public void setBody(String body) {
    this.body = body;
  }

  /**
   * Copies all ten filter values one by one through the setters. The opinion list is assigned by
   * reference, so later changes to that list show in both requests. A null filterData throws
   * NullPointerException on the first getter.
   */
  public void setFilterData(CustomPostFilterRequest filterData) {
    this.setState(filterData.getState());
    this.setConstituency(filterData.getConstituency());
    this.setAssembly(filterData.getAssembly());
    this.setGender(filterData.getGender());
    this.setLanguage(filterData.getLanguage());
    this.setQualification(filterData.getQualification());
    this.setAgeGroup(filterData.getAgeGroup());
    this.setOpinion(filterData.getOpinion());
    this.setTargetedUserCount(filterData.getTargetedUserCount());
    this.setEndDate(filterData.getEndDate());
  }

  /**
   * Prints only the body; the filter fields set through setFilterData are not shown.
   */
  @Override
  public String toString() {
    return "CustomPostTextRequest{"
      + "body='"
      + body
      + '\''
      + '}';
  }
}
