package com.eltenex.commonLibs.http;

import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

/**
 * A text response handler whose success and failure both end in onComplete, with the response text as data
 */
public abstract class ResponseHandler extends TextHttpResponseHandler {

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        onComplete(true, responseString);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        onComplete(false, responseString);
    }

    public abstract void onComplete(boolean success, Object data);
}
