/*
 * Adapter row model for one saved place; a tap opens the add/edit place screen filled in with that
 * place.
 */
package com.pelratra.android.profile.places

import android.view.View
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.view.BaseDrawerActivity
import com.pelratra.android.core.user.models.Place
import com.pelratra.android.core.util.ContextUtils
import com.pelratra.android.profile.places.add.AddEditPlaceActivity

class PlaceAdapterItem(
    val place: Place,
    val imageUrl: String?,
    val titleVisibility: Boolean,
    val errorIconId: Int = R.drawable.sky1,
) : AdapterItem {

    override fun getBindingGenerator(): AdapterItem.BindingGenerator = AdapterItem.BindingGenerator(R.layout.place_adapter_item, 86)

    fun onClick(view: View) {
        val activity = ContextUtils.castContextTo(view.context, BaseDrawerActivity::class.java)
        // Nothing starts if the context is not a BaseDrawerActivity; the request code comes from
        // the same REQUEST_ADD_PLACE resource the places screen uses for adding, and the result
        // goes to that activity.
        activity?.startActivityForResult(
            AddEditPlaceActivity.newIntent(
                activity,
                place
            ),
            activity.resources.getInteger(R.integer.REQUEST_ADD_PLACE)
        )
    }
}
