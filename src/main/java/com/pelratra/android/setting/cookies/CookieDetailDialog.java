/*
 * Shows one cookie's name, value and, when known, its expiry, with Delete and Close buttons.
 * showMetaCookie and showRawCookie both go through showCookie, which packs everything into the
 * arguments bundle; setUpContent reads it back when onCreateDialog runs. Delete is reported to the
 * host activity through CookieDetailListener, choosing the raw or meta callback from the stored
 * flag. If the activity does not implement the interface, the button only closes the dialog.
 */
package com.pelratra.android.setting.cookies;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.pelratra.android.appbase.binding2.DateTimeUtils;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.time.LocalDateTimes;

import okhttp3.Cookie;

public class CookieDetailDialog extends DialogFragment {

	/**
	 * Implemented by the host activity, not by the caller of the show methods.
	 */
	public interface CookieDetailListener {
		/**
		 * Remove meta cookie
		 *
		 * @param cookieName cookie name
		 */
		void onRemoveMetaCookie(String cookieName);


		/**
		 * Remove raw cookie
		 *
		 * @param cookieName cookie name
		 */
		void onRemoveRawCookie(String cookieName);
	}

	private static final String TAG = "com.pelratra.android.setting.cookies.CookieDetailDialog";

	private static final String KEY_COOKIE_NAME = "cookie name";
	private static final String KEY_COOKIE_VALUE = "cookie value";
	private static final String KEY_COOKIE_EXPIRE_DATE = "cookie expire date";

	public static final String KEY_IS_RAW_COOKIE = "is raw cookie";

	/**
	 * Marks a cookie as having no expiry. showCookie then leaves the expiry key out of the bundle.
	 */
	public static final int NO_EXPIRE_DATE = -1;

	private void setUpContent(View view) {
		Bundle args = getArguments();

		((TextView) view.findViewById(R.id.cookie_detail_name)).setText(args.getString(KEY_COOKIE_NAME));
		((TextView) view.findViewById(R.id.cookie_detail_value)).setText(args.getString(KEY_COOKIE_VALUE));

		// Whether the key is present, not its value, decides if the expiry row is made visible;
		// otherwise the row keeps its layout default.
		if (args.containsKey(KEY_COOKIE_EXPIRE_DATE)) {
			view.findViewById(R.id.cookie_detail_expire_layout).setVisibility(View.VISIBLE);
			long expireAt = args.getLong(KEY_COOKIE_EXPIRE_DATE);
			// The stored value is epoch milliseconds, converted to a local date-time and then
			// formatted for the current context.
			String dateLabel = DateTimeUtils.formatDateAndTime(getContext(), LocalDateTimes.ofMillis(expireAt));

			((TextView) view.findViewById(R.id.cookie_detail_expire_time)).setText(dateLabel);
		}
	}

	private static void showCookie(
			FragmentManager fragmentManager,
			String cookieName,
			String cookieValue,
			boolean isRawCookie,
			long expireAt) {

		Bundle args = new Bundle();
		args.putString(KEY_COOKIE_NAME, cookieName);
		args.putString(KEY_COOKIE_VALUE, cookieValue);
		args.putBoolean(KEY_IS_RAW_COOKIE, isRawCookie);
		// A value of -1 is always read as "no expiry", so the key is omitted.
		if (expireAt != NO_EXPIRE_DATE) {
			args.putLong(KEY_COOKIE_EXPIRE_DATE, expireAt);
		}

		CookieDetailDialog dialog = new CookieDetailDialog();
		dialog.setArguments(args);
		dialog.show(fragmentManager, TAG);
	}

	/**
	 * Meta cookies carry no expiry, so the expiry row is never made visible for them.
	 */
	public static void showMetaCookie(FragmentManager fragmentManager, MetaCookie cookie){
		showCookie(fragmentManager, cookie.getName(), cookie.getValue(), false, NO_EXPIRE_DATE);
	}

	public static void showRawCookie(FragmentManager fragmentManager, Cookie cookie){
		// okhttp gives a cookie without expiry the year 9999 as expiration date; that date is not shown.
		long expireAt = cookie.expiresAt() == 253402300799999L ? NO_EXPIRE_DATE : cookie.expiresAt();
		showCookie(fragmentManager, cookie.name(), cookie.value(), true, expireAt);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// No parent is passed because the AlertDialog supplies the container through setView.
		View view = LayoutInflater.from(getContext()).inflate(R.layout.settings_cookie_detail_dialog, null);

		setUpContent(view);

		return new AlertDialog.Builder(getContext())
			.setTitle(R.string.COOKIES_COOKIE_DETAIL)
			.setView(view)
			.setPositiveButton(R.string.DELETE, (dialog, which) -> {
				FragmentActivity activity = getActivity();
				if (activity instanceof CookieDetailListener) {
					CookieDetailListener callback = (CookieDetailListener) activity;
					// The flag and name are read from the arguments at click time, so the callback
					// receives exactly what showCookie stored.
					if (getArguments().getBoolean(KEY_IS_RAW_COOKIE)) {
						callback.onRemoveRawCookie(getArguments().getString(KEY_COOKIE_NAME));
					} else {
						callback.onRemoveMetaCookie(getArguments().getString(KEY_COOKIE_NAME));
					}
				}
			})
			.setNegativeButton(R.string.CLOSE, null)
			.create();
	}
}
