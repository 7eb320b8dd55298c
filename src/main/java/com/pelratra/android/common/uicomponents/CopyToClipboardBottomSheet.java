/*
 * Shows a bottom sheet that lets the user copy a piece of text to the clipboard and, for URLs and
 * phone numbers, take one extra action on it. The static show method packs the link type, text,
 * title and url into the fragment arguments. onCreate unpacks them into fields, and setupDialog
 * inflates the layout, sets the peek height and wires the buttons from those fields. Every button
 * dismisses the sheet after acting. Because the state travels in the arguments, the framework
 * restores it when the fragment is recreated.
 */
package com.pelratra.android.common.uicomponents;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.location.ClipboardUtil;
import com.pelratra.android.common.location.DialerUtil;
import com.pelratra.android.trips.WebViewActivity;

public class CopyToClipboardBottomSheet extends BottomSheetDialogFragment {

    /**
     * Fragment tag used by show(); the keys below name entries in the argument bundle and must
     * match between show and onCreate.
     */
    private static final String TAG = "CopyToClipboardBottomSheetFragment.TAG";
    private static final String KEY_TEXT = "CopyToClipboardBottomSheetFragment.KEY_TEXT";
    private static final String KEY_TITLE = "CopyToClipboardBottomSheetFragment.KEY_TITLE";
    private static final String KEY_URL = "CopyToClipboardBottomSheetFragment.KEY_URL";
    private static final String KEY_LINK_TYPE = "CopyToClipboardBottomSheetFragment.KEY_LINK_TYPE";

    private String text;
    private String title;
    private String url;
    private LinkType linkType;

    /**
     * onCreate reads the bundle this method writes, so instances must be created here rather than
     * with the bare constructor.
     */
    public static void show(FragmentManager fragmentManager, LinkType linkType, String text, String title, String url) {
        final CopyToClipboardBottomSheet copyToClipboardBottomSheetFragment = new CopyToClipboardBottomSheet();

        final Bundle args = new Bundle();
        // LinkType is an enum, so it is stored as a Serializable and cast back in onCreate.
        args.putSerializable(KEY_LINK_TYPE, linkType);
        args.putString(KEY_TEXT, text);
        args.putString(KEY_TITLE, title);
        args.putString(KEY_URL, url);

        copyToClipboardBottomSheetFragment.setArguments(args);
        copyToClipboardBottomSheetFragment.show(fragmentManager, TAG);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Reads back the values written in show; any of the strings is null if null was passed
        // there.
        text = getArguments().getString(KEY_TEXT);
        title = getArguments().getString(KEY_TITLE);
        url = getArguments().getString(KEY_URL);
        linkType = (LinkType) getArguments().getSerializable(KEY_LINK_TYPE);
    }

    /**
     * The suppression covers overriding setupDialog, which the support library marks as
     * restricted.
     */
    @SuppressLint("RestrictedApi")
    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);

        final View bottomSheetLayout = View.inflate(getContext(), R.layout.copy_to_clipboard_bottom_sheet, null);
        dialog.setContentView(bottomSheetLayout);

        // The inflated layout's parent is the sheet container created by the dialog. The peek
        // height is set only when that container's CoordinatorLayout params carry a
        // BottomSheetBehavior, because BottomSheetBehavior.from throws otherwise.
        final View parent = (View) bottomSheetLayout.getParent();
        final LayoutParams params = parent.getLayoutParams();
        if (params instanceof CoordinatorLayout.LayoutParams && ((CoordinatorLayout.LayoutParams) params).getBehavior() instanceof BottomSheetBehavior) {
            final BottomSheetBehavior behavior = BottomSheetBehavior.from(parent);
            final Resources resources = getResources();
            behavior.setPeekHeight(resources.getDimensionPixelSize(R.dimen.copyToClipboardBottomSheetPeekHeight));
        }

        final TextView textTextView = (TextView) bottomSheetLayout.findViewById(R.id.text);
        textTextView.setText(text);

        final TextView extraAction = (TextView) bottomSheetLayout.findViewById(R.id.extraAction);
        // Only URL and PHONE get an extra action. For NONE, or a null link type, the action and
        // its divider are hidden, leaving only the copy row.
        if (linkType == LinkType.URL) {
            extraAction.setText(R.string.TRIPS_OPEN_IN_EXTERNAL_BROWSER);
            extraAction.setOnClickListener(v -> {
                WebViewActivity.openURL(getContext(), url, title);
                dismiss();
            });
        } else if (linkType == LinkType.PHONE) {
            extraAction.setText(R.string.TRIPS_EVENT_DETAILS_CALL);
            extraAction.setOnClickListener(v -> {
                // The number handed to the dialer is the displayed text, not the url argument.
                DialerUtil.startDialer(getContext(), text);
                dismiss();
            });
        } else {
            extraAction.setVisibility(View.GONE);
            bottomSheetLayout.findViewById(R.id.extraActionDivider).setVisibility(View.GONE);
        }

        // Copies the displayed text whatever the link type.
        bottomSheetLayout.findViewById(R.id.copyToClipboard).setOnClickListener(v -> {
            final Context context = bottomSheetLayout.getContext();
            ClipboardUtil.pushToClipboard(context, text);
            dismiss();
        });
    }

    public enum LinkType {
        URL,
        PHONE,
        NONE
    }
}
