/*
 * Gson target for a Google Geocoding reply, holding the status string and the list of results.
 * Other JSON keys are ignored.
 */
package co.taltevio.juridischloket.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GoogleGeocodeResponse {
    @SerializedName("results")
    private List<GoogleGeocodeResult> results;

    public List<GoogleGeocodeResult> getResults() {
        return results;
    }

    @SerializedName("status")
    private String status;

    public String getStatus() {
        return status;
    }
}
