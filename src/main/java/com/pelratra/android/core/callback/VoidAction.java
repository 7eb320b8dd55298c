/*
 * Empty supertype for the no-result Action callbacks, itself a BaseFunction.
 */
package com.pelratra.android.core.callback;

public interface VoidAction extends BaseFunction {
}
