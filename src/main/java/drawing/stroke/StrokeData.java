package drawing.stroke;

import java.util.ArrayList;
import java.util.List;

public final class StrokeData {
    public final double endPressure;
    public final double startX;
    public final double startY;
    public final List<Double> xValues;
    public List<Double> yValues;

    public StrokeData(List xValues, double startX, List yValues, double startY, double endPressure) {
        this.xValues = xValues;
        this.startX = startX;
        this.yValues = yValues;
        this.startY = startY;
        this.endPressure = endPressure;
    }

    // One segment of a stroke outline as HandWriteView builds it: the point (xValues), its pressure
    // (startX), the unit direction from the previous point (yValues), the distance from it (startY)
    // and the length run so far (endPressure).
    public final List<Double> getPoint() {
        return this.xValues;
    }

    public final double getPressure() {
        return this.startX;
    }

    public final List<Double> getVector() {
        return this.yValues;
    }

    public final void setVector(List<Double> vector) {
        this.yValues = vector;
    }

    public final double getDistance() {
        return this.startY;
    }

    public final double getRunningLength() {
        return this.endPressure;
    }
}
