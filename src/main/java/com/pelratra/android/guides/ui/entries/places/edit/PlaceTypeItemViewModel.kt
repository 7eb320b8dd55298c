/*
 * Wraps one GuidePlaceType as an adapter item: it picks one of two layouts, exposes the type's
 * icon and a label resolved once from its string resource, and hands the same type back to the
 * caller's callback on click.
 */
package com.pelratra.android.guides.ui.entries.places.edit

import android.app.Application
import androidx.databinding.BaseObservable
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.guides.GuideBindingIds
import com.pelratra.android.guides.GuidePlaceType
import com.pelratra.android.guides.GuideResources
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class PlaceTypeItemViewModel(
    private val type: GuidePlaceType,
    private val smallVersion: Boolean = false,
    private val clickCallback: (GuidePlaceType) -> Unit
) : BaseObservable(), AdapterItem, KoinComponent {

    private val app: Application by inject()

    /**
     * smallVersion decides between the small and the regular item layout, and both bind this
     * object under the same viewModel id.
     */
    override fun getBindingGenerator(): AdapterItem.BindingGenerator = AdapterItem.BindingGenerator(
            if (smallVersion) GuideResources.GuideLayouts.guides_place_type_list_item_small else GuideResources.GuideLayouts.guide_place_type_list_item,
            GuideBindingIds.viewModel
        )

    val icon = type.icon

    val label: String = app.getString(type.label)

    fun onClick() = clickCallback.invoke(type)
}
