package com.pelratra.android.core.map

/** States representing the reason of an event when the map's camera is moving. */
enum class CameraMoveReason {
    /** The camera change was in response to user input (e.g. pan, zooming or tilt gestures). */
    GESTURE,

    /** The camera change was the result of an API method being called. */
    API_ANIMATION,

    /** The camera change originated from an internal developer process. */
    DEVELOPER_ANIMATION
}
