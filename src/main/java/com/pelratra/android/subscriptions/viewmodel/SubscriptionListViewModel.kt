/*
 * Turns the user's notification subscriptions from a repository into a sorted list of item view
 * models and publishes it through LiveData, along with the loading and unsubscribe-all visibility,
 * for a RecyclerView screen. Every load or write follows one pipeline. The repository's Single
 * result is rebuilt by subscriptionsToViewModels, the unsubscribe-all visibility is posted, and
 * handleListUpdated, on the main scheduler, replaces the cached list and publishes it. Flight,
 * hotel and car subscriptions are not listed alone but attached as children of their personal-all
 * or abandon-all item. Item view models call back into the toggle lambdas, so each switch flip
 * goes to the repository and the list comes back fully rebuilt, while SpacingItemDecoration reads
 * the cached list to place top gaps.
 */
package com.pelratra.android.subscriptions.viewmodel

import android.app.Application
import android.graphics.Rect
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import app.rx.SchedulerProvider
import com.pelratra.android.appbase.ObservableAppViewModel
import com.pelratra.android.appbase.ui.binding.BindingViewHolder
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.checkfelix.R
import com.pelratra.android.core.util.KayakLogger
import com.pelratra.android.core.v.login.LoginService
import com.pelratra.android.subscriptions.SubscriptionListItem
import com.pelratra.android.subscriptions.model.Subscription
import com.pelratra.android.subscriptions.model.SubscriptionServerState
import com.pelratra.android.subscriptions.repository.SubscriptionRepository
import io.reactivex.rxjava3.core.Single

/**
 * The repository serves every read and write, loginController is checked only by
 * loadSubscriptions, and schedulersProvider supplies the io scheduler for subscribing and the main
 * one for results.
 */
