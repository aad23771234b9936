/*
 * Parses a thumbnails object, storing its default and medium images, with the JSON key default
 * mapped onto defaultImage; invalid JSON gives null.
 */
package com.lanvira.xemtivibongda.youtubeModels.video;

import java.io.Serializable;

import org.json.JSONObject;

public class Thumbnails implements Serializable {
    public ImageVideo defaultImage;
    public ImageVideo medium;

    /**
     * Prefers the default image's url and falls back to medium; when neither image was parsed,
     * reading medium.url throws NullPointerException.
     */
    public String getUrl(){
        if (defaultImage != null) {
            return defaultImage.url;
        }

        return medium.url;
    }

    public static Thumbnails getThumbnailsFromJson(String jsonStr) {
        Thumbnails thumbnails = new Thumbnails();
        try {

            JSONObject jsonObject = new JSONObject(jsonStr);

            if (jsonObject.has("default")) {
                // A malformed image entry makes ImageVideo return null, so defaultImage can be
                // null even when the key exists, and getUrl then falls back to medium.
                thumbnails.defaultImage = ImageVideo.getImageVideoFromJson(jsonObject.getString("default"));
            }

            if (jsonObject.has("medium")) {
                thumbnails.medium = ImageVideo.getImageVideoFromJson(jsonObject.getString("medium"));
            }


        } catch (Exception e) {
            e.printStackTrace();

            thumbnails = null;
        }

        return thumbnails;
    }
}
