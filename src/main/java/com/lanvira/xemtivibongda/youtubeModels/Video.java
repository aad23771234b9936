/*
 * Builds Video objects from JSON text and hands the snippet, contentDetails and statistics
 * sub-objects to their own parsers, each as a nested JSON string. The list parser walks an array
 * and keeps only the items that parse, and two videos count as equal when their ids match.
 */
package com.lanvira.xemtivibongda.youtubeModels;

import com.lanvira.xemtivibongda.youtubeModels.video.ContentDetails;
import com.lanvira.xemtivibongda.youtubeModels.video.Snippet;
import com.lanvira.xemtivibongda.youtubeModels.video.Statistics;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Video implements Serializable {
    public String id;
    public Snippet snippet;
    public ContentDetails contentDetails;
    public Statistics statistics;

    public static Video getVideoFromJson(String jsonStr){
        Video video = new Video();
        try {

            JSONObject jsonObject = new JSONObject(jsonStr);

            if (jsonObject.has("id")){
                video.id = jsonObject.getString("id");
            }

            if (jsonObject.has("snippet")){
                video.snippet = Snippet.getSnippetFromJson(jsonObject.getString("snippet"));
            }

            if (jsonObject.has("contentDetails")){
                video.contentDetails = ContentDetails.getContentDetailsFromJson(jsonObject.getString("contentDetails"));
            }

            if (jsonObject.has("statistics")){
                video.statistics = Statistics.getStatisticsFromJson(jsonObject.getString("statistics"));
            }

            // An item with no top-level id takes it from snippet.resourceId.videoId. If snippet or
            // its resourceId is absent, the NullPointerException is caught below and the whole
            // video becomes null, so the list parser drops it.
            if (video.id == null) {
                video.id = video.snippet.resourceId.videoId;
            }
        }catch (Exception e){
            e.printStackTrace();

            video = null;
        }

        return video;
    }

    public static ArrayList<Video> getListVideoFromJson(String jsonStr){
        ArrayList<Video> listVideos = new ArrayList<>();


        try {
            // If the text is not a JSON array, the result is an empty list, never null.
            JSONArray jsonArray = new JSONArray(jsonStr);

            for (int i = 0; i < jsonArray.length(); i++) {
                String videoStr = jsonArray.getString(i);

                Video video = Video.getVideoFromJson(videoStr);
                if (video != null) {
                    listVideos.add(video);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return listVideos;
    }

    @Override
    public boolean equals(Object o) {
        // Only ids are compared, and equals is called on the other video's id, so that id must not
        // be null.
        if (o instanceof Video){
            return ((Video)o).id.equals(this.id);
        }

        return false;
    }
}
