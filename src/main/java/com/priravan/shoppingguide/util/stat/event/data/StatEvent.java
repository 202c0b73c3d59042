/*
 * Plain holder for one statistics event: type, name, position and mode strings plus a map of
 * string properties, all starting null.
 */
package com.priravan.shoppingguide.util.stat.event.data;

import java.util.Map;

/**
 * 统计事件
 */
public class StatEvent {

    private String eventType;
    private String eventName;
    private String eventPosition;
    private String eventMode;
    /**
     * Only a getter exists for the map, and it returns the field itself, so callers share the same
     * map instance.
     */
    private Map<String, String> eventProperties;

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getEventPosition() {
        return eventPosition;
    }

    public void setEventPosition(String eventPosition) {
        this.eventPosition = eventPosition;
    }

    public String getEventMode() {
        return eventMode;
    }

    public void setEventMode(String eventMode) {
        this.eventMode = eventMode;
    }

    public Map<String, String> getEventProperties() {
        return eventProperties;
    }
}
