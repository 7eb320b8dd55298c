package com.pelratra.android.appbase.vestigo

/**
 * A location and its Smarty location type, as used by Vestigo.
 */
data class VestigoSmartyInputData(val location: String?, val locationType: String?)
