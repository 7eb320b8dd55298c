/*
 * Click handler lambda that starts the payment methods screen from the clicked view's context.
 */
package com.pelratra.android.profile

import android.content.Intent
import android.view.View
import com.pelratra.android.profile.payments.PaymentMethodsActivity

val ProfileOpenPaymentMethodsAction: (view: View) -> Unit = {
    it.context.startActivity(Intent(it.context, PaymentMethodsActivity::class.java))
}
