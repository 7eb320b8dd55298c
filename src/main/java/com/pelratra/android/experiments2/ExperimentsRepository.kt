package com.pelratra.android.experiments2

import com.pelratra.android.core.experiments.Experiment
import com.pelratra.android.core.experiments.ExperimentsService
import com.pelratra.android.core.network.okhttp.ServiceFactory
import com.pelratra.android.preferences.social.base.BaseSocialRepository
import g.b.m.b.d0
import g.b.m.b.e_2

class ExperimentsRepository : BaseSocialRepository {

    private val experimentsService: ExperimentsService = ServiceFactory.newService(ExperimentsService::class.java)

    fun assign(experimentNames: String): d0<List<Experiment>> {
        // Results are sorted by name so their order does not depend on the server; a null
        // experiment list fails the returned single through !!.
        return experimentsService.assign(experimentNames)
                .H { it.experiments }
                .H { it!!.sortedBy { experiment -> experiment.name } }
    }

    fun fetchExperiments(): d0<List<Experiment>> {
        // Same mapping and name ordering as assign.
        return experimentsService.experiments
                .H { it.experiments }
                .H { it!!.sortedBy { experiment -> experiment.name } }
    }

    fun unassignAllXps(): e_2 {
        return experimentsService.unassignAllXps()
    }

}
