/*
 * Sends search results to a Smarty object instead of a fragment by overriding updateParent. Input
 * of two characters or fewer clears the suggestions without a request; longer input goes through
 * the parent's request logic.
 */
package com.pelratra.android.smarty.model;

import android.text.TextWatcher;

import com.pelratra.android.common.communication.HttpService;
import com.pelratra.android.smarty.Smarty;
import com.pelratra.android.smarty.SmartyFragment;

import java.util.List;

public class SmartyFilterWatcher extends TextChangeListener implements TextWatcher , HttpService{
    private Smarty smarty;
    /**
     * This field hides the parent's autoselectSmarty, so the parent's setter does not change the
     * value checked in startSmarty here.
     */
    private boolean autoselectSmarty = false;
    
    public SmartyFilterWatcher(Smarty smarty, SmartyFragment.SMARTY_TYPE smartyType) {
        super(null, smartyType);
        this.smarty = smarty;
    }
    
    @Override
    public void startSmarty(String string) {
        if (string.length() <= 2 ) {
            if (!autoselectSmarty) {
                updateParent(null, null);
            }
        }else{
            super.startSmarty(string);
        }
    }
    @Override
    protected void updateParent(List<AirportInfo> ailist, String text) {
        smarty.checkUpdate(ailist, text);
    }
}
