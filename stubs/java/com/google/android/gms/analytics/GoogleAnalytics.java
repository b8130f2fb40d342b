// Stand-in for Google Play services analytics (not served by any registry here): hits are kept in a
// local queue and dispatching writes them to the log. Nothing leaves the device.
package com.google.android.gms.analytics;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class GoogleAnalytics {

    private static final String TAG = "GoogleAnalytics";
    private static GoogleAnalytics instance;
    private static final List<Map<String, String>> localHits = new ArrayList<>();

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker(trackingId);
    }

    /** Writes the queued hits to the log and empties the queue. */
    public void dispatchLocalHits() {
        synchronized (localHits) {
            for (Map<String, String> hit : localHits) {
                Log.i(TAG, "hit " + hit);
            }
            localHits.clear();
        }
    }

    static void queue(Map<String, String> hit) {
        synchronized (localHits) {
            localHits.add(hit);
        }
    }
}
