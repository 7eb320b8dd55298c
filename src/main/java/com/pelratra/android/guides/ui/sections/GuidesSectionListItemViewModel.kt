package com.pelratra.android.guides.ui.sections

import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.BaseObservable
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.guides.BR
import com.pelratra.android.guides.R
import com.pelratra.android.guides.models.GuideBookSection

/**
 * One section of a guide in the "add to section" sheet. It travels in the sheet's arguments, so it
 * keeps only the section's id and title; the click action is attached on the sheet through
 * [wrapWithCallback] and is not kept across recreation.
 */
class GuidesSectionListItemViewModel(
        val id: String,
        val title: String,
        private val onSectionClicked: ((String) -> Unit)? = null
) : BaseObservable(), AdapterItem, Parcelable {

    constructor(section: GuideBookSection) : this(section.id, section.title)

    private constructor(parcel: Parcel) : this(parcel.readString().orEmpty(), parcel.readString().orEmpty())

    /** The same section, reporting its id to [onSectionClicked] when tapped. */
    fun wrapWithCallback(onSectionClicked: (String) -> Unit): GuidesSectionListItemViewModel =
            GuidesSectionListItemViewModel(id, title, onSectionClicked)

    fun onClick() {
        onSectionClicked?.invoke(id)
    }

    override fun getBindingGenerator(): AdapterItem.BindingGenerator =
            AdapterItem.BindingGenerator(R.layout.guide_section_list_item, BR.viewModel)

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<GuidesSectionListItemViewModel> {
        override fun createFromParcel(source: Parcel): GuidesSectionListItemViewModel = GuidesSectionListItemViewModel(source)

        override fun newArray(size: Int): Array<GuidesSectionListItemViewModel?> = arrayOfNulls(size)
    }
}
