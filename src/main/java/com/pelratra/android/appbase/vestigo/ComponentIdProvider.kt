package com.pelratra.android.appbase.vestigo

/**
 * Component ids are looked up per vertical and inline flag, but invalidated per vertical only.
 */
interface ComponentIdProvider {

    /**
     * Returns the component id for the given vertical tag
     * @param tag vertical to get the component id for
     * @param isInline whether the search was requested from an inline form
     * @return component id
     */
    fun getComponentId(tag: VestigoVertical, isInline: Boolean): String

    /**
     * Reset the vestigo component id of the given vertical tag
     */
    fun invalidateComponentId(tag: VestigoVertical)

}
