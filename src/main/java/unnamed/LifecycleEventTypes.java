/*
 * Mutable HashSet filled at construction with START, RESUME, PAUSE and STOP; every other event
 * type is absent.
 */
package unnamed;

import java.util.HashSet;

// set of lifecycle event types
final class LifecycleEventTypes extends HashSet<SessionEventType> {

    LifecycleEventTypes() {
        super();
        add(SessionEventType.START);
        add(SessionEventType.RESUME);
        add(SessionEventType.PAUSE);
        add(SessionEventType.STOP);
    }

}
