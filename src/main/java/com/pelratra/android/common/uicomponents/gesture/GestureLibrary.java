/*
 * Declares an empty abstract class with no fields or methods, so it adds no behavior.
 */
package com.pelratra.android.common.uicomponents.gesture;

abstract public class GestureLibrary
{
}
