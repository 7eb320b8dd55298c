/*
 * Registers a list delegate that binds HotelReviewsEmailSignUpItem entries to the no-reviews
 * sign-up layout, creating an EmailSignUpViewHolder for each one.
 */
package com.pelratra.android.streamingsearch.results.details.hotel.emailsignup

import com.pelratra.android.adapter.BindableViewDelegate
import com.pelratra.android.checkfelix.R

class NoReviewsEmailSignUpItem() :
    BindableViewDelegate<HotelReviewsEmailSignUpItem, EmailSignUpViewHolder>(
        R.layout.hotel_details_no_reviews_emails_signup,
        HotelReviewsEmailSignUpItem::class.java,
        ::EmailSignUpViewHolder
    )
