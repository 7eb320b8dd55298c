package com.pelratra.android.tracking.handler;

import com.pelratra.android.tracking.analytics.TrackingEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Base implementation for event handlers. Implementors of this base class must take care of registering the
 * list of events they can handle.
 */
public abstract class BaseEventHandler implements EventHandler {

    protected List<Class> handledEventTypes;

    /**
     * registerHandledEvents() runs inside this constructor, before subclass field initializers, so
     * implementations must not read their own instance fields there.
     */
    protected BaseEventHandler() {
        initializeHandledEventTypes();
    }

    private void initializeHandledEventTypes() {
        handledEventTypes = new ArrayList<>();
        registerHandledEvents();
    }

    protected abstract void registerHandledEvents();

    @Override
    public boolean handles(TrackingEvent event) {
        // isInstance also matches subclasses of a registered type. An empty list handles nothing.
        for (Class handledEventType : handledEventTypes) {
            if (handledEventType.isInstance(event)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public abstract void processEvent(TrackingEvent event);
}
