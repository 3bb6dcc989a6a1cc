/*
 * Two-dimensional vector operations on lists whose elements 0 and 1 are x and y. Each operation
 * that returns a vector builds a new ArrayList and leaves its inputs unchanged; elements beyond
 * the first two are ignored. Points from StrokePoint enter through its positionX and positionY
 * fields.
 */
package com.galvero.pen.mod;

import java.util.ArrayList;
import java.util.List;

import drawing.stroke.StrokePoint;

public class VectorMath {


    public VectorMath() {
    }

    public static Double length(List<Double> v) {
        return Math.hypot(v.get(0), v.get(1));
    }

    /**
     * Returns the z component of (b - a) x (c - a); its sign shows which side of the line from a
     * to b the point c lies on, and zero means the three points are collinear.
     */
    public static Double cross(ArrayList<Double> a, ArrayList<Double> b, ArrayList<Double> c) {
        return (b.get(0) - a.get(0)) * (c.get(1) - a.get(1)) - (b.get(1) - a.get(1)) * (c.get(0) - a.get(0));
    }

    public static ArrayList<Double> divideBy(List<Double> v, double k) {
        ArrayList<Double> out = new ArrayList<Double>();
        out.add(v.get(0) / k);
        out.add(v.get(1) / k);
        return out;
    }

    /**
     * Returns e minus v, the vector from v to the point's position.
     */
    public static ArrayList<Double> vectorToPoint(List<Double> v, StrokePoint e) {
        ArrayList<Double> out = new ArrayList<Double>();
        out.add(e.positionX - v.get(0));
        out.add(e.positionY - v.get(1));
        return out;
    }

    /**
     * Moves v a fraction k of the way to e: k = 0 leaves v unchanged and k = 1 lands exactly on
     * e's position.
     */
    public static ArrayList<Double> moveTowardPoint(List<Double> v, StrokePoint e, double k) {
        return VectorMath.add(v, VectorMath.multiply(VectorMath.vectorToPoint(v, e), k));
    }

    public static ArrayList<Double> add(List<Double> a, List<Double> b) {
        ArrayList<Double> out = new ArrayList<Double>();
        out.add(a.get(0) + b.get(0));
        out.add(a.get(1) + b.get(1));
        return out;
    }

    public static ArrayList<Double> lerp(ArrayList<Double> a, ArrayList<Double> b, double amt) {
        // difference returns b - a, so this gives a + (b - a) * amt; for example a (0,0), b (10,0)
        // and amt 0.3 give (3,0).
        return VectorMath.add(a, VectorMath.multiply(VectorMath.difference(a, b), amt));
    }

    public static ArrayList<Double> rotateAround(List<Double> p, List<Double> c, double a, double k) {
        // The rotation angle in radians is k * a; rotating p (1,0) about the origin with k * a =
        // pi / 2 gives about (0,1).
        double s = Math.sin(k * a);
        double co = Math.cos(k * a);
        double x = p.get(0) - c.get(0);
        double y = p.get(1) - c.get(1);
        ArrayList<Double> out = new ArrayList<Double>();
        out.add(c.get(0) + (x * co - y * s));
        out.add(c.get(1) + (y * co + x * s));
        return out;
    }

    public static double distance(List<Double> a, List<Double> b) {
        return Math.hypot(a.get(1) - b.get(1), a.get(0) - b.get(0));
    }

    public static Double lengthSquared(ArrayList<Double> v) {
        return v.get(0) * v.get(0) + v.get(1) * v.get(1);
    }

    public static ArrayList<Double> multiply(List<Double> v, double k) {
        ArrayList<Double> out = new ArrayList<Double>();
        out.add(v.get(0) * k);
        out.add(v.get(1) * k);
        return out;
    }

    public static ArrayList<Double> addScaled(ArrayList<Double> a, ArrayList<Double> b, double scale) {
        return VectorMath.add(a, VectorMath.multiply(b, scale));
    }

    public static Double distanceSquared(ArrayList<Double> a, ArrayList<Double> b) {
        return VectorMath.lengthSquared(VectorMath.subtract(a, b));
    }

    public static ArrayList<Double> negate(ArrayList<Double> v) {
        ArrayList<Double> out = new ArrayList<Double>();
        out.add(-v.get(0));
        out.add(-v.get(1));
        return out;
    }

    public static Double dot(ArrayList<Double> a, ArrayList<Double> b) {
        return a.get(0) * b.get(0) + a.get(1) * b.get(1);
    }

    public static ArrayList<Double> perpendicular(List<Double> v) {
        ArrayList<Double> out = new ArrayList<Double>();
        // Maps (x, y) to (y, -x); for example (1,0) becomes (0,-1).
        out.add(v.get(1));
        out.add(-v.get(0));
        return out;
    }

    public static ArrayList<Double> normalize(List<Double> v) {
        // A zero-length vector gives 0 / 0, so both components become NaN.
        return VectorMath.divideBy(v, VectorMath.length(v));
    }

    public static boolean isSame(ArrayList<Double> a, ArrayList<Double> b) {
        // Double.equals compares bit patterns exactly, so NaN matches NaN while 0.0 and -0.0 do
        // not match.
        return a.get(0).equals(b.get(0)) && a.get(1).equals(b.get(1));
    }

    public static ArrayList<Double> midpoint(ArrayList<Double> a, ArrayList<Double> b) {
        return VectorMath.multiply(VectorMath.add(a, b), 0.5);
    }

    /**
     * Returns a - b; difference below uses the opposite order, b - a.
     */
    public static ArrayList<Double> subtract(List<Double> a, List<Double> b) {
        ArrayList<Double> out = new ArrayList<Double>();
        out.add(a.get(0) - b.get(0));
        out.add(a.get(1) - b.get(1));
        return out;
    }

    public static ArrayList<Double> difference(ArrayList<Double> a, ArrayList<Double> b) {
        ArrayList<Double> out = new ArrayList<Double>();
        out.add(b.get(0) - a.get(0));
        out.add(b.get(1) - a.get(1));
        return out;
    }
}
