package com.pelratra.android.appbase.tracking

/**
 * Increment and decrement share one action name per bag type, so the direction is only known from
 * which method is called. newQuantity is the count after the change, not the step: going from 1 to
 * 2 checked bags reports 2. Payment method selection and deselection are separate calls that take
 * the same string.
 */
interface FeeAssistantTracker {

    /**
     * Processes the required tracking of the fee assistant `expand` impression.
     */
    fun trackFeeAssistantExpand()

    /**
     * Processes the required tracking of the fee assistant `collapse` impression.
     */
    fun trackFeeAssistantCollapse()

    /**
     * Processes the required tracking of the fee assistant `update:carry_on_bags` action.
     *
     * @param newQuantity the updated number of new bags.
     */
    fun trackFeeAssistantCarryOnBagsIncremented(newQuantity: Int)

    /**
     * Processes the required tracking of the fee assistant `update:carry_on_bags` action.
     *
     * @param newQuantity the updated number of new bags.
     */
    fun trackFeeAssistantCarryOnBagsDecremented(newQuantity: Int)

    /**
     * Processes the required tracking action for the fee assistant `update:checked_bags` action.
     *
     * @param newQuantity the updated number of checked bags.
     */
    fun trackFeeAssistantCheckedBagsIncremented(newQuantity: Int)

    /**
     * Processes the required tracking action for the fee assistant `update:checked_bags` action.
     *
     * @param newQuantity the updated number of checked bags.
     */
    fun trackFeeAssistantCheckedBagsDecremented(newQuantity: Int)

    /**
     * Tracks user interaction with the fee assistant `select:payment_method` action.
     *
     * @param paymentMethod the payment method string.
     */
    fun trackFeeAssistantPaymentMethodSelected(paymentMethod: String)

    /**
     * Tracks user interaction with the fee assistant `deselect:payment_method` action.
     *
     * @param paymentMethod the payment method string.
     */
    fun trackFeeAssistantPaymentMethodDeselected(paymentMethod: String)
}
