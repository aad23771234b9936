package com.eltenex.commonLibs.http;

import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

/**
 * A text response handler whose success and failure both end in onComplete, with the response text as data
 */
public abstract class ResponseHandler extends TextHttpResponseHandler {

    // onComplete runs after onSuccess(int, Header[], String), which subclasses override to read the headers first
    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBytes) {
        super.onSuccess(statusCode, headers, responseBytes);
        onComplete(true, getResponseString(responseBytes, getCharset()));
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        onComplete(false, responseString);
    }

    public abstract void onComplete(boolean success, Object data);
}
