/*
 * Binds the stay reviews screen to a StayResultDetailsReviewsViewModel. It feeds the
 * sort-and-filter chips and the review list into two RecyclerViews and sets the review count text,
 * several visibilities, the scroll listener and the model of an included score-chart binding. Each
 * of eight view-model LiveData values owns one local field id and one bit in mDirtyFlags, so a
 * single LiveData update rebinds only the views that read it. The included chart binding is
 * treated as a child: invalidation, pending-binding checks, the lifecycle owner and execution are
 * all passed on to it, and it runs after this binding has given it its model.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.pelratra.android.appbase.binding2.ViewBindings;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.streamingsearch.results.details.hotel.reviews.revamp.StayResultDetailsReviewsViewModel;

public class StayDetailsReviewsBinding extends StayDetailsReviewsFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The layout has 8 bound slots; inside the slot-1 container, the included score-chart
        // layout is bound as a child binding stored at index 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1, new String[] {"stay_details_reviews_score_chart"},
            new int[] {7}, new int[] {R.layout.stay_details_reviews_score_chart});
        // No views are found by id; every bound view is found through its layout tag.
        sViewsWithIds = null;
    }
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    private final androidx.recyclerview.widget.RecyclerView mboundView3;
    private final android.widget.ProgressBar mboundView6;
    /**
     * Bits 0x1 to 0x80 mark the eight LiveData fields in local field order, 0x100 the child
     * binding, 0x200 a new view model and 0x400 a full invalidation; -1 starts with every bit set.
     */
    private long mDirtyFlags = -1;
    public StayDetailsReviewsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots are 0 scroll view root, 1 content container, 2 sort-and-filters host, 3 filter
        // list, 4 review count, 5 review list, 6 progress bar and 7 the score-chart binding.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private StayDetailsReviewsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 9 is the number of local observed fields: eight view-model LiveData values plus the
        // child binding at id 8.
        super(bindingComponent, root, 9
            , (android.widget.TextView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.pelratra.android.databinding.StayDetailsReviewsScoreChartBinding) bindings[7]
            , (com.pelratra.android.core.uicomponents.NestedScrollableHost) bindings[2]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            );
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (androidx.recyclerview.widget.RecyclerView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView6 = (android.widget.ProgressBar) bindings[6];
        // Clearing the layout tags that mapBindings used to locate these views leaves the tags
        // free for other uses.
        this.mboundView6.setTag(null);
        this.reviewCount.setTag(null);
        this.reviewsList.setTag(null);
        // Links the included chart binding to this one as its container binding.
        setContainedBinding(this.scoreChart);
        this.sortAndFilters.setTag(null);
        this.stayDetailsReviewsScrollview.setTag(null);
        setRootTag(root);
        // Queues a first full bind, which also invalidates the child, so every view starts from
        // the view model's current values or from the null defaults.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x400 alone passes every 0x6xx mask in executeBindings, so it stands for a
                // full rebind and can replace whatever bits were set before.
                mDirtyFlags = 0x400L;
        }
        // The included chart keeps its own dirty flags, so it has to be invalidated on its own.
        scoreChart.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Bindings are still pending if the child chart has work left, even when this binding has
        // nothing to do.
        if (scoreChart.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 86 is the viewModel variable id; any other id returns false and changes nothing.
        if (86 == variableId) {
            setViewModel((StayResultDetailsReviewsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable StayResultDetailsReviewsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // A new view model sets bit 0x200, and every branch mask in executeBindings includes
            // it, so all LiveData sources are read again and their observers move to the new
            // instance.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on so the chart's own LiveData observers follow the same lifecycle as
        // this screen.
        scoreChart.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case number matches the index given to updateLiveDataRegistration for that LiveData
        // in executeBindings; the child binding is at 8.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSortAndFilterItems((androidx.lifecycle.MediatorLiveData<java.util.List<com.pelratra.android.appbase.ui.adapter.AdapterItem>>) object, fieldId);
            case 1 :
                return onChangeViewModelReviewScoreChartVisibility((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelLoadingVisibility((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelReviewScoreChart((androidx.lifecycle.MediatorLiveData<com.pelratra.android.streamingsearch.results.details.hotel.reviews.revamp.StayResultDetailsReviewsScoreChartViewModel>) object, fieldId);
            case 4 :
                return onChangeViewModelReviewCountForCategoryText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelCurrentReviews((androidx.lifecycle.MediatorLiveData<java.util.List<com.pelratra.android.appbase.ui.adapter.AdapterItem>>) object, fieldId);
            case 6 :
                return onChangeViewModelCurrentReviewsVisibility((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 7 :
                return onChangeViewModelSortAndFiltersVisibility((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 8 :
                return onChangeScoreChart((com.pelratra.android.databinding.StayDetailsReviewsScoreChartBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSortAndFilterItems(androidx.lifecycle.MediatorLiveData<java.util.List<com.pelratra.android.appbase.ui.adapter.AdapterItem>> ViewModelSortAndFilterItems, int fieldId) {
        // Field id 0 means the LiveData value as a whole changed; the other callbacks below follow
        // the same rule, each setting its own bit.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelReviewScoreChartVisibility(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelReviewScoreChartVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoadingVisibility(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelLoadingVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelReviewScoreChart(androidx.lifecycle.MediatorLiveData<com.pelratra.android.streamingsearch.results.details.hotel.reviews.revamp.StayResultDetailsReviewsScoreChartViewModel> ViewModelReviewScoreChart, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelReviewCountForCategoryText(androidx.lifecycle.LiveData<java.lang.String> ViewModelReviewCountForCategoryText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCurrentReviews(androidx.lifecycle.MediatorLiveData<java.util.List<com.pelratra.android.appbase.ui.adapter.AdapterItem>> ViewModelCurrentReviews, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCurrentReviewsVisibility(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelCurrentReviewsVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSortAndFiltersVisibility(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelSortAndFiltersVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeScoreChart(com.pelratra.android.databinding.StayDetailsReviewsScoreChartBinding ScoreChart, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    // Records that the child binding changed in bit 0x100.
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and zeroing the flags inside one lock means updates that come in during
            // binding set new bits and cause another pass, and none are lost.
            mDirtyFlags = 0;
        }
        java.util.List<com.pelratra.android.appbase.ui.adapter.AdapterItem> sortAndFilterItems = null;
        int viewModelReviewScoreChartVisibilityGetValue = 0;
        androidx.core.widget.NestedScrollView.OnScrollChangeListener viewModelScrollViewListener = null;
        int viewModelLoadingVisibilityGetValue = 0;
        com.pelratra.android.streamingsearch.results.details.hotel.reviews.revamp.StayResultDetailsReviewsScoreChartViewModel viewModelReviewScoreChart = null;
        java.lang.String viewModelReviewCountForCategoryTextGetValue = null;
        java.util.List<com.pelratra.android.appbase.ui.adapter.AdapterItem> viewModelCurrentReviewsGetValue = null;
        int viewModelCurrentReviewsVisibilityGetValue = 0;
        int viewModelSortAndFiltersVisibilityGetValue = 0;
        androidx.lifecycle.MediatorLiveData<java.util.List<com.pelratra.android.appbase.ui.adapter.AdapterItem>> viewModelSortAndFilterItems = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelReviewScoreChartVisibility = null;
        com.pelratra.android.streamingsearch.results.details.hotel.reviews.revamp.StayResultDetailsReviewsViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelLoadingVisibility = null;
        androidx.lifecycle.MediatorLiveData<com.pelratra.android.streamingsearch.results.details.hotel.reviews.revamp.StayResultDetailsReviewsScoreChartViewModel> viewModelReviewScoreChart1 = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelReviewCountForCategoryText = null;
        androidx.lifecycle.MediatorLiveData<java.util.List<com.pelratra.android.appbase.ui.adapter.AdapterItem>> viewModelCurrentReviews = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelCurrentReviewsVisibility = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelSortAndFiltersVisibility = null;

        // Mask 0x7ff covers every dirty bit, so the read block runs whenever anything changed.
        if ((dirtyFlags & 0x7ffL) != 0) {


            // Each mask is 0x600 (new view model or full invalidation) plus the bit of one
            // LiveData, so a single LiveData update, such as 0x1 for the filter items, only
            // re-reads that source.
            if ((dirtyFlags & 0x601L) != 0) {
                    // read viewModel != null ? viewModel.getSortAndFilterItems() : null
                    viewModelSortAndFilterItems = ((viewModel != null) ? viewModel.getSortAndFilterItems() : null);
                    // Moves observer 0 to the current view model's LiveData, or drops it when the
                    // view model is null, so an earlier instance no longer triggers rebinds.
                    updateLiveDataRegistration(0, viewModelSortAndFilterItems);


                    // read viewModel.sortAndFilterItems.getValue()
                    sortAndFilterItems = ((viewModelSortAndFilterItems != null) ? viewModelSortAndFilterItems.getValue() : null);
            }
            // safeUnbox turns a null view model or an unset value into 0, which is View.VISIBLE,
            // so the score chart stays shown when there is no value.
            if ((dirtyFlags & 0x602L) != 0) {

                    // read viewModel != null ? viewModel.getReviewScoreChartVisibility() : null
                    viewModelReviewScoreChartVisibility = ((viewModel != null) ? viewModel.getReviewScoreChartVisibility() : null);
                    updateLiveDataRegistration(1, viewModelReviewScoreChartVisibility);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.reviewScoreChartVisibility.getValue())
                    viewModelReviewScoreChartVisibilityGetValue = androidx.databinding.ViewDataBinding.safeUnbox((viewModelReviewScoreChartVisibility != null) ? viewModelReviewScoreChartVisibility.getValue() : null);
            }
            // The scroll listener is not LiveData and is not observed, so it is only read again
            // when the view model changes or everything is invalidated.
            if ((dirtyFlags & 0x600L) != 0) {

                    // read viewModel != null ? viewModel.getScrollViewListener() : null
                    viewModelScrollViewListener = ((viewModel != null) ? viewModel.getScrollViewListener() : null);
            }
            // Example: loadingVisibility posts View.GONE, which sets bit 0x4; mask 0x604 passes
            // and only the progress bar is hidden, while the other views stay as they are.
            if ((dirtyFlags & 0x604L) != 0) {

                    // read viewModel != null ? viewModel.getLoadingVisibility() : null
                    viewModelLoadingVisibility = ((viewModel != null) ? viewModel.getLoadingVisibility() : null);
                    updateLiveDataRegistration(2, viewModelLoadingVisibility);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.loadingVisibility.getValue())
                    viewModelLoadingVisibilityGetValue = androidx.databinding.ViewDataBinding.safeUnbox((viewModelLoadingVisibility != null) ? viewModelLoadingVisibility.getValue() : null);
            }
            // The raw MediatorLiveData is kept in viewModelReviewScoreChart1 for observation, and
            // its current value becomes the model handed to the child chart.
            if ((dirtyFlags & 0x608L) != 0) {

                    // read viewModel != null ? viewModel.getReviewScoreChart() : null
                    viewModelReviewScoreChart1 = ((viewModel != null) ? viewModel.getReviewScoreChart() : null);
                    updateLiveDataRegistration(3, viewModelReviewScoreChart1);


                    // read viewModel.reviewScoreChart.getValue()
                    viewModelReviewScoreChart = ((viewModelReviewScoreChart1 != null) ? viewModelReviewScoreChart1.getValue() : null);
            }
            // The review count text may be null; TextViewBindingAdapter.setText then sets empty
            // text instead of failing.
            if ((dirtyFlags & 0x610L) != 0) {

                    // read viewModel != null ? viewModel.getReviewCountForCategoryText() : null
                    viewModelReviewCountForCategoryText = ((viewModel != null) ? viewModel.getReviewCountForCategoryText() : null);
                    updateLiveDataRegistration(4, viewModelReviewCountForCategoryText);


                    // read viewModel.reviewCountForCategoryText.getValue()
                    viewModelReviewCountForCategoryTextGetValue = ((viewModelReviewCountForCategoryText != null) ? viewModelReviewCountForCategoryText.getValue() : null);
            }
            if ((dirtyFlags & 0x620L) != 0) {

                    // read viewModel != null ? viewModel.getCurrentReviews() : null
                    viewModelCurrentReviews = ((viewModel != null) ? viewModel.getCurrentReviews() : null);
                    updateLiveDataRegistration(5, viewModelCurrentReviews);


                    // read viewModel.currentReviews.getValue()
                    viewModelCurrentReviewsGetValue = ((viewModelCurrentReviews != null) ? viewModelCurrentReviews.getValue() : null);
            }
            if ((dirtyFlags & 0x640L) != 0) {

                    // read viewModel != null ? viewModel.getCurrentReviewsVisibility() : null
                    viewModelCurrentReviewsVisibility = ((viewModel != null) ? viewModel.getCurrentReviewsVisibility() : null);
                    updateLiveDataRegistration(6, viewModelCurrentReviewsVisibility);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.currentReviewsVisibility.getValue())
                    viewModelCurrentReviewsVisibilityGetValue = androidx.databinding.ViewDataBinding.safeUnbox((viewModelCurrentReviewsVisibility != null) ? viewModelCurrentReviewsVisibility.getValue() : null);
            }
            // One visibility value drives both the sort-and-filters host and the review count
            // text.
            if ((dirtyFlags & 0x680L) != 0) {

                    // read viewModel != null ? viewModel.getSortAndFiltersVisibility() : null
                    viewModelSortAndFiltersVisibility = ((viewModel != null) ? viewModel.getSortAndFiltersVisibility() : null);
                    updateLiveDataRegistration(7, viewModelSortAndFiltersVisibility);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.sortAndFiltersVisibility.getValue())
                    viewModelSortAndFiltersVisibilityGetValue = androidx.databinding.ViewDataBinding.safeUnbox((viewModelSortAndFiltersVisibility != null) ? viewModelSortAndFiltersVisibility.getValue() : null);
            }
        }
        // The write masks match the read masks above, so a view is only touched when the value it
        // depends on was read again in this pass.
        if ((dirtyFlags & 0x601L) != 0) {

            // The filter chips go into the unnamed RecyclerView in slot 3, while the reviews go
            // into reviewsList below.
            com.pelratra.android.appbase.ui.adapter.RecyclerViewBindings.bindAdapterItems(this.mboundView3, sortAndFilterItems, null);
        }
        if ((dirtyFlags & 0x604L) != 0) {

            this.mboundView6.setVisibility(viewModelLoadingVisibilityGetValue);
        }
        if ((dirtyFlags & 0x610L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.reviewCount, viewModelReviewCountForCategoryTextGetValue);
        }
        if ((dirtyFlags & 0x680L) != 0) {

            // The review count follows the sort-and-filters visibility, not a visibility of its
            // own.
            this.reviewCount.setVisibility(viewModelSortAndFiltersVisibilityGetValue);
            this.sortAndFilters.setVisibility(viewModelSortAndFiltersVisibilityGetValue);
        }
        if ((dirtyFlags & 0x640L) != 0) {

            this.reviewsList.setVisibility(viewModelCurrentReviewsVisibilityGetValue);
        }
        if ((dirtyFlags & 0x620L) != 0) {

            com.pelratra.android.appbase.ui.adapter.RecyclerViewBindings.bindAdapterItems(this.reviewsList, viewModelCurrentReviewsGetValue, null);
        }
        if ((dirtyFlags & 0x602L) != 0) {

            // Visibility is set on the included layout's root view, so the whole chart is shown or
            // hidden together.
            this.scoreChart.getRoot().setVisibility(viewModelReviewScoreChartVisibilityGetValue);
        }
        if ((dirtyFlags & 0x608L) != 0) {

            // A new chart model marks the child binding dirty, and the executeBindingsOn call
            // below applies it in this same pass.
            this.scoreChart.setModel(viewModelReviewScoreChart);
        }
        if ((dirtyFlags & 0x600L) != 0) {

            // Runs only on a view model change or full invalidation; with a null view model a null
            // listener is passed in.
            ViewBindings.setOnScrollChangeListener(this.stayDetailsReviewsScrollview, viewModelScrollViewListener);
        }
        // The child runs last so that it already has the model set just above when it binds its
        // own views.
        executeBindingsOn(scoreChart);
    }
}
