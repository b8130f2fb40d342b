package unnamed;

/**
 * Base of the event strategies. AsyncEventsStrategy asks isActive() on every activity start and,
 * while it is true, runs handleActivityStart() on its executor.
 */
public abstract class EventsStrategy {

    /**
     * False until the strategy is switched on; while false no activity start is handled.
     */
    volatile boolean active;

    public boolean isActive() {
        return active;
    }

    /**
     * What a subclass does for each handled activity start; the base does nothing.
     */
    public void handleActivityStart() {
    }
}
