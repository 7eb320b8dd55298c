/*
 * Supplies the location sign-in row, which binds no data. Its prompt text and its button get the
 * smarty text styling once, when the holder is created.
 */
package com.pelratra.android.smarty.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.adapter.ViewOnlyDelegate
import com.pelratra.android.checkfelix.R
import com.pelratra.android.frontdoor.base.decorateSmartyTextView
import com.pelratra.android.smarty.model.LocationSignInItem

class LocationSignInAdapter : ViewOnlyDelegate<LocationSignInItem>(
    R.layout.smarty_location_signin_row, LocationSignInItem::class.java
) {

    override fun createViewHolder(itemView: View): RecyclerView.ViewHolder {
        // findViewById takes its view type from decorateSmartyTextView's parameter, so the button
        // is styled through the same text-view path.
        decorateSmartyTextView(itemView.findViewById(R.id.smarty_sign_in_text))
        decorateSmartyTextView(itemView.findViewById(R.id.smarty_sign_in_button))

        return SignInViewHolder(itemView)
    }

}
