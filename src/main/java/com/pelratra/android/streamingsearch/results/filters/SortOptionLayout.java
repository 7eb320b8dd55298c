/*
 * Sort option row with an icon, a title and a subtitle. Styled attributes are read into fields
 * first, then applied once the layout is inflated. After that, each setter updates the inflated
 * view directly by looking it up by id.
 */
package com.pelratra.android.streamingsearch.results.filters;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.pelratra.android.AppStyleables;
import com.pelratra.android.checkfelix.R;

public class SortOptionLayout extends LinearLayout {

    private String titleText;
    private String subtitleText;
    private int imageSrc;

    public SortOptionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // readAttributes must run before init, because init applies the values it stores.
        readAttributes(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setGravity(Gravity.CENTER_VERTICAL);
        setOrientation(HORIZONTAL);

        inflate(context, R.layout.streamingsearch_filters_sortoptionlayout, this);

        ImageView imageView = findViewById(R.id.image);
        imageView.setImageResource(imageSrc);

        TextView title = findViewById(R.id.title);
        title.setText(titleText);

        TextView subtitle = findViewById(R.id.subtitle);
        subtitle.setText(subtitleText);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, AppStyleables.CalendarStyleables.SortOptionLayout);
        // Attribute indices are 0 for the icon, 2 for the title and 1 for the subtitle. A missing
        // icon gives resource id 0 and missing text gives null.
        imageSrc = a.getResourceId(0, 0);
        titleText = a.getString(2);
        subtitleText = a.getString(1);

        a.recycle();
    }

    /**
     * The setters do not update the fields, so the fields keep only the attribute values.
     */
    public void setImageSrc(@DrawableRes int src) {
        ImageView imageView = findViewById(R.id.image);
        imageView.setImageResource(src);
    }

    public void setSubtitleText(@StringRes int subtitleText) {
        TextView subtitle = findViewById(R.id.subtitle);
        subtitle.setText(subtitleText);
    }

    public void setTitleText(@StringRes int title) {
        TextView titleView = findViewById(R.id.title);
        titleView.setText(title);
    }

    /**
     * Overload of the resource-id setter that takes plain text; null leaves the subtitle empty.
     */
    public void setSubtitleText(@Nullable String subtitleText) {
        TextView subtitle = findViewById(R.id.subtitle);
        subtitle.setText(subtitleText);
    }
}
