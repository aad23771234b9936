/*
 * Holds the signed-in user's profile, decoded on demand from JSON stored under
 * Constants.kUserProfile, whose "data" member is read into a User. The result is cached in a
 * static field, so loggedIn reuses it until logout clears both the stored JSON and the cache.
 */
package com.lanvira.xemtivibongda.models;

import android.content.Context;

import com.eltenex.commonLibs.utils.Settings;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.lanvira.xemtivibongda.commons.Constants;

public class User {
  private static User currentUser;

  @SerializedName("first_name")
  public String firstName;
  @SerializedName("last_name")
  public String lastName;
  @SerializedName("name")
  public String name;

  public static User currentUser(Context context) {
    // Any failed decode, such as no stored profile or no data member, is logged and leaves the
    // cache null, so the next call tries again.
    if (currentUser == null) {
      try {
        String jsonString = Settings.from(context).getString(Constants.kUserProfile, null);
        JsonObject jResponse = new Gson().fromJson(jsonString, JsonObject.class);
        User user = new Gson().fromJson(jResponse.get("data"), User.class);
        currentUser = user;
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    return currentUser;
  }

  public static boolean loggedIn(Context context) {
    return User.currentUser(context) != null;
  }

  public static void logout(Context context) {
    Settings.from(context).removeKey(Constants.kUserProfile);
    currentUser = null;
  }

  public String getDisplayName() {
    // Uses name when present, otherwise first and last names joined by a space.
    return name != null ? name : firstName + " " + lastName;
  }
}
