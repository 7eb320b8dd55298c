/*
 * Base for fragments that can be shown either as a floating dialog or added into a container.
 * Static helpers create a fragment from its class by reflection and show or add it under a tag
 * derived from the class. In onActivityCreated, dialog instances are sized from styled attributes
 * and the common header views are found. setAllListeners(false) then lets the subclass attach
 * listeners, and onDestroyView undoes this with setAllListeners(true) and nullifier. Messages are
 * passed to the subclass's Handler.
 */
package com.pelratra.android.common.view.tab;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockDialogFragment;
import com.actionbarsherlock.view.MenuItem;
import com.pelratra.android.KAYAK;
import com.pelratra.android.KayakTravel;
import com.pelratra.android.appwidget.alert.TerminateAllActivitiesBroadcastReciever;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.Utilities;

public abstract class BaseDialogFragment extends SherlockDialogFragment
{

	/*Instance variables*/
	
	protected View			mRootView	= null;

	public ViewGroup			headerLayout	= null;

	public TextView				headerText	= null;

	public Button				headerButtonLeft	= null;

	public Button				headerButtonSecond	= null;

	public Button				headerButtonRight	= null;

	public ImageButton			headerButtonImageRight	= null;

	/**
	 * Set in onCreate; it chooses between the two dialog themes and the two styles.
	 */
	public boolean				isSpecialMod = false;

	
	
	/*Static methods*/
	
	
	public static DialogFragment showDialog(FragmentManager mFragmentManager, Class<?> clazz)
	{
		return showDialog(mFragmentManager, clazz, null);
	}

	public static DialogFragment showDialog(FragmentManager mFragmentManager, Class<?> clazz,
			Bundle bundle)
	{
		// The tag is the class name plus "Dialog", so a second call for the same class removes the
		// earlier instance in the same transaction before showing the new one.
		String tagName = generateTagName(clazz);
		FragmentTransaction ft = mFragmentManager.beginTransaction();
		Fragment prev = mFragmentManager.findFragmentByTag(tagName);
		if (prev != null)
		{
			ft.remove(prev);
		}
		DialogFragment df = null;
		try
		{
			// newInstance needs a public no-argument constructor. If it fails, the error is
			// printed and null is returned.
			df = (DialogFragment) clazz.newInstance();
			df.setArguments(bundle);
			df.show(ft, tagName);
		} catch (java.lang.InstantiationException e)
		{
			Utilities.print(e);
		} catch (IllegalAccessException e)
		{
			Utilities.print(e);
		}
		return df;
	}

	public static String generateTagName(Class<?> clazz)
	{
		return clazz.getName() + "Dialog";
	}

	/**
	 * Adds the fragment tagged with its class name and puts the transaction on the back stack.
	 */
	public static Fragment add(FragmentManager mFragmentManager, Class<?> clazz, int parentID)
	{
		return add(mFragmentManager, clazz, parentID, null);
	}

	public static Fragment add(FragmentManager mFragmentManager, Class<?> clazz, int parentID,
			Bundle bundle)
	{
		FragmentTransaction ft = mFragmentManager.beginTransaction();
		// The tag is the bare class name, which keeps it apart from showDialog's tags.
		// commitAllowingStateLoss lets this commit even after the activity has saved its state.
		ft.addToBackStack(null);
		Fragment f = null;
		try
		{
			f = (Fragment) clazz.newInstance();
			f.setArguments(bundle);
			ft.add(parentID, f, clazz.getName());
			ft.commitAllowingStateLoss();
		} catch (java.lang.InstantiationException e)
		{
			Utilities.print(e);
		}
		catch (IllegalAccessException e)
		{
			Utilities.print(e);
		}
		return f;
	}

	
	
	
/*Abstract methods*/
	
	protected abstract void setAllListeners(boolean shutDown);

	protected abstract Handler getHandler();

