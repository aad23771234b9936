/*
 * An AsyncHttpClient that keeps the Context it was built with for subclasses.
 */
package com.eltenex.commonLibs.http;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;

public class BaseAsyncHttpClient extends AsyncHttpClient {

    protected Context context;

    public BaseAsyncHttpClient(Context context) {
        this.context = context;
    }
}
