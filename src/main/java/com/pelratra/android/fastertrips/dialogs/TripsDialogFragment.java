/*
 * Base for trips dialogs: it builds a frameless dialog from a shared layout holding a header, a
 * divider and a ViewStub, and each subclass fills the stub with its own layout. show() removes any
 * dialog of the same class still attached and creates a new one reflectively under a tag built
 * from the class name. Subclasses choose the contents layout, optional layout params and
 * background dimming. They wire up their views in onContentsInflated, which runs after the stub is
 * inflated.
 */
package com.pelratra.android.fastertrips.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelratra.android.R;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.fastertrips.util.MyTripsFonts;
import com.pelratra.android.fastertrips.util.ReferenceUnbinder;

public abstract class TripsDialogFragment extends DialogFragment {

	protected View rootView;
	
	protected RelativeLayout header;
	protected View divider;
	protected Button headerButtonLeft;
	protected Button headerButtonRight;
	protected TextView titleText;
	protected ViewStub contents;

	/**
	 * The tag comes from the simple class name, so a previous dialog of that class is removed in
	 * the same transaction that shows the new one. Returns null, after printing the exception, if
	 * the class cannot be instantiated, for example when it lacks an accessible no-argument
	 * constructor.
	 */
	protected static <T extends TripsDialogFragment> T show(FragmentActivity activity, Class<T> dialogClass, Bundle args) {
		FragmentManager manager = activity.getSupportFragmentManager();
		FragmentTransaction transaction = manager.beginTransaction();
		String tagName = generateTag(dialogClass);
		Fragment prevFragment = manager.findFragmentByTag(tagName);
		if (prevFragment != null) {
			transaction.remove(prevFragment);
		}

		T dialog = null;
		try {
			dialog = dialogClass.newInstance();
			dialog.setArguments(args);
			dialog.show(transaction, tagName);
		} catch (java.lang.InstantiationException e) {
			Utilities.print(e);
		} catch (IllegalAccessException e) {
			Utilities.print(e);
		}

		return dialog;
	}

	protected static String generateTag(Class<? extends TripsDialogFragment> dialogClass) {
		return "com.pelratra.android.fastertrips." + dialogClass.getSimpleName();
	}
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// The style must be set before super builds the Dialog for it to take effect;
		// dimBackground() picks between two theme resources.
		setStyle(DialogFragment.STYLE_NO_FRAME, dimBackground() ? 2131296423 : 2131296424);
		return super.onCreateDialog(savedInstanceState);
	}
	
	protected boolean dimBackground() {
		return true;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(2130903441, container, false);
		header = (RelativeLayout) findViewById(R.id.tdf_header);
		divider = findViewById(R.id.tdf_divider);
		headerButtonLeft = (Button) findViewById(R.id.tdf_header_button_left);
		headerButtonRight = (Button) findViewById(R.id.tdf_header_button_right);
		titleText = (TextView) findViewById(R.id.tdf_header_title);
		MyTripsFonts.applyTypeface(headerButtonLeft, headerButtonRight, titleText);
		contents = (ViewStub) findViewById(R.id.tdf_contents_stub);
		contents.setLayoutResource(getContentsResource());
		ViewGroup.LayoutParams params = getContentsLayoutParams();
		if (params != null) {
			contents.setLayoutParams(params);
		}
		// The layout resource and params must be set on the stub before inflate(). Only after that
		// can onContentsInflated find the subclass's views through findViewById.
		contents.inflate();
		onContentsInflated(savedInstanceState);
		return rootView;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// This needs the Dialog, which exists only after onCreateDialog; touching outside the
		// frame then cancels the dialog.
		getDialog().setCanceledOnTouchOutside(true);
	}

	protected ViewGroup.LayoutParams getContentsLayoutParams() {
		return null;
	}

	@Override
	public void onDestroyView() {
		ReferenceUnbinder.unbind(rootView);
		super.onDestroyView();
	}
	
	protected View findViewById(int id) {
		// Returns null before onCreateView has set rootView.
		return rootView == null ? null : rootView.findViewById(id);
	}

	protected abstract int getContentsResource();
	
	protected abstract void onContentsInflated(Bundle savedInstanceState);
	
	protected class DismissDialogListener implements View.OnClickListener {
		public DismissDialogListener() {
		}

		@Override
		public void onClick(View v) {
			dismiss();
		}
	}
}
