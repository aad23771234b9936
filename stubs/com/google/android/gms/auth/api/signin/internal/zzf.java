// Stand-in for com.google.android.gms.auth.api.signin.internal.zzf (Google Play services sign-in):
// the Parcelable.Creator of the project's zzg; zza writes what createFromParcel reads.
package com.google.android.gms.auth.api.signin.internal;

import android.os.Parcel;
import android.os.Parcelable;

public class zzf implements Parcelable.Creator<zzg> {

    static void zza(zzg value, Parcel parcel, int flags) {
        parcel.writeInt(value.versionCode);
        parcel.writeInt(value.getType());
        parcel.writeBundle(value.getBundle());
    }

    @Override
    public zzg createFromParcel(Parcel parcel) {
        return new zzg(parcel.readInt(), parcel.readInt(), parcel.readBundle(zzg.class.getClassLoader()));
    }

    @Override
    public zzg[] newArray(int size) {
        return new zzg[size];
    }
}
