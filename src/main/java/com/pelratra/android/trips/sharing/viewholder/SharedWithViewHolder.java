/*
 * Binds the row that tells whom a trip is shared with. Non-empty text is shown in the brand colour
 * after a fixed prefix, and an expandable row gets a triangle icon and a click that reaches the
 * listener; empty text shows a not-shared message instead. Divider visibility follows the model
 * except in the build flavor that FlavorChecker reports, where the divider always shows.
 */
package com.pelratra.android.trips.sharing.viewholder;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.FlavorChecker;
import com.pelratra.android.adapter.Bindable;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.trips.sharing.model.SharedWithInfo;

import org.koin.java.KoinJavaComponent;

public class SharedWithViewHolder extends RecyclerView.ViewHolder implements Bindable<SharedWithInfo> {


    private final TextView sharedWith;
    private final View divider;

    public SharedWithViewHolder(View itemView) {
        super(itemView);
        sharedWith = itemView.findViewById(R.id.sharedWith);
        divider = itemView.findViewById(R.id.divider);
    }

    private void setDividerVisibility(int visibility) {
        // The FlavorChecker is looked up from Koin on each call, and in the flavor it reports, the
        // divider is shown whatever visibility was requested.
        FlavorChecker flavorChecker = (FlavorChecker) KoinJavaComponent.get(FlavorChecker.class);
        if (flavorChecker.isMomondo()) {
            divider.setVisibility(View.VISIBLE);
        } else {
            divider.setVisibility(visibility);
        }
    }

    @Override
    public void bindTo(SharedWithInfo sharedWithInfo) {
        Context context = itemView.getContext();
        // Clears the icon and click handler left by an earlier bind, because only expandable rows
        // set them again.
        sharedWith.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        sharedWith.setOnClickListener(null);

        if (!TextUtils.isEmpty(sharedWithInfo.getSharedWithText())) {
            Resources resources = context.getResources();
            if (sharedWithInfo.isSharedWithExpandable()) {
                // The divider flag also picks the icon: the plain triangle when the divider shows
                // and the rotated one otherwise.
                Drawable expandIcon = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, sharedWithInfo.shouldShowDivider() ? R.drawable.ic_blue_triangle : R.drawable.ic_blue_triangle_rotated);
                if (expandIcon != null) {
                    // Wrapping lets DrawableCompat tint the drawable on older platform versions.
                    expandIcon = DrawableCompat.wrap(expandIcon);
                    sharedWith.setCompoundDrawablesWithIntrinsicBounds(null, null, expandIcon, null);
                }
                sharedWith.setOnClickListener(v -> sharedWithInfo.getListener().onSharedWithTextViewPressed());
            }

            sharedWith.setText(R.string.TRIPS_SHARED_WITH_USERS);
            sharedWith.append(" ");
            Spannable secondPart = new SpannableString(sharedWithInfo.getSharedWithText());
            // Colours only the appended names, from index 0 to the end of secondPart, so the
            // prefix keeps the default colour.
            secondPart.setSpan(new ForegroundColorSpan(resources.getColor(R.color.text_brand)), 0, secondPart.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            sharedWith.append(secondPart);

            setDividerVisibility(sharedWithInfo.shouldShowDivider() ? View.VISIBLE : View.GONE);
        } else {
            sharedWith.setText(R.string.TRIP_SHARE_NOT_SHARED_WITH_ANYONE);
            setDividerVisibility(View.GONE);
        }
    }
}
