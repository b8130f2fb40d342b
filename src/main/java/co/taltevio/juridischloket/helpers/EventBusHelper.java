package co.taltevio.juridischloket.helpers;

/**
 * Holds the events posted on the default EventBus. Each event is a small value class.
 */
public class EventBusHelper {

    /**
     * Posted by a screen when it comes to the front. The activity shows the title in its bar; the
     * screen's tag is not read.
     */
    public static class FragmentIsFocusedEvent {
        private final String title;

        public FragmentIsFocusedEvent(String tag, String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }
    }

    /**
     * Posted after rows were added, changed or deleted, so lists can reload.
     */
    public static class DataChangedEvent {
    }

    /**
     * Shows (true) or hides (false) the add action of the list screens, e.g. while the drawer is
     * open.
     */
    public static class RemoveItemAddEvent {
        private final boolean visible;

        public RemoveItemAddEvent(boolean visible) {
            this.visible = visible;
        }

        public boolean getVisible() {
            return visible;
        }
    }

    /**
     * Posted sticky when an advice desk office was chosen; carries its remote id.
     */
    public static class ContactChosenEvent {
        private final int remoteId;

        public ContactChosenEvent(int remoteId) {
            this.remoteId = remoteId;
        }

        public int getRemoteId() {
            return remoteId;
        }
    }

    /**
     * Posted when a prefill task was checked or unchecked.
     */
    public static class PrefillTaskFinishedEvent {
    }

    /**
     * Posted by PlayingAudio when a recording has played to its end.
     */
    public static class AudioRecordFinishedEvent {
    }
}
