/*
 * Concrete binding for a note row in the road-trip detail list. It maps seven views and observes a
 * NoteRow set through setModel or setVariable. During executeBindings it writes the note text,
 * creator initial, avatar image, avatar visibility, a bottom margin and the main line's
 * visibility. Change bits live in mDirtyFlags under the binding's lock; requestRebind schedules a
 * pass that reads and clears them. A tap on the root goes through a ClickForwarder built with this
 * binding as callback, and _internalCallbackOnClick hands the row's id to its openNoteAction when
 * both exist.
 */
package com.pelratra.android.guides.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.guides.GuideBindingIds;
import com.pelratra.android.guides.GuideResources;
import com.pelratra.android.guides.listeners.ClickForwarder;
import com.pelratra.android.guides.ui.details.place.NoteRow;

public class RoadTripDetailSectionNoteItemBindingImpl extends RoadTripDetailSectionNoteItemBinding implements ClickForwarder.ClickCallback {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    
    /**
     * Maps one view by resource id instead of by binding tag.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // topVerticalLine is looked up by id and stored in slot 6, which the constructor passes as
        // the last view argument.
        sViewsWithIds.put(GuideResources.GuideIds.topVerticalLine, 6);
    }
    
    // dirty bits: 0x1 model changed, 0x2 full rebind including listeners
    private long mDirtyFlags = -1L;
    
    /**
     * Root view from slot 0; the row's click listener is attached here.
     */
    private final ConstraintLayout mboundView0;
    
    /**
     * Created once in the constructor and attached only on a full rebind (bit 0x2).
     */
    private final View.OnClickListener mCallback41;
    
    
    public RoadTripDetailSectionNoteItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Fills 7 slots: six from tagged views and slot 6 from the id map above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    
    private RoadTripDetailSectionNoteItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 matches the single observed NoteRow at field 0. Slot 6, the
        // id-mapped view, is the one passed view whose tag is not cleared below.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[4]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[6]
            );
        this.guideNoteItemAvatar.setTag(null);
        this.guideNoteItemAvatarContainer.setTag(null);
        this.guideNoteItemCreatorInitial.setTag(null);
        this.guideNoteItemText.setTag(null);
        this.mainVerticalLine.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Marks root as belonging to this binding after the mapped views' tags are cleared.
        setRootTag(root);
        // listeners
        mCallback41 = new ClickForwarder(this, 1);
        // Runs after the forwarder exists, so the first pass, which sees 0x2, can attach it to the
        // root.
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2 rather than ORing it; that still passes the 0x3 mask, so the views
                // are refreshed as well as the listener.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the initial -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the model id is handled; other ids store nothing and return false.
        if (GuideBindingIds.model == variableId) {
            setModel((NoteRow) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    
    @Override
    public void setModel(NoteRow Model) {
        // Registers the row as local field 0 so its change notifications reach onFieldChange, then
        // stores it, marks 0x1, notifies and schedules a pass.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(GuideBindingIds.model);
        super.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Field 0 is the only registration, so other ids report no change.
                return onChangeModel((NoteRow) object, fieldId);
        }
        return false;
    }
    
    private boolean onChangeModel(NoteRow Model, int fieldId) {
        // Only a whole-object change (_all) marks the views dirty; a single-property notification
        // returns false and schedules nothing.
        if (fieldId == GuideBindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // model
        NoteRow model = mModel;
        // model != null
        boolean modelJavaLangObjectNull = false;
        // model.openNoteAction
        kotlin.jvm.functions.Function1<java.lang.String, kotlin.Unit> modelOpenNoteAction = null;
        // model.openNoteAction != null
        boolean modelOpenNoteActionJavaLangObjectNull = false;
        // model != null
        modelJavaLangObjectNull = (model) != (null);
        // Both the row and its action are read at click time, and a null in either means the click
        // does nothing. For example, a row whose getId() returns "n1" with an action set calls
        // that action with "n1".
        if (modelJavaLangObjectNull) {
            // model.getOpenNoteAction()
            modelOpenNoteAction = model.getOpenNoteAction();
            // model.openNoteAction != null
            modelOpenNoteActionJavaLangObjectNull = (modelOpenNoteAction) != (null);
            if (modelOpenNoteActionJavaLangObjectNull) {
                modelOpenNoteAction.invoke(model.getId());
            }
        }
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear under the lock, so a change arriving mid-pass sets new bits for another
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int modelRoadTripViewBottomMargin = 0;
        boolean modelRoadTripBottomVerticalLineVisible = false;
        java.lang.String modelAvatarUrl = null;
        int modelShouldPresentAvatarViewVISIBLEViewGONE = 0;
        com.pelratra.android.core.util.ProfilePictureTransformation modelAvatarTransformation = null;
        java.lang.String modelFirstLetter = null;
        // With no model: null content, initial and avatar url, margin 0, line visibility false,
        // and visibility 0, which equals View.VISIBLE, so the avatar container stays shown.
        NoteRow model = mModel;
        java.lang.String modelContent = null;

        // 0x3 admits both a model change (0x1) and a full rebind (0x2); only 0x2 reaches the
        // listener step at the end.
        if ((dirtyFlags & 0x3L) != 0) {



                if (model != null) {
                    // read model.content
                    modelContent = model.getContent();
                    // read model.roadTripBottomVerticalLineVisible
                    modelRoadTripBottomVerticalLineVisible = model.getRoadTripBottomVerticalLineVisible();
                    // read model.avatarUrl
                    modelAvatarUrl = model.getAvatarUrl();
                    // read model.roadTripViewBottomMargin
                    modelRoadTripViewBottomMargin = model.getRoadTripViewBottomMargin();
                    // read model.avatarTransformation
                    modelAvatarTransformation = model.getAvatarTransformation();
                    // read model.shouldPresentAvatar
                    modelShouldPresentAvatarViewVISIBLEViewGONE = model.getShouldPresentAvatar();
                    // read model.firstLetter
                    modelFirstLetter = model.getFirstLetter();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Only the url and the avatar transformation are supplied; other image options are
            // null.
            com.pelratra.android.appbase.binding2.ImageViewBindings.setImageUrl(this.guideNoteItemAvatar, modelAvatarUrl, null, null, null, null, modelAvatarTransformation, null, null, null, null);
            // The int from getShouldPresentAvatar goes straight to setVisibility, so it must be a
            // View visibility constant.
            this.guideNoteItemAvatarContainer.setVisibility(modelShouldPresentAvatarViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.guideNoteItemCreatorInitial, modelFirstLetter);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.guideNoteItemText, modelContent);
            // Only the margin value from getRoadTripViewBottomMargin is supplied; every other
            // margin argument is null.
            com.pelratra.android.appbase.binding2.ViewBindings.setMargins(this.guideNoteItemText, null, null, null, modelRoadTripViewBottomMargin, null, null);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.mainVerticalLine, modelRoadTripBottomVerticalLineVisible);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Set only on a full rebind, on the root, so a tap anywhere on the row reaches
            // _internalCallbackOnClick.
            this.mboundView0.setOnClickListener(mCallback41);
        }
    }
}
