/*
 * Enumerates two stop options for flight searches: non-stop or one stop.
 */
package com.pelratra.android.appbase.tracking

enum class StopOption {
    NON_STOP,
    ONE_STOP
}