class SubscriptionListViewModel(
    application: Application,
    private val repository: SubscriptionRepository,
    private val loginController: LoginService,
    private val schedulersProvider: SchedulerProvider,
) : ObservableAppViewModel(application) {
        /**
         * Holds the list last passed to handleListUpdated; SpacingItemDecoration looks items up in
         * it by index, so it is replaced together with the LiveData value and nowhere else.
         */
        private val subscriptionsViewModel: MutableList<SubscriptionListItem> = mutableListOf()

        /**
         * Read once at construction, in pixels; used as both the top offset and the top padding of
         * gap items.
         */
        private val gapSmall = app.resources.getDimensionPixelSize(R.dimen.gap_small)

        var itemAnimator: RecyclerView.ItemAnimator? = null
                private set

        val subscriptionsLiveData: MutableLiveData<List<AdapterItem>> = createMutableLiveDataOf(emptyList())
        /**
         * One decoration instance serves the ViewModel's whole lifetime; being inner, it reads
         * subscriptionsViewModel at layout time, so it follows the latest list without being
         * replaced.
         */
        val listItemDecoration: MutableLiveData<RecyclerView.ItemDecoration> = createMutableLiveDataOf(SpacingItemDecoration())
        val loadingViewVisibility: MutableLiveData<Int> = createMutableLiveDataOf(View.GONE)
        /**
         * Stays GONE until the first successful load or write, then follows
         * updateUnsubscribeAllButtonVisibility.
         */
        val unsubscribeAllViewVisibility: MutableLiveData<Int> = createMutableLiveDataOf(View.GONE)

        /**
         * Handed to every SubscriptionViewModel; a flip of a top-level switch sends the item and
         * all of its children, if any, with the same new state.
         */
        private val toggleAction = { subscription: Subscription, childSubscription: List<Subscription>?, isChecked: Boolean ->
                toggleSubscription(subscription, childSubscription, isChecked)
        }

        /**
         * Handed to every SubscriptionViewModel for single child rows; the child is sent on its
         * own.
         */
        private val childToggleAction = { childSubscription: Subscription, isChecked: Boolean ->
                toggleChildSubscription(childSubscription, isChecked)
        }

        /**
         * Returns true for the six flight, hotel and car child keys and for "justintime" and
         * "refund". These are kept out of the top-level list, so the last two are not shown at
         * all.
         */
        private fun checkSubscriptionKey(key: String) = when (key) {
                "personalflight", "personalhotel", "personalcar", "abandonflight", "abandonhotel", "abandoncar", "justintime", "refund" -> true
                else -> false
        }

        /**
         * Positions are indexes in the filtered list, taken before sorting, and every item starts
         * without children. Example: keys [personalall, personalflight, alerts, abandonall] give
         * personalall at 0, alerts at 1 and abandonall at 2.
         */
        private fun filterViewModelList(subscriptionList: List<Subscription>) = subscriptionList.filter { !checkSubscriptionKey(it.key) }.mapIndexed { index, subscription ->
                subscriptionToViewModel(subscription, listOf(), index)
        }.toMutableList()

        /**
         * Runs on the main scheduler as the success path of every pipeline; the cache is replaced
         * before posting so the decoration's lookups match the new list. It also ends the loading
         * state that loadSubscriptions shows.
         */
        private fun handleListUpdated(items: List<SubscriptionListItem>) {
                subscriptionsViewModel.clear()
                subscriptionsViewModel.addAll(items)
                subscriptionsLiveData.postValue(items)
                loadingViewVisibility.postValue(View.GONE)
        }

        private fun setupItemAll(viewModelList: MutableList<SubscriptionViewModel>, index: Int, itemFlight: Subscription?, itemHotel: Subscription?, itemCar: Subscription?) {
                // Removing and re-adding at the same index keeps the item's place and the list
                // size, so indexes computed earlier stay valid. Missing children are skipped in
                // flight, hotel, car order: with only flight and car present, the item gets two
                // children.
                viewModelList.add(
                    index,
                    subscriptionToViewModel(
                        viewModelList.removeAt(index).subscription,
                        listOfNotNull(itemFlight, itemHotel, itemCar),
                        index
                    )
                )
        }

        private fun setupViewModelList(subscriptions: List<Subscription>): MutableList<SubscriptionViewModel> {
                // Children are looked up in the unfiltered list, because filterViewModelList drops
                // these keys; only the first match per key counts.
                val itemPersonalFlight = subscriptions.firstOrNull { it.key == PERSONAL_FLIGHT }
                val itemPersonalHotel = subscriptions.firstOrNull { it.key == PERSONAL_HOTEL }
                val itemPersonalCar = subscriptions.firstOrNull { it.key == PERSONAL_CAR }
                val itemAbandonFlight = subscriptions.firstOrNull { it.key == ABANDON_FLIGHT }
                val itemAbandonHotel = subscriptions.firstOrNull { it.key == ABANDON_HOTEL }
                val itemAbandonCar = subscriptions.firstOrNull { it.key == ABANDON_CAR }
                val subscriptionViewModels = filterViewModelList(subscriptions)
                // Both indexes are taken before either replacement, which is fine because
                // setupItemAll keeps sizes and places. An index of -1 means the group item is
                // absent, and its children then appear nowhere.
                val personalAllIndex = subscriptionViewModels.indexOfFirst { it.key == PERSONAL_ALL }
                val abandonAllIndex = subscriptionViewModels.indexOfFirst { it.key == ABANDON_ALL }

                if (personalAllIndex >= 0) {
                        setupItemAll(
                            subscriptionViewModels,
                            personalAllIndex,
                            itemPersonalFlight,
                            itemPersonalHotel,
                            itemPersonalCar
                        )
                }

                if (abandonAllIndex >= 0) {
                        setupItemAll(
                            subscriptionViewModels,
                            abandonAllIndex,
                            itemAbandonFlight,
                            itemAbandonHotel,
                            itemAbandonCar
                        )
                }
                return subscriptionViewModels
        }

        private fun sortViewModelList(viewModelList: MutableList<SubscriptionViewModel>) {
                // Matches any key containing "abandon" or "personal", such as personalall and
                // abandonall; lists of zero or one item skip sorting.
                val regex = Regex(PATTERN_ALL_KEYS)
                if (viewModelList.size > 1) {
                        // sortWith is stable, so matched items keep their relative order, as do
                        // unmatched ones; the position values set before sorting are not changed.
                        viewModelList.sortWith(SubscriptionComparator(regex))
                }
        }

        private fun subscriptionToViewModel(subscription: Subscription, childSubscription: List<Subscription>, position: Int) =
            SubscriptionViewModel(subscription, childSubscription, toggleAction, childToggleAction, position)

        /**
         * The single path from repository data to displayed items, shared by every pipeline; it
         * runs inside map, upstream of observeOn, not on the main scheduler.
         */
        private fun subscriptionsToViewModels(subscriptions: List<Subscription>): List<SubscriptionViewModel> {
                val subscriptionViewModels = setupViewModelList(subscriptions)
                sortViewModelList(subscriptionViewModels)
                return subscriptionViewModels
        }

        /**
         * The child gets the new email state and goes through toggleSubscription with no children,
         * so only that one subscription is sent.
         */
        private fun toggleChildSubscription(childSubscription: Subscription, isChecked: Boolean) {
                val updatedSubscription = childSubscription
                    .update(email = isChecked)

                toggleSubscription(updatedSubscription, null, isChecked)
        }

        private fun toggleSubscription(subscription: Subscription, childSubscriptions: List<Subscription>?, isChecked: Boolean) {
                val updatedSubscription = subscription.update(email = isChecked)
                val updatedChildSubscriptions = childSubscriptions?.map {
                        it.update(email = isChecked)
                }
                // The parent comes first, then its children; a null or empty child list sends the
                // parent alone.
                val updatedSubscriptions = mutableListOf(updatedSubscription)

                if (updatedChildSubscriptions?.isNotEmpty() == true) {
                        updatedSubscriptions.addAll(updatedChildSubscriptions)
                }

                // The list the server returns, not the local change, becomes the new list. On
                // failure the error is logged and the error dialog command is set, while the list
                // and loading state are left as they are.
                repository
                    .updateSubscriptions(SubscriptionServerState(false, updatedSubscriptions))
                        .map { subscriptions -> subscriptionsToViewModels(subscriptions) }
                        .doOnSuccess { viewModels -> updateUnsubscribeAllButtonVisibility(viewModels) }
                        .subscribeOn(schedulersProvider.io())
                        .observeOn(schedulersProvider.main())
                        .subscribe(
                                { handleListUpdated(it) },
                                {
                                        KayakLogger.crashlytics(it)
                                        showExpectedErrorDialogCommand.value = R.string.PREFERENCES_NOTIFICATIONS_AND_EMAIL_ERROR
                                }
                        )
        }

        // The button is shown as soon as at least one subscription is toggled on.
        private fun updateUnsubscribeAllButtonVisibility(viewModels: List<SubscriptionViewModel>) {
                var isVisible = false
                // return@forEach only skips the current element and does not stop the loop; once
                // isVisible is true, the else branch keeps it true. Example: toggled states
                // [false, true, false] give VISIBLE, while an empty list gives GONE.
                viewModels.forEach { if (!isVisible && !it.toggled) return@forEach else isVisible = true }
                unsubscribeAllViewVisibility.postValue(if (isVisible) View.VISIBLE else View.GONE)
        }

        fun loadSubscriptions() {
                // Shown first, then hidden again either by handleListUpdated or by the error
                // handler below.
                loadingViewVisibility.postValue(View.VISIBLE)

                // A signed-out user gets an empty list without a repository call, and the pipeline
                // still runs: the list empties and both the loading and unsubscribe-all views are
                // hidden.
                val subscriptionsOsp = if (loginController.isUserSignedIn()) {
                        repository.getSubscriptions()
                } else {
                        Single.just(emptyList<Subscription>())
                }
                subscriptionsOsp
                    .map { subscriptions -> subscriptionsToViewModels(subscriptions) }
                    .doOnSuccess { viewModels -> updateUnsubscribeAllButtonVisibility(viewModels) }
                    .subscribeOn(schedulersProvider.io())
                    .observeOn(schedulersProvider.main())
                    .subscribe(
                            { handleListUpdated(it) },
                            {
                                    loadingViewVisibility.postValue(View.GONE)
                                    KayakLogger.crashlytics(it)
                                    showExpectedErrorDialogCommand.value = R.string.PREFERENCES_NOTIFICATIONS_AND_EMAIL_ERROR
                            }
                    )
        }

        fun unsubscribeAllSubscriptions() {
                // Asks the repository to turn everything off, then shows the list it returns; if
                // no returned item is toggled, the unsubscribe-all view hides.
                repository
                    .unsubscribeFromAll()
                        .map { subscriptions -> subscriptionsToViewModels(subscriptions) }
                        .doOnSuccess { viewModels -> updateUnsubscribeAllButtonVisibility(viewModels) }
                        .subscribeOn(schedulersProvider.io())
                        .observeOn(schedulersProvider.main())
                        .subscribe(
                                { handleListUpdated(it) },
                                {
                                        KayakLogger.crashlytics(it)
                                        showExpectedErrorDialogCommand.value = R.string.PREFERENCES_NOTIFICATIONS_AND_EMAIL_ERROR
                                }
                        )
        }

        fun updateSubscription(subscription: Subscription) {
                // Sends the given subscription unchanged, unlike the toggle paths, which set its
                // email flag first.
                repository.updateSubscriptions(SubscriptionServerState(false, listOf(subscription)))
                    .map { subscriptions -> subscriptionsToViewModels(subscriptions) }
                    .doOnSuccess { viewModels -> updateUnsubscribeAllButtonVisibility(viewModels) }
                    .subscribeOn(schedulersProvider.io())
                    .observeOn(schedulersProvider.main())
                    .subscribe(
                            { handleListUpdated(it) },
                            {
                                    KayakLogger.crashlytics(it)
                                    showExpectedErrorDialogCommand.value = R.string.PREFERENCES_NOTIFICATIONS_AND_EMAIL_ERROR
                            }
                    )
        }

        companion object {
                /**
                 * The six child keys match the literals in checkSubscriptionKey; the two all keys
                 * name the group items that receive them as children.
                 */
                const val PERSONAL_FLIGHT = "personalflight"
                const val PERSONAL_HOTEL = "personalhotel"
                const val PERSONAL_CAR = "personalcar"
                const val ABANDON_FLIGHT = "abandonflight"
                const val ABANDON_HOTEL = "abandonhotel"
                const val ABANDON_CAR = "abandoncar"
                const val PERSONAL_ALL = "personalall"
                const val ABANDON_ALL = "abandonall"

                /**
                 * Used with containsMatchIn, so any key containing either word matches; the +
                 * changes nothing for that test.
                 */
                private const val PATTERN_ALL_KEYS = "(abandon|personal)+"
        }

        // Adds a small top gap to the first item and to the "all" group items.
        inner class SpacingItemDecoration : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                        super.getItemOffsets(outRect, view, parent, state)
                        // All four sides are zeroed, so any item that is not given the gap below
                        // gets no offset.
                        outRect.top = 0
                        outRect.bottom = 0
                        outRect.left = 0
                        outRect.right = 0

                        // The model is read from the view's tag under BindingViewHolder.MODEL_TAG;
                        // a null tag or any other type leaves the zeroed offsets and the padding
                        // untouched.
                        when (val model = view.getTag(BindingViewHolder.MODEL_TAG)) {
                                is SubscriptionViewModel -> {
                                        // An item gets the gap if it is first in the current list
                                        // or is an "all" item. A model not found in the list
                                        // (index -1) only gets the gap when its key is an "all"
                                        // key. An item without the gap gets top padding 0.
                                        val hasGap = subscriptionsViewModel.indexOf(model) == 0 || model.key == PERSONAL_ALL || model.key == ABANDON_ALL
                                        val gapSize = if (hasGap) gapSmall else 0

                                        // The gap goes into both the offset and the view's own top
                                        // padding. Setting the padding to 0 for other items
                                        // matters because recycled views can still carry padding
                                        // from an earlier gap item.
                                        outRect.top = gapSize

                                        view.setPadding(
                                            view.paddingLeft,
                                            gapSize,
                                            view.paddingRight,
                                            view.paddingBottom,
                                        )
                                }
                        }
                }
        }

        // Items whose key matches the pattern are ordered after the others.
        private class SubscriptionComparator(private val regex: Regex) : Comparator<SubscriptionViewModel> {
                /**
                 * compareValues uses compareTo, so Int.MAX_VALUE against Int.MIN_VALUE cannot
                 * overflow as subtraction would. Matched keys rank after unmatched ones, and two
                 * keys of the same kind compare equal.
                 */
                override fun compare(o1: SubscriptionViewModel, o2: SubscriptionViewModel) = compareValues(
                    if (regex.containsMatchIn(o1.key)) Int.MAX_VALUE else Int.MIN_VALUE,
                    if (regex.containsMatchIn(o2.key)) Int.MAX_VALUE else Int.MIN_VALUE,
                )
        }
}
