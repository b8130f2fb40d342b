/*
 * Handles a tap on a subcategory in the problem chooser's list. It logs an analytics event, saves
 * the chosen name, rebuilds the stored prefill tasks from the bundled database, and then either
 * opens the tour end screen or returns a result. The activity's isChangingCategory flag chooses
 * both the analytics label and the exit path. Both exit paths finish the activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import co.taltevio.juridischloket.JLApplication;
import co.taltevio.juridischloket.activity.ProblemChooserActivity;
import co.taltevio.juridischloket.activity.TourEndActivity;
import co.taltevio.juridischloket.helpers.DataBaseHelper;
import co.taltevio.juridischloket.helpers.PreferencesHelper;
import co.taltevio.juridischloket.models.PrefillTask;
import co.taltevio.juridischloket.models.Subcategory;

import com.activeandroid.query.Delete;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders.EventBuilder;
import com.google.android.gms.analytics.Tracker;

public class SubcategoryClickListener implements ExpandableListView.OnChildClickListener {


    final ProblemChooserActivity activity;


    public SubcategoryClickListener(ProblemChooserActivity problemChooserActivity) {
        this.activity = problemChooserActivity;
    }


    @Override
    public boolean onChildClick(ExpandableListView expandableListView, View view, int i, int i1, long l) {
        // The listener receives the group position i and the child position i1; the adapter's
        // child at those positions is cast to Subcategory.
        Subcategory subcategory = (Subcategory) expandableListView.getExpandableListAdapter().getChild(i, i1);
        // The label depends on the flag: "First" here, and "Category changed" in the branch below.
        if (subcategory != null && !activity.isChangingCategory) {
            Tracker t = ((JLApplication) activity.getApplication()).getTracker();
            t.send(new EventBuilder()
                    .setCategory("Subject Overview")
                    .setAction(subcategory.getSubcategoryName())
                    .setLabel("First")
                    .build());
            // Asks Google Analytics to send its queued hits now.
            GoogleAnalytics.getInstance(activity.getBaseContext()).dispatchLocalHits();
        } else if (subcategory != null) {
            Tracker t = ((JLApplication) activity.getApplication()).getTracker();
            t.send(new EventBuilder()
                    .setCategory("Subject Overview")
                    .setAction(subcategory.getSubcategoryName())
                    .setLabel("Category changed")
                    .build());
            GoogleAnalytics.getInstance(activity.getBaseContext()).dispatchLocalHits();
        }
        PreferencesHelper.saveStringToPreferences(activity, subcategory.getSubcategoryName(), "categoryName");

        // Every existing PrefillTask row is deleted first, so the table then holds only the new
        // subcategory's tasks, or nothing if the query below fails.
        new Delete().from(PrefillTask.class).execute();

        try {
            DataBaseHelper mDbHelper = DataBaseHelper
                    .getInstance(activity.getApplicationContext());
            SQLiteDatabase myDatabase = mDbHelper.getReadableDatabase();

            // Selects the titles of tasks whose prefill category primary key equals the bound
            // subcategory ID; the ? placeholder keeps that ID out of the SQL text.
            String query = "select zjlprefilltask.ztitle from zjlprefilltask, zjlprefillcategory where zjlprefilltask.zprefillcategory = zjlprefillcategory.z_pk and zjlprefillcategory.z_pk = ?";

            // The ID is looked up again in the category data by the same group and child
            // positions, not read from the clicked subcategory object.
            Cursor cursor = myDatabase.rawQuery(query, new String[]{ProblemChooserActivity.getCategoryData(activity).getCategories().get(i).getSubcategory(i1).getSubcategoryId()});
            // This checks columns, not rows; with no rows, moveToFirst leaves the cursor after the
            // last row, so the loop body never runs.
            if (cursor.getColumnCount() > 0) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    // Each title becomes a new unchecked task that is saved on its own.
                    PrefillTask task = new PrefillTask();
                    task.setDocumentTitle(cursor.getString(0));
                    task.setChecked(false);
                    task.save();
                    cursor.moveToNext();
                }

            }
            cursor.close();

            mDbHelper.close();
        } catch (Exception e) {
            // A failure during the lookup is only printed, and the navigation below still happens.
            e.printStackTrace();
        }

        // First choice: open the tour end screen with a "tour" extra set to true, then finish this
        // activity.
        if (!activity.isChangingCategory) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("tour", true);
            Intent intent = new Intent(activity.getApplicationContext(), TourEndActivity.class);

            intent.putExtras(bundle);
            activity.startActivity(intent);
            activity.finish();
        } else {
            // Changing category: hand RESULT_OK with an empty intent back to the caller, then
            // close.
            Intent resultIntent = new Intent();
            activity.setResult(Activity.RESULT_OK, resultIntent);
            activity.finish();
        }
        // Returning true reports the click as handled.
        return true;
    }
}
