/*
 * Wraps the reactive results of service methods with the Iris check supplied by a MethodWrappers
 * instance. isServiceMethodEligible first selects methods by return type and by the IrisCheck
 * annotation. wrapMethodResult then hands each Completable, Single, Maybe or Observable result to
 * the matching withIrisCheck overload.
 */
package com.pelratra.android.core.session

import com.pelratra.android.core.network.okhttp.ServiceMethodWrapper
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import java.lang.reflect.Method

class ServiceResultWrapper(private val wrappers: MethodWrappers) :
    ServiceMethodWrapper {

    /**
     * The no-argument constructor takes SessionErrorHandler.INSTANCE as the wrappers.
     */
    constructor() : this(SessionErrorHandler.INSTANCE)

    // Only reactive results of methods annotated with IrisCheck get wrapped
    override fun isServiceMethodEligible(serviceClassMethod: Method): Boolean {
        val returnTypes = serviceClassMethod.returnType
        // isAssignableFrom also admits subclasses of the four reactive types, while any other
        // return type, such as Flowable, fails this check.
        return (Single::class.java.isAssignableFrom(returnTypes)
                || Completable::class.java.isAssignableFrom(returnTypes)
                || Observable::class.java.isAssignableFrom(returnTypes)
                || Maybe::class.java.isAssignableFrom(returnTypes))
                && serviceClassMethod.annotations.any { it is IrisCheck }
    }

    override fun wrapMethodResult(serviceMethod: Method, originalResult: Any): Any {
        // A result of any other type is returned unchanged, without calling the wrappers.
        return when (originalResult) {
            is Completable -> wrappers.withIrisCheck(originalResult)
            is Single<*> -> wrappers.withIrisCheck(originalResult)
            is Maybe<*> -> wrappers.withIrisCheck(originalResult)
            is Observable<*> -> wrappers.withIrisCheck(originalResult)
            else -> originalResult
        }
    }

}
