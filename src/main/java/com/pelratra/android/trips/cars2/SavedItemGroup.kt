/*
 * Models one group of saved items as an adapter item bound to a data-binding layout, holding its
 * child items, display texts and a single item separator. Clicks from the layout are forwarded to
 * the lambdas passed in at construction: remove, run search, and menu selection. Menu selection
 * goes through a popup built from the optional menu resource. Whether that resource is given also
 * decides if the minimum price or the menu button shows. The nested class and the static helpers
 * turn guest and room counts, and an optional title icon, into spanned text with inline tinted
 * drawables for a TextView.
 */
package com.pelratra.android.trips.cars2

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.PopupMenu
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.checkfelix.R
import com.pelratra.android.core.decorations.CenteredDrawableSpan
import com.pelratra.android.core.util.ImageUtils
import com.pelratra.android.core.util.StringUtils

/**
 * menu and onMenuClickedAction are optional independently, so a menu given without an action shows
 * items whose clicks are never consumed.
 */
data class SavedItemGroup(
    val content: List<AdapterItem>,
    val searchTitle: CharSequence,
    val searchDates: CharSequence,
    val searchMinPrice: CharSequence,
    val isContentExpired: Boolean,
    private val itemSeparator: RecyclerView.ItemDecoration,
    val groupIcon: Int? = null,
    val groupPtc: SavedItemPtcParams? = null,
    val findContentLabel: String,
    private val onRemoveClickedAction: () -> Unit,
    private val onRunSearchClickedAction: Context.() -> Unit,
    private val menu: Int? = null,
    private val onMenuClickedAction: ((Int) -> Boolean)? = null
) : AdapterItem {

    val itemDecorations = listOf(itemSeparator)
    /**
     * Exactly one of these two flags is true: a group with a menu resource shows the menu button
     * in place of the minimum price.
     */
    val isMinPriceVisible = menu == null
    val isMenuButtonVisible = menu != null

    // 38 is the data binding variable id the layout binds this item to
    override fun getBindingGenerator() = AdapterItem.BindingGenerator(R.layout.save_to_trips_saved_item_group_dialog, 38)

    /**
     * Does nothing when no menu resource was given; otherwise it anchors the popup to the clicked
     * view, wires the listener, inflates the resource and shows the popup.
     */
    fun onMenuButtonClicked(view: View) {
        menu?.let { menuRes ->
            PopupMenu(view.context, view).apply {
                setOnMenuItemClickListener {
                    // Reports the click as unhandled when no action was passed in.
                    onMenuClickedAction?.invoke(it.itemId) ?: false
                }
                // this.menu is the PopupMenu's own menu; the resource id is held in menuRes.
                menuInflater.inflate(menuRes, this.menu)
            }.show()
        }
    }

    fun onRemoveClicked() = onRemoveClickedAction.invoke()

    /**
     * Runs the search action with the clicked view's context as its receiver.
     */
    fun onRunSearchClicked(view: View) = view.context.let(onRunSearchClickedAction)

    /**
     * Guest and room counts for one group; a null numRooms means no room count is shown.
     */
    data class SavedItemPtcParams(
        val numGuests: Int,
        val numRooms: Int? = null
    ) {
        val numGuestsIcon: Int = R.drawable.ic_traveller_16dp
        val numRoomsIcon: Int = R.drawable.ic_bed_black_16dp
        val ptcParamTextColor = R.color.text_black
        val ptcParamString = R.string.SAVE_TO_TRIPS_PTC_PARAM_ICON_LABEL

        // Formats numGuests into the shared label, colors the whole string, then puts the tinted
        // guest icon over the first pilcrow. If the label formatted to a pilcrow, a space and 2,
        // the icon would cover index 0 and the color would span indices 0 to 3.
        fun getNumGuestWithIcon(context: Context): CharSequence {
            val icon: Drawable? = AppCompatResources.getDrawable(context, numGuestsIcon)
            val color = ContextCompat.getColor(context, R.color.saveToTripsTextColor)
            // the pilcrow in the label marks where the icon is drawn
            val splitStringSymbol = "\u00b6"
            val numGuestsString = context.getString(ptcParamString, numGuests)
            val splitStringSymbolPosition = numGuestsString.indexOf(splitStringSymbol)
            return SpannableString(numGuestsString)
                .also { it.setSpan(ForegroundColorSpan(color), 0, it.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
                .also { spannableString ->
                    ImageUtils.getTintedDrawableArgb(icon, color)!!.let { drawable ->
                        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                        // The span covers only the one pilcrow character, so the icon is drawn in
                        // its place.
                        spannableString.setSpan(
                            CenteredDrawableSpan(drawable),
                            splitStringSymbolPosition,
                            splitStringSymbolPosition + 1,
                            Spanned.SPAN_INCLUSIVE_INCLUSIVE
                        )
                    }
                }
        }

        // Follows the same steps as getNumGuestWithIcon, using the room count, the same label and
        // the room icon, and returns null when numRooms is null.
        fun getNumRoomsWithIcon(context: Context): CharSequence? =
            numRooms?.let { rooms ->
                val icon: Drawable? = AppCompatResources.getDrawable(context, numRoomsIcon)
                val color = ContextCompat.getColor(context, R.color.saveToTripsTextColor)
                val splitStringSymbol = "\u00b6"
                val numRoomsString = context.getString(ptcParamString, rooms)
                val splitStringSymbolPosition = numRoomsString.indexOf(splitStringSymbol)

                SpannableString(numRoomsString)
                    .also { it.setSpan(ForegroundColorSpan(color), 0, it.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
                    .also { spannableString ->
                        ImageUtils.getTintedDrawableArgb(icon, color)!!.let {
                            it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight)
                            spannableString.setSpan(
                                CenteredDrawableSpan(it),
                                splitStringSymbolPosition,
                                splitStringSymbolPosition + 1,
                                Spanned.SPAN_INCLUSIVE_INCLUSIVE
                            )
                        }
                    }
            }
    }

    companion object {

        @JvmStatic
        fun setGroupPtcData(textView: TextView, groupPtc: SavedItemPtcParams?) {
            // Leaves the TextView's current text untouched when groupPtc is null.
            groupPtc?.let { ptcParam ->
                textView.context.let {
                    textView.text = SpannableStringBuilder()
                        .also { builder ->
                            builder.append(ptcParam.getNumGuestWithIcon(it))
                            // Rooms follow the guests after one space only when a room count
                            // exists; guests 2 and rooms 1 give the guest label, a space, then the
                            // room label.
                            ptcParam.numRooms?.let { numRooms ->
                                builder.append(" ")
                                ptcParam.getNumRoomsWithIcon(it).let { roomParam ->
                                    builder.append(roomParam)
                                }
                            }
                        }
                }
            }
        }

        @JvmStatic
        fun setGroupTitleWithIcon(textView: TextView, groupTitle: CharSequence?, groupIcon: Int?) {
            // With no icon or no title the plain title is set, so a null title clears the text.
            if (groupIcon == null || groupTitle == null) {
                textView.text = groupTitle
            } else {
                // Otherwise the title text, icon resource and the same color resource used for the
                // count labels go to StringUtils, and its result becomes the text.
                textView.text = StringUtils.replaceArgumentWithCenteredDrawable(
                    textView.context,
                    groupTitle.toString(),
                    groupIcon,
                    R.color.saveToTripsTextColor
                )
            }
        }
    }
}
