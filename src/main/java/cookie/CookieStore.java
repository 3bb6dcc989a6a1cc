/*
 * An in-memory OkHttp cookie jar that keeps every cookie in one list, with both methods
 * synchronized on the instance. Saving replaces any stored cookie with the same name, domain and
 * path. Loading first discards expired and null entries. It then returns the cookies whose domain,
 * path and secure flag fit the request url.
 */
package cookie;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
public final class CookieStore implements CookieJar {
    /**
     * A raw list; null cookies can enter through saveFromResponse and are purged on the next load.
     */
    public final ArrayList cookies = new ArrayList<>();

    // Drops expired cookies and returns those whose domain, path and scheme match the url.
    @Override
    public final synchronized List<Cookie> loadForRequest(HttpUrl url) {
        Intrinsics.checkNotNullParameter(url, "url");
        ArrayList expired = new ArrayList<>();
        ArrayList<Cookie> matched = new ArrayList<>();
        ArrayList cookies = this.cookies;
        for (Cookie cookie : (ArrayList<Cookie>) cookies) {
            if (cookie != null) {
                long now = System.currentTimeMillis();
                // A cookie whose expiry equals the current millisecond still counts as live.
                if (cookie.expiresAt() >= now) {
                    String host = url.host();
                    boolean domainMatches;
                    if (cookie.hostOnly()) {
                        domainMatches = Intrinsics.areEqual(host, cookie.domain());
                    } else {
                        // For a cookie that is not host-only with domain d, host d or x.d matches,
                        // but xd does not, because of the leading dot.
                        domainMatches = host.equals(cookie.domain()) || host.endsWith("." + cookie.domain());
                    }
                    boolean matches = false;
                    if (domainMatches) {
                        String path = url.encodedPath();
                        String cookiePath = cookie.path();
                        // Cookie path /a matches /a and /a/b but not /ab, and cookie path /a/
                        // matches /a/b; charAt stays in range because a prefix match that is not
                        // equal means the url path is longer.
                        boolean pathMatches = Intrinsics.areEqual(path, cookiePath)
                                || StringsKt.startsWith(path, cookiePath, false)
                                && (cookiePath.endsWith("/") || path.charAt(cookiePath.length()) == '/');
                        if (pathMatches && (!cookie.secure() || url.isHttps())) {
                            matches = true;
                        }
                    }
                    if (matches) {
                        matched.add(cookie);
                    }
                    // Live cookies skip the line below, so only null or expired entries reach the
                    // expired list.
                    continue;
                }
            }
            expired.add(cookie);
        }
        // Removing after the loop avoids changing the list while it is being iterated.
        cookies.removeAll(expired);
        return matched;
    }

    @Override
    public final synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        Intrinsics.checkNotNullParameter(url, "url");
        // Cookies are appended as given. A stored cookie with the same name, domain and path is replaced.
        for (Cookie cookie : cookies) {
            // Walking backward keeps the remaining indices valid after each removal.
            for (int i = this.cookies.size() - 1; i >= 0; i--) {
                Cookie old = (Cookie) this.cookies.get(i);
                if (cookie != null && old != null && old.name().equals(cookie.name())
                        && old.domain().equals(cookie.domain()) && old.path().equals(cookie.path())) {
                    this.cookies.remove(i);
                }
            }
            this.cookies.add(cookie);
        }
    }
}
