/*
 * Draws handwriting strokes as smoothed cubic Bezier curves whose width changes along the stroke.
 * addPoint gathers the incoming dots of the current stroke. When four dots are held,
 * computeControlPoints derives control points from neighbouring dots, drawSegment stamps the curve
 * between the middle two dots with interpolated widths, and the oldest dot is dropped. A stroke
 * that ends with fewer than four dots is drawn as a plain polyline instead. smoothedDots also
 * serves as the pool that obtainUnit reuses; it, dots, segment and lastWidth are state shared
 * between calls.
 */
package app.stroke;



import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;



import com.welrora.drameren.model.DotUnit;

import java.util.ArrayList;
import java.util.NoSuchElementException;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
/**
 * 描边渲染器
 */
public final class StrokeRenderer {

    /**
     * Sliding window of raw dots for the current stroke; between addPoint calls it holds at most
     * three dots.
     */
    public final ArrayList dots = new ArrayList<>();
    /**
     * Collects dropped dots and unused control points; obtainUnit pops from its end to reuse them.
     */
    public final ArrayList smoothedDots = new ArrayList<>();

    public final BezierSegment segment = new BezierSegment();

    public Paint paint = new Paint();

    /**
     * Negative means no segment has been drawn yet in this stroke; otherwise it is the end width
     * of the last segment.
     */
    public float lastWidth = -1.0F;

    public static void drawSegment(BezierSegment bezierSegment, float startWidth, float endWidth, Canvas canvas, Paint paint, float ratio) {
        float widthDelta = endWidth - startWidth;
        // At least 10 steps; larger width changes get more, e.g. a delta of 3 with ratio 2 gives
        // 60 steps.
        int steps = Math.max((int) Math.ceil(Math.abs((widthDelta * ratio) * 10)), 10);
        float length = 0.0f;
        // Approximate the curve length with a polyline of the given number of steps
        if (bezierSegment.startPoint != null && bezierSegment.control1 != null && bezierSegment.control2 != null && bezierSegment.endPoint != null && steps >= 0) {
            double previousX = 0.0;
            double previousY = 0.0;
            int step = 0;
            while (true) {
                float t = (float) step / steps;
                double curveX = BezierSegment.evaluate(t, bezierSegment.startPoint.getX(), bezierSegment.control1.getX(), bezierSegment.control2.getX(), bezierSegment.endPoint.getX());
                double curveY = BezierSegment.evaluate(t, bezierSegment.startPoint.getY(), bezierSegment.control1.getY(), bezierSegment.control2.getY(), bezierSegment.endPoint.getY());
                if (step > 0) {
                    double dx = curveX - previousX;
                    double dy = curveY - previousY;
                    length += (float) Math.sqrt((dy * dy) + (dx * dx));
                }
                if (step == steps) {
                    break;
                }
                step++;
                previousX = curveX;
                previousY = curveY;
            }
        }
        // One point per unit of estimated length, e.g. a length of 12.3 gives 13 points at t = 0,
        // 1/13, up to 12/13, so t = 1 is left for the next segment. If any curve point is null,
        // length stays 0 and nothing is drawn.
        float pointCount = (float) Math.ceil(length);
        int count = (int) pointCount;
        for (int i = 0; i < count; i++) {
            float t = i / pointCount;
            float t2 = t * t;
            float t3 = t2 * t;
            float u = 1 - t;
            float u2 = u * u;
            float u3 = u2 * u;
            float weight1 = u2 * 3 * t;
            float weight2 = 3 * u * t2;
            float x = (t3 * bezierSegment.endPoint.getX()) + ((weight2 * bezierSegment.control2.getX()) + ((weight1 * bezierSegment.control1.getX()) + (u3 * bezierSegment.startPoint.getX())));
            float y = (t3 * bezierSegment.endPoint.getY()) + ((weight2 * bezierSegment.control2.getY()) + ((weight1 * bezierSegment.control1.getY()) + (u3 * bezierSegment.startPoint.getY())));
            // The width eases in cubically, so at t = 0.5 it is start + 0.125 × delta.
            paint.setStrokeWidth((t3 * widthDelta) + startWidth);
            canvas.drawPoint(x, y, paint);
        }
    }

    public final void drawByPenType(Canvas canvas, DotUnit dotUnit, Paint paint, float ratio) {
        int penType = dotUnit.getPenType();

        // Pen types 0, 3, 4 and 5 all reach addPoint; any other type draws nothing.
        if ((penType == 4 || penType == 0) != false) {
            addPoint(canvas, dotUnit, paint, ratio);
            return;
        } else if (penType == 3) {
            addPoint(canvas, dotUnit, paint, ratio);
            return;
        } else if (penType == 5) {
            addPoint(canvas, dotUnit, paint, ratio);
            return;
        } else {
            return;
        }
    }

