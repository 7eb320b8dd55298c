/*
 * Gson model for the airline list under "preferences"; unlike AirportsResponse, it has no default.
 */
package com.pelratra.android.core.user.models

import com.google.gson.annotations.SerializedName

class AirlinesResponse(@SerializedName("preferences") val airlinesList: List<AirlinePreference>)
