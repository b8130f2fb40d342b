package co.taltevio.juridischloket.fragment;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.taltevio.juridischloket.JLApplication;
import co.taltevio.juridischloket.R;
import co.taltevio.juridischloket.helpers.ApiManager;
import co.taltevio.juridischloket.helpers.EventBusHelper;
import co.taltevio.juridischloket.helpers.JLDbHelper;
import co.taltevio.juridischloket.helpers.JLHelper;
import co.taltevio.juridischloket.helpers.PreferencesHelper;
import co.taltevio.juridischloket.models.AppInfoResponse;
import co.taltevio.juridischloket.models.CalendarEvent;
import co.taltevio.juridischloket.models.InfoCategory;
import co.taltevio.juridischloket.models.PrefillTask;
import co.taltevio.juridischloket.models.ToDoItem;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;

import unnamed.RatingYesListener;
import unnamed.PrefillTasksClickListener;
import unnamed.ContactsOpenClickListener;
import unnamed.RatingNoListener;
import unnamed.AppInfoCallback;
import unnamed.RecordListClickListener;
import unnamed.DocumentsListClickListener;
import unnamed.ContactsClickListener;
import unnamed.AboutClickListener;
import unnamed.CardLayoutOneClickListener;
import unnamed.CardLayoutThreeClickListener;

public class DashboardFragment extends BaseFragment {

    public static final String FRAGMENT_TAG = "DashboardFragment";

    /**
     * the master overview title
     */
    private TextView overviewTitle;
    /**
     * the master overview text
     */
    private TextView overviewText;
    /**
     * the label text views that contain quick links
     */
    private TextView quickLinkOne;
    private TextView quickLinkTwo;
    private TextView quickLinkThree;
    private TextView quickLinkFour;
    private TextView todosLabel;
    private TextView appointmentsLabel;
    private TextView prefilledLabel;
    /**
     * the text view that we show card counts in
     */
    private TextView todosCountText;
    private TextView appointmentsCountText;
    private TextView prefilledCountText;
    /**
     * the separator
     */
    private View separatorView;
    /**
     * the card layouts on the dashboard
     */
    private LinearLayout cardLayoutOne;
    private LinearLayout cardLayoutTwo;
    private LinearLayout cardLayoutThree;
    private TextView cardTextOne;

    /**
     * Accessors for the app info callback.
     */
    public static TextView getOverviewTextView(DashboardFragment fragment) {
        return fragment.overviewText;
    }

    /**
     * Lets the callback run the private addInfoCategories on a freshly loaded response.
     */
    public static void applyInfoCategories(DashboardFragment fragment, AppInfoResponse appInfoResponse) {
        fragment.addInfoCategories(appInfoResponse);
    }

    public static TextView getOverviewTitleView(DashboardFragment fragment) {
        return fragment.overviewTitle;
    }

    public static DashboardFragment getInstance() {
        return new DashboardFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflating with a null parent means the layout params on the layout's root are not
        // resolved against any container.
        View rootView = inflater.inflate(R.layout.fragment_dashboard, null);
        Tracker t = ((JLApplication) getActivity().getApplication()).getTracker();
        t.setScreenName("Overview");
        t.send(new HitBuilders.AppViewBuilder().build());
        GoogleAnalytics.getInstance(getActivity().getBaseContext()).dispatchLocalHits();

        CalendarEvent nextJlAppointment = JLDbHelper.getJLAppointment();
        // The prompt needs two things: a stored JL appointment, and the "sentAppointmentFeedback"
        // flag still false. The flag is saved as soon as the dialog is shown, so the prompt
        // appears at most once.
        if (nextJlAppointment != null && !PreferencesHelper.getBooleanFromPreferences(getActivity(), "sentAppointmentFeedback", false)) {
            DateTime now = new DateTime();
            // diff is now minus the appointment time, so it is negative for a future appointment.
            // For example, an appointment 30 hours ago gives 108,000,000 ms, which is 30 hours,
            // and the prompt shows. At 23 h 59 min, toHours truncates to 23 and no prompt shows.
            long diff = now.getMillis() - nextJlAppointment.getDate().getTimeInMillis();
            long hours = TimeUnit.MILLISECONDS.toHours(diff);
            if (hours >= 24) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle(getString(R.string.prompt_feedback_title));
                builder.setMessage(getString(R.string.prompt_feedback_text));
                builder.setPositiveButton(getString(R.string.action_ok), new RatingYesListener(this, nextJlAppointment));
                builder.setNegativeButton("Nee", new RatingNoListener(this, nextJlAppointment));
                builder.create().show();
                // The flag is stored whether the user answers yes, answers no or dismisses the
                // dialog.
                PreferencesHelper.saveBooleanToPreferences(getActivity(), true, "sentAppointmentFeedback");
            }
        }

