/*
 * Shows an alert dialog that previews a share (title, subtitle, description) and lets the user
 * type a comment. On the share button it hands the comment to the host activity picked by a name
 * string, then notifies the FacebookShareListener. A Facebook session is opened in the background,
 * and once the /me request returns a user the dialog shows that user's picture and name. The open
 * state and the typed comment live in static fields so they outlive a recreated dialog:
 * onCreateDialog sets the flags, onDestroyView saves the text, the buttons and onCancel clear
 * them, and collectLoadedData reads them.
 */
package com.pelratra.android.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.model.GraphUser;
import com.facebook.widget.ProfilePictureView;
import com.pelratra.android.car.CarResultActivity;
import com.pelratra.android.car.CarResultDetail;
import com.pelratra.android.car.tab.CarResultDetailFragmentActivity;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.fastertrips.NewTripDetailsActivity;
import com.pelratra.android.flight.FlightResultActivity;
import com.pelratra.android.flight.FlightResultDetail;
import com.pelratra.android.flight.tab.FlightDetailFragmentedActivity;
import com.pelratra.android.hotel.HotelResultActivity;
import com.pelratra.android.hotel.HotelResultDetail;
import com.pelratra.android.hotel.tab.HotelResultDetailFragmentActivity;

public class FacebookShareDialog extends DialogFragment {
	ProfilePictureView profilePictureView;
    TextView username;
    
	
	/**
	 * Comment text carried across dialog recreation. It is written in onDestroyView, put back into
	 * the EditText in onCreateDialog, and cleared to empty by either button.
	 */
	public static String comment_text ="";
	/**
	 * "1" while a dialog is showing and "0" after a button press or cancel. collectLoadedData
	 * returns it as string2.
	 */
	public static String DIALOGSTATUS ="0";
	/**
	 * Static so collectLoadedData can read the live text. onDestroyView sets it to null.
	 */
	static EditText comment ;
	/**
	 * "1" marks data worth restoring. It gates both the save in onDestroyView and whether
	 * collectLoadedData returns anything.
	 */
	public static String restore ="0";
	 public interface FacebookShareListener {
	        public void onDialogPositiveClick(DialogFragment dialog);
	    }
	 // Use this instance of the interface to deliver action events
	    FacebookShareListener mListener;
	    /**
	     * Argument values read back in onCreateDialog. nActivity picks which host class receives
	     * the comment.
	     */
	    String nTitle,nSub_title,nDescription,nActivity,nDialogTitle;
	    
	    
	    /**
	     * Bundle keys for the five arguments, shared by newInstance and onCreateDialog.
	     */
	    String sTitle = "TITLE";
	    String sSub_title = "SUB_TITLE";
	    String sDescription = "DESCRIPTION";
	    String sActivity = "ACTIVITY";
	    String sDialogTitle = "SDIALOGTITLE";
	    
	    /**
	     * data must hold at least five entries in the order title, subtitle, description, activity
	     * name, dialog title; a shorter array throws ArrayIndexOutOfBoundsException.
	     * onCreateDialog reads these arguments, so a dialog created without them gets a null
	     * Bundle there.
	     */
	    public FacebookShareDialog newInstance(String[] data) { 	
	    	
	    	FacebookShareDialog f = new FacebookShareDialog();
	        // Supply the strings as arguments.
	        Bundle bdl = new Bundle();
	        bdl.putString(sTitle, data[0]);
	        bdl.putString(sSub_title, data[1]);
	        bdl.putString(sDescription, data[2]);
	        bdl.putString(sActivity, data[3]);
	        bdl.putString(sDialogTitle, data[4]);
	        f.setArguments(bdl);
	        return f;
	    }
	    
	    // Override the Fragment.onAttach() method to instantiate the FacebookShareListener
	    @Override
	    public void onAttach(Activity activity) {
	        super.onAttach(activity);
	        // Verify that the host activity implements the callback interface
	        try {
	            // Instantiate the FacebookShareListener so we can send events to the host
	            mListener = (FacebookShareListener) activity;
	        } catch (ClassCastException e) {
	            // The activity doesn't implement the interface, throw exception
	            throw new ClassCastException(activity.toString()
	                    + " must implement FacebookShareListener");
	        }
	    }
    	
    
	
	
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
    	
    	 Bundle bdl = getArguments();	
    	 	nTitle = bdl.getString(sTitle);
    	 	nSub_title = bdl.getString(sSub_title);
    	 	nDescription = bdl.getString(sDescription);
    	 	nActivity = bdl.getString(sActivity);
    	 	nDialogTitle = bdl.getString(sDialogTitle);
    	 	
    	
    	// Marks the dialog open before any view exists, so collectLoadedData reports it even while
    	// the dialog is being recreated.
    	DIALOGSTATUS ="1";
    	restore = "1";
    	
    
        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        getActivity().getLayoutInflater();
        View view =LayoutInflater.from(getActivity()).inflate(R.layout.facebook_dialog,null);
        
        
        // The username stays hidden until the Graph request below fills it in.
        profilePictureView = (ProfilePictureView) view.findViewById(R.id.facebook_picture);
        profilePictureView.setCropped(true);
        username = (TextView) view.findViewById(R.id.facebook_username);
        username.setVisibility(View.GONE);
      
