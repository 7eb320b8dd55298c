/*
 * Shows price predictions as rows with a formatted date range and a rounded price, and passes a
 * row tap to the hosting activity. setPrices only stores the list. sortPrices orders it by minimum
 * price or by start date and then calls notifyDataSetChanged so the rows redraw. Each bound row
 * formats its dates with the activity as context. It formats its price with the currency code that
 * is read once, when the adapter is created.
 */
package com.pelratra.android.streamingsearch.results.list.flight.dayofweeksearch

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.appbase.DateRangeFormatter
import com.pelratra.android.checkfelix.R
import com.pelratra.android.preferences.AppSettings
import com.pelratra.android.preferences.currency.PriceFormatter
import org.koin.java.KoinJavaComponent

/**
 * Displays the list of price predictions by date.
 */
class PricePredictionAdapter : RecyclerView.Adapter<PricePredictionAdapter.PriceViewHolder>() {

    inner class PriceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * The row's context must be a DayOfWeekSearchActivity, or this cast throws a
         * ClassCastException during binding or on a tap.
         */
        private fun getActivity() = itemView.context as DayOfWeekSearchActivity
        private val dates: TextView = itemView.findViewById<View>(R.id.dates) as TextView
        private val price: TextView = itemView.findViewById<View>(R.id.price) as TextView

        fun bindTo(pricePrediction: PricePrediction) {
            val formatter = DateRangeFormatter(getActivity(), pricePrediction.startLocalDate, pricePrediction.endLocalDate, true, false)
            dates.text = formatter.formatDates()
            // When minPrice is null the price text is set to null, so the row shows no price.
            price.text = pricePrediction.minPrice?.let {
                KoinJavaComponent.get<PriceFormatter>(PriceFormatter::class.java).formatPriceRounded(it, currencyCode)
            }
            itemView.setOnClickListener { getActivity().onPriceClick(pricePrediction) }
        }
    }

    private class SortComparator<T>(private val sort: SortOrder) : Comparator<T> {
        override fun compare(o1: T, o2: T): Int {
            val s1 = sortProperty(o1)
            val s2 = sortProperty(o2)
            // compareValues ranks null below any value, so when sorting by price, predictions with
            // no minPrice come first.
            return compareValues(s1, s2)
        }

        private fun sortProperty(t: T): Comparable<*>? {
            val p = t as PricePrediction
            // Any sort order other than PRICE compares by the lazily parsed start date.
            return if (sort == SortOrder.PRICE) p.minPrice else p.startLocalDate
        }
    }

    private val currencyCode = AppSettings.getCurrencyCode()
    private var prices: List<PricePrediction> = emptyList()

    override fun getItemCount(): Int {
        return prices.size
    }

    /**
     * Sets the list of prices that will be displayed.
     * @param prices the price prediction list.
     */
    fun setPrices(prices: List<PricePrediction>) {
        this.prices = prices
    }

    /**
     * Sorts the list of prices and notifies the [RecyclerView].
     * @param sort the sort order.
     */
    fun sortPrices(sort: SortOrder) {
        // sortedWith returns a new list and keeps equal items in their earlier order, so sorting
        // twice by different keys keeps the first order among ties.
        prices = prices.sortedWith(SortComparator(sort))
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: PriceViewHolder, position: Int) {
        holder.bindTo(prices[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PriceViewHolder {
        return PriceViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.flight_price_prediction_row, parent, false))
    }
}
