/*
 * Routes taps in the contacts overview list: the first row opens the separate ContactsFragmentJL
 * list, and any other row opens the details of the contact at that position.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import co.taltevio.juridischloket.fragment.ContactDetailsFragment;
import co.taltevio.juridischloket.fragment.ContactsFragment;
import co.taltevio.juridischloket.fragment.ContactsFragmentJL;
import co.taltevio.juridischloket.helpers.JLFragmentTransactionHelper;
import co.taltevio.juridischloket.models.Contact;

public class ContactsItemClickListener implements AdapterView.OnItemClickListener {

    final ContactsFragment fragment;

    public ContactsItemClickListener(ContactsFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Row 0 is never cast to Contact. Rows from 1 on must hold Contact objects, or the cast
        // below throws.
        if (position == 0) {
            JLFragmentTransactionHelper.switchContentSlideInRight(ContactsFragmentJL.getInstance(false), fragment.getActivity().getSupportFragmentManager(), "ContactsFragmentJL");
        } else {
            JLFragmentTransactionHelper.switchContentSlideInRight(ContactDetailsFragment.getInstance((Contact) adapterView.getAdapter().getItem(position)), fragment.getActivity().getSupportFragmentManager(), "ContactDetailsFragment");
        }
    }
}
