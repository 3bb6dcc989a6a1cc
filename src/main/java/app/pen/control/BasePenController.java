/*
 * Abstract base that pen controllers extend; it holds the connection state, pen info and event
 * listener as public fields, and subclasses supply the connection, offline-data and book
 * operations.
 */
package app.pen.control;

import app.ota.OtaUpdateCallback2;
import com.welrora.drameren.model.PenInfo;
import pen.ConnectionState;
import pen.listener.PenListener;

public abstract class BasePenController {

    public PenInfo penInfo;

    public ConnectionState connectState = ConnectionState.DISCONNECTED;
    public PenListener listener;

    public abstract boolean connect();

    public abstract void disconnect();

    public abstract void loadOfflineData();

    public abstract ConnectionState getConnectState();

    public abstract void loadBook(final String bookNo, OtaUpdateCallback2 dialog);

    public abstract void sendPageUpdate();

    public abstract void pause();

    public abstract void resume();
}
