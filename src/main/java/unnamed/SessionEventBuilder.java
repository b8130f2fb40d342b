/*
 * Fluent builder that records an event type and creation time, collects optional attributes and
 * details through chained setters, and turns them into a SessionEvent once metadata is supplied.
 */
package unnamed;

import java.util.Map;

class SessionEventBuilder {

    final SessionEventType type;
    final long timestamp;
    Map<String, String> customAttributes;
    String customType;
    Map<String, Object> predefinedAttributes;
    String predefinedType;
    Map<String, Object> details;

    public SessionEventBuilder(SessionEventType type) {
        this.type = type;
        // The time is fixed when the builder is created, not when build is called, so a delayed
        // build keeps the original time.
        this.timestamp = System.currentTimeMillis();
        // Every optional part starts as null and stays null unless its setter is called.
        this.customAttributes = null;
        this.customType = null;
        this.predefinedAttributes = null;
        this.predefinedType = null;
        this.details = null;
    }

    /**
     * Each setter stores the given reference without copying and returns this so calls chain;
     * calling a setter twice keeps the last value.
     */
    public SessionEventBuilder setCustomAttributes(Map<String, String> customAttributes) {
        this.customAttributes = customAttributes;
        return this;
    }

    public SessionEventBuilder setCustomType(String customType) {
        this.customType = customType;
        return this;
    }

    public SessionEventBuilder setPredefinedAttributes(Map<String, Object> predefinedAttributes) {
        this.predefinedAttributes = predefinedAttributes;
        return this;
    }

    public SessionEventBuilder setPredefinedType(String predefinedType) {
        this.predefinedType = predefinedType;
        return this;
    }

    public SessionEventBuilder setDetails(Map<String, Object> details) {
        this.details = details;
        return this;
    }

    /**
     * Can be called more than once; each call makes a new SessionEvent with the same timestamp and
     * the same map references.
     */
    public SessionEvent build(SessionEventMetadata metadata) {
        return new SessionEvent(
                metadata,
                this.timestamp,
                this.type,
                this.customAttributes,
                this.customType,
                this.predefinedAttributes,
                this.predefinedType,
                this.details);
    }
}
