/*
 * Builds contact rows: the name with a company or person icon on its left, and an optional address
 * line rendered from HTML. The constructor's showAddress flag decides for the whole list whether
 * addresses can appear at all.
 */
package co.taltevio.juridischloket.adapters;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import co.taltevio.juridischloket.R;
import co.taltevio.juridischloket.models.Contact;

import java.util.List;

/**
 * Rows of the contact lists: the name behind a company or person icon and, for the advice-desk
 * offices, the address. Row taps are handled by the list's own item listener.
 */
public class ContactsAdapter extends ArrayAdapter<Contact> {

    private final LayoutInflater inflater;
    private final boolean showAddress;

    public ContactsAdapter(Context context, List<Contact> contacts, boolean showAddress) {
        super(context, R.layout.contact_list_item, contacts);
        inflater = LayoutInflater.from(context);
        this.showAddress = showAddress;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.contact_list_item, parent, false);
        }

        Contact contact = getItem(position);

        TextView nameView = (TextView) convertView.findViewById(R.id.contact_row_name);
        nameView.setText(contact.getName());
        // The zeros leave the top, right and bottom drawables empty. Both branches set an icon, so
        // a recycled row never keeps the wrong one.
        nameView.setCompoundDrawablesWithIntrinsicBounds(contact.isCompany() ? R.drawable.company_20px : R.drawable.contact_20px, 0, 0, 0);

        TextView addressView = (TextView) convertView.findViewById(R.id.contact_row_address);
        // The address shows only when the list allows it and the contact has a non-empty address.
        if (showAddress && contact.getAddress() != null && !contact.getAddress().isEmpty()) {
            addressView.setVisibility(View.VISIBLE);
            // Html.fromHtml renders any markup stored in the address, such as line breaks, instead
            // of showing the tags.
            addressView.setText(Html.fromHtml(contact.getAddress()));
        } else {
            addressView.setVisibility(View.GONE);
        }

        return convertView;
    }
}
