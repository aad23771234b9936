/*
 * Maps a TV channel from JSON, with its streams landing in videos, and adds local state on top.
 * initConfig loads a view count and a favorite flag from the "tvchannels" settings store, and
 * toggleLove flips that flag and persists it. initConfig has to run after deserializing for
 * viewCount and isLoved to reflect stored values.
 */
package com.lanvira.xemtivibongda.models;

import android.content.Context;

import com.eltenex.commonLibs.utils.Settings;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TVChannel implements Serializable {
  @SerializedName("external_id")
  public String externalId;

  @SerializedName("name")
  public String name;

  @SerializedName("group")
  public String group;

  @SerializedName("streams")
  public List<PlayLink> videos;

  @SerializedName("image")
  public String image;

  @Expose
  public int viewCount;
  public boolean isLoved = false;

  public void initConfig(Context context) {
    if (context != null) {
      // View counts are keyed by externalId but favorites by name, so a channel whose name changes
      // loses its favorite flag. With no context both fields keep their current values.
      viewCount = Settings.from(context, "tvchannels").getInt("viewcount_id" + externalId, 0);
      isLoved = Settings.from(context, "tvchannels").getBoolean("loved_" + name, false);
    }
  }

  public void toggleLove(Context context) {
    isLoved = !isLoved;
    if (context != null) {
      if (isLoved) {
        Settings.from(context, "tvchannels").save("loved_" + name, true);
      } else {
        // Removing the key rather than saving false works because initConfig reads a missing key
        // as false.
        Settings.from(context, "tvchannels").removeKey("loved_" + name);
      }
    }
  }

  public class PlayLink implements Serializable {
    @SerializedName("link")
    public String link;
  }
}
