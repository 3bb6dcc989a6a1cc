package app.pen.control;

import app.drameren.dialog.DrameRenOtaListener;
import com.welrora.drameren.model.PenInfo;
import pen.ConnectionState;
import pen.listener.PenListener;

/**
 * Common surface for pen backends. Subclasses keep connectState current and report to listener,
 * which may be null.
 */
public abstract class BasePenController {

    public PenInfo penInfo;

    public ConnectionState connectState = ConnectionState.DISCONNECTED;
    public PenListener listener;

    public abstract boolean isConnected();

    public abstract void connect();

    public abstract void disconnect();

    public abstract ConnectionState getConnectState();

    public abstract void loadBook(final String bookNo, DrameRenOtaListener dialog);

    public abstract void sendPageUpdate();

    public abstract void pause();

    public abstract void resume();
}
