package unnamed;

import io.fabric.sdk.android.services.concurrency.internal.RetryState;

/**
 * Encapsulates time-based state for a retry policy.
 * <p/>
 * Simple time checkpoint methods allow callers to determine if it is
 * time to perform the current action (i.e., retry).
 */
class RetryTimer {
    /**
     * Starts at 0 and is set back to 0 by reset(), so the first check measures from time zero.
     */
    long lastAttemptTime;
    private RetryState retryState;

    public RetryTimer(RetryState retryState) {
        if (retryState == null) {
            throw new NullPointerException("retryState must not be null");
        }
        this.retryState = retryState;
    }

    /**
     * Checks if the retry policy says the next attempt should be executed.
     *
     * @param timeNanos the current time in nanoseconds
     * @return true if it is time to perform the next (re)try, otherwise false
     */
    public boolean isTimeToRetry(long timeNanos) {
        // The retry delay is in milliseconds and is scaled to nanoseconds, e.g. 250 ms gives
        // 250,000,000 ns.
        long retryDelayNanos = 1000000L * retryState.getRetryDelay();
        return timeNanos - lastAttemptTime >= retryDelayNanos;
    }

    /**
     * Marks an attempted (re)try at the provided timestamp.
     *
     * @param timeNanos the time of the attempt in nanoseconds
     */
    public void markAttempt(long timeNanos) {
        lastAttemptTime = timeNanos;
        // The attempt time is recorded and the policy moves on, so the next check uses the
        // following state's delay.
        retryState = retryState.nextRetryState();
    }

    /**
     * Resets the retry policy to its initial state.
     * <p/>
     * It is common to reset the policy when a "success" occurs after a series of "failures",
     * such as a successful network request.
     */
    public void reset() {
        lastAttemptTime = 0;
        retryState = retryState.initialRetryState();
    }
}
