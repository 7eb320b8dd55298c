/*
 * Contract for anything whose clearing runs as an RxJava Completable.
 */
package com.pelratra.android.core

import io.reactivex.rxjava3.core.Completable

interface Clearable {
    fun clear(): Completable
}
