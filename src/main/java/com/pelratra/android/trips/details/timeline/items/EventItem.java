/*
 * Models one booking event row of the trip timeline as a value whose own fields are all final and
 * are filled from the nested generic builder. Callers chain setter calls on EventItemBuilder,
 * which gathers text, the event id, the place, the processing state and two click listeners.
 * build() then hands the builder to the constructor, which copies every builder field in one step.
 * The self-typed builder parameter lets subclasses add setters while chained calls keep returning
 * the subclass type.
 */
package com.pelratra.android.trips.details.timeline.items;

import android.view.View;

import com.pelratra.android.common.view.DebouncedClickListener;
import com.pelratra.android.core.callback.Action1;
import com.pelratra.android.trips.models.details.events.EventFragment;
import com.pelratra.android.trips.models.details.events.EventState;
import com.pelratra.android.trips.models.details.events.Place;

public class EventItem extends ListItem {

    /**
     * These display texts may be null when the builder never received a value, and none of them is
     * checked here.
     */
    private final String eventTitle;
    private final String eventAction;
    private final String arrivalLabel;
    private final String confirmationNumber;
    /**
     * Kept as a CharSequence, so styled text from the builder passes through unchanged.
     */
    private final CharSequence eventFormattedTime;
    private final String eventSubTitle;
    private final String eventStatus;
    private final int eventId;
    /**
     * Both listeners are debounced wrappers made by the builder, or null when the matching setter
     * was never called.
     */
    private final View.OnClickListener clickListener;
    private final View.OnClickListener bookingReceiptButtonClickListener;
    private final EventState processingState;
    private final String processingProviderName;
    private final EventFragment eventFragment;
    /**
     * False when the builder leaves it unset.
     */
    private final boolean isViewOnly;
    private final String eventPlacePhoneNumber;
    private final String eventBookingReceipt;
    private final Place eventPlace;
    private final String bookingMerchantName;

    /**
     * Package-private and fed by a builder, so each field is read once from builder state at build
     * time; fields the builder never set arrive as null, 0 or false.
     */
    EventItem(EventItemBuilder builder) {
        this.eventTitle = builder.eventTitle;
        this.eventAction = builder.eventAction;
        this.arrivalLabel = builder.arrivalLabel;
        this.confirmationNumber = builder.confirmationNumber;
        this.eventFormattedTime = builder.eventFormattedTime;
        this.eventSubTitle = builder.eventSubTitle;
        this.eventStatus = builder.eventStatus;
        this.eventId = builder.eventId;
        this.clickListener = builder.clickListener;
        this.bookingReceiptButtonClickListener = builder.bookingReceiptButtonClickListener;
        this.processingState = builder.processingState;
        this.processingProviderName = builder.processingProviderName;
        this.eventFragment = builder.eventFragment;
        this.isViewOnly = builder.isViewOnly;
        this.eventPlacePhoneNumber = builder.eventPlacePhoneNumber;
        this.eventBookingReceipt = builder.eventBookingReceipt;
        this.eventPlace = builder.eventPlace;
        this.bookingMerchantName = builder.bookingMerchantName;
    }

    public String getArrivalLabel() {
        return arrivalLabel;
    }

    public String getBookingMerchantName() {
        return bookingMerchantName;
    }

