package unnamed;

import android.view.View;

import co.taltevio.juridischloket.R;
import co.taltevio.juridischloket.fragment.EditContactFragment;

public class TypeLeftClickListener implements View.OnClickListener {

    final EditContactFragment fragment;

    public TypeLeftClickListener(EditContactFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The left icon is the company type: it is checked and the person icon unchecked. The
        // type is stored on the contact only when the form is saved.
        EditContactFragment.setCompany(fragment, true);
        EditContactFragment.getTypeIconLeft(fragment).setBackgroundResource(R.drawable.icon_company_checked);
        EditContactFragment.getTypeIconRight(fragment).setBackgroundResource(R.drawable.icon_person_unchecked);
    }
}
