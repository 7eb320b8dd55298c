/*
 * Gson deserializer for IrisAction, whose "linkActionParameters" payload has a type that depends
 * on linkActionParametersType. It first parses the whole object reflectively to read that
 * discriminator. It then re-parses the parameters element into the matching search form class and
 * rebuilds IrisAction with that object as the last argument. The inner Gson registers the
 * flight-leg deserializer, so legs inside SearchFormFlights get polymorphic locations.
 */
package com.pelratra.android.core

import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.pelratra.android.core.iris.IrisAction
import com.pelratra.android.core.iris.LinkActionParametersType
import com.pelratra.android.frontdoor.searchform.SearchFormCars
import com.pelratra.android.frontdoor.searchform.SearchFormFlights
import com.pelratra.android.frontdoor.searchform.SearchFormHotels
import com.pelratra.android.frontdoor.searchform.SearchFormPackages
import java.lang.reflect.Type

class IrisLinkJsonDeserializer : JsonDeserializer<IrisAction> {

    /**
     * This deserializer is not registered here, so parsing IrisAction with this Gson uses
     * reflection and does not recurse back into deserialize.
     */
    private val gson = GsonBuilder()
        .registerTypeAdapter(SearchFormFlights.Leg::class.java, IrisFlightLegJsonDeserializer())
        .create()

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): IrisAction? {
        val linkActionModelObj = gson.fromJson(json, IrisAction::class.java)
        val linkParamsJsonElement = json.asJsonObject["linkActionParameters"]
        // The four SEARCH_FORM_* types map straight onto their classes. A null or any other type
        // gives null parameters.
        val actionParams = when (linkActionModelObj?.linkActionParametersType) {
            LinkActionParametersType.SEARCH_FORM_FLIGHTS -> gson.fromJson(linkParamsJsonElement, SearchFormFlights::class.java)
            LinkActionParametersType.SEARCH_FORM_HOTELS -> gson.fromJson(linkParamsJsonElement, SearchFormHotels::class.java)
            LinkActionParametersType.SEARCH_FORM_CARS -> gson.fromJson(linkParamsJsonElement, SearchFormCars::class.java)
            LinkActionParametersType.SEARCH_FORM_PACKAGES -> gson.fromJson(linkParamsJsonElement, SearchFormPackages::class.java)
            else -> if (linkActionModelObj?.linkActionParametersType == LinkActionParametersType.HOTEL_SEARCH_PARAMETERS) {
                // HOTEL_SEARCH_PARAMETERS nests the hotel form under "searchForm". Here
                // linkActionParameters must be present and an object, or asJsonObject throws.
                val searchFormElement = linkParamsJsonElement.asJsonObject.get("searchForm")
                gson.fromJson(searchFormElement, SearchFormHotels::class.java)
            } else {
                null
            }
        }
        // The first five values are copied from the reflective parse. Only the last one,
        // actionParams, comes from the branch above.
        return IrisAction(
            linkActionModelObj.url,
            linkActionModelObj.linkAction,
            linkActionModelObj.localizedText,
            linkActionModelObj.actionParameters,
            linkActionModelObj.linkActionParametersType,
            actionParams)
    }

}
