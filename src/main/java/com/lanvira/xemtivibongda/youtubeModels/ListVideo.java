/*
 * Parses one page of a video list response: it reads the optional nextPageToken and hands the
 * items array text to Video for per-item parsing, returning null when the outer text is not valid
 * JSON.
 */
package com.lanvira.xemtivibongda.youtubeModels;

import java.io.Serializable;
import java.util.List;

import org.json.JSONObject;

public class ListVideo implements Serializable {
    public String nextPageToken;
    public List<Video> videos;

    public static ListVideo getListVideoFromJson(String jsonStr) {

        ListVideo listVideo = new ListVideo();
        try {

            JSONObject jsonObject = new JSONObject(jsonStr);

            if (jsonObject.has("nextPageToken")) {
                listVideo.nextPageToken = jsonObject.getString("nextPageToken");
            }

            if (jsonObject.has("items")) {
                // getString on an array gives its JSON text, which the Video parser reads again; a
                // missing items key leaves videos null rather than empty.
                listVideo.videos = Video.getListVideoFromJson(jsonObject.getString("items"));
            }

        } catch (Exception e) {
            e.printStackTrace();

            listVideo = null;
        }

        return listVideo;
    }
}
