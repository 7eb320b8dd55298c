/*
 * Dialog fragment that lists string options, marks the current one and reports the tapped index.
 * The fragment showDialog helpers pass items, optional sub-labels and the index as arguments and
 * set a target fragment; the activity helper starts OptionSelectorFragmentActivity to host it.
 * onCreate turns the arguments into adapter models, and a click stores the index and calls
 * goDismiss, which returns it as the "OptionSelected" extra with RESULT_OK.
 */
package com.pelratra.android.common.uicomponents.optionselector;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.HandlerCustom;
import com.pelratra.android.common.view.tab.BaseDialogFragment;

public class OptionSelectorDialog extends BaseDialogFragment {
	
	private ListView listView = null;
	private OptionSelectorAdapter listAdapter = null;
	
	/**
	 * Index of the checked option; compared with each position in initListAdapter and sent back as
	 * the result after a click.
	 */
	private int selectedIndex = 0;
	
	private String[] arrItems = null;
	private String[] arrSubItems = null;
	
	/**
	 * True only when sub-labels were given and their count matches the items; otherwise every row
	 * gets an empty sub-label.
	 */
	private boolean bSubLabel = false;
	
	@Override
	public int getDialogStyleId() {
		// Picks one of two style resources based on the inherited isSpecialMod flag.
		return isSpecialMod?2131296504:2131296493;
	}
	
	@Override
	protected void setAllListeners(boolean isToNullify) {
		listView.setOnItemClickListener(
				isToNullify?null : 
					new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> adapterView, View view, int position,
								long id) {
							selectedIndex = position;
							goDismiss();
						}
					});
	}
	
	@Override
	protected void nullifier() {
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
        outState.putInt("selectedIndex", selectedIndex);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Bundle b = this.getArguments();
		if(b != null) {
			if(b.containsKey("items")) {
				arrItems = b.getStringArray("items");
			}
			if (b.containsKey("subitems"))
				arrSubItems = b.getStringArray("subitems");
			// An index saved by onSaveInstanceState takes precedence over the argument, so
			// recreation keeps the current value.
			if(savedInstanceState != null && savedInstanceState.containsKey("selectedIndex")) {
				selectedIndex = savedInstanceState.getInt("selectedIndex");
			} else if(b.containsKey("selectedIndex")) {
				selectedIndex = b.getInt("selectedIndex");
			}
			// Example: 3 items with 2 sub-labels gives false, so the shorter array is ignored
			// rather than indexed past its end.
			if ((arrSubItems == null)||(arrSubItems.length!=arrItems.length))
				bSubLabel =false;
			else
				bSubLabel =true;
		}
		// Runs even without arguments, which gives an empty adapter.
		initListAdapter();
		
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		
		mRootView = inflater.inflate(2130903276, container, false);
		
		listView = (ListView) mRootView.findViewById(android.R.id.list);
		listView.setAdapter(listAdapter);  
		listView.setItemsCanFocus(false);  
		// The mark shown in each row comes from the model's checked flag, which initListAdapter
		// sets from selectedIndex.
		listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		listView.setClickable(true);
		listView.setFocusable(true);
		listView.setLongClickable(true);
		listView.setSmoothScrollbarEnabled(false);
		listView.setVerticalScrollBarEnabled(false);
		return mRootView;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		RelativeLayout rl = (RelativeLayout) findViewById(R.id.optionsHeader);
		if(rl != null && !isSpecialMod) {
			rl.setBackgroundDrawable(getResources().getDrawable(R.drawable.optionselector_simplestyle));
		}
		// Sent once the views exist; handler below refreshes the adapter and scrolls the list, and
		// it needs listView to be set.
		sendMessage(0);
	}
	
	
	private void initListAdapter() {
		listAdapter = new OptionSelectorAdapter( getActivity() );
		if(arrItems != null && arrItems.length > 0) {
			for(int i = 0; i< arrItems.length; i++) {
				listAdapter.addItem( new OptionSelectorModel( arrItems[i], bSubLabel?arrSubItems[i]:"",selectedIndex == i ) );
			}
		}
	}
	
	@Override
	protected Handler getHandler() {
		return handler;
	}
	
	private Handler handler = new HandlerCustom() {
		@Override
		public void handleMessage(Message msg) {
			// Both notifications make the list redraw its rows, then setSelection scrolls the
			// selected row into view.
			listAdapter.notifyDataSetChanged();
			listAdapter.notifyDataSetInvalidated();
			listView.setSelection( selectedIndex );
		};
	};
	
	
	
	public static void showDialog(Fragment targetFragment,int requestCode, int selectedIndex, String[] dataArray)
	{
		Bundle bundle = new Bundle();
		bundle.putStringArray("items", dataArray);
		bundle.putInt("selectedIndex", selectedIndex);
		// The target fragment and request code let goDismiss call onActivityResult on that
		// fragment.
		showDialog(targetFragment.getActivity().getSupportFragmentManager(), OptionSelectorDialog.class, bundle).setTargetFragment(targetFragment, requestCode);	
	}
	
	public static void showDialog(Fragment targetFragment,int requestCode, int selectedIndex, String[] dataArray,String[] subLabel)
	{
		Bundle bundle = new Bundle();
		bundle.putStringArray("items", dataArray);
		bundle.putStringArray("subitems", subLabel);
		
		bundle.putInt("selectedIndex", selectedIndex);
		showDialog(targetFragment.getActivity().getSupportFragmentManager(), OptionSelectorDialog.class, bundle).setTargetFragment(targetFragment, requestCode);
	}
	
	public static void showDialog(Activity activity,int requestCode, int selectedIndex, String[] dataArray)
	{
		// Without a fragment, a host activity is started for a result; it passes these extras on
		// as the dialog's arguments.
		Intent result = new Intent(activity,OptionSelectorFragmentActivity.class);
		result.putExtra("items", dataArray);
		result.putExtra("selectedIndex", selectedIndex);
		activity.startActivityForResult(result, requestCode);
	}
	
	private void goDismiss()
	{
		Intent tosend = new Intent().setAction(null);
		tosend.putExtra("OptionSelected", selectedIndex);
		// A target fragment gets the result by a direct onActivityResult call; otherwise the
		// hosting activity sets it for its caller and finishes.
		if (getTargetFragment() != null)
			getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, tosend);
		else
		{
			getActivity().setResult(Activity.RESULT_OK,tosend);
			getActivity().finish();
		}
        
	    if(getDialog() != null)
	    {
	    	getDialog().dismiss();
	    }
	}
	
	/**
	 * Row data set once in the constructor, with no setters.
	 */
	public static class OptionSelectorModel {
		
		String label;
		String sublabel;
		boolean checked;
		
		public OptionSelectorModel(String label,String sublabel, boolean checked) {
			this.label = label;
			this.sublabel= sublabel;
			this.checked = checked;
		}
		
		public String getLabel() {
			return label;
		}
		public String getSubLabel() {
			return sublabel;
		}
		
		public boolean isChecked() {
			return checked;
		}
		
	}
}
