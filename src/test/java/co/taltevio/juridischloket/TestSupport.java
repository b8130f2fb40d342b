package co.taltevio.juridischloket;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import co.taltevio.juridischloket.activity.MainFragmentActivity;
import co.taltevio.juridischloket.helpers.PreferencesHelper;
import co.taltevio.juridischloket.models.CalendarEvent;
import co.taltevio.juridischloket.models.ToDoItem;

import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import server.ApiServer;

/**
 * Shared steps of the screen tests: start the app past the first run, let the main looper run, tap menu items,
 * find the shown screen and texts, and run the stand-in server.
 */
public final class TestSupport {

    private TestSupport() {
    }

    /** The activities startMain started in the test, while a closeActivities() rule runs. */
    private static java.util.List<Activity> started;

    /** Starts the launcher activity as a returning user whose problem category is chosen. */
    public static MainFragmentActivity startMain() {
        PreferencesHelper.saveStringToPreferences(RuntimeEnvironment.getApplication(), "Loon niet betaald", "categoryName");
        MainFragmentActivity activity = Robolectric.buildActivity(MainFragmentActivity.class).setup().get();
        idle();
        if (started != null) {
            started.add(activity);
        }
        return activity;
    }

    /** Starts the app (see startMain) and taps the overview's view that opens a screen, e.g. a quick link. */
    public static MainFragmentActivity startAt(int viewId) {
        MainFragmentActivity activity = startMain();
        click(activity.findViewById(viewId));
        return activity;
    }

    /** As startAt, with writable external storage (it starts "removed"). */
    public static MainFragmentActivity startWithStorageAt(int viewId) {
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        return startAt(viewId);
    }

    /** Starts the app with the stand-in server running until the app-info feed has arrived. */
    public static MainFragmentActivity startMainWithFeed() throws Exception {
        ApiServer server = startServer();
        try {
            final MainFragmentActivity activity = startMain();
            idleUntil(() -> ((JLApplication) activity.getApplication()).getAppInfoResponse() != null);
            return activity;
        } finally {
            server.stop();
        }
    }

    /**
     * A @Rule that closes (see close) the activities startMain started in each test, so their screens leave the
     * (static) EventBus and the shared picker dates before the next test.
     */
    public static org.junit.rules.TestRule closeActivities() {
        return new org.junit.rules.ExternalResource() {
            @Override
            protected void before() {
                started = new java.util.ArrayList<Activity>();
            }

            @Override
            protected void after() {
                for (Activity activity : started) {
                    close(activity);
                }
                started = null;
            }
        };
    }

    /** Turns the screen: the system makes the activity again from its saved state. Returns the new activity. */
    public static MainFragmentActivity turn(MainFragmentActivity activity) {
        org.robolectric.android.controller.ActivityController<MainFragmentActivity> controller =
                org.robolectric.util.ReflectionHelpers.getField(Shadows.shadowOf(activity), "controller");
        controller.recreate();
        idle();
        if (started != null) {
            started.remove(activity);
            started.add(controller.get());
        }
        return controller.get();
    }

    /** Runs the main looper for a second: pending transactions, posted callbacks and slide animations. */
    public static void idle() {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** Waits (at most 10 s) for an answer of the stand-in server to reach the main thread. */
    public static void idleUntil(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(100);
            idle();
        }
    }

    /** Taps an options menu item of the shown screen. */
    public static void clickMenu(MainFragmentActivity activity, int itemId) {
        Shadows.shadowOf(activity).clickMenuItem(itemId);
        idle();
    }

    /** Taps a view and lets the result settle. */
    public static void click(View view) {
        view.performClick();
        idle();
    }

