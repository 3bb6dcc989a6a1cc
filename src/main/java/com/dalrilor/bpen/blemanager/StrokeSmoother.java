/*
 * Turns a live stream of pen points into smoothed strokes and passes finished point runs to a
 * StrokeCallback. onPoint holds each point back for one call in inputQueue, so the next point can
 * reveal whether it ends a stroke. It then routes the held point by how many points strokePoints
 * holds: appendPoint for none, addPoint for one, processPoint for two or more. These methods keep
 * recent points in pendingPoints until later input lets smoothCurve, extrapolation or even spacing
 * reposition them, and then move them into strokePoints. processPoint emits a stroke through
 * filterPoints when it ends, onPoint emits and clears leftovers (via smoothPending) when a new
 * start arrives, and flushStrokes replays a batch and emits what is drawn so far. All state lives
 * in fields shared across calls, so calls must follow the stream's order.
 */
package com.dalrilor.bpen.blemanager;

import com.dalrilor.bpen.callback.StrokeCallback;
import com.dalrilor.bpen.common.GeometryUtils;
import com.dalrilor.bpen.common.Logger;
import com.dalrilor.bpen.model.PointData;
import com.dalrilor.bpen.service.BluetoothLEService;

import java.util.ArrayList;
import java.util.List;

public class StrokeSmoother {

    int drawnCount = 0;  //number of points already in the output stroke
    int pendingCount = 0;  //number of received but pending points, waiting to be smoothed against latest input.
    /**
     * Coordinates of the last point filterPoints appended to its output; -1 means none, and the
     * jump test there only runs while both are positive.
     */
    float lastX = -1;
    float lastY = -1;
    /**
     * Set by filterPoints after it keeps a stroke-end point, so the next non-end point is flagged
     * as a stroke start; cleared again by that next non-end point.
     */
    boolean afterStrokeEnd = false;
    /**
     * One-point look-ahead buffer for onPoint; each call removes the head before it may add p, so
     * it never holds more than one point.
     */
    List<PointData> inputQueue = new ArrayList<>();
    /**
     * Points received but not yet placed; the placement methods rewrite their coordinates in place
     * before moving them into strokePoints.
     */
    List<PointData> pendingPoints = new ArrayList<>();
    /**
     * Points already placed for the current stroke; filterPoints reads them from emittedCount on,
     * and the list is cleared once the stroke is emitted.
     */
    List<PointData> strokePoints = new ArrayList<>();
    /**
     * Index into strokePoints where the next filterPoints call starts; reset to 0 after each
     * emitted stroke and raised by flushStrokes.
     */
    int emittedCount = 0;

    /**
     * Drains the pending points when a new stroke begins, after flagging the newest pending point
     * as the stroke end. With no drawn points the pending points are discarded; with one drawn
     * point they are kept when they line up with it, otherwise spread from it in 0.02 steps; with
     * two or more they are laid past the last drawn segment. temp must be non-empty, and it ends
     * empty unless more than 9386 points are pending, in which case only the end flag is set.
     */
    public void smoothPending(List<PointData> stoke, List<PointData> temp) {
        drawnCount = stoke.size();
        pendingCount = temp.size();
        PointData end_temp = temp.get(temp.size() - 1);
        end_temp.setStroke_end(true);
        // end is the same object as end_temp, so it already carries the end flag whenever it is
        // appended below.
        PointData end = temp.get(temp.size() - 1);
        PointData modifyPoint = new PointData();
        if (pendingCount > 9386) {
            return;
        }
        // With nothing drawn yet the pending points never reach stoke; the reassignment only
        // changes this local reference, while clear empties the caller's list.
        if (drawnCount == 0) {
            temp.clear();
            temp = new ArrayList<>();
        } else if (drawnCount == 1) {
            // pt1 is the single drawn point that the pending run has to join.
            PointData pt1 = stoke.get(stoke.size() - 1);
            // smoothCurve rewrites temp in place and scores it; a score of 2 or less is taken as
            // smooth, and runs of 2 or fewer points always score 1.
            int mPoint_Smooth_Num = smoothCurve(temp, 1);

            if (mPoint_Smooth_Num <= 2 && pendingCount >= 3) {
                PointData pt2 = temp.get(0);
                PointData pt3 = temp.get(1);
                // Extrapolates half a segment back from temp[0] along temp[1]→temp[0]; e.g.
                // temp[0] (4,4) and temp[1] (6,4) give (3,4). If that lies within 0.2 of pt1 on
                // both axes, the run already continues from pt1, so it is appended unchanged and
                // temp is emptied, which skips the fallback below.
                float[] Directon1 = interpolate(pt2, pt3, -0.5f);
                float dx = Directon1[0] - pt1.get_x();
                float dy = Directon1[1] - pt1.get_y();
                if ((Math.abs(dx) < 0.2) && (Math.abs(dy) < 0.2)) {
                    for (int i_modify = 0; i_modify < pendingCount; i_modify++) {
                        PointData point_modify = temp.get(i_modify);
                        Logger.debug("DrawStroke", "DrawStroke AddStokeX stoke.add " + point_modify.get_x() + "  " +
                                point_modify.get_y() + "  " + point_modify.getlinewidth() + "  " +
                                point_modify.isStroke_start() + "  " + point_modify.isIsvirtual());
                        stoke.add(point_modify);
                    }
                    temp.clear();
                }
            }
            // Fallback when the run did not line up: each pending point is rewritten onto a short
            // diagonal, x from pt1.x and y from end.y, stepping 0.02 per index; e.g. pt1.x 10 and
            // end.y 5 put index 2 at (10.04, 5.04). end is read on every pass and is itself the
            // last point rewritten.
            if (temp.size() > 0) {
                for (int i = 0; i < pendingCount; i++) {
                    modifyPoint = temp.get(i);
                    float x = pt1.get_x() + i * 0.02f;
                    float y = end.get_y() + i * 0.02f;
                    modifyPoint.setX(x);
                    modifyPoint.setY(y);
                    Logger.debug("DrawStroke", "DrawStroke AddStokeX stoke.add00 " + modifyPoint.get_x() + "  " +
                            modifyPoint.get_y() + "  " + modifyPoint.getlinewidth() + "  " +
                            modifyPoint.isStroke_start() + "  " + modifyPoint.isIsvirtual());
                    stoke.add(modifyPoint);
                }
            }
            Logger.debug("DrawStroke", "DrawStroke AddStokeX stoke.add11 " + end.get_x() + "  " + end.get_y() + "  " + end.getlinewidth() + "  " +
                    end.isStroke_start() + "  " + end.isIsvirtual());
            // The flagged end point is appended last, so the stroke closes on a point that carries
            // the end flag.
            stoke.add(end);
            temp.clear();
        } else {
            // start and pt0 are the last two drawn points, and their direction is used to continue
            // the stroke into the pending run; this branch needs at least two drawn points.
            PointData start = stoke.get(stoke.size() - 2);
            PointData pt0 = stoke.get(stoke.size() - 1);
            // A mPoint_Index of 0 lets smoothCurve scan the whole run, including its last point.
            int mPoint_Smooth_Num = smoothCurve(temp, 0);
            if (mPoint_Smooth_Num <= 2 && pendingCount > 3) {
                Logger.debug("DrawStroke", "DrawStroke AddStokeX stoke.add22##pt1  " + start.get_x() + "  " + start.get_y()
                        + "  " + start.getlinewidth() + "  " + start.isStroke_start() + "  " + start.isIsvirtual());
                Logger.debug("DrawStroke", "DrawStroke AddStokeX stoke.add22##pt2  " + pt0.get_x() + "  " + pt0.get_y()
                        + "  " + pt0.getlinewidth() + "  " + pt0.isStroke_start() + "  " + pt0.isIsvirtual());
                // Directon0 lies half a segment beyond pt0 along start→pt0; e.g. start (0,0) and
                // pt0 (2,0) give (3,0). Each pending point is then rewritten as its own position
                // plus the gap between Directon0 and temp[0] as temp[0] stands at that moment, and
                // appended.
                float[] Directon0 = interpolate(start, pt0, 1.5f);
                Logger.debug("DrawStroke", "DrawStroke AddStokeX stoke.add22## " + Directon0[0] + "  " + Directon0[1]);
                PointData first = temp.get(0);
                Logger.debug("DrawStroke", "DrawStroke AddStokeX stoke.add22##pt3  " + first.get_x() + "  " + first.get_y()
                        + "  " + first.getlinewidth() + "  " + first.isStroke_start() + "  " + first.isIsvirtual());
                for (int i_modify = 0; i_modify < pendingCount; i_modify++) {
                    PointData point_modify = temp.get(i_modify);
                    float x = point_modify.get_x() + Directon0[0] - first.get_x();
                    float y = point_modify.get_y() + Directon0[1] - first.get_y();

                    point_modify.setX(x);
                    point_modify.setY(y);
                    Logger.debug("DrawStroke", "DrawStroke AddStokeX stoke.add22 " + point_modify.get_x() + "  " + point_modify.get_y() + "  "
                            + point_modify.getlinewidth() + "  " + point_modify.isStroke_start() + "  " + point_modify.isIsvirtual());
                    stoke.add(point_modify);
                }
                temp.clear();
            }
            // Unless exactly one non-virtual pending point is left, the pending points are laid on
            // the extension of start→pt0; when temp was already emptied above, this branch appends
            // nothing.
            if (end.isIsvirtual() || temp.size() != 1) {
                if (temp.size() > 0) {
                    for (int i = 0; i < pendingCount; i++) {
                        PointData point = temp.get(i);
                        // t grows from 1 by 1/8 per index, so index 0 lands on pt0, and with start
                        // (0,0) and pt0 (8,0) index 2 lands at (10,0). A point whose position
                        // would have a negative coordinate is skipped, not appended.
                        float t = 1 + i / 8.0f;
                        float[] Directon1 = interpolate(start, pt0, t);
                        float x = Directon1[0];
                        float y = Directon1[1];
                        if (x < 0 || y < 0) {
                            continue;
                        }
                        point.setX(x);
                        point.setY(y);
                        Logger.debug("DrawStroke", "DrawStroke AddStokeX stoke.add44 " + point.get_x() + "  " + point.get_y() + "  " + point.getlinewidth() + "  " +
                                point.isStroke_start() + "  " + point.isIsvirtual());
                        stoke.add(point);
                    }
                }
            } else {    //上笔为有效点且只剩一个待处理点，直接add
                Logger.debug("DrawStroke", "DrawStroke AddStokeX stoke.add33 " + end.get_x() + "  " + end.get_y() + "  " + end.getlinewidth() + "  " +
                        end.isStroke_start() + "  " + end.isStroke_end() + "  " + end.isIsvirtual());
                // A single remaining non-virtual point is appended where it was received.
                stoke.add(end);
            }
            temp.clear();
        }
    }

