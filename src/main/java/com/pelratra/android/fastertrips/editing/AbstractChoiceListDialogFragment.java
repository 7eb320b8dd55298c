package com.pelratra.android.fastertrips.editing;

import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.pelratra.android.R;

/**
 * Displays a ListView from which the user chooses an item.
 */
public abstract class AbstractChoiceListDialogFragment extends AbstractDialogFragment {
	/**
	 * Looked up in initializeDialogMembers, so it stays null until onCreateView has run that step.
	 */
	protected ListView choiceList;
	
	@Override
	protected int getRootViewLayoutId() {
		return R.layout.select_list_dialog;
	}
	
	@Override
	protected void initializeDialogMembers() {
		super.initializeDialogMembers();
		
		choiceList = (ListView) findViewById(R.id.choice_list);
	}
	
	/**
	 * @return the adapter bound to the list
	 */
	protected abstract BaseAdapter createAdapter(AbstractChoiceListDialogFragment theDialog);
	
	@Override
	protected void prefillDialogFields() {
		super.prefillDialogFields();
		
		// Runs after initializeDialogMembers, so choiceList has already been looked up when the
		// adapter is attached.
		BaseAdapter adapter = createAdapter(this);
		choiceList.setAdapter(adapter);
	}
	
	@Override
	protected void createCommitButtonListener() {
		// Hide button, since we're waiting for the user to select an item in the list.
		commitButton.setVisibility(View.INVISIBLE);
	}


}