    /** The fragment shown in the main content container. */
    public static Fragment shown(MainFragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    /** True when a visible TextView under the view shows exactly the text. */
    public static boolean showsText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Taps a subcategory (child of the group) in the problem chooser's list, opening its group first. */
    public static void chooseSubcategory(Activity chooser, int group, int child) {
        ExpandableListView list = (ExpandableListView) chooser.findViewById(R.id.categories_list);
        list.expandGroup(group);
        idle();
        int position = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child));
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, child);
        idle();
    }

    /** Taps a row of a list (the row view when it is laid out) and lets the result settle. */
    public static void clickRow(android.widget.AdapterView<?> list, int position) {
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, list.getItemIdAtPosition(position));
        idle();
    }

    /** The texts the shown rows of a list hold in the view with the id. */
    public static java.util.List<String> rowTexts(ViewGroup list, int textId) {
        java.util.List<String> texts = new java.util.ArrayList<String>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return texts;
    }

    /** The text of the activity's TextView with the id. */
    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps a section of the drawer's list (0 Overzicht ... 6 Over). */
    public static void openDrawerSection(MainFragmentActivity activity, int position) {
        clickRow((android.widget.AdapterView<?>) MainFragmentActivity.getDrawerView(activity), position);
    }

    /** Taps the bar's navigation icon (drawer / Back) and draws frames until the drawer settles. */
    public static void tapNavigationIcon(MainFragmentActivity activity) {
        ViewGroup toolbar = (ViewGroup) activity.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof android.widget.ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        drawFrames(activity);
    }

    /** Runs the main looper while drawing the window, so sliding views (the drawer) reach their end. */
    public static void drawFrames(android.app.Activity activity) {
        android.graphics.Canvas canvas = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(480, 800, android.graphics.Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 40; i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            activity.getWindow().getDecorView().draw(canvas);
        }
        idle();
    }

    /** Pauses, stops and destroys an activity as the system does when it is closed. */
    private static void close(Activity activity) {
        android.app.Instrumentation instrumentation = org.robolectric.shadows.ShadowInstrumentation.getInstrumentation();
        instrumentation.callActivityOnPause(activity);
        instrumentation.callActivityOnStop(activity);
        instrumentation.callActivityOnDestroy(activity);
    }

    /** Taps the shown row view itself (adapters that put the click listener on the row) and lets the result settle. */
    public static void clickRowView(android.widget.ListView list, int position) {
        click(list.getChildAt(position - list.getFirstVisiblePosition()));
    }

    /** Checks the message of the latest alert dialog, taps its button and checks that the dialog closed. */
    public static void answerDialog(Activity activity, int messageId, int button) {
        android.app.AlertDialog dialog = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        org.junit.Assert.assertEquals(activity.getString(messageId), Shadows.shadowOf(dialog).getMessage().toString());
        click(dialog.getButton(button));
        org.junit.Assert.assertFalse(dialog.isShowing());
    }

    /** Sets the shown date picker and presses OK. */
    public static void pickDate(int year, int month, int day) {
        android.app.DatePickerDialog dialog = (android.app.DatePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        dialog.getDatePicker().updateDate(year, month, day);
        click(dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
    }

    /** Sets the shown time picker and presses OK. */
    public static void pickTime(int hour, int minute) {
        android.app.TimePickerDialog dialog = (android.app.TimePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        dialog.updateTime(hour, minute);
        click(dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
    }

    /** Stores an appointment (an advice-desk one or an own one) at the date. */
    public static CalendarEvent storeEvent(String title, String address, java.util.Calendar date, boolean adviceDesk) {
        CalendarEvent event = new CalendarEvent();
        event.setTitle(title);
        event.setAddress(address);
        event.setDate(date);
        event.setJlAppointment(adviceDesk);
        event.save();
        return event;
    }

    /** Stores a to-do, finished or not. */
    public static void storeTodo(String title, boolean finished) {
        ToDoItem item = new ToDoItem();
        item.setTitle(title);
        item.setFinished(finished);
        item.save();
    }

    /** Starts the stand-in server on the port the app's settings name. */
    public static ApiServer startServer() throws Exception {
        return ApiServer.start(ApiServer.DEFAULT_PORT);
    }
}
