package unnamed;

import android.view.View;

import co.taltevio.juridischloket.fragment.AddEventFragment;
import co.taltevio.juridischloket.fragment.ContactsFragmentJL;
import co.taltevio.juridischloket.helpers.JLFragmentTransactionHelper;

public class ImageClickListener implements View.OnClickListener {

    final AddEventFragment fragment;

    public ImageClickListener(AddEventFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Opens the offices in choose mode; the chosen one comes back as a sticky ContactChosenEvent.
        JLFragmentTransactionHelper.switchContentSlideInRight(ContactsFragmentJL.getInstance(true), fragment.getActivity().getSupportFragmentManager(), "ContactsFragmentJL");
    }
}