    /**
     * 接收当前点时，对上一个数据点修改
     * @param stroke    已绘制数据点集合
     * @param temp      待处理点集合
     * @param data_point    输入点
     */
    public void addPoint(List<PointData> stroke, List<PointData> temp, PointData data_point) {
        // Places points while exactly one point has been drawn. ncoder_end_point starts as
        // data_point and is what the multi-point branch finally appends to temp; only the virtual
        // stroke-end path swaps it for the last drawn point. temp must hold at least one point,
        // since its last element is read unconditionally.
        PointData ncoder_end_point = data_point;
        drawnCount = stroke.size();
        pendingCount = temp.size();
        PointData stoke_end = temp.get(temp.size() - 1);
        PointData modifyPoint = new PointData();

        // With one pending point: a non-virtual one is committed as is; when only data_point is
        // non-virtual, the pending point moves to the midpoint between the last drawn point and
        // data_point and is committed; when both are virtual it stays pending. data_point is
        // queued in every case.
        if (pendingCount == 1) {
            String tempTag;
            if (!stoke_end.isIsvirtual()) {
                Logger.debug("DrawStroke", "DrawStroke AddStoke11 stoke.add11 " + stoke_end.get_x() + "  " + stoke_end.get_y() + "  " + stoke_end.getlinewidth()
                        + "  " + stoke_end.isStroke_start() + "  " + stoke_end.isIsvirtual());
                stroke.add(stoke_end);
                temp.remove(temp.size() - 1);
                tempTag = "DrawStroke AddStoke11 tempadd22 ";
            } else if (!(data_point.isIsvirtual())) {
                PointData pt1 = stroke.get(stroke.size() - 1);
                // Midpoint example: last drawn (2,4) and data_point (6,8) move the pending point
                // to (4,6).
                stoke_end.setX((pt1.get_x() + data_point.get_x()) / 2);
                stoke_end.setY((pt1.get_y() + data_point.get_y()) / 2);
                Logger.info("DrawStroke", "DrawStroke AddStoke11 stoke.add33 " + pt1.get_x() + "  " + pt1.get_y() + "  "
                        + data_point.get_x() + "  " + data_point.get_y() + "  ");
                Logger.debug("DrawStroke", "DrawStroke AddStoke11 stoke.add44 " + stoke_end.get_x() + "  " + stoke_end.get_y() + "  " + stoke_end.getlinewidth()
                        + "  " + stoke_end.isStroke_start() + "  " + stoke_end.isIsvirtual());
                stroke.add(stoke_end);
                temp.remove(temp.size() - 1);
                tempTag = "DrawStroke AddStoke11 tempadd55 ";
            } else {
                tempTag = "DrawStroke AddStoke11 tempadd66 ";
            }
            Logger.trace("DrawStroke", tempTag + data_point.get_x() + "  " + data_point.get_y() + "  " + data_point.getlinewidth()
                    + "  " + data_point.isStroke_start() + "  " + data_point.isIsvirtual());
            temp.add(data_point);
            // A non-virtual stroke-end point is also appended to stroke at once, while it stays in
            // temp.
            if (data_point.isStroke_end() && (!data_point.isIsvirtual())) {
                Logger.debug("DrawStroke", "DrawStroke AddStoke11 stoke.add77 " + data_point.get_x() + "  " + data_point.get_y() + "  " + data_point.getlinewidth()
                        + "  " + data_point.isStroke_start() + "  " + data_point.isIsvirtual());
                stroke.add(data_point);
            }

        } else if (pendingCount > 1) {
            // tColumn counts the pending points before the newest one; the loops below reposition
            // only those, and stoke_end is appended separately.
            int tColumn = pendingCount - 1;
            /*
            pt0:笔段上一个点，不可变
            stoke_end:   句柄处理的当前点，可能经过移位等处理
            data_point:  接收到的新点，不可变
             */
            PointData pt0 = stroke.get(stroke.size() - 1);

            // Both points non-virtual: for a smooth run, the backward extrapolation from temp[0]
            // and temp[1] is measured against pt0 and against data_point.
            if (!stoke_end.isIsvirtual() && !data_point.isIsvirtual()) {
                if (smoothCurve(temp, 1) <= 2 && pendingCount >= 2) {
                    PointData mend_point = temp.get(0);
                    PointData mend_2_point = temp.get(1);
                    float[] mSpline = interpolate(mend_point, mend_2_point, -0.5f);
                    PointData beforeEnd = temp.get(temp.size() - 2);
                    PointData end = temp.get(temp.size() - 1);
                    float[] mOther_Spline = interpolate(mend_point, mend_2_point, -0.5f);
                    float dx1 = mSpline[0] - pt0.get_x();
                    float dy1 = mSpline[1] - pt0.get_y();
                    float dx2 = mOther_Spline[0] - data_point.get_x();
                    float dy2 = mOther_Spline[1] - data_point.get_y();
                    // Both gaps start from the same extrapolated point, so they agree within 0.2
                    // per axis only when pt0 and data_point are that close. Then the leading
                    // pending points are shifted back by the mean gap, appended, and temp is
                    // emptied.
                    if (Math.abs(dx1 - dx2) < 0.2 && Math.abs(dy1 - dy2) < 0.2) {
                        float aDirectionX = (dx1 + dx2) / 2;   // x方向平均值
                        float aDirectionY = (dy1 + dy2) / 2;   // y方向平均值
                        for (int i = 0; i < tColumn; i++) {
                            PointData PointsAll = temp.get(i);
                            PointsAll.setX(PointsAll.get_x() - aDirectionX);
                            PointsAll.setY(PointsAll.get_y() - aDirectionY);
                            Logger.debug("DrawStroke", "DrawStroke AddStoke11 stoke.add88 " + PointsAll.get_x() + "  " + PointsAll.get_y() + "  " + PointsAll.getlinewidth() + "  " +
                                    PointsAll.isStroke_start() + "  " + PointsAll.isIsvirtual());
                            stroke.add(PointsAll);
                        }
                        temp.clear();
                    }
                }
                if (temp.size() > 0) {
                    interpolate(stoke_end, data_point, -tColumn / 2);
                }
                Logger.debug("DrawStroke", "DrawStroke AddStoke11 stoke.add99 " + stoke_end.get_x() + "  " + stoke_end.get_y() + "  " + stoke_end.getlinewidth()
                        + "  " + stoke_end.isStroke_start() + "  " + stoke_end.isIsvirtual());
                // stoke_end is appended whether or not the run was committed above; the local
                // reference still holds the object after temp.clear.
                stroke.add(stoke_end);
                temp.clear();
                // A stroke-ending data_point goes straight into stroke; otherwise it waits in
                // temp.
                if (data_point.isStroke_end()) {
                    Logger.debug("DrawStroke", "DrawStroke AddStoke11 stoke.add100 " + data_point.get_x() + "  " + data_point.get_y() + "  " + data_point.getlinewidth()
                            + "  " + data_point.isStroke_start() + "  " + data_point.isIsvirtual());
                    stroke.add(data_point);
                } else {
                    Logger.trace("DrawStroke", "DrawStroke AddStoke11 tempadd111 " + data_point.get_x() + "  " + data_point.get_y() + "  " + data_point.getlinewidth()
                            + "  " + data_point.isStroke_start() + "  " + data_point.isIsvirtual());
                    temp.add(data_point);
                }
            } else if (stoke_end.isIsvirtual() || !data_point.isIsvirtual()) {
                if (data_point.isStroke_end()) {
                    if (!data_point.isIsvirtual()) {
                        if (smoothCurve(temp, 0) <= 2 && pendingCount > 3) {
                            // Predicts a point half a segment past the last pending point, then
                            // translates the leading points by stoke_end minus that prediction,
                            // re-anchoring the run on stoke_end. E.g. a prediction of (5,5) and
                            // stoke_end (4,5) shift every leading point 1 to the left. temp is not
                            // emptied here.
                            float[] mOther_Spline = interpolate(temp.get(temp.size() - 2), temp.get(temp.size() - 1), 1.5f);  //计算第四个点；
                            for (int i = 0; i < tColumn; i++) {
                                PointData point = temp.get(i);
                                float dxColumn = point.get_x() - mOther_Spline[0];
                                point.setX(stoke_end.get_x() + dxColumn);
                                float dyColumn = point.get_y() - mOther_Spline[1];
                                point.setY(stoke_end.get_y() + dyColumn);
                                Logger.debug("DrawStroke", "DrawStroke AddStoke11 stoke.add177 " + point.get_x() + "  " + point.get_y() + "  " + point.getlinewidth() + "  " +
                                        point.isStroke_start() + "  " + point.isIsvirtual());
                                stroke.add(point);
                            }
                        }
                        Logger.debug("DrawStroke", "DrawStroke AddStoke11 stoke.add188 " + data_point.get_x() + "  " + data_point.get_y() + "  " + data_point.getlinewidth()
                                + "  " + data_point.isStroke_start() + "  " + data_point.isIsvirtual());
                        stroke.add(data_point);
                    } else {
                        if (smoothCurve(temp, 1) <= 2 && pendingCount >= 3) {
                            // Backward extrapolation from the first two pending points; a
                            // tolerance of 1.2 to pt0, looser than elsewhere, decides whether the
                            // run is committed unchanged.
                            float[] mOther_Spline = interpolate(temp.get(0), temp.get(1), -0.5f);   //计算拟合第1个点。
                            float dxColumn = mOther_Spline[0] - pt0.get_x();
                            float dyColumn = mOther_Spline[1] - pt0.get_y();
                            if (Math.abs(dxColumn) < 1.2 && Math.abs(dyColumn) < 1.2) {
                                for (int i = 0; i < tColumn; i++) {
                                    PointData point = temp.get(i);
                                    Logger.debug("DrawStroke", "DrawStroke AddStoke11 stoke.add199 " + point.get_x() + "  " + point.get_y() + "  " + point.getlinewidth() + "  " +
                                            point.isStroke_start() + "  " + point.isIsvirtual());
                                    stroke.add(point);
                                }
                                temp.clear();
                            }
                        }
                        // Fallback: the leading points go onto a 0.02-per-index diagonal that
                        // starts exactly at pt0, then stoke_end is appended and temp is emptied.
                        if (temp.size() > 0) {
                            for (int i = 0; i < tColumn; i++) {
                                PointData point = temp.get(i);
                                point.setX(pt0.get_x() + i * 0.02f);
                                point.setY(pt0.get_y() + i * 0.02f);
                                Logger.debug("DrawStroke", "DrawStroke AddStoke11 stoke.add200 " + point.get_x() + "  " + point.get_y() + "  " + point.getlinewidth() + "  " +
                                        point.isStroke_start() + "  " + point.isIsvirtual());
                                stroke.add(point);
                            }
                        }
                        Logger.debug("DrawStroke", "DrawStroke AddStoke11 stoke.add211 " + stoke_end.get_x() + "  " + stoke_end.get_y() + "  " + stoke_end.getlinewidth()
                                + "  " + stoke_end.isStroke_start() + "  " + stoke_end.isIsvirtual());
                        stroke.add(stoke_end);
                        temp.clear();
                    }
                }
            } else {    // 上一点为有效点，当前点为虚拟点
                // stoke_end is non-virtual and data_point virtual. The head gap (backward
                // extrapolation against pt0) and the tail gap (the point half a segment past the
                // last pending point, against data_point) are compared. If they agree within 0.2
                // per axis, the leading points are shifted back by their mean and committed.
                if (smoothCurve(temp, 1) <= 2 && pendingCount >= 3) {
                    float[] mSpline = interpolate(temp.get(0), temp.get(1), -0.5f);
                    float[] mOther_Spline = interpolate(temp.get(temp.size() - 2), temp.get(temp.size() - 1), 1.5f);
                    float dx1 = mSpline[0] - pt0.get_x();
                    float dy1 = mSpline[1] - pt0.get_y();
                    float dx2 = mOther_Spline[0] - data_point.get_x();
                    float dy2 = mOther_Spline[1] - data_point.get_y();
                    float mLen_a_Line1 = dx1 - dx2;
                    float mLen_a_Line2 = dy1 - dy2;
                    if (Math.abs(mLen_a_Line1) < 0.2f && Math.abs(mLen_a_Line2) < 0.2f) {
                        float aDirectionX = (dx1 + dx2) / 2;   // x方向平均值
                        float aDirectionY = (dy1 + dy2) / 2;   // y方向平均值
                        for (int i = 0; i < tColumn; i++) {
                            PointData PointsAll = temp.get(i);
                            PointsAll.setX(PointsAll.get_x() - aDirectionX);
                            PointsAll.setY(PointsAll.get_y() - aDirectionY);
                            Logger.debug("DrawStroke", "DrawStroke AddStoke11 stoke.add122 " + PointsAll.get_x() + "  " + PointsAll.get_y() + "  " + PointsAll.getlinewidth() + "  " +
                                    PointsAll.isStroke_start() + "  " + PointsAll.isIsvirtual());
                            stroke.add(PointsAll);
                        }
                        temp.clear();
                    }
                }

                if (temp.size() > 0) {
                    for (int i_point_changed = 0; i_point_changed < tColumn; i_point_changed++) {
                        // Even spacing from pt0 toward stoke_end with t = i/(tColumn+1): with
                        // tColumn 3 the points land at 0, 1/4 and 1/2 of the way, the first one on
                        // pt0.
                        float t = (float) i_point_changed / (tColumn + 1);
                        float[] changedPoint = interpolate(pt0, stoke_end, t);
                        PointData point_changed = temp.get(i_point_changed);
                        point_changed.setX(changedPoint[0]);
                        point_changed.setY(changedPoint[1]);
                        Logger.debug("DrawStroke", "DrawStroke AddStoke11 stoke.add133 " + point_changed.get_x() + "  " + point_changed.get_y() + "  " + point_changed.getlinewidth()
                                + "  " + point_changed.isStroke_start() + "  " + point_changed.isIsvirtual());
                        stroke.add(point_changed);
                    }
                }
                Logger.debug("DrawStroke", "DrawStroke AddStoke11 stoke.add144 " + stoke_end.get_x() + "  " + stoke_end.get_y() + "  " + stoke_end.getlinewidth()
                        + "  " + stoke_end.isStroke_start() + "  " + stoke_end.isIsvirtual());
                stroke.add(stoke_end);
                temp.clear();
                // A virtual stroke-ending data_point is not queued; instead the just-appended
                // stoke_end takes its line width and the end flag and becomes the point appended
                // to temp below.
                if (data_point.isStroke_end()) {
                    float line_width_end = data_point.getlinewidth();
                    ncoder_end_point = stroke.get(stroke.size() - 1);
                    ncoder_end_point.setLinewidth(line_width_end);
                    ncoder_end_point.setStroke_end(true);
                    Logger.debug("DrawStroke", "DrawStroke AddStoke11 stoke.add155 " + ncoder_end_point.get_x() + "  " + ncoder_end_point.get_y() + "  " + ncoder_end_point.getlinewidth()
                            + "  " + ncoder_end_point.isStroke_start() + "  " + ncoder_end_point.isIsvirtual());
                } else {
                    Logger.trace("DrawStroke", "DrawStroke AddStoke11 tempadd 166 " + data_point.get_x() + "  " + data_point.get_y() + "  " + data_point.getlinewidth()
                            + "  " + data_point.isStroke_start() + "  " + data_point.isIsvirtual());
                    temp.add(data_point);
                }
            }
            Logger.trace("DrawStroke", "DrawStroke AddStoke11 tempadd 222 " + ncoder_end_point.get_x() + "  " + ncoder_end_point.get_y() + "  " + ncoder_end_point.getlinewidth()
                    + "  " + ncoder_end_point.isStroke_start() + "  " + ncoder_end_point.isIsvirtual());
            // Runs in every multi-point case and appends ncoder_end_point, which is data_point
            // itself or the flagged last stroke point from the branch above.
            temp.add(ncoder_end_point);
        }
    }

