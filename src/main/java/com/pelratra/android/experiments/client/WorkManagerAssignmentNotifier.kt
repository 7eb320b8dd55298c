/*
 * Queues a server notification for each experiment assignment as a WorkManager job that runs
 * ClientExperimentWorker. All jobs share one unique work name with APPEND, so notifications run
 * one after another, and isRunning reports whether any job in that chain is still unfinished.
 */
package com.pelratra.android.experiments.client

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.pelratra.android.core.experiments.ClientExperiment
import com.pelratra.android.core.experiments.ClientExperimentPool
import java.util.concurrent.TimeUnit

/**
 * Notifies the server that the experiment assignment has been made. This is done via WorkManager.
 */
class WorkManagerAssignmentNotifier(private val applicationContext: Context) : ExperimentAssignmentNotifier {

    companion object {
        private const val WORK_NAME = "com.pelratra.android.xp.client.ClientExperimentAssignmentNotifier.CLIENT_EXPERIMENT_ASSIGNMENT_WORK"
    }

    override fun notifyAssignment(assignment: ExperimentAssignment, experiment: ClientExperiment, pool: ClientExperimentPool) {
        val notifyName = experiment.serverNotifyName(assignment, pool)
        // UNASSIGNED yields no name, so nothing is enqueued.
        val workRequest = notifyName?.let { buildWorkRequest(it) } ?: return
        // APPEND queues this request after any unfinished ones under the same name, so assignments
        // reach the server in order.
        WorkManager.getInstance(applicationContext).beginUniqueWork(WORK_NAME, ExistingWorkPolicy.APPEND, workRequest).enqueue()
    }

    /**
     * Running as long as any of the unique work's requests has not reached a finished state.
     */
    override fun isRunning(): Boolean {
        // get() blocks the calling thread until WorkManager returns the work infos.
        return WorkManager.getInstance(applicationContext).getWorkInfosForUniqueWork(WORK_NAME).get().any { !it.state.isFinished }
    }

    private fun buildWorkRequest(experimentNameValue: String): OneTimeWorkRequest {
        val inputData = ClientExperimentWorker.createDataObject(experimentNameValue)
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
        // Waits for a network connection, and when the worker returns retry it tries again with
        // exponential backoff starting at the minimum delay.
        return OneTimeWorkRequest.Builder(ClientExperimentWorker::class.java)
            .setInputData(inputData)
            .setConstraints(constraints)
            .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, OneTimeWorkRequest.MIN_BACKOFF_MILLIS, TimeUnit.MILLISECONDS)
            .build()
    }
}
