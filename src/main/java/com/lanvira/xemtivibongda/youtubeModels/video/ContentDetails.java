/*
 * Builds a ContentDetails from a JSON object string, copying videoId when the key is present and
 * leaving it null otherwise. Text that is not a valid JSON object returns null instead, after
 * printing the stack trace.
 */
package com.lanvira.xemtivibongda.youtubeModels.video;

import java.io.Serializable;

import org.json.JSONObject;

public class ContentDetails implements Serializable {
    public String videoId;

    public static ContentDetails getContentDetailsFromJson(String jsonStr) {
        ContentDetails contentDetails = new ContentDetails();
        try {

            JSONObject jsonObject = new JSONObject(jsonStr);

            if (jsonObject.has("videoId")) {
                contentDetails.videoId = jsonObject.getString("videoId");
            }

        } catch (Exception e) {
            e.printStackTrace();

            contentDetails = null;
        }

        return contentDetails;
    }
}
