/*
 * Declares an empty class with no members, state or behavior.
 */
package com.pelratra.android.hotels.filter.viewmodel

class EmptyPlaceholder
