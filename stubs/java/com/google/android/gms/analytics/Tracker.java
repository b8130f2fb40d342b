// Stand-in for Google Play services analytics (not served by any registry here): queues hits
// locally with the current screen name.
package com.google.android.gms.analytics;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Tracker {

    private final String trackingId;
    private String screenName;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void send(Map<String, String> params) {
        Map<String, String> hit = new LinkedHashMap<>();
        hit.put("trackingId", trackingId);
        hit.put("screenName", screenName);
        hit.putAll(params);
        GoogleAnalytics.queue(hit);
    }
}
