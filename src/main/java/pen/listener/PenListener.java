package pen.listener;

import com.welrora.drameren.model.DotUnit;

import pen.ConnectionState;

/**
 * Callbacks of a pen session: live dots, offline dots, offline progress and count, connection state and
 * battery. The controllers call them under other names, which lead to the same callbacks.
 */
public interface PenListener {
    /** An offline (stored) dot. */
    default void onDotUnitAdded(DotUnit dotUnit) { onOfflineDataReceive(dotUnit); }

    /** A live dot. */
    default void onDotUnitRemoved(DotUnit dotUnit) { onReceiveDot(dotUnit); }

    /** Progress of the offline upload, in percent. */
    default void onCurrentPageChanged(int paperIndex) { onOfflineDataReceiveProgress(paperIndex); }

    /** Number of offline dots the pen holds. */
    default void onLayerChanged(int layer) { onOfflineDataCount(layer); }

    void onStrokeReceived(ConnectionState mode);

    /** Progress of the offline upload or replay, in percent. */
    default void onProgressChanged(int progress) { onOfflineDataReceiveProgress(progress); }

    void onReceiveDot(DotUnit dotUnit);

    void onOfflineDataReceive(DotUnit dotUnit);

    void onOfflineDataReceiveProgress(int progress);

    void onOfflineDataCount(int count);

    void onBatteryLevelChanged(int level);

    /** Battery level of the connected pen, in percent. */
    default void onBatteryChanged(int level) {
        onBatteryLevelChanged(level);
    }

    /** Connection state of the pen (the BiBi controller's name for onStrokeReceived). */
    default void onConnectStateChanged(ConnectionState state) {
        onStrokeReceived(state);
    }
}
