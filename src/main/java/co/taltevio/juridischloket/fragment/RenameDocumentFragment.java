/*
 * Lets the user retitle a Document passed in through getInstance. The arguments carry the document
 * serialized under "document"; onCreate reads it, and onCreateView fills the edit field with the
 * current title and opens the keyboard. Saving a non-empty title sets it on the document, calls
 * save, posts a data-changed event, hides the keyboard and pops two back-stack entries; an empty
 * title shows an error dialog instead. The click listeners are separate classes that reach the
 * document through getDocument.
 */
package co.taltevio.juridischloket.fragment;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import co.taltevio.juridischloket.R;
import co.taltevio.juridischloket.helpers.EventBusHelper;
import co.taltevio.juridischloket.helpers.JLHelper;
import co.taltevio.juridischloket.helpers.JlDisplayHelper;
import co.taltevio.juridischloket.models.Document;

import com.activeandroid.query.Delete;

import de.greenrobot.event.EventBus;

import unnamed.RenameDialogListener;
import unnamed.TitleClickListener;

public class RenameDocumentFragment extends Fragment {
    public static final String TAG = "RenameDocumentFragment";

    private EditText nameEditText;
    private LinearLayout titleContainer;

    private Document document;

    // Accessor used by the click listeners
    public static Document getDocument(RenameDocumentFragment fragment) {
        return fragment.document;
    }

    public static RenameDocumentFragment getInstance(Document document) {
        Bundle args = new Bundle();
        RenameDocumentFragment fragment = new RenameDocumentFragment();
        args.putSerializable("document", document);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            // onCreateView calls document.getTitle, so the fragment must be created through
            // getInstance.
            document = (Document) args.getSerializable("document");
        }

        JLHelper.setCallBackStack(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, the root's layout_ attributes are not applied.
        View retVal = inflater.inflate(R.layout.fragment_document_details, null);

        nameEditText = (EditText) retVal.findViewById(R.id.document_details_name_text);
        nameEditText.setText(document.getTitle());
        // Focus comes before showKeyboard, so typing goes straight into the title field.
        nameEditText.requestFocus();
        JlDisplayHelper.showKeyboard(getActivity(), nameEditText);

        titleContainer = (LinearLayout) retVal.findViewById(R.id.document_details_title_container);

        setHasOptionsMenu(true);
        // TitleClickListener receives this fragment and reaches the document through getDocument.
        titleContainer.setOnClickListener(new TitleClickListener(this));

        return retVal;
    }

    @Override
    public void onStart()
    {
        super.onStart();
        EventBus.getDefault().post(new EventBusHelper.FragmentIsFocusedEvent(TAG, getString(R.string.screen_change_name)));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        // The menu provides the save item; other items fall through to Back below.
        getActivity().getMenuInflater().inflate(R.menu.menu_action_save_close, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId()) {
            case R.id.menu_action_save:

                // Any non-empty text counts, including spaces only.
                if (!nameEditText.getText().toString().isEmpty())
                {
                    new Delete().from(Document.class).where("title = ?", document.getTitle());

                    document.setTitle(nameEditText.getText().toString());
                    // The document object from the arguments is changed and saved in place.
                    document.save();

                    // Posted after the save, so listeners that reload see the new title.
                    EventBus.getDefault().post(new EventBusHelper.DataChangedEvent());
                    JlDisplayHelper.hideKeyboard(getActivity());
                    // popBackStack is asynchronous; both pops are queued and remove two entries
                    // once the manager runs them.
                    getActivity().getSupportFragmentManager().popBackStack();
                    getActivity().getSupportFragmentManager().popBackStack();
                }
                else
                {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle(getActivity().getResources().getString(R.string.error_occurred));
                    builder.setMessage(getActivity().getResources().getString(R.string.document_name_empty));
                    // The OK button's listener receives this fragment.
                    builder.setNeutralButton(getActivity().getResources().getString(R.string.OK),
                            new RenameDialogListener(this));

                    AlertDialog alert = builder.create();
                    alert.show();
                }
                break;
            default:
                getActivity().onBackPressed();
        }

        return true;
    }
}
