/*
 * Hosts the pin results as a bottom sheet and forwards state between the sheet, its list and a
 * CarsMapReduxViewModel. The constructor inflates the bound layout and exposes the model's hidden
 * flag. Then init must run before show or hide: it finds the BottomSheetBehavior, registers the
 * model as its callback and starts the sheet hidden. Later, list data goes to the model, and save
 * outcomes update single rows or refresh the whole adapter.
 */
package com.pelratra.android.streamingsearch.results.list.car.map.redux

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.pelratra.android.adapter.SpacingItemDecoration
import com.pelratra.android.appbase.ui.binding.BindingViewHolder
import com.pelratra.android.checkfelix.R
import com.pelratra.android.databinding.CarsMapReduxResultsListBinding
import com.pelratra.android.streamingsearch.results.list.car.card.CarResultViewModel

/**
 * JvmOverloads produces the one-, two- and three-argument constructors that XML inflation needs.
 */
class CarsMapReduxResultsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Mirrors the model's hidden LiveData.
     */
    val hiddenLiveData: LiveData<Boolean>

    /**
     * Set only in init(lifecycleOwner). Calling hide or show earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<*>

    private val binding: CarsMapReduxResultsListBinding
    /**
     * Declared above the init block, so it exists when the block reads its hidden flag.
     */
    private val model = CarsMapReduxViewModel(context)

    init {
        // attachToParent is true, so the inflated layout becomes a child of this view.
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.streamingsearch_cars_map_redux_results_list,
            this,
            true
        )
        hiddenLiveData = model.hidden

        // The lookup may return null, and then no spacing is added. Spacing is added once, in the
        // constructor.
        findViewById<RecyclerView>(R.id.pinResults)
            ?.addItemDecoration(SpacingItemDecoration(context, false, false))
    }

    fun hide() {
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
    }

    fun init(lifecycleOwner: LifecycleOwner) {
        // BottomSheetBehavior.from throws unless this view's layout params carry a
        // BottomSheetBehavior inside a CoordinatorLayout.
        bottomSheetBehavior = BottomSheetBehavior.from(this)
        binding.viewModel = model

        binding.lifecycleOwner = lifecycleOwner
        // The model gets every sheet state and slide change from here on.
        bottomSheetBehavior.setBottomSheetCallback(model)
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN

        model.lifecycleOwner = lifecycleOwner
        // The model starts from the state read back from the behavior, which was just set to
        // hidden.
        model.init(bottomSheetBehavior.state)
    }

    fun onSaveResultCancelled(resultPosition: Int) {
        // Finds the row only while it is bound. An off-screen row, or one that is not a
        // CarResultViewModel, is skipped silently.
        findViewById<RecyclerView>(R.id.pinResults)
            ?.findViewHolderForAdapterPosition(resultPosition)
            ?.let { it as? BindingViewHolder<*> }
            ?.let { (it.getModel<Any?>() as? CarResultViewModel) }
            ?.onSaveItemCancelled()
    }

    fun onSaveResultError() {
        // Rebinds every row so each save badge shows the adapter's data again.
        model.recyclerViewAdapter.notifyDataSetChanged()
    }

    fun onTripToSaveResultSelected(resultPosition: Int) {
        findViewById<RecyclerView>(R.id.pinResults)
            ?.findViewHolderForAdapterPosition(resultPosition)
            ?.let { it as? BindingViewHolder<*> }
            ?.let { (it.getModel<Any?>() as? CarResultViewModel) }
            ?.setSaveBadgeStatus(true)
    }

    fun onUnsaveResultError() {
        model.recyclerViewAdapter.notifyDataSetChanged()
    }

    fun setListData(listData: CarsMapReduxListData?) {
        // postValue may be called from any thread. If several values are posted before dispatch,
        // only the last reaches observers.
        model.listData.postValue(listData)
    }

    fun show() {
        // Collapsed rather than expanded, so the sheet shows only its peek height.
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
    }
}
