/*
 * Static scalar helpers for clamping, pressure scaling, easing and linear interpolation.
 */
package com.galvero.pen.mod;

class MathUtil {

    public MathUtil() {
    }

    public static double identity(double x) {
        return x;
    }

    public static double clamp(double x, double lo, double hi) {
        // If lo is greater than hi, the result is always lo.
        return Math.max(lo, Math.min(hi, x));
    }

    public static double applyPressure(double pressure, double gamma, double option, int fromUI) {
        // With fromUI 1, pressure 1, gamma 0.5 and option 0.5, this gives 1 * (0.5 - 0.5 * 0) =
        // 0.5; any other fromUI value gives 0.
        return fromUI == 1 ? pressure * identity(0.5 - gamma * (0.5 - option)) : 0;
    }

    public static double easeOutCubic(double amount) {
        // The pre-decrement changes only the local copy. For amount 0.5: -0.5 cubed is -0.125,
        // plus 1 gives 0.875.
        return --amount * amount * amount + 1;
    }

    public static double lerp(double start, double stop, double amt) {
        return amt * stop + (1 - amt) * start;
    }

    public static double easeOutQuad(double amt) {
        return amt * (2 - amt);
    }

}
