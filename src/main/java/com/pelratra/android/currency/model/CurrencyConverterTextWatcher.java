/*
 * Watches an amount field and, after every edit that leaves it non-empty, asks the dialog fragment
 * to save through one of its two listener methods, chosen by the flag given at construction. The
 * other two TextWatcher callbacks do nothing.
 */
package com.pelratra.android.currency.model;

import android.text.Editable;
import android.text.TextWatcher;

import com.pelratra.android.currency.tab.CurrencyDialogFragment;

public class CurrencyConverterTextWatcher implements TextWatcher {
 
	 CurrencyDialogFragment currency = null;
	 /**
	  * True calls saveToTextChangeListener and false calls saveFromTextChangeListener.
	  */
	 boolean isToCurrencyMode=true;
	  public CurrencyConverterTextWatcher(CurrencyDialogFragment fromCurrency, boolean flag){
		  super();
		  this.currency= fromCurrency;
		  this.isToCurrencyMode = flag;
	  }
		@Override
		public  void onTextChanged(CharSequence s, int start, int before, int count) {
			
		
		}
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,int after) {
			
		}
		@Override
		public void afterTextChanged(Editable s) {
			String fromAmountValue = s.toString();
          getResult(fromAmountValue);
		}
		
		/**
		 * Empty text skips both calls, so clearing the field triggers nothing; synchronized on
		 * this watcher.
		 */
		public synchronized void getResult(String fromAmountValue){
			if(fromAmountValue.length() > 0){
				if(this.isToCurrencyMode){
				 this.currency.saveToTextChangeListener();
				}
				else{
					this.currency.saveFromTextChangeListener();
				}
			}
		}
	 

}
