/*
 * Lets the user set how many adults, children and seniors travel and pick an age for each child,
 * editing a Traveler taken from the "traveler" argument, else from the current FlightSearch, else
 * a new one. Each NumberPicker callback moves one count by one step and, for children, adds or
 * removes an age-button row in the FlowLayout. Tapping a row opens OptionSelectorDialog with
 * request code 101, and onActivityResult writes the chosen age index back through currentTag.
 * While validateInput fails, the back key is consumed; on dismiss, the traveler is handed to the
 * target fragment or to FlightActivity.
 */
package com.pelratra.android.flight;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.uicomponents.FlowLayout;
import com.pelratra.android.common.uicomponents.NumberPicker;
import com.pelratra.android.common.uicomponents.optionselector.OptionSelectorDialog;
import com.pelratra.android.common.view.tab.BaseDialogFragment;
import com.pelratra.android.flight.model.FlightSearch;
import com.pelratra.android.flight.model.Traveler;

/**
 * This dialog fragment allows the user to specify how many travelers will be traveling.
 */
public class FlightTravelerFragment extends BaseDialogFragment implements NumberPicker.NumberPickerCallback {
	private NumberPicker	numberPickerAdults = null;
	private NumberPicker	numberPickerChildren = null;
	private NumberPicker	numberPickerSeniors = null;
	private Button			bambino1 = null;
	private Button			bambino2 = null;
	private Button			bambino3 = null;
	private Button			bambino4 = null;
	/**
	 * The traveler stores, per child, an index shared by this values array and the display array
	 * below; validateInput treats index 0 as no age chosen.
	 */
	private String			childrenAgeArray[] = null;
	private String			childrenAgeArrayDisplay[] = null;
    private FlowLayout		childrenAgesLayout = null;
    private int				adultsCount = 0;
    private int				seniorsCount = 0;
    
    /**
     * Integer tag of the age button last tapped, equal to that child's position in the children
     * list; updateBambinoDisplay uses it to find both the row and the list slot.
     */
    private Object			currentTag = null;
    
