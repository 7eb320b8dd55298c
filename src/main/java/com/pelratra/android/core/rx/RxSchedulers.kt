/*
 * Supplies RxJava schedulers through SchedulerProvider, with each method returning the matching
 * shared RxJava or RxAndroid scheduler.
 */
package com.pelratra.android.core.rx

import app.rx.SchedulerProvider
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers

class RxSchedulers : SchedulerProvider {

    override fun computation(): Scheduler = Schedulers.computation()

    override fun io(): Scheduler = Schedulers.io()

    /**
     * Work scheduled here runs on the Android main thread through RxAndroid.
     */
    override fun main(): Scheduler = AndroidSchedulers.mainThread()

    override fun newThread(): Scheduler = Schedulers.newThread()

    /**
     * Trampoline queues work on the current thread and runs it after the current task finishes.
     */
    override fun trampoline(): Scheduler = Schedulers.trampoline()
}
