package unnamed;

import android.view.View;
import android.widget.EditText;

import co.taltevio.juridischloket.R;
import co.taltevio.juridischloket.fragment.RenameDocumentFragment;
import co.taltevio.juridischloket.helpers.JlDisplayHelper;

public class TitleClickListener implements View.OnClickListener {

    final RenameDocumentFragment fragment;

    public TitleClickListener(RenameDocumentFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // A tap anywhere on the title row moves the focus to its name field and opens the
        // keyboard.
        EditText nameEditText = (EditText) view.findViewById(R.id.document_details_name_text);
        nameEditText.requestFocus();
        JlDisplayHelper.showKeyboard(fragment.getActivity(), nameEditText);
    }
}
