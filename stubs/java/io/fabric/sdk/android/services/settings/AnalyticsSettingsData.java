// Stand-in for Fabric (not served by any registry here): analytics settings handed to
// SessionAnalyticsManager.configure. No caller reads a setting, so it holds none.
package io.fabric.sdk.android.services.settings;

public class AnalyticsSettingsData {
}
