// Stand-in for ActiveAndroid (not served by any registry here): its debug log, passed to the platform log.
package com.activeandroid.util;

public final class Log {

    private Log() {
    }

    public static void d(String tag, String msg) {
        android.util.Log.d(tag, msg);
    }
}
