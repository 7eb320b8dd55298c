package com.pelratra.android.search.hotels.model

import android.os.Parcelable

/**
 * What a stays search location is identified by: a plain id, an airport or coordinates. Each kind
 * parcels itself and is read back through its own class.
 */
interface StaysSearchRequestLocationID : Parcelable
