/*
 * A parcelable holder for a version code, an int type and a Bundle, whose parcel writing and
 * CREATOR are both delegated to zzf.
 */
package com.google.android.gms.auth.api.signin.internal;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class zzg extends com.google.android.gms.common.internal.safeparcel.zza {

    private Bundle bundle;

    private int type;

    final int versionCode;

    /**
     * Package-private; the given bundle is stored by reference, not copied.
     */
    zzg(int versionCode, int type, Bundle bundle){
        this.versionCode = versionCode;
        this.type = type;
        this.bundle = bundle;
    }

    public Bundle getBundle() {
        return bundle;
    }

    public int getType() {
        return type;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        zzf.zza(this, parcel, i);
    }

    public static final Parcelable.Creator<zzg> CREATOR =
            new zzf();

}
