/*
 * Implements ExploreRepository by sending each query to the data source call that matches its date
 * mode, mapping each response into a Success or Error state and keeping every Success in an
 * in-memory map keyed by the query's hash code. The home airport code is resolved through a
 * fallback chain over shared preferences, the account repository, saved search params and the
 * profile repository; saving writes only to shared preferences.
 */
package com.pelratra.android.explore.repository

import android.content.Context
import androidx.core.content.edit
import com.pelratra.android.core.account.UserAccountRepository
import com.pelratra.android.explore.ExploreFilterState
import com.pelratra.android.explore.ExploreFilterStateBoundaries
import com.pelratra.android.explore.net.ExploreDataSource
import com.pelratra.android.explore.net.ExploreDateMode
import com.pelratra.android.explore.net.ExploreQuery
import com.pelratra.android.explore.net.ExploreUIState
import com.pelratra.android.profile.preferences2.ProfileRepository
import com.pelratra.android.streamingsearch.params.SearchParamsStorage
import io.reactivex.rxjava3.core.Single
import org.koin.java.KoinJavaComponent
import java.security.InvalidParameterException

class ExploreRepositoryImpl(
    private val userRepository: ProfileRepository,
    private val exploreApi: ExploreDataSource,
    private val appContext: Context
) : ExploreRepository {

    /**
     * Holds the latest Success for each query hash code; entries are added only for responses with
     * non-null results and are all removed at once by clearCache.
     */
    private val exploreResponseMap = mutableMapOf<Int, ExploreUIState>()

    fun clearCache() = exploreResponseMap.clear()

    override fun getExploreResults(query: ExploreQuery): Single<ExploreUIState> {
        // The when covers all three date modes, so adding a mode requires a new branch here.
        return when (query.datesMode) {
            ExploreDateMode.ANYTIME -> exploreApi.getExploreDataAnytime(query)
            ExploreDateMode.MONTHS -> exploreApi.getExploreDataMonthRange(query)
            ExploreDateMode.EXACT_DATES -> exploreApi.getExploreDataExactDates(query)
        }.map { exploreResponse ->
            val results = exploreResponse.results
            (if (results != null) {
                // Boundaries are derived from the results; the filter state also takes the query's
                // date mode and the price cap, and a null blacklist is replaced by an empty list.
                val filterStateBoundaries = ExploreFilterStateBoundaries(results)
                val filterState = query.datesMode.run {
                    ExploreFilterState(
                        filterStateBoundaries,
                        this,
                        exploreResponse.priceFilterCap,
                        exploreResponse.activityBlacklist ?: emptyList()
                    )
                }
                ExploreUIState.Success(
                    results,
                    filterState,
                    exploreResponse.origin,
                    exploreResponse.travelAdvisory
                ).also {
                    // The Success is cached as a side effect before it is emitted.
                    exploreResponseMap[query.hashCode()] = it
                }
            } else {
                null
            }) ?: ExploreUIState.Error(InvalidParameterException("Invalid exploreResponse.results received from backend."))
        }
    }

    override fun getHomeAirportCode(): String? = appContext.getSharedPreferences(HOME_AIRPORT_NAME, Context.MODE_PRIVATE)
        .run {
            // The account's homeAirportCode is only the default for getString, so it is used only
            // when the key is absent; the account repository is fetched from Koin on every call.
            val savedAirportCode = getString(
                HOME_AIRPORT_CODE_KEY,
                KoinJavaComponent.get<UserAccountRepository>(UserAccountRepository::class.java).homeAirportCode
            )

            // For example, a stored blank value falls through to the saved flight origin, and if
            // that is blank too the profile repository's code is returned, which may be null.
            savedAirportCode
                .takeUnless { it.isNullOrBlank() }
                ?: let {
                    val searchParamsAirportCode = SearchParamsStorage.getFlightOriginCode(appContext)

                    searchParamsAirportCode
                        .takeUnless { it.isNullOrBlank() }
                }
                ?: userRepository.homeAirportCode
        }

    /**
     * The core-ktx edit block applies the change asynchronously, because commit defaults to false.
     */
    override fun saveHomeAirportCode(airportCode: String) =
        appContext.getSharedPreferences(HOME_AIRPORT_NAME, Context.MODE_PRIVATE)
            .edit {
                putString(HOME_AIRPORT_CODE_KEY, airportCode)
            }

    companion object {
        private const val HOME_AIRPORT_NAME = "com.pelratra.android.explore.NAME_DEFAULT_AIRPORT"
        private const val HOME_AIRPORT_CODE_KEY = "com.pelratra.android.explore.KEY_AIRPORT_CODE"
    }
}
