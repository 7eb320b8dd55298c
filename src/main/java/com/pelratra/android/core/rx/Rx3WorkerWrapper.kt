package com.pelratra.android.core.rx

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import androidx.work.impl.utils.futures.SettableFuture
import com.google.common.util.concurrent.ListenableFuture
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * A worker whose work is an RxJava 3 [Single]. The single is subscribed on the worker's
 * background executor; its success or error completes the work, and stopping or cancelling the
 * work disposes it.
 */
abstract class Rx3WorkerWrapper(context: Context, params: WorkerParameters) : ListenableWorker(context, params) {

    @Volatile
    private var disposable: Disposable? = null

    abstract fun createRx3Work(): Single<Result>

    override fun startWork(): ListenableFuture<Result> {
        val future = SettableFuture.create<Result>()
        val scheduler = Schedulers.from(backgroundExecutor)
        disposable = createRx3Work()
            .subscribeOn(scheduler)
            .observeOn(Schedulers.from(taskExecutor.backgroundExecutor))
            .subscribe({ result -> future.set(result) }, { error -> future.setException(error) })
        future.addListener({
            if (future.isCancelled) {
                disposable?.dispose()
            }
        }, taskExecutor.backgroundExecutor)
        return future
    }

    override fun onStopped() {
        super.onStopped()
        disposable?.dispose()
    }
}
