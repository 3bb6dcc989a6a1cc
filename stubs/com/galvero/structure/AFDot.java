package com.galvero.structure;

/**
 * Stand-in for the AF pen SDK's dot record (com.galvero.structure.AFDot, not on Maven Central): one dot
 * with its raw position, type (1 down, 2 up, other move), force in reserved1, and the book, page and
 * paper size the pen decoded. Only the fields the app's controller (AfPenController) reads.
 */
public class AFDot {
    public int X;
    public int Y;
    public int type;
    public int reserved1;
    public int book_no;
    public int page;
    public float book_width;
    public float book_height;
}
