/*
 * Enumerates the link states: connecting, connected, connection failed, and disconnected.
 */
package pen;

public enum ConnectionState {
    CONNECTING,
    CONNECTED,
    CONNECT_FAILED,
    DISCONNECTED
}
