package com.pelratra.android.features.experiment.viewmodels

import android.app.Application
import com.pelratra.android.checkfelix.R
import com.pelratra.android.core.SettingItem
import com.pelratra.android.core.experiments.Experiment
import com.pelratra.android.experiments2.ExperimentsRepository
import com.pelratra.android.features.base.BaseFeaturesViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * The server experiments of the debug features screen: the list the server reports, with the ones
 * the user is assigned to marked on. Tapping an experiment assigns or unassigns it (the server takes
 * the whole list of assigned experiments), names typed by the user are assigned as given, and all
 * assignments can be dropped at once. Every change shows the list the server answers with.
 */
class ExperimentsViewModel(app: Application) : BaseFeaturesViewModel<ExperimentsRepository>(app) {

    override fun getLoadingLabel(): Int = R.string.EXPERIMENTS_LOADING

    override fun loadFeatures() {
        if (canonicalFeaturesList.value.isNullOrEmpty()) {
            show(repository.fetchExperiments())
        }
    }

    override fun processOnFeatureClicked(feature: SettingItem) {
        val experiments = canonicalFeaturesList.value.orEmpty()
        if (feature !is Experiment || experiments.indexOf(feature) == NOT_FOUND) {
            return
        }
        val assigned = experiments.filter { it.value == true }.map { it.name }.toMutableList()
        if (feature.value == true) {
            assigned.remove(feature.name)
        } else {
            assigned.add(feature.name)
        }
        show(if (assigned.isEmpty()) repository.unassignAllXps().andThen(repository.fetchExperiments()) else repository.assign(assigned.joinToString(",")))
    }

    fun assignXPs(experimentNames: String) {
        show(repository.assign(experimentNames))
    }

    fun unassignAll() {
        show(repository.unassignAllXps().andThen(repository.fetchExperiments()))
    }

    private fun show(request: Single<List<Experiment>>) {
        loadingViewVisible.value = true
        disposables.add(
            request
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { experiments -> canonicalFeaturesList.value = experiments },
                    {
                        loadingViewVisible.value = false
                        handleError()
                    }
                )
        )
    }
}
