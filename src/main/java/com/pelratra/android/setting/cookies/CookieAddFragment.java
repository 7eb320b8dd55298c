/*
 * Provides a form for adding a cookie by name and value, in either raw or meta mode, which is
 * fixed when the fragment is created. newInstance puts the mode flag in the arguments, onCreate
 * reads it back, and onCreateView binds the fields, wires the listeners and, in meta mode only,
 * lists preset cookies. The host must be a CookieAddActivity, because addCookie casts
 * getActivity() to that type and hands it the typed name and value.
 */
package com.pelratra.android.setting.cookies;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.view.base.BaseFragment;
import com.pelratra.android.core.util.Rx3Utils;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.core.decorations.RxViewClicks;

import app.rx.SchedulerProvider;

import org.koin.java.KoinJavaComponent;

public class CookieAddFragment extends BaseFragment {

    public static final String KEY_IS_RAW_COOKIE = "isRawCookie";
    /**
     * Resolved from Koin when the fragment is constructed; its main scheduler is where the
     * button's enabled state is updated.
     */
    private final SchedulerProvider schedulersProvider = KoinJavaComponent.get(SchedulerProvider.class);

    /**
     * Set in onCreate. It decides which activity method addCookie calls and whether preset rows
     * are shown.
     */
    private boolean isRawCookie;

    private EditText name;
    private EditText value;
    private Button addBtn;

    /**
     * Reads both fields at click time and passes them on as typed, with no trimming. Only the
     * text-change listeners, which toggle the button, check for empty input.
     */
    private void addCookie() {
        CookieAddActivity activity = (CookieAddActivity) getActivity();

        if (isRawCookie) {
            activity.addRawCookie(name.getText().toString(), value.getText().toString());
        } else {
            activity.addMetaCookie(name.getText().toString(), value.getText().toString());
        }
    }


    /**
     * Builds one preset row from the same item layout as the cookie list. Tapping it copies the
     * preset into both fields, which fires the text-change listeners and so rechecks the button.
     */
    private View createPopularItem(final MetaCookie cookie, ViewGroup parent) {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.settings_cookies_item, parent, false);

        ((TextView) v.findViewById(R.id.cookies_item_name)).setText(cookie.getName());
        ((TextView) v.findViewById(R.id.cookies_item_value)).setText(cookie.getValue());

        v.setOnClickListener(view -> {
            name.setText(cookie.getName());
            value.setText(cookie.getValue());
        });

        return v;
    }

    /**
     * The flag travels in the arguments bundle rather than a constructor parameter, so it is still
     * there when the system recreates the fragment.
     */
    public static CookieAddFragment newInstance(boolean isRawCookie) {
        CookieAddFragment fragment = new CookieAddFragment();
        Bundle args = new Bundle();
        args.putBoolean(KEY_IS_RAW_COOKIE, isRawCookie);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Both streams apply one rule: the button is enabled only when name and value are both
     * non-empty, so editing either field rechecks the pair. This must run after onCreateView has
     * assigned name, value and addBtn.
     */
    private void setupActionListeners() {
        addSubscription(RxViewClicks
                .textChangeEvents(name)
                // We always have an empty string to start with.
                .skip(1)
                .observeOn(schedulersProvider.main())
                .subscribe(event -> addBtn.setEnabled(!StringUtils.isEmpty(name.getText().toString()) && !StringUtils.isEmpty(value.getText().toString())), Rx3Utils.rx3LogExceptions()));
        addSubscription(RxViewClicks
                .textChangeEvents(value)
                // We always have an empty string to start with.
                .skip(1)
                .observeOn(schedulersProvider.main())
                .subscribe(event -> addBtn.setEnabled(!StringUtils.isEmpty(name.getText().toString()) && !StringUtils.isEmpty(value.getText().toString())), Rx3Utils.rx3LogExceptions()));

        addBtn.setOnClickListener(view -> addCookie());
    }

    /**
     * In raw mode nothing is added. In meta mode each preset from PopularCookies.COOKIES gets a
     * row followed by a divider, so three presets add six views and the last one is a divider.
     */
    private void showPopularItems(ViewGroup parent) {
        if (!isRawCookie) {
            for (MetaCookie cookie : PopularCookies.COOKIES) {
                parent.addView(createPopularItem(cookie, parent));
                parent.addView(LayoutInflater.from(getContext()).inflate(R.layout.line_horizontal_with_responsive_margins, parent,
                        false));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes the arguments were set through newInstance. If the key is missing, the mode
        // defaults to meta.
        isRawCookie = getArguments().getBoolean(KEY_IS_RAW_COOKIE, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.settings_cookies_add_fragment, container, false);

        name = (EditText) view.findViewById(R.id.cookie_add_name);
        value = (EditText) view.findViewById(R.id.cookie_add_value);
        addBtn = (Button) view.findViewById(R.id.cookie_add_btn);

        // Views are looked up first because both calls below use them.
        setupActionListeners();
        showPopularItems((ViewGroup) view.findViewById(R.id.cookies_add_popular_layout));
        return view;
    }
}