    /**
     *  修改上一点
     * @param stroke 已绘制数据点集合
     * @param temp    待修改点
     * @param data_point  当前接收的新点
     */
    public void appendPoint(List<PointData> stroke, List<PointData> temp, PointData data_point) {
        // Places points while nothing has been drawn, so the first committed point of a stroke is
        // flagged as its start. temp must be non-empty. In the multi-point cases the method
        // returns as soon as data_point is queued, and the final append is reached only by a
        // stroke-ending data_point.
        drawnCount = stroke.size();
        pendingCount = temp.size();
        PointData stoke_end = temp.get(temp.size() - 1);
        PointData mPoint_Changed = new PointData();
        // With one pending point: a non-virtual one is flagged as the stroke start and committed;
        // a virtual one that carries the start flag hands that flag to data_point, so the start
        // survives.
        if (pendingCount == 1) {
            if (!stoke_end.isIsvirtual()) {
                stoke_end.setStroke_start(true);
                stroke.add(stoke_end);
                temp.remove(temp.size() - 1);
            } else if (stoke_end.isStroke_start()) {
                data_point.setStroke_start(true);
            }
            temp.add(data_point);
            if (data_point.isStroke_end() && (!data_point.isIsvirtual())) {
                stroke.add(data_point);
            }
        } else if (pendingCount > 1) {
            int tColumn = pendingCount - 1;
            float[] mSpline;
            // Both non-virtual: a smooth run of at least 3 points is translated so that its
            // forward extrapolation lands on stoke_end, then it is committed and temp is emptied.
            if (!stoke_end.isIsvirtual() && !data_point.isIsvirtual()) {
                if (smoothCurve(temp, 1) <= 2 && pendingCount >= 3) {
                    mSpline = interpolate(temp.get(temp.size() - 2), temp.get(temp.size() - 1), 1.5f);
                    for (int i = 0; i < tColumn; i++) {
                        mPoint_Changed = temp.get(i);
                        float detal_x = mPoint_Changed.get_x() - mSpline[0];
                        mPoint_Changed.setX(stoke_end.get_x() + detal_x);
                        float detal_y = mPoint_Changed.get_y() - mSpline[1];
                        mPoint_Changed.setY(stoke_end.get_y() + detal_y);
                        stroke.add(mPoint_Changed);
                    }
                    temp.clear();
                }
                // search back from the newest pending point for the first one that is placed on the extension of the new segment
                int firstMoved;
                // Counting down, the scan stops at the first index whose point lies more than 4
                // below data_point on x or y, or at once when that index is 10 or more. With no
                // match it ends at 0; on an empty temp it ends at -1, so the next loop does
                // nothing.
                for (firstMoved = temp.size() - 1; firstMoved > 0; firstMoved--) {
                    PointData point = temp.get(firstMoved);
                    if (data_point.get_x() - point.get_x() > 4 || data_point.get_y() - point.get_y() > 4 || firstMoved >= 10) {
                        break;
                    }
                }
                for (int i = 0; i < temp.size() && i >= 0; i++) {
                    PointData point = temp.get(i);
                    if (i >= firstMoved) {
                        // Points from firstMoved on are placed behind stoke_end on the line
                        // through stoke_end and data_point with t = -(tColumn - i + 1)/2 - 1. With
                        // tColumn 2, index 2 gets t -1.5 and index 0 gets t -2.5, so older points
                        // lie farther back. Points before firstMoved are appended unchanged.
                        float[] moved = interpolate(stoke_end, data_point, -(tColumn - i + 1) / 2.0f - 1.0f);
                        point.setX(moved[0]);
                        point.setY(moved[1]);
                    }
                    stroke.add(point);
                }
                stroke.add(stoke_end);
                temp.clear();
                // A continuing stroke queues data_point and returns; a stroke-ending one falls
                // through to the final append.
                if (!data_point.isStroke_end()) {
                    temp.add(data_point);
                    return;
                }
            } else if ((!stoke_end.isIsvirtual()) && (data_point.isIsvirtual())) {    // 上一点为有效点，当前点为虚拟点
                // Here the forward re-anchoring needs more than 3 pending points and leaves temp
                // as it is; stoke_end is appended either way and temp is then emptied.
                if (smoothCurve(temp, 1) <= 2 && pendingCount > 3) {
                    int size = temp.size();
                    mSpline = interpolate(temp.get(size - 2), temp.get(size - 1), 1.5f);
                    for (int i = 0; i < tColumn; i++) {
                        mPoint_Changed = temp.get(i);
                        float detal_x = mPoint_Changed.get_x() - mSpline[0];
                        mPoint_Changed.setX(stoke_end.get_x() + detal_x);
                        float detal_y = mPoint_Changed.get_y() - mSpline[1];
                        mPoint_Changed.setY(stoke_end.get_y() + detal_y);
                        stroke.add(mPoint_Changed);
                    }
                }
                stroke.add(stoke_end);
                temp.clear();
                // A virtual stroke end is not stored; its end flag moves to the last committed
                // point instead.
                if (data_point.isStroke_end()) {
                    float line_width_end = data_point.getlinewidth();
                    stroke.get(stroke.size() - 1).setStroke_end(true);
                    return;
                }
                temp.add(data_point);
                return;
            } else {
                // stoke_end is virtual: points keep piling up until a stroke end arrives, and a
                // virtual stroke end leaves everything pending.
                if (!data_point.isStroke_end()) {
                    temp.add(data_point);
                    return;
                }
                if (data_point.isIsvirtual()) {
                    return;
                }
                if (smoothCurve(temp, 1) <= 2 && pendingCount > 1) {
                    mSpline = interpolate(temp.get(temp.size() - 2), temp.get(temp.size() - 1), 1.5f);
                    for (int i = 0; i < tColumn; i++) {
                        mPoint_Changed = temp.get(i);
                        float detal_x = mPoint_Changed.get_x() - mSpline[0];
                        mPoint_Changed.setX(stoke_end.get_x() + detal_x);
                        float detal_y = mPoint_Changed.get_y() - mSpline[1];
                        mPoint_Changed.setY(stoke_end.get_y() + detal_y);
                        stroke.add(mPoint_Changed);
                    }
                    temp.clear();
                }
                // If the run was not committed, only temp[0] is used, placed 0.05 below data_point
                // on both axes so the stroke keeps a point just before its end.
                if (temp.size() > 0) {
                    PointData point = temp.get(0);
                    point.setX(data_point.get_x() - 0.05f);
                    point.setY(data_point.get_y() - 0.05f);
                    stroke.add(point);
                }
            }
            // Reached only when data_point ends the stroke, and in the virtual stoke_end case only
            // when data_point is non-virtual.
            stroke.add(data_point);
        }
    }

