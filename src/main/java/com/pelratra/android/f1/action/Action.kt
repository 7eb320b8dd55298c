package com.pelratra.android.f1.action

import com.pelratra.android.f1.vestigo.VestigoEvent2

interface Action {
    /**
     * Non-null on every action; implementations default it to a fresh VestigoEvent2.
     */
    val vestigo: VestigoEvent2
}
