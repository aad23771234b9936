// Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfig (Firebase Remote Config):
// values are the defaults set through setDefaults (an xml resource or a map); there is no remote to fetch from.
package com.google.firebase.remoteconfig;

import android.content.res.XmlResourceParser;

import com.google.firebase.FirebaseApp;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;

/**
 * Values come only from the defaults: fetch does nothing and activateFetched always returns false,
 * unlike Firebase, which downloads server values and activates them; getBoolean takes only "true"
 * (any case) as true, where Firebase also accepts "1" or "yes".
 */
public class FirebaseRemoteConfig {

    private static FirebaseRemoteConfig instance;

    private Map<String, String> defaults = new HashMap<>();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    // <defaultsMap><entry><key>..</key><value>..</value></entry>...</defaultsMap>
    public void setDefaults(int resourceId) {
        Map<String, Object> map = new HashMap<>();
        XmlResourceParser parser = FirebaseApp.getInstance().getApplicationContext().getResources().getXml(resourceId);
        try {
            String key = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && "key".equals(parser.getName())) {
                    key = parser.nextText();
                } else if (event == XmlPullParser.START_TAG && "value".equals(parser.getName())) {
                    map.put(key, parser.nextText());
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        } finally {
            parser.close();
        }
        setDefaults(map);
    }

    public void setDefaults(Map<String, Object> values) {
        defaults = new HashMap<>();
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            defaults.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
    }

    public void fetch() {
    }

    public boolean activateFetched() {
        return false;
    }

    public String getString(String key) {
        String value = defaults.get(key);
        return value == null ? "" : value;
    }

    public long getLong(String key) {
        String value = defaults.get(key);
        try {
            return value == null ? 0 : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public boolean getBoolean(String key) {
        return Boolean.parseBoolean(defaults.get(key));
    }
}
