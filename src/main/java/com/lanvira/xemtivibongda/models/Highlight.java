/*
 * Maps one highlight entry from JSON with Gson, then lazily turns its kickoff_date string into a
 * cached Date and that Date into a cached relative-date label. getKickOfDateString depends on
 * getKickOfDate, and neither cache is ever reset once filled.
 */
package com.lanvira.xemtivibongda.models;

import android.content.Context;

import com.eltenex.commonLibs.utils.CommonUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class Highlight implements Serializable {

  @SerializedName("home_team_name")
  public String homeTeamName;
  @SerializedName("home_team_logo")
  public String homeTeamLogo;
  @SerializedName("away_team_name")
  public String awayTeamName;
  @SerializedName("away_team_logo")
  public String awayTeamLogo;
  @SerializedName("kickoff_date")
  public String kickoff_date;
  @SerializedName("away_team_score")
  public String awayTeamScore;
  @SerializedName("home_team_score")
  public String homeTeamScore;
  @SerializedName("league")
  public String league;
  @SerializedName("thumbnail")
  public String thumbnail;
  @SerializedName("link_full_match")
  public String fullMatch;
  @SerializedName("link_first_half")
  public String halfFirst;
  @SerializedName("link_second_half")
  public String halfSecond;
  @SerializedName("link_play")
  public String linkPlay;
  @SerializedName("content")
  public String content;
  public boolean isTitle = false;

  /**
   * Both caches stay null until first requested.
   */
  private Date mKickOfDate;
  private String mKickOfDateString;

  public Date getKickOfDate(Context context) {
    if (mKickOfDate == null) {
      SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
      // Only the day is parsed, so the Date is midnight of that day in Vietnam time, whatever the
      // device's own zone is.
      sdf.setTimeZone(TimeZone.getTimeZone("Asia/Ho_Chi_Minh"));
      try {
        // On a ParseException the field stays null, so this call returns null and each later call
        // tries the parse again.
        mKickOfDate = sdf.parse(kickoff_date);
      } catch (ParseException e) {
        e.printStackTrace();
      }
    }

    return mKickOfDate;
  }

  public String getKickOfDateString(Context context) {
    // The label is built only when a context is given; with a null context the cached value,
    // possibly still null, is returned. Once built it is never recomputed, even after the current
    // date moves on.
    if (context != null && mKickOfDateString == null) {
      mKickOfDateString = CommonUtils.formatDateInRelative(getKickOfDate(context), context);
    }

    return mKickOfDateString;
  }
}
