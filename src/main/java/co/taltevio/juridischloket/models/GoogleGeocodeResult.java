/*
 * One geocode result mapped by Gson, with its geometry, its address components and its formatted
 * address. Field order does not matter to Gson: each field is filled from the key named in its
 * annotation and stays null if that key is absent.
 */
package co.taltevio.juridischloket.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GoogleGeocodeResult {
    @SerializedName("geometry")
    private Geometry geometry;

    public Geometry getGeometry() {
        return geometry;
    }

    public String getFormattedAddress() {
        return formattedAddress;
    }

    public List<GoogleGeocodeAddressComponent> getGoogleGeocodeAddressComponents() {
        return googleGeocodeAddressComponents;
    }

    @SerializedName("address_components")
    private List<GoogleGeocodeAddressComponent> googleGeocodeAddressComponents;


    @SerializedName("formatted_address")
    private String formattedAddress;
}
