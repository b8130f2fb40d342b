/*
 * Dashboard button that opens the contacts overview: a click slides a new ContactsFragment, built
 * with getInstance(false), in from the right on the activity's support fragment manager, tagged
 * "ContactsFragment".
 */
package unnamed;

import android.view.View;

import co.taltevio.juridischloket.fragment.ContactsFragment;
import co.taltevio.juridischloket.fragment.DashboardFragment;
import co.taltevio.juridischloket.helpers.JLFragmentTransactionHelper;

public class ContactsClickListener implements View.OnClickListener {

    final DashboardFragment fragment;

    public ContactsClickListener(DashboardFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        JLFragmentTransactionHelper.switchContentSlideInRight(ContactsFragment.getInstance(false), fragment.getActivity().getSupportFragmentManager(), "ContactsFragment");
    }
}
