/*
 * Base fragment whose enter and exit animations can be turned off for all instances at once
 * through one static flag.
 */
package co.taltevio.juridischloket.fragment;

import android.support.v4.app.Fragment;
import android.view.animation.Animation;

import unnamed.CancelPopAnimation;

public class BaseFragment extends Fragment {
    /**
     * Shared by all instances. While it is true, onCreateAnimation returns a zero-length
     * CancelPopAnimation.
     */
    private static boolean cancelPopAnimations = false;

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        Animation a;
        if(cancelPopAnimations) {
            a = new CancelPopAnimation(this);
            a.setDuration(0);
        }
        else {
            a = super.onCreateAnimation(transit, enter, nextAnim);
        }

        return a;
    }

    public static void setCancelPopAnimations(boolean flag) {
        cancelPopAnimations = flag;
    }
}
