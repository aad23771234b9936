// Stand-in for com.google.android.gms.common.internal.safeparcel.zza (Google Play services): the Parcelable base of safe-parcel classes.
package com.google.android.gms.common.internal.safeparcel;

import android.os.Parcelable;

public abstract class zza implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }
}