    /** Draws one dot of a stroke (the name HandWriteView calls it by). */
    public final void render(Canvas canvas, DotUnit dotUnit, Paint paint, float ratio) {
        drawByPenType(canvas, dotUnit, paint, ratio);
    }

    /**
     * Convert {@link DotUnit} to line width.
     *
     * @param dotUnit point data.
     * @param ratio   scale applied to the width.
     * @return line width.
     */
    public static float computeLineWidth(DotUnit dotUnit, float ratio) {
        float lineWidth;
        final int penType = dotUnit.getPenType();
        // Types 0 and 4 use the dot's stored width. Type 5 maps force linearly, so 0 gives 0.4 and
        // 1023 gives 1.0.
        if (penType == 0 || penType == 4) {
            lineWidth = dotUnit.getLineWidth();
        } else if (penType == 5) {
            lineWidth = 0.4f + dotUnit.getForce() / 1023.0f * 0.6f;
        } else {
            // Map the pen pressure to a width factor; zero or negative values give half width
            float force = dotUnit.getForce();
            lineWidth = 0.5f;
            if (force != 0.0f) {
                // Piecewise mapping, e.g. force 375 gives 0.25, 851 gives 0.75 and 970 gives 1.0.
                if (force < 750) {
                    force = force / 750.0f / 2.0f;
                } else if (force < 952) {
                    force = ((force - 750) / 202f) / 2.0f + 0.5f;
                } else if (force < 963) {
                    force = ((force - 952) / 11f) * 0.25f + 0.5f;
                } else {
                    force = ((force - 963) / 7f) * 0.25f + 0.75f;
                }
                // Results above 1 are clamped, e.g. force 1000 gives about 2.07, which becomes
                // 1.0.
                if (!(force < 0.0f)) {
                    lineWidth = force > 1.0f ? 1.0f : force;
                }
            }
        }
        return lineWidth * ratio;
    }

    /**
     * Takes the midpoints of the two chords around current and places an anchor between them,
     * split in proportion to the chord lengths. Both midpoints are then shifted so that the anchor
     * lands on current. Example: (0,0), (2,0), (2,4) gives share 2/3, anchor (1.33, 0.67) and
     * controls (1.67, -0.67) and (2.67, 1.33). The first result faces previous and the second
     * faces next.
     */
    public final Pair<DotUnit, DotUnit> computeControlPoints(DotUnit previous, DotUnit current, DotUnit next) {
        float dx1 = previous.getX() - current.getX();
        float dy1 = previous.getY() - current.getY();
        float dx2 = current.getX() - next.getX();
        float dy2 = current.getY() - next.getY();
        float midX1 = (current.getX() + previous.getX()) / 2.0f;
        float midY1 = (current.getY() + previous.getY()) / 2.0f;
        float midX2 = (next.getX() + current.getX()) / 2.0f;
        float midY2 = (next.getY() + current.getY()) / 2.0f;
        float length1 = (float) Math.sqrt((dy1 * dy1) + (dx1 * dx1));
        float length2 = (float) Math.sqrt((dy2 * dy2) + (dx2 * dx2));
        float midDeltaX = midX1 - midX2;
        float midDeltaY = midY1 - midY2;
        float share = length2 / (length1 + length2);
        // The share is NaN only when both chords have zero length; 0 then puts the anchor on the
        // second midpoint.
        if (Float.isNaN(share)) {
            share = 0.0f;
        }
        float anchorX = midDeltaX * share + midX2;
        float anchorY = midDeltaY * share + midY2;
        float offsetX = current.getX() - anchorX;
        float offsetY = current.getY() - anchorY;
        return new Pair<>(obtainUnit(midX1 + offsetX, midY1 + offsetY), obtainUnit(midX2 + offsetX, midY2 + offsetY));
    }

