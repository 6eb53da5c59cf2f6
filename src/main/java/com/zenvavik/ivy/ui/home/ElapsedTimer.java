/*
 * Measures wall-clock time from the first isTimedOut check. The first call on a fresh timer
 * records the start time, and every call records the end time and reports whether more than five
 * minutes have passed.
 */
package com.zenvavik.ivy.ui.home;

public class ElapsedTimer {

    private long startTime;
    private long endTime;

    private boolean fresh = true;

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public boolean isFresh() {
        return fresh;
    }

    public void setFresh(boolean fresh) {
        this.fresh = fresh;
    }

    public long getElapsed() {
        return endTime - startTime;
    }

    public static boolean isTimedOut(ElapsedTimer timer) {

        if (timer.isFresh()) {
            timer.setStartTime(System.currentTimeMillis());
            timer.setFresh(false);
        }
        timer.setEndTime(System.currentTimeMillis());

        // Truncated to whole seconds: 300999 ms gives 300, which is not over 300, so the timer has
        // not yet timed out.
        long elapsed = timer.getElapsed() / 1000;
        boolean timeout = false;
        if (elapsed > 60 * 5) {
            timeout = true;
        }

        return timeout;
    }
}
