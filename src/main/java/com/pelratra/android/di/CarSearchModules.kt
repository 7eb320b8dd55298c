/*
 * Registers car search Koin factories, so each injection builds a new presenter or sort view
 * model.
 */
package com.pelratra.android.di

import com.pelratra.android.streamingsearch.results.filters.car.policies.CarPoliciesPresenter
import com.pelratra.android.streamingsearch.results.list.car.sort.CarSortViewModel
import com.pelratra.android.streamingsearch.service.car.CarSearchState
import org.koin.dsl.module

object CarSearchModules {

    val carSearchModule = module {
        factory { CarPoliciesPresenter(get(), get(), get()) }

        // Callers must pass the CarSearchState as an injection parameter; the other two arguments
        // come from the graph.
        factory { (searchState: CarSearchState) -> CarSortViewModel(get(), get(), searchState) }
    }

}
