/*
 * Declares an empty public class with no fields or methods.
 */
package com.android.kayak.arbaggage;

public class BaggageHelper {
}
