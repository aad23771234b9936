/*
 * Parses one thumbnail image entry from JSON text into its url and pixel size, leaving any absent
 * key at null or 0.
 */
package com.lanvira.xemtivibongda.youtubeModels.video;

import java.io.Serializable;

import org.json.JSONObject;

public class ImageVideo implements Serializable {
    public String url;
    public int width;
    public int height;

    public static ImageVideo getImageVideoFromJson(String jsonStr) {
        ImageVideo imageVideo = new ImageVideo();
        try {

            JSONObject jsonObject = new JSONObject(jsonStr);
            if (jsonObject.has("url")) {
                imageVideo.url = jsonObject.getString("url");
            }

            if (jsonObject.has("width")) {
                // A width or height that cannot be read as an int throws, and the catch below then
                // turns the whole result into null.
                imageVideo.width = jsonObject.getInt("width");
            }

            if (jsonObject.has("height")) {
                imageVideo.height = jsonObject.getInt("height");
            }

        } catch (Exception e) {
            e.printStackTrace();

            imageVideo = null;
        }

        return imageVideo;
    }
}
