/*
 * Builds a dialog that explains the hotel deal types and shows only the sections that the selected
 * server enables. show() hands the activity a pending action, and when that action runs it adds a
 * new dialog only if none is registered under TAG. onCreateDialog inflates the layout, fills each
 * title and explanation with the brand name, and hides all four deal sections. It then applies
 * visibility at once from cached server properties, or from defaults when offline. Otherwise it
 * fetches the properties in the background and applies them on the main thread.
 * adjustDealsVisibility writes to the four section fields, so it only works after onCreateDialog
 * has assigned them.
 */
package com.pelratra.android.streamingsearch.results.list.hotel;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.ExtendedAppConfig;
import com.pelratra.android.common.servers.ServerSelectionStore;
import com.pelratra.android.common.view.BaseDrawerActivity;
import com.pelratra.android.core.connectivity.NetworkUtils;
import com.pelratra.android.core.util.KayakLogger;
import com.pelratra.android.serverproperties.DealBadgeAvailability;
import com.pelratra.android.serverproperties.ServerStaticProperties;

import app.rx.SchedulerProvider;

import io.reactivex.rxjava3.core.Single;

import org.koin.java.KoinJavaComponent;

public class HotelDealsDialog extends DialogFragment {

    /**
     * The same tag is used to add the dialog and to look it up, which lets show() skip adding a
     * second copy.
     */
    private static final String TAG = "HotelDealsDialog.TAG";

    /**
     * These four views are assigned in onCreateDialog and read by adjustDealsVisibility, which may
     * run later from the background request's callback.
     */
    private View hackerStaysBlock;
    private View mobileRatesBlock;
    private View privateDealsBlock;
    private View underpricedBlock;

    /**
     * Fragments need a public no-argument constructor because the framework recreates them through
     * it.
     */
    public HotelDealsDialog() {
        super();
    }

    /**
     * Returns the fragment registered under TAG, or null if there is none; the cast relies on only
     * this dialog using that tag.
     */
    private static HotelDealsDialog findWith(FragmentManager fragmentManager) {
        return (HotelDealsDialog) fragmentManager.findFragmentByTag(TAG);
    }

    /**
     * The check-and-show step runs as a callback passed to addPendingAction, not inline. When it
     * runs, findWith prevents a second dialog from being added while one is already registered.
     */
    public static void show(final BaseDrawerActivity baseDrawerActivity) {
        baseDrawerActivity.addPendingAction(() -> {
            final FragmentManager fragmentManager = baseDrawerActivity.getSupportFragmentManager();
            if(findWith(fragmentManager) == null) {
                new HotelDealsDialog().show(fragmentManager, TAG);
            }
        });
    }

