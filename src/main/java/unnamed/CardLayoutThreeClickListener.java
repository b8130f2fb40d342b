package unnamed;

import android.view.View;

import co.taltevio.juridischloket.fragment.DashboardFragment;
import co.taltevio.juridischloket.fragment.ToDoListFragment;
import co.taltevio.juridischloket.helpers.JLFragmentTransactionHelper;

public class CardLayoutThreeClickListener implements View.OnClickListener {

    final DashboardFragment fragment;

    public CardLayoutThreeClickListener(DashboardFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Opens the to-do list, not as a root, sliding it in from the right.
        JLFragmentTransactionHelper.switchContentSlideInRight(ToDoListFragment.getInstance(false), fragment.getActivity().getSupportFragmentManager(), "ToDoListFragment");
    }
}
