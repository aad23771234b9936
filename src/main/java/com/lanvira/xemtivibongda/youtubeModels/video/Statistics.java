/*
 * Parses a statistics object and keeps only viewCount, read with getString into a String field;
 * text that is not a JSON object gives null.
 */
package com.lanvira.xemtivibongda.youtubeModels.video;

import java.io.Serializable;

import org.json.JSONObject;

public class Statistics implements Serializable {
    public String viewCount;

    public static Statistics getStatisticsFromJson(String jsonStr) {
        Statistics statistics = new Statistics();
        try {

            JSONObject jsonObject = new JSONObject(jsonStr);

            if (jsonObject.has("viewCount")) {
                statistics.viewCount = jsonObject.getString("viewCount");
            }

        } catch (Exception e) {
            e.printStackTrace();

            statistics = null;
        }

        return statistics;
    }
}