    /**
     * A null argument, meaning offline with nothing cached, falls back to a freshly constructed
     * DealBadgeAvailability. The private deals section covers both badge states: locked false and
     * unlocked true still makes it VISIBLE. Every other section maps to one flag.
     */
    private void adjustDealsVisibility(ServerStaticProperties serverStaticProperties) {
        DealBadgeAvailability dealBadgeAvailability = serverStaticProperties == null ? new DealBadgeAvailability() : serverStaticProperties.getDealBadgeAvailability();

        mobileRatesBlock.setVisibility(dealBadgeAvailability.isMobileRatesEnabled() ? View.VISIBLE : View.GONE);
        hackerStaysBlock.setVisibility(dealBadgeAvailability.isHackerStaysEnabled() ? View.VISIBLE : View.GONE);
        underpricedBlock.setVisibility(dealBadgeAvailability.isUnderpricedHotelsEnabled() ? View.VISIBLE : View.GONE);
        privateDealsBlock.setVisibility((dealBadgeAvailability.isLockedPrivateDealsEnabled() || dealBadgeAvailability.isUnlockedPrivateDealsEnabled()) ? View.VISIBLE : View.GONE);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated with a null parent because AlertDialog.Builder.setView supplies the container
        // later.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.streamingsearch_hotels_deals_overlay, null, false);
        View closeButton = view.findViewById(R.id.closeButton);

        // Each title and explanation is formatted with the brand name. The underpriced explanation
        // switches between two strings depending on the Feature_Stay_Renaming flag.
        final String brandName = getContext().getString(R.string.BRAND_NAME);
        ((TextView) view.findViewById(R.id.hackerStaysTitle)).setText(getContext().getString(R.string.HOTEL_DEALS_OVERLAY_HACKER_STAYS_TITLE, brandName));
        ((TextView) view.findViewById(R.id.hackerStaysExplanation)).setText(getContext().getString(R.string.HOTEL_DEALS_OVERLAY_HACKER_STAYS_EXPLANATION, brandName));
        ((TextView) view.findViewById(R.id.privateDealsTitle)).setText(getContext().getString(R.string.HOTEL_DEALS_OVERLAY_PRIVATE_DEALS_TITLE_BRANDED, brandName));
        ((TextView) view.findViewById(R.id.privateDealsExplanation)).setText(getContext().getString(R.string.HOTEL_DEALS_OVERLAY_PRIVATE_DEALS_EXPLANATION_BRANDED, brandName));
        ((TextView) view.findViewById(R.id.mobileRatesTitle)).setText(getContext().getString(R.string.HOTEL_DEALS_OVERLAY_MOBILE_RATES_TITLE, brandName));
        ((TextView) view.findViewById(R.id.mobileRatesExplanation)).setText(getContext().getString(R.string.HOTEL_DEALS_OVERLAY_MOBILE_RATES_EXPLANATION, brandName));
        ((TextView) view.findViewById(R.id.underpricedTitle)).setText(getContext().getString(R.string.HOTEL_DEALS_OVERLAY_UNDERPRICE_TITLE_NEW, brandName));
        ((TextView) view.findViewById(R.id.underpricedExplanation)).setText(getContext()
                .getString(KoinJavaComponent.<ExtendedAppConfig>get(ExtendedAppConfig.class).Feature_Stay_Renaming() ?
                                R.string.STAY_DEALS_OVERLAY_UNDERPRICE_EXPLANATION :
                                R.string.HOTEL_DEALS_OVERLAY_UNDERPRICE_EXPLANATION,
                        brandName));

        // The built dialog has no buttons, so this view is the in-layout way to close it.
        closeButton.setOnClickListener(v -> dismiss());

        mobileRatesBlock = view.findViewById(R.id.mobileRatesBlock);
        hackerStaysBlock = view.findViewById(R.id.hackerStaysBlock);
        underpricedBlock = view.findViewById(R.id.underpricedBlock);
        privateDealsBlock = view.findViewById(R.id.privateDealsBlock);

        // Everything starts hidden, so nothing shows while the async request is pending, and a
        // failed request leaves all sections hidden.
        mobileRatesBlock.setVisibility(View.GONE);
        hackerStaysBlock.setVisibility(View.GONE);
        underpricedBlock.setVisibility(View.GONE);
        privateDealsBlock.setVisibility(View.GONE);

        ServerSelectionStore serverSelectionStore = KoinJavaComponent.get(ServerSelectionStore.class);
        ServerStaticProperties serverStaticProperties = serverSelectionStore.getSelectedServer().getStaticProperties();

        // A network fetch happens only when nothing is cached and the device is online. For
        // example, offline with null properties goes straight to the default availability.
        if (serverStaticProperties != null || !NetworkUtils.deviceIsOnline(getContext())) {
            adjustDealsVisibility(serverStaticProperties);
        } else {
            // The request is subscribed on the io scheduler and observed on main because
            // adjustDealsVisibility touches views. The disposable is registered through the
            // activity's addSubscription, and errors are sent to the logger instead of updating
            // the views.
            Single<ServerStaticProperties> staticPropsRequest = serverSelectionStore.updateStaticProperties();
            SchedulerProvider schedulerProvider = KoinJavaComponent.get(SchedulerProvider.class);
            ((BaseDrawerActivity)getActivity()).addSubscription(
                    staticPropsRequest
                            .subscribeOn(schedulerProvider.io())
                            .observeOn(schedulerProvider.main())
                            .subscribe(this::adjustDealsVisibility, KayakLogger::crashlytics)
            );
        }

        // The icon is null-checked because the inflated layout may not contain this id.
        ImageView underpricedIcon = (ImageView) view.findViewById(R.id.underpricedIcon);
        if (underpricedIcon != null) {
            underpricedIcon.setImageResource(R.drawable.ic_badge_underpriced);
        }

        // The subtitle is replaced only when the view exists and stay renaming is enabled;
        // otherwise the layout's own text stays.
        TextView overlaySubtitle = (TextView) view.findViewById(R.id.overlaySubtitle);
        if(overlaySubtitle != null && KoinJavaComponent.<ExtendedAppConfig>get(ExtendedAppConfig.class).Feature_Stay_Renaming()) {
            overlaySubtitle.setText(R.string.PRIVATE_DEALS_OVERLAY_SUBTITLE);
        }

        // The dialog is built on the hosting activity with the inflated view as its whole content,
        // and has no title or buttons.
        return new AlertDialog.Builder(getActivity())
                .setView(view)
                .create();
    }

}