    /**
     * 输入点处理
     * 处理当前点，temp是之前来的点，stroke是之前已处理，可输出点。
     *
     * @param stroke
     * @param temp    待修改点
     * @param data_point
     */
    public void processPoint(List<PointData> stroke, List<PointData> temp, PointData data_point, int ID, StrokeCallback listener) {
        // Places points once at least two are drawn. It is the placement method that emits: when
        // data_point ends the stroke, stroke from emittedCount onward goes through filterPoints to
        // listener.onStroke with ID, and the bottom of the method resets emittedCount, temp and
        // stroke. Every path that only queues data_point returns before that reset, so the stroke
        // keeps building.
        drawnCount = stroke.size();
        pendingCount = temp.size();
        // An empty temp leaves all state unchanged.
        if (pendingCount <= 0) {
            return;
        }
        PointData stoke_end = temp.get(temp.size() - 1);
        PointData mPoint_Changed = new PointData();

        // Single pending point: a non-virtual one is committed and data_point takes its slot in
        // temp; otherwise data_point is added to temp after the virtual point has been handled.
        if (pendingCount == 1) {
            if (!stoke_end.isIsvirtual()) {
                stroke.add(stoke_end);
                temp.set(temp.size() - 1, data_point);
            } else {
                if (!(data_point.isIsvirtual())) {
                    PointData pt1 = stroke.get(stroke.size() - 1);
                    stoke_end.setX((pt1.get_x() + data_point.get_x()) / 2);
                    stoke_end.setY((pt1.get_y() + data_point.get_y()) / 2);
                    stroke.add(stoke_end);
                    temp.remove(temp.size() - 1);
                } else {
                    //角度大小过滤掉
                    PointData pt1 = stroke.get(stroke.size() - 2);
                    PointData pt2 = stroke.get(stroke.size() - 1);
                    PointData pt3 = temp.get(0);
                    // Both virtual: the pending point is committed when it continues the last
                    // drawn segment at nearly the same length (within 0.1) and turns less than 10
                    // degrees. It is also committed when it is a step under 0.1 after a segment
                    // more than five times that step plus 0.05; e.g. 1.0 then 0.08 qualifies,
                    // since 0.13 × 5 = 0.65. Otherwise it stays pending beside data_point.
                    double mAngleB = angle(pt1, pt2, pt3);
                    double mDistA = distance(pt1, pt2);
                    double distB = distance(pt2, pt3);
                    boolean mflag = (Math.abs(mDistA - distB) < 0.1);
                    boolean mflag2 = Math.abs(mAngleB) < 10;
                    if (mflag && mflag2) {
                        stroke.add(stoke_end);
                        temp.remove(temp.size() - 1);
                    } else if (mDistA > (distB + 0.05) * 5 && distB < 0.1) {
                        float inter = (float) (distB / mDistA);
                        float[] mSpline = interpolate(pt1, pt2, 1 + inter);
                        stroke.add(stoke_end);
                        temp.remove(temp.size() - 1);
                    }
                }
                temp.add(data_point);
            }

            // Only a stroke-ending data_point goes on: a non-virtual one is committed itself, a
            // virtual one moves the end flag to the last committed point, and either way the new
            // part of stroke is emitted.
            if (!data_point.isStroke_end()) {
                return;
            }
            if (!data_point.isIsvirtual()) {
                stroke.add(data_point);
                if (stroke.size() > 0) {
                    int Temp_Squace_Size = stroke.size();
                    if (Temp_Squace_Size > emittedCount) {
                        listener.onStroke(filterPoints(stroke, emittedCount, stroke.size() - 1), ID);
                    }
                }
            } else {
                stroke.get(stroke.size() - 1).setStroke_end(true);
                if (stroke.size() > 0) {
                    int Temp_Squace_Size = stroke.size();
                    if (Temp_Squace_Size > emittedCount) {
                        listener.onStroke(filterPoints(stroke, emittedCount, stroke.size() - 1), ID);
                    }
                }
            }
        } else if (pendingCount > 1) {
            // Several pending points: tColumn counts those before stoke_end, and pt0 is the last
            // drawn point that the run must connect to.
            int tColumn = pendingCount - 1;
            float[] mSpline = new float[2];
            float[] mOther_Spline = new float[2];
            PointData pt0 = stroke.get(stroke.size() - 1);
            if ((stoke_end.isIsvirtual()) || (data_point.isIsvirtual())) {
                if ((!stoke_end.isIsvirtual()) && (data_point.isIsvirtual())) {    // 上一点为有效点，当前点为虚拟点
                    // Head gap: backward extrapolation from temp[0] and temp[1] against pt0. Tail
                    // gap: the point predicted half a segment past temp[size-2] from temp[size-3],
                    // against stoke_end. If both agree within 0.25 per axis, the whole run is off
                    // by one shift, so the leading points are moved back by the mean gap and
                    // committed.
                    if (smoothCurve(temp, 1) <= 2 && pendingCount >= 3) {
                        PointData firstPoint = temp.get(0);
                        PointData secondPoint = temp.get(1);
                        mSpline = interpolate(firstPoint, secondPoint, -0.5f);
                        Logger.debug("DrawStroke", "DrawStroke AddStoke21 stoke.add200##pt1 " + firstPoint.get_x() + "  " + firstPoint.get_y() + "  " + firstPoint.getlinewidth()
                                + "  " + firstPoint.isStroke_start() + "  " + firstPoint.isIsvirtual());
                        Logger.debug("DrawStroke", "DrawStroke AddStoke21 stoke.add200##pt2 " + secondPoint.get_x() + "  " + secondPoint.get_y() + "  " + secondPoint.getlinewidth()
                                + "  " + secondPoint.isStroke_start() + "  " + secondPoint.isIsvirtual());
                        PointData mZero_Point = temp.get(temp.size() - 3);
                        PointData mOneth_Point = temp.get(temp.size() - 2);
                        float[] changePoint = interpolate(mZero_Point, mOneth_Point, 1.5f);
                        Logger.debug("DrawStroke", "DrawStroke AddStoke21 stoke.add200##pt3 " + mZero_Point.get_x() + "  " + mZero_Point.get_y() + "  " + mZero_Point.getlinewidth()
                                + "  " + mZero_Point.isStroke_start() + "  " + mZero_Point.isIsvirtual());
                        Logger.debug("DrawStroke", "DrawStroke AddStoke21 stoke.add200##pt4 " + mOneth_Point.get_x() + "  " + mOneth_Point.get_y() + "  " + mOneth_Point.getlinewidth()
                                + "  " + mOneth_Point.isStroke_start() + "  " + mOneth_Point.isIsvirtual());
                        float dx1 = mSpline[0] - pt0.get_x();
                        float dy1 = mSpline[1] - pt0.get_y();
                        float dx2 = changePoint[0] - stoke_end.get_x();
                        float dy2 = changePoint[1] - stoke_end.get_y();
                        Logger.debug("DrawStroke", "DrawStroke AddStoke21 stoke.add200##pt0 " + pt0.get_x() + "  " + pt0.get_y() + "  " + pt0.getlinewidth()
                                + "  " + pt0.isStroke_start() + "  " + pt0.isIsvirtual());
                        Logger.debug("DrawStroke", "DrawStroke AddStoke21 stoke.add200##pt " + stoke_end.get_x() + "  " + stoke_end.get_y() + "  " + stoke_end.getlinewidth()
                                + "  " + stoke_end.isStroke_start() + "  " + stoke_end.isIsvirtual());
                        Logger.debug("DrawStroke", "DrawStroke AddStoke21 stoke.add200##&& mx1= " + mSpline[0] + "  my1= " + mSpline[1] + "  mx2= " + changePoint[0]
                                + "  my2=   " + changePoint[1]);
                        Logger.debug("DrawStroke", "DrawStroke AddStoke21 stoke.add200## " + tColumn + "  " + dx1 + "  " + dy1 + "  " + dx2 + "  " + dy2);
                        float mLen_a_Line1 = Math.abs(dx1 - dx2);
                        float mLen_a_Line2 = Math.abs(dy1 - dy2);
                        if ((mLen_a_Line1 < 0.25) && (mLen_a_Line2 < 0.25)) {
                            float aDirectionX = (dx1 + dx2) / 2;   // x方向平均值
                            float aDirectionY = (dy1 + dy2) / 2;   // y方向平均值
                            for (int i = 0; i < tColumn; i++) {
                                mPoint_Changed = temp.get(i);
                                mPoint_Changed.setX(mPoint_Changed.get_x() - aDirectionX);
                                mPoint_Changed.setY(mPoint_Changed.get_y() - aDirectionY);
                                Logger.debug("DrawStroke", "DrawStroke AddStoke21 stoke.add200 " + mPoint_Changed.get_x() + "  " + mPoint_Changed.get_y() + "  " + mPoint_Changed.getlinewidth() + "  " +
                                        mPoint_Changed.isStroke_start() + "  " + mPoint_Changed.isIsvirtual());
                                stroke.add(mPoint_Changed);
                            }
                            temp.clear();
                        }
                    }
                    if (temp.size() > 0) {
                        PointData begin = stroke.get(stroke.size() - 2);
                        PointData ending = stroke.get(stroke.size() - 1);
                        interpolate(begin, ending, tColumn / 2);
                    }
                    Logger.debug("DrawStroke", "DrawStroke AddStoke21 stoke.add211 " + stoke_end.get_x() + "  " + stoke_end.get_y() + "  " + stoke_end.getlinewidth()
                            + "  " + stoke_end.isStroke_start() + "  " + stoke_end.isIsvirtual());
                    stroke.add(stoke_end);          //add the last point of this line
                    temp.clear();
                    if (!data_point.isStroke_end()) {
                        Logger.trace("DrawStroke", "DrawStroke AddStoke21 temp 233 " + data_point.get_x() + "  " + data_point.get_y() + "  " + data_point.getlinewidth()
                                + "  " + data_point.isStroke_start() + "  " + data_point.isIsvirtual());
                        temp.add(data_point);
                        return;
                    }
                    float line_width_end = data_point.getlinewidth();
                    // A virtual end point is not stored; stoke_end, now the last committed point,
                    // takes the end flag before the emit.
                    stroke.get(stroke.size() - 1).setStroke_end(true);  // 笔段完成
                    Logger.debug("DrawStroke", "DrawStroke AddStoke21 stoke.add222 " + data_point.get_x() + "  " + data_point.get_y() + "  " + data_point.getlinewidth()
                            + "  " + data_point.isStroke_start() + "  " + data_point.isIsvirtual());
                    if (stroke.size() > 0) {
                        int Temp_Squace_Size = stroke.size();
                        if (Temp_Squace_Size > emittedCount) {
                            listener.onStroke(filterPoints(stroke, emittedCount, stroke.size() - 1), ID);
                        }
                    }
                } else {
                    // stoke_end is virtual: data_point is queued until a stroke end arrives.
                    if (!data_point.isStroke_end()) {
                        Logger.trace("DrawStroke", "DrawStroke AddStoke21 temp 288 " + data_point.get_x() + "  " + data_point.get_y() + "  " + data_point.getlinewidth()
                                + "  " + data_point.isStroke_start() + "  " + data_point.isStroke_end() + "  " + data_point.isIsvirtual());
                        temp.add(data_point);
                        return;
                    }
                    if (!(data_point.isIsvirtual())) {
                        // Non-virtual end: a smooth run of more than 3 points is translated so
                        // that the point extrapolated before temp[0] maps onto stoke_end, then
                        // committed; data_point follows as the final point.
                        if (smoothCurve(temp, 0) <= 2 && pendingCount > 3) {
                            mSpline = interpolate(temp.get(0), temp.get(1), -0.5f);  //计算第一个点，作起点;
                            for (int i = 0; i < tColumn; i++) {
                                PointData mend_point = temp.get(i);
                                float detal_x = mend_point.get_x() - mSpline[0];
                                mend_point.setX(stoke_end.get_x() + detal_x);
                                float detal_y = mend_point.get_y() - mSpline[1];
                                mend_point.setY(stoke_end.get_y() + detal_y);
                                Logger.debug("DrawStroke", "DrawStroke AddStoke21 stoke.add244 " + mend_point.get_x() + "  " + mend_point.get_y() + "  " + mend_point.getlinewidth()
                                        + "  " + mend_point.isStroke_start() + "  " + mend_point.isIsvirtual());
                                stroke.add(mend_point);
                            }
                            temp.clear();
                        }
                        if (temp.size() > 0) {
                            interpolate(stoke_end, data_point, tColumn / 2);
                        }
                        Logger.debug("DrawStroke", "DrawStroke AddStoke21 stoke.add255 " + data_point.get_x() + "  " + data_point.get_y() + "  " + data_point.getlinewidth()
                                + "  " + data_point.isStroke_start() + "  " + data_point.isStroke_end() + "  " + data_point.isIsvirtual());
                        stroke.add(data_point);     // 第二点处理完成
                    } else {
                        PointData pt1 = stroke.get(stroke.size() - 2);
                        PointData pt2 = stroke.get(stroke.size() - 1);
                        // Virtual end: firsttemp extends the last drawn segment pt1→pt2 by half
                        // its length. Each leading point is rewritten from its own position plus
                        // the gap between firsttemp and temp[0] as temp[0] stands at that moment,
                        // then committed.
                        if (smoothCurve(temp, 1) <= 2 && pendingCount >= 3) {
                            float[] firsttemp = interpolate(pt1, pt2, 1.5f);
                            PointData mPointsAll = temp.get(0);
                            Logger.debug("DrawStroke", "DrawStroke AddStoke21 stoke.add266 " + mPointsAll.get_x() + "  " + mPointsAll.get_y() + "  " + mPointsAll.getlinewidth()
                                    + "  " + mPointsAll.isStroke_start() + "  " + mPointsAll.isStroke_end() + "  " + mPointsAll.isIsvirtual());
                            for (int i = 0; i < tColumn; i++) {
                                PointData mPointAll = temp.get(i);
                                mPointAll.setX(mPointAll.get_x() + firsttemp[0] - mPointsAll.get_x());
                                mPointAll.setY(mPointAll.get_y() + firsttemp[1] - mPointsAll.get_y());
                                stroke.add(mPointAll);         //temp中的点入stoke队列;
                            }
                            temp.clear();
                        }
                        if (temp.size() > 0) {
                            for (int i = 0; i < tColumn; i++) {
                                PointData mPointAll = temp.get(i);
                                // Integer division makes t move in whole segments: indices 0–5 get
                                // t 1 and land on data_point, and indices 6–11 get t 2, one
                                // stoke_end→data_point segment beyond it.
                                int t = i / 6 + 1;
                                float[] firstAll1 = interpolate(stoke_end, data_point, t);
                                mPointAll.setX(firstAll1[0]);
                                mPointAll.setY(firstAll1[1]);
                                Logger.debug("DrawStroke", "DrawStroke AddStoke21 stoke.add277 " + mPointAll.get_x() + "  " + mPointAll.get_y() + "  " + mPointAll.getlinewidth()
                                        + "  " + mPointAll.isStroke_start() + "  " + mPointAll.isStroke_end() + "  " + mPointAll.isIsvirtual());
                                stroke.add(mPointAll);
                            }
                        }
                    }
                    // Whichever end case ran, temp is emptied and the new part of stroke is
                    // emitted.
                    temp.clear();
                    if (stroke.size() > 0) {
                        int Temp_Squace_Size = stroke.size();
                        if (Temp_Squace_Size > emittedCount) {
                            listener.onStroke(filterPoints(stroke, emittedCount, stroke.size() - 1), ID);
                        }
                    }
                }
            } else {     //待处理点与输入点均为有效点
                // Both non-virtual. mx1/my1 is 1.5 times the first pending step temp[0]→temp[1].
                // mx2/my2 is the offset from temp[size-2] to the point half a step before temp[0].
                // mFirst_Spline and mLast_Spline apply these offsets to the last and first pending
                // points, and their turns and distances choose which offset, if any, shifts the
                // leading points.
                if (smoothCurve(temp, 1) <= 2 && pendingCount >= 2) {
                    PointData mend_point = temp.get(0);
                    PointData mend_2_point = temp.get(1);
                    mSpline = interpolate(mend_point, mend_2_point, 1.5f);
                    mOther_Spline = interpolate(mend_point, mend_2_point, -0.5f);
                    float mx1 = mSpline[0] - temp.get(0).get_x();
                    float my1 = mSpline[1] - temp.get(0).get_y();
                    float mx2 = mOther_Spline[0] - temp.get(temp.size() - 2).get_x();
                    float my2 = mOther_Spline[1] - temp.get(temp.size() - 2).get_y();
                    PointData mFirst_Spline = new PointData();
                    PointData mLast_Spline = new PointData();
                    mFirst_Spline.setX(temp.get(temp.size() - 1).get_x() + mx1);
                    mFirst_Spline.setY(temp.get(temp.size() - 1).get_y() + my1);
                    mLast_Spline.setX(temp.get(0).get_x() + mx2);
                    mLast_Spline.setY(temp.get(0).get_y() + my2);

                    double mAngle_Max_b_Line = angle(mend_point, mend_2_point, mLast_Spline);
                    double mAngle_Max_a_Line = angle(mFirst_Spline, stoke_end, data_point);
                    double mLen_b_Line = distance(mend_2_point, mLast_Spline);
                    double mLen_a_Line = distance(stoke_end, mFirst_Spline);
                    float mLen_a_Line1 = Math.abs(mx1 - mx2);
                    float mLen_a_Line2 = Math.abs(my1 - my2);
                    // When the two offsets nearly agree (summed absolute differences under 0.5),
                    // their mean is added. Otherwise the offset whose test point turns less, and
                    // under 10 degrees, is used, but only when both test distances are under 1.2.
                    // If no case matches, temp is left for the fallback below.
                    if ((mLen_a_Line1 + mLen_a_Line2) < 0.5) {
                        float aDirectionX = (mx1 + mx2) / 2;   // x方向平均值
                        float aDirectionY = (my1 + my2) / 2;   // y方向平均值
                        for (int i = 0; i < tColumn; i++) {
                            PointData PointsAll = temp.get(i);
                            PointsAll.setX(PointsAll.get_x() + aDirectionX);
                            PointsAll.setY(PointsAll.get_y() + aDirectionY);
                            stroke.add(PointsAll);
                        }
                        temp.clear();
                    } else if ((Math.abs(mAngle_Max_b_Line) < Math.abs(mAngle_Max_a_Line)) && (Math.abs(mAngle_Max_b_Line) < 10) && mLen_b_Line < 1.2 && mLen_a_Line < 1.2) {
                        for (int i = 0; i < tColumn; i++) {
                            PointData PointsAll = temp.get(i);
                            PointsAll.setX((PointsAll.get_x() + mx2));
                            PointsAll.setY((PointsAll.get_y() + my2));
                            stroke.add(PointsAll);
                        }
                        temp.clear();
                    } else if ((Math.abs(mAngle_Max_a_Line) < Math.abs(mAngle_Max_b_Line)) && (Math.abs(mAngle_Max_a_Line) < 10) && mLen_b_Line < 1.2 && mLen_a_Line < 1.2) {
                        for (int i = 0; i < tColumn; i++) {
                            PointData PointsAll = temp.get(i);
                            PointsAll.setX((PointsAll.get_x() + mx1));
                            PointsAll.setY((PointsAll.get_y() + my1));
                            stroke.add(PointsAll);
                        }
                        temp.clear();
                    }
                }
                // Fallback for an uncommitted run: a1 and a2 are the turns at the last drawn point
                // and at stoke_end, and a3 and a4 are the chord turns. When a1 and a2 bend the
                // same way, a3 and a4 share a sign and exceed 10 degrees, and |a1 + a2| stays
                // under 155, the leading points are not appended. Otherwise they are spaced evenly
                // from the last drawn point toward stoke_end.
                if (temp.size() > 0) {
                    PointData first = stroke.get(stroke.size() - 2);
                    PointData second = stroke.get(stroke.size() - 1);
                    double a1 = angle(first, second, stoke_end);
                    double a2 = angle(second, stoke_end, data_point);
                    double a3 = angle(first, second, data_point);
                    double a4 = angle(first, stoke_end, data_point);
                    if (((a1 >= 0 && a2 >= 0) || (a1 <= 0 && a2 <= 0)) && (a3 * a4 > 0) && (Math.abs(a3) > 10) && (Math.abs(a4) > 10) && Math.abs(a1 + a2) < 155) {
                        float[] pt4 = intersect(first, second, stoke_end, data_point);
                    } else {
                        //待处理点等分连线处理
                        for (int i = 0; i < tColumn; i++) {
                            PointData poi = temp.get(i);
                            // t = i/(tColumn+1): with tColumn 4 the points sit at 0, 0.2, 0.4 and
                            // 0.6 of the way, the first on the last drawn point, and stoke_end is
                            // appended right after.
                            float t = (float) i / (tColumn + 1);
                            float[] pt3 = interpolate(second, stoke_end, t);
                            poi.setX(pt3[0]);
                            poi.setY(pt3[1]);
                            stroke.add(poi);
                        }
                    }
                }
                Logger.debug("DrawStroke", "DrawStroke AddStoke21 stoke.add177 " + stoke_end.get_x() + "  " + stoke_end.get_y() + "  " + stoke_end.getlinewidth()
                        + "  " + stoke_end.isStroke_start() + "  " + stoke_end.isIsvirtual());
                stroke.add(stoke_end);          //add the last point of this line
                temp.clear();
                if (!data_point.isStroke_end()) {
                    Logger.trace("DrawStroke", "DrawStroke AddStoke21 temp 199 " + data_point.get_x() + "  " + data_point.get_y() + "  " + data_point.getlinewidth()
                            + "  " + data_point.isStroke_start() + "  " + data_point.isIsvirtual());
                    temp.add(data_point);
                    return;
                }
                Logger.debug("DrawStroke", "DrawStroke AddStoke21 stoke.add188 " + data_point.get_x() + "  " + data_point.get_y() + "  " + data_point.getlinewidth()
                        + "  " + data_point.isStroke_start() + "  " + data_point.isStroke_end() + "  " + data_point.isIsvirtual());
                // A non-virtual stroke end is committed as the stroke's final point before the
                // emit.
                stroke.add(data_point);
                if (stroke.size() > 0) {
                    int Temp_Squace_Size = stroke.size();
                    if (Temp_Squace_Size > emittedCount) {
                        listener.onStroke(filterPoints(stroke, emittedCount, stroke.size() - 1), ID);
                    }
                }
            }
        }
        // Reached only after a stroke-end point, once the stroke has been emitted, so the emit
        // index and both lists start over for the next stroke.
        emittedCount = 0;
        temp.clear();
        stroke.clear();
    }

