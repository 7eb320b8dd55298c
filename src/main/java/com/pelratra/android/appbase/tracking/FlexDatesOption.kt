/*
 * Plain enum with no payload; PackageSearchFormData optionally holds one.
 */
package com.pelratra.android.appbase.tracking

enum class FlexDatesOption {
    FRENCH,
    GERMAN
}
