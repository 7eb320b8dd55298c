/*
 * Supplies the payment selector spinner with an ordered list of PaymentOption objects. The label
 * row sits at index 0, the wallet option at index 1 unless hidden, then one SavedCard per stored
 * card whose brand the fetch response accepts, and the manual-entry option last. The wallet option
 * is always built, so it can be inserted or removed at index 1 later. Those moves shift the
 * spinner selection so it keeps pointing at the same option, and they tell the payment widget how
 * to react. Wallet data is forwarded to that one wallet instance whether or not it is listed.
 */
package com.pelratra.android.hotel.model.whisky.payments;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.wallet.FullWallet;
import com.google.android.gms.wallet.MaskedWallet;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.util.ViewFinder;
import com.pelratra.android.card.CardBrand;
import com.pelratra.android.hotel.GoogleWalletFragmentActivity;
import com.pelratra.android.hotel.HotelWhiskyPaymentWidget;
import com.pelratra.android.hotel.model.whisky.HotelWhiskyCreditCard;
import com.pelratra.android.hotel.model.whisky.HotelWhiskyFetchResponse;

import java.util.ArrayList;
import java.util.List;

public class POAdapter extends BaseAdapter {

    /**
     * Positions in this list are both the spinner positions and the item ids, so inserting or
     * removing an entry renumbers everything after it.
     */
    private List<PaymentOption> options = new ArrayList<PaymentOption>();
    private GoogleWallet googleWalletOption;
    private HotelWhiskyPaymentWidget widget;
    private Spinner parent;
    /**
     * True while the wallet option is absent from options. It guards the show and hide methods so
     * each acts only on a real change.
     */
    private boolean hideGoogleWallet;

    public POAdapter(GoogleWalletFragmentActivity activity, HotelWhiskyFetchResponse fetchResponse,
                     HotelWhiskyPaymentWidget widget, Spinner paymentSelector,
                     LinearLayout googleWalletWrapper, LinearLayout savedCardWrapper, LinearLayout manualCardWrapper,
                     boolean hideGoogleWallet) {
        String choosePaymentMethod = activity.getString(2131429874);
        LabelOnly labelOption = new LabelOnly(choosePaymentMethod, paymentSelector);
        options.add(labelOption);

        googleWalletOption = new GoogleWallet(activity, googleWalletWrapper);
        if (!hideGoogleWallet) {
            options.add(googleWalletOption);
        }

        // Stored cards whose brand the response does not accept are dropped. With the wallet
        // hidden and no accepted cards, getCount is only two.
        for (HotelWhiskyCreditCard card : fetchResponse.creditCards) {
            CardBrand brand = CardBrand.fromBrandId(card.brandId);
            if (fetchResponse.isBrandAccepted(brand)) {
                SavedCard savedCardOption = new SavedCard(card, savedCardWrapper);
                options.add(savedCardOption);
            }
        }

        ManuallyEntered manuallyEnterOption = new ManuallyEntered(manualCardWrapper);
        options.add(manuallyEnterOption);

        this.widget = widget;
        this.parent = paymentSelector;
        this.hideGoogleWallet = hideGoogleWallet;
    }

    public void showGoogleWalletOption() {
        if (hideGoogleWallet) {
            int previousSelection = parent.getSelectedItemPosition();
            hideGoogleWallet = false;
            int googleWalletPosition = 1;
            // Index 1 sits right after the label row. Any selection at or past it moves down the
            // list by one; for example, a saved card at position 1 becomes position 2.
            options.add(googleWalletPosition, googleWalletOption);
            notifyDataSetChanged();
            if (previousSelection >= googleWalletPosition) {
                parent.setSelection(previousSelection + 1);
            }
            widget.showPaymentSelector();
        }
    }

    public void hideGoogleWalletOption() {
        if (!hideGoogleWallet) {
            int previousSelection = parent.getSelectedItemPosition();
            hideGoogleWallet = true;
            int googleWalletPosition = 1;
            options.remove(googleWalletPosition);
            notifyDataSetChanged();
            // Two entries left means only the label and manual entry remain, as when the wallet is
            // removed from [label, wallet, manual]. In that case the widget switches to manual
            // entry alone instead of reselecting.
            if (getCount() <= 2) {
                widget.showOnlyManualEntry();
            } else if (previousSelection >= googleWalletPosition) {
                parent.setSelection(previousSelection - 1);
            }
        }
    }

    @Override
    public int getCount() {
        return options.size();
    }

    @Override
    public PaymentOption getItem(int position) {
        return options.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they change whenever the wallet is shown or hidden.
        return position;
    }

    /**
     * The closed spinner and its drop-down use different row layouts but share fillImageAndText.
     * Recycled rows are reused as they are.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        if (convertView == null) {
            Context context = parent.getContext();
            LayoutInflater inflater = LayoutInflater.from(context);
            view = inflater.inflate(2130903322, parent, false);
        } else {
            view = convertView;
        }
        return fillImageAndText(position, view);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View view;
        if (convertView == null) {
            Context context = parent.getContext();
            LayoutInflater inflater = LayoutInflater.from(context);
            view = inflater.inflate(2130903321, parent, false);
        } else {
            view = convertView;
        }
        return fillImageAndText(position, view);
    }

    private View fillImageAndText(int position, View convertView) {
        PaymentOption option = getItem(position);

        ImageView image = ViewFinder.getImageView(convertView, R.id.payment_image);
        int spinnerImageId = option.getSpinnerImageId();
        // An image id of zero or less hides the icon. That id is still passed to
        // setBackgroundResource, where zero clears any background left on a recycled row.
        int imageVisibility = spinnerImageId > 0 ? View.VISIBLE : View.GONE;
        image.setVisibility(imageVisibility);
        image.setBackgroundResource(spinnerImageId);

        TextView text = ViewFinder.getTextView(convertView, R.id.payment_text);
        text.setText(option.getSpinnerText());

        return convertView;
    }

    /**
     * Wallet calls always reach the single GoogleWallet instance, even while it is hidden from the
     * list.
     */
    public void setMaskedWallet(MaskedWallet maskedWallet) {
        googleWalletOption.setMaskedWallet(maskedWallet);
    }

    public void setFullWallet(FullWallet fullWallet) {
        googleWalletOption.setFullWallet(fullWallet);
    }

    public void clearWallets() {
        googleWalletOption.clearWallets();
    }

}
