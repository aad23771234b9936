package com.eltenex.adblocker;

import android.content.Context;
import android.net.Uri;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Tells ad URLs by their host, from the host list shipped in the app's assets
 */
public class AdBlocker {
    private static final String AD_HOSTS_FILE = "ad_hosts.txt";
    private static volatile Set<String> adHosts = new HashSet<>();

    /**
     * Load the ad host list off the main thread
     */
    public static void init(final Context context) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    adHosts = loadHosts(context);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private static Set<String> loadHosts(Context context) throws IOException {
        Set<String> hosts = new HashSet<>();
        BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(AD_HOSTS_FILE), "UTF-8"));
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                if (line.length() > 0) {
                    hosts.add(line.toLowerCase(Locale.ROOT));
                }
            }
        } finally {
            reader.close();
        }
        return hosts;
    }

    /**
     * Whether the URL's host, or one of its parent domains, is an ad host
     */
    public static boolean isAd(String url) {
        String host = Uri.parse(url).getHost();
        return host != null && isAdHost(host.toLowerCase(Locale.ROOT));
    }

    private static boolean isAdHost(String host) {
        int index = host.indexOf('.');
        return adHosts.contains(host) || index >= 0 && isAdHost(host.substring(index + 1));
    }
}