    public View.OnClickListener getBookingReceiptButtonClickListener() {
        return bookingReceiptButtonClickListener;
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public String getConfirmationNumber() {
        return confirmationNumber;
    }

    public String getEventAction() {
        return eventAction;
    }

    public String getEventBookingReceipt() {
        return eventBookingReceipt;
    }

    public CharSequence getEventFormattedTime() {
        return eventFormattedTime;
    }

    public EventFragment getEventFragment() {
        return eventFragment;
    }

    public Place getEventPlace() {
        return eventPlace;
    }

    public String getEventPlacePhoneNumber() {
        return eventPlacePhoneNumber;
    }

    public String getEventStatus() {
        return eventStatus;
    }

    public String getEventSubTitle() {
        return eventSubTitle;
    }

    public String getEventTitle() {
        return eventTitle;
    }

    public EventState getProcessingState() {
        return processingState;
    }

    public String getProcessingProviderName() {
        return processingProviderName;
    }

    /**
     * Exposes the eventId field under a trip-prefixed name; it is 0 when the builder never set an
     * id.
     */
    public int getTripEventId() {
        return eventId;
    }

    public boolean isViewOnly() {
        return isViewOnly;
    }

    /**
     * T is the concrete builder type, so each setter returns getThis() and a subclass builder
     * keeps its own setters reachable after it calls inherited ones.
     */
    public static class EventItemBuilder<T extends EventItemBuilder<T>> {

        private String eventTitle;
        private String eventSubTitle;
        private String eventStatus;
        private String confirmationNumber;
        private CharSequence eventFormattedTime;
        private int eventId;
        private String eventAction;
        private String arrivalLabel;
        private String eventBookingReceipt;
        private String bookingMerchantName;

        private View.OnClickListener clickListener;
        private View.OnClickListener bookingReceiptButtonClickListener;
        private EventState processingState;
        private String processingProviderName;
        private EventFragment eventFragment;
        private boolean isViewOnly;
        private String eventPlacePhoneNumber;
        private Place eventPlace;

        public T arrivalLabel(String arrivalLabel) {
            this.arrivalLabel = arrivalLabel;
            return getThis();
        }

        public T bookingMerchantName(String bookingMerchantName) {
            this.bookingMerchantName = bookingMerchantName;
            return getThis();
        }

        /**
         * Each call builds a new DebouncedClickListener with 1000L. A null action still yields a
         * wrapper whose clicks do nothing, because the null check runs inside onDebouncedClick and
         * not here.
         */
        public T bookingReceiptButtonClickListener(Action1<View> listener) {
            bookingReceiptButtonClickListener = new DebouncedClickListener(1000L) {
                @Override
                public void onDebouncedClick(View v) {
                    if (listener != null) {
                        listener.call(v);
                    }
                }
            };
            return getThis();
        }

        /**
         * Always returns a plain EventItem, so a subclass builder needs its own build method to
         * produce a different item type.
         */
        public EventItem build() {
            return new EventItem(this);
        }

        /**
         * Wraps the action the same way as the receipt button listener; a later call replaces the
         * earlier wrapper and does not add a second one.
         */
        public T clickListener(Action1<View> listener) {
            clickListener = new DebouncedClickListener(1000L) {
                @Override
                public void onDebouncedClick(View v) {
                    if (listener != null) {
                        listener.call(v);
                    }
                }
            };
            return getThis();
        }

        public T confirmationNumber(String confirmationNumber) {
            this.confirmationNumber = confirmationNumber;
            return getThis();
        }

        public T eventAction(String eventAction) {
            this.eventAction = eventAction;
            return getThis();
        }

        public T eventBookingReceipt(String eventBookingReceipt) {
            this.eventBookingReceipt = eventBookingReceipt;
            return getThis();
        }

        public T eventFormattedTime(CharSequence eventFormattedTime) {
            this.eventFormattedTime = eventFormattedTime;
            return getThis();
        }

        public T eventFragment(EventFragment eventFragment) {
            this.eventFragment = eventFragment;
            return getThis();
        }

        public T eventId(int eventId) {
            this.eventId = eventId;
            return getThis();
        }

        public T eventPlace(Place eventPlace) {
            this.eventPlace = eventPlace;
            return getThis();
        }

        public T eventPlacePhoneNumber(String eventPlacePhoneNumber) {
            this.eventPlacePhoneNumber = eventPlacePhoneNumber;
            return getThis();
        }

        public T eventStatus(String eventStatus) {
            this.eventStatus = eventStatus;
            return getThis();
        }

        public T eventSubTitle(String eventSubTitle) {
            this.eventSubTitle = eventSubTitle;
            return getThis();
        }

        public T eventTitle(String eventTitle) {
            this.eventTitle = eventTitle;
            return getThis();
        }

        public T isViewOnly(boolean isViewOnly) {
            this.isViewOnly = isViewOnly;
            return getThis();
        }

        /**
         * The state constant is shared by all events, so the provider it carries now is copied
         * here, and each item keeps the provider of its own booking.
         */
        public T processingState(EventState state) {
            this.processingState = state;
            // A null state stores null for both the state and the provider name instead of
            // throwing.
            this.processingProviderName = state != null ? state.getProviderName() : null;
            return getThis();
        }

        /**
         * The cast is unchecked and holds as long as each subclass names itself as T, as in class
         * B extends EventItemBuilder<B>.
         */
        protected T getThis() {
            return (T) this;
        }

    }

}
