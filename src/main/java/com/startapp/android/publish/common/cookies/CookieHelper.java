package com.startapp.android.publish.common.cookies;

import android.os.Build;
import android.text.TextUtils;

import java.io.IOException;
import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.URI;
import java.util.List;
import java.util.Map;

/**
 * CookieHelper class is used to add cookies from the CookieManager to HTTPURLConnection and getting
 * cookies from HTTPURLConnection and adding them to the CookieManager.
 */
public class CookieHelper {
	
	private static CookieManager cookieManager;

	/**
	 * Adding cookies from the CookieManager to the HTTPURLConnection
	 */
	public static void addCookies(HttpURLConnection con, String url) throws IOException {
		// Below Gingerbread no cookies are added or saved.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
			CookieManager cookieManager = getCookieManager();
			if(cookieManager != null) {
				// The stored cookies matching this URL come back under the "Cookie" key.
				Map<String, List<String>> cookieMap = cookieManager.get(URI.create(url), con.getRequestProperties());
				if(cookieMap != null) {
					if(cookieMap.size() > 0) {
						if((cookieMap.get("Cookie")).size() > 0) {
							// Several cookies are sent as one Cookie header, joined by "; ".
							con.addRequestProperty("Cookie", TextUtils.join("; ", cookieMap.get("Cookie")));
						}
					}
				}
			}
		}
	}

	/**
	 * Adding cookies from the HTTPURLConnection into the CookieManager
	 */
	public static void saveCookies(HttpURLConnection con, String url) throws IOException {
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
			CookieManager cookieManager = getCookieManager();
			if(cookieManager != null) {
				// All response headers are passed, and the manager keeps the cookie headers among
				// them.
				cookieManager.put(URI.create(url), con.getHeaderFields());
			}
		}
	}

	/**
	 * Getting instance of CookieManager
	 * @return CookieManager instance
	 */
	public static CookieManager getCookieManager(){
		// Returns the shared field as it is. Both methods above do nothing while it is null.
		return cookieManager;
	}

}
