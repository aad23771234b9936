/*
 * Parses a video snippet with its publication time, title, description, thumbnails and resource
 * id, handing the nested objects to their own parsers as JSON text. The publication time is
 * reformatted on first request and the result is cached.
 */
package com.lanvira.xemtivibongda.youtubeModels.video;

import com.eltenex.commonLibs.utils.CommonUtils;

import java.io.Serializable;

import org.json.JSONObject;

public class Snippet implements Serializable {
    public String publishedAt;
    private String publishedAtString;
    public String title;
    public String description;
    public Thumbnails thumbnails;
    public ResourceId resourceId;


    /**
     * Converts the year-month-day timestamp, with time, milliseconds and a literal Z, into
     * day-month-year text and caches it. A null result is not cached, so each later call tries the
     * conversion again.
     */
    public String getPublishedAtString() {
        if (publishedAtString == null) {
            publishedAtString = CommonUtils.getFormattedTime(publishedAt, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "dd-MM-yyyy");

        }
        return publishedAtString;
    }

    public static Snippet getSnippetFromJson(String jsonStr) {
        Snippet snippet = new Snippet();
        try {

            JSONObject jsonObject = new JSONObject(jsonStr);

            if (jsonObject.has("publishedAt")) {
                snippet.publishedAt = jsonObject.getString("publishedAt");
            }

            if (jsonObject.has("title")) {
                snippet.title = jsonObject.getString("title");
            }

            if (jsonObject.has("description")) {
                snippet.description = jsonObject.getString("description");
            }

            if (jsonObject.has("thumbnails")) {
                snippet.thumbnails = Thumbnails.getThumbnailsFromJson(jsonObject.getString("thumbnails"));
            }

            if (jsonObject.has("resourceId")) {
                snippet.resourceId = ResourceId.getResourceIdFromJson(jsonObject.getString("resourceId"));
            }

            // An id object, when present, replaces any resourceId parsed just above, because this
            // assignment runs second.
            if (jsonObject.has("id")) {
                snippet.resourceId = ResourceId.getResourceIdFromJson(jsonObject.getString("id"));
            }

        } catch (Exception e) {
            e.printStackTrace();

            snippet = null;
        }

        return snippet;
    }


}
