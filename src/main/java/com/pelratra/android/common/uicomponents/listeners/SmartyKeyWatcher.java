/*
 * Key listener that opens the Smarty activity for a result instead of letting the view handle the
 * key. It acts on the key-down of a space, enter, delete or printing key, or of a key pressed with
 * Alt, Shift or Sym. The key's display label is passed as input only for printing keys; the type
 * and request code come from the constructor.
 */
package com.pelratra.android.common.uicomponents.listeners;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.pelratra.android.common.Constants;
import com.pelratra.android.smarty.Smarty;

public class SmartyKeyWatcher implements View.OnKeyListener{
	private String type;
	private Activity base;
	private int responseCode;
	
	public SmartyKeyWatcher(Activity base,String type,int responseCode)
	{
		this.base=base;
		this.type=type;
		this.responseCode=responseCode;
	}
	
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// The ACTION_DOWN check stops one press from launching twice; key-ups and unmatched keys
		// return false and reach the view.
		if((keyCode == KeyEvent.KEYCODE_SPACE || keyCode == KeyEvent.KEYCODE_ENTER || keyCode==KeyEvent.KEYCODE_DEL || event.isAltPressed() || event.isShiftPressed() || event.isPrintingKey() || event.isSymPressed() ) && event.getAction() == KeyEvent.ACTION_DOWN)
		{
			if (Constants.DEBUG)
				Log.i("Key EVENT",""+keyCode);
			goSmarty(""+event.getDisplayLabel(),event.isPrintingKey());
			return true;
		}
		return false;
	}
	
	private void goSmarty(String keyCode,boolean flag)
	{
		if (Constants.DEBUG) Log.i("SMARTY CALLED", ""+keyCode);
		Intent picker = new Intent(base,Smarty.class);
		picker.putExtra("INPUT",flag?keyCode:"");
		picker.putExtra("TYPE", type);
		base.startActivityForResult(picker, responseCode);
	}

}
