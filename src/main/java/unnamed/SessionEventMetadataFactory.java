/*
 * Gathers app, install and device identifiers plus build, OS and model details from IdManager and
 * the context, and packs them with the stored app version code and name into a new
 * SessionEventMetadata.
 */
package unnamed;

import android.content.Context;

import io.fabric.sdk.android.services.common.CommonUtils;
import io.fabric.sdk.android.services.common.IdManager;
import io.fabric.sdk.android.services.common.IdManager.DeviceIdentifierType;

import java.util.Map;
import java.util.UUID;

class SessionEventMetadataFactory {

    private final Context context;
    private final IdManager idManager;
    private final String appVersionCode;
    private final String appVersionName;

    public SessionEventMetadataFactory(Context context, IdManager idManager, String appVersionCode, String appVersionName) {
        this.context = context;
        this.idManager = idManager;
        this.appVersionCode = appVersionCode;
        this.appVersionName = appVersionName;
    }

    public SessionEventMetadata buildMetadata() {
        // The Android ID, advertising ID and font token all come from this one map, so a key that
        // is missing from it gives null for that value.
        Map<DeviceIdentifierType, String> deviceIdentifiers = idManager.getDeviceIdentifiers();
        String appIdentifier = idManager.getAppIdentifier();
        String appInstallIdentifier = idManager.getAppInstallIdentifier();
        String androidId = deviceIdentifiers.get(DeviceIdentifierType.ANDROID_ID);
        String androidAdId = deviceIdentifiers.get(DeviceIdentifierType.ANDROID_ADVERTISING_ID);
        Boolean androidAdIdLimitAdTrackingEnabled = idManager.isLimitAdTrackingEnabled();
        String fontToken = deviceIdentifiers.get(DeviceIdentifierType.FONT_TOKEN);
        String buildVersion = CommonUtils.resolveBuildId(context);
        String osDisplayVersion = idManager.getOsVersionString();
        String modelName = idManager.getModelName();
        // A fresh random UUID is made on every call, so each metadata object built here carries
        // its own session ID.
        String sessionId = UUID.randomUUID().toString();

        // Argument order must match the SessionEventMetadata constructor; many arguments here are
        // Strings, so swapping two of them would still compile.
        return new SessionEventMetadata(appIdentifier, sessionId, appInstallIdentifier, androidId,
                androidAdId, androidAdIdLimitAdTrackingEnabled, fontToken,
                buildVersion, osDisplayVersion, modelName, appVersionCode, appVersionName);

    }

}
