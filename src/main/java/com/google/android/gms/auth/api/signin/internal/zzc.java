/*
 * Implements GoogleSignInApi by forwarding every call to static methods of zze; revokeAccess and
 * signOut pass the client together with the client's own context.
 */
package com.google.android.gms.auth.api.signin.internal;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public class zzc implements GoogleSignInApi {

    @Override
    public GoogleSignInResult getSignInResultFromIntent(Intent intent) {
        return zze.getSignInResultFromIntent(intent);
    }

    @Override
    public PendingResult<Status> revokeAccess(GoogleApiClient googleApiClient) {
        // Revoking goes through zzb, while signOut below goes through zza, both with the same
        // arguments.
        return zze.zzb(googleApiClient, googleApiClient.getContext());
    }

    @Override
    public PendingResult<Status> signOut(GoogleApiClient googleApiClient) {
        return zze.zza(googleApiClient, googleApiClient.getContext());
    }
}
