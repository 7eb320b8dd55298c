/*
 * Binds car search results to list rows. It accepts either a bare CarSearchResult or a
 * CarResultWithPosition wrapper. On each bind it builds a fresh CarResultCardViewModel from the
 * constructor's request, search id, currency, sort and the looked-up agency logo, plus the item's
 * position and saved state. That model is stored as the row's view tag and set as the binding
 * variable.
 */
package com.pelratra.android.streamingsearch.results.list.car.card

import com.pelratra.android.adapter.ViewBindingDelegate
import com.pelratra.android.appbase.ui.binding.BindingViewHolder
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.checkfelix.R
import com.pelratra.android.core.util.ContextUtils
import com.pelratra.android.streamingsearch.model.car.CarSearchResult
import com.pelratra.android.streamingsearch.model.car.StreamingCarSearchRequest
import com.pelratra.android.streamingsearch.results.list.SavedSearchChecker
import com.pelratra.android.streamingsearch.service.car.CarSortOption

internal class CarResultDelegate(
    private val request: StreamingCarSearchRequest,
    private val searchId: String?,
    private val currencyCode: String,
    private val sort: CarSortOption?,
    private val agencyLogos: Map<String, String>?
) :
    ViewBindingDelegate<Any>(Any::class.java) {

    /**
     * Both shapes are accepted because onBindViewHolder either unwraps the wrapper or casts the
     * data straight to CarSearchResult, so any other type would fail that cast.
     */
    override fun handlesDataObject(data: Any?): Boolean {
        return data is CarSearchResult || data is CarResultWithPosition
    }

    override fun onBindViewHolder(holder: BindingViewHolder<*>, data: Any) {
        val carResultWithPosition = data as? CarResultWithPosition
        // Without a wrapper, the data must be a bare CarSearchResult, and the result position and
        // lifecycle owner stay null.
        val carResult = carResultWithPosition?.carResult ?: data as CarSearchResult
        val resultPosition = carResultWithPosition?.resultPosition

        // A holder without a data binding is left unbound.
        val dataBinding = holder.dataBinding ?: return
        val context = holder.itemView.context

        dataBinding.lifecycleOwner = carResultWithPosition?.lifecycleOwner

        val savedSearchChecker = ContextUtils.castContextTo(context, SavedSearchChecker::class.java)
        // Favorites show as checks only when the context resolves to a SavedSearchChecker that
        // reports this result id as saved; otherwise the value is false.
        val areFavoritesShownAsChecks = savedSearchChecker?.hasSaved(carResult.resultId) ?: false

        val carResultCardViewModel = CarResultCardViewModel(context,
            request,
            carResult,
            searchId,
            holder.adapterPosition,
            resultPosition,
            areFavoritesShownAsChecks,
            currencyCode,
            sort,
            getAgencyLogoPath(carResult)
        )

        holder.itemView.setTag(BindingViewHolder.MODEL_TAG, carResultCardViewModel)
        // setVariable returns false when the layout declares no variable with holder.variableId,
        // and require then throws IllegalArgumentException with this message.
        require(
            dataBinding.setVariable(
                holder.variableId,
                carResultCardViewModel
            )
        ) { "Binding (" + dataBinding.javaClass.simpleName + ") must declare what the id for the variable it uses in data binding!\n Can't be: " + holder.variableId }

        // Applies the new model synchronously instead of waiting for the next scheduled binding
        // pass.
        if (dataBinding.hasPendingBindings()) {
            dataBinding.notifyChange()
            dataBinding.executePendingBindings()
        }
    }

    /**
     * Looks up the logo by the agency's provider code. It returns null for a null result, a
     * missing or empty map, or a code that is absent from the map. For example, with a map of "AB"
     * to "x.png", code "AB" gives "x.png" and "CD" gives null.
     */
    private fun getAgencyLogoPath(result: CarSearchResult?): String? {
        return if (result != null && agencyLogos != null &&
            agencyLogos.isNotEmpty() && agencyLogos.containsKey(result.agency.providerCode)
        )
            agencyLogos[result.agency.providerCode]
        else null
    }

    override val bindingGenerator: AdapterItem.BindingGenerator
        get() = AdapterItem.BindingGenerator(R.layout.streamingsearch_cars_results_listitem_searchresult, 38)
}
