/*
 * Gson fills the private fields, begin_time and program_name by their JSON keys and date by its
 * field name; only getters are exposed.
 */
package com.lanvira.xemtivibongda.models;

import com.google.gson.annotations.SerializedName;

public class TVSchedule {

  @SerializedName("begin_time")
  private String beginTime;
  @SerializedName("program_name")
  private String programName;
  private String date;

  public String getBeginTime() {
    return beginTime;
  }

  public String getProgramName() {
    return programName;
  }

  public String getDate() {
    return date;
  }
}