	protected abstract void nullifier();
	
	
	
	
/*Overriden methods*/
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState)
	{
		// setStyle must come before super.onCreateDialog so that the no-frame style and theme
		// apply to the dialog it builds. isSpecialMod, set in onCreate, picks the theme.
		setStyle(DialogFragment.STYLE_NO_FRAME, getDialogThemeId());
		return super.onCreateDialog(savedInstanceState);
	};

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Needed for onOptionsItemSelected to receive the home item.
		setHasOptionsMenu(true);

		Utilities.setContext(getApplicationContext());
		isSpecialMod = Utilities.amISpecialOrTablet(getApplicationContext());

	}

	public boolean isDialog()
	{
		// getDialog() is checked as well, so dialog sizing runs only when a Dialog object exists.
		return getShowsDialog() && getDialog() != null;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		if (isDialog())
		{
			getDialog().setCanceledOnTouchOutside(true);
			TypedArray a = getView()
					.getContext()
					.obtainStyledAttributes(getDialogStyleId(),
							R.styleable.Fragment_Theme_Dialog_Appearence);
			// attribute indices: 0 gravity, 1 width, 2 height, 3 top padding
			int atr_width = a.getLayoutDimension(1, 0);
			int atr_height = a.getLayoutDimension(2, 0);
			int atr_gravity = a.getInt(0, Gravity.CENTER);
			int atr_view_padding_top = a.getDimensionPixelSize(3, 0);
			a.recycle();

			FrameLayout.LayoutParams param = (FrameLayout.LayoutParams) getView().getLayoutParams();
			getView().setPadding(0, atr_view_padding_top, 0, 0);
			param.width = atr_width;
			// The height includes the top padding so the content keeps the styled height. For
			// example, height 400 and padding 20 give 420.
			param.height = atr_height + atr_view_padding_top;

			Window win = getDialog().getWindow();
			if (win != null)
			{
				win.setGravity(atr_gravity);
				// The window itself is resized only when both dimensions are MATCH_PARENT;
				// otherwise the view's layout params alone set the size.
				if (atr_width == ViewGroup.LayoutParams.MATCH_PARENT
						&& atr_height == ViewGroup.LayoutParams.MATCH_PARENT)
				{
					win.setLayout(atr_width, atr_height);
				}

				// Resizes the dialog window to make room when the soft keyboard opens.
				win.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
			}
		}

		if (getRootView() != null)
		{
			// Any header view missing from the layout leaves its field null, so subclasses must
			// check before using it.
			headerLayout = (ViewGroup) findViewById(R.id.header);

			headerText = (TextView) findViewById(R.id.header_text_center);

			headerButtonLeft = (Button) findViewById(R.id.header_button_left);

			headerButtonSecond = (Button) findViewById(R.id.header_button_second);

			headerButtonImageRight = (ImageButton) findViewById(R.id.header_button_right_s);

			headerButtonRight = (Button) findViewById(R.id.header_button_right);

		}

		// Runs after the header fields are set so subclasses can attach listeners to them.
		setAllListeners(false);

	};

	@Override
	public void dismiss()
	{
		try
		{
			// Any failure of dismiss, such as one after state is saved, is printed instead of
			// thrown.
			super.dismiss();
		} catch (Throwable e)
		{
			Utilities.print(e);
		}
	}

	public int getDialogThemeId()
	{
		return isSpecialMod ? R.style.Fragment_Theme_Dialog
				: R.style.Fragment_Theme_Dialog_Phone;
	}
	
	public int getDialogStyleId()
	{
		return isSpecialMod ? 2131296479 : 2131296493;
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
		// Logs but does not throw when no view exists yet; callers then get null.
		if (mRootView == null && getView() == null)
		{
			Utilities.print(new NullPointerException(
					"mRootView is null. Call getRootView after view creation e.g in onActivityCreated if mRootView not initialized"));
		}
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
		// Messages that carry only an object use what = 0.
		sendMessage(0, obj);
	}

	public void sendMessage(int messageWhat, Object obj)
	{
		try
		{

			Message msg = new Message();
			msg.what = messageWhat;
			msg.obj = obj;
			sendMessage(msg);
		} catch (Throwable e)
		{
			Utilities.print(e);
		}
	}

	public void sendMessage(Message msg)
	{
		// With no handler, the message is dropped after a log line.
		if (getHandler() != null)
			getHandler().sendMessage(msg);
		else
			Utilities.print("Can not post message because handler is null.");
	}

	@Override
	public void onDestroyView()
	{
		try
		{
			// Listeners are removed and references released before the view goes. Any error is
			// ignored so that super.onDestroyView always runs.
			setAllListeners(true);
			nullifier();
		} catch (Throwable e)
		{

		}
		super.onDestroyView();
	}

	public void exitFromMenu()
	{
		// Does nothing when detached. Otherwise it broadcasts with EXTRA=true, force-finishes the
		// current KayakTravel instance if there is one, and releases app locks.
		if (getActivity() != null)
		{
			Intent broadcastIntent = new Intent(getActivity(),
					TerminateAllActivitiesBroadcastReciever.class);
			broadcastIntent.putExtra("EXTRA", true);
			getActivity().sendBroadcast(broadcastIntent);
			if (KayakTravel.getCurrentInstance() != null)
			{
				KayakTravel.getCurrentInstance().forceFinish();
			}

			KAYAK.getApp().releaseLocks();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		boolean isConsumed = false;

		final int itemId = item.getItemId();

		switch (itemId)
		{
			case android.R.id.home:
			{
				// Home closes this fragment; other items fall through to the superclass.
				dismiss();
				isConsumed = true;
				break;
			}
		}

		if (!isConsumed)
		{
			isConsumed = super.onOptionsItemSelected(item);
		}

		return isConsumed;
	}

}
