/*
 * Contract for a manager that takes event builders, can be enabled or disabled, and is configured
 * from analytics settings and a URL.
 */
package unnamed;

import io.fabric.sdk.android.services.events.FileRollOverManager;
import io.fabric.sdk.android.services.settings.AnalyticsSettingsData;

interface SessionAnalyticsManager extends FileRollOverManager {
    void sendEvent(SessionEventBuilder sessionEventBuilder);

    void enable();

    void disable();

    void configure(AnalyticsSettingsData analyticsSettingsData, String verificationUrl);
}
