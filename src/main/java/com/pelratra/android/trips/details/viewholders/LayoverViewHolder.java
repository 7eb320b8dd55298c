/*
 * Renders a layover row: the layover duration, an optional struck-through original duration, and
 * an optional airline warning with call and website actions. bindTo reads the flavor first.
 * Momondo puts the formatted duration in a separate layover view, while the other flavors embed it
 * in the label with its own typeface and strike through the original duration when it changed.
 * bindWarningMessage then shows or hides the whole warning block, setting every one of those views
 * on each bind of the recycled holder.
 */
package com.pelratra.android.trips.details.viewholders;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.FlavorChecker;
import com.pelratra.android.adapter.Bindable;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.location.DialerUtil;
import com.pelratra.android.core.util.TextViewUtils;
import com.pelratra.android.directory.model.DirectoryAirline;
import com.pelratra.android.trips.WebViewActivity;
import com.pelratra.android.trips.details.timeline.items.LayoverItem;
import com.pelratra.android.trips.util.TripsDurationFormatter;

import org.koin.java.KoinJavaComponent;

public class LayoverViewHolder extends RecyclerView.ViewHolder implements Bindable<LayoverItem> {

    private final TextView layover;
    private final TextView label;
    private final TextView strikethroughDuration;
    private final TextView warningMessage;
    private final TextView call;
    private final TextView openLink;
    private final View divider;
    private final Typeface regularTypeface;

    public LayoverViewHolder(View itemView) {
        super(itemView);
        label = (TextView) itemView.findViewById(R.id.label);
        layover = (TextView) itemView.findViewById(R.id.layover);
        strikethroughDuration = (TextView) itemView.findViewById(R.id.strikethroughDuration);
        warningMessage = (TextView) itemView.findViewById(R.id.warning);
        divider = itemView.findViewById(R.id.divider);
        call = (TextView) itemView.findViewById(R.id.call);
        openLink = (TextView) itemView.findViewById(R.id.openLink);

        // The main font is loaded once per holder and reused for the duration part of the label on
        // every bind.
        regularTypeface = ResourcesCompat.getFont(itemView.getContext(), R.font.main_font);
    }

    public Context getContext() {
        return itemView.getContext();
    }

    @Override
    public void bindTo(LayoverItem item) {
        final boolean isMomondo = ((FlavorChecker) KoinJavaComponent.get(FlavorChecker.class)).isMomondo();
        // Only a positive updated duration is shown with its value. An updated duration of 0, or a
        // negative one, takes the else branch and shows the plain layover label.
        if (item.getUpdatedLayoverDuration() > 0) {
            String duration = TripsDurationFormatter.tripsLayoverDuration(getContext(), item.getUpdatedLayoverDuration());
            String layoverText = getContext().getString(R.string.TRIPS_TRANSIT_DETAILS_LAYOVER_WITH_DURATION, duration);
            // On this path the Momondo flavor leaves the label untouched and changes only the
            // separate layover view.
            if (isMomondo) {
                this.layover.setText(duration);
            } else {
                // setSubstringTypeface receives the whole label text and the duration substring
                // inside it, so only the duration part is set in the regular typeface.
                this.label.setText(TextViewUtils.setSubstringTypeface(layoverText, duration, regularTypeface));
            }
        } else {
            this.label.setText(R.string.TRIPS_TRANSIT_DETAILS_LAYOVER);
            if (isMomondo) {
                // Cleared so that a recycled Momondo row does not keep the duration from its
                // previous item.
                this.layover.setText(null);
            }
        }
        if (!isMomondo) {
            // Any difference between the original and updated durations shows the original struck
            // through, including an updated value of 0. For example, 120 against 95 shows the
            // formatted 120 crossed out beside the label carrying the formatted 95.
            if (item.getLayoverDuration() != item.getUpdatedLayoverDuration()) {
                String strikethrough = TripsDurationFormatter.tripsLayoverDuration(getContext(), item.getLayoverDuration());
                this.strikethroughDuration.setText(strikethrough);
                // The strikethrough flag is OR-ed into the existing paint flags, so other flags on
                // the view are kept; when the durations match, the view is only hidden and the
                // flag stays set.
                this.strikethroughDuration.setPaintFlags(this.strikethroughDuration.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                this.strikethroughDuration.setVisibility(View.VISIBLE);
            } else {
                this.strikethroughDuration.setVisibility(View.GONE);
            }

        }
        bindWarningMessage(item);
    }

    private void bindWarningMessage(LayoverItem item) {
        // Any missing part, whether a null item, no airline or an empty message, hides the
        // warning, both buttons and the divider together, so no actions from an earlier bind
        // remain visible.
        if (item == null || item.getAirline() == null || TextUtils.isEmpty(item.getMessage())) {
            warningMessage.setVisibility(View.GONE);
            call.setVisibility(View.GONE);
            openLink.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
            return;
        }

        DirectoryAirline airline = item.getAirline();
        warningMessage.setText(item.getMessage());
        warningMessage.setVisibility(View.VISIBLE);
        // The warning and divider are shown as a pair, while each button below depends separately
        // on whether the airline has a phone number or a website.
        divider.setVisibility(View.VISIBLE);

        if (!TextUtils.isEmpty(airline.getPhone())) {
            call.setOnClickListener(view -> DialerUtil.startDialer(getContext(), airline.getPhone()));
            call.setVisibility(View.VISIBLE);
        } else {
            call.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(airline.getWebsite())) {
            openLink.setOnClickListener(view -> WebViewActivity.openURL(getContext(), airline.getWebsite(), airline.getLocalizedName()));
            openLink.setVisibility(View.VISIBLE);
        } else {
            openLink.setVisibility(View.GONE);
        }
    }
}
