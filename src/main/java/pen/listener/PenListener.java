package pen.listener;

import com.welrora.drameren.model.DotUnit;

import pen.ConnectionState;

/**
 * Callbacks for dot units, current page, layer, stroke and progress.
 */
public interface PenListener {
    void onDotUnitAdded(DotUnit dotUnit);

    void onDotUnitRemoved(DotUnit dotUnit);

    void onCurrentPageChanged(int paperIndex);

    void onLayerChanged(int layer);

    void onStrokeReceived(ConnectionState mode);

    void onProgressChanged(int progress);

    /** Battery level of the connected pen, in percent. */
    default void onBatteryChanged(int level) {
    }
}
