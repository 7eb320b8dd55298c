/*
 * Keeps the traveler list in one LiveData and derives from it the adapter items for a single
 * primary traveler and for the other travelers, plus visibility flags for the lists, add buttons
 * and loading state. Loading and deleting both hide the regular content, call TravelerService,
 * replace the list with the returned travelers (or an empty list on error), then show the content
 * again. Swipe callbacks allow swipes only when the device is online and, for the primary
 * traveler, only when no secondary travelers exist. A swipe opens a confirmation dialog before
 * deleteTraveler runs. Item clicks and the add button reach observers as one-shot commands
 * carrying the clicked view, and every subscription goes into one CompositeDisposable that is
 * disposed in onCleared.
 */
package com.pelratra.android.profile.travelers

import android.app.Application
import android.graphics.Rect
import android.view.View
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.rx.SchedulerProvider
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.appbase.ui.binding.BindingViewHolder
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.appbase.ui.component.SwipeToDeleteCallback
import com.pelratra.android.checkfelix.R
import com.pelratra.android.core.command.OneShotLiveData
import com.pelratra.android.travelers.Traveler
import com.pelratra.android.travelers.TravelerService
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import org.koin.java.KoinJavaComponent

class TravelersViewModel(app: Application,
                         private val disposables: CompositeDisposable,
                         private val schedulersProvider: SchedulerProvider) : BaseViewModel(app) {


    val travelerEditCommand = OneShotLiveData<Pair<View, Traveler>>()
    val travelerAddCommand = OneShotLiveData<View>()
    @DrawableRes
    val listDividerDrawable = R.drawable.divider_border_default

    val listDividerPadding = appContext.resources.getDimensionPixelOffset(R.dimen.gap_base)
            .let { gapBase -> Rect(gapBase, 0, gapBase, 0) }

    val allTravelers = MutableLiveData<List<Traveler>>(emptyList())

    /**
     * Keeps at most one traveler whose flag is exactly true, so if two travelers are flagged only
     * the first is shown.
     */
    val primaryTraveler: LiveData<List<AdapterItem>> = Transformations.map(allTravelers) { travelers ->
        travelers.orEmpty().filter { it.isPrimaryTraveler == true }
                .take(1)
                .map { traveler -> traveler.toUIModel { view, traveler -> travelerEditCommand.value = Pair(view, traveler) }!! }
    }

    /**
     * A traveler whose flag is false or null lands here, so a null flag counts as secondary.
     */
    val secondaryTravelers: LiveData<List<AdapterItem>> = Transformations.map(allTravelers) { travelers ->
        travelers.orEmpty().filter { it.isPrimaryTraveler != true }
                .map { traveler -> traveler.toUIModel { view, traveler -> travelerEditCommand.value = Pair(view, traveler) }!! }
    }

    /**
     * Derived from allTravelers rather than secondaryTravelers, so it is true whenever any
     * traveler exists, even when only a primary one does.
     */
    val secondaryTravelersVisible: LiveData<Boolean> = Transformations.map(allTravelers) {
        !it.isNullOrEmpty()
    }

    val primaryTravelerVisible: LiveData<Boolean> = Transformations.map(primaryTraveler) { !it.isNullOrEmpty() }
    /**
     * The add button shows exactly when no primary traveler is listed.
     */
    val primaryTravelerAddButtonVisible: LiveData<Boolean> = Transformations.map(primaryTravelerVisible) { !it }
    val secondaryTravelersListVisible: LiveData<Boolean> = Transformations.map(secondaryTravelers) { !it.isNullOrEmpty() }
    val secondaryTravelersAddButtonVisible: LiveData<Boolean> = Transformations.map(secondaryTravelersListVisible) { !it }
    val regularContentVisible: LiveData<Boolean> = MutableLiveData(true)
    /**
     * Starts false because regularContentVisible starts true; loadTravelers and deleteTraveler
     * flip both through regularContentVisible.
     */
    val loadingVisible: LiveData<Boolean> = Transformations.map(regularContentVisible) { !it }

    /**
     * Two helpers let the primary and secondary lists apply different swipe rules.
     */
    val itemTouchHelperPrimaryTraveler = ItemTouchHelper(TravelerSwipeCallback(app, true))
    val itemTouchHelperSecondaryTravelers = ItemTouchHelper(TravelerSwipeCallback(app, false))

    /**
     * Wraps the traveler so that a click on its item passes the clicked view and this traveler to
     * clickAction.
     */
    private fun Traveler?.toUIModel(clickAction: (View, Traveler) -> Unit): TravelerItemViewModel? {
        return if (this == null) null else TravelerItemViewModel(this,
                { view: View -> clickAction(view, this) })
    }

    /**
     * Assigning the same list again re-runs every Transformations.map, so the lists are rebound
     * after a cancelled swipe.
     */
    private fun refreshTravelersUI(){
        allTravelers.value = allTravelers.value
    }

    inner class TravelerSwipeCallback(app: Application, private val isPrimaryTraveler: Boolean) : SwipeToDeleteCallback(app) {

        override fun isMovementAllowed(viewHolder: RecyclerView.ViewHolder): Boolean {

            // While offline, no row can be swiped.
            if (!this@TravelersViewModel.isDeviceOnline()) {
                return false
            }

            val hasSecondaryTravelers = secondaryTravelers.value?.isNotEmpty() ?: false

            // With a primary traveler and two others, the primary row is locked until both others
            // are deleted; secondary rows can always be swiped while online.
            return if (isPrimaryTraveler) {
                !hasSecondaryTravelers
            } else {
                true
            }
        }

        /**
         * The dialog cannot be dismissed without a choice. Delete reads the item model from the
         * view tag under MODEL_TAG, and Cancel refreshes the lists.
         */
        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            // show dialog for confirmation yes or no
            AlertDialog.Builder(viewHolder.itemView.context)
                    .setTitle(R.string.ACCOUNT_TRAVELERS_DELETE_TRAVELER_TITLE)
                    .setMessage(R.string.ACCOUNT_TRAVELERS_DELETE_TRAVELER_DELETE)
                    .setPositiveButton(R.string.DELETE) { _, _ ->

                        (viewHolder.itemView.getTag(BindingViewHolder.MODEL_TAG) as TravelerItemViewModel).let { model ->
                            deleteTraveler(model.travelerData)
                        }
                    }
                    .setNegativeButton(R.string.CANCEL) { _, _ ->
                        refreshTravelersUI()
                    }
                    .setCancelable(false)
                    .show()
        }
    }


    /**
     * Resolved from Koin on every access rather than passed to the constructor.
     */
    val travelersService: TravelerService
        get() = KoinJavaComponent.get(TravelerService::class.java)

    fun loadTravelers() {
        // fromAction hides the content on the main scheduler before the service call, and
        // doFinally shows it again after success, error or disposal.
        disposables.add(Completable.fromAction { (regularContentVisible as MutableLiveData<Boolean>).value = false }
                .observeOn(schedulersProvider.main())
                .subscribeOn(schedulersProvider.main())
                .andThen(travelersService.listTravelers())
                .observeOn(schedulersProvider.main())
                .doFinally { (regularContentVisible as MutableLiveData<Boolean>).value = true }
                .subscribe({
                    // The service result replaces the whole list, and all derived LiveData
                    // recompute from it.
                    allTravelers.value = it.travelers
                }

                        , {
                    onError(it)
                    // After onError the list is cleared, so both sections show their add buttons.
                    allTravelers.value = emptyList()
                }
                )
        )
    }

    /**
     * Follows the same pattern as loadTravelers. The response lists the travelers that remain, and
     * they replace the current list.
     */
    fun deleteTraveler(traveler: Traveler) {
        disposables.add(
                Completable.fromAction { (regularContentVisible as MutableLiveData<Boolean>).value = false }
                        .observeOn(schedulersProvider.main())
                        .subscribeOn(schedulersProvider.main())
                        .andThen(travelersService.deleteTraveler(traveler.travelerId))
                        .observeOn(schedulersProvider.main())
                        .doFinally { (regularContentVisible as MutableLiveData<Boolean>).value = true }
                        .subscribe({ allTravelers.value = it.travelers },
                                {
                                    onError(it)
                                    // A failed delete empties the displayed list instead of
                                    // keeping the previous one.
                                    allTravelers.value = emptyList()
                                })
        )
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing stops in-flight calls, so no results are posted after the model is cleared.
        disposables.dispose()
    }

    fun onTravelerAddClicked(view: View) {
        travelerAddCommand.value = view
    }

}
