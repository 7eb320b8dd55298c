/*
 * Holds the immutable data for one email sign-up row, which EmailSignUpViewHolder reads. The
 * caller supplies the texts, hotel id, submit callback and flags, and the item builds its
 * clickable disclaimer once, at construction, from the context.
 */
package com.pelratra.android.streamingsearch.results.details.hotel.emailsignup

import android.content.Context
import android.text.SpannableStringBuilder
import com.pelratra.android.appbase.ui.component.UrlSpan
import com.pelratra.android.checkfelix.R
import com.pelratra.android.core.util.TextViewUtils
import com.pelratra.android.preferences.LegalPathRegion
import org.koin.core.component.KoinComponent

data class HotelReviewsEmailSignUpItem @JvmOverloads constructor(
    val context: Context,
    val title: String?,
    val description: String?,
    val formText: String?,
    val buttonText: String?,
    val hotelId: String,
    val onSubscriptionCallback: (email: String, hotelId: String) -> Unit,
    val buttonEnabled: Boolean = true,
    // the sign-up container is only shown when both a title and a description are present
    val hasMessage: Boolean = !title.isNullOrEmpty() && !description.isNullOrEmpty(),
) : KoinComponent {

    /**
     * Declared in the class body, so it is left out of equals, hashCode, copy and toString. Each
     * instance, copies included, builds its own disclaimer from the stored context, using the
     * default region's terms and privacy URLs.
     */
    val disclaimer: SpannableStringBuilder = TextViewUtils.makeDoubleSpanTextClickable(
        context,
        context.getString(R.string.SIGNUP_TERMS_TEXT),
        UrlSpan(LegalPathRegion.DEFAULT.termsOfUseUrl, false),
        UrlSpan(LegalPathRegion.DEFAULT.privacyPolicyUrl, false),
        R.style.SignupTermsAndConditions
    )
}
