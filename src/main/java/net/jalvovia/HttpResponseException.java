/*
 * Signals an HTTP response with an error status as an IOException, carrying the status code and a
 * message that lists it with both header maps.
 */
package net.jalvovia;

import strings.TextFormat;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class HttpResponseException extends IOException {
    /**
     * The response code passed to the constructor, kept for callers that branch on it.
     */
    public final int statusCode;

    public HttpResponseException(int i, Map<String, List<String>> map, Map<String, List<String>> map2) {
        super(TextFormat.format("response code error: %d, \n request headers: %s \n response headers: %s", Integer.valueOf(i), map, map2));
        this.statusCode = i;
        copyHeaders(map);
        copyHeaders(map);
    }

    // Copies the header map, giving each key its own list of values
    public static HashMap copyHeaders(Map map) {
        // Each value list becomes a new ArrayList, so later changes to the source lists do not
        // reach the copy; a null value list throws here.
        HashMap copy = new HashMap<>();
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            copy.put((String) entry.getKey(), new ArrayList<>((Collection) entry.getValue()));
        }
        return copy;
    }
}
