/*
 * Fills one row per item, reusing a recycled row or inflating the layout. For a ResolveInfo item
 * it writes the label and icon into the first text view and the first image view found by a
 * depth-first search of the row. Items of any other type leave the row as it was.
 */
package com.pelratra.android.fastertrips;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Lists the apps that can receive a share (ResolveInfo items), each row showing the app's label and
 * icon. The row layout is inflated as given; the label goes into its first TextView and the icon
 * into its first ImageView.
 */
public class ShareIntentListAdapter extends ArrayAdapter<Object> {

    private final PackageManager packageManager;
    private final LayoutInflater inflater;
    private final int layoutId;

    public ShareIntentListAdapter(Activity context, int layoutId, Object[] items) {
        super(context, layoutId, items);
        this.packageManager = context.getPackageManager();
        this.inflater = LayoutInflater.from(context);
        this.layoutId = layoutId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row keeps whatever it showed before; only ResolveInfo items overwrite it.
        View row = convertView != null ? convertView : inflater.inflate(layoutId, parent, false);
        Object item = getItem(position);
        if (item instanceof ResolveInfo) {
            ResolveInfo info = (ResolveInfo) item;
            TextView label = findFirst(row, TextView.class);
            if (label != null) {
                label.setText(info.loadLabel(packageManager));
            }
            ImageView icon = findFirst(row, ImageView.class);
            if (icon != null) {
                icon.setImageDrawable(info.loadIcon(packageManager));
            }
        }
        return row;
    }

    /**
     * Checks the view itself first, then each child in order, depth first, and returns the first
     * match or null. For a LinearLayout holding an ImageView and then a TextView, the icon and
     * label go to those two. Any TextView subclass, such as a Button or CheckBox, also counts as a
     * TextView.
     */
    private static <T extends View> T findFirst(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = findFirst(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
