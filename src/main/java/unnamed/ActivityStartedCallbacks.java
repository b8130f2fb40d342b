/*
 * Lifecycle callbacks that, on each activity start, submit an ActivityStartTask to the strategy's
 * executor, which then runs the strategy's start handling.
 */
package unnamed;

import android.app.Activity;

import io.fabric.sdk.android.ActivityLifecycleManager;

class ActivityStartedCallbacks extends ActivityLifecycleManager.Callbacks {

    final AsyncEventsStrategy strategy;

    ActivityStartedCallbacks(AsyncEventsStrategy strategy) {
        this.strategy = strategy;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Starts are dropped while the strategy reports itself inactive.
        if (strategy.isActive()) {
            strategy.executor.submit(new ActivityStartTask(this));
        }

    }

}
