/*
 * Retrofit callback that handles the app info request for the dashboard. On success it fills the
 * dashboard's info categories, stores the response on the application object and sets the overview
 * title and text. On failure it only logs.
 */
package unnamed;

import android.util.Log;

import co.taltevio.juridischloket.JLApplication;
import co.taltevio.juridischloket.fragment.DashboardFragment;
import co.taltevio.juridischloket.models.AppInfoResponse;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class AppInfoCallback implements Callback {

    final DashboardFragment fragment;

    public AppInfoCallback(DashboardFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void success(Object o, Response response) {
        handleAppInfo((AppInfoResponse) o, response);
    }

    public void handleAppInfo(AppInfoResponse appInfoResponse, Response response){
        // The callback can arrive after the user has left the screen, so a null body, a detached
        // fragment or a finishing activity drops the response entirely and nothing is stored.
        if (appInfoResponse != null && fragment.isAdded() && fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
            // The about and contact entries are added, then the response is kept on the application.
            DashboardFragment.applyInfoCategories(fragment, appInfoResponse);
            ((JLApplication) fragment.getActivity().getApplicationContext()).setAppInfoResponse(appInfoResponse);
            DashboardFragment.getOverviewTextView(fragment).setText(appInfoResponse.getOverviewText());
            DashboardFragment.getOverviewTitleView(fragment).setText(appInfoResponse.getOverviewTitle());
        }
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        // There is no retry and no message to the user, so the dashboard keeps whatever overview
        // text it already shows.
        Log.e("APPINFO", "Retrofit failure - getting app info");
    }
}
