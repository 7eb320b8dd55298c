/*
 * Binds a trip row layout to a TripModel: title, subtitle text and its visibility, a divider, a
 * thumbnail image and a row click. setModel stores the model, sets bit 0x1 and requests a rebind.
 * executeBindings then copies and clears mDirtyFlags and, when either the model bit or the
 * full-invalidation bit is set, reads every model property and pushes them all to the views. The
 * model is not observed: the local field count is 0 and onFieldChange always returns false.
 * Changes inside a TripModel therefore appear only after setModel is called again or the binding
 * is invalidated. Row clicks reach _internalCallbackOnClick through a ViewClickListener, which
 * calls the model.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.callbacks.ViewClickListener;
import com.pelratra.android.trips.savetotrips.SaveToTripsViewModel.TripModel;

@SuppressWarnings({
        "Annotator",
        "ConstantConditions"
})
public class TripItemBinding extends SaveToTripsSelectTripItemBinding implements ViewClickListener.ViewClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The guideline has no binding expression, so it is found by id and placed at index 5.
        sViewsWithIds.put(R.id.thumbnailGuideline, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // The thumbnail ImageView has no public field; it is reached only through index 2 and filled
    // in executeBindings.
    @NonNull
    private final android.widget.ImageView mboundView2;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback255;

    // runtime fields
    // flag 0x1: model, 0x2: null
    private long mDirtyFlags = -1L;

    public TripItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 view slots cover indices 0 to 5, matching the casts in the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    @Override
    public void setModel(@Nullable TripModel Model) {
        // No change listener is registered for the model, so only this call and invalidateAll
        // refresh the views.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 38 is the same id that setVariable accepts.
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (38 == variableId) {
            setModel((TripModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    private TripItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // 0 local fields means nothing in this binding is observed. From the array, index 4 is
        // dates, 1 the divider, 5 the guideline and 3 the title.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[4]
                , (android.view.View) bindings[1]
                , (androidx.constraintlayout.widget.Guideline) bindings[5]
                , (android.widget.TextView) bindings[3]
                );
        this.dates.setTag(null);
        this.divider.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mCallback255 = new ViewClickListener(this, 1);
        // Sets 0x2, so the first pass both reads the model and attaches the row listener.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 lies inside the 0x3 mask, so a full invalidation also re-reads every model
                // value.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false because no fields are registered, so no change notification
        // schedules a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelThumbnailUrl = null;
        com.squareup.picasso.Transformation modelTransformation = null;
        TripModel model = mModel;
        boolean modelDividerHidden = false;
        java.lang.String modelSubTitle = null;
        java.lang.String modelTitle = null;
        boolean modelSubtitleAvailable = false;
        int modelThumbnailPlaceHolder = 0;

        // All seven properties are read together, so any setModel refreshes every view. With a
        // null model the defaults remain: null texts, false booleans and a 0 placeholder.
        if ((dirtyFlags & 0x3L) != 0) {



                if (model != null) {
                    // read Model.thumbnailUrl
                    modelThumbnailUrl = model.getThumbnailUrl();
                    // read Model.thumbnailPlaceHolder
                    modelThumbnailPlaceHolder = model.getThumbnailPlaceHolder();
                    // read Model.subtitleAvailable
                    modelSubtitleAvailable = model.isSubtitleAvailable();
                    // read Model.title
                    modelTitle = model.getTitle();
                    // read Model.subTitle
                    modelSubTitle = model.getSubTitle();
                    // read Model.transformation
                    modelTransformation = model.getTransformation();
                    // read Model.dividerHidden
                    modelDividerHidden = model.isDividerHidden();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dates, modelSubTitle);
            // The dates text and its visibility come from separate properties, subTitle and
            // subtitleAvailable, so each is set independently.
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.dates, modelSubtitleAvailable);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisibilityWithInvisibility(this.divider, modelDividerHidden);
            // The same placeholder id is passed in two argument positions, and the model's Picasso
            // Transformation is passed along with the URL.
            com.pelratra.android.appbase.binding2.ImageViewBindings.setImageUrl(this.mboundView2, modelThumbnailUrl, null, modelThumbnailPlaceHolder, null, modelThumbnailPlaceHolder, modelTransformation, null, null, null, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, modelTitle);
        }
        // Only invalidateAll sets 0x2, so the row listener is attached on a full invalidation and
        // not on each setModel.
        if ((dirtyFlags & 0x2L) != 0) {

            this.mboundView0.setOnClickListener(mCallback255);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // model
        TripModel model = mModel;
        // model != null
        boolean modelJavaLangObjectNull = false;



        // model != null
        modelJavaLangObjectNull = (model) != (null);
        // model != null
        if (modelJavaLangObjectNull) {


            // sourceId is not checked because mCallback255 is the only listener; a null model
            // makes the click a no-op.
            model.onItemClicked();
        }
    }
}
