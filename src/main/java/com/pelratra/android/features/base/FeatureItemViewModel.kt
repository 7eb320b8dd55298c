/*
 * Wraps one SettingItem as a list row. The secondary constructor copies the item's fields and
 * turns an empty description or extra into View.GONE. Boolean values show as a checkbox and all
 * others as a text label. onClick flips a boolean in the underlying item and then passes it to the
 * callback.
 */
package com.pelratra.android.features.base

import android.view.View
import androidx.databinding.BaseObservable
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.checkfelix.R
import com.pelratra.android.core.SettingItem

class FeatureItemViewModel(private val featureListItem: SettingItem,
                           val name: String,
                           val value: Any?,
                           val description: String,
                           val extra: String?,
                           val extraColor: Int?,
                           val descriptionVisibility: Int,
                           val extraVisibility: Int,
                           private val clickCallback: (SettingItem) -> Unit) : BaseObservable(), AdapterItem {

    val checkBoxVisible: Boolean = value is Boolean

    val valueVisible: Boolean = value !is Boolean

    /**
     * Both null and "" display as "null"; 5 displays as "5".
     */
    val valueLabel = value?.toString()?.takeIf { it.isNotEmpty() } ?: "null"

    val isOn = value == true

    constructor(featureListItem: SettingItem, onClickAction: (SettingItem) -> Unit) :
            this(featureListItem, featureListItem.name, featureListItem.value, featureListItem.description, featureListItem.extra, featureListItem.extraColor, if (featureListItem.description.isEmpty()) View.GONE else View.VISIBLE, if (featureListItem.extra.isNullOrEmpty()) View.GONE else View.VISIBLE, onClickAction)

    /**
     * Layout and binding variable id for this row; the id matches the one BaseFeaturesTabFragment
     * binds its view model to.
     */
    override fun getBindingGenerator(): AdapterItem.BindingGenerator = AdapterItem.BindingGenerator(R.layout.settings_features_list_item, 86)

    fun onClick() {
        if (value is Boolean) {
            // Only featureListItem changes; this row's value and isOn stay as built until a new
            // list emission creates fresh rows.
            featureListItem.value = !value
        }

        clickCallback.invoke(featureListItem)
    }
}
