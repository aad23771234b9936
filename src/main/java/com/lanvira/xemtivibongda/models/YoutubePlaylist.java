/*
 * Holds one YouTube playlist's id and title as mapped from JSON.
 */
package com.lanvira.xemtivibongda.models;

import com.google.gson.annotations.SerializedName;

public class YoutubePlaylist {
  @SerializedName("playlist_id")
  public String playlistId;
  @SerializedName("title")
  public String title;
}
