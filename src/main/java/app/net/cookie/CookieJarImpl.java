/*
 * OkHttp passes each response's cookies to saveFromResponse and calls loadForRequest before each
 * request; both go straight to the store, which keys them by the URL's host.
 */
package app.net.cookie;

import app.net.cookie.store.PersistentCookieStore;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * Cookie jar that keeps the server's cookies in a PersistentCookieStore.
 */
public class CookieJarImpl implements CookieJar {
    private final PersistentCookieStore cookieStore;

    public CookieJarImpl(PersistentCookieStore cookieStore) {
        this.cookieStore = cookieStore;
    }

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        cookieStore.add(url, cookies);
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        // An empty list means the request is sent without a Cookie header.
        return cookieStore.get(url);
    }
}