    /**
     * Euclidean distance in the points' own coordinate units; e.g. (0,0) and (3,4) give 5.
     */
    public double distance(PointData pointa, PointData pointb) {
        float x1 = pointa.get_x();
        float y1 = pointa.get_y();
        float x2 = pointb.get_x();
        float y2 = pointb.get_y();
        return Math.sqrt(((x2 - x1) * (x2 - x1) + (y2 - y1) * (y2 - y1)));
    }

    /**
     * Signed turn in degrees from direction A→B to direction B→C, from -180 to 180: the atan2 of
     * the cross and dot products, negated. Going straight on gives 0 and a reversal gives ±180; A
     * (0,0), B (1,0), C (1,1) gives -90. Callers compare its absolute value with degree thresholds
     * and use the sign for bend direction.
     */
    public double angle(PointData pointA, PointData pointB, PointData pointC) {
        float x1 = pointA.get_x();
        float y1 = pointA.get_y();
        float x2 = pointB.get_x();
        float y2 = pointB.get_y();
        float x3 = pointC.get_x();
        float y3 = pointC.get_y();
        float x1_in2 = x2 - x1;
        float x2_in2 = x3 - x2;
        float y1_in2 = y2 - y1;
        float y2_in2 = y3 - y2;
        return Math.atan2(x1_in2 * y2_in2 - x2_in2 * y1_in2, x1_in2 * x2_in2 + y1_in2 * y2_in2) * -1 * 180 / Math.PI;
    }

