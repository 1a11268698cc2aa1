/*
 * Declares an interface with no members, with one shared instance of its nested implementation.
 */
package app.holder;

public interface Sentinels {
    final class DefaultImpl implements Sentinels {
        public static final Sentinels.DefaultImpl instance = new Sentinels.DefaultImpl();
    }
}
