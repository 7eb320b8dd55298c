/*
 * Builds one subscription row for a list adapter. Its visibility flags come from its position and
 * its children, and each child is wrapped in a ChildSubscriptionViewModel shown through a nested
 * adapter. User toggles leave through two callbacks: the parent action gets the subscription, its
 * children and the new state, and the child action gets a single child change. When a child is
 * unchecked and no sibling stays checked, the change goes through the parent action instead and
 * turns the whole group off.
 */
package com.pelratra.android.subscriptions.viewmodel

import android.view.View
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.appbase.ui.adapter.BaseBindingAdapter
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.uicomponents.diff.ListDiffCallback
import com.pelratra.android.subscriptions.SubscriptionListItem
import com.pelratra.android.subscriptions.model.Subscription

/**
 * ViewModel for the Subscription list items.
 */
class SubscriptionViewModel(
        val subscription: Subscription,
        childSubscriptions: List<Subscription>,
        private val toggleChangedAction: (Subscription, List<Subscription>, Boolean) -> Unit,
        private val childToggleChangedAction: (Subscription, Boolean) -> Unit,
        position: Int) : SubscriptionListItem {

    private val childSubscriptions = childSubscriptions
    val key = subscription.key
    val title = subscription.displayName
    val description = subscription.description
    /**
     * The first row hides its separator, so separators only appear between rows.
     */
    val separatorVisibility = if (position == 0) View.GONE else View.VISIBLE
    val toggled = subscription.email

    /**
     * Rows with children show a child list instead of their own toggle.
     */
    val toggleVisibility = if (childSubscriptions.isEmpty()) View.VISIBLE else View.GONE

    val childViewModels: List<ChildSubscriptionViewModel> = childSubscriptions.toList().map {
        ChildSubscriptionViewModel(it) { subscription: Subscription, isChanged: Boolean ->
            // When no child stays checked, treat it as turning the parent off
            if (checkIfChildrenWillToggleOff(subscription.key, isChanged)) {
                toggleChangedAction.invoke(this.subscription, this.childSubscriptions.toMutableList(), false)
            } else {
                childToggleChangedAction.invoke(subscription, isChanged)
            }
        }
    }

    val childListVisibility = if (childSubscriptions.isEmpty()) {
        View.GONE
    } else {
        View.VISIBLE
    }

    /**
     * Returns true when the toggled child is unchecked and no other child is checked.
     */
    private fun checkIfChildrenWillToggleOff(toggledChildKey: String, isChecked: Boolean): Boolean {
        val children = childSubscriptions.toList().filter {
            it.key != toggledChildKey
        }
        // Example: children A (email true) and B (email false). Unchecking A leaves [B];
        // fold(false) gives false, negated true, so the parent is turned off. Unchecking B leaves
        // [A]; the fold gives true, negated false. Siblings are matched by key, so every child
        // with the toggled key is left out.
        return children.fold(isChecked) { acc, subscription ->
            acc || subscription.email
        }.not()
    }

    override fun isContentTheSame(other: ListDiffCallback.DiffItem?) = other is SubscriptionViewModel && other == this
    override fun isItemTheSame(other: ListDiffCallback.DiffItem?) = other is SubscriptionViewModel && other.key == key
    override fun getBindingGenerator(): AdapterItem.BindingGenerator = AdapterItem.BindingGenerator(R.layout.compound_subscription_view_layout, 86)

    fun onToggleChanged(isToggled: Boolean) {
        // A change equal to the current email flag is ignored, so binding the same state again
        // does not call the action.
        if (isToggled != toggled) {
            toggleChangedAction.invoke(subscription, childSubscriptions.toList(), isToggled)
        }
    }

    val childAdapter = object : BaseBindingAdapter<ChildSubscriptionViewModel>() {
        override fun getItemCount() = childViewModels.size
        override fun getItem(position: Int) = childViewModels[position]
    }
}
