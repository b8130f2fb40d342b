/*
 * Handles taps on the contact list in two modes, chosen by ContactsFragmentJL.getShowAddress. In
 * pick mode the tapped contact is reported back and the list is closed; otherwise the contact's
 * details screen slides in from the right.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import co.taltevio.juridischloket.fragment.ContactDetailsFragment;
import co.taltevio.juridischloket.fragment.ContactsFragmentJL;
import co.taltevio.juridischloket.helpers.EventBusHelper;
import co.taltevio.juridischloket.helpers.JLFragmentTransactionHelper;
import co.taltevio.juridischloket.models.Contact;

import de.greenrobot.event.EventBus;

public class ContactChooseClickListener implements AdapterView.OnItemClickListener {

    final ContactsFragmentJL fragment;

    public ContactChooseClickListener(ContactsFragmentJL fragment){
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Contact contact = (Contact) adapterView.getAdapter().getItem(position);
        if (ContactsFragmentJL.getShowAddress(fragment)) {
            // The sticky post keeps the event for a subscriber that registers after the pop. Only
            // the contact's remote id is carried.
            EventBus.getDefault().postSticky(new EventBusHelper.ContactChosenEvent(contact.getRemoteId()));
            fragment.getActivity().getSupportFragmentManager().popBackStack();
        } else {
            JLFragmentTransactionHelper.switchContentSlideInRight(ContactDetailsFragment.getInstance(contact), fragment.getActivity().getSupportFragmentManager(), "ContactDetailsFragment");
        }
    }
}
