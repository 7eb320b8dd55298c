/*
 * Returns RxJava's trampoline scheduler from every provider method, so work scheduled through any
 * of them runs on the current thread, queued and executed in order, without switching threads.
 */
package app.rx

import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * [SchedulerProvider] que devuelve siempre el scheduler trampoline de RxJava
 */
class TrampolineSchedulers : SchedulerProvider {

    override fun computation(): Scheduler = Schedulers.trampoline()

    override fun io(): Scheduler = Schedulers.trampoline()

    override fun main(): Scheduler = Schedulers.trampoline()

    override fun newThread(): Scheduler = Schedulers.trampoline()

    override fun trampoline(): Scheduler = Schedulers.trampoline()

}
