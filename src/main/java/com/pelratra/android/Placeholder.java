/*
 * Declares an empty public class with no fields or methods.
 */
package com.pelratra.android;

public class Placeholder {
}
