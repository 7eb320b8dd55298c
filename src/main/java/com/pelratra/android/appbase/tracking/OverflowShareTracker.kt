/*
 * Records overflow menu open and close plus share open and success, each with required Vestigo
 * activity info; component id, position, network and uri may all be null.
 */
package com.pelratra.android.appbase.tracking

import com.pelratra.android.core.vestigo.service.VestigoActivityInfo

interface OverflowShareTracker {
    fun trackOverflowMenuOpened(vestigoActivityInfo: VestigoActivityInfo)
    fun trackOverflowMenuClosed(vestigoActivityInfo: VestigoActivityInfo)
    fun trackShareOpened(vestigoActivityInfo: VestigoActivityInfo, componentId: String?, position: Int?)
    fun trackShareSuccessful(vestigoActivityInfo: VestigoActivityInfo, componentId: String?, position: Int?, network: String?, uri: String?)
}
