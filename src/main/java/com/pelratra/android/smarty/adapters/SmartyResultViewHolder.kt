/*
 * Fills a search-suggestion row with an icon and up to three texts, chosen by the result's
 * concrete subclass. The companion's bindIconView and bindTextView hold no state and take the
 * views as arguments, so SmartyResultWithIndexViewHolder reuses them. The instance only looks up
 * its four views, decorates them once and forwards to those helpers. Both helpers share one
 * airport rule: in flight style, an airport whose subMetro equals subMetroCode becomes an indented
 * airport sub-row, and any other airport becomes a city-style header. bindTo here always passes
 * flight style off and sends clicks to the context's SmartyActionListener.
 */
package com.pelratra.android.smarty.adapters

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.checkfelix.R
import com.pelratra.android.core.config.AppConfig
import com.pelratra.android.frontdoor.base.decorateSmartyIcon
import com.pelratra.android.frontdoor.base.decorateSmartyTextView
import com.pelratra.android.smarty.SmartyActivity
import com.pelratra.android.smarty.SmartyActionListener
import com.pelratra.android.smarty.model.SmartyHotelChain
import com.pelratra.android.smarty.model.SmartyResultAddress
import com.pelratra.android.smarty.model.SmartyResultAirline
import com.pelratra.android.smarty.model.SmartyResultAirport
import com.pelratra.android.smarty.model.SmartyResultBase
import com.pelratra.android.smarty.model.SmartyResultCity
import com.pelratra.android.smarty.model.SmartyResultCountry
import com.pelratra.android.smarty.model.SmartyResultCountryGroup
import com.pelratra.android.smarty.model.SmartyResultFreeRegion
import com.pelratra.android.smarty.model.SmartyResultHotel
import com.pelratra.android.smarty.model.SmartyResultHotelBrand
import com.pelratra.android.smarty.model.SmartyResultHotelBrandGroup
import com.pelratra.android.smarty.model.SmartyResultLandmark
import com.pelratra.android.smarty.model.SmartyResultNeighborhood
import com.pelratra.android.smarty.model.SmartyResultOffice
import com.pelratra.android.smarty.model.SmartyResultRegion
import com.pelratra.android.smarty.model.SmartyResultRestaurant
import com.squareup.picasso.Picasso
import org.koin.java.KoinJavaComponent

class SmartyResultViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val icon: ImageView = itemView.findViewById(R.id.smarty_location_icon)
    private val titleText: TextView = itemView.findViewById(R.id.smarty_title_text)
    private val subtitleText: TextView = itemView.findViewById(R.id.smarty_subtitle_text)
    private val airportCodeText: TextView = itemView.findViewById(R.id.smarty_airport_code)

    companion object {
        // subMetro value of an airport that is shown as an indented sub-row in flight style
        private const val subMetroCode = "1"

        /**
         * Ensure the [View.getLayoutParams] are a [ViewGroup.MarginLayoutParams]
         * and set the [MarginLayoutParams.marginStart] to 0.
         */
        private fun resetMargins(view: View) {
            // The cast throws ClassCastException when the parent layout supplies params without
            // margins; the same holds for setSubRowMargins.
            val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.marginStart = 0
            // Assigning the params back makes the view request a new layout, so the changed margin
            // is applied.
            view.layoutParams = layoutParams
        }

        /**
         * Similar to [.resetMargins] but sets the [MarginLayoutParams.marginStart]
         * to the gap_base instead.
         */
        private fun setSubRowMargins(view: View) {
            val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
            // gap_base is read as whole pixels for the current screen density, so the sub-row
            // indent scales with the device.
            layoutParams.marginStart = view.context.resources.getDimensionPixelSize(R.dimen.gap_base)
            view.layoutParams = layoutParams
        }

        // Both texts are used only when neither is null or blank; otherwise the whole pair is
        // replaced by searchFormPrimary and searchFormSecondary. For example, a hotel with name
        // "Seaview" but a blank city name shows the two search-form strings, not "Seaview". The
        // function sets nothing itself; the caller writes the returned pair into the views.
        private fun setTextAs(title: String?, subtitle: String?, result: SmartyResultBase): List<String> {
            return if (!title.isNullOrBlank() && !subtitle.isNullOrBlank()) {
                listOf(title, subtitle)
            } else listOf(result.searchFormPrimary, result.searchFormSecondary)
        }

        // The empty second entry is still written to the subtitle, which clears text left by an
        // earlier bind of this recycled row even though the view is hidden.
        private fun setTitleHideSubtitle(title: String, subtitle: View): List<String> {
            subtitle.visibility = View.GONE
            return listOf(title, "")
        }

        // Margins are reset first because a recycled row may still carry the indent of an airport
        // sub-row it showed before; only the airport branch adds it back. Types not matched below
        // get no setImageResource call, so their icon stays as it was.
        fun bindIconView(
            icon: ImageView,
            result: SmartyResultBase,
            isFlightStyle: Boolean
        ) {
            resetMargins(icon)
            when (result) {
                is SmartyResultAddress -> {
                    icon.setImageResource(R.drawable.smarty_address)
                }
                is SmartyResultAirline -> {
                    // The server image URL comes from AppConfig fetched through Koin; Picasso
                    // loads it asynchronously and shows the smarty_airline drawable if loading
                    // fails.
                    val imageUrl = KoinJavaComponent.get<AppConfig>(AppConfig::class.java)
                        .getServerImageUrl(result.getSquareLogoPath())
                    Picasso.get().load(imageUrl).error(R.drawable.smarty_airline).into(icon)
                }
                is SmartyResultAirport -> {
                    // Traced: flight style with subMetro "1" gives an indented airport icon;
                    // flight style with any other subMetro gives the city icon with no indent;
                    // without flight style every airport gets the unindented airport icon.
                    if ((subMetroCode == result.getSubMetro() || !isFlightStyle)) {
                        if (isFlightStyle) {
                            setSubRowMargins(icon)
                        }
                        icon.setImageResource(R.drawable.smarty_airport)
                    } else {
                        icon.setImageResource(R.drawable.smarty_city)
                    }
                }
                is SmartyResultCity -> {
                    icon.setImageResource(R.drawable.smarty_city)
                }
                is SmartyResultNeighborhood -> {
                    icon.setImageResource(R.drawable.smarty_city)
                }
                is SmartyResultOffice -> {
                    icon.setImageResource(R.drawable.smarty_city)
                }
                is SmartyResultCountry -> {
                    icon.setImageResource(R.drawable.smarty_country)
                }
                is SmartyResultCountryGroup -> {
                    icon.setImageResource(R.drawable.smarty_flag)
                }
                is SmartyResultFreeRegion -> {
                    icon.setImageResource(R.drawable.smarty_flag)
                }
                is SmartyResultLandmark -> {
                    icon.setImageResource(R.drawable.smarty_flag)
                }
                is SmartyResultRegion -> {
                    icon.setImageResource(R.drawable.smarty_flag)
                }
                is SmartyResultHotel -> {
                    icon.setImageResource(R.drawable.smarty_hotel)
                }
                is SmartyHotelChain -> {
                    icon.setImageResource(R.drawable.smarty_hotel)
                }
                is SmartyResultHotelBrand -> {
                    icon.setImageResource(R.drawable.smarty_hotel_brand)
                }
                is SmartyResultHotelBrandGroup -> {
                    icon.setImageResource(R.drawable.smarty_hotel_brand)
                }
                is SmartyResultRestaurant -> {
                    icon.setImageResource(R.drawable.ic_restaurant)
                }
            }
        }

        // The code view is hidden and the subtitle shown at the start of every bind, so a recycled
        // row does not keep the visibility set for a previous result. Only airports then show the
        // code, and the title-only branches hide the subtitle again. Every branch yields a
        // two-entry list, with the title first.
        fun bindTextView(
            title: TextView,
            subtitle: TextView,
            code: TextView,
            result: SmartyResultBase,
            isFlightStyle: Boolean
        ) {
            var texts: List<String>
            code.visibility = View.GONE
            subtitle.visibility = View.VISIBLE
            texts = when (result) {
                is SmartyResultAddress -> {
                    setTitleHideSubtitle(result.getLocalizedDisplayName(), subtitle)
                }
                is SmartyResultAirline -> {
                    setTitleHideSubtitle(result.getLocalizedDisplayName(), subtitle)
                }
                is SmartyResultAirport -> {
                    code.text = result.getAirportCode()
                    code.visibility = View.VISIBLE
                    // This is the same test as in bindIconView, so the text order follows the
                    // icon. Sub-rows and non-flight rows read airport name over city, while a
                    // flight-style metro header reads city over airport name.
                    if (subMetroCode == result.getSubMetro() || !isFlightStyle) {
                        setTextAs(result.getAirportName(), result.getLocalizedCityName(), result)
                    } else {
                        setTextAs(result.getLocalizedCityName(), result.getAirportName(), result)
                    }
                }
                is SmartyResultCity -> {
                    setTextAs(result.getLocalizedCityNameWithoutCountry(), result.getCountry(), result)
                }
                is SmartyResultNeighborhood -> {
                    // Passing the search-form fields makes setTextAs return the same pair whether
                    // or not one of them is blank.
                    setTextAs(result.searchFormPrimary, result.searchFormSecondary, result)
                }
                is SmartyResultCountryGroup -> {
                    setTitleHideSubtitle(result.getLocalizedDisplayName(), subtitle)
                }
                is SmartyResultCountry -> {
                    setTitleHideSubtitle(result.getLocalizedDisplayName(), subtitle)
                }
                is SmartyResultFreeRegion -> {
                    setTextAs(result.searchFormPrimary, result.searchFormSecondary, result)
                }
                is SmartyResultLandmark -> {
                    setTextAs(result.getLandmarkName(), result.getLocalizedCityName(), result)
                }
                is SmartyResultRegion -> {
                    setTextAs(result.getLocalizedRegionName(), result.getCountry(), result)
                }
                is SmartyResultHotel -> {
                    setTextAs(result.getHotelName(), result.getLocalizedCityName(), result)
                }
                is SmartyHotelChain -> {
                    setTitleHideSubtitle(result.getLocalizedDisplayName(), subtitle)
                }
                is SmartyResultHotelBrand -> {
                    setTitleHideSubtitle(result.getLocalizedDisplayName(), subtitle)
                }
                is SmartyResultHotelBrandGroup -> {
                    setTitleHideSubtitle(result.getLocalizedDisplayName(), subtitle)
                }
                is SmartyResultRestaurant -> {
                    setTextAs(result.getRestaurantName(), result.getLocalizedCityName(), result)
                }
                else -> setTitleHideSubtitle(result.getLocalizedDisplayName(), subtitle)
            }
            title.text = texts[0]
            subtitle.text = texts[1]
        }
    }

    /**
     * Decoration runs once, when the holder is created, not on each bind.
     */
    init {
        decorateSmartyIcon(icon)
        decorateSmartyTextView(titleText)
        decorateSmartyTextView(subtitleText)
        decorateSmartyTextView(airportCodeText)
    }

    /**
     * Flight style is fixed to false here, so an airport always shows the unindented airport icon
     * with airport name over city. The listener is replaced on each bind so that it captures the
     * current result.
     */
    fun bindTo(result: SmartyResultBase) {
        val binder: Companion = Companion
        binder.bindIconView(icon, result, false)
        binder.bindTextView(titleText, subtitleText, airportCodeText, result, false)
        itemView.setOnClickListener { onSmartyResultClick(result) }
    }

    /**
     * The row's context must implement SmartyActionListener, or this cast throws ClassCastException
     * on click. No list index is passed here.
     */
    private fun onSmartyResultClick(result: SmartyResultBase) {
        (itemView.context as SmartyActionListener).onSmartyLocationItemClicked(
            result,
            SmartyActivity.LoggingMode.LIST_ITEM,
            null,
            true
        )
    }
}
