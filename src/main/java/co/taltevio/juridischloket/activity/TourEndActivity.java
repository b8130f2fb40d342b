package co.taltevio.juridischloket.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.Button;

import co.taltevio.juridischloket.R;
import co.taltevio.juridischloket.fragment.AppGuideFragment;
import co.taltevio.juridischloket.helpers.JLHelper;
import co.taltevio.juridischloket.interfaces.SwitchFragmentListener;

/**
 * Hosts the app guide. With the extra "tour" it ends the first run and its button opens the main
 * screen; opened from the About screen its button goes back.
 */
public class TourEndActivity extends FragmentActivity implements SwitchFragmentListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read by AppGuideFragment to choose what its button does.
        boolean tour = getIntent().getBooleanExtra("tour", false);
        JLHelper.setStartTour(tour);

        setContentView(R.layout.activity_tour_end);

        // AppGuideFragment finds this button in the activity's layout.
        Button button = (Button) findViewById(R.id.previous);
        button.setText(tour ? R.string.screens_guide_start : R.string.screens_guide_back);

        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.guide_container, AppGuideFragment.getInstance(), AppGuideFragment.FRAGMENT_TAG)
                    .commit();
        }
    }

    /**
     * 2 ends the first-run tour in a fresh main screen; 1 returns to where the guide was opened.
     */
    @Override
    public void switchFragment(int tourType) {
        if (tourType == 2) {
            Intent intent = new Intent(this, MainFragmentActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        } else if (tourType == 1) {
            finish();
        }
    }
}
