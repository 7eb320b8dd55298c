/*
 * Single back-press callback; it returns Unit, so it cannot report whether the press was consumed.
 */
package com.pelratra.android.common.view

interface OnBackPressedListener {

    fun onBackPressed()

}
