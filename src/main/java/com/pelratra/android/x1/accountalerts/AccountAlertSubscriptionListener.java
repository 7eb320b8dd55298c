/*
 * Callback receiving an alert layout and its new subscription on/off value.
 */
package com.pelratra.android.x1.accountalerts;

import com.pelratra.android.account.alerts.AccountAlertsAlertLayout;

public interface AccountAlertSubscriptionListener {

    void onAccountAlertSubscriptionChanged(AccountAlertsAlertLayout alertLayout, boolean newValue);

}
