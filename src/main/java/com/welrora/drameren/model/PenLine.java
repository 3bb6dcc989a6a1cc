/*
 * Holds one segment of pen input, from (x1, y1) to (x2, y2) on a page, together with its pressure
 * and an action code; every field can be read and changed through its getter and setter.
 */
package com.welrora.drameren.model;

public final class PenLine {

    private int pageId;

    public final int getPageId() {
        return pageId;
    }

    public final void setPageId(int pageId) {
        this.pageId = pageId;
    }

    private float x1;

    public final float getX1() {
        return x1;
    }

    public final void setX1(float x1) {
        this.x1 = x1;
    }

    private float y1;

    public final float getY1() {
        return y1;
    }

    public final void setY1(float y1) {
        this.y1 = y1;
    }

    private float x2;

    public final float getX2() {
        return x2;
    }

    public final void setX2(float x2) {
        this.x2 = x2;
    }

    private float y2;

    public final float getY2() {
        return y2;
    }

    public final void setY2(float y2) {
        this.y2 = y2;
    }

    private float force;

    public final float getForce() {
        return force;
    }

    public final void setForce(float force) {
        this.force = force;
    }

    /**
     * 0: strok,1:eraser
     */
    private int action;

    public final int getAction() {
        return action;
    }

    public final void setAction(int action) {
        this.action = action;
    }

    /**
     * Calls the empty constructor first, which adds nothing, and then assigns all seven fields
     * from the arguments, so none of them keeps its zero default.
     */
    public PenLine(int pageId, float x1, float y1, float x2, float y2, float force, int action) {
        this();
        this.pageId = pageId;
        this.x1 = x1;
        this.y1 = y1;
        this.x2 = x2;
        this.y2 = y2;
        this.force = force;
        this.action = action;
    }

    /**
     * Leaves every numeric field at zero, so a line built this way is action 0 on page 0 with zero
     * force until its setters are called.
     */
    public PenLine() {
    }
}
