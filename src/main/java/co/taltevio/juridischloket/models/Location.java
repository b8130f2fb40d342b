/*
 * Gson maps the geocoder's lat and lng keys onto these fields; being boxed, a missing key leaves
 * null.
 */
package co.taltevio.juridischloket.models;

import com.google.gson.annotations.SerializedName;

/**
 * Coordinates of a geocoding result.
 */
public class Location {
    @SerializedName("lat")
    private Double latitude;

    @SerializedName("lng")
    private Double longitude;

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }
}
