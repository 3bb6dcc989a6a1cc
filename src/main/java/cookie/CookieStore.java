package cookie;

import ad.o_2;
import ad.q_2;
import ad.z_2;

import java.util.ArrayList;
import java.util.List;

import util.k_2;

import qc.i_2;

/**
 * Cookies are kept only in this list, so they last only as long as this instance.
 */
public final class CookieStore implements q_2 {
    public final ArrayList cookies = new ArrayList<>();

    // Drops expired cookies and returns those whose domain, path and scheme match the url.
    @Override
    public final List<o_2> c(z_2 url) {
        k_2.f(url, "url");
        ArrayList expired = new ArrayList<>();
        ArrayList<o_2> matched = new ArrayList<>();
        ArrayList cookies = this.cookies;
        // A null entry skips the checks and goes into the expired list, so it is removed too.
        for (o_2 cookie : (ArrayList<o_2>) cookies) {
            if (cookie != null) {
                long now = System.currentTimeMillis();
                // An entry equal to the current millisecond still counts as live.
                if (cookie.c >= now) {
                    String host = url.d_4;
                    boolean domainMatches;
                    if (cookie.i) {
                        domainMatches = k_2.a(host, cookie.d);
                    } else {
                        domainMatches = o_2.a_2.b(host, cookie.d);
                    }
                    boolean matches = false;
                    if (domainMatches) {
                        String path = url.b();
                        String cookiePath = cookie.e;
                        // Keep the order of these terms: charAt runs only after the two calls
                        // before it have been evaluated.
                        boolean pathMatches = k_2.a(path, cookiePath)
                                || i_2.K(path, cookiePath, false)
                                && (i_2.D(cookiePath, "/") || path.charAt(cookiePath.length()) == '/');
                        if (pathMatches && (!cookie.f || url.j)) {
                            matches = true;
                        }
                    }
                    if (matches) {
                        matched.add(cookie);
                    }
                    continue;
                }
            }
            expired.add(cookie);
        }
        // Removing after the loop avoids changing the list while the for-each walks it.
        cookies.removeAll(expired);
        return matched;
    }

    @Override
    public final void f(z_2 url, List<o_2> cookies) {
        k_2.f(url, "url");
        // Cookies are appended as given. A cookie added twice is stored twice and returned twice.
        this.cookies.addAll(cookies);
    }
}
