/*
 * Binds a guide map screen to a GuideMapViewModel. The constructor maps eight views, creates two
 * click forwarders and marks everything dirty. setModel and the LiveData change callbacks each set
 * one bit in mDirtyFlags and request a rebind. executeBindings later takes a snapshot of those
 * bits, rereads only the values whose bit, the model bit or the full-refresh bit is set, registers
 * observers for them again, and pushes the results into the list, filter, loading, error and
 * toolbar views. Clicks on the filter text view and the error view come back through
 * _internalCallbackOnClick and go to whichever model is current at click time.
 */
package com.pelratra.android.guides.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.appbase.binding2.ViewBindings;
import com.pelratra.android.appbase.ui.component.EmptyExplanationLayout;
import com.pelratra.android.appbase.ui.component.R9Toolbar;
import com.pelratra.android.appbase.ui.adapter.AdapterItem;
import com.pelratra.android.appbase.ui.adapter.ItemAdapter;
import com.pelratra.android.appbase.views.LoadingLayout;
import com.pelratra.android.guides.BR;
import com.pelratra.android.guides.GuideResources.GuideIds;
import com.pelratra.android.guides.listeners.ClickForwarder;
import com.pelratra.android.guides.ui.details.place.EditablePlace;
import com.pelratra.android.guides.ui.details.place.GuideMapViewModel;

