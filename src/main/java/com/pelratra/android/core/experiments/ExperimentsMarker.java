/*
 * Empty class declaring no fields or methods.
 */
package com.pelratra.android.core.experiments;

public class ExperimentsMarker {
}
