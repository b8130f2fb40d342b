// Stand-in for Google Play services maps (not served by any registry here): the stand-in map needs
// no set-up, so initializing does nothing.
package com.google.android.gms.maps;

import android.content.Context;

public final class MapsInitializer {

    private MapsInitializer() {
    }

    public static void initialize(Context context) {
    }
}
