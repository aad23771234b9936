// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInAccount (Google Play services sign-in):
// the signed-in user, carried by the sign-in result intent (extra "googleSignInAccount").
package com.google.android.gms.auth.api.signin;

import android.net.Uri;

import java.io.Serializable;

/**
 * This stub is Serializable and has a public constructor, unlike the Play services class, which is
 * a Parcelable.
 */
public class GoogleSignInAccount implements Serializable {

    private final String id;
    private final String email;
    private final String givenName;
    private final String familyName;
    private final String displayName;
    private final String photoUrl;

    public GoogleSignInAccount(String id, String email, String givenName, String familyName, String displayName, String photoUrl) {
        this.id = id;
        this.email = email;
        this.givenName = givenName;
        this.familyName = familyName;
        this.displayName = displayName;
        this.photoUrl = photoUrl;
    }

    public String getId() {
        return id;
    }

    public String getEmail() {
        return email;
    }

    public String getGivenName() {
        return givenName;
    }

    public String getFamilyName() {
        return familyName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Uri getPhotoUrl() {
        return photoUrl == null ? null : Uri.parse(photoUrl);
    }
}
