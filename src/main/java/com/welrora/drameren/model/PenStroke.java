/*
 * Holds one pen stroke: its metadata, bounds, timestamp, an optional Path and the ordered list of
 * dots. It converts to and from JSON with Gson, and toString and fromJson are the two directions
 * of that round trip. parse builds on fromJson to load a whole file of strokes, one JSON object
 * per line, and then adjusts the book and bounds of each stroke.
 */
package com.welrora.drameren.model;

import android.graphics.Path;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class PenStroke implements Serializable {

    private String id = "";

    public final String getId() {
        return this.id;
    }

    public final void setId(String id) {
        this.id = id;
    }

    /**
     * 0: stroke, 1: eraser, 2: audio, 3: mark
     */
    private int action;

    public final int getAction() {
        return this.action;
    }

    public final void setAction(int action) {
        this.action = action;
    }

    /**
     * Gson creates instances through the implicit no-argument constructor, so if a JSON object has
     * no bookId, penType or lineWidth key, the stroke keeps these initial values: 6, 3 and 1.
     */
    private int bookId = 6;

    public final int getBookId() {
        return this.bookId;
    }

    public final void setBookId(int bookId) {
        this.bookId = bookId;
    }

    private int penType = 3;

    public final int getPenType() {
        return this.penType;
    }

    public final void setPenType(int penType) {
        this.penType = penType;
    }

    private float lineWidth = 1F;

    public final float getLineWidth() {
        return this.lineWidth;
    }

    public final void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    private int page;

    public final int getPage() {
        return this.page;
    }

    public final void setPage(int page) {
        this.page = page;
    }

    private int color;

    public final int getColor() {
        return this.color;
    }

    public final void setColor(int color) {
        this.color = color;
    }

    /**
     * getList returns this same object, not a copy, so changes made through it or through addDot
     * show up in the stroke. setList swaps in whatever list it is given.
     */
    private List<PenDot> list = new ArrayList<>();

    private float startX;

    public final float getStartX() {
        return this.startX;
    }

    public final void setStartX(float startX) {
        this.startX = startX;
    }

    private float startY;

    public final float getStartY() {
        return this.startY;
    }

    public final void setStartY(float startY) {
        this.startY = startY;
    }

    private float endX;

    public final float getEndX() {
        return this.endX;
    }

    public final void setEndX(float endX) {
        this.endX = endX;
    }

    private float endY;

    public final float getEndY() {
        return this.endY;
    }

    public final void setEndY(float endY) {
        this.endY = endY;
    }

    private long time;

    public final long getTime() {
        return this.time;
    }

    public final void setTime(long time) {
        this.time = time;
    }

    private Path path;

    public final Path getPath() {
        return this.path;
    }

    public final void setPath(Path path) {
        this.path = path;
    }

    public final List<PenDot> getList() {
        return this.list;
    }

    /**
     * Appends to the list the stroke holds right now, which may be one supplied earlier through
     * setList.
     */
    public final void addDot(PenDot dot) {
        list.add(dot);
    }

    public final void setList(List<PenDot> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        // Builds a new default Gson on every call. Default Gson leaves out fields that are null,
        // so an unset path does not appear in the JSON text.
        Gson gson = new GsonBuilder().create();
        String json = gson.toJson(this);
        return json;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Returns null in two cases: when Gson reports malformed JSON, in which case the
         * JsonSyntaxException is printed and not rethrown, and when Gson itself yields null, as it
         * does for null input.
         */
        public PenStroke fromJson(String json) {
            PenStroke penStroke = null;
            try {
                Gson gson = new GsonBuilder().create();
                penStroke = gson.fromJson(json, PenStroke.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
            return penStroke;
        }
    }

    /** Companion.fromJson in the static form Kotlin callers use. */
    public static PenStroke fromJson(String json) {
        // A static shortcut that passes the call to the Companion instance, so
        // PenStroke.fromJson(s) and PenStroke.Companion.fromJson(s) give the same result.
        return Companion.fromJson(json);
    }

    /**
     * Reads a page's stroke file, one stroke as JSON a line (as the page cache writes it), for the
     * book bookId; lines that do not parse are skipped. A stroke without bounds (end 0, 0) gets the
     * page's size, when given, as its bounds.
     */
    public static List<PenStroke> parse(java.io.File file, int bookId, Integer pageWidth, Integer pageHeight) {
        List<PenStroke> strokes = new ArrayList<>();
        // try-with-resources closes the reader even when an error occurs. An IOException,
        // including a missing file, is printed, and the method then returns the strokes gathered
        // so far, or an empty list.
        try (java.io.BufferedReader reader = new java.io.BufferedReader(new java.io.FileReader(file))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Lines that are blank or only whitespace are passed over before any parsing is
                // tried.
                if (line.trim().isEmpty()) continue;
                PenStroke stroke = Companion.fromJson(line);
                // A null here means the line was malformed JSON, so that line is dropped and
                // reading goes on with the next one.
                if (stroke == null) continue;
                // Replaces whatever bookId the JSON line held, so every stroke in the result
                // carries the caller's bookId.
                stroke.setBookId(bookId);
                // Both ends must be exactly 0 and both page sizes must be non-null. For example,
                // on an 800 by 600 page, an end of (0, 0) becomes (800, 600); if either size is
                // null, the end stays at (0, 0).
                if (stroke.getEndX() == 0f && stroke.getEndY() == 0f && pageWidth != null && pageHeight != null) {
                    stroke.setEndX(pageWidth);
                    stroke.setEndY(pageHeight);
                }
                strokes.add(stroke);
            }
        } catch (java.io.IOException e) {
            e.printStackTrace();
        }
        return strokes;
    }

    /**
     * This is the single shared instance behind both fromJson entry points.
     */
    public static final Companion Companion = new Companion();

    /**
     * These name the action codes, but setAction stores any int it is given and does not limit it
     * to these four.
     */
    public static final int ACTION_STROKE = 0;
    public static final int ACTION_ERASER = 1;
    public static final int ACTION_AUDIO = 2;
    public static final int ACTION_MARK = 3;
}