        quickLinkOne = (TextView) rootView.findViewById(R.id.quick_link_one);
        quickLinkTwo = (TextView) rootView.findViewById(R.id.quick_link_two);
        quickLinkThree = (TextView) rootView.findViewById(R.id.quick_link_three);
        quickLinkFour = (TextView) rootView.findViewById(R.id.quick_link_four);
        //card text views
        prefilledCountText = (TextView) rootView.findViewById(R.id.prefilled_count);
        appointmentsCountText = (TextView) rootView.findViewById(R.id.appointments_count);
        todosCountText = (TextView) rootView.findViewById(R.id.todos_count);

        //card layouts
        cardLayoutOne = (LinearLayout) rootView.findViewById(R.id.card_layout_one);
        cardLayoutTwo = (LinearLayout) rootView.findViewById(R.id.card_layout_two);
        cardLayoutThree = (LinearLayout) rootView.findViewById(R.id.card_layout_three);
        cardTextOne = (TextView) rootView.findViewById(R.id.dashboard_contact_text);
        //card labels
        appointmentsLabel = (TextView) rootView.findViewById(R.id.appointments_text);
        prefilledLabel = (TextView) rootView.findViewById(R.id.prefilled_text);
        todosLabel = (TextView) rootView.findViewById(R.id.todos_text);

