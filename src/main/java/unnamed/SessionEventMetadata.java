package unnamed;

/**
 * The app and device data shared by the events of one session, as SessionEventMetadataFactory
 * gathers it. Identifiers the device does not give are null.
 */
final class SessionEventMetadata {

    final String appIdentifier;
    final String sessionId;
    final String appInstallIdentifier;
    final String androidId;
    final String androidAdId;
    final Boolean androidAdIdLimitAdTrackingEnabled;
    /**
     * LifecycleSamplingFilter samples lifecycle events only while this is null.
     */
    final String fontToken;
    final String buildVersion;
    final String osDisplayVersion;
    final String modelName;
    final String appVersionCode;
    final String appVersionName;

    SessionEventMetadata(String appIdentifier, String sessionId, String appInstallIdentifier, String androidId,
                         String androidAdId, Boolean androidAdIdLimitAdTrackingEnabled, String fontToken,
                         String buildVersion, String osDisplayVersion, String modelName, String appVersionCode, String appVersionName) {
        this.appIdentifier = appIdentifier;
        this.sessionId = sessionId;
        this.appInstallIdentifier = appInstallIdentifier;
        this.androidId = androidId;
        this.androidAdId = androidAdId;
        this.androidAdIdLimitAdTrackingEnabled = androidAdIdLimitAdTrackingEnabled;
        this.fontToken = fontToken;
        this.buildVersion = buildVersion;
        this.osDisplayVersion = osDisplayVersion;
        this.modelName = modelName;
        this.appVersionCode = appVersionCode;
        this.appVersionName = appVersionName;
    }
}
