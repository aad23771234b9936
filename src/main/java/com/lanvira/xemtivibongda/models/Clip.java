/*
 * Holds one clip's YouTube id, thumbnail and display name.
 */
package com.lanvira.xemtivibongda.models;

public class Clip {
  public String youtubeId;
  public String thumbnail;
  public String name;
}