    public final synchronized void addPoint(Canvas canvas, DotUnit dotUnit, Paint paint, float ratio) {
        // Resets the state when the last stored dot was a pen-up or the new dot is a pen-down, so
        // each stroke starts with empty lists and lastWidth at -1.
        if (!this.dots.isEmpty() && DotUnit.DotType.PEN_UP == ((DotUnit) CollectionsKt.last(this.dots)).getType() || DotUnit.DotType.PEN_DOWN == dotUnit.getType()) {
            this.dots.clear();
            this.smoothedDots.clear();
            this.lastWidth = -1.0f;
        }
        // A jump of more than 8 units from the last dot drops the stroke
        if (!this.dots.isEmpty()) {
            // Each axis is checked separately in units divided by ratio, e.g. a jump of 20 with
            // ratio 2 is 10, which is over 8; the new dot is discarded as well.
            float dx = Math.abs((dotUnit.getX() - ((DotUnit) CollectionsKt.last(this.dots)).getX()) / ratio);
            float dy = Math.abs((dotUnit.getY() - ((DotUnit) CollectionsKt.last(this.dots)).getY()) / ratio);
            if (dx > 8.0f || dy > 8.0f) {
                this.dots.clear();
                this.smoothedDots.clear();
                this.lastWidth = -1.0f;
                return;
            }
        }
        this.dots.add(dotUnit);
        // The paint is copied, so changing its stroke width below does not touch the caller's
        // paint.
        this.paint = new Paint(paint);
        // With fewer than four dots nothing is drawn until a pen-up arrives; then the short stroke
        // becomes a polyline.
        if (this.dots.size() < 4) {
            if (DotUnit.DotType.PEN_UP != ((DotUnit) CollectionsKt.last(this.dots)).getType()) {
                return;
            }
            Path path = new Path();
            DotUnit firstDot = (DotUnit) CollectionsKt.first(this.dots);
            float lineWidth = computeLineWidth(firstDot, ratio);
            path.moveTo(firstDot.getX(), firstDot.getY());
            int size = this.dots.size();
            for (int i = 1; i < size; i++) {
                DotUnit nextDot = (DotUnit) this.dots.get(i);
                path.lineTo(nextDot.getX(), nextDot.getY());
            }
            Paint strokePaint = this.paint;
            // Example: paint width 6, first-dot width 1.5 and 3 dots give 6 × 0.5 = 3.
            strokePaint.setStrokeWidth(strokePaint.getStrokeWidth() * (lineWidth / this.dots.size()));
            canvas.drawPath(path, this.paint);
            this.dots.clear();
            return;
        }
        // With dots d0 to d3, the curve runs from d1 to d2 using d1's control toward d2 and d2's
        // control toward d1; the other two controls go to the pool.
        Pair<DotUnit, DotUnit> firstPair = computeControlPoints((DotUnit) this.dots.get(0), (DotUnit) this.dots.get(1), (DotUnit) this.dots.get(2));
        DotUnit control1 = (DotUnit) firstPair.getSecond();
        this.smoothedDots.add(firstPair.getFirst());
        Pair<DotUnit, DotUnit> secondPair = computeControlPoints((DotUnit) this.dots.get(1), (DotUnit) this.dots.get(2), (DotUnit) this.dots.get(3));
        DotUnit control2 = (DotUnit) secondPair.getFirst();
        this.smoothedDots.add(secondPair.getSecond());
        this.segment.startPoint = (DotUnit) this.dots.get(1);
        this.segment.control1 = control1;
        this.segment.control2 = control2;
        this.segment.endPoint = (DotUnit) this.dots.get(2);
        float previousWidth = this.lastWidth;
        if (previousWidth < 0.0f) {
            // On the first segment the start width is the target width: a target of 3 gives 3.
            this.lastWidth = computeLineWidth(this.segment.endPoint, ratio) * this.paint.getStrokeWidth();
        }
        // Averaging with the previous width smooths changes, e.g. previous 2 and target 4 give 3.
        float endWidth = ((computeLineWidth(this.segment.endPoint, ratio) * this.paint.getStrokeWidth()) + this.lastWidth) / 2.0f;
        drawSegment(this.segment, this.lastWidth, endWidth, canvas, this.paint, ratio);
        this.lastWidth = endWidth;
        // Dropping the oldest dot slides the window by one, and the next dot completes a new group
        // of four.
        this.smoothedDots.add(this.dots.remove(0));
        this.smoothedDots.add(control1);
        this.smoothedDots.add(control2);
    }

    /**
     * The four points of the curve being drawn; one instance is reused for every segment.
     */
    public static final class BezierSegment {

        public DotUnit startPoint;
        public DotUnit control1;
        public DotUnit control2;
        public DotUnit endPoint;

        /**
         * Points between start and end via two control points.
         *
         * @param t       current stage, between 0 and 1.
         * @param p0      start value, data point
         * @param control1 control point 1
         * @param control2 control point 2
         * @param p1      end value, data point
         * @return interpolation between start and stop using 2 control points.
         */
        public static double evaluate(float t, final float p0, final float control1, final float control2, final float p1) {
            double time = t;
            double a = 1.0 - time;

            // Cubic Bernstein form, so t = 0 gives p0 and t = 1 gives p1; at t = 0.5 the weights
            // are 1/8, 3/8, 3/8 and 1/8.
            return control2 * 3.0 * a * time * time + (control1 * 3.0 * a * a * time + p0 * a * a * a) + p1 * t * t * t;
        }
    }

    /**
     * Reuses the last object in smoothedDots when there is one and overwrites its coordinates, so
     * any earlier holder of that object sees the new values.
     */
    public final DotUnit obtainUnit(float x, float y) {
        ArrayList pool = this.smoothedDots;
        DotUnit unit;
        if (pool.isEmpty()) {
            unit = new DotUnit();
        } else {
            if (pool.isEmpty()) {
                throw new NoSuchElementException("List is empty.");
            } else {
                unit = (DotUnit) pool.remove(pool.size() - 1);
            }
        }
        unit.setX(x);
        unit.setY(y);
        return unit;
    }
}
