package co.taltevio.juridischloket.helpers;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import co.taltevio.juridischloket.R;

/**
 * Puts a fragment in the main content container with a slide animation and adds the change to
 * the back stack under the given tag.
 */
public class JLFragmentTransactionHelper {

    /**
     * The new screen slides in from the right; Back slides it out to the right again.
     */
    public static void switchContentSlideInRight(Fragment fragment, FragmentManager fragmentManager, String tag) {
        switchContent(fragment, fragmentManager, tag, R.anim.slide_in_right, R.anim.slide_out_left,
                R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * The new screen slides up from the bottom; Back slides it down again. The screen beneath
     * does not move.
     */
    public static void switchContentSlideInBottom(Fragment fragment, FragmentManager fragmentManager, String tag) {
        switchContent(fragment, fragmentManager, tag, R.anim.slide_in_bottom, 0, 0, R.anim.slide_out_bottom);
    }

    private static void switchContent(Fragment fragment, FragmentManager fragmentManager, String tag,
                                      int enter, int exit, int popEnter, int popExit) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(enter, exit, popEnter, popExit);
        transaction.replace(R.id.content_frame, fragment);
        transaction.addToBackStack(tag);
        transaction.commit();
    }
}
