package app.rx

import io.reactivex.rxjava3.core.Scheduler

/**
 * Proveedor de schedulers utilizado por RxJava para
 * realizar operaciones en distintos hilos.
 */
interface SchedulerProvider {

    /**
     * Hilo de cálculos en el que se ejecutará el Observable
     */
    fun computation(): Scheduler

    /**
     * Hilo de operaciones de E/S en el que se ejecutará el Observable
     */
    fun io(): Scheduler

    /**
     * Hilo principal en el que se ejecutará el Observable
     */
    fun main(): Scheduler

    /**
     * Nuevo hilo unico en el que se ejecutará el Observable
     */
    fun newThread(): Scheduler

    /**
     * Procesamiento on-the-fly en el que se ejecutará el Observable
     */
    fun trampoline(): Scheduler

}
