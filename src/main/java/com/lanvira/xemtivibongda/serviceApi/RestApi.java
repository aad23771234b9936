/*
 * Wraps the shared async HTTP client with one method per backend call. Most calls check
 * connectivity first, parse the JSON body with Gson into model lists, and report through
 * ResponseHandler.onComplete with a success flag and either the parsed data or the failure
 * payload. Several calls also pass successful responses through saveSettings, which records the
 * is_demo_data header for isDemoData to read later. The get overrides add a connectivity check to
 * every GET sent through this class, so being offline surfaces as a failure message instead of a
 * request.
 */
package com.lanvira.xemtivibongda.serviceApi;

import android.content.Context;

import com.eltenex.commonLibs.http.BaseAsyncHttpClient;
import com.eltenex.commonLibs.http.ResponseHandler;
import com.eltenex.commonLibs.utils.CommonUtils;
import com.eltenex.commonLibs.utils.Settings;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;
import com.lanvira.xemtivibongda.models.Highlight;
import com.lanvira.xemtivibongda.models.Match;
import com.lanvira.xemtivibongda.models.TVSchedule;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;

import java.util.ArrayList;
import java.util.List;

public class RestApi extends BaseAsyncHttpClient {

  public RestApi(Context context) {
    super(context);
    // Set once here, the version-code header goes with requests made through this client.
    addHeader("version-code", "-1");
  }

  public void getTVChannels(final ResponseHandler responseHandler) {
    // The check runs before the request is built; when offline, the caller gets onComplete(false,
    // null) at once.
    if (CommonUtils.checkNetworkWithAlert(context)) {
      String url = "http://tvapp.example/api/tv/get-channels";
      RequestParams params = new RequestParams();
      // Asks the server to include categories along with the channel list.
      params.put("include_categories", true);

      get(url, params, new ResponseHandler() {
        @Override
        public void onComplete(boolean success, Object data) {
          if (responseHandler != null) {
            // Passes success and data through unchanged, without parsing them here.
            responseHandler.onComplete(success, data);
          }
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
          // Calls the base onSuccess first so its handling is kept, then reads the demo flag from
          // the response headers.
          super.onSuccess(statusCode, headers, responseString);
          saveSettings(headers);
        }
      });
    } else {
      responseHandler.onComplete(false, null);
    }
  }

  public void getRadioChannels(final ResponseHandler responseHandler) {
    if (CommonUtils.checkNetworkWithAlert(context)) {
      // No params and no header handling: the caller's handler receives the response directly.
      String url = "http://tvapp.example/api/v2/radio/get-list";

      get(url, null, responseHandler);
    } else {
      responseHandler.onComplete(false, null);
    }
  }

  @Override
  public RequestHandle get(String url, ResponseHandlerInterface responseHandler) {
    // Checked again here, so any GET fails fast when offline, even from methods that already
    // checked. sendFailureMessage with status 0 and null headers, body and error tells the handler
    // the request was never sent, and the caller gets a null RequestHandle.
    if (CommonUtils.checkNetworkWithAlert(context)) {
      return super.get(url, responseHandler);
    } else {
      responseHandler.sendFailureMessage(0, null, null, null);
      return null;
    }
  }

  @Override
  public RequestHandle get(String url, RequestParams params, ResponseHandlerInterface responseHandler) {
    // Same offline handling as the two-argument form above.
    if (CommonUtils.checkNetworkWithAlert(context)) {
      return super.get(url, params, responseHandler);
    } else {
      responseHandler.sendFailureMessage(0, null, null, null);
      return null;
    }
  }

  public void getUpcoming(final ResponseHandler responseHandler) {
    if (CommonUtils.checkNetworkWithAlert(context)) {
      String url = "http://tvapp.example/api/match/get-upcoming-matches";
      get(url, new ResponseHandler() {
        @Override
        public void onComplete(boolean success, Object data) {
          if (success) {
            Gson gson = new Gson();
            // Expects an object whose "upcoming" member holds the array; only that array is mapped
            // to Match objects.
            JsonElement jupcoming = gson.fromJson(data.toString(), JsonObject.class).get("upcoming");
            ArrayList<Match> results = gson.fromJson(jupcoming,
                new TypeToken<ArrayList<Match>>() {
                }.getType());

            responseHandler.onComplete(true, results);
          } else {
            // On failure the handler's data is forwarded unchanged.
            responseHandler.onComplete(false, data);
          }
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
          super.onSuccess(statusCode, headers, responseString);
          saveSettings(headers);
        }
      });
    } else {
      responseHandler.onComplete(false, null);
    }
  }

