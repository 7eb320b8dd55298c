/*
 * Pairs the text and icon resources that label a trip as business or personal; the Boolean
 * constructor picks the business pair when true and the personal pair otherwise.
 */
package com.pelratra.android.tripapprovals

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.databinding.BaseObservable
import com.pelratra.android.appbase.R

class TripTypeLabel(@StringRes val textResId: Int, @DrawableRes val iconResId: Int) : BaseObservable() {

    constructor(
            businessTrip: Boolean
    ) : this(
            textResId = if(businessTrip) R.string.BUSINESS_TRIP_LABEL else R.string.PERSONAL_TRIP_LABEL,
            iconResId = if(businessTrip) R.drawable.ic_business_trip else R.drawable.ic_personal_trip
    )
}