    /**
     * 平滑待处理点：去除跳变点和尖角，返回剩余不规则程度的计数
     *
     * @param temp         接收到的线段坐标集合
     * @param mPoint_Index 末尾不参与处理的点数
     * @return 不规则程度计数，点数不超过2时为1
     */
    public int smoothCurve(List<PointData> temp, int mPoint_Index) {
        // mPoint_Index shortens the scan range of every pass by that many trailing points; callers
        // pass 1 or 0. temp is rewritten in place by three passes (jump removal, single-point
        // moves and four-point corner fixes) and then scored, and every caller treats a score of 2
        // or less as smooth.
        Logger.debug("DrawStroke", "DrawStroke##  getSmoothCurve " + temp.size() + "  " + mPoint_Index);
        // Two points or fewer have no interior point to judge, so they score 1, which every caller
        // accepts.
        if (temp.size() <= 2) {
            return 1;
        }
        // 去除跳变点：中间线段远长于两侧线段时，把后面的点整体移回
        if (temp.size() >= 4) {
            // Four-point window i-1..i+2 with segment lengths a1, a2, a3 and turns a4, a5. A
            // middle segment longer than ten times a1 + a3 + 0.5, with combined turn under 100,
            // counts as a jump; e.g. a1 = a3 = 0.1 needs a2 over 7. The offset pt − mpt1 is then
            // subtracted from every point from i+1 to the end of the scan range.
            for (int i = 1; i < temp.size() - 1 - mPoint_Index; i++) {
                if ((i + 2) >= temp.size()) break;
                PointData mpt0 = temp.get(i - 1);
                PointData mpt = temp.get(i);
                PointData mpt1 = temp.get(i + 1);
                PointData mpt2 = temp.get(i + 2);
                double a1 = distance(mpt0, mpt);
                double a2 = distance(mpt, mpt1);
                double a3 = distance(mpt1, mpt2);
                double a4 = angle(mpt0, mpt, mpt1);
                double a5 = angle(mpt, mpt1, mpt2);
                if ((Math.abs(a5 + a4) < 100) && (a2 > (a1 + a3 + 0.5) * 10)) {
                    float[] pt = interpolate(mpt0, mpt, (float) ((a1 + a3) / 2.0 / a2));
                    float dx1 = pt[0] - mpt1.get_x();
                    float dy1 = pt[1] - mpt1.get_y();
                    for (int k = i + 1; k < temp.size() - mPoint_Index; k++) {
                        PointData mstick = temp.get(k);
                        mstick.setX(mstick.get_x() - dx1);
                        mstick.setY(mstick.get_y() - dy1);
                    }
                } else if (a3 > (a1 + a2 + 0.5) * 10) {
                    float[] pt = interpolate(mpt0, mpt, 2);
                    float dx1 = pt[0] - mpt1.get_x();
                    float dy1 = pt[1] - mpt1.get_y();
                    for (int k = i + 2; k < temp.size() - mPoint_Index; k++) {
                        PointData mstick = temp.get(k);
                        mstick.setX(mstick.get_x() - dx1);
                        mstick.setY(mstick.get_y() - dy1);
                    }
                }
            }
        }
        //阈值处理
        if (temp.size() >= 3) {
            // temp changes in place, so each window already sees the neighbour moved in the
            // previous iteration; a matching middle point goes to its neighbours' midpoint, e.g.
            // neighbours (0,0) and (2,0) put it at (1,0).
            for (int i = 1; i < temp.size() - mPoint_Index; i++) {
                if ((i + 1) >= temp.size()) break;
                PointData mPoint_0 = temp.get(i - 1);
                PointData mPoint = temp.get(i);
                PointData mPoint_1 = temp.get(i + 1);
                double mDist_a_Line = distance(mPoint_0, mPoint);
                double mDist_b_Line = distance(mPoint, mPoint_1);
                double mDist_c_Line = distance(mPoint_0, mPoint_1);
                double mANgle_uniq = angle(mPoint_0, mPoint, mPoint_1);
                //thresh1:两线段距离均很小且角度在40到90度之间
                //thresh2:两线段均远长于首尾连线且角度大于80度
                //满足时把中间点移到前后两点的中点

                if ((mDist_a_Line < 0.05 && mDist_b_Line < 0.05 && Math.abs(mANgle_uniq) > 40) && Math.abs(mANgle_uniq) <= 90
                        || ((mDist_a_Line > (mDist_c_Line + 0.1) * 2.5) && (mDist_b_Line > (mDist_c_Line + 0.1) * 2.5) && Math.abs(mANgle_uniq) > 80)) {
                    float mx = temp.get(i - 1).get_x();
                    mPoint.setX((temp.get(i + 1).get_x() + mx) / 2);
                    float my = temp.get(i - 1).get_y();
                    mPoint.setY((temp.get(i + 1).get_y() + my) / 2);
                    temp.get(i).setX(mPoint.get_x());
                    temp.get(i).setY(mPoint.get_y());
                }
            }
        }
        //4个点去除突变点（锐角）
        if (temp.size() >= 4) {
            // Window p0, B0, B1, p1 at indices i-2..i+1. Every distance and turn is measured
            // before this window changes anything, and the corner cases run only when the outer
            // chord p0→p1 is under 10.
            for (int i = 2; i < temp.size() - mPoint_Index; i++) {
                if ((i + 1) >= temp.size()) break;
                PointData mPoint_0 = temp.get(i - 2);
                PointData mPoint_Beizer0 = temp.get(i - 1);
                PointData mPoint_Beizer1 = temp.get(i);
                PointData mPoint_1 = temp.get(i + 1);
                double mDist_a_Line = distance(mPoint_0, mPoint_Beizer0);
                double mDist_b_Line = distance(mPoint_Beizer0, mPoint_Beizer1);
                double mDist_c_Line = distance(mPoint_Beizer1, mPoint_1);
                double mDist_d_Line = distance(mPoint_Beizer0, mPoint_1);
                double mDist_e_Line = distance(mPoint_0, mPoint_Beizer1);
                double mDist_f_Line = distance(mPoint_0, mPoint_1);

                double mANgle_uniq_Max = angle(mPoint_0, mPoint_Beizer0, mPoint_Beizer1);
                double mANgle_uniq_Max_1 = angle(mPoint_Beizer0, mPoint_Beizer1, mPoint_1);
                double mANgle_uniq_Min = angle(mPoint_0, mPoint_Beizer0, mPoint_1);
                double mANgle_uniq_Min_1 = angle(mPoint_0, mPoint_Beizer1, mPoint_1);

                if (mDist_f_Line < 10) {
                    boolean smoothed = true;
                    // A short middle segment between long outer ones, with both chord turns under
                    // 30 and both inner turns over 30, is an S-bend when the chord turns differ in
                    // sign; then B0 moves to 0.6 along p0→B0 and B1 to 0.4 along B1→p1.
                    if (mDist_a_Line + mDist_c_Line > 5.5 * mDist_b_Line && (Math.abs(mANgle_uniq_Min) < 30) && (Math.abs(mANgle_uniq_Min_1) < 30)
                            && (Math.abs(mANgle_uniq_Max) > 30) && (Math.abs(mANgle_uniq_Max_1) > 30)) {
                        // 异号上下点移位，曲线拟合
                        if ((mANgle_uniq_Min * mANgle_uniq_Min_1) < 0) {
                            float[] Direction = interpolate(mPoint_0, mPoint_Beizer0, 0.6f);
                            float[] Direction1 = interpolate(mPoint_Beizer1, mPoint_1, 0.4f);
                            mPoint_Beizer0.setX(Direction[0]);
                            mPoint_Beizer0.setY(Direction[1]);
                            mPoint_Beizer1.setX(Direction1[0]);
                            mPoint_Beizer1.setY(Direction1[1]);
                        }
                    } else if (mDist_a_Line + mDist_b_Line + mDist_c_Line < 0.2 && mDist_a_Line < 0.1 && mDist_b_Line < 0.1
                            && mDist_c_Line < 0.1 && mDist_f_Line < 0.1) {
                        // Very short segments (total under 0.2, each one and the chord under 0.1)
                        // are replaced by even thirds of p0→p1; e.g. p0 (0,0) and p1 (0.09,0) give
                        // (0.03,0) and (0.06,0).
                        float[] Direction = interpolate(mPoint_0, mPoint_1, 0.33333334f);
                        float[] Direction1 = interpolate(mPoint_0, mPoint_1, 0.6666667f);
                        mPoint_Beizer0.setX(Direction[0]);
                        mPoint_Beizer0.setY(Direction[1]);
                        mPoint_Beizer1.setX(Direction1[0]);
                        mPoint_Beizer1.setY(Direction1[1]);
                    } else if ((mDist_d_Line < 0.5) && (Math.abs(mANgle_uniq_Max) > 80) && (Math.abs(mANgle_uniq_Max_1) > 80)) {
                        // A near fold, with B0 within 0.5 of p1 and both inner turns over 80
                        // degrees, is straightened onto the same thirds.
                        float[] Direction = interpolate(mPoint_0, mPoint_1, 0.33333334f);
                        float[] Direction1 = interpolate(mPoint_0, mPoint_1, 0.6666667f);
                        mPoint_Beizer0.setX(Direction[0]);
                        mPoint_Beizer0.setY(Direction[1]);
                        mPoint_Beizer1.setX(Direction1[0]);
                        mPoint_Beizer1.setY(Direction1[1]);
                    } else if (mDist_b_Line > 0.1 && mDist_c_Line > 0.1 && Math.abs(mANgle_uniq_Max + mANgle_uniq_Max_1) < 40
                            && Math.abs(mANgle_uniq_Max) + Math.abs(mANgle_uniq_Max_1) > 200) {
                        // A zigzag whose inner turns are large (absolute sum over 200) but nearly
                        // cancel (sum under 40), e.g. +110 and -100, is straightened onto the same
                        // thirds.
                        float[] Direction = interpolate(mPoint_0, mPoint_1, 0.33333334f);
                        float[] Direction1 = interpolate(mPoint_0, mPoint_1, 0.6666667f);
                        mPoint_Beizer0.setX(Direction[0]);
                        mPoint_Beizer0.setY(Direction[1]);
                        mPoint_Beizer1.setX(Direction1[0]);
                        mPoint_Beizer1.setY(Direction1[1]);
                    } else {
                        smoothed = false;
                    }
                    if (smoothed) {
                        temp.get(i - 1).setX(mPoint_Beizer0.get_x());
                        temp.get(i - 1).setY(mPoint_Beizer0.get_y());
                        temp.get(i).setX(mPoint_Beizer1.get_x());
                        temp.get(i).setY(mPoint_Beizer1.get_y());
                    }
                }

                // At i == 3 the window starts at temp[1]: when B0 turns sharply (over 40) and B1
                // goes nearly straight (under 20), temp[1] moves to half a segment before B0 along
                // B1→B0, and the set keeps the same object in its slot.
                if (i == 3 && mDist_a_Line > 0.02 && mDist_b_Line > 0.1 && mDist_c_Line > 0.1 && Math.abs(mANgle_uniq_Max) > 40 && Math.abs(mANgle_uniq_Max_1) < 20) {
                    float[] Directon = interpolate(mPoint_Beizer0, mPoint_Beizer1, -0.5f);
                    mPoint_0.setX(Directon[0]);
                    mPoint_0.setY(Directon[1]);
                    temp.set(i - 2, mPoint_0);
                }
                // In the last window of the scan range, the mirror case moves p1 half a segment
                // past B1 along B0→B1. With mPoint_Index 1 this p1 is the final point of temp, so
                // that point can also move.
                if (i == temp.size() - 1 - mPoint_Index && mDist_a_Line > 0.1 && mDist_b_Line > 0.1 && mDist_c_Line > 0.02
                        && Math.abs(mANgle_uniq_Max_1) > 40 && Math.abs(mANgle_uniq_Max) < 20) {
                    float[] Directon = interpolate(mPoint_Beizer0, mPoint_Beizer1, 1.5f);
                    mPoint_1.setX(Directon[0]);
                    mPoint_1.setY(Directon[1]);
                    temp.set(i + 1, mPoint_1);
                }
            }
        }

        // 统计剩余的尖角和长短不均的线段
        int i_max_cover = 0;
        // Score: each interior point turning 40 degrees or more adds 1 when its two segments total
        // over 1, and 1 more when one segment (each plus 0.05) is over twice the other. A point
        // not caught by that ratio test adds 3 when its incoming segment exceeds 20. E.g. a
        // 50-degree turn between 0.95 and 0.3 adds 2.
        if (temp.size() >= 3) {
            for (int i = 1; i < temp.size() - 1 - mPoint_Index; i++) {
                if ((i + 1) >= temp.size()) break;
                PointData mPoint_0 = temp.get(i - 1);
                PointData mPoint = temp.get(i);
                PointData mPoint_1 = temp.get(i + 1);
                double mDist_a_Line = distance(mPoint_0, mPoint);
                double mDist_b_Line = distance(mPoint, mPoint_1);
                double mANgle_uniq = angle(mPoint_0, mPoint, mPoint_1);
                if (Math.abs(mANgle_uniq) >= 40 && mDist_a_Line + mDist_b_Line > 1) {
                    i_max_cover++;
                }
                if (Math.abs(mANgle_uniq) >= 40) {
                    double mDist_a = mDist_a_Line + 0.05;
                    double mDist_b = mDist_b_Line + 0.05;
                    if (mDist_a > mDist_b * 2 || mDist_b > mDist_a * 2) {
                        i_max_cover++;
                        continue;
                    }
                }
                if (Math.abs(mANgle_uniq) >= 40) {
                    double mDist_a = mDist_a_Line + 0.05;
                    double mDist_b = mDist_b_Line + 0.05;
                    if (mDist_a > mDist_b * 5 || mDist_b > mDist_a * 5) {
                        i_max_cover += 2;
                        continue;
                    }
                }
                if (mDist_a_Line > 20) {
                    i_max_cover += 3;
                }
            }
        }
        return i_max_cover;
    }

