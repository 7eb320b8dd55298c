/*
 * Binds a carousel section view model to a frame that holds a title, a date/time label, a "see
 * all" link and a horizontal RecyclerView. Setting the model, or a change in one of its five
 * observed LiveData values, sets a bit in mDirtyFlags and requests a rebind. executeBindings later
 * takes and clears those bits, reads only the properties whose bit groups are dirty, re-registers
 * their LiveData observers, and writes the values to the views. The flag mapping comment at the
 * end lists which bit belongs to which source.
 */
package com.pelratra.android.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class CarouselSectionBinding extends com.pelratra.android.databinding.CarTypePromoBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    private final android.widget.FrameLayout mboundView0;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x40 before
     * the first bind runs.
     */
    private long mDirtyFlags = -1L;

    public CarouselSectionBinding(DataBindingComponent bindingComponent, View root) {
        // Six views are mapped, filling bindings indices 0 to 5 as listed below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    // bindings: 0 root frame, 1 section layout, 2 title, 3 dates/time, 4 see all, 5 carousel
    private CarouselSectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of LiveData slots this binding can observe, matching cases 0 to 4 in
        // onFieldChange.
        super(bindingComponent, root, 5, (RecyclerView) bindings[5], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[2]);
        this.carousel.setTag(null);
        this.datesTime.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.seeAll.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings reads every model property and
        // registers every observer.
        invalidateAll();
    }

    /**
     * Each onChange handler sets only its own dirty bit, and only for fieldId 0; any other fieldId
     * returns false and requests no rebind.
     */
    private boolean onChangeModelSectionVisibility(androidx.lifecycle.MutableLiveData<java.lang.Integer> ModelSectionVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // The lock is needed because observers can set bits while executeBindings is
                    // swapping the flags out.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelDateTimeText(androidx.lifecycle.LiveData<java.lang.String> ModelDateTimeText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelCarouselTitle(androidx.lifecycle.LiveData<java.lang.String> ModelCarouselTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelItems(androidx.lifecycle.LiveData<java.util.List<com.pelratra.android.appbase.ui.adapter.AdapterItem>> ModelItems, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelDecorations(androidx.lifecycle.LiveData<java.util.List<androidx.recyclerview.widget.RecyclerView.ItemDecoration>> ModelDecorations, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setModel(com.pelratra.android.frontdoor.stays.CarTypeCarouselViewModel Model) {
        // Bit 0x20 is part of every group mask in executeBindings, so a new model re-reads all of
        // its properties and moves every observer to the new LiveData objects.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 38 is accepted; for any other id this returns false and nothing
        // changes.
        if (38 == variableId) {
            setModel((com.pelratra.android.frontdoor.stays.CarTypeCarouselViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than ORed, because 0x40 alone is enough: it is part of every
                // group mask, for example 0x40 & 0x61 is nonzero.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 visibility, 1 date/time
        // text, 2 title, 3 items, 4 decorations.
        switch (localFieldId) {
            case 0 :
                return onChangeModelSectionVisibility((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeModelDateTimeText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeModelCarouselTitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeModelItems((androidx.lifecycle.LiveData<java.util.List<com.pelratra.android.appbase.ui.adapter.AdapterItem>>) object, fieldId);
            case 4 :
                return onChangeModelDecorations((androidx.lifecycle.LiveData<java.util.List<androidx.recyclerview.widget.RecyclerView.ItemDecoration>>) object, fieldId);
        }
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared in one locked step, so a change that arrives during
        // binding sets a fresh bit for the next pass and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.util.List<com.pelratra.android.appbase.ui.adapter.AdapterItem>> modelItems = null;
        android.view.View.OnClickListener modelSeeAllOnClickListener = null;
        java.lang.Integer modelSectionVisibilityGetValueD0VisibleVISIBLEINVISIBLE = null;
        androidx.lifecycle.LiveData<java.lang.String> modelDateTimeText = null;
        java.lang.String modelDateTimeTextGetValue = null;
        androidx.lifecycle.LiveData<java.util.List<androidx.recyclerview.widget.RecyclerView.ItemDecoration>> modelDecorations = null;
        boolean modelSectionVisibilityGetValueIsNull = false;
        androidx.lifecycle.LiveData<java.lang.String> modelCarouselTitle = null;
        java.util.List<com.pelratra.android.appbase.ui.adapter.AdapterItem> modelItemsGetValue = null;
        java.util.List<androidx.recyclerview.widget.RecyclerView.ItemDecoration> modelDecorationsGetValue = null;
        int modelSectionVisibilityViewVISIBLEViewGONEBoolean1View8View0 = 0;
        androidx.recyclerview.widget.RecyclerView.OnScrollListener modelScrollListener = null;
        java.lang.String modelCarouselTitleGetValue = null;
        com.pelratra.android.frontdoor.stays.CarTypeCarouselViewModel model = mModel;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> modelSectionVisibility = null;

        // 0x7f covers bits 0 to 6, that is any LiveData bit, the model bit or the invalidate bit.
        if ((dirtyFlags & 0x7fL) != 0) {
            // 0x61 is the visibility bit 0x1 plus model 0x20 plus invalidate 0x40; each later
            // group uses its own data bit with the same 0x60.
            if ((dirtyFlags & 0x61L) != 0) {
                    // read model.sectionVisibility
                    modelSectionVisibility = (model != null) ? model.getSectionVisibility() : null;
                    // Moves observer slot 0 to the current LiveData, or drops it when the model or
                    // property is null, so later value changes reach onFieldChange with id 0.
                    updateLiveDataRegistration(0, modelSectionVisibility);


                    // read model.sectionVisibility.getValue()
                    modelSectionVisibilityGetValueD0VisibleVISIBLEINVISIBLE = (modelSectionVisibility != null) ? modelSectionVisibility.getValue() : null;


                    // read model.sectionVisibility.getValue() == null
                    modelSectionVisibilityGetValueIsNull = (modelSectionVisibilityGetValueD0VisibleVISIBLEINVISIBLE == null);
                if((dirtyFlags & 0x61L) != 0) {
                    if(modelSectionVisibilityGetValueIsNull) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }

                    // the section stays hidden while it has no visibility value
                    modelSectionVisibilityViewVISIBLEViewGONEBoolean1View8View0 = (modelSectionVisibilityGetValueIsNull ? android.view.View.GONE : modelSectionVisibilityGetValueD0VisibleVISIBLEINVISIBLE.intValue());
            }
            if ((dirtyFlags & 0x62L) != 0) {
                    // read model.dateTimeText
                    modelDateTimeText = (model != null) ? model.getDateTimeText() : null;
                    updateLiveDataRegistration(1, modelDateTimeText);


                    // read model.dateTimeText.getValue()
                    modelDateTimeTextGetValue = (modelDateTimeText != null) ? modelDateTimeText.getValue() : null;
            }
            if ((dirtyFlags & 0x64L) != 0) {
                    // read model.carouselTitle
                    modelCarouselTitle = (model != null) ? model.getCarouselTitle() : null;
                    updateLiveDataRegistration(2, modelCarouselTitle);


                    // read model.carouselTitle.getValue()
                    modelCarouselTitleGetValue = (modelCarouselTitle != null) ? modelCarouselTitle.getValue() : null;
            }
            // Both listeners come from plain getters, not LiveData, so they are re-read only when
            // the model is set or everything is invalidated.
            if ((dirtyFlags & 0x60L) != 0) {
                // With no model both stay null, which clears the "see all" click listener and
                // passes null as the scroll listener.
                if (model != null) {
                        // read model.seeAllOnClickListener
                        modelSeeAllOnClickListener = model.getSeeAllOnClickListener();
                        // read model.scrollListener
                        modelScrollListener = model.getScrollListener();
                }
            }
            if ((dirtyFlags & 0x68L) != 0) {
                    // read model.items
                    modelItems = (model != null) ? model.getItems() : null;
                    updateLiveDataRegistration(3, modelItems);


                    // read model.items.getValue()
                    modelItemsGetValue = (modelItems != null) ? modelItems.getValue() : null;
            }
            if ((dirtyFlags & 0x70L) != 0) {
                    // read model.decorations
                    modelDecorations = (model != null) ? model.getDecorations() : null;
                    updateLiveDataRegistration(4, modelDecorations);


                    // read model.decorations.getValue()
                    modelDecorationsGetValue = (modelDecorations != null) ? modelDecorations.getValue() : null;
            }
        }
        // All reads finish before any view is written, and each write uses the same mask as its
        // read group, so a view changes only when its source was re-read.
        if ((dirtyFlags & 0x70L) != 0) {

            com.pelratra.android.appbase.binding2.ViewBindings.setRecyclerViewDecorations(this.carousel, modelDecorationsGetValue);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            com.pelratra.android.appbase.binding2.ViewBindings.setOnScrollListener(this.carousel, modelScrollListener);
            this.seeAll.setOnClickListener(modelSeeAllOnClickListener);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // The third argument is passed as null.
            com.pelratra.android.appbase.ui.adapter.RecyclerViewBindings.bindAdapterItems(this.carousel, modelItemsGetValue, null);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.datesTime, modelDateTimeTextGetValue);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // Hidden with GONE while the value is null; otherwise the stored Integer is passed
            // unchanged to setVisibility.
            this.mboundView1.setVisibility(modelSectionVisibilityViewVISIBLEViewGONEBoolean1View8View0);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, modelCarouselTitleGetValue);
        }
    }
    /* flag mapping
        flag 0 (0x1L): sectionVisibility
        flag 1 (0x2L): dateTimeText
        flag 2 (0x4L): carouselTitle
        flag 3 (0x8L): items
        flag 4 (0x10L): decorations
        flag 5 (0x20L): model
        flag 6 (0x40L): invalidateAll
        flag 7 (0x80L): sectionVisibility value present
        flag 8 (0x100L): sectionVisibility value null
    flag mapping end*/
}
