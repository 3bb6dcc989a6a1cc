// Stands in for the BiBi pen SDK's geometry helper com.dalrilor.bpen.common.GeometryUtils (not on Maven
// Central): the one test the stroke smoother calls.
package com.dalrilor.bpen.common;

public final class GeometryUtils {
    private GeometryUtils() {
    }

    /** Whether three points lie on one line: the cross product of (p2 - p1) and (p3 - p1) is (nearly) zero. */
    public static boolean isCollinear(float x1, float y1, float x2, float y2, float x3, float y3) {
        return Math.abs((x2 - x1) * (y3 - y1) - (y2 - y1) * (x3 - x1)) < 1e-6f;
    }
}
