package com.pelratra.android.f1.action

import com.pelratra.android.f1.vestigo.VestigoInstruction

interface Action {
    /**
     * Non-null on every action; implementations default it to a fresh VestigoInstruction.
     */
    val vestigo: VestigoInstruction
}
