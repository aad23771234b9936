// Stand-in for io.vov.vitamio.Vitamio (Vitamio media library): nothing to unpack here, so always initialized.
package io.vov.vitamio;

import android.content.Context;

public class Vitamio {

    public static boolean isInitialized(Context context) {
        return true;
    }
}
