/*
 * Declares the analytics events for the approvers list, approval requests, the business mode
 * switch and the travel policy.
 */
package com.pelratra.android.k4b.tracking

interface ApprovalTracker {

    fun trackOpenApproversList()
    fun trackApproverSelected()
    fun trackRequestApprovalClick()
    fun trackBusinessModeSwitchStateChange(turnedOn: Boolean)
    fun trackTravelPolicyClick()

}
