/*
 * Presents a section title row; the title lives in MutableLiveData seeded from the item so bound
 * views can observe later changes. Editability decides both the edit icon and clickability, and
 * the bottom padding is read from resources once, at construction.
 */
package com.pelratra.android.guides.ui.details.place

import android.app.Application
import androidx.annotation.LayoutRes
import androidx.lifecycle.MutableLiveData
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.core.util.LocalizedStrings
import com.pelratra.android.guides.GuideBindingIds
import com.pelratra.android.guides.R
import com.pelratra.android.guides.ui.details.models.GuideDetailSectionTitle
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class TitleRow(
    item: GuideDetailSectionTitle,
    private val changeTitleAction: ((TitleRow) -> Unit)? = null,
    isEditable: Boolean = false,
    @LayoutRes private val layoutId: Int,
    val isFirstSection: Boolean,
    val location: String?,
    app: Application,
) : DetailRow<GuideDetailSectionTitle>(item), KoinComponent {

    val i18NUtils: LocalizedStrings by inject()
    val title = MutableLiveData<String>().apply { value = item.title }

    /**
     * 0 stands for no drawable when the title is not editable.
     */
    val editIconResId = if (isEditable) R.drawable.ic_guide_edit else 0
    val isClickable = isEditable
    /**
     * The first section gets the smaller gap_small padding and every other section gets gap_base.
     */
    val paddingBottom = app.resources.getDimensionPixelSize(if (isFirstSection) R.dimen.gap_small else R.dimen.gap_base)
    override val id: String get() = item.id

    override fun getBindingGenerator() = AdapterItem.BindingGenerator(layout = layoutId, variableId = GuideBindingIds.model)

    fun onTitleClicked() {
        // Passes the row itself, so the handler can reach its title LiveData; it does nothing when
        // no action was given.
        changeTitleAction?.invoke(this)
    }
}
