/*
 * Builds each appointment row from a CalendarEvent. A RowViewHolder kept in the row's tag holds
 * the four child views, so a recycled row skips the findViewById lookups. The date line joins
 * Dutch day and month names with hours and minutes from JLDateHelper and two string resources.
 * Every bind sets the address and reminder views again, because a recycled row may still carry the
 * previous event's state.
 */
package co.taltevio.juridischloket.adapters;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import co.taltevio.juridischloket.R;
import co.taltevio.juridischloket.helpers.JLDateHelper;
import co.taltevio.juridischloket.models.CalendarEvent;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import unnamed.RowViewHolder;
import unnamed.RowViewHolderAccess;

/**
 * Rows of the appointments list: title, date with time, address and a reminder mark. Row taps
 * are handled by the list's own item listener.
 */
public class CalendarEventsAdapter extends ArrayAdapter<CalendarEvent> {

    private final LayoutInflater inflater;

    public CalendarEventsAdapter(Context context, List<CalendarEvent> events, FragmentManager fragmentManager) {
        super(context, R.layout.calendar_event_list_item, events);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RowViewHolder holder;
        // Only a newly inflated row gets a holder. Later binds of the same view read it back from
        // the tag at 484.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.calendar_event_list_item, parent, false);
            holder = new RowViewHolder(new RowViewHolderAccess());
            RowViewHolder.setTitleView(holder, (TextView) convertView.findViewById(R.id.event_row_title));
            RowViewHolder.setTimeView(holder, (TextView) convertView.findViewById(R.id.event_row_time));
            RowViewHolder.setSubtitleView(holder, (TextView) convertView.findViewById(R.id.event_row_address));
            RowViewHolder.setImageView(holder, (ImageView) convertView.findViewById(R.id.event_row_reminder));
            convertView.setTag(holder);
        } else {
            holder = (RowViewHolder) convertView.getTag();
        }

        CalendarEvent event = getItem(position);
        Calendar date = event.getDate();

        RowViewHolder.getTitleView(holder).setText(event.getTitle());

        // e.g. "Maandag 03 maart om 9:05 uur"
        String day = date.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, new Locale("nl"));
        // Capitalises only the first character of the day name, so "maandag" becomes "Maandag".
        // This assumes the name is not empty.
        day = day.substring(0, 1).toUpperCase() + day.substring(1);
        // With a day of month of 3, %02d gives "03". Hours and minutes are passed as JLDateHelper
        // returns them, so any padding, such as the "05" in the example, comes from that helper.
        RowViewHolder.getTimeView(holder).setText(String.format("%s %02d %s %s %s:%s %s", day, date.get(Calendar.DAY_OF_MONTH),
                date.getDisplayName(Calendar.MONTH, Calendar.LONG, new Locale("nl")), getContext().getString(R.string.at_hour),
                JLDateHelper.getHoursFromDate(date), JLDateHelper.getMinutesFromDate(date), getContext().getString(R.string.hours)));

        String address = event.getAddress();
        // A null or empty address removes the line with GONE, so the row closes up around it.
        if (address == null || address.isEmpty()) {
            RowViewHolder.getSubtitleView(holder).setVisibility(View.GONE);
        } else {
            // VISIBLE is set again here because a recycled row may have been hidden by an earlier
            // event with no address.
            RowViewHolder.getSubtitleView(holder).setVisibility(View.VISIBLE);
            RowViewHolder.getSubtitleView(holder).setText(address);
        }

        // INVISIBLE rather than GONE keeps the icon's space, so rows with and without a reminder
        // keep the same layout.
        RowViewHolder.getImageView(holder).setVisibility(event.isReminderSet() ? View.VISIBLE : View.INVISIBLE);

        return convertView;
    }
}
