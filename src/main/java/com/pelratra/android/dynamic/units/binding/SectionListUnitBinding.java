/*
 * Declares the view references and factory methods for the unit_section_list layout binding. Its
 * concrete subclass supplies setViewModel for a SectionListUnit. Callers get an instance from
 * inflate, which builds the views from that layout, or from bind, which wraps views already
 * inflated from it. The public fields then give direct access to the header, the section and list
 * texts, the list's RecyclerView and its image card.
 */
package com.pelratra.android.dynamic.units.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.dynamic.units.R;
import com.pelratra.android.f1.units.SectionListUnit;

public abstract class SectionListUnitBinding extends ViewDataBinding {
  protected SectionListUnitBinding(Object bindingComponent, View root, int localFieldCount,
      LinearLayout header, TextView label, ConstraintLayout list, RecyclerView listContent,
      TextView listDescription, Barrier listHeaderBarrier, CardView listImage, TextView listSubtitle,
      TextView listTitle, TextView sectionSubtitle, TextView sectionTitle) {
    // localFieldCount goes to ViewDataBinding unchanged, and the view references are stored in the
    // order the caller passes them.
    super(bindingComponent, root, localFieldCount);
    this.header = header;
    this.label = label;
    this.list = list;
    this.listContent = listContent;
    this.listDescription = listDescription;
    this.listHeaderBarrier = listHeaderBarrier;
    this.listImage = listImage;
    this.listSubtitle = listSubtitle;
    this.listTitle = listTitle;
    this.sectionSubtitle = sectionSubtitle;
    this.sectionTitle = sectionTitle;
  }

  public final LinearLayout header;

  public final TextView label;

  public final ConstraintLayout list;

  public final RecyclerView listContent;

  public final TextView listDescription;

  /**
   * This is a ConstraintLayout Barrier, a helper that other views align against and that draws
   * nothing itself.
   */
  public final Barrier listHeaderBarrier;

  public final CardView listImage;

  public final TextView listSubtitle;

  public final TextView listTitle;

  public final TextView sectionSubtitle;

  public final TextView sectionTitle;

  public abstract void setViewModel(SectionListUnit viewModel);

  public SectionListUnit getViewModel() {
    return mViewModel;
  }

  /**
   * The subclass setViewModel sets this field. It is null until then, and that null is what
   * getViewModel returns.
   */
  protected SectionListUnit mViewModel;

  @Deprecated
  public static SectionListUnitBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // This inflates unit_section_list using root for layout params. With attachToRoot false, the
    // caller must add the returned view to a parent itself.
    return ViewDataBinding.<SectionListUnitBinding>inflateInternal(inflater, R.layout.unit_section_list, root, attachToRoot, component);
  }

  public static SectionListUnitBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SectionListUnitBinding inflate(LayoutInflater inflater, Object component) {
    // The null parent and false mean the returned root is detached, and the layout's root layout_
    // attributes are not applied until it is added to a parent.
    return ViewDataBinding.<SectionListUnitBinding>inflateInternal(inflater, R.layout.unit_section_list, null, false, component);
  }

  public static SectionListUnitBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SectionListUnitBinding bind(View view, Object component) {
    // This wraps a view already inflated from unit_section_list, and the cast assumes the binding
    // for that layout id is of this type.
    return (SectionListUnitBinding)bind(component, view, R.layout.unit_section_list);
  }

  public static SectionListUnitBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
}
