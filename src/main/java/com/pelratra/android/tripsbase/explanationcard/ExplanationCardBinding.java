/*
 * Holds the views of the explanation card layout and the ExplanationCard shown in it, and offers
 * static ways to create an instance. The inflate overloads build a new view tree from the layout
 * resource, while bind wraps a view that already exists. The shorter overloads pass
 * DataBindingUtil's default binding component on to the longer ones. Subclasses supply setCard,
 * which stores the card in mCard so that getCard can return it.
 */
package com.pelratra.android.tripsbase.explanationcard;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.trips.models.summaries.ExplanationCard;
import com.pelratra.android.tripsbase.ResourceIds;

public abstract class ExplanationCardBinding extends ViewDataBinding {

  public final TextView cardExplanationText;

  public final ImageView cardImage;

  public final TextView cardTitle;

  public final Guideline horizonGuideline;

  public final View horizonLayout;

  /**
   * Written only by the subclass's setCard, so it stays null until a card is set.
   */
  protected ExplanationCard mCard;


  protected ExplanationCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cardExplanationText, ImageView cardImage, TextView cardTitle,
      Guideline horizonGuideline, View horizonLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardExplanationText = cardExplanationText;
    this.cardImage = cardImage;
    this.cardTitle = cardTitle;
    this.horizonGuideline = horizonGuideline;
    this.horizonLayout = horizonLayout;
  }

  public abstract void setCard(ExplanationCard card);

  public ExplanationCard getCard() {
    return mCard;
  }

  public static ExplanationCardBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The delegate passes no parent and false for attaching, so the inflated view is left detached
   * from any parent.
   */
  public static ExplanationCardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }


  @Deprecated
  public static ExplanationCardBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<ExplanationCardBinding>inflateInternal(inflater, ResourceIds.layout.trips_adapter_explanation_card_layout, root, attachToRoot, component);
  }

  @Deprecated
  public static ExplanationCardBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<ExplanationCardBinding>inflateInternal(inflater, ResourceIds.layout.trips_adapter_explanation_card_layout, null, false, component);
  }

  public static ExplanationCardBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ExplanationCardBinding bind(View view, Object component) {
    // The cast relies on the view coming from the explanation card layout, whose id is passed to
    // bind.
    return (ExplanationCardBinding)bind(component, view, ResourceIds.layout.trips_adapter_explanation_card_layout);
  }
}
