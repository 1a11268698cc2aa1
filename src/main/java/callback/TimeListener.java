/*
 * Declares a listener that receives a long value on each change and can be cancelled.
 */
package callback;

public interface TimeListener {
    void onTimeChanged(long value);

    void cancel();
}
