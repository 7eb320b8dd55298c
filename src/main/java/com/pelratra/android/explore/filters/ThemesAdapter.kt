/*
 * Binds ThemeItem rows to a list in which item 0 is the "all" entry. A click toggles the row, then
 * either collapses the list to only item 0 being selected or clears item 0. Only the affected rows
 * are refreshed, and the listener is always called at the end.
 */
package com.pelratra.android.explore.filters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.checkfelix.R
import com.pelratra.android.databinding.ExploreHorizontalFiltersThemesAdapterItemBinding

class ThemesAdapter(private val themesList: List<ThemeItem>, private val listener: ThemeClickListener) : RecyclerView.Adapter<ThemesAdapter.ThemeViewHolder>() {

    class ThemeViewHolder(val binding: ExploreHorizontalFiltersThemesAdapterItemBinding) : RecyclerView.ViewHolder(binding.root)

    interface ThemeClickListener {
        fun onThemeClicked()
    }

    /**
     * Index 0 is skipped, and a null flag counts as selected.
     */
    private fun allThemesSelected(): Boolean {
        themesList.forEachIndexed { index, item ->
            if (item.isSelected.value == false && index != 0)
                return false
        }
        return true
    }

    /**
     * Index 0 is skipped, and a null flag counts as unselected.
     */
    private fun allThemesUnSelected(): Boolean {
        themesList.forEachIndexed { index, item ->
            if (item.isSelected.value == true && index != 0)
                return false
        }
        return true
    }

    /**
     * && binds tighter than ||. With a single theme besides "all", selecting it keeps that theme
     * rather than collapsing to "all".
     */
    private fun canAutoSelectAllFilters(): Boolean = allThemesUnSelected() || themesListHasMoreThanOneFilter() && allThemesSelected()

    private fun handleItemClick(itemPosition: Int) {
        themesList[itemPosition].isSelected.value =
                !themesList[itemPosition].isSelected.value!!
        // Example with [all, A, B] where A is selected: clicking B selects every theme, so the
        // list collapses to "all". Unselecting the last theme collapses it to "all" as well.
        if (itemPosition == 0 || canAutoSelectAllFilters()) {
            themesList.forEach { it.isSelected.value = false }
            themesList[0].isSelected.value = true
            notifyItemRangeChanged(0, itemCount)
        } else {
            if (themesList[0].isSelected.value == true) {
                themesList[0].isSelected.value = false
                notifyItemChanged(0) // unselect ALL if single any additional is checked
            }
            notifyItemChanged(itemPosition)
        }
        listener.onThemeClicked()
    }

    private fun themesListHasMoreThanOneFilter(): Boolean {
        return themesList.size > 2
    }

    override fun getItemCount() = themesList.size

    override fun onBindViewHolder(viewHolder: ThemeViewHolder, itemPosition: Int) {
        viewHolder.binding.item = themesList[itemPosition]
        // The position is captured when the row is bound.
        viewHolder.binding.root.setOnClickListener { handleItemClick(itemPosition) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThemeViewHolder {
        val binding = DataBindingUtil.inflate<ExploreHorizontalFiltersThemesAdapterItemBinding>(LayoutInflater.from(parent.context), R.layout.explore_horizontal_filters_themes_adataper_item, parent, false)
        return ThemeViewHolder(binding)
    }
}
