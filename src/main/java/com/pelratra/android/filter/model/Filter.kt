package com.pelratra.android.filter.model

/**
 * Filters control which results are visible and which are not, based on a specific criterion
 *
 */
sealed class Filter {

    /**
     * Tells whether or not this filter is active
     */
    abstract val isActive: Boolean

    /**
     * Resets this filter and all nested filters, by undoing all changes made by the user
     */
    abstract fun reset()

    /**
     * Controls the visibility of the result at the given [index]
     */
    abstract fun shows(index: Int): Boolean

    /**
     * Dictates the way to combine a list of child filters
     */
    enum class CombinationMethod {

        /**
         * Union filter shows a result when the result visibility is allowed by at least one child filter
         */
        UNION,

        /**
         * Intersection filter shows a result when the result visibility is allowed by every child filter
         */
        INTERSECTION
    }
}
