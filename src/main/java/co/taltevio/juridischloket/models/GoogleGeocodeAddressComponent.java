package co.taltevio.juridischloket.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One part of a geocoded address, e.g. the postal code, with the types that say which part it is.
 */
public class GoogleGeocodeAddressComponent {
    @SerializedName("long_name")
    private String longName;

    @SerializedName("types")
    private List<String> types;

    public String getLongName() {
        return longName;
    }

    public List<String> getTypes() {
        return types;
    }
}
