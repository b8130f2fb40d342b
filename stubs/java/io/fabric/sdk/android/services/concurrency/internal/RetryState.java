// Stand-in for Fabric (not served by any registry here): a retry back-off, 1 s doubling with each
// retry up to one minute.
package io.fabric.sdk.android.services.concurrency.internal;

public final class RetryState {

    private static final long INITIAL_DELAY_MS = 1000;
    private static final long MAX_DELAY_MS = 60000;

    private final int retryCount;

    public RetryState() {
        this(0);
    }

    private RetryState(int retryCount) {
        this.retryCount = retryCount;
    }

    /** The wait before the next attempt, in milliseconds. */
    public long getRetryDelay() {
        return Math.min(INITIAL_DELAY_MS << Math.min(retryCount, 6), MAX_DELAY_MS);
    }

    public RetryState nextRetryState() {
        return new RetryState(retryCount + 1);
    }

    public RetryState initialRetryState() {
        return new RetryState();
    }
}
