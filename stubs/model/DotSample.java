// Stands in for the pen vendor SDK's dot record (model.DotSample), which Maven Central does not
// serve: one decoded dot or pen event, saved with Gson for offline replay.
package model;

import java.io.Serializable;

public class DotSample implements Serializable {
    public int dataMode;
    /** 0 = pen down, 1 = move, 2 = pen up; other values are pen events. */
    public int type;
    /** Page address "a.b.c.d". */
    public String code;
    public int x;
    public int y;
    public int force;
    public int strokeNum;
    public long timestamp;
    public boolean offline;
    public int total;
    public int current;

    public DotSample(int dataMode, int type, String code, int x, int y, int force, int strokeNum, long timestamp,
                     boolean offline, int total, int current) {
        this.dataMode = dataMode;
        this.type = type;
        this.code = code;
        this.x = x;
        this.y = y;
        this.force = force;
        this.strokeNum = strokeNum;
        this.timestamp = timestamp;
        this.offline = offline;
        this.total = total;
        this.current = current;
    }
}
