package unnamed;

/**
 * Decides for each session event whether it passes.
 */
interface EventFilter {
    boolean accept(SessionEvent event);
}
