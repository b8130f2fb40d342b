// Stand-in for Fabric (not served by any registry here): passes the application's activity
// lifecycle on to Callbacks.
package io.fabric.sdk.android;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

public class ActivityLifecycleManager {

    /** Lifecycle callbacks with empty defaults; override the ones needed. */
    public abstract static class Callbacks implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }

    private final Application application;

    public ActivityLifecycleManager(Context context) {
        this.application = (Application) context.getApplicationContext();
    }

    /**
     * Returns nothing, whereas Fabric's version returns whether the callbacks were registered;
     * here they are passed straight to the application.
     */
    public void registerCallbacks(Callbacks callbacks) {
        application.registerActivityLifecycleCallbacks(callbacks);
    }
}
