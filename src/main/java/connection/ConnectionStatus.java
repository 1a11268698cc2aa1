package connection;

/**
 * What the home screen shows about the tunnel. ButtonConnect and the state displays branch on the
 * ordinal, so the order is fixed: 0 connected, 1 connecting, 2 not connected, 3 disconnecting.
 */
public enum ConnectionStatus {
    CONNECTED,
    CONNECTING,
    NOT_CONNECTED,
    /**
     * Add new constants after this one. Inserting one earlier shifts the ordinals that others
     * branch on.
     */
    DISCONNECTING
}