    private Traveler traveler = null;
    
    
    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	super.onCreateView(inflater, container, savedInstanceState);    	
    	mRootView = inflater.inflate(R.layout.flight_traveler_fragment_phone, container, false);
    	return mRootView;
    }      
    
    
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		if (isSpecialMod){
			LinearLayout rlMain = (LinearLayout)findViewById(R.id.ll_main);
			rlMain.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.tab_filterdialog_roundstyle));
			TextView tvInstructions = (TextView)findViewById(R.id.traveler_instructions);
			tvInstructions.setTextColor(this.getResources().getColor(com.facebook.android.R.color.white));
		}
		childrenAgeArray = getResources().getStringArray(R.array.filter_children_age_range_values);
		childrenAgeArrayDisplay = getResources().getStringArray(R.array.filter_children_age_range);
		
		// An argument traveler takes precedence over the one on the current search.
		Bundle b = getArguments();
		
        if(b!=null && b.containsKey("traveler")){
        	traveler = (Traveler)b.getSerializable("traveler");
        }else{
        	traveler = FlightSearch.getSearchCurrent().getTraveler();
        }
        if (traveler==null){
        	traveler = new Traveler();
        }				
		
		// setNumberPickers uses the picker fields without null checks, so setAllListeners must
		// already have looked them up.
		setNumberPickers();
    }
	
	
    private void setNumberPickers(){
		numberPickerAdults.setValues(traveler.getAdultsCount());
		numberPickerChildren.setValues(traveler.getChildrenCount());
		numberPickerSeniors.setValues(traveler.getSeniorsCount());
		
        try {
        	int childCount = traveler.getChildrenCount();

        	// One row per existing child, labelled from 1 and tagged with its list position; a
        	// stored index outside the display array throws and is only logged, so the rows after
        	// it are not added.
        	if (childCount>0){       		
                	for(int i=0;i<childCount;i++)
                	{
                		String label = String.format(this.getString(R.string.traveler_number_label), i+1);
                		String text = this.childrenAgeArrayDisplay[traveler.getChildren().get(i)];
            			addChildAgeButton(label, text, i);
                	}            		
            }
		}catch(Throwable t)	{  Utilities.print(t);	}
    }
	
	
	@Override
	protected void setAllListeners(boolean isToNullify) {
		// Each view is looked up only while its field is still null and is then reused;
		// isToNullify true detaches this fragment as listener.
		numberPickerAdults = (numberPickerAdults!=null)?numberPickerAdults:(NumberPicker)findViewById(R.id.numberPicker_Adults);
		numberPickerAdults.setListener((isToNullify)?null:this);    	
		numberPickerChildren = (numberPickerChildren!=null)?numberPickerChildren:(NumberPicker)findViewById(R.id.numberPicker_Children);
		numberPickerChildren.setListener((isToNullify)?null:this);  
		numberPickerSeniors = (numberPickerSeniors!=null)?numberPickerSeniors:(NumberPicker)findViewById(R.id.numberPicker_Seniors);
		numberPickerSeniors.setListener((isToNullify)?null:this);
		childrenAgesLayout = (childrenAgesLayout!=null)?childrenAgesLayout:(FlowLayout)findViewById(R.id.childrenAgesLayout);
	
		if (this.getDialog()!=null && !isToNullify) this.getDialog().setCanceledOnTouchOutside(false);

		if (this.getDialog()!=null && !isToNullify){
			// consume the back key while the input is invalid, so the dialog stays open
			this.getDialog().setOnKeyListener((isToNullify)?null:new DialogInterface.OnKeyListener() {
		         @Override
		         public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		        	 boolean toRet = false;

			        	// Validation runs only on the key-up of an uncancelled back press, so one
			        	// press shows at most one alert; returning true consumes that event.
			        	if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			        		if (event.getAction()==KeyEvent.ACTION_UP && !event.isCanceled()){
				        		boolean isValid = validateInput();
				        		if(isValid){	
					        		toRet = false;
				        		}else{
				        			toRet = true;
				        		}
			        		}
			        	}
			            return toRet;
		         }     
			});
		}		
	}

	
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    	super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
        	
        	// Stays -1 when no extras came back, which the range check below rejects.
        	int selectedIndex= -1;
        	
        	if (data != null && data.getExtras() != null ) {
        		selectedIndex = data.getExtras().getInt("OptionSelected");
        	}
        	       	
        	// 101 is the request code that addChildAgeButton passes to OptionSelectorDialog.
        	if (requestCode==101) {
        		if (selectedIndex>-1 && selectedIndex<childrenAgeArray.length) {
        			updateBambinoDisplay(selectedIndex);
	        	}        		
        	}
        }
    }
	
    
	private void updateBambinoDisplay(final int selectedIndex) {

		if (childrenAgesLayout!=null && currentTag!=null){
			
			// Finds the row by the Integer tag set on the row layout in addChildAgeButton.
			LinearLayout ll = (LinearLayout)childrenAgesLayout.findViewWithTag(currentTag);
			
			if (ll!=null){
				Button b = (Button)ll.findViewById(R.id.childrenAgesButton);
				
				if (b!=null){
		        	int i = ((Integer)currentTag).intValue();	        	
					// Stores the age index, not the value string, and shows the matching display
					// text.
					traveler.getChildren().set(i,selectedIndex);
					b.setText(childrenAgeArrayDisplay[selectedIndex]);
				}
			}	
		}
	}
    

	@SuppressWarnings("unused")
	@Override
	protected Handler getHandler() {
		return null;
	}
		
	
	@Override
	protected void nullifier() {
	}
    

	@Override
	public void setNumberPickerValue(View view, int value) {
		
		// Each callback moves the matching count by one step, whatever the size of the jump; e.g.
		// adults 2 and value 3 calls addAdult once, while value 2 changes nothing.
		if (numberPickerAdults!=null && view.getId()==numberPickerAdults.getId()){	

			if (value>traveler.getAdultsCount()){
				traveler.addAdult();
			}
			else if (value<traveler.getAdultsCount()){
				traveler.removeAdult();
			}			
		}
		else if (numberPickerChildren!=null && view.getId()==numberPickerChildren.getId()){

			if (value>traveler.getChildrenCount()){
				// The new row is tagged with the current count, which is its list position before
				// addChild; e.g. with 1 child and value 2 the row gets tag 1 and label 2, and the
				// child starts at age index 0, which validation rejects until an age is picked.
				String label = String.format(this.getString(R.string.traveler_number_label), (value));
				String text = this.childrenAgeArrayDisplay[0];
				addChildAgeButton(label, text, traveler.getChildrenCount());
				traveler.addChild(0);
			}
			else if (value<traveler.getChildrenCount()){
				// The row is removed before removeChild so that the children count check in
				// removeChildAgeButton still sees the child.
				this.removeChildAgeButton();
				traveler.removeChild();
			}
		}
		else if (numberPickerSeniors!=null && view.getId()==numberPickerSeniors.getId()){

			if (value>traveler.getSeniorsCount()){
				traveler.addSenior();
			}
			else if (value<traveler.getSeniorsCount()){
				traveler.removeSenior();
			}
		}
	}
	

    private void addChildAgeButton(String labelText, String buttonText, int tag){
        try 
	        {	 										            			
                LayoutInflater inf = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                if (inf != null)
	                {
	        			LinearLayout ageButtonLayout =  (LinearLayout)inf.inflate(R.layout.children_age_view,null);
	        			// The tag goes on both the row, for findViewWithTag, and the button, which
	        			// the click handler reads.
	        			ageButtonLayout.setTag(new Integer(tag));
	        			TextView tv = (TextView)ageButtonLayout.findViewById(R.id.childrenAgesTextView);

	        			if (tv!=null) tv.setText(labelText);

	        			Button b = (Button)ageButtonLayout.findViewById(R.id.childrenAgesButton);
	        			if (b!=null) {
	        				b.setText(buttonText);
	        				b.setTag(new Integer(tag));	        				
	        				b.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									currentTag = v.getTag();
									
									int i = 0;
									if (currentTag!=null) {
										i = ((Integer)currentTag).intValue();
									}

									// Preselects the child's current age index; the choice comes
									// back to this fragment's onActivityResult.
									OptionSelectorDialog.showDialog(FlightTravelerFragment.this, 101, 
											traveler.getChildren().get(i), childrenAgeArray);
								}	        					
	        				});
	        			}
	        			
	        			childrenAgesLayout.addView(ageButtonLayout, new FlowLayout.LayoutParams(Utilities.scalePixelsToDips(getActivity(),10), Utilities.scalePixelsToDips(getActivity(),10)) );
	                }	
			}
			catch (Throwable t)	{
				Utilities.print(t);
			}
    }
    
    
    private void removeChildAgeButton() {
    	try{
	    	if (traveler.getChildrenCount()>0 && childrenAgesLayout!=null) {
	    		int count = childrenAgesLayout.getChildCount();
	    		if (count>0) {
	    			// Removes the most recently added row, the one for the highest-numbered child.
	    			childrenAgesLayout.removeViewAt(count-1);
	    		}
	    	}
    	}catch(Throwable t)	{  Utilities.print(t);  }
    }

    
    /**
     * Checks in this order and stops at the first failure, showing its alert: no travelers, more
     * than 6, children with no adult or senior, then the first child still at age index 0. E.g. 2
     * adults and children ages [3, 0] reports child 2.
     */
    public boolean validateInput()
    {
    	boolean isValid=true;
    	String msg = null;
    	
    	if (traveler!=null) {
    		if(traveler.getTravelersCount()==0)	{	
    			isValid = false;
    			msg = getString(R.string.TravelersToLo);	
    			showAlertDialog(msg);
    		}
    		else if(traveler.getTravelersCount()>6)	{
    			isValid = false;
    			msg = getString(R.string.TravelersToHi);	
    			showAlertDialog(msg);
    		}
    		else if (traveler.getChildrenCount()>0 && traveler.getAdultsCount()==0 && traveler.getSeniorsCount()==0) {
    			isValid = false;

    			Spanned msgS= Html.fromHtml(getString(R.string.infantNoAdult_FourAdults));
    			showAlertDialog(msgS);
    		}
    		else if (traveler.getChildrenCount()>0) {
				int count = traveler.getChildrenCount();
    			for(int i=0;i<count;i++) {
    				if (traveler.getChildren().get(i)==0){
    					isValid = false;
    					msg = String.format(getString(R.string.bambinoMissingAge), (i+1));
    					showAlertDialog(msg);
    					break;
    				}
    			}
    		}
    	}
    	
    	return isValid;
    }
    
    
	/**
	 * Wraps the traveler in the "traveler" extra; a target fragment receives RESULT_OK with its
	 * target request code, otherwise a FlightActivity host receives the extras.
	 */
	public void goDismiss() {
        Intent toRet = new Intent();
        toRet.setAction(null);
        toRet.putExtra("traveler",traveler);
        
        if (getTargetFragment()!=null){
        	getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, toRet);		
        }else if (getActivity()!=null && getActivity() instanceof FlightActivity) {
        	((FlightActivity)getActivity()).updateTravelerInput(toRet.getExtras());
        }
	}
    
    
	@Override
	public void onDismiss(DialogInterface dialog) {
		// The result is delivered on every dismiss, before the base class handles it.
		goDismiss();
		super.onDismiss(dialog);
	}

    


	/**
	 * The two overloads differ only in message type, so the HTML-built message keeps its
	 * formatting; the neutral button only closes the alert.
	 */
	private void showAlertDialog(String msg){
		AlertDialog.Builder alertbox = new AlertDialog.Builder(getActivity());
		alertbox.setTitle("");
		alertbox.setMessage(msg);
		alertbox.setNeutralButton(Utilities.getContext().getString(R.string.indicator_close), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(final DialogInterface arg0, final int arg1) {}
		});
		alertbox.show();		
	}
	
	private void showAlertDialog(Spanned msg) {
		AlertDialog.Builder alertbox = new AlertDialog.Builder(getActivity());
		alertbox.setTitle("");
		alertbox.setMessage(msg);
		alertbox.setNeutralButton(Utilities.getContext().getString(R.string.indicator_close), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(final DialogInterface arg0, final int arg1) {}
		});
		alertbox.show();
	}	
}
