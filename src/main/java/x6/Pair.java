package x6;

import app.servers.ServerListAdapter;

/**
 * Two values handed on together; the adapter passes a country row and one of its server rows to
 * the ping task and on to ServerSelectRunnable.
 */
public final class Pair implements ServerListAdapter.ItemClickCallback {
    public final int kind;
    /**
     * Untyped: each receiver casts first and second back to the row types it expects.
     */
    public final Object first;
    public final Object second;

    public Pair(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }
}
