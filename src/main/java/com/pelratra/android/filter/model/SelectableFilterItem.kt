package com.pelratra.android.filter.model

/**
 * Filter item defines the interface used to control which results are visible, when this filter is [BucketFilterItem.isActive]
 *
 * @property id the unique id of this item
 * @property checkedStrategy the visibility strategy when the [isSelected] is true
 * @property uncheckedStrategy the visibility strategy when the [isSelected] is false
 * @property resultsCount how many results are counted by this item
 * @property price the price of this item
 * @property displayName will only be used for UI purposes
 * @property isSelected picks which visibility strategy is used
 * @property defaultValue what is the default [isSelected]
 * @property isDisabled tells if this tap is disabled or not
 */
interface SelectableFilterItem {

    /**
     * Defines how to handle visibility of results when this filter item's [isSelected] is true
     */
    val checkedStrategy: VisibilityStrategy

    /**
     * Defines how to handle visibility of results when this filter item's [isSelected] is false
     */
    val uncheckedStrategy: VisibilityStrategy

    /**
     * How many results are counted by this item
     */
    val resultsCount: Int

    /**
     * The price of this item
     */
    val price: Int

    /**
     * This value will only be used for UI purposes
     */
    val displayName: String

    /**
     * Return the id of the tap
     */
    val id: String

    /**
     * Whether or not this tap is selected
     * When true the [checkedStrategy] is applied, otherwise the [uncheckedStrategy]
     */
    val isSelected: Boolean

    /**
     * Tells if this tap is disabled or not
     */
    val isDisabled: Boolean

    /**
     * Tells what is the default [isSelected]
     */
    val defaultValue: Boolean

    /**
     * return whether [isSelected] is different from the default value
     */
    val isActive
        get() = isSelected != defaultValue

    /**
     * Determines how results relate to this tap
     */
    enum class VisibilityStrategy {

        /**
         * Every result is visible
         */
        VISIBLE {
            // Ignores both index and bucket, so in this state the item never hides a result.
            override fun shows(index: Int, bucket: IntArray): Boolean = true
        },

        /**
         * Only results which belong to the bucket will be visible
         */
        VISIBLE_IF_IN_BUCKET {
            // Linear scan of the bucket's result indices. With bucket [2, 5], index 5 is shown and
            // index 3 is hidden. An empty bucket shows nothing.
            override fun shows(index: Int, bucket: IntArray): Boolean = bucket.contains(index)
        },

        /**
         * Only results which do not belong to the bucket will be visible
         */
        VISIBLE_IF_NOT_IN_BUCKET {
            // Exact complement of VISIBLE_IF_IN_BUCKET. With bucket [2, 5], index 3 is shown and
            // index 5 is hidden. An empty bucket shows every result.
            override fun shows(index: Int, bucket: IntArray): Boolean = !bucket.contains(index)
        },

        /**
         * No result is visible
         */
        NOT_VISIBLE {
            // Hides every result regardless of index or bucket, even when the bucket contains the
            // index.
            override fun shows(index: Int, bucket: IntArray): Boolean = false
        };

        /**
         * Tells whether the item with the [index] is visible for the given [bucket]
         */
        abstract fun shows(index: Int, bucket: IntArray): Boolean
    }

    /**
     * If this item is [isSelected], checks if the [checkedStrategy] allows the result item to be visible
     * If this item is not selected, checks the [uncheckedStrategy]
     *
     * @param index the result index inside the [BucketFilterItem.buckets]
     * @param bucket the bucket for this [BucketFilterItem]
     */
    fun shows(index: Int, bucket: IntArray): Boolean = if (isSelected) checkedStrategy.shows(index, bucket) else uncheckedStrategy.shows(index, bucket)

    /**
     * Returns a copy of this item with the given [isSelected] state
     * @param value the new selected value
     */
    fun copyWithSelected(value: Boolean): SelectableFilterItem

    /**
     * Sets this item's [isSelected] to the default value
     */
    fun reset()

    /**
     * Updates the [isSelected] to the given [state]
     *
     * @param state change the selected state
     */
    fun setSelectedState(state: Boolean): SelectableFilterItem

    /**
     * Toggle this [isSelected]
     */
    fun toggle()

}