    /**
     * 取出nFromIndex到nEndIndex之间可输出的点，跳过坐标为负的点，
     * 在笔段结束处丢弃共线的末尾点并插入结束标记点
     *
     * @param list
     * @return
     */
    public List<PointData> filterPoints(List<PointData> list, int nFromIndex, int nEndIndex) {
        // Builds a new output list from list[nFromIndex..nEndIndex] for the callback and sets
        // start and end flags on the source points as it goes. Points with a negative coordinate
        // are dropped. Markers are new PointData objects built with zero numeric arguments plus
        // the current point's paper type, page id and time stamp.
        List<PointData> list_ful = new ArrayList<>();
        // Stops at the list end or at nEndIndex, whichever comes first, so an nEndIndex past the
        // list just ends the scan at the list end.
        for (int i = 0; i + nFromIndex < list.size() && i + nFromIndex < nEndIndex + 1; i++) {
            PointData current = list.get(i + nFromIndex);
            //删除非法点(左上角)
            if ((current.get_x() < 0) || (current.get_y() < 0)) {
                continue;
            }
            // Non-end points: right after a kept stroke end, or when already flagged, the point is
            // flagged as a stroke start. Otherwise it becomes a start only after a jump of more
            // than 50 on either axis from lastX/lastY, which also inserts a marker before it; e.g.
            // (10,10) to (70,12), since 60² = 3600 > 2500.
            if (!current.isStroke_end()) {
                if (!afterStrokeEnd && !current.isStroke_start()) {
                    if (lastX > 0 && lastY > 0 && ((current.get_x() - lastX) * (current.get_x() - lastX) > 2500 ||
                            (current.get_y() - lastY) * (current.get_y() - lastY) > 2500)) {
                        list_ful.add(new PointData(current.getPaper_type(), current.getPage_id(), 0, 0, 0, false, current.getTime_stamp(), true, false));
                        current.setStroke_start(true);
                    }
                } else {
                    current.setStroke_start(true);
                }
                afterStrokeEnd = false;
                list_ful.add(current);
                lastX = current.get_x();
                lastY = current.get_y();
            } else {
                // Stroke-end point: the filter level sets how many preceding source points are
                // checked for collinear triples. A match removes up to three of the latest output
                // entries and replaces this end point with a marker; with no match, a line width
                // under 0.005 drops the end point entirely.
                int index = i + nFromIndex;
                Logger.debug("DrawStroke", "DrawStroke printPoint " + list.size() + "  " + nFromIndex + "  " + index + "  " + list_ful.size());
                // strokeEndFilterLevel is a static setting. Levels 4 to 1 look back 5 to 2 source
                // points, and any other level, or too little history, falls through to keeping the
                // end point.
                int filterLevel = BluetoothLEService.strokeEndFilterLevel;
                PointData last = null;
                boolean skipPoint = false;
                if (filterLevel == 4 && index - 5 >= 0) {
                    float mpt0_4_x = current.get_x();
                    float mpt0_4_y = current.get_y();
                    float mpt0_3_x = list.get(index - 1).get_x();
                    float mpt0_3_y = list.get(index - 1).get_y();
                    float mpt0_2_x = list.get(index - 2).get_x();
                    float mpt0_2_y = list.get(index - 2).get_y();
                    float mpt0_1_x = list.get(index - 3).get_x();
                    float mpt0_1_y = list.get(index - 3).get_y();
                    float mpt0_0_x = list.get(index - 4).get_x();
                    float mpt0_0_y = list.get(index - 4).get_y();
                    float mpt0_5_x = list.get(index - 5).get_x();
                    float mpt0_5_y = list.get(index - 5).get_y();
                    // Level 4 tests the triple farthest back first: if list[index-3],
                    // list[index-4] and list[index-5] are collinear and at least three entries
                    // were output, the last three entries are removed. Each later test looks one
                    // point nearer and removes one fewer, and the nearest, ending at this point,
                    // removes none.
                    if (GeometryUtils.isCollinear(mpt0_1_x, mpt0_1_y, mpt0_0_x, mpt0_0_y, mpt0_5_x, mpt0_5_y) && list_ful.size() >= 3) {
                        Logger.debug("DrawStroke", "DrawStroke printPoint  丢  4 ");
                        list_ful.remove(list_ful.size() - 1);
                        list_ful.remove(list_ful.size() - 1);
                        list_ful.remove(list_ful.size() - 1);
                        last = new PointData(current.getPaper_type(), current.getPage_id(), 0, 0, 0, false, current.getTime_stamp(), true, false);
                    } else if (GeometryUtils.isCollinear(mpt0_2_x, mpt0_2_y, mpt0_1_x, mpt0_1_y, mpt0_0_x, mpt0_0_y) && list_ful.size() >= 2) {
                        Logger.debug("DrawStroke", "DrawStroke printPoint  丢  3 ");
                        list_ful.remove(list_ful.size() - 1);
                        list_ful.remove(list_ful.size() - 1);
                        last = new PointData(current.getPaper_type(), current.getPage_id(), 0, 0, 0, false, current.getTime_stamp(), true, false);
                    } else if (GeometryUtils.isCollinear(mpt0_3_x, mpt0_3_y, mpt0_2_x, mpt0_2_y, mpt0_1_x, mpt0_1_y) && list_ful.size() >= 1) {
                        Logger.debug("DrawStroke", "DrawStroke printPoint  丢  2 ");
                        list_ful.remove(list_ful.size() - 1);
                        last = new PointData(current.getPaper_type(), current.getPage_id(), 0, 0, 0, false, current.getTime_stamp(), true, false);
                    } else if (GeometryUtils.isCollinear(mpt0_4_x, mpt0_4_y, mpt0_3_x, mpt0_3_y, mpt0_2_x, mpt0_2_y)) {
                        Logger.debug("DrawStroke", "DrawStroke printPoint  丢  1");
                        last = new PointData(current.getPaper_type(), current.getPage_id(), 0, 0, 0, false, current.getTime_stamp(), true, false);
                    } else if (current.getlinewidth() < 0.005) {
                        skipPoint = true;
                    }
                } else if (filterLevel == 3 && index - 4 >= 0) {
                    float mpt0_4_x = current.get_x();
                    float mpt0_4_y = current.get_y();
                    float mpt0_3_x = list.get(index - 1).get_x();
                    float mpt0_3_y = list.get(index - 1).get_y();
                    float mpt0_2_x = list.get(index - 2).get_x();
                    float mpt0_2_y = list.get(index - 2).get_y();
                    float mpt0_1_x = list.get(index - 3).get_x();
                    float mpt0_1_y = list.get(index - 3).get_y();
                    float mpt0_0_x = list.get(index - 4).get_x();
                    float mpt0_0_y = list.get(index - 4).get_y();
                    if (GeometryUtils.isCollinear(mpt0_2_x, mpt0_2_y, mpt0_1_x, mpt0_1_y, mpt0_0_x, mpt0_0_y) && list_ful.size() >= 2) {
                        Logger.debug("DrawStroke", "DrawStroke printPoint  丢  3 ");
                        list_ful.remove(list_ful.size() - 1);
                        list_ful.remove(list_ful.size() - 1);
                        last = new PointData(current.getPaper_type(), current.getPage_id(), 0, 0, 0, false, current.getTime_stamp(), true, false);
                    } else if (GeometryUtils.isCollinear(mpt0_3_x, mpt0_3_y, mpt0_2_x, mpt0_2_y, mpt0_1_x, mpt0_1_y) && list_ful.size() >= 1) {
                        Logger.debug("DrawStroke", "DrawStroke printPoint  丢  2 ");
                        list_ful.remove(list_ful.size() - 1);
                        last = new PointData(current.getPaper_type(), current.getPage_id(), 0, 0, 0, false, current.getTime_stamp(), true, false);
                    } else if (GeometryUtils.isCollinear(mpt0_4_x, mpt0_4_y, mpt0_3_x, mpt0_3_y, mpt0_2_x, mpt0_2_y)) {
                        Logger.debug("DrawStroke", "DrawStroke printPoint  丢  1 ");
                        last = new PointData(current.getPaper_type(), current.getPage_id(), 0, 0, 0, false, current.getTime_stamp(), true, false);
                    } else if (current.getlinewidth() < 0.005) {
                        skipPoint = true;
                    }
                } else if (filterLevel == 2 && index - 3 >= 0) {
                    float mpt0_4_x = current.get_x();
                    float mpt0_4_y = current.get_y();
                    float mpt0_3_x = list.get(index - 1).get_x();
                    float mpt0_3_y = list.get(index - 1).get_y();
                    float mpt0_2_x = list.get(index - 2).get_x();
                    float mpt0_2_y = list.get(index - 2).get_y();
                    float mpt0_1_x = list.get(index - 3).get_x();
                    float mpt0_1_y = list.get(index - 3).get_y();
                    if (GeometryUtils.isCollinear(mpt0_3_x, mpt0_3_y, mpt0_2_x, mpt0_2_y, mpt0_1_x, mpt0_1_y) && list_ful.size() >= 1) {
                        Logger.debug("DrawStroke", "DrawStroke printPoint  丢  2 ");
                        list_ful.remove(list_ful.size() - 1);
                        last = new PointData(current.getPaper_type(), current.getPage_id(), 0, 0, 0, false, current.getTime_stamp(), true, false);
                    } else if (GeometryUtils.isCollinear(mpt0_4_x, mpt0_4_y, mpt0_3_x, mpt0_3_y, mpt0_2_x, mpt0_2_y)) {
                        Logger.debug("DrawStroke", "DrawStroke printPoint  丢  1 ");
                        last = new PointData(current.getPaper_type(), current.getPage_id(), 0, 0, 0, false, current.getTime_stamp(), true, false);
                    } else if (current.getlinewidth() < 0.005) {
                        skipPoint = true;
                    }
                } else if (filterLevel == 1 && index - 2 >= 0) {
                    float mpt0_4_x = current.get_x();
                    float mpt0_4_y = current.get_y();
                    float mpt0_3_x = list.get(index - 1).get_x();
                    float mpt0_3_y = list.get(index - 1).get_y();
                    float mpt0_2_x = list.get(index - 2).get_x();
                    float mpt0_2_y = list.get(index - 2).get_y();
                    if (GeometryUtils.isCollinear(mpt0_4_x, mpt0_4_y, mpt0_3_x, mpt0_3_y, mpt0_2_x, mpt0_2_y)) {
                        Logger.debug("DrawStroke", "DrawStroke printPoint  丢  1 ");
                        last = new PointData(current.getPaper_type(), current.getPage_id(), 0, 0, 0, false, current.getTime_stamp(), true, false);
                    } else if (current.getlinewidth() < 0.005) {
                        skipPoint = true;
                    }
                }
                // With no collinear match the end point is kept: normally its end flag is cleared
                // and it is appended. After a jump, a marker and the point, flagged as a new
                // start, come first. afterStrokeEnd is set only here, and lastX/lastY go back to
                // -1 so the next point is not jump-tested against this stroke.
                if (!skipPoint) {
                    if (last == null) {
                        // 保留结束点；与上一点相距过远时作为新笔段的起点
                        afterStrokeEnd = true;
                        if (lastX > 0 && lastY > 0 && ((current.get_x() - lastX) * (current.get_x() - lastX) > 2500 ||
                                (current.get_y() - lastY) * (current.get_y() - lastY) > 2500)) {
                            PointData gap = new PointData(current.getPaper_type(), current.getPage_id(), 0, 0, 0, false, current.getTime_stamp(), true, false);
                            gap.setDecoderate(current.getDecoderate());
                            list_ful.add(gap);
                            current.setStroke_start(true);
                            list_ful.add(current);
                        } else {
                            current.setStroke_end(false);
                            list_ful.add(current);
                        }
                        last = new PointData(current.getPaper_type(), current.getPage_id(), 0, 0, 0, false, current.getTime_stamp(), true, false);
                        lastX = -1;
                        lastY = -1;
                    }
                    // The closing marker copies the decoderate of the end point it follows or
                    // replaces.
                    last.setDecoderate(current.getDecoderate());
                    list_ful.add(last);
                }
            }
        }
        return list_ful;
    }