        //the separator between quick items
        separatorView = rootView.findViewById(R.id.quicklinks_separator);
        overviewText = (TextView) rootView.findViewById(R.id.dashboard_text);
        overviewTitle = (TextView) rootView.findViewById(R.id.dashboard_title);
        JLApplication app = ((JLApplication) getActivity().getApplication());
        // With cached app info, the overview fills at once. Otherwise the views stay empty until
        // AppInfoCallback fills them through getOverviewTitleView and getOverviewTextView.
        if (app.getAppInfoResponse() == null) {
            loadAppInfo();
        } else {
            AppInfoResponse appInfoResponse = ((JLApplication) getActivity().getApplication()).getAppInfoResponse();
            overviewText.setText(appInfoResponse.getOverviewText());
            overviewTitle.setText(appInfoResponse.getOverviewTitle());
        }
        return rootView;
    }

    private void loadAppInfo() {
        // The result goes to AppInfoCallback, which holds this fragment so it can reach the
        // overview views and applyInfoCategories.
        ApiManager.getJlService().getFeeds(new AppInfoCallback(this));
    }

    /**
     * add info and about categories
     *
     * @param appInfoResponse info response from service
     */
    private void addInfoCategories(AppInfoResponse appInfoResponse) {
        // Changes the response's own category list in place, adding a fixed "Over de Applicatie"
        // entry and then an entry named after the response's contact value. Running it twice on
        // the same response adds both entries twice.
        InfoCategory about = new InfoCategory();
        about.setName("Over de Applicatie");
        appInfoResponse.getInfoCategories().add(about);
        InfoCategory contact = new InfoCategory();
        contact.setName(appInfoResponse.getContact());
        appInfoResponse.getInfoCategories().add(contact);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The focus event uses the home menu string as its tag, not FRAGMENT_TAG.
        EventBus.getDefault().post(new EventBusHelper.FragmentIsFocusedEvent(getString(R.string.menu_home), getString(R.string.main_drawer_first_item)));
        // Clears the flag that detail screens such as the contacts list set to true.
        JLHelper.setCallBackStack(false);
        // Listeners are set again on every start, and each call replaces the listener set before
        // it.
        setClickListeners();
        updateCounts();
    }

    private void updateCounts() {
        List<CalendarEvent> calendarEvents = JLDbHelper.getAllCalendarEvents();
        List<ToDoItem> todos = JLDbHelper.getAllUnFinishedTodos();

        // For zero, the format gets the "nothing pending" string and the label is left as it was.
        // For one or more, the format gets the count as text; for example, 3 events passes "3" and
        // switches to the plural label.
        if (calendarEvents.size() == 0) {
            String aMeeting = String.format(getString(R.string.nothing_pending_format), getString(R.string.nothing_pending_string));
            appointmentsCountText.setText(aMeeting);
        } else if (calendarEvents.size() == 1) {
            String appointment = String.format(getString(R.string.pending_date_format), String.valueOf(calendarEvents.size()));
            appointmentsLabel.setText(getString(R.string.pending_appointment));
            appointmentsCountText.setText(appointment);
        } else {
            String meetings = String.format(getString(R.string.nothing_pending_format), String.valueOf(calendarEvents.size()));
            appointmentsLabel.setText(getString(R.string.pending_appointments));
            appointmentsCountText.setText(meetings);
        }

        if (todos.size() == 0) {
            String aTodo = String.format(getString(R.string.nothing_todo_pending), getString(R.string.nothing_pending_string));
            todosCountText.setText(aTodo);
        } else if (todos.size() == 1) {
            String todo = String.format(getString(R.string.one_pending_to_do), String.valueOf(todos.size()));
            todosLabel.setText(getString(R.string.one_pending_todo_text));
            todosCountText.setText(todo);
        } else {
            String aTodo = String.format(getString(R.string.nothing_todo_pending), String.valueOf(todos.size()));
            todosLabel.setText(getString(R.string.todos_pending));
            todosCountText.setText(aTodo);
        }

        List<PrefillTask> tasks = JLDbHelper.getAllPrefilledTasks();
        // If the database returns null for prefilled tasks, the prefilled card keeps its previous
        // text.
        if (tasks != null) {
            int prefills = tasks.size();
            String toFetch;
            // Only exactly one task gets the singular strings; zero and two or more share the
            // plural ones. Unlike the cards above, the count is passed here as an int, not as a
            // string.
            if (tasks.size() == 1) {
                toFetch = String.format(getString(R.string.prefills_finished), prefills);
                prefilledLabel.setText(getString(R.string.prefilled_task_finished));
            } else {
                toFetch = String.format(getString(R.string.task_to_prefill), prefills);
                prefilledLabel.setText(getString(R.string.question_pending_plural));
            }
            prefilledCountText.setText(toFetch);
        }
    }

    /**
     * set click listeners on the quick links and cards
     */
    private void setClickListeners() {
        quickLinkOne.setOnClickListener(new RecordListClickListener(this));
        quickLinkTwo.setOnClickListener(new DocumentsListClickListener(this));
        quickLinkThree.setOnClickListener(new ContactsClickListener(this));
        quickLinkFour.setOnClickListener(new AboutClickListener(this));
        // Card two opens the prefill tasks, and the contact text inside the cards has its own
        // listener, separate from its card. Each listener holds this fragment.
        cardLayoutOne.setOnClickListener(new CardLayoutOneClickListener(this));
        cardLayoutThree.setOnClickListener(new CardLayoutThreeClickListener(this));
        cardLayoutTwo.setOnClickListener(new PrefillTasksClickListener(this));
        cardTextOne.setOnClickListener(new ContactsOpenClickListener(this));
    }

}
