// Stand-in for AutoScrollHelper's ClampedScroller: ramp value 0 to 0.5 over rampUpDuration, then toward 1 after stopTime.
package scroll;

public class RampScroller {
    public long startTime = Long.MIN_VALUE;
    public long stopTime = -1;
    public long deltaTime;
    public float stopValue;
    public int rampUpDuration;
    public int rampDownDuration;
    public float targetVelocity;

    public float getValueAt(long time) {
        if (time < startTime) {
            return 0f;
        }
        if (stopTime < 0 || time < stopTime) {
            return 0.5f * Math.min(1f, Math.max(0f, (time - startTime) / (float) rampUpDuration));
        }
        return (1 - stopValue) + stopValue * Math.min(1f, Math.max(0f, (time - stopTime) / (float) rampDownDuration));
    }
}
