package com.dalrilor.bpen.common;

/**
 * Stand-in for the BiBi pen SDK's paper table (com.dalrilor.bpen.common.BijiListType, not on Maven Central):
 * width and height of each paper type, indexed by PointData.paper_type. The only paper the app's books use
 * is the 191 x 266 workbook page (the size the TD pen path gives its dots).
 */
public final class BijiListType {
    public static final float[][] __paper_size = {{191f, 266f}};

    private BijiListType() {
    }
}
