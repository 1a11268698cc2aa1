package host;

/** Marks the activity that hosts the main screen's tab fragments (MainActivity). */
public interface HostActivityListener {
}
