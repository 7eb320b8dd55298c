package com.pelratra.android.core.session

import com.pelratra.android.core.network.okhttp.ServiceMethodWrapper
import g.b.m.b.d0
import g.b.m.b.e_2
import g.b.m.b.n
import g.b.m.b.u
import java.lang.reflect.Method

class ServiceResultWrapper(private val wrappers: MethodWrappers) :
    ServiceMethodWrapper {

    /**
     * The no-argument constructor uses SessionErrorHandler as the MethodWrappers implementation.
     */
    constructor() : this(SessionErrorHandler)

    // Only reactive results of methods annotated with IrisCheck get wrapped
    override fun isServiceMethodEligible(serviceClassMethod: Method): Boolean {
        // isAssignableFrom checks the declared return type, so subtypes of the four listed types
        // also qualify.
        val returnTypes = serviceClassMethod.returnType
        return (d0::class.java.isAssignableFrom(returnTypes)
                || e_2::class.java.isAssignableFrom(returnTypes)
                || u::class.java.isAssignableFrom(returnTypes)
                || n::class.java.isAssignableFrom(returnTypes))
                && serviceClassMethod.annotations.any { it is IrisCheck }
    }

    override fun wrapMethodResult(serviceMethod: Method, originalResult: Any): Any {
        // The first matching branch wins; any other result is returned unchanged.
        return when (originalResult) {
            is e_2 -> wrappers.withIrisCheck(originalResult)
            is d0<*> -> wrappers.withIrisCheck(originalResult)
            is n<*> -> wrappers.withIrisCheck(originalResult)
            is u<*> -> wrappers.withIrisCheck(originalResult)
            else -> originalResult
        }
    }

}
