/*
 * A horizontal row for one alert subscription: a title, an optional subtitle and a switch,
 * configured from XML attributes. Flipping the switch, directly or by tapping the row, reports the
 * new state to the hosting context as an AccountAlertSubscriptionListener. The report includes
 * this layout, so the receiver can read its SubscriptionType. Code that sets the state without
 * reporting uses setCheckedNoSideEffects, which is also how saved state is restored after
 * recreation.
 */
package com.pelratra.android.account.alerts;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelratra.android.AppStyleables;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.util.ContextUtils;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.x1.accountalerts.AccountAlertSubscriptionListener;

public class AccountAlertsAlertLayout extends LinearLayout {

    private final SubscriptionType subscriptionType;
    private final TextView alertSubtitle;
    private final CompoundButton alertSwitch;

    public AccountAlertsAlertLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.account_alerts_alert, this, true);

        // Attributes are read by position in the styleable array: 3 is the subscription type name,
        // 1 the title, 0 the subtitle and 2 the title size. These indices must follow that array's
        // order.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, AppStyleables.CalendarStyleables.AccountAlertsAlertLayout);
        String subscriptionType = typedArray.getString(3);
        String title = typedArray.getString(1);
        String subtitle = typedArray.getString(0);
        // -1 marks an unset size, so the layout's own title text size is kept.
        int titleTextSize = typedArray.getDimensionPixelSize(2, -1);
        typedArray.recycle();

        // The attribute must name a SubscriptionType constant exactly; a missing or unknown value
        // makes valueOf throw, and the view fails to inflate.
        this.subscriptionType = SubscriptionType.valueOf(subscriptionType);

        TextView alertTitle = (TextView) findViewById(R.id.alertTitle);
        alertTitle.setText(title);
        if (titleTextSize != -1) {
            alertTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
        }

        alertSubtitle = (TextView) findViewById(R.id.alertSubtitle);
        setSubtitleText(subtitle);

        alertSwitch = (CompoundButton) findViewById(R.id.alertSwitch);
        alertSwitch.setOnCheckedChangeListener(this::onSwitchCheckedChange);

        // Toggling the switch fires its change listener, so a tap on the row reports just like a
        // tap on the switch.
        setOnClickListener(v -> alertSwitch.toggle());
    }

    private void onSwitchCheckedChange(CompoundButton _view, boolean _isChecked) {
        AccountAlertSubscriptionListener listener = ContextUtils.castContextTo(getContext(), AccountAlertSubscriptionListener.class);
        listener.onAccountAlertSubscriptionChanged(this, _isChecked);
    }

    public SubscriptionType getSubscriptionType() {
        return subscriptionType;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (state instanceof SavedState) {
            SavedState savedState = (SavedState) state;
            super.onRestoreInstanceState(savedState.getSuperState());
            // Sets the switch silently, so restoring does not report a change the user did not
            // make.
            setCheckedNoSideEffects(savedState.checked);
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        return new SavedState(superState, this);
    }

    public void setCheckedNoSideEffects(boolean isChecked) {
        // The listener is removed around the setChecked call and then reattached, so nobody is
        // notified.
        alertSwitch.setOnCheckedChangeListener(null);
        alertSwitch.setChecked(isChecked);
        alertSwitch.setOnCheckedChangeListener(this::onSwitchCheckedChange);
    }

    @Override
    public void setClickable(boolean clickable) {
        super.setClickable(clickable);
        // Keeps the switch in step with the row, so disabling clicks on the row blocks taps on the
        // switch too.
        alertSwitch.setClickable(clickable);
    }

    public void setSubtitleText(String text) {
        if (text != null) {
            alertSubtitle.setText(text);
            alertSubtitle.setVisibility(VISIBLE);
        } else {
            // Null hides the subtitle; the earlier text stays in the view.
            alertSubtitle.setVisibility(GONE);
        }
    }

    private static class SavedState extends BaseSavedState {

        /**
         * Only the switch state is saved; the title, subtitle and type are read from XML again.
         */
        private final boolean checked;

        private SavedState(Parcelable parcelable, AccountAlertsAlertLayout layout) {
            super(parcelable);
            checked = layout.alertSwitch.isChecked();
        }

        private SavedState(Parcel in) {
            super(in);
            // Must read in the same order writeToParcel wrote: superclass state first, then the
            // flag.
            checked = ParcelUtils.readBoolean(in);
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            ParcelUtils.writeBoolean(out, checked);
        }

        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {

            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }

}
