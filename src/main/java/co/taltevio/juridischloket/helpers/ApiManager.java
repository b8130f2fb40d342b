package co.taltevio.juridischloket.helpers;

import co.taltevio.juridischloket.JLApplication;
import co.taltevio.juridischloket.R;
import co.taltevio.juridischloket.models.AppInfoResponse;
import co.taltevio.juridischloket.models.GoogleGeocodeResponse;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.http.GET;
import retrofit.http.Query;

/**
 * Retrofit services for the advice desk's app info feed and for geocoding. The base URLs are the
 * string resources jl_api_base_url and google_api_base_url. The adapters are built on each call,
 * so they always use the running application.
 */
public class ApiManager {

    public interface JLService {
        @GET("/appinfo")
        void getFeeds(Callback<AppInfoResponse> callback);
    }

    public interface GoogleService {
        @GET("/maps/api/geocode/json")
        void getLatLngFromAddress(@Query("address") String address, @Query("language") String language, Callback<GoogleGeocodeResponse> callback);
    }

    public static JLService getJlService() {
        return createAdapter(R.string.jl_api_base_url).create(JLService.class);
    }

    public static GoogleService getGoogleService() {
        return createAdapter(R.string.google_api_base_url).create(GoogleService.class);
    }

    private static RestAdapter createAdapter(int baseUrlId) {
        return new RestAdapter.Builder()
                .setEndpoint(JLApplication.getInstance().getString(baseUrlId))
                .build();
    }
}
