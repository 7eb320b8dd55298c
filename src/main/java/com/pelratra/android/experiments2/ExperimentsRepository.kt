/*
 * Wraps the experiments API built by ServiceFactory, turning assign and fetch responses into lists
 * sorted by experiment name and passing unassignment straight through.
 */
package com.pelratra.android.experiments2

import com.pelratra.android.core.experiments.Experiment
import com.pelratra.android.core.experiments.ExperimentsApi
import com.pelratra.android.core.network.okhttp.ServiceFactory
import com.pelratra.android.preferences.social.base.BaseSocialRepository
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.Completable

class ExperimentsRepository : BaseSocialRepository {

    private val experimentsService: ExperimentsApi = ServiceFactory.newService(ExperimentsApi::class.java)

    fun assign(experimentNames: String): Single<List<Experiment>> {
        // The experiments list is force-unwrapped, so a response without it fails the Single with
        // a NullPointerException rather than emitting an empty list.
        return experimentsService.assign(experimentNames)
                .map { it.experiments!!.sortedBy { experiment -> experiment.name } }
    }

    fun fetchExperiments(): Single<List<Experiment>> {
        return experimentsService.experiments
                .map { it.experiments!!.sortedBy { experiment -> experiment.name } }
    }

    fun unassignAllXps(): Completable {
        return experimentsService.unassignAllXps()
    }

}
