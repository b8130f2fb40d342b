/*
 * Toggles the contact type on the edit form by delegating to the two icon listeners. This way the
 * type flag and both icons are always changed by the same code.
 */
package unnamed;

import android.view.View;

import co.taltevio.juridischloket.fragment.EditContactFragment;

public class PickerClickListener implements View.OnClickListener {

    final EditContactFragment fragment;

    public PickerClickListener(EditContactFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Switches to the other type, the same as tapping that type's icon.
        if (EditContactFragment.isCompany(fragment)) {
            new TypeRightClickListener(fragment).onClick(view);
        } else {
            new TypeLeftClickListener(fragment).onClick(view);
        }
    }
}
