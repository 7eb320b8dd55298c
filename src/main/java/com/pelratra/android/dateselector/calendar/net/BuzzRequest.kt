package com.pelratra.android.dateselector.calendar.net

import android.os.Parcelable
import g.b.m.b.d0

interface BuzzRequest : Parcelable {

    fun fetchBuzz(): d0<BuzzResponse>
}
