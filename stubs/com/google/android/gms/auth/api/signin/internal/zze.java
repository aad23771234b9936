// Stand-in for com.google.android.gms.auth.api.signin.internal.zze (Google Play services sign-in), what the
// project's zzc calls: the result is the account the intent carries, else a failure; sign-out has nothing to clear.
package com.google.android.gms.auth.api.signin.internal;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public class zze {

    public static GoogleSignInResult getSignInResultFromIntent(Intent intent) {
        if (intent == null) {
            return new GoogleSignInResult(null);
        }
        return new GoogleSignInResult((GoogleSignInAccount) intent.getSerializableExtra("googleSignInAccount"));
    }

    public static PendingResult<Status> zza(GoogleApiClient client, Context context) {
        return new PendingResult<>();
    }

    public static PendingResult<Status> zzb(GoogleApiClient client, Context context) {
        return new PendingResult<>();
    }
}
