// Stand-in for Google Play services maps (not served by any registry here): a camera move. With no
// tiles there is nothing to move, so it holds nothing.
package com.google.android.gms.maps;

public final class CameraUpdate {

    CameraUpdate() {
    }
}