public class GuideDetailMapBindingImpl extends GuideDetailMapBinding implements ClickForwarder.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Puts the container view in slot 7 of the array that mapBindings fills, so it is found by its
     * id; the other seven views have their tags cleared in the constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(GuideIds.guideDetailMapContainer, 7);
    }
    // views
    private final LoadingLayout mboundView5;
    private final EmptyExplanationLayout mboundView6;
    /**
     * Both listeners are created once and attached only on a full refresh; their ids 1 and 2
     * select the case taken in _internalCallbackOnClick.
     */
    private final View.OnClickListener mCallback35;
    private final View.OnClickListener mCallback36;

    /**
     * One bit per input: 0x1 model, 0x2 filterVisibility, 0x4 filterButtonVisible, 0x8
     * guideBookTitle, 0x10 loadingViewVisibility, 0x20 errorViewVisibility, 0x40 full refresh. It
     * starts at -1 (all bits set), but the constructor's invalidateAll replaces that with 0x40.
     * All access is guarded by synchronized(this).
     */
    private long mDirtyFlags = -1L;

    public GuideDetailMapBindingImpl(DataBindingComponent bindingComponent, View view) {
        // 8 is the number of view slots to fill; slot 7 is resolved through sViewsWithIds.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, sIncludes, sViewsWithIds));
    }

    private GuideDetailMapBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objs) {
        // 6 is the local field count: one observer slot for each localFieldId 0 to 5 handled in
        // onFieldChange.
        super(bindingComponent, view, 6, (FrameLayout) objs[7] /* guideDetailMapContainer */,
                (RecyclerView) objs[4]/* guideDetailMapList */, (RecyclerView) objs[2]/* guideDetailsMapFilter */,
                (TextView) objs[3]/* roadTripPOIFilter */, (R9Toolbar) objs[1]);
        this.guideDetailMapList.setTag(null);
        this.guideDetailsMapFilter.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) objs[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (com.pelratra.android.appbase.views.LoadingLayout) objs[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (com.pelratra.android.appbase.ui.component.EmptyExplanationLayout) objs[6];
        this.mboundView6.setTag(null);
        this.roadTripPOIFilter.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(view);
        // listeners
        mCallback35 = new ClickForwarder(this, 1);
        mCallback36 = new ClickForwarder(this, 2);
        // Must come after the callbacks are assigned, because the 0x40 pass attaches them to
        // mboundView6 and roadTripPOIFilter.
        invalidateAll();
    }

    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from construction, because of the 0x40 bit, until executeBindings clears
            // the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. 0x40 appears in every mask tested in executeBindings, so
            // each value is reread and the click listeners are attached again.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR.model is accepted; any other id returns false, so the caller can tell that the
        // variable does not belong to this layout.
        if (BR.model == variableId) {
            setModel((GuideMapViewModel) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot used at registration: 0 in setModel, 1 to 5 in
        // updateLiveDataRegistration. Each handler ORs in its own dirty bit.
        switch (localFieldId) {
            case 0:
                return onChangeModel((GuideMapViewModel) object, fieldId);
            case 1:
                return onChangeModelFilterVisibility((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 2:
                return onChangeModelFilterButtonVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3:
                return onChangeModelGuideBookTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4:
                return onChangeModelLoadingViewVisibility((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 5:
                return onChangeModelErrorViewVisibility((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeModel(GuideMapViewModel model, int fieldId) {
        // Only a whole-object change (BR._all) marks the model dirty; any other field id returns
        // false and schedules nothing.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelFilterVisibility(androidx.lifecycle.MutableLiveData<java.lang.Integer> modelFilterVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                // Bit 0x2 is tested by mask 0x43, which rereads filterVisibility and resets the
                // filter list's visibility.
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelFilterButtonVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> modelFilterButtonVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelGuideBookTitle(androidx.lifecycle.MutableLiveData<java.lang.String> modelGuideBookTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelLoadingViewVisibility(androidx.lifecycle.MutableLiveData<java.lang.Integer> modelLoadingViewVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelErrorViewVisibility(androidx.lifecycle.MutableLiveData<java.lang.Integer> modelErrorViewVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setModel(GuideMapViewModel Model) {
        // Registers the model in slot 0 so that onFieldChange case 0 can fire. Bit 0x1 is part of
        // every mask that reads from the model, so a new model refreshes all model-derived views.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock means that a bit set during the pass is kept for
            // the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> modelFilterButtonVisibleIs = null;
        ItemAdapter<EditablePlace> modelAdapter = null;
        java.lang.Boolean modelFilterButtonVisibleGetValue = null;
        int modelLoadingViewVisibilityGetValueInt0 = 0;
        java.lang.Integer modelLoadingViewVisibilityGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> modelErrorViewVisibility = null;
        java.lang.Integer modelErrorViewVisibilityGetValue = null;
        int modelFilterVisibilityGetValueInt0 = 0;
        int modelErrorViewVisibilityGetValueInt0 = 0;
        java.lang.Integer modelFilterVisibilityGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> modelFilterVisibility = null;
        androidx.lifecycle.LiveData<java.lang.Integer> modelLoadingViewVisibility = null;
        androidx.lifecycle.LiveData<java.lang.String> modelGuideBookTitle = null;
        java.lang.String modelGuideBookTitleGetValue = null;
        ItemAdapter<AdapterItem> modelFilterAdapter = null;

        GuideMapViewModel model = mModel;

        // 0x7f covers all seven bits; if none is set, nothing is read here.
        if ((dirtyFlags & 0x7f) != 0) {


            // Mask 0x43 means filterVisibility (0x2), model (0x1) or full refresh (0x40). With a
            // null model, null is registered in slot 1 and the value unboxes to 0. For example, a
            // null Integer becomes 0, which as a visibility is View.VISIBLE.
            if ((dirtyFlags & 0x43) != 0) {
                if (model != null) {
                    // read model.filterVisibility
                    modelFilterVisibility = model.getFilterVisibility();
                }
                updateLiveDataRegistration(1, modelFilterVisibility);

                if (modelFilterVisibility != null) {
                    // read model.filterVisibility.getValue()
                    modelFilterVisibilityGetValue = modelFilterVisibility.getValue();
                }
                // read ViewDataBinding.safeUnbox(model.filterVisibility.getValue())
                modelFilterVisibilityGetValueInt0 = androidx.databinding.ViewDataBinding.safeUnbox(modelFilterVisibilityGetValue);
            }
            // Mask 0x45. The Boolean is kept boxed, so it may reach setViewVisible as null when
            // the model or its value is absent.
            if ((dirtyFlags & 0x45) != 0) {
                if (model != null) {
                    // read model.filterButtonVisible
                    modelFilterButtonVisibleIs = model.getFilterButtonVisible();
                }
                updateLiveDataRegistration(2, modelFilterButtonVisibleIs);

                if (modelFilterButtonVisibleIs != null) {
                    // read model.filterButtonVisible.getValue()
                    modelFilterButtonVisibleGetValue = modelFilterButtonVisibleIs.getValue();
                }
            }
            // Mask 0x49. A null title value is passed to the toolbar as it is.
            if ((dirtyFlags & 0x49) != 0) {
                if (model != null) {
                    // read model.guideBookTitle
                    modelGuideBookTitle = model.getGuideBookTitle();
                }
                updateLiveDataRegistration(3, modelGuideBookTitle);

                if (modelGuideBookTitle != null) {
                    // read model.guideBookTitle.getValue()
                    modelGuideBookTitleGetValue = modelGuideBookTitle.getValue();
                }
            }
            // Mask 0x51. As with the filter, a missing loading visibility unboxes to 0, so
            // mboundView5 is shown.
            if ((dirtyFlags & 0x51) != 0) {
                if (model != null) {
                    // read model.loadingViewVisibility
                    modelLoadingViewVisibility = model.getLoadingViewVisibility();
                }
                updateLiveDataRegistration(4, modelLoadingViewVisibility);

                if (modelLoadingViewVisibility != null) {
                    // read model.loadingViewVisibility.getValue()
                    modelLoadingViewVisibilityGetValue = modelLoadingViewVisibility.getValue();
                }
                // read ViewDataBinding.safeUnbox(model.loadingViewVisibility.getValue())
                modelLoadingViewVisibilityGetValueInt0 = androidx.databinding.ViewDataBinding.safeUnbox(modelLoadingViewVisibilityGetValue);
            }
            // The adapters are plain getters, not LiveData. They are reread only on a model change
            // or a full refresh (0x41) and are never observed.
            if ((dirtyFlags & 0x41) != 0) {

                if (model != null) {
                    // read model.adapter
                    modelAdapter = model.getAdapter();
                    // read model.filterAdapter
                    modelFilterAdapter = model.getFilterAdapter();
                }
            }
            // Mask 0x61. The error view's visibility follows the same null-to-0 unboxing.
            if ((dirtyFlags & 0x61) != 0) {
                if (model != null) {
                    // read model.errorViewVisibility
                    modelErrorViewVisibility = model.getErrorViewVisibility();
                }
                updateLiveDataRegistration(5, modelErrorViewVisibility);

                if (modelErrorViewVisibility != null) {
                    // read model.errorViewVisibility.getValue()
                    modelErrorViewVisibilityGetValue = modelErrorViewVisibility.getValue();
                }
                // read ViewDataBinding.safeUnbox(model.errorViewVisibility.getValue())
                modelErrorViewVisibilityGetValueInt0 = androidx.databinding.ViewDataBinding.safeUnbox(modelErrorViewVisibilityGetValue);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x41) != 0) {

            // Both adapters are set together; with a null model both lists receive a null adapter.
            this.guideDetailMapList.setAdapter(modelAdapter);
            this.guideDetailsMapFilter.setAdapter(modelFilterAdapter);
        }
        if ((dirtyFlags & 0x43) != 0) {

            this.guideDetailsMapFilter.setVisibility(modelFilterVisibilityGetValueInt0);
        }
        if ((dirtyFlags & 0x51) != 0) {

            this.mboundView5.setVisibility(modelLoadingViewVisibilityGetValueInt0);
        }
        // The listeners depend on no data, so only a full refresh attaches them. Clicks read
        // mModel when they happen, not when they are attached.
        if ((dirtyFlags & 0x40) != 0) {

            this.mboundView6.setOnClickListener(mCallback36);
            this.roadTripPOIFilter.setOnClickListener(mCallback35);
        }
        if ((dirtyFlags & 0x61) != 0) {

            this.mboundView6.setVisibility(modelErrorViewVisibilityGetValueInt0);
        }
        if ((dirtyFlags & 0x45) != 0) {

            // Receives the boxed Boolean read under mask 0x45, which may be null.
            ViewBindings.setViewVisible(this.roadTripPOIFilter, modelFilterButtonVisibleGetValue);
        }
        if ((dirtyFlags & 0x49) != 0) {

            this.toolbar.setTitle(modelGuideBookTitleGetValue);
        }
    }

    // Listener Stub Implementations
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // sourceId is the id given to ClickForwarder: 1 comes from roadTripPOIFilter and 2 from
        // mboundView6. Each case reads mModel into a local once, so the null check and the call
        // use the same instance.
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                GuideMapViewModel model = mModel;
                if (model != null) {
                    model.onFilterButtonClicked();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                GuideMapViewModel model = mModel;
                if (model != null) {
                    model.retryLoadingGuide();
                }
                break;
            }
        }
    }

}
