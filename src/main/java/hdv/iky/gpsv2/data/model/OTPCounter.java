/*
 * Limits OTP requests to a count within a time window. setCounterInc records each request, verify
 * says whether another is allowed, and duration_toSeconds gives the wait that is left. All timing
 * is measured from timeMillis, which every increment and reset moves to the current time.
 */
package hdv.iky.gpsv2.data.model;

import android.util.Log;

public class OTPCounter {

    int counter;
    long timeMillis;
    long timeoutSec;
    int max_times;

    public OTPCounter() {
        counter = 0;
        timeMillis = 0;
        timeoutSec = 60;
        max_times = 3;
    }

    /**
     * Leaves counter and timeoutSec at 0 until they are set; setCounterInc later puts back 60
     * seconds and a limit of 3.
     */
    public OTPCounter(int max_times, long timeMillis) {
        this.max_times = max_times;
        this.timeMillis = timeMillis;
    }

    public int getCounter() {
        return counter;
    }

    public void setCounter(int counter) {
        this.counter = counter;
    }

    public long getTimeMillis() {
        return timeMillis;
    }

    public void setTimeMillis(long timeMillis) {
        this.timeMillis = timeMillis;
    }

    /**
     * A request more than 60 seconds after the previous one starts a new count at 1; any earlier
     * request adds one.
     */
    public void setCounterInc() {
        timeoutSec = 60;
        max_times = 3;
        if (System.currentTimeMillis() - timeMillis > timeoutSec * 1000) counter = 1;
        else counter++;

        timeMillis = System.currentTimeMillis();
    }

    public long getTimeout() {
        return timeoutSec;
    }

    public void setTimeout(long timeout) {
        this.timeoutSec = timeout;
    }

    public int getMax_times() {
        return max_times;
    }

    public void setMax_times(int max_times) {
        this.max_times = max_times;
    }

    public long duration() {
        return System.currentTimeMillis() - timeMillis;
    }

    public long duration_inSec() {
        return (System.currentTimeMillis() - timeMillis) / 1000;
    }

    /**
     * Seconds left in the window, never negative: 45 seconds elapsed out of 60 gives 15.
     */
    public long duration_toSeconds() {
        long delta = timeoutSec - duration_inSec();
        if (delta < 0) return 0;
        return delta;
    }

    /**
     * Once the window has passed, the count is cleared first. Three requests within 60 seconds
     * therefore block further ones until the window runs out.
     */
    public boolean verify() {
        if (duration_inSec() > timeoutSec) reset();
        return counter < max_times;
    }

    public void reset() {
        counter = 0;
        timeMillis = System.currentTimeMillis();
        Log.d("verify", "reset counter");
    }
}
