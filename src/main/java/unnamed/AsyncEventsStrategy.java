/*
 * Events strategy that registers activity lifecycle callbacks when it is built, and keeps the
 * executor those callbacks submit start work to.
 */
package unnamed;

import android.annotation.TargetApi;

import io.fabric.sdk.android.ActivityLifecycleManager;

import java.util.concurrent.ExecutorService;

@TargetApi(14)
public class AsyncEventsStrategy extends EventsStrategy {

    /**
     * A field initialiser runs before the constructor body, so the callbacks exist by the time
     * they are registered.
     */
    private final ActivityLifecycleManager.Callbacks lifecycleCallbacks = new ActivityStartedCallbacks(this);

    final ExecutorService executor;

    public AsyncEventsStrategy(ActivityLifecycleManager activityLifecycleManager, ExecutorService executorService) {
        this.executor = executorService;
        // Registered only after the executor is set, because the callbacks submit to it.
        activityLifecycleManager.registerCallbacks(lifecycleCallbacks);
    }

}
