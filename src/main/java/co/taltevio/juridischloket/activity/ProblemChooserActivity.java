package co.taltevio.juridischloket.activity;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.widget.ExpandableListView;

import co.taltevio.juridischloket.R;
import co.taltevio.juridischloket.adapters.CategoryExpandableAdapter;
import co.taltevio.juridischloket.fragment.PrefillTasksFragment;
import co.taltevio.juridischloket.helpers.DataBaseHelper;
import co.taltevio.juridischloket.models.Category;
import co.taltevio.juridischloket.models.CategoryData;
import co.taltevio.juridischloket.models.Subcategory;

import java.util.ArrayList;
import java.util.List;

import unnamed.SubcategoryClickListener;

/**
 * Lets the visitor pick the subcategory of their problem from the bundled category database. Used
 * on the first run and, with PrefillTasksFragment.CHANGE_CATEGORY, to change the category.
 */
public class ProblemChooserActivity extends Activity {

    /**
     * True when opened to change the category; the subcategory listener then returns a result
     * instead of starting the tour.
     */
    public boolean isChangingCategory;

    private CategoryData categoryData;

    /**
     * Accessor for the subcategory listener, which looks the chosen subcategory up by position.
     */
    public static CategoryData getCategoryData(ProblemChooserActivity activity) {
        return activity.categoryData;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_problem_chooser);

        isChangingCategory = getIntent().getBooleanExtra(PrefillTasksFragment.CHANGE_CATEGORY, false);

        categoryData = new CategoryData(loadCategories());

        ExpandableListView listView = (ExpandableListView) findViewById(R.id.categories_list);
        listView.setAdapter(new CategoryExpandableAdapter(this, categoryData.getCategories()));
        listView.setOnChildClickListener(new SubcategoryClickListener(this));
    }

    /**
     * Reads the categories with their subcategories, both in z_pk order.
     */
    private List<Category> loadCategories() {
        List<Category> categories = new ArrayList<Category>();
        SQLiteDatabase database = DataBaseHelper.getInstance(getApplicationContext()).getReadableDatabase();

        Cursor categoryCursor = database.rawQuery("select z_pk, ztitle from zjlcategory order by z_pk", null);
        while (categoryCursor.moveToNext()) {
            List<Subcategory> subcategories = new ArrayList<Subcategory>();
            Cursor subcategoryCursor = database.rawQuery("select z_pk, ztitle from zjlprefillcategory where zcategory = ? order by z_pk",
                    new String[]{categoryCursor.getString(0)});
            while (subcategoryCursor.moveToNext()) {
                subcategories.add(new Subcategory(subcategoryCursor.getString(0), subcategoryCursor.getString(1)));
            }
            subcategoryCursor.close();
            categories.add(new Category(categoryCursor.getString(1), subcategories));
        }
        categoryCursor.close();

        return categories;
    }
}
