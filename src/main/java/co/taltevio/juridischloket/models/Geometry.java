/*
 * Gson target for the geometry object of a geocode result, holding its location.
 */
package co.taltevio.juridischloket.models;

import com.google.gson.annotations.SerializedName;

public class Geometry {
    @SerializedName("location")
    private Location location;

    public Location getLocation() {
        return location;
    }
}
