/*
 * Four rating categories, which the view model maps to icon levels.
 */
package com.pelratra.android.streamingsearch.results.list.flight.rating

sealed class RatingState {
    class SadState : RatingState()
    class UnsureState : RatingState()
    class HappyState : RatingState()
    class JoyfulState : RatingState()
}
