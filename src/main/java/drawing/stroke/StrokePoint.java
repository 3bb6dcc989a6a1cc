/*
 * Holds one immutable, pressure-sampled point of a stroke, with value equality over x, y and
 * pressure.
 */
package drawing.stroke;

public final class StrokePoint {
    public final double positionX;
    public final double positionY;
    public final double pressure;

    public StrokePoint(double positionX, double positionY, double pressure) {
        this.positionX = positionX;
        this.positionY = positionY;
        this.pressure = pressure;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StrokePoint)) {
            return false;
        }
        StrokePoint strokePoint = (StrokePoint) obj;
        // Double.compare makes NaN equal to NaN and 0.0 differ from -0.0. This matches
        // doubleToLongBits in hashCode, so equal points always hash alike.
        return Double.compare(this.positionX, strokePoint.positionX) == 0 && Double.compare(this.positionY, strokePoint.positionY) == 0 && Double.compare(this.pressure, strokePoint.pressure) == 0;
    }

    @Override
    public final int hashCode() {
        long xBits = Double.doubleToLongBits(this.positionX);
        long yBits = Double.doubleToLongBits(this.positionY);
        long pressureBits = Double.doubleToLongBits(this.pressure);
        // Folds each coordinate's 64 bits to 32, as Double.hashCode does, and combines them with
        // the usual factor 31 in x, y, pressure order.
        return (((((int) (xBits ^ (xBits >>> 32))) * 31) + ((int) (yBits ^ (yBits >>> 32)))) * 31) + ((int) ((pressureBits >>> 32) ^ pressureBits));
    }

    @Override
    public final String toString() {
        return "StrokePoint(x=" + this.positionX + ", y=" + this.positionY + ", pressure=" + this.pressure + ")";
    }

    // The names HandWriteView reads the point by.
    public final double getX() {
        return this.positionX;
    }

    public final double getY() {
        return this.positionY;
    }

    public final double getPressure() {
        return this.pressure;
    }
}
