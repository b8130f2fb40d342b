package unnamed;

/**
 * A simple filter that will reject all events that pass through it.
 */
class RejectAllFilter implements EventFilter {
    @Override
    public boolean accept(SessionEvent event) {
        // The event is never read, so even a null event is rejected.
        return false;
    }
}
