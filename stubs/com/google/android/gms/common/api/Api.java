// Stand-in for com.google.android.gms.common.api.Api (Google Play services): the key of an API added to a client.
package com.google.android.gms.common.api;

public final class Api<O> {
}
