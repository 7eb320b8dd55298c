/*
 * Callback that receives the DropoffType of a newly selected page.
 */
package com.pelratra.android.frontdoor.base

import com.pelratra.android.streamingsearch.params.DropoffType

interface PageTypeListener {
    fun onPageSelected(newPageType: DropoffType)
}
