// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInApi (Google Play services sign-in).
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

/**
 * Lacks the real interface's getSignInIntent and silentSignIn.
 */
public interface GoogleSignInApi {

    GoogleSignInResult getSignInResultFromIntent(Intent data);

    PendingResult<Status> revokeAccess(GoogleApiClient client);

    PendingResult<Status> signOut(GoogleApiClient client);
}
