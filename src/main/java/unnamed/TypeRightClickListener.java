package unnamed;

import android.view.View;

import co.taltevio.juridischloket.R;
import co.taltevio.juridischloket.fragment.EditContactFragment;

public class TypeRightClickListener implements View.OnClickListener {

    final EditContactFragment fragment;

    public TypeRightClickListener(EditContactFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The right icon is the person type: it is checked and the company icon unchecked. The
        // type is stored on the contact only when the form is saved.
        EditContactFragment.setCompany(fragment, false);
        EditContactFragment.getTypeIconLeft(fragment).setBackgroundResource(R.drawable.icon_company_unchecked);
        EditContactFragment.getTypeIconRight(fragment).setBackgroundResource(R.drawable.icon_person_checked);
    }
}
