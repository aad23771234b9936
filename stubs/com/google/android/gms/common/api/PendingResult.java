// Stand-in for com.google.android.gms.common.api.PendingResult (Google Play services).
package com.google.android.gms.common.api;

public class PendingResult<R> {
}
