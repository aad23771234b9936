/*
 * Parses a resource identifier object into its video, channel and playlist ids. Each id is
 * optional and stays null when absent, and text that is not a JSON object yields null.
 */
package com.lanvira.xemtivibongda.youtubeModels.video;

import java.io.Serializable;

import org.json.JSONObject;

public class ResourceId implements Serializable{
    public String videoId;
    public String channelId;
    public String playlistId;

    public static ResourceId getResourceIdFromJson(String jsonStr) {
        ResourceId resourceId = new ResourceId();
        try {

            JSONObject jsonObject = new JSONObject(jsonStr);

            if (jsonObject.has("videoId")) {
                resourceId.videoId = jsonObject.getString("videoId");
            }

            if (jsonObject.has("channelId")) {
                resourceId.channelId = jsonObject.getString("channelId");
            }

            if (jsonObject.has("playlistId")) {
                resourceId.playlistId = jsonObject.getString("playlistId");
            }

        } catch (Exception e) {
            e.printStackTrace();

            // Snippet stores this return value as it is, so a malformed id object leaves
            // snippet.resourceId null instead of failing the snippet.
            resourceId = null;
        }

        return resourceId;
    }
}
