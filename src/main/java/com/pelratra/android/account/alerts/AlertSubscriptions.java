package com.pelratra.android.account.alerts;

import com.google.gson.annotations.SerializedName;

import java.util.Set;

/**
 * Model object to keep track of alert subscriptions.
 */
public class AlertSubscriptions {

    /**
     * Both sets are filled by Gson through reflection despite being final. Either may stay null
     * when absent from the JSON, hence the null checks.
     */
    @SerializedName("subscriptions")
    private final Set<String> subscriptions = null;

    @SerializedName("unsubscribedSubscriptions")
    private final Set<String> unsubscribedSubscriptions = null;

    /**
     * Instances are made by JSON deserialization, not by callers.
     */
    private AlertSubscriptions() {}

    /**
     * Get the check state (checked, unchecked, unmodified) for the given subscription type.
     *
     * @param type one of the subscription types enumerated in {@link SubscriptionType}
     * @param isNativeNotificationsSwitchedOn if true every type that is not subscribed counts as unchecked
     * @return the check state for that type
     */
    public CheckState getCheckStateFor(SubscriptionType type, boolean isNativeNotificationsSwitchedOn) {
        // A key present in both sets reads as CHECKED, because subscriptions is tested first.
        if (subscriptions != null && subscriptions.contains(type.key)) {
            return CheckState.CHECKED;

        } else if (isNativeNotificationsSwitchedOn || (unsubscribedSubscriptions != null && unsubscribedSubscriptions.contains(type.key))) {
            return CheckState.UNCHECKED;
        }

        return CheckState.UNMODIFIED;
    }

    /**
     * @return true if at least one of the personalized recommendations subscriptions have a state other than unmodified;
     * always false when areNativeAlertsDisabled is true.
     */
    public boolean isAnyPersonalizedRecommendationUpdated(boolean areNativeAlertsDisabled) {
        if (areNativeAlertsDisabled) {
            return false;
        }

        // False is passed so only explicit entries in the two sets count, not the native
        // notifications setting.
        CheckState personalAllCheckState = getCheckStateFor(SubscriptionType.PERSONALIZED_RECCOMENDATIONS, false);
        CheckState personalFlightCheckState = getCheckStateFor(SubscriptionType.PERSONALIZED_RECCOMENDATIONS_FLIGHTS, false);
        CheckState personalHotelCheckState = getCheckStateFor(SubscriptionType.PERSONALIZED_RECCOMENDATIONS_HOTELS, false);
        CheckState personalCarCheckState = getCheckStateFor(SubscriptionType.PERSONALIZED_RECCOMENDATIONS_CARS, false);
        return personalAllCheckState != CheckState.UNMODIFIED
                || personalFlightCheckState != CheckState.UNMODIFIED
                || personalHotelCheckState != CheckState.UNMODIFIED
                || personalCarCheckState != CheckState.UNMODIFIED;
    }

    /**
     * Enumeration specifying whether subscriptions of a given type are checked, unchecked
     * or "unmodified", ie present neither in the subscriptions nor unsubscribedSubscriptions
     * collections.
     */
    public enum CheckState {
        /**
         * Leaves the layout's current checked state as it is.
         */
        UNMODIFIED {
            @Override public void applyTo(AccountAlertsAlertLayout layout) {
                // no-op
            }
        },

        CHECKED {
            @Override public void applyTo(AccountAlertsAlertLayout layout) {
                layout.setCheckedNoSideEffects(true);
            }
        },

        UNCHECKED {
            @Override public void applyTo(AccountAlertsAlertLayout layout) {
                layout.setCheckedNoSideEffects(false);
            }
        },
        ;

        public abstract void applyTo(AccountAlertsAlertLayout layout);
    }
}
