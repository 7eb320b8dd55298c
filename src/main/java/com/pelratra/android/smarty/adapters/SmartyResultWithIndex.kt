/*
 * Pairs each search result with its position in the list; map treats a null list as an empty one.
 */
package com.pelratra.android.smarty.adapters

import com.pelratra.android.smarty.model.SmartyResultBase

data class SmartyResultWithIndex(val smartyResult: SmartyResultBase, val index: Int) {
    companion object {
        @JvmStatic
        fun map(results: List<SmartyResultBase>?): List<SmartyResultWithIndex> {
            return (results ?: listOf()).mapIndexed { i, sr -> SmartyResultWithIndex(sr, i) }
        }

    }
}
