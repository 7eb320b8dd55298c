/*
 * Labelled text row that stays hidden until initRow receives a non-empty title and text. Tapping
 * the row while it is copyable queues a pending action on the hosting BaseDrawerActivity. That
 * action opens a copy-to-clipboard bottom sheet with the row's current text plus the link type,
 * title and url from setLinkInfo.
 */
package com.pelratra.android.trips.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.uicomponents.CopyToClipboardBottomSheet;
import com.pelratra.android.common.view.BaseDrawerActivity;
import com.pelratra.android.core.util.ContextUtils;

/**
 * A simple component that selectively shows a title text view and a content text view - e.g. "Confirmation Code: 123456789"
 */
public class TripCopyableRow extends LinearLayout {

    private TextView titleView;
    protected TextView textView;
    private ImageView iconView;

    /**
     * Link details default to no link type and a null title and url until setLinkInfo is called;
     * this title is separate from the visible label.
     */
    private CopyToClipboardBottomSheet.LinkType linkType = CopyToClipboardBottomSheet.LinkType.NONE;
    private String title;
    private String url;
    private boolean isCopyable = true;

    public TripCopyableRow(Context context) {
        super(context);
        init();
    }

    public TripCopyableRow(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void hideDivider() {
        findViewById(R.id.divider).setVisibility(GONE);
    }

    protected void init() {
        inflate(getContext(), R.layout.trips_label_text_view_selectable, this);

        setOrientation(VERTICAL);

        // Starts hidden; initRow decides visibility.
        setVisibility(View.GONE);

        titleView = (TextView) findViewById(R.id.label);
        textView = (TextView) findViewById(com.google.ar.sceneform.R.id.content);
        iconView = (ImageView) findViewById(R.id.actionIcon);

        findViewById(R.id.trips_label_text_container).setOnClickListener(view -> {
            if (isCopyable) {
                // The context must resolve to a BaseDrawerActivity, since the pending action is
                // queued on it and uses its fragment manager.
                BaseDrawerActivity activity = ContextUtils.castContextTo(getContext(), BaseDrawerActivity.class);
                // The text is read when the queued action runs, not at click time.
                activity.addPendingAction(() ->
                        CopyToClipboardBottomSheet.show(activity.getSupportFragmentManager(), linkType, textView.getText().toString(), title, url));
            }
        });
    }

    public void initRow(int titleResId, String text) {
        initRow(getContext().getString(titleResId), text);
    }

    /**
     * A null or empty title or text hides the whole row and leaves the previous label and content
     * as they were.
     */
    public void initRow(String title, String text) {
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(text)) {
            setVisibility(View.GONE);
        } else {
            titleView.setText(title);
            textView.setText(text);
            setVisibility(View.VISIBLE);
        }
    }

    public void setCopyable(boolean isCopyable) {
        this.isCopyable = isCopyable;
    }

    public void setIcon(int iconRes) {
        iconView.setImageResource(iconRes);
    }

    public void setLinkInfo(CopyToClipboardBottomSheet.LinkType linkType, String title, String url) {
        this.linkType = linkType;
        this.title = title;
        this.url = url;
    }

    /**
     * Changes only the visible label; the bottom sheet title still comes from setLinkInfo.
     */
    public void updateTitle(int labelRes) {
        titleView.setText(labelRes);
    }
}
