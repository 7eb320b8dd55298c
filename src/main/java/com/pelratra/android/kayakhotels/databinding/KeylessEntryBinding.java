/*
 * Holds the views of the keyless entry layout as public fields, together with the bound
 * KeylessEntryViewModel. It also offers the static inflate and bind entry points that produce the
 * concrete binding. Every inflate and bind call ends in the data binding library, which creates
 * the subclass for the layout and hands this constructor the views it found. Callers then pass a
 * model to setModel.
 */
package com.pelratra.android.kayakhotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.pelratra.android.kayakhotels.R;
import com.pelratra.android.kayakhotels.manageyourstay.viewmodel.KeylessEntryViewModel;

/**
 * Base binding for keyless_entry, the keyless door-entry screen: the door animation, the title
 * section and the chat, phone and try-again actions. The subclass binds a KeylessEntryViewModel.
 */
public abstract class KeylessEntryBinding extends ViewDataBinding {
  @NonNull
  public final ImageView animation;

  @NonNull
  public final LinearLayout chatTap;

  @NonNull
  public final Guideline guidelineAnimation;

  @NonNull
  public final TextView help;

  @NonNull
  public final LinearLayout phoneTap;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final Barrier tapBarrier;

  @NonNull
  public final TextView title;

  @NonNull
  public final ScrollView titleSection;

  @NonNull
  public final Button tryAgainButton;

  /**
   * Read through getModel and written by the subclass's setModel. It may be null until a model is
   * set.
   */
  @Bindable
  protected KeylessEntryViewModel mModel;

  protected KeylessEntryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView animation,
      LinearLayout chatTap,
      Guideline guidelineAnimation,
      TextView help,
      LinearLayout phoneTap,
      TextView subtitle,
      Barrier tapBarrier,
      TextView title,
      ScrollView titleSection,
      Button tryAgainButton) {
    // The local field count is how many observable slots the subclass watches. The view fields are
    // assigned once here and never change afterwards.
    super(_bindingComponent, _root, _localFieldCount);
    this.animation = animation;
    this.chatTap = chatTap;
    this.guidelineAnimation = guidelineAnimation;
    this.help = help;
    this.phoneTap = phoneTap;
    this.subtitle = subtitle;
    this.tapBarrier = tapBarrier;
    this.title = title;
    this.titleSection = titleSection;
    this.tryAgainButton = tryAgainButton;
  }

  public abstract void setModel(@Nullable KeylessEntryViewModel model);

  @Nullable
  public KeylessEntryViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static KeylessEntryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the app-wide default binding component, so callers need not pass one to the deprecated
    // four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static KeylessEntryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // As with LayoutInflater, attachToRoot adds the inflated root to root. A non-null root also
    // supplies the layout parameters of the inflated root.
    return ViewDataBinding.<KeylessEntryBinding>inflateInternal(inflater, R.layout.keyless_entry, root, attachToRoot, component);
  }

  @NonNull
  public static KeylessEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static KeylessEntryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the root comes back unattached and without layout parameters from a
    // container.
    return ViewDataBinding.<KeylessEntryBinding>inflateInternal(inflater, R.layout.keyless_entry, null, false, component);
  }

  public static KeylessEntryBinding bind(@NonNull View view) {
    // For a view already inflated from keyless_entry by other means. It uses the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static KeylessEntryBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of keyless_entry, since the result is cast to this type.
    return (KeylessEntryBinding)bind(component, view, R.layout.keyless_entry);
  }
}
