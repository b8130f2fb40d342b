/*
 * Holds one session event in final fields: the metadata shared by its session, when it happened,
 * its type, the custom or predefined name with its attributes, and extra details.
 */
package unnamed;

import java.util.Map;

/**
 * One built event, as SessionEventBuilder.build makes it. Fields that were never set on the builder
 * are null.
 */
final class SessionEvent {

    final SessionEventMetadata metadata;
    final long timestamp;
    final SessionEventType type;
    final Map<String, String> customAttributes;
    final String customType;
    /**
     * Predefined attributes and details take Object values, while custom attributes are limited to
     * String values.
     */
    final Map<String, Object> predefinedAttributes;
    final String predefinedType;
    final Map<String, Object> details;

    SessionEvent(SessionEventMetadata metadata, long timestamp, SessionEventType type, Map<String, String> customAttributes, String customType,
                 Map<String, Object> predefinedAttributes, String predefinedType, Map<String, Object> details) {
        this.metadata = metadata;
        this.timestamp = timestamp;
        this.type = type;
        this.customAttributes = customAttributes;
        this.customType = customType;
        this.predefinedAttributes = predefinedAttributes;
        this.predefinedType = predefinedType;
        this.details = details;
    }
}
