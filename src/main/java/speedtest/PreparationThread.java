package speedtest;

import speed.SpeedTask;

/** The speed test's preparation thread, as the start button builds it: a {@link SpeedTask}. */
public class PreparationThread extends SpeedTask {
}
