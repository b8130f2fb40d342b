/*
 * Filter that accepts only lifecycle events with no font token whose install identifier hash is
 * not a multiple of the sample rate.
 */
package unnamed;

import java.util.Set;

class LifecycleSamplingFilter implements EventFilter {
    static final Set<SessionEventType> lifecycleTypes = new LifecycleEventTypes();

    final int sampleRate;

    public LifecycleSamplingFilter(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    @Override
    public boolean accept(SessionEvent event) {
        final boolean isLifecycleType = (lifecycleTypes.contains(event.type) && event.metadata.fontToken == null);
        // With rate 3, hash 7 gives 1, so the event is accepted; hash 9 gives 0, so it is
        // rejected.
        final boolean inSample = (Math.abs(event.metadata.appInstallIdentifier.hashCode() % this.sampleRate) != 0);

        return isLifecycleType && inSample;
    }
}
