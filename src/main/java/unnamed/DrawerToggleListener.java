/*
 * Click handler that behaves like back when JLHelper.isCallBackStack reports true, and otherwise
 * toggles the main activity's navigation drawer.
 */
package unnamed;

import android.view.View;

import co.taltevio.juridischloket.activity.MainFragmentActivity;
import co.taltevio.juridischloket.helpers.JLHelper;

public class DrawerToggleListener implements View.OnClickListener {

    final MainFragmentActivity activity;

    public DrawerToggleListener(MainFragmentActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        if (JLHelper.isCallBackStack()) {
            activity.onBackPressed();
        } else {

            // The drawer state is read on each click, so the same click opens a closed drawer and
            // closes an open one.
            if (MainFragmentActivity.getDrawerLayout(activity).isDrawerOpen(MainFragmentActivity.getDrawerView(activity))) {
                MainFragmentActivity.getDrawerLayout(activity).closeDrawer(MainFragmentActivity.getDrawerView(activity));
            } else {
                MainFragmentActivity.getDrawerLayout(activity).openDrawer(MainFragmentActivity.getDrawerView(activity));
            }
        }
    }
}
