package unnamed;

import android.view.animation.Animation;

import co.taltevio.juridischloket.fragment.BaseFragment;

/**
 * An animation that changes nothing. BaseFragment gives it a duration of 0, so a transition that
 * uses it ends at once; the stored fragment is never read.
 */
public class CancelPopAnimation extends Animation {

    final BaseFragment fragment;

    public CancelPopAnimation(BaseFragment fragment){
        this.fragment = fragment;
    }
}
