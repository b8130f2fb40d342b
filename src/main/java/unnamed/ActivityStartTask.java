/*
 * Runnable that, when run, tells the strategy held by its callbacks that an activity has started.
 */
package unnamed;

class ActivityStartTask implements Runnable {

    final ActivityStartedCallbacks callbacks;

    ActivityStartTask(ActivityStartedCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public void run() {
        callbacks.strategy.handleActivityStart();

    }

}
