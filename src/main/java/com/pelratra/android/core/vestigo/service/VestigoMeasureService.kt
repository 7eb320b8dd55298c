package com.pelratra.android.core.vestigo.service

import com.pelratra.android.core.session.Cacheable
import g.b.m.b.e_2
import l.a0.a
import l.a0.o
import okhttp3.RequestBody

/**
 * Service used to send tracking events to Vestigo.
 */
interface VestigoMeasureService {
    @Cacheable
    @o("/s/vestigo/v1/measure")
    fun recordTracking(@a request: RequestBody): e_2
}
