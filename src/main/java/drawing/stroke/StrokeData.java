package drawing.stroke;

import java.util.ArrayList;
import java.util.List;

public final class StrokeData {
    public final double endPressure;
    public final double startX;
    public final double startY;
    public final List<Double> xValues;
    public List<Double> yValues;

    public StrokeData(ArrayList xValues, double startX, ArrayList yValues, double startY, double endPressure) {
        this.xValues = xValues;
        this.startX = startX;
        this.yValues = yValues;
        this.startY = startY;
        this.endPressure = endPressure;
    }
}