    /**
     * Takes one raw point but places the point held from the previous call, p1, because p tells
     * whether p1 ends a stroke. A p at (0,0) flagged as stroke end is a terminator: it marks p1 as
     * the end, passes its decoderate to p1 and is not kept. A p flagged as stroke start marks p1
     * as the end of the previous stroke.
     */
    public void onPoint(PointData p, int ID, StrokeCallback callback) {
        boolean b1 = p.isStroke_end();
        PointData p1 = new PointData();
        if (inputQueue.size() > 0) {
            p1 = inputQueue.get(0);
            inputQueue.remove(0);
            // A terminator leaves inputQueue empty, so the next call starts with nothing held.
            if (p.isStroke_end() && p.get_x() == 0 && p.get_y() == 0) {
                p1.setStroke_end(true);
                p1.setDecoderate(p.getDecoderate());
            } else {
                if (p.isStroke_start()) {
                    p1.setStroke_end(true);
                }
                inputQueue.add(p);
            }

            drawnCount = strokePoints.size();
            pendingCount = pendingPoints.size();
            // A start point closes the previous stroke: pending points are drained by
            // smoothPending, drawn points are emitted from emittedCount, and both lists and the
            // emit index are cleared before p1 becomes the first pending point of the new stroke.
            if (p1.isStroke_start()) {
                Logger.debug("DrawStroke", "DrawStroke 00  " + pendingCount + "  " + strokePoints.size());
                if (pendingCount > 0) {
                    smoothPending(strokePoints, pendingPoints);
                }
                int temp_count = strokePoints.size();
                Logger.debug("DrawStroke", "DrawStroketemp_count  " + temp_count);
                if (temp_count > 0) {
                    int Temp_Squace_Size = strokePoints.size();
                    if (Temp_Squace_Size > emittedCount) {
                        callback.onStroke(filterPoints(strokePoints, emittedCount, strokePoints.size() - 1), ID);
                    }
                }
                emittedCount = 0;
                pendingPoints.clear();
                strokePoints.clear();
            } else if (pendingCount != 0 || drawnCount != 0) {
                // Placement depends on how many points are drawn: none goes to appendPoint, one to
                // addPoint, two or more to processPoint, which can also emit.
                if (drawnCount == 0) {
                    appendPoint(strokePoints, pendingPoints, p1);
                } else if (drawnCount == 1) {
                    addPoint(strokePoints, pendingPoints, p1);
                } else {
                    processPoint(strokePoints, pendingPoints, p1, ID, callback);
                }
                return;
            }

            // Reached after a stroke start or when both lists are empty, so p1 opens the pending
            // run.
            pendingPoints.add(p1);

        } else if (!p.isStroke_end() && p.get_x() != 0 && p.get_y() != 0) {
            inputQueue.add(p);
        }
    }

    /**
     * Replays a batch through onPoint in order, then emits the drawn points of the open stroke
     * when emittedCount is below the last index. emittedCount then records that last index, so the
     * next emit starts from it. The held point and the pending points stay queued for later calls.
     */
    public void flushStrokes(List<PointData> strokeFifoData, int ID, StrokeCallback listener) {
        for (int i = 0; i < strokeFifoData.size(); i++) {
            PointData point = strokeFifoData.get(i);
            onPoint(point, ID, listener);

        }
        int Temp_Squace_Size = strokePoints.size();
        if (Temp_Squace_Size > 0) {
            int lastIndex = Temp_Squace_Size - 1;
            if (emittedCount < lastIndex) {
                listener.onStroke(filterPoints(strokePoints, emittedCount, strokePoints.size() - 1), ID);
                emittedCount = lastIndex;
            }
        }
    }

    /**
     * get the interpolated position on the line through start and end at position t
     *
     * @param a the start point
     * @param b the end point
     * @param t the factor (0 gives a, 1 gives b)
     * @return the point at distance t
     */
    public float[] interpolate(PointData a, PointData b, float t) {
        // A t below 0 or above 1 extrapolates along a→b: with a (0,0) and b (4,2), t 1.5 gives
        // (6,3), half a segment past b, and t -0.5 gives (-2,-1), half a segment before a. The
        // smoothing code uses these two values to predict a run's next or previous point.
        return new float[]{
                a.get_x() * (1 - t) + b.get_x() * t,
                a.get_y() * (1 - t) + b.get_y() * t
        };
    }

    /**
     * Intersects the infinite lines p1p2 and p3p4 in slope-intercept form. For a vertical line it
     * takes that line's x and evaluates the other line there. Two vertical lines, or equal slopes,
     * give (0,0). E.g. p1 (0,0), p2 (1,1), p3 (0,2), p4 (1,1) give slopes 1 and -1, intercepts 0
     * and 2, and the point (1,1).
     */
    public float[] intersect(PointData p1, PointData p2, PointData p3, PointData p4) {
        float[] p = new float[2];
        if (p1.get_x() == p2.get_x() && p3.get_x() == p4.get_x()) {
            p[0] = (p1.get_x() + p3.get_x()) / 2;
            p[1] = (p1.get_y() + p3.get_y()) / 2;
            p[0] = 0;
            p[1] = 0;
        } else if (p1.get_x() == p2.get_x()) {
            p[0] = p1.get_x();
            float k2 = (p4.get_y() - p3.get_y()) / (p4.get_x() - p3.get_x());
            float b2 = p3.get_y() - k2 * p3.get_x();
            p[1] = k2 * p[0] + b2;
        } else if (p3.get_x() == p4.get_x()) {
            p[0] = p3.get_x();
            float k1 = (p2.get_y() - p1.get_y()) / (p2.get_x() - p1.get_x());
            float b1 = p1.get_y() - k1 * p1.get_x();
            p[1] = k1 * p[0] + b1;
        } else {
            float k1 = (p2.get_y() - p1.get_y()) / (p2.get_x() - p1.get_x());
            float k2 = (p4.get_y() - p3.get_y()) / (p4.get_x() - p3.get_x());
            float b1 = p1.get_y() - k1 * p1.get_x();
            float b2 = p3.get_y() - k2 * p3.get_x();
            if (k1 == k2) {
                p[0] = 0;
                p[1] = 0;
            } else {
                p[0] = (b2 - b1) / (k1 - k2);
                p[1] = k1 * p[0] + b1;
            }
        }
        return p;
    }
}
