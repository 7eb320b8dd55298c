/*
 * Decides whether this client is in an experiment's treatment group, and assigns it on the first
 * query. The experiment must exist in the cached response and pass the matcher. After that a
 * stored assignment wins; otherwise a new one is drawn from the pool's matching experiments,
 * stored and announced. update prunes stale assignments and refreshes the cached definitions in
 * the background.
 */
package com.pelratra.android.experiments.client

import app.rx.SchedulerProvider
import com.pelratra.android.core.config.AppConfig
import com.pelratra.android.core.experiments.ExperimentsApi
import com.pelratra.android.core.session.SessionResponse
import com.pelratra.android.core.util.Rx3Utils
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.java.KoinJavaComponent

class ExperimentClient(
    private val matcher: ExperimentMatcher,
    private val assigner: ExperimentAssigner,
    private val repository: ExperimentRepository,
    private val assignmentNotifier: ExperimentAssignmentNotifier
) : ClientExperimentManager, KoinComponent {
    /**
     * Resolved lazily from Koin on first use, which happens in update.
     */
    private val schedulersProvider: SchedulerProvider by inject()

    override fun hasExperimentEnabled(experimentName: String): Boolean {
        val pair = repository.findExperimentAndPool(experimentName) ?: return false
        val (experiment, pool) = pair
        if (!matcher.matches(experiment)) return false

        val currentAssignment = repository.currentClientAssignment(experiment)
        return when (currentAssignment) {
            ExperimentAssignment.EXPERIMENT -> true
            ExperimentAssignment.CONTROL -> false
            // A pool that already holds an assignment, or one assigned within its cooldown, blocks
            // a new draw, so the client is not drawn into a second experiment of the same pool.
            ExperimentAssignment.UNASSIGNED -> {
                when {
                    repository.hasAssignmentInPool(pool) -> false
                    !repository.isEligibleForAssignment(pool) -> false
                    else -> {
                        val eligibleExperiments = pool.experiments.filter { matcher.matches(it) }
                        val assignment = assigner.getAssignment(experiment, eligibleExperiments)
                        repository.storeAssignment(assignment, experiment, pool)

                        // Notification is skipped when the app config reports a Robolectric unit
                        // test; the assignment is stored either way.
                        val isNotRobotestTest = !KoinJavaComponent.get<AppConfig>(AppConfig::class.java).isRobolectricUnitTest()
                        if (isNotRobotestTest) {
                            assignmentNotifier.notifyAssignment(assignment, experiment, pool)
                        }
                        return assignment == ExperimentAssignment.EXPERIMENT
                    }
                }
            }
        }
    }

    override val assignedClientExperiments: Set<String>
        get() = repository.assignedClientExperiments

    @Synchronized
    override fun update(session: SessionResponse) {
        // Pruning against the session's experiment list is skipped while the notifier reports that
        // it is running.
        if (!assignmentNotifier.isRunning()) {
            repository.clearStaleAssignments(session.experiments)
        }
        // The fetch runs on the io scheduler and this method returns at once. Assigning the
        // response triggers the repository's own pruning, and errors are only logged.
        KoinJavaComponent.get<ExperimentsApi>(ExperimentsApi::class.java)
            .getClientExperiments()
            .subscribeOn(schedulersProvider.io())
            .subscribe(
                { response -> repository.clientExperimentResponse = response }, Rx3Utils.rx3LogExceptions()
            )
    }
}
