/*
 * Fetches one page of items from a YouTube Data API v3 playlist and hands the parsed result to a
 * callback. `loadListPlaylist` first checks connectivity. It then adds the API key, page size,
 * part and field filter to the caller's params and sends a GET through the inherited async client.
 * On success the body is parsed off the main thread by an `AsyncTask`. Each outcome ends in one
 * `RequestCompleteListener.onComplete` call, when a listener is given.
 */
package com.lanvira.xemtivibongda.api;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;

import com.eltenex.commonLibs.utils.Settings;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.lanvira.xemtivibongda.R;
import com.lanvira.xemtivibongda.youtubeModels.ListVideo;

import cz.msebera.android.httpclient.Header;

public class YoutubeApi extends AsyncHttpClient {

    public Context context;

    /**
     * The context is used for the network check, the settings lookup and the fallback key
     * resource.
     */
    public YoutubeApi(Context context) {
        this.context = context;
    }


    /**
     * Returns true only when an active network exists and reports itself connected; with no active
     * network it returns false.
     */
    public static boolean checkNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }


    /**
     * The passed params object is changed in place, so the caller sees the added key, page size
     * and field entries afterwards.
     */
    public void loadListPlaylist( final RequestParams params, final RequestCompleteListener completeListener) {
        if (checkNetwork(context)) {
            final String url = "https://www.googleapis.com/youtube/v3/playlistItems";

            // A key stored under "api_key" in Settings is used first; the bundled string resource
            // is used only when none is stored.
            params.put("key",Settings.from(context).getString("api_key", context.getString(R.string.youtube_data_api_key)));
            params.put("maxResults", "50");
            params.put("part", "snippet");
            // The field filter cuts each response down to the next-page token and, per item, the
            // title, publish time, medium thumbnail and video id, which is all the parser
            // receives.
            params.put("fields", "nextPageToken,items(snippet(title,publishedAt,thumbnails(medium),resourceId(videoId)))");

            get(url, params, new TextHttpResponseHandler() {
                @Override
                public void onFailure(int statusCode, Header[] headers,
                                      String responseString, Throwable throwable) {
                    // On HTTP failure the raw response body, which may be null, is passed as the
                    // error text.
                    if (completeListener != null)
                        completeListener.onComplete(false, responseString,
                                null);
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers,
                                      final String responseString) {


                    // Parsing runs in the background so a large body doesn't block the UI thread;
                    // onPostExecute then reports back on the main thread.
                    new AsyncTask<String, Void, ListVideo>() {

                        @Override
                        protected ListVideo doInBackground(String... params) {
                            ListVideo listVideo = null;

                            try {
                                // Any exception here leaves listVideo null, which onPostExecute
                                // reports as a failure.
                                listVideo = ListVideo.getListVideoFromJson(params[0]);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            return listVideo;
                        }

                        @Override
                        protected void onPostExecute(ListVideo result) {
                            super.onPostExecute(result);

                            if (result != null) {
                                if (completeListener != null)
                                    completeListener.onComplete(true, "", result);

                            }
                            else {
                                // A parse failure reports a null error, unlike an HTTP failure,
                                // which carries the body.
                                if (completeListener != null)
                                    completeListener.onComplete(false, null,
                                            null);
                            }
                        }

                    }.execute(responseString);



                }
            });
        } else {

            // When offline the listener is called synchronously before this method returns, and no
            // request is sent.
            if (completeListener != null)
                completeListener.onComplete(false, "No Network connection, please check again",
                        null);
        }
    }


    /**
     * A single callback covers every outcome; result is a ListVideo only on success, otherwise
     * null.
     */
    public interface RequestCompleteListener {

        void onComplete(boolean success, String error, Object result);

    }

}
