/*
 * Launch probe rather than an assertion test. It builds the main activity through its full
 * lifecycle and follows it to the next activity when it finishes itself on the way. It then prints
 * the visible texts of the screen it lands on and renders that screen into a 480 by 800 PNG.
 * Native graphics mode is what lets the view tree draw real pixels into the bitmap.
 */
package co.taltevio.juridischloket;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import co.taltevio.juridischloket.activity.MainFragmentActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app as the launcher does (run with -Dtest=AppStart): follows the first-run redirect, prints the
 * title and texts of the screen it reaches and writes that screen to target/app-start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Activity activity = Robolectric.buildActivity(MainFragmentActivity.class).setup().get();
        // The shadow reports the intent of any activity the main activity started during setup, or
        // null if it started none.
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        // This counts as a redirect only when the activity is finishing and has started another.
        // The next activity is built from the intent's class name and receives that same intent,
        // so its extras arrive too.
        if (activity.isFinishing() && next != null) {
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
        // The main looper is idled so posted work has run before the view tree is read and drawn.
        ShadowLooper.idleMainLooper();
        View root = activity.getWindow().getDecorView();
        System.out.println("Screen: " + activity.getClass().getSimpleName() + " - " + activity.getTitle());
        printTexts(root);

        int width = 480;
        int height = 800;
        // The decor view is measured and laid out at exactly 480 by 800, so it fills a bitmap of
        // the same size when drawn.
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/app-start.png");
        // try-with-resources closes the stream even if compressing fails. PNG ignores the quality
        // value of 100.
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Written: " + png.getAbsolutePath());
    }

    /**
     * Walks the tree depth-first and prints texts that are not empty. A view that is not VISIBLE
     * is skipped together with all its children.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
