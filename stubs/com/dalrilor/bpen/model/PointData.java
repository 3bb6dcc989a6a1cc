package com.dalrilor.bpen.model;

/**
 * Stand-in for the BiBi pen SDK's dot record (com.dalrilor.bpen.model.PointData, not on Maven Central): one
 * dot the pen reports, with its page, paper type, position, line width, time (seconds) and stroke flags.
 */
public class PointData {
    public long page_id;
    public int paper_type;
    public double time_stamp;
    private float x;
    private float y;
    private float linewidth;
    private boolean stroke_start;
    private boolean stroke_end;
    private boolean isvirtual;
    private int decoderate;

    public PointData() {
    }

    /** A point as the stroke smoother builds its stroke-end markers. */
    public PointData(int paperType, long pageId, float x, float y, float linewidth, boolean strokeStart,
                     double timeStamp, boolean strokeEnd, boolean isvirtual) {
        this.paper_type = paperType;
        this.page_id = pageId;
        this.x = x;
        this.y = y;
        this.linewidth = linewidth;
        this.stroke_start = strokeStart;
        this.time_stamp = timeStamp;
        this.stroke_end = strokeEnd;
        this.isvirtual = isvirtual;
    }

    public long getPage_id() {
        return page_id;
    }

    public int getPaper_type() {
        return paper_type;
    }

    public double getTime_stamp() {
        return time_stamp;
    }

    /** The pen's decode rate for this point. */
    public int getDecoderate() {
        return decoderate;
    }

    public void setDecoderate(int decoderate) {
        this.decoderate = decoderate;
    }

    public float get_x() {
        return x;
    }

    public float get_y() {
        return y;
    }

    public void setX(float x) {
        this.x = x;
    }

    public void setY(float y) {
        this.y = y;
    }

    public float getlinewidth() {
        return linewidth;
    }

    public void setLinewidth(float linewidth) {
        this.linewidth = linewidth;
    }

    public boolean isStroke_start() {
        return stroke_start;
    }

    public void setStroke_start(boolean start) {
        this.stroke_start = start;
    }

    public boolean isStroke_end() {
        return stroke_end;
    }

    public void setStroke_end(boolean end) {
        this.stroke_end = end;
    }

    public boolean isIsvirtual() {
        return isvirtual;
    }
}
