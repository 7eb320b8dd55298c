/*
 * Binds the approver search screen. It keeps eight LiveData values from a TripApproversViewModel,
 * and the view model itself, in sync with a RecyclerView, a search row, a query EditText, a clear
 * icon, a loading layout and an explanation layout. Observers on each value set one bit in
 * mDirtyFlags through onFieldChange, and the rebind this schedules runs executeBindings, which
 * takes and clears the flags, re-reads only the dirty values and pushes them to their views. Text
 * typed into the EditText flows back into the query LiveData through an inverse listener. Clicks
 * on the clear icon and on the explanation layout reach the view model through
 * _internalCallbackOnClick.
 */
package com.pelratra.android.appbase.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.appbase.AppResources;
import com.pelratra.android.appbase.BR;
import com.pelratra.android.appbase.binding2.ViewBindings;
import com.pelratra.android.appbase.clicklistener.ClickListener;
import com.pelratra.android.appbase.ui.component.EmptyExplanationLayout;
import com.pelratra.android.appbase.ui.component.R9Toolbar;
import com.pelratra.android.appbase.ui.adapter.ItemAdapter;
import com.pelratra.android.appbase.ui.adapter.RecyclerViewBindings;
import com.pelratra.android.appbase.views.LoadingLayout;
import com.pelratra.android.tripapprovals.TripApproverListItem;
import com.pelratra.android.tripapprovals.TripApproversViewModel;

import java.util.List;

public class SelectTripApproverSearchBinding extends SelectTripApproverFragmentBinding implements ClickListener.ClickCallback {

    /**
     * Null because the layout has no included layouts, so mapBindings resolves only this layout's
     * own views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The toolbar is located by its view id and stored in binding slot 7; the other slots come
        // from the views' binding tags, which the constructor clears with setTag(null).
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(AppResources.Ids.toolbar, 7);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    private final EditText mboundView2;
    @NonNull
    private final ImageView mboundView3;
    @NonNull
    private final LoadingLayout mboundView5;
    @NonNull
    private final EmptyExplanationLayout mboundView6;
    // Inverse Binding Event Handlers
    private InverseBindingListener mboundView2androidTextAttrChanged = new InverseBindingListener() {
        // Runs whenever the EditText text changes and copies it into the view model's query
        // LiveData; the edit is dropped when either the view model or getQuery() is null.
        @Override
        public void onChange() {
            // Inverse of viewModel.getQuery().getValue()
            //         is viewModel.getQuery().setValue(((java.lang.String) callbackArg_0))
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView2);
            // localize variables for thread safety
            // viewModel
            TripApproversViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getQuery()
            MutableLiveData<String> viewModelQuery = null;
            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelQuery = viewModel.getQuery();

                boolean viewModelQueryJavaLangObjectNull = false;
                viewModelQueryJavaLangObjectNull = (viewModelQuery) != (null);
                if (viewModelQueryJavaLangObjectNull) {
                    // Setting the value notifies the observer registered under local field 4, so
                    // onChangeViewModelQuery marks 0x10 and the next pass writes the same text
                    // back into the EditText.
                    viewModelQuery.setValue(callbackArg_0);
                }
            }
        }
    };
    // End Inverse Binding Event Handlers
    private long mDirtyFlags = -1L;
    /**
     * Both listeners are built once in the constructor; the ids 1 and 2 given to ClickListener
     * must match the cases in _internalCallbackOnClick.
     */
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback1;

