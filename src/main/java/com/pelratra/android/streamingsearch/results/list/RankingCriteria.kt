/*
 * Provides the prebuilt disclaimer headers for flight and car result lists. Each one takes its
 * path from the server currently selected in ServerSelectionStore.
 */
package com.pelratra.android.streamingsearch.results.list

import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.servers.ServerSelectionStore
import org.koin.java.KoinJavaComponent

sealed class RankingCriteria {
    /**
     * These values are built once, when the companion is first loaded. Koin must already hold a
     * ServerSelectionStore by then, and each header keeps the path of the server selected at that
     * moment.
     */
    companion object {

        @JvmField
        val FLIGHT_RANKING_CRITERIA = DisclaimerHeaderViewModel(
                R.string.RANKING_CRITERIA_HEADER,
                R.string.RANKING_CRITERIA_LINE_ONE_FLIGHTS,
                R.string.RANKING_CRITERIA_LINE_TWO_FLIGHTS,
                KoinJavaComponent.get<ServerSelectionStore>(ServerSelectionStore::class.java).selectedServer.legalConfig.impressumPath)

        /**
         * Uses the same header and first line as FLIGHT_RANKING_CRITERIA; only the second line
         * differs.
         */
        @JvmField
        val FLIGHT_RANKING_CRITERIA_BEST_FLIGHTS = DisclaimerHeaderViewModel(
                R.string.RANKING_CRITERIA_HEADER,
                R.string.RANKING_CRITERIA_LINE_ONE_FLIGHTS,
                R.string.RANKING_CRITERIA_LINE_TWO_FLIGHTS_BEST_FLIGHTS_XP,
                KoinJavaComponent.get<ServerSelectionStore>(ServerSelectionStore::class.java).selectedServer.legalConfig.impressumPath)

        /**
         * Stores the server's howDisclaimerPath in the impressumPath field, unlike the flight
         * entries, which store impressumPath.
         */
        @JvmField
        val CAR_RANKING_CRITERIA = DisclaimerHeaderViewModel(
                R.string.RANKING_CRITERIA_HEADER,
                R.string.RANKING_CRITERIA_LINE_ONE_CARS,
                R.string.RANKING_CRITERIA_LINE_TWO_CARS,
                KoinJavaComponent.get<ServerSelectionStore>(ServerSelectionStore::class.java).selectedServer.legalConfig.howDisclaimerPath
        )
    }
}
