/*
 * Shows one or two scrolling wheel columns in a dialog and fills them from string arrays and start
 * indexes passed as arguments. When Done is pressed, it hands the chosen indexes to the target
 * fragment. setAllListeners finds the wheels and the button and wires the Done click.
 * onActivityCreated uses both wheels without null checks, so they must be found before it runs. A
 * shared change listener keeps the selection fields current; they are saved and restored with
 * instance state and read when the result Intent is built.
 */
package com.pelratra.android.common.uicomponents.wheel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.pelratra.android.R;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.uicomponents.wheel.adapters.ArrayWheelAdapter;
import com.pelratra.android.common.view.tab.BaseDialogFragment;

public class WheelFragment extends BaseDialogFragment {

    /**
     * Current selections, written by the change listener and read by the Done handler; the second
     * stays 0 in single-column mode unless restored from saved state.
     */
    int selectedIndexFirstCol = 0, selectedIndexSecondCol = 0;
    String[] arrMonthWithName;
    private boolean isMultiCol = false;
    /**
     * -1 means no extra code is passed back with the result.
     */
    private int extra_result_code = -1;
    
    private WheelView wheelFirstColumn = null, wheelSecondColumn = null;
    private Button btnDone = null;
    
    @Override
    public int getDialogStyleId(){
        return R.style.ScrollPickerDialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState){
        mRootView = inflater.inflate(R.layout.wheel_picker, parent, false);
        return mRootView;
    }

    @Override
   public void onActivityCreated(Bundle savedInstanceState) {
       super.onActivityCreated(savedInstanceState);
       wheelFirstColumn.setVisibleItems(5);
       wheelFirstColumn.setVerticalScrollBarEnabled(true);

       wheelSecondColumn.setVisibleItems(5);
       wheelSecondColumn.setVerticalScrollBarEnabled(true);

       // Reads the current item of every wheel in use whenever one fires, so both fields reflect
       // both columns no matter which wheel moved.
       OnWheelChangedListener wheelListener = new OnWheelChangedListener() {
           public void onChanged(WheelView wheel, int oldValue, int newValue) {
           	if (isMultiCol)
           		selectedIndexSecondCol = wheelSecondColumn.getCurrentItem();

               selectedIndexFirstCol = wheelFirstColumn.getCurrentItem();
           }
       };

       Bundle extras = this.getArguments();
       if (extras != null) {
            // Only the presence of a "twoColumns" string selects two-column mode; its value is
            // never read.
            if(extras.getString("twoColumns") == null){
			  arrMonthWithName = extras.getStringArray("NameArray1");
			  selectedIndexFirstCol = extras.getInt("ValueSelected1");
			  ArrayWheelAdapter<String> adapter1 = new ArrayWheelAdapter<String>(getActivity(), arrMonthWithName);
			  adapter1.setTextSize(20);
			  wheelFirstColumn.setViewAdapter(adapter1);
			  wheelFirstColumn.setCurrentItem(selectedIndexFirstCol);
		} else {
			  // Two-column text is 20 where Utilities.amISpecialOrTablet is true and 15 otherwise,
			  // while the single column always uses 20.
			  final int textSize = Utilities.amISpecialOrTablet() ? 20 : 15;
			
			 isMultiCol = true;
			 LinearLayout layout = (LinearLayout)findViewById(R.id.layout_two_cols);
			 layout.setVisibility(View.VISIBLE);
			 arrMonthWithName = extras.getStringArray("NameArray1");
			 selectedIndexFirstCol = extras.getInt("ValueSelected1");
			 ArrayWheelAdapter<String> adapter1 = new ArrayWheelAdapter<String>(getActivity(), arrMonthWithName);
			 adapter1.setTextSize(textSize);
			 wheelFirstColumn.setViewAdapter(adapter1);
			 // The array field is reused, so after this branch it holds the second column's names.
			 arrMonthWithName = null;
			 arrMonthWithName = extras.getStringArray("NameArray2");
			 selectedIndexSecondCol = extras.getInt("ValueSelected2");
			 ArrayWheelAdapter<String> adapter2 = new ArrayWheelAdapter<String>(getActivity(), arrMonthWithName);
			 adapter2.setTextSize(textSize);
			 wheelSecondColumn.setViewAdapter(adapter2);
			 wheelSecondColumn.addChangingListener(wheelListener);  
			 wheelFirstColumn.setCurrentItem(selectedIndexFirstCol);
			 wheelSecondColumn.setCurrentItem(selectedIndexSecondCol);
		}
		// A missing or zero "extraResultCode" maps to -1, so 0 becomes -1 and is not sent back,
		// while 7 stays 7 and is.
		if (extras.getInt("extraResultCode") != 0)
			extra_result_code = extras.getInt("extraResultCode");
		else
			extra_result_code = -1;
       }
       // The first wheel gets the listener in both modes, even when there are no arguments.
       wheelFirstColumn.addChangingListener(wheelListener);  


       // Saved selections are applied last, so they win over the argument indexes after
       // recreation.
       if (savedInstanceState !=null) {
       	selectedIndexFirstCol = savedInstanceState.getInt("SelectedIndexFirstColumn", 0);
       	if (wheelFirstColumn != null){
               wheelFirstColumn.setCurrentItem(selectedIndexFirstCol);
           }

		selectedIndexSecondCol = savedInstanceState.getInt("SelectedIndexSecondColumn", 0);
		if (wheelSecondColumn != null)
			wheelSecondColumn.setCurrentItem(selectedIndexSecondCol);
       }

   }
	
	@Override
	public void onSaveInstanceState(Bundle outState){
		super.onSaveInstanceState(outState);
		outState.putInt("SelectedIndexFirstColumn", selectedIndexFirstCol);
		outState.putInt("SelectedIndexSecondColumn", selectedIndexSecondCol);
	}
	

   @Override 
   protected void setAllListeners(boolean isToNullify) {

    // Each view is looked up only while its field is null; later calls reuse the stored reference.
    wheelFirstColumn = wheelFirstColumn != null? wheelFirstColumn : (WheelView) findViewById(R.id.wheel_picker);

    wheelSecondColumn = wheelSecondColumn != null? wheelSecondColumn : (WheelView)findViewById(R.id.wheel_picker_second);

    btnDone = btnDone != null? btnDone : (Button) findViewById(R.id.wheel_date_done);

    // With isToNullify true the Done button's listener is cleared instead of set.
    setViewListener(btnDone, isToNullify? null : new View.OnClickListener(){

	    public void onClick(View arg0) {
		 
		 // The first index always goes under "BuzzMonthSelected" and the second only in two-column
		 // mode. The result reaches the target fragment's onActivityResult directly, so a target
		 // must be set before Done is pressed.
		 Intent tosend = new Intent().setAction("BuzzWheelResult");
		 tosend.putExtra("BuzzMonthSelected", selectedIndexFirstCol);
		 if (extra_result_code != -1)
			tosend.putExtra("extraResultCode", extra_result_code);
		 if (isMultiCol)
		 	tosend.putExtra("BuzzMonthSelectedSeecond", selectedIndexSecondCol);
	
		 getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, tosend);
		 dismiss();
	    }
	    
	});
   }

    @Override
    protected Handler getHandler(){
        return null;
    }

    @Override 
    protected void nullifier(){}
    
}
