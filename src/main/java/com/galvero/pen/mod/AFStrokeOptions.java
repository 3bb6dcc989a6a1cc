/*
 * Holds stroke rendering settings, with defaults set in the field declarations and the
 * constructor; one flag comes from a native call.
 */
package com.galvero.pen.mod;

public class AFStrokeOptions {

    boolean smoothing = true;
    boolean pressureEnabled = true;
    /**
     * This method is native, so the JNI library that provides it must be loaded before any
     * AFStrokeOptions is constructed, or the constructor throws UnsatisfiedLinkError.
     */
    public  native static boolean getBoolean(int x);
    public boolean nativeFlag = false;
    public double noisesize = 4;
    public double aroundRatio = 1;
    public double size,  dotscale;
    double minPressure,  maxPressure,  pressureGamma;
    boolean tapping;
    boolean roundedEnds;
    double dotRadius, angleOffset ;
    public AFStrokeOptions() {
        this.nativeFlag = getBoolean(1);
        this.size = 6;
        this.dotscale = 1;
        this.minPressure = 0.5;
        this.maxPressure = 0.5;
        this.pressureGamma = 0.5;
        this.tapping = false;
        this.roundedEnds = true;
        this.dotRadius = 2;
        this.angleOffset = 0;


    }
}
