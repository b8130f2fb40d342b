// Stand-in for Fabric (not served by any registry here): the build id the app bundles as a string
// resource.
package io.fabric.sdk.android.services.common;

import android.content.Context;

public final class CommonUtils {

    private CommonUtils() {
    }

    /** The string resource "com_crashlytics_android_build_id", or null when the app has none. */
    public static String resolveBuildId(Context context) {
        int id = context.getResources().getIdentifier("com_crashlytics_android_build_id", "string",
                context.getPackageName());
        return id == 0 ? null : context.getString(id);
    }
}
