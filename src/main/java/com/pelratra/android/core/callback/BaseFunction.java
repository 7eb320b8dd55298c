/*
 * Empty common supertype shared by the Func callbacks and VoidAction.
 */
package com.pelratra.android.core.callback;

public interface BaseFunction {
}
