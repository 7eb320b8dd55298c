/*
 * A batch task: a Completable of work and its subscription Scheduler.
 */
package com.pelratra.android.core.tracking.batch.controllers

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Scheduler

interface Controller {
    fun getScheduler(): Scheduler
    fun dispatchMessages(): Completable
}
