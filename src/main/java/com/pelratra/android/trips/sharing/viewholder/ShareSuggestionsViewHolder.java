/*
 * Builds one tappable view per suggested recipient inside a container and asks for confirmation
 * before sharing. bindTo clears the container, then inflates and adds a view for each list entry
 * in order. Tapping one opens a dialog whose title sets the recipient's name in a medium typeface,
 * and confirming removes that view and reports the recipient to the listener.
 */
package com.pelratra.android.trips.sharing.viewholder;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.R;
import com.pelratra.android.adapter.Bindable;
import com.pelratra.android.common.uicomponents.BaseAlertDialog;
import com.pelratra.android.core.util.ProfilePictureTransformation;
import com.pelratra.android.core.util.TextViewUtils;
import com.pelratra.android.trips.models.share.TripSharingRecipient;
import com.pelratra.android.trips.sharing.model.ShareSuggestionList;
import com.squareup.picasso.Picasso;

import java.util.Locale;

public class ShareSuggestionsViewHolder extends RecyclerView.ViewHolder implements Bindable<ShareSuggestionList> {

    private final ViewGroup container;
    /**
     * Loaded once per holder and reused for every dialog title.
     */
    private final Typeface mediumTypeface;

    public ShareSuggestionsViewHolder(View itemView) {
        super(itemView);
        container = itemView.findViewById(R.id.container);
        mediumTypeface = ResourcesCompat.getFont(itemView.getContext(), com.pelratra.android.checkfelix.R.font.font_family_medium);
    }

    private View inflateAndAddShareSuggestion(LayoutInflater layoutInflater, TripSharingRecipient recipient) {
        // attachToRoot is false so that inflate returns the suggestion view itself rather than the
        // container; the view still takes its layout params from the container and is added
        // explicitly at the end.
        View view = layoutInflater.inflate(com.pelratra.android.checkfelix.R.layout.trip_share_suggestion_view, container, false);

        TextView initial = view.findViewById(com.pelratra.android.checkfelix.R.id.initial);
        TextView name = view.findViewById(com.pelratra.android.checkfelix.R.id.name);
        ImageView image = view.findViewById(com.facebook.stetho.R.id.image);

        // The first character of the display name, upper-cased in the default locale, so 'lee'
        // shows 'L'. The display name must be non-empty, or substring throws.
        initial.setText(recipient.getDisplayName().substring(0, 1).toUpperCase(Locale.getDefault()));
        name.setText(recipient.getDisplayName());

        // The picture is requested only for a non-empty URL, and because each view is freshly
        // inflated, a skipped load keeps the layout's own image.
        if (!TextUtils.isEmpty(recipient.getProfileUrl())) {
            Picasso.get().load(recipient.getProfileUrl())
                    .transform(new ProfilePictureTransformation())
                    .into(image);
        }

        container.addView(view);
        return view;
    }

    @Override
    public void bindTo(final ShareSuggestionList suggestionList) {
        final Context context = itemView.getContext();

        // Without this, rebinding would append a second set of suggestion views.
        container.removeAllViews();

        final LayoutInflater inflater = LayoutInflater.from(context);

        for (final TripSharingRecipient sharingRecipient : suggestionList.getSharingRecipients()) {
            final View suggestionView = inflateAndAddShareSuggestion(inflater, sharingRecipient);
            suggestionView.setOnClickListener(v -> {
                SpannableString title = TextViewUtils.setSubstringTypeface(context.getString(com.pelratra.android.checkfelix.R.string.TRIP_SHARE_CONFIRMATION_DIALOG_TITLE, sharingRecipient.getDisplayName()),
                        sharingRecipient.getDisplayName(), mediumTypeface);
                new BaseAlertDialog.TitleFormattingDialogBuilder(context)
                        .setMessage(title)
                        .setNegativeButton(com.pelratra.android.checkfelix.R.string.CANCEL, null)
                        .setPositiveButton(com.pelratra.android.checkfelix.R.string.TRIP_SHARE_CONFIRMATION_DIALOG_SHARE_BUTTON, (dialog, which) -> {
                            // Only the view is removed and the list is untouched, so a later bind
                            // shows this recipient again unless the list has changed.
                            container.removeView(suggestionView);
                            suggestionList.getListener().onShareSuggestionPressed(sharingRecipient);
                        }).show();
            });
        }
    }
}
