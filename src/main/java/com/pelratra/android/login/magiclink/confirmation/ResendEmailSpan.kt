/*
 * Click handler for the resend link in resendEmailText. It records a registration or login resend
 * event depending on newUser, then publishes the email and request id through the view model's
 * resendEmailCommand.
 */
package com.pelratra.android.login.magiclink.confirmation

import android.view.View
import android.text.style.ClickableSpan

class ResendEmailSpan(private val newUser: Boolean, private val viewModel: MagicLinkConfirmationViewModel) : ClickableSpan() {

    override fun onClick(widget: View) {
        if (newUser)
            viewModel.tracker.trackResendEmailForRegistration(viewModel.vestigoActivityInfo)
        else
            viewModel.tracker.trackResendEmailForLogin(viewModel.vestigoActivityInfo)
        viewModel.resendEmailCommand.value = Pair(viewModel.email, viewModel.requestId)
    }
}