  public void getHighlight(int page, final ResponseHandler responseHandler) {
    // There is no explicit check here; the overridden get still refuses to send when offline.
    String url = "http://tvapp.example/api/match/get-highlight";
    RequestParams params = new RequestParams();
    // The page number goes out as a string query parameter, so page 2 is sent as page=2.
    params.put("page", "" + page);

    get(url, params, new ResponseHandler() {

      @Override
      public void onComplete(boolean success, Object data) {
        if (success) {
          try {
            Gson gson = new Gson();
            // Here the whole body is a JSON array of Highlight objects, unlike the wrapping object
            // in getUpcoming.
            ArrayList<Highlight> highlightMatches = gson.fromJson(data.toString(),
                new TypeToken<ArrayList<Highlight>>() {
                }.getType());
            if (responseHandler != null) {
              responseHandler.onComplete(true, highlightMatches);
            }
          } catch (Exception e) {
            // A body that is not such an array is reported as a failure carrying the exception
            // message instead of a list.
            e.printStackTrace();
            if (responseHandler != null) {
              responseHandler.onComplete(false, e.getMessage());
            }
          }
        } else {
          if (responseHandler != null) {
            responseHandler.onComplete(false, data);
          }
        }
      }

      @Override
      public void onSuccess(int statusCode, Header[] headers, String responseString) {
        super.onSuccess(statusCode, headers, responseString);
        saveSettings(headers);
      }
    });
  }

  public static boolean isDemoData(Context context) {
    // Defaults to true, so demo data is shown until a response header says otherwise.
    return Settings.from(context).getBoolean("kShowDataDemo", true);
  }

  private void saveSettings(Header[] headers) {
    if (headers != null && headers.length > 0) {
      // save settings
      for (Header header : headers) {
        if ("is_demo_data".equals(header.getName())) {
          String value = header.getValue();
          // Only "1" or "true", matched case-sensitively, turn demo mode on; any other value,
          // including "TRUE", saves false. If the header repeats, the last one wins.
          boolean isDemo = "1".equals(value) || "true".equals(value);
          Settings.from(context).save("kShowDataDemo", isDemo);
        }
      }
    }
  }

  public void getChanelSchedules(final String channelId, final String date, final ResponseHandler responseHandler) {
    // The body is a request= string wrapping a JSON object, with fixed -1 values for category,
    // start index and page count plus the given channel id and date.
    String requestString = "request={\"category_id\":\"-1\",\"startIndex\":\"-1\",\"pageCount\":\"-1\",\"channel_id\":\"" + channelId + "\",\"date\":\"" + date + "\"}";

    // Create StringEntity
    String url = "http://api.htvonline.com.vn/tv_channels/detail_schedule";
    StringEntity entity = new StringEntity(requestString, "UTF-8");
    // A fresh client is used instead of this one, so the version-code header, the connectivity
    // check and saveSettings all do not apply to this call.
    AsyncHttpClient httpClient = new AsyncHttpClient();
    httpClient.addHeader("Content-Type", "application/x-www-form-urlencoded");
    httpClient.post(context, url, entity, "text/plain", new ResponseHandler() {
      @Override
      public void onComplete(boolean success, Object data) {
        if (success) {
          JsonObject jResponse = new Gson().fromJson((String) data, JsonObject.class);
          // A non-zero status counts as success and the data array is mapped to TVSchedule items;
          // status 0 yields onComplete(false, null).
          int status = jResponse.get("status").getAsInt();
          if (status != 0) {
            JsonElement jsonElement = jResponse.get("data");
            List<TVSchedule> scheduleList = new Gson().fromJson(jsonElement, new TypeToken<ArrayList<TVSchedule>>() {
            }.getType());
            responseHandler.onComplete(true, scheduleList);
          } else {
            responseHandler.onComplete(false, null);
          }
        } else {
          // Transport failures are reported without their error payload.
          responseHandler.onComplete(false, null);
        }
      }
    });
  }

  public void getYoutubePlaylists(final ResponseHandler responseHandler) {
    // Goes through the checked get; the caller's handler receives the response unparsed, with no
    // header handling.
    String url = "http://tvapp.example/api/v2/youtube/get-playlists";
    get(url, responseHandler);
  }
}
