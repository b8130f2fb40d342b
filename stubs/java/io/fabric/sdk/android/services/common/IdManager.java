// Stand-in for Fabric (not served by any registry here): identifiers of the app, its install and the
// device, read from the device.
package io.fabric.sdk.android.services.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;

import java.util.EnumMap;
import java.util.Map;
import java.util.UUID;

public class IdManager {

    public enum DeviceIdentifierType {
        ANDROID_ID, ANDROID_ADVERTISING_ID, FONT_TOKEN
    }

    private static final String PREFS = "io.fabric.sdk.android.IdManager";
    private static final String INSTALL_ID = "installId";

    private final Context context;

    public IdManager(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Only the Android id: without Play services there is no advertising id or font token. */
    public Map<DeviceIdentifierType, String> getDeviceIdentifiers() {
        Map<DeviceIdentifierType, String> ids = new EnumMap<>(DeviceIdentifierType.class);
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (androidId != null) {
            ids.put(DeviceIdentifierType.ANDROID_ID, androidId);
        }
        return ids;
    }

    public String getAppIdentifier() {
        return context.getPackageName();
    }

    /** A random id made on first use and kept in the app's preferences. */
    public synchronized String getAppInstallIdentifier() {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(INSTALL_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString(INSTALL_ID, id).apply();
        }
        return id;
    }

    /** Unknown without an advertising id. */
    public Boolean isLimitAdTrackingEnabled() {
        return null;
    }

    public String getOsVersionString() {
        return Build.VERSION.RELEASE;
    }

    public String getModelName() {
        return Build.MODEL;
    }
}
