/*
 * Dashboard button that goes straight to the ContactsFragmentJL list, the same screen row 0 of the
 * contacts overview opens. It slides the list in from the right under the tag
 * "ContactsFragmentJL".
 */
package unnamed;

import android.view.View;

import co.taltevio.juridischloket.fragment.ContactsFragmentJL;
import co.taltevio.juridischloket.fragment.DashboardFragment;
import co.taltevio.juridischloket.helpers.JLFragmentTransactionHelper;

public class ContactsOpenClickListener implements View.OnClickListener {

    final DashboardFragment fragment;

    public ContactsOpenClickListener(DashboardFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        JLFragmentTransactionHelper.switchContentSlideInRight(ContactsFragmentJL.getInstance(false), fragment.getActivity().getSupportFragmentManager(), "ContactsFragmentJL");
    }
}
