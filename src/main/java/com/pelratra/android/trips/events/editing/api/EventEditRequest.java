/*
 * Pairs an edit type string with a parameter map for an event edit; the constructor stores the map
 * reference as given, so changes the caller makes afterwards show through getParameters.
 */
package com.pelratra.android.trips.events.editing.api;

import java.util.Map;

public class EventEditRequest {

    private final String editType;
    private final Map<String, String> parameters;

    public EventEditRequest(String editType, Map<String, String> parameters) {
        this.editType = editType;
        this.parameters = parameters;
    }

    public String getEditType() {
        return editType;
    }

    public Map<String, String> getParameters() {
        return parameters;
    }
}
