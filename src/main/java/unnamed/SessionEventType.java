package unnamed;

/**
 * The first four are the lifecycle types sampled through LifecycleEventTypes.
 */
enum SessionEventType {

    START, // Activity
    RESUME, // Activity
    PAUSE, // Activity
    STOP, // Activity
    CRASH, // Event
    INSTALL, // Event
    CUSTOM, // Event
    PREDEFINED // Event

}
