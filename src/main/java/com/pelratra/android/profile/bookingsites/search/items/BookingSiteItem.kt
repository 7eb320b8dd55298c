/*
 * Adapter row for one booking site that shows its name. When clicked, it returns that site to the
 * hosting activity as an OK result and closes the activity.
 */
package com.pelratra.android.profile.bookingsites.search.items

import android.app.Activity
import android.content.Intent
import android.view.View
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.checkfelix.R
import com.pelratra.android.core.user.models.BookingSite
import com.pelratra.android.profile.bookingsites.search.SearchBookingSitesActivity

class BookingSiteItem(private val bookingSite: BookingSite) : AdapterItem {

    override fun getBindingGenerator(): AdapterItem.BindingGenerator = AdapterItem.BindingGenerator(
        R.layout.booking_site_adapter_item,
        86
    )

    fun getText() = bookingSite.name

    fun onItemClick(view: View) {
        // Assumes the view's context is the Activity itself, so a wrapped context would make this
        // cast throw.
        val activity = (view.context as Activity)
        val intent = Intent().apply {
            putExtra(SearchBookingSitesActivity.EXTRA_SELECTED_BOOKING_SITE, bookingSite)
        }
        activity.setResult(Activity.RESULT_OK, intent)
        activity.finish()
    }
}
