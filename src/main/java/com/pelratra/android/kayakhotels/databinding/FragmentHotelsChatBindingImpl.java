/*
 * Wires a ChatScreenHost into the chat fragment. On a model change or full rebind, executeBindings
 * reads the host's items adapter, item decorations, input view model and media-selection model. It
 * sets the first two on the chat RecyclerView and hands the other two to the included input and
 * media bindings. The pass always ends by running those child bindings. In mDirtyFlags, bits 0 and
 * 1 record whole-object changes reported by the two children, bit 2 the model and bit 3 a full
 * rebind; only bits 2 and 3 make the host be read again. Children are registered as contained
 * bindings, and invalidation, pending checks and the lifecycle owner all cascade to them.
 */
package com.pelratra.android.kayakhotels.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.appbase.binding2.ViewBindings;
import com.pelratra.android.kayakhotels.BindingIds;
import com.pelratra.android.kayakhotels.HotelsResources;
import com.pelratra.android.kayakhotels.chat.ChatScreenHost;
import com.pelratra.android.kayakhotels.chat.input.ChatInput;
import com.pelratra.android.kayakhotels.chat.media.MediaActions;

import java.util.List;

public class FragmentHotelsChatBindingImpl extends FragmentHotelsChatBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(6);
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // bit 0: inputArea changed, bit 1: chatMediaLayout changed, bit 2: model changed, bit 3: full rebind requested
    private long mDirtyFlags;
    @NonNull
    private final ConstraintLayout mboundView0;

    public FragmentHotelsChatBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots: 0 root, 1 RecyclerView, 2 media include, 3 input include, 4 divider, 5 viewer
        // container.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentHotelsChatBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields are declared, for the nested bindings reported through onFieldChange
        // ids 0 and 1. Slot 4 goes to divider and slot 3 to inputArea despite the parameter order.
        super(bindingComponent, root, 2, (RecyclerView) bindings[1], (UploadMediaLayoutBinding) bindings[2], (View) bindings[4], (ChatInputBinding) bindings[3], (FrameLayout) bindings[5]);
        this.mDirtyFlags = -1;
        this.chatContent.setTag(null);
        // Registering the children as contained bindings ties their rebinds to this parent.
        setContainedBinding(this.chatMediaLayout);
        setContainedBinding(this.inputArea);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Value 8 is the full-rebind bit, which the mask 12 in executeBindings picks up.
            this.mDirtyFlags = 8;
        }
        // Children are invalidated too, so a full rebind also refreshes their own views when they
        // run at the end of executeBindings.
        this.chatMediaLayout.invalidateAll();
        this.inputArea.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Own flags are checked first; the result is true if this binding or either child has
            // work pending.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.chatMediaLayout.hasPendingBindings()) {
            return true;
        }
        if (this.inputArea.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Children get the same owner so any lifecycle-aware data they observe follows the
        // fragment's lifecycle.
        this.chatMediaLayout.setLifecycleOwner(lifecycleOwner);
        this.inputArea.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the model id is accepted; other ids return false.
        if (BindingIds.model != variableId) {
            variableSet = false;
        } else {
            setModel((ChatScreenHost) variable);
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable ChatScreenHost Model) {
        this.mModel = Model;
        synchronized (this) {
            // Bit 2 marks a model change; OR-ing keeps any other pending bits.
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(BindingIds.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Id 0 is the input area and id 1 the media layout; any other id reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeInputArea((ChatInputBinding) object, fieldId);
            case 1:
                return onChangeChatMediaLayout((UploadMediaLayoutBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeInputArea(ChatInputBinding InputArea, int fieldId) {
        // Only a whole-object change counts; a specific field id returns false and leaves the
        // flags untouched.
        if (fieldId != BindingIds._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeChatMediaLayout(UploadMediaLayoutBinding ChatMediaLayout, int fieldId) {
        if (fieldId != BindingIds._all) {
            return false;
        }
        synchronized (this) {
            // Bit 1 marks the media layout; it does not make the host be read again, since the
            // pass mask ignores it.
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        List<RecyclerView.ItemDecoration> itemDecorations;
        synchronized (this) {
            // Snapshot and clear under the lock so changes arriving mid-pass are kept for the next
            // one.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ChatScreenHost model = this.mModel;
        ChatInput inputViewModel = null;
        // Mask 12 keeps bits 2 and 3. dirtyFlags 4 gives j 4, so the host is read. dirtyFlags 1
        // (input changed) gives j 0, so the host is skipped but the children still run.
        long j = dirtyFlags & 12;
        MediaActions mediaActions = null;
        RecyclerView.Adapter adapter = null;
        if (j != 0) {
            // With a null host all four values stay null, which clears the adapter and decorations
            // and sets null child models.
            if (model != null) {
                inputViewModel = model.getInputViewModel();
                MediaActions mediaSelectionViewModel = model.getMediaSelectionViewModel();
                adapter = model.getItemsAdapter();
                itemDecorations = model.getItemDecorations();
                mediaActions = mediaSelectionViewModel;
            } else {
                itemDecorations = null;
            }
        } else {
            itemDecorations = null;
        }
        if (j != 0) {
            // The adapter is set before the decorations; both come from the same host snapshot.
            this.chatContent.setAdapter(adapter);
            ViewBindings.setRecyclerViewDecorations(this.chatContent, itemDecorations);
            // Child models are set before the children run below, so those values are applied in
            // this same pass.
            this.chatMediaLayout.setModel(mediaActions);
            this.inputArea.setModel(inputViewModel);
        }
        // Children run on every pass, regardless of which of this binding's bits were dirty.
        ViewDataBinding.executeBindingsOn(this.chatMediaLayout);
        ViewDataBinding.executeBindingsOn(this.inputArea);
    }

    static {
        // Root slot 0 includes two layouts, matched by their tags to slots 2 and 3 and to their
        // layout ids.
        sIncludes.setIncludes(0, new String[]{"view_kayak_hotels_upload_media_layout", "view_kayak_hotels_chat_input"}, new int[]{2, 3}, new int[]{HotelsResources.Layout2.view_kayak_hotels_upload_media_layout, HotelsResources.Layout2.view_kayak_hotels_chat_input});
        sViewsWithIds = new SparseIntArray();
        // Divider and viewer container are found by view id and placed in slots 4 and 5.
        sViewsWithIds.put(HotelsResources.ViewIds.divider, 4);
        sViewsWithIds.put(HotelsResources.ViewIds.viewerContainer, 5);
    }
}
