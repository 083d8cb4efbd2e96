/*
 * add merges incoming cookies with the stored ones by name and writes the host's set back; get
 * parses that set and keeps only cookies that are unexpired and match the URL.
 */
package app.net.cookie.store;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Cookies kept in SharedPreferences, one string set per host, so they outlive the process.
 */
public class PersistentCookieStore {
    private final SharedPreferences prefs;

    public PersistentCookieStore(Context context) {
        prefs = context.getSharedPreferences("cookie_store", Context.MODE_PRIVATE);
    }

    public void add(HttpUrl url, List<Cookie> cookies) {
        // A new cookie replaces the stored one of the same name.
        Map<String, Cookie> byName = new LinkedHashMap<>();
        // Reading the old cookies back through get means expired ones are dropped from the stored
        // set on every write.
        for (Cookie cookie : get(url)) {
            byName.put(cookie.name(), cookie);
        }
        for (Cookie cookie : cookies) {
            byName.put(cookie.name(), cookie);
        }
        Set<String> set = new HashSet<>();
        for (Cookie cookie : byName.values()) {
            set.add(cookie.toString());
        }
        // apply writes asynchronously, and the new set replaces the host's entry as a whole.
        prefs.edit().putStringSet(url.host(), set).apply();
    }

    public List<Cookie> get(HttpUrl url) {
        List<Cookie> list = new ArrayList<>();
        for (String text : prefs.getStringSet(url.host(), Collections.<String>emptySet())) {
            Cookie cookie = Cookie.parse(url, text);
            // A cookie without Expires or Max-Age parses with a far-future expiry, so it passes
            // this check and survives process restarts; matches also drops secure cookies on http
            // and cookies whose path does not cover the request path.
            if (cookie != null && cookie.expiresAt() > System.currentTimeMillis() && cookie.matches(url)) {
                list.add(cookie);
            }
        }
        return list;
    }
}
