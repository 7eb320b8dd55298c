/*
 * Asks for confirmation when an added cookie's name already exists, showing the name, the current
 * value and the newly typed value. show packs these and a raw/meta flag into the arguments, and
 * onCreateDialog reads them back. On Replace, the matching CookieDupErrorListener method on the
 * host activity receives the name and the new value. If the host does not implement the listener,
 * Replace only closes the dialog.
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

import com.pelratra.android.checkfelix.R;

public class CookieDupErrorDialog extends DialogFragment {

	public interface CookieDupErrorListener {
		/**
		 * Cookie replacing error for meta cookies
		 *
		 * @param cookieName Meta cookie name.
		 * @param newValue   User inserted value.
		 */
		void onReplaceMetaCookie(String cookieName, String newValue);


		/**
		 * Cookie replacing error for raw cookies
		 *
		 * @param cookieName Cookie name.
		 * @param newValue   User inserted value.
		 */
		void onReplaceRawCookie(String cookieName, String newValue);
	}

	private static final String TAG = "com.pelratra.android.setting.cookies.CookieDetailDialog";

	private static final String KEY_COOKIE_NAME = "cookie name";
	private static final String KEY_COOKIE_OLD_VALUE = "cookie old value";
	private static final String KEY_COOKIE_NEW_VALUE = "cookie new value";

	/**
	 * Chooses which listener method Replace calls. If the key is absent it reads as false, which
	 * selects the meta path.
	 */
	public static final String KEY_IS_RAW_COOKIE = "is raw cookie";

	private void setUpContent(View view) {
		Bundle args = getArguments();

		((TextView) view.findViewById(R.id.cookie_dup_error_name)).setText(args.getString(KEY_COOKIE_NAME));
		((TextView) view.findViewById(R.id.cookie_dup_error_current_value)).setText(args.getString(KEY_COOKIE_OLD_VALUE));
		((TextView) view.findViewById(R.id.cookie_dup_error_new_value)).setText(args.getString(KEY_COOKIE_NEW_VALUE));
	}

	/**
	 * The old value is only displayed; the listener receives just the name and the new value.
	 */
	public static void show(
			FragmentManager fragmentManager,
			String cookieName,
			String oldValue,
			String newValue,
			boolean isRawCookie) {

		Bundle args = new Bundle();
		args.putString(KEY_COOKIE_NAME, cookieName);
		args.putString(KEY_COOKIE_OLD_VALUE, oldValue);
		args.putString(KEY_COOKIE_NEW_VALUE, newValue);
		args.putBoolean(KEY_IS_RAW_COOKIE, isRawCookie);

		CookieDupErrorDialog dialog = new CookieDupErrorDialog();
		dialog.setArguments(args);
		dialog.show(fragmentManager, TAG);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// No parent is passed because the dialog builder supplies the container.
		View view = LayoutInflater.from(getContext()).inflate(R.layout.settings_cookie_dup_error_dialog, null);

		setUpContent(view);

		return new AlertDialog.Builder(getContext())
			.setTitle(R.string.SETTINGS_COOKIES_REPLACING)
			.setView(view)
			.setPositiveButton(R.string.REPLACE, (dialog, which) -> {
				FragmentActivity activity = getActivity();
				if (activity instanceof CookieDupErrorListener) {
					CookieDupErrorListener callback = (CookieDupErrorListener) activity;
					// All values are read from the arguments at click time, so they survive the
					// dialog being recreated.
					if (getArguments().getBoolean(KEY_IS_RAW_COOKIE)) {
						callback.onReplaceRawCookie(getArguments().getString(KEY_COOKIE_NAME), getArguments().getString(KEY_COOKIE_NEW_VALUE));
					} else {
						callback.onReplaceMetaCookie(getArguments().getString(KEY_COOKIE_NAME), getArguments().getString(KEY_COOKIE_NEW_VALUE));
					}
				}
			})
			.setNegativeButton(R.string.CANCEL, null)
			.create();
	}
}
