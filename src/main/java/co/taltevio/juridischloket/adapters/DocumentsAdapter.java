/*
 * Builds document rows with a title and a Dutch save date, and gives each row a click listener.
 * The listener opens DocumentDetailsFragment for that document through JLFragmentTransactionHelper
 * on the FragmentManager passed to the constructor. Every bind rewrites the title, the date and
 * the listener, so a recycled row shows and opens only its current document.
 */
package co.taltevio.juridischloket.adapters;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import co.taltevio.juridischloket.R;
import co.taltevio.juridischloket.fragment.DocumentDetailsFragment;
import co.taltevio.juridischloket.helpers.JLFragmentTransactionHelper;
import co.taltevio.juridischloket.models.Document;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Rows of the documents list: title and save date. A tapped row opens the document's picture.
 */
public class DocumentsAdapter extends ArrayAdapter<Document> {

    private final LayoutInflater inflater;
    /**
     * Used only by the row click listeners to switch the content to the document's details.
     */
    private final FragmentManager fragmentManager;

    public DocumentsAdapter(Context context, List<Document> documents, FragmentManager fragmentManager) {
        super(context, R.layout.document_list_item, documents);
        inflater = LayoutInflater.from(context);
        this.fragmentManager = fragmentManager;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.document_list_item, parent, false);
        }

        final Document document = getItem(position);

        ((TextView) convertView.findViewById(R.id.document_row_title)).setText(document.getTitle());

        TextView dateView = (TextView) convertView.findViewById(R.id.document_row_date);
        Calendar saveDate = document.getSaveDate();
        // A document with no save date gets an empty text instead of a date.
        if (saveDate != null) {
            // e.g. "03 maart 2015"
            dateView.setText(String.format("%02d %s %d", saveDate.get(Calendar.DAY_OF_MONTH),
                    saveDate.getDisplayName(Calendar.MONTH, Calendar.LONG, new Locale("nl")), saveDate.get(Calendar.YEAR)));
        } else {
            // The text is cleared explicitly so a recycled row does not keep an earlier document's
            // date.
            dateView.setText("");
        }

        // A new listener is set on each bind, capturing the document that is bound now. Otherwise
        // a reused row would open the document it showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JLFragmentTransactionHelper.switchContentSlideInRight(DocumentDetailsFragment.getInstance(document), fragmentManager, DocumentDetailsFragment.FRAGMENT_TAG);
            }
        });

        return convertView;
    }
}
