/*
 * Bottom sheet that copies the selected server's trips email address to the clipboard, says it was
 * copied, and lists the email apps on the device. setupDialog does the copy, fills the texts and
 * builds the list from getEmailClients. That method queries the activities that handle a mailto:
 * SENDTO intent and drops any whose package name contains a blacklisted entry. Tapping a row
 * tracks the choice, tries to launch that app and then dismisses the sheet.
 */
package com.pelratra.android.trips.summaries.views;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.location.ClipboardUtil;
import com.pelratra.android.common.servers.ServerSelectionStore;
import com.pelratra.android.core.util.KayakLogger;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.trips.tracking.TripEventTracking;

import java.util.ArrayList;
import java.util.List;

import org.koin.java.KoinJavaComponent;

public class TripsEmailClientChooserBottomSheetFragment extends BottomSheetDialogFragment {

    private static final String TAG = "TripsEmailClientChooserBottomSheetFragment.TAG";
    /**
     * Entries are matched with contains, so each one also excludes any package whose name merely
     * includes it.
     */
    private static final String[] EMAIL_CLIENTS_BLACKLIST = {
            "com.android.fallback",
            "com.glympse.android",
            "com.paypal.android",
    };

    /**
     * @param context a context for calling the PackageManager.
     * @return the list of email clients available on the device, without blacklisted packages.
     */
    private List<ActivityInfo> getEmailClients(Context context) {
        PackageManager pm = context.getPackageManager();
        // A SENDTO intent with a bare mailto: URI resolves to the apps registered to compose
        // email, not to general share targets.
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:"));
        // queryIntentActivities returns one ResolveInfo per matching activity, so an app with
        // several mailto activities gets several rows. An empty result leaves the list with no
        // rows.
        List<ResolveInfo> resInfos = pm.queryIntentActivities(intent, 0);
        List<ActivityInfo> emailClients = new ArrayList<>();
        for (ResolveInfo resInfo : resInfos) {
            ActivityInfo info = resInfo.activityInfo;
            boolean blackListMatch = false;
            for (String blacklistedPackageName : EMAIL_CLIENTS_BLACKLIST) {
                if (info.packageName.contains(blacklistedPackageName)) {
                    blackListMatch = true;
                    break;
                }
            }
            if (!blackListMatch) {
                emailClients.add(info);
            }
        }
        return emailClients;
    }

    public static void show(FragmentManager fragmentManager) {
        TripsEmailClientChooserBottomSheetFragment fragment = new TripsEmailClientChooserBottomSheetFragment();
        fragment.show(fragmentManager, TAG);
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);

        View contentView = View.inflate(getContext(), R.layout.trips_email_client_chooser_bottom_sheet, null);
        dialog.setContentView(contentView);

        // The address is pushed to the clipboard as soon as the sheet is built, before the user
        // does anything, so the title can already say it was copied.
        String tripsEmail = KoinJavaComponent.<ServerSelectionStore>get(ServerSelectionStore.class).getSelectedServer().getTripsEmailAddress();
        ClipboardUtil.pushToClipboard(contentView.getContext(), tripsEmail);

        TextView title = contentView.findViewById(com.facebook.stetho.R.id.title);
        title.setText(getString(R.string.TRIPS_EMAILS_IS_COPIED_TO_CLIPBOARD_MESSAGE, tripsEmail));

        TextView subtitle = contentView.findViewById(R.id.subtitle);
        // The promo string is formatted with the address and then parsed as HTML, so markup in the
        // resource is rendered.
        subtitle.setText(StringUtils.fromHtml(getString(R.string.TRIPS_FORWARD_CONFIRMATION_EMAIL_PROMO_MESSAGE, tripsEmail)));

        RecyclerView emailClientsList = contentView.findViewById(R.id.emailClientsList);
        // The client list is built once each time setupDialog runs; apps installed while the sheet
        // is open do not appear.
        emailClientsList.setAdapter(new EmailClientsAdapter(getEmailClients(getContext())));

        contentView.findViewById(R.id.close)
                .setOnClickListener(view -> dismiss());
    }

    private class EmailClientsAdapter extends RecyclerView.Adapter<EmailClientViewHolder> {

        private final List<ActivityInfo> emailClients;

        private EmailClientsAdapter(List<ActivityInfo> activityInfos) {
            emailClients = activityInfos;
        }

        @Override
        public int getItemCount() {
            return emailClients.size();
        }

        @Override
        public void onBindViewHolder(EmailClientViewHolder holder, int position) {
            holder.bindTo(emailClients.get(position));
        }

        @NonNull
        @Override
        public EmailClientViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.trips_email_client_list_item, parent, false);
            return new EmailClientViewHolder(view);
        }

    }

    private class EmailClientViewHolder extends RecyclerView.ViewHolder {
        private final ImageView icon;
        private final TextView label;

        private EmailClientViewHolder(@NonNull View itemView) {
            super(itemView);

            icon = itemView.findViewById(com.facebook.stetho.R.id.icon);
            label = itemView.findViewById(R.id.label);
        }

        /**
         * Label and icon are resolved through PackageManager on every bind, and the click listener
         * is replaced each time, so a recycled row always opens its current app.
         */
        public void bindTo(ActivityInfo activityInfo) {
            PackageManager pm = itemView.getContext().getPackageManager();
            String clientName = activityInfo.loadLabel(pm).toString();
            Drawable icon = activityInfo.loadIcon(pm);
            label.setText(itemView.getContext().getString(R.string.TRIPS_OPEN_EMAILS_CLIENT_BUTTON, clientName));
            this.icon.setImageDrawable(icon);
            itemView.setOnClickListener((view) -> {
                TripEventTracking.trackEvent("select-email-client", clientName);
                try {
                    // This starts the app's launcher entry for the package, not the mailto
                    // activity that was found. Any exception thrown while starting it is caught
                    // and reported through KayakLogger.crashlytics instead of crashing the sheet.
                    startActivity(pm.getLaunchIntentForPackage(activityInfo.packageName));
                } catch (Exception e) {
                    KayakLogger.crashlytics(
                            new IllegalArgumentException("Can't start email client activity for: " + clientName));
                }
                // Runs after both success and failure, so the sheet always closes after a tap.
                dismiss();
            });
        }
    }

}
