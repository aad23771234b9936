/*
 * Maps a news item from JSON; when the response has no content_url, getContentUrl builds one from
 * the id and stores it in contentUrl.
 */
package com.lanvira.xemtivibongda.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NewsObj implements Serializable {

  @SerializedName("id")
  public String id;
  @SerializedName("title")
  public String title;
  @SerializedName("description")
  public String description;
  @SerializedName("thumbnail")
  public String thumbnail;
  @SerializedName("content_url")
  public String contentUrl;
  @SerializedName("created_at")
  public String createdAt;

  public String getContentUrl() {
    if (contentUrl == null) {
      // Built only once; later calls return the stored value.
      contentUrl = "http://tvapp.example/news/" + id + "/page-content";
    }
    return contentUrl;
  }
}
