/*
 * Abstract base for account screens; it adds nothing to LoginRequiredActivity's behaviour.
 */
package com.pelratra.android.account;

import com.pelratra.android.common.view.LoginRequiredActivity;

public abstract class AccountBaseView extends LoginRequiredActivity {
}