    public SelectTripApproverSearchBinding(
            @NonNull DataBindingComponent bindingComponent,

            @NonNull View root
    ) {
        // mapBindings fills an 8-slot array: slots 0 to 3, 5 and 6 are the mboundView fields, slot
        // 4 is the RecyclerView and slot 7 is the toolbar.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));

    }
    private SelectTripApproverSearchBinding(
            @NonNull DataBindingComponent bindingComponent,
            @NonNull View root, Object[] bindings) {
        // 9 is the count of observed local fields: ids 0 to 7 for the view model's LiveData values
        // and 8 for the view model itself, matching the cases in onFieldChange.
        super(bindingComponent, root, 9
                , (RecyclerView) bindings[4]
                , (R9Toolbar) bindings[7]
        );
        // Each bound view's lookup tag is cleared once the view is stored in a field.
        this.approvers.setTag(null);

        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);

        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);

        this.mboundView2 = (EditText) bindings[2];
        this.mboundView2.setTag(null);

        this.mboundView3 = (ImageView) bindings[3];
        this.mboundView3.setTag(null);

        this.mboundView5 = (LoadingLayout) bindings[5];
        this.mboundView5.setTag(null);

        this.mboundView6 = (EmptyExplanationLayout) bindings[6];
        this.mboundView6.setTag(null);

        // Tags the root with this binding so it can later be found from the root view.
        setRootTag(root);
        // listeners
        mCallback2 = new ClickListener(this, 2);
        mCallback1 = new ClickListener(this, 1);
        // Replaces the -1L starting flags with 0x200 and requests the first pass, which also
        // attaches the text watcher and both click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bits 0x1 to 0x80 mark LiveData fields 0 to 7, 0x100 the view model and 0x200 a full
            // rebind; assigning rather than OR-ing loses nothing because every mask in
            // executeBindings includes 0x200.
            mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one an observer added since the last pass, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id returns false and leaves the binding
        // unchanged.
        if (BR.viewModel == variableId) {
            setViewModel((TripApproversViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable TripApproversViewModel ViewModel) {
        // Moves the observer on local field 8 from the previous view model to this one; passing
        // null only drops the old registration.
        updateRegistration(8, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x100 is part of every LiveData mask, so a new view model makes the next pass
            // re-fetch, re-register and re-push all eight values and the adapter.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.viewModel);
        // A rebind is scheduled even when the same view model instance is set again.
        super.requestRebind();
    }

    /**
     * The base class calls this with the local field id used at registration; returning true makes
     * it schedule a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onChangeViewModelFilteredApprovers((MutableLiveData<List<TripApproverListItem>>) object, fieldId);
        case 1 :
            return onChangeViewModelExplanationSubtitle((MutableLiveData<String>) object, fieldId);
        case 2 :
            return onChangeViewModelLoadingVisible((MutableLiveData<Boolean>) object, fieldId);
        case 3 :
            return onChangeViewModelSearchViewVisible((MutableLiveData<Boolean>) object, fieldId);
        case 4 :
            return onChangeViewModelQuery((MutableLiveData<String>) object, fieldId);
        case 5 :
            return onChangeViewModelExplanationTitle((MutableLiveData<String>) object, fieldId);
        case 6 :
            return onChangeViewModelContentVisible((MutableLiveData<Boolean>) object, fieldId);
        case 7 :
            return onChangeViewModelExplanationVisible((MutableLiveData<Boolean>) object, fieldId);
        case 8 :
            return onChangeViewModel((TripApproversViewModel) object, fieldId);
        }
        // Ids outside 0 to 8 are never registered by this binding, so they fall through and
        // request no rebind.
        return false;
    }
    private boolean onChangeViewModelFilteredApprovers(MutableLiveData<List<TripApproverListItem>> ViewModelFilteredApprovers, int fieldId) {
        // Only whole-value changes, reported as BR._all, mark the bit; any other fieldId returns
        // false with no rebind. The next seven handlers follow the same rule with bits 0x2 to
        // 0x80.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelExplanationSubtitle(MutableLiveData<String> ViewModelExplanationSubtitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoadingVisible(MutableLiveData<Boolean> ViewModelLoadingVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSearchViewVisible(MutableLiveData<Boolean> ViewModelSearchViewVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelQuery(MutableLiveData<String> ViewModelQuery, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelExplanationTitle(MutableLiveData<String> ViewModelExplanationTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelContentVisible(MutableLiveData<Boolean> ViewModelContentVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelExplanationVisible(MutableLiveData<Boolean> ViewModelExplanationVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(TripApproversViewModel ViewModel, int fieldId) {
        // A whole-object change on the view model marks 0x100, which refreshes every field just as
        // a new setViewModel would.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags under the lock the observers use means a change that
        // arrives mid-pass sets a fresh bit for the next pass instead of being wiped here.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel
        TripApproversViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.getFilteredApprovers() != null ? viewModel.getFilteredApprovers().getValue() : null
        List<TripApproverListItem> viewModelFilteredApproversGetValue = null;
        // viewModel.getFilteredApprovers()
        MutableLiveData<List<TripApproverListItem>> viewModelFilteredApprovers = null;
        // viewModel.getExplanationSubtitle()
        MutableLiveData<String> viewModelExplanationSubtitle = null;
        // viewModel.getAdapter()
        ItemAdapter bindableViewAdapter = null;
        // viewModel.getExplanationSubtitle() != null ? viewModel.getExplanationSubtitle().getValue() : null
        String viewModelExplanationSubtitleGetValue = null;
        // viewModel.getLoadingVisible()
        MutableLiveData<Boolean> viewModelLoadingVisible = null;
        // viewModel.getSearchViewVisible()
        MutableLiveData<Boolean> viewModelSearchViewVisible = null;

        // viewModel.getQuery()
        MutableLiveData<String> viewModelQuery = null;
        // viewModel.getExplanationTitle() != null ? viewModel.getExplanationTitle().getValue() : null
        String viewModelExplanationTitleGetValue = null;
        // viewModel.getSearchViewVisible() != null ? viewModel.getSearchViewVisible().getValue() : null
        Boolean viewModelSearchViewVisibleGetValue = null;
        // viewModel.getQuery() != null ? viewModel.getQuery().getValue() : null
        String viewModelQueryGetValue = null;
        // viewModel.getContentVisible()
        MutableLiveData<Boolean> viewModelContentVisible = null;
        // viewModel.getLoadingVisible() != null ? viewModel.getLoadingVisible().getValue() : null
        Boolean viewModelLoadingVisibleGetValue = null;
        // viewModel.getExplanationVisible()
        MutableLiveData<Boolean> viewModelExplanationVisible = null;
        // viewModel.getExplanationVisible() != null ? viewModel.getExplanationVisible().getValue() : null
        Boolean viewModelExplanationVisibleGetValue = null;
        // viewModel.getExplanationTitle()
        MutableLiveData<String> viewModelExplanationTitle = null;
        // viewModel.getContentVisible() != null ? viewModel.getContentVisible().getValue() : null
        Boolean viewModelContentVisibleGetValue = null;
        // viewModelQuery != null
        boolean viewModelQueryJavaLangObjectNull = false;
        // viewModelFilteredApprovers != null
        boolean viewModelFilteredApproversJavaLangObjectNull = false;
        // viewModelExplanationSubtitle != null
        boolean viewModelExplanationSubtitleJavaLangObjectNull = false;
        // viewModelLoadingVisible != null
        boolean viewModelLoadingVisibleJavaLangObjectNull = false;
        // viewModelSearchViewVisible != null
        boolean viewModelSearchViewVisibleJavaLangObjectNull = false;
        // viewModelExplanationTitle != null
        boolean viewModelExplanationTitleJavaLangObjectNull = false;
        // viewModelContentVisible != null
        boolean viewModelContentVisibleJavaLangObjectNull = false;
        // viewModelExplanationVisible != null
        boolean viewModelExplanationVisibleJavaLangObjectNull = false;


        // 0x3ff covers every bit, so any pending flag enters this block; each sub-block below
        // fetches its value only when its own bit, 0x100 or 0x200 is set.
        if (((dirtyFlags & 0x3ffL) != 0)) {

                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);

                if (((dirtyFlags & 0x301L) != 0)) {
                    if (viewModelJavaLangObjectNull) {
                        viewModelFilteredApprovers = viewModel.getFilteredApprovers();
                    }
                    // Re-registering with the current LiveData moves the observer when the view
                    // model now returns a different instance; with a null view model it passes
                    // null and stops observing field 0.
                    updateLiveDataRegistration(0, viewModelFilteredApprovers);

                    // viewModelFilteredApprovers != null
                    viewModelFilteredApproversJavaLangObjectNull = (viewModelFilteredApprovers) != (null);
                    // A null LiveData leaves the list null, and that null is what reaches
                    // bindAdapterItems below.
                    if (viewModelFilteredApproversJavaLangObjectNull) {
                        viewModelFilteredApproversGetValue = viewModelFilteredApprovers.getValue();
                    }
                }
                if (((dirtyFlags & 0x302L) != 0)) {
                    if (viewModelJavaLangObjectNull) {
                        viewModelExplanationSubtitle = viewModel.getExplanationSubtitle();
                    }
                    updateLiveDataRegistration(1, viewModelExplanationSubtitle);

                    // viewModelExplanationSubtitle != null
                    viewModelExplanationSubtitleJavaLangObjectNull = (viewModelExplanationSubtitle) != (null);
                    if (viewModelExplanationSubtitleJavaLangObjectNull) {
                        viewModelExplanationSubtitleGetValue = viewModelExplanationSubtitle.getValue();
                    }
                }
                if (((dirtyFlags & 0x304L) != 0)) {
                    if (viewModelJavaLangObjectNull) {
                        viewModelLoadingVisible = viewModel.getLoadingVisible();
                    }
                    updateLiveDataRegistration(2, viewModelLoadingVisible);

                    // viewModelLoadingVisible != null
                    viewModelLoadingVisibleJavaLangObjectNull = (viewModelLoadingVisible) != (null);
                    if (viewModelLoadingVisibleJavaLangObjectNull) {
                        viewModelLoadingVisibleGetValue = viewModelLoadingVisible.getValue();
                    }
                }
                if (((dirtyFlags & 0x308L) != 0)) {
                    if (viewModelJavaLangObjectNull) {
                        viewModelSearchViewVisible = viewModel.getSearchViewVisible();
                    }
                    updateLiveDataRegistration(3, viewModelSearchViewVisible);

                    // viewModelSearchViewVisible != null
                    viewModelSearchViewVisibleJavaLangObjectNull = (viewModelSearchViewVisible) != (null);
                    if (viewModelSearchViewVisibleJavaLangObjectNull) {
                        viewModelSearchViewVisibleGetValue = viewModelSearchViewVisible.getValue();
                    }
                }
                // getAdapter is not a LiveData, so it is not observed and is re-read only when the
                // view model is replaced or everything is invalidated.
                if (((dirtyFlags & 0x300L) != 0)) {
                    if (viewModelJavaLangObjectNull) {
                        bindableViewAdapter = viewModel.getAdapter();
                    }
                }
                // Example: if only the query changed, dirtyFlags is 0x10, so this 0x310 test
                // passes and the query is re-read, while 0x301, 0x302 and the other masks give 0,
                // leaving their locals null and their views untouched below.
                if (((dirtyFlags & 0x310L) != 0)) {
                    if (viewModelJavaLangObjectNull) {
                        viewModelQuery = viewModel.getQuery();
                    }
                    updateLiveDataRegistration(4, viewModelQuery);

                    // viewModelQuery != null
                    viewModelQueryJavaLangObjectNull = (viewModelQuery) != (null);
                    if (viewModelQueryJavaLangObjectNull) {
                        viewModelQueryGetValue = viewModelQuery.getValue();
                    }
                }
                if (((dirtyFlags & 0x320L) != 0)) {
                    if (viewModelJavaLangObjectNull) {
                        viewModelExplanationTitle = viewModel.getExplanationTitle();
                    }
                    updateLiveDataRegistration(5, viewModelExplanationTitle);

                    // viewModelExplanationTitle != null
                    viewModelExplanationTitleJavaLangObjectNull = (viewModelExplanationTitle) != (null);
                    if (viewModelExplanationTitleJavaLangObjectNull) {
                        viewModelExplanationTitleGetValue = viewModelExplanationTitle.getValue();
                    }
                }
                if (((dirtyFlags & 0x340L) != 0)) {
                    if (viewModelJavaLangObjectNull) {
                        viewModelContentVisible = viewModel.getContentVisible();
                    }
                    updateLiveDataRegistration(6, viewModelContentVisible);

                    // viewModelContentVisible != null
                    viewModelContentVisibleJavaLangObjectNull = (viewModelContentVisible) != (null);
                    if (viewModelContentVisibleJavaLangObjectNull) {
                        viewModelContentVisibleGetValue = viewModelContentVisible.getValue();
                    }
                }
                if (((dirtyFlags & 0x380L) != 0)) {
                    if (viewModelJavaLangObjectNull) {
                        viewModelExplanationVisible = viewModel.getExplanationVisible();
                    }
                    updateLiveDataRegistration(7, viewModelExplanationVisible);

                    // viewModelExplanationVisible != null
                    viewModelExplanationVisibleJavaLangObjectNull = (viewModelExplanationVisible) != (null);
                    if (viewModelExplanationVisibleJavaLangObjectNull) {
                        viewModelExplanationVisibleGetValue = viewModelExplanationVisible.getValue();
                    }
                }
        }
        // batch finished
        if ((dirtyFlags & 0x300L) != 0) {
            // Runs on a view-model swap or full rebind; in those passes the adapter is assigned
            // before bindAdapterItems, which runs under an overlapping mask.
            ViewBindings.setRecyclerViewAdapter(this.approvers, bindableViewAdapter);
        }
        if ((dirtyFlags & 0x340L) != 0) {
            // Visibility follows the contentVisible LiveData and is null when the view model or
            // that LiveData is null.
            ViewBindings.setViewVisible(this.approvers, viewModelContentVisibleGetValue);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            // Receives the filtered list, or null when the view model or its LiveData is null,
            // with null as the third argument.
            RecyclerViewBindings.bindAdapterItems(this.approvers, viewModelFilteredApproversGetValue, null);
        }
        if ((dirtyFlags & 0x308L) != 0) {
            ViewBindings.setViewVisible(this.mboundView1, viewModelSearchViewVisibleGetValue);
        }
        if ((dirtyFlags & 0x310L) != 0) {
            // Writes the query into the EditText; this also runs after the inverse listener stores
            // typed text, because that store marks 0x10.
            TextViewBindingAdapter.setText(this.mboundView2, viewModelQueryGetValue);
        }
        if ((dirtyFlags & 0x200L) != 0) {
            // Only invalidateAll sets 0x200, so the text watcher and both click listeners are
            // attached on the first pass and after full invalidations, not on each value change.
            TextViewBindingAdapter.setTextWatcher(this.mboundView2, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView2androidTextAttrChanged);
            // The clear icon uses source id 1 and the explanation layout uses id 2, both handled
            // in _internalCallbackOnClick.
            this.mboundView3.setOnClickListener(mCallback1);
            this.mboundView6.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x304L) != 0) {
            ViewBindings.setViewVisible(this.mboundView5, viewModelLoadingVisibleGetValue);
        }
        // Title, subtitle and visibility of the explanation layout each have their own bit, so a
        // change to one does not rewrite the others.
        if ((dirtyFlags & 0x302L) != 0) {
            this.mboundView6.setSubtitle(viewModelExplanationSubtitleGetValue);
        }
        if ((dirtyFlags & 0x320L) != 0) {
            this.mboundView6.setTitle(viewModelExplanationTitleGetValue);
        }
        if ((dirtyFlags & 0x380L) != 0) {
            ViewBindings.setViewVisible(this.mboundView6, viewModelExplanationVisibleGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        TripApproversViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // sourceId is the id passed to ClickListener in the constructor; a click while the view
        // model is null does nothing.
        switch(sourceId) {
            // Id 2 is the explanation layout's listener.
            case 2: {
                // viewModel.onErrorClick()
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onErrorClick();
                }
                break;
            }
            // Id 1 is the clear icon's listener.
            case 1: {
                // viewModel.onClearClick()
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onClearClick();
                }
                break;
            }
        }
    }
}
