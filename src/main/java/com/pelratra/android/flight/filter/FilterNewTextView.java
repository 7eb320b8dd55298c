/*
 * Builds one row made of a checkbox followed by a bold label in a weighted inner layout, on a
 * white background. The row and its checkbox ignore clicks, focus and long clicks, so the check
 * mark changes only through selectState.
 */
package com.pelratra.android.flight.filter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.android.R;

public class FilterNewTextView extends LinearLayout {
  private CheckBox checkbox;
  private TextView mText;

  public FilterNewTextView(Context context, String text, boolean selected) {
    super(context);

    this.setOrientation(LinearLayout.HORIZONTAL);
    fillFields(context, text, selected);
  }

  public void fillFields(Context context, String text, boolean selected) {
    // Clears earlier children, so calling this again rebuilds the row instead of appending a
    // second checkbox and label.
    this.removeAllViews();

    LinearLayout.LayoutParams lpText = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

    // Weight 1 lets the inner layout take the width left after the checkbox.
    LinearLayout.LayoutParams lpInnerLayout = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT, 1);

    LinearLayout innerLayout = new LinearLayout(context);
    innerLayout.setOrientation(HORIZONTAL);

    checkbox = new CheckBox(context);

    checkbox.setChecked(selected);
    checkbox.setClickable(false);
    checkbox.setFocusable(false);
    checkbox.setLongClickable(false);

    this.addView(checkbox, lpText);

    mText = new TextView(context);
    normalizeText(context, text);

    mText.setText(text);
    mText.setPadding(8, 0, 0, 0);

    innerLayout.addView(mText, lpText);
    this.addView(innerLayout, lpInnerLayout);
    this.setClickable(false);
    this.setFocusable(false);
    this.setLongClickable(false);

    setBackgroundColor(Color.WHITE);
  }

  public void selectState() {
    // Toggles the mark, e.g. checked becomes unchecked.
    checkbox.setChecked(!checkbox.isChecked());

  }

  /**
   * The text argument is not read here; it only applies the bold style and left gravity, and
   * centres the row's children vertically.
   */
  private void normalizeText(Context context, String text) {
    mText.setTextAppearance(context, R.style.Font14Bold);
    mText.setGravity(Gravity.LEFT);
    this.setGravity(Gravity.CENTER_VERTICAL);
  }
}
