// Stand-in for com.facebook.CallbackManager (Facebook SDK login): no Facebook activity results to handle here.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {

    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {

        public static CallbackManager create() {
            return new CallbackManager() {
                @Override
                public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
                    // Always false: unlike the Facebook SDK, no registered callback ever handles a
                    // result.
                    return false;
                }
            };
        }
    }
}
