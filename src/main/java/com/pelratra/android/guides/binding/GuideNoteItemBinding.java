/*
 * Binds a NoteRow to the guide note item layout. It sets the avatar image from a URL and
 * transformation, the avatar container's visibility, the creator initial and the note text. A tap
 * on the whole row passes the row's id to the row's open-note action. setModel registers the
 * NoteRow as an observed object, so its _all change notifications mark the row dirty. Dirty bit
 * 0x1 stands for the model and 0x2 for a full invalidation. executeBindings rereads all five model
 * properties when either bit is set, and attaches the row click listener only on 0x2.
 */
package com.pelratra.android.guides.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.guides.listeners.ClickForwarder;
import com.pelratra.android.guides.ui.details.place.NoteRow;

public class GuideNoteItemBinding extends com.pelratra.android.guides.binding.GuidesDetailSectionItemNoteBinding implements com.pelratra.android.guides.listeners.ClickForwarder.ClickCallback {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no id map, every view is located by its binding tag.
     */
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback3;

    // dirty flag
    private  long mDirtyFlags = -1L;

    public GuideNoteItemBinding(DataBindingComponent bindingComponent, View root) {
        // 5 slots, indices 0 to 4, with slot 0 the root ConstraintLayout.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private GuideNoteItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field: slot 0, which setModel registers for the NoteRow.
        super(bindingComponent, root, 1
            , (ImageView) bindings[3]
            , (FrameLayout) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            );
        this.guideNoteItemAvatar.setTag(null);
        this.guideNoteItemAvatarContainer.setTag(null);
        this.guideNoteItemCreatorInitial.setTag(null);
        this.guideNoteItemText.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new ClickForwarder(this, 1);
        // mCallback3 is already built with this binding as ClickCallback and source id 1 when the
        // first full pass is queued.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is also inside the 0x3 mask, so the first pass binds every model property as
            // well as the click listener.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        
        
        // model is the only variable accepted; other ids return false.
        if (com.pelratra.android.guides.GuideBindingIds.model == variableId) {
            setModel((com.pelratra.android.guides.ui.details.place.NoteRow) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId)  {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.pelratra.android.guides.ui.details.place.NoteRow) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.pelratra.android.guides.ui.details.place.NoteRow Model, int fieldId) {
        // Only _all marks the model dirty. A notification for a single property returns false and
        // leaves the row as it is.
        if (fieldId == com.pelratra.android.guides.GuideBindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }



    @Override
    public void setModel(NoteRow Model) {
        // Moves observer slot 0 from any previous NoteRow to this one; null removes the
        // registration.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // 0x1 falls inside the 0x3 mask, so every model property is reread on the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.pelratra.android.guides.GuideBindingIds.model);
        super.requestRebind();
    }



    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // model != null
        boolean modelJavaLangObjectNull = false;
        // model
        com.pelratra.android.guides.ui.details.place.NoteRow Model = mModel;



        // A tap needs both a model and its open-note action; if either is null, it is ignored. The
        // id is read at tap time, so it belongs to the model held then.
        modelJavaLangObjectNull = (Model) != (null);
        if (modelJavaLangObjectNull) {


            kotlin.jvm.functions.Function1<String, kotlin.Unit> openNoteAction = Model.getOpenNoteAction();
            boolean openNoteActionJavaLangObjectNull = false;


            openNoteActionJavaLangObjectNull = (openNoteAction) != (null);
            if (openNoteActionJavaLangObjectNull) {


                openNoteAction.invoke(Model.getId());
            }
        }
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelContent = null;
        // With a null model, every string stays null and this stays 0, which is View.VISIBLE. So
        // the avatar container is made visible while the texts are cleared.
        int modelShouldPresentAvatar = 0;
        java.lang.String modelFirstLetter = null;
        java.lang.String modelAvatarUrl = null;
        com.pelratra.android.core.util.ProfilePictureTransformation modelAvatarTransformation = null;
        com.pelratra.android.guides.ui.details.place.NoteRow Model = mModel;

        if ((dirtyFlags & 0x3L) != 0) {



                if (Model != null) {
                    // read model.content
                    modelContent = Model.getContent();
                    // read model.avatarUrl
                    modelAvatarUrl = Model.getAvatarUrl();
                    // read model.avatarTransformation
                    modelAvatarTransformation = Model.getAvatarTransformation();
                    // read model.shouldPresentAvatar
                    modelShouldPresentAvatar = Model.getShouldPresentAvatar();
                    // read model.firstLetter
                    modelFirstLetter = Model.getFirstLetter();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // Only the URL and the transformation are passed; every other setImageUrl argument is
            // null.
            com.pelratra.android.appbase.binding2.ImageViewBindings.setImageUrl(this.guideNoteItemAvatar, modelAvatarUrl, null, null, null, null, modelAvatarTransformation, null, null, null, null);
            // The int from getShouldPresentAvatar goes straight to setVisibility, so it must be
            // View.VISIBLE, View.INVISIBLE or View.GONE.
            this.guideNoteItemAvatarContainer.setVisibility(modelShouldPresentAvatar);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.guideNoteItemCreatorInitial, modelFirstLetter);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.guideNoteItemText, modelContent);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // Attached only on a full invalidation. The forwarder reads mModel when tapped, so
            // swapping models needs no reattachment.
            this.mboundView0.setOnClickListener(mCallback3);
        }
    }
    /* flag mapping
        flag 0 (0x1L): model
    flag mapping end*/
}
