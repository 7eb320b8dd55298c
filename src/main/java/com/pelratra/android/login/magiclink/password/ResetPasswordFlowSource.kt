/*
 * Names the flow that started a password reset and maps each flow to the string resource for the
 * confirmation screen's done button.
 */
package com.pelratra.android.login.magiclink.password

import androidx.annotation.StringRes
import com.pelratra.android.checkfelix.R

enum class ResetPasswordFlowSource(@StringRes val doneButtonResId: Int) {
    LOGIN(R.string.LOGIN_RESET_PASSWORD_CONFIRMATION_CLOSE_BUTTON),
    ACCOUNT(R.string.LABEL_DONE)
}