        builder.setView(view);
        
        
        AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... params) {
                // Passing true lets the SDK show its login UI when no session is cached. The Graph
                // result arrives on its own callback, so onPostExecute has nothing to do.
                Session.openActiveSession(getActivity(), true, new Session.StatusCallback() {

                    // callback when session changes state
                    @Override
                    public void call(final Session session, SessionState state, Exception exception) {
                        if (session.isOpened()) {

                            // make request to the /me API
                            Request.executeMeRequestAsync(session, new Request.GraphUserCallback() {

                              // callback after Graph API response with user object
                              @Override
                              public void onCompleted(GraphUser user, Response response) {
                                // A failed /me request gives a null user, which leaves the default
                                // picture and a hidden name.
                                if (user != null) {
                                  profilePictureView.setProfileId(user.getId());
                                  username.setText(user.getName());
                                  
                                  username.setVisibility(View.VISIBLE);
                                }
                              }
                            });
                        }
                    }
                });

                return null;
            }

            @Override
            protected void onPostExecute(Void result) {

            }
        };
        task.execute();
        
        
        TextView title = (TextView) view.findViewById(R.id.facebooktitle); 
        TextView sub_title = (TextView) view.findViewById(R.id.facebooksub_title); 
        TextView description = (TextView) view.findViewById(R.id.facebookdescription); 
        comment = (EditText) view.findViewById(R.id.facebookComment); 
        // Puts back any text saved by onDestroyView, for example after a rotation recreates the
        // dialog.
        comment.setText(comment_text);

        
        title.setText(nTitle);
        sub_title.setText(nSub_title); 
        description.setText(nDescription); 
        
        // Add action buttons
        builder.setTitle(nDialogTitle)
        .setIcon(R.drawable.menuicon_facebook)
               .setPositiveButton(getResources().getString(R.string.FACEBOOKSHARE), new DialogInterface.OnClickListener() {
                   // nActivity is matched against fixed class names, and getActivity() is cast to
                   // the matching class. For "HotelResultActivity" the comment goes to
                   // HotelResultActivity.doPositiveClick. A name not in this list skips the direct
                   // call, but the listener below still fires.
                   public void onClick(DialogInterface dialog, int id) {
                       // Send the positive button event back to the host activity
                	   
                	   if("NewTripDetailsActivity".equals(nActivity)){
                		   ((NewTripDetailsActivity)getActivity()).doPositiveClick(comment.getText().toString());
                	   }else if("HotelResultActivity".equals(nActivity)){
                		   ((HotelResultActivity)getActivity()).doPositiveClick(comment.getText().toString());
                	   }else if("FlightResultActivity".equals(nActivity)){
                		   ((FlightResultActivity)getActivity()).doPositiveClick(comment.getText().toString());
                	   }else if("FlightResultDetail".equals(nActivity)){
                		   ((FlightResultDetail)getActivity()).doPositiveClick(comment.getText().toString());
                	   }else if("FlightDetailFragmentedActivity".equals(nActivity)){
                		   ((FlightDetailFragmentedActivity)getActivity()).doPositiveClick(comment.getText().toString());
                	   }else if("CarResultActivity".equals(nActivity)){
                		   ((CarResultActivity)getActivity()).doPositiveClick(comment.getText().toString());
                	   }
                	    else if("HotelResultDetail".equals(nActivity)){
                		   ((HotelResultDetail)getActivity()).doPositiveClick(comment.getText().toString());
                	   }else if("HotelResultDetailFragmentActivity".equals(nActivity)){
                		   ((HotelResultDetailFragmentActivity)getActivity()).doPositiveClick(comment.getText().toString());
                	   }
                	   else if("CarResultDetail".equals(nActivity)){
                		   ((CarResultDetail)getActivity()).doPositiveClick(comment.getText().toString());
                	   }
                	   else if("CarResultDetailFragmentActivity".equals(nActivity)){
                		   ((CarResultDetailFragmentActivity)getActivity()).doPositiveClick(comment.getText().toString());
                	   }
                	   
                	   
                	   mListener.onDialogPositiveClick(FacebookShareDialog.this);
                       // Clears the shared state so the next dialog starts empty and
                       // collectLoadedData returns null.
                       comment_text ="";
                       DIALOGSTATUS ="0";
                       restore="0";
                       
                   }
               })
               .setNegativeButton(getResources().getString(R.string.FACEBOOKCANCEL), new DialogInterface.OnClickListener() {
                   public void onClick(DialogInterface dialog, int id) {
                       
                	   // Same reset as the share path, so no stale comment carries into the next
                	   // dialog.
                	   FacebookShareDialog.this.getDialog().cancel();
                	   comment_text ="";
                	   restore="0";
                	   DIALOGSTATUS ="0";
                   }
               });
        return builder.create();
    }
    
    
    /**
     * Returns null unless a dialog is open. Otherwise string1 is the live comment text and string2
     * is DIALOGSTATUS. Once the dialog view is destroyed, string1 is the text kept in comment_text.
     */
    public static FacebookDialogDataObject collectLoadedData(){
        
    	FacebookDialogDataObject facebookDialogDataObject =null;
        // restore is "0" after either button or a cancel, so nothing is returned then.
        if(restore.equals("1")){
        	facebookDialogDataObject = new FacebookDialogDataObject();
        	facebookDialogDataObject.string1 = comment != null ? comment.getText().toString() : comment_text;
        	facebookDialogDataObject.string2 = DIALOGSTATUS;
        	
        	return facebookDialogDataObject;
        }
		
		return facebookDialogDataObject;
        
    }
    
    
     

	@Override
	public void onDestroyView() {
		// Runs on recreation as well as on close. Text is saved only while restore is "1", so
		// after a button press the cleared comment_text is not overwritten. Dropping the reference
		// keeps the static field from holding the destroyed view.
		if (comment != null) {
			if (restore.equals("1")) {
				comment_text = comment.getText().toString();
			}
			comment = null;
		}
		super.onDestroyView();
	}

	@Override
   public void onCancel(DialogInterface dialog) {
	                // A back press or a touch outside the dialog resets the flags, so
	                // collectLoadedData returns null afterwards.
	                DIALOGSTATUS ="0";
	                restore ="0";
      }
	
	
	


}
