/*
 * Builds recording rows with the name, the stored length text and a date in the same form as the
 * player screen. Each row also gets a click listener that opens RecordingDetailsFragment for its
 * recording through JLFragmentTransactionHelper. The day, weekday and month come from JLHelper;
 * this adapter only zero-pads the day number.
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
import co.taltevio.juridischloket.fragment.RecordingDetailsFragment;
import co.taltevio.juridischloket.helpers.JLFragmentTransactionHelper;
import co.taltevio.juridischloket.helpers.JLHelper;
import co.taltevio.juridischloket.models.AudioRecording;

import java.util.Date;
import java.util.List;

/**
 * Rows of the recordings list: name, date and length. A tapped row opens the player.
 */
public class RecordingListAdapter extends ArrayAdapter<AudioRecording> {

    private final LayoutInflater inflater;
    /**
     * Used only by the row click listeners to open the player.
     */
    private final FragmentManager fragmentManager;

    public RecordingListAdapter(Context context, List<AudioRecording> recordings, FragmentManager fragmentManager) {
        super(context, R.layout.recording_list_item, recordings);
        inflater = LayoutInflater.from(context);
        this.fragmentManager = fragmentManager;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.recording_list_item, parent, false);
        }

        final AudioRecording recording = getItem(position);

        ((TextView) convertView.findViewById(R.id.recording_row_name)).setText(recording.getName());
        ((TextView) convertView.findViewById(R.id.recording_row_length)).setText(recording.getLength());

        TextView dateView = (TextView) convertView.findViewById(R.id.recording_row_date);
        Date date = recording.getDate();
        // A recording with no date gets an empty text, which also clears a recycled row.
        if (date != null) {
            // Same form as the player screen, e.g. "maandag 03 maart".
            String day = Integer.toString(JLHelper.getDayInNumberFormatFromDate(date));
            // Pads single-digit days: 3 becomes "3" and then "03", while 12 stays "12".
            day = day.length() == 1 ? "0" + day : day;
            dateView.setText(JLHelper.getDayFromDate(date) + " " + day + " " + JLHelper.getMonthFromDate(date));
        } else {
            dateView.setText("");
        }

        // Rebound on each getView so a recycled row opens the recording it now shows, not an
        // earlier one.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JLFragmentTransactionHelper.switchContentSlideInRight(RecordingDetailsFragment.newInstance(recording), fragmentManager, RecordingDetailsFragment.FRAGMENT_TAG);
            }
        });

        return convertView;
    }
}
