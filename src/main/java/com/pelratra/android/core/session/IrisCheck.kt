/*
 * Runtime-retained function marker that ServiceResultWrapper reads through reflection to choose
 * methods.
 */
package com.pelratra.android.core.session

@Retention(AnnotationRetention.RUNTIME)
@MustBeDocumented
@Target(AnnotationTarget.FUNCTION)
annotation class IrisCheck
