/*
 * Ties subclass wiring to the fragment lifecycle. onCreate registers the application context with
 * Utilities and stores the special-or-tablet flag. onActivityCreated finds the shared header views
 * and then calls setAllListeners(false), while onDestroyView calls setAllListeners(true) and
 * nullifier before the view goes. View lookups go through mRootView and fall back to getView(),
 * and messages go to the subclass handler.
 */
package com.pelratra.android.common.view.tab;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.Utilities;

/**
 * Base for the support-library fragments of the older screens, the embedded counterpart of
 * BaseDialogFragment. Subclasses supply the handler, listener wiring and nullifier(), and keep
 * their inflated layout in mRootView.
 */
public abstract class BaseFragment extends SherlockFragment
{

	protected View			mRootView	= null;

	public ViewGroup			headerLayout	= null;

	public TextView				headerText	= null;

	public Button				headerButtonLeft	= null;

	public Button				headerButtonSecond	= null;

	public Button				headerButtonRight	= null;

	public ImageButton			headerButtonImageRight	= null;

	public boolean				isSpecialMod = false;

	protected abstract void setAllListeners(boolean shutDown);

	protected abstract Handler getHandler();

	protected abstract void nullifier();

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);

		Utilities.setContext(getApplicationContext());
		isSpecialMod = Utilities.amISpecialOrTablet(getApplicationContext());
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);

		// Without a root view the header fields stay null. Each one is also null when the layout
		// lacks that id, so subclasses must check them.
		if (getRootView() != null)
		{
			headerLayout = (ViewGroup) findViewById(R.id.header);

			headerText = (TextView) findViewById(R.id.header_text_center);

			headerButtonLeft = (Button) findViewById(R.id.header_button_left);

			headerButtonSecond = (Button) findViewById(R.id.header_button_second);

			headerButtonImageRight = (ImageButton) findViewById(R.id.header_button_right_s);

			headerButtonRight = (Button) findViewById(R.id.header_button_right);
		}

		// Runs even when there is no root view, so setAllListeners(false) must cope with null
		// views.
		setAllListeners(false);
	}

	@Override
	public void onDestroyView()
	{
		// Any Throwable from teardown is printed rather than rethrown, so super.onDestroyView
		// always runs.
		try
		{
			setAllListeners(true);
			nullifier();
		} catch (Throwable e)
		{
			Utilities.print(e);
		}
		super.onDestroyView();
	}

	public Context getApplicationContext()
	{
		return getActivity() != null ? getActivity().getApplicationContext() : null;
	}

	public Intent getIntent()
	{
		return getActivity() != null ? getActivity().getIntent() : null;
	}

	public View getRootView()
	{
		// A layout stored in mRootView wins, and getView() is used only when none is stored.
		return mRootView != null ? mRootView : getView();
	}

	public View findViewById(int resid)
	{
		return getRootView() != null ? getRootView().findViewById(resid) : null;
	}

	protected void setViewListener(View row, View.OnClickListener clickListener)
	{
		if (row != null)
			row.setOnClickListener(clickListener);
	}

	public void sendMessage(int messageWhat)
	{
		sendMessage(messageWhat, null);
	}

	public void sendMessage(Object obj)
	{
		// Objects sent this way always carry what 0, so the handler tells them apart by obj alone.
		sendMessage(0, obj);
	}

	public void sendMessage(int messageWhat, Object obj)
	{
		Message msg = new Message();
		msg.what = messageWhat;
		msg.obj = obj;
		sendMessage(msg);
	}

	public void sendMessage(Message msg)
	{
		// Without a handler the message is dropped and only a log line is printed. getHandler is
		// called twice here, so it should return the same handler each time.
		if (getHandler() != null)
			getHandler().sendMessage(msg);
		else
			Utilities.print("Can not post message because handler is null.");
	}
}
