package speedtest;

/** One reading of a transfer rate, in Mbps; NaN when the transfer failed. */
public final class SpeedSample {
    /**
     * Test for a failed transfer with Double.isNaN; NaN never equals itself.
     */
    public final double rate;

    public SpeedSample(double rate) {
        this.rate = rate;
    }
}
