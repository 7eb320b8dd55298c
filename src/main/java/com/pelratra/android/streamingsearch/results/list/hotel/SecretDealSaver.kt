/*
 * Declares one callback that saves a stays result flagged as having a secret deal.
 */
package com.pelratra.android.streamingsearch.results.list.hotel

import com.pelratra.android.search.common.model.SearchMessageMarker

interface SecretDealSaver {
    fun saveStaysResultWithSecretDeal(staysResult: SearchMessageMarker)
}
