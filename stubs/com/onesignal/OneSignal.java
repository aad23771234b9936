// Stand-in for com.onesignal.OneSignal (OneSignal push SDK): no push service here.
package com.onesignal;

import android.content.Context;

public class OneSignal {

    public static Builder startInit(Context context) {
        return new Builder();
    }

    public static class Builder {

        public void init() {
        }
    }
}
