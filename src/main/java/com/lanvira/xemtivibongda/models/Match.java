/*
 * Maps an upcoming match from JSON and lazily parses kickoffAt, a full date-time string, into
 * dateKickOffAt for later calls to reuse. getKickOfDate and getKickOfTimeString both go through
 * getKickOfTime and return an empty string when that parse failed.
 */
package com.lanvira.xemtivibongda.models;

import android.content.Context;

import com.eltenex.commonLibs.utils.CommonUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class Match implements Serializable {
  @SerializedName("id")
  public String id;
  @SerializedName("kickoff_at")
  public String kickoffAt;
  /**
   * Filled on the first getKickOfTime call; being public, a value set here directly skips parsing.
   */
  public Date dateKickOffAt;
  @SerializedName("home_team_logo")
  public String homeTeamLogo;
  @SerializedName("home_team_name")
  public String homeTeamName;
  @SerializedName("away_team_logo")
  public String awayTeamLogo;
  @SerializedName("away_team_name")
  public String awayTeamName;
  @SerializedName("league_name")
  public String leagueName;
  public boolean isLive = false;

  public Date getKickOfTime() {
    if (dateKickOffAt == null) {
      // A fixed locale keeps parsing independent of the device's locale settings.
      SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
      // The string is read as Vietnam wall-clock time (UTC+7), so 19:30:00 there becomes 12:30
      // UTC.
      sdf.setTimeZone(TimeZone.getTimeZone("Asia/Ho_Chi_Minh"));
      try {
        // On a ParseException the field stays null, and the next call parses again.
        dateKickOffAt = sdf.parse(kickoffAt);
      } catch (ParseException e) {
        e.printStackTrace();
      }
    }

    return dateKickOffAt;
  }

  public String getKickOfDate(Context context) {
    Date d = getKickOfTime();
    if (d == null) {
      return "";
    }
    return CommonUtils.formatDateInRelative(d, context);
  }

  public String getKickOfTimeString(Context context) {
    Date d = getKickOfTime();
    if (d == null) {
      return "";
    }

    // Formats in the device's default time zone, so the 19:30 Vietnam kickoff shows as 19:30 only
    // on a device set to UTC+7.
    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
    return sdf.format(d);
  }
}
