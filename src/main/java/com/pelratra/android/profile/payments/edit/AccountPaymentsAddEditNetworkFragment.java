/*
 * Runs the network calls of the add/edit card screen in a retained fragment so that requests
 * outlive activity recreation, and hands each result to the attached
 * AccountPaymentsAddEditCardActivity. On each resume it fetches payment management info. Its
 * success callback builds the PCI service from a URL in the response and stores the info. Bin
 * checks, adds and edits need both, so they can run only after that. Calls subscribe on the io
 * scheduler and deliver on the main one. Each callback first checks that an activity is attached,
 * because the retained instance has no activity between onDetach and the next onAttach.
 */
package com.pelratra.android.profile.payments.edit;

import android.content.Context;
import android.os.Bundle;

import com.pelratra.android.common.servers.ServerSelectionStore;
import com.pelratra.android.common.view.base.BaseFragment;
import com.pelratra.android.core.network.okhttp.ServiceFactory;
import com.pelratra.android.core.session.Cacheable;
import com.pelratra.android.core.util.KayakLogger;
import com.pelratra.android.profile.models.AccountPaymentsCreditCard;
import com.pelratra.android.profile.models.PaymentManagementInfo;
import com.pelratra.android.whisky.api.WhiskyBinCheckResponse;
import com.pelratra.android.whisky.api.WhiskyPciResponse;
import com.pelratra.android.whisky.api.WhiskyStaticInfoResponse;

import app.rx.SchedulerProvider;

import io.reactivex.rxjava3.core.Single;

import io.reactivex.rxjava3.disposables.Disposable;

import org.koin.java.KoinJavaComponent;

import retrofit2.http.POST;

public class AccountPaymentsAddEditNetworkFragment extends BaseFragment {
    public static final String TAG = "AccountPaymentsAddEditNetworkFragment.TAG";

    /**
     * Set in onAttach and cleared in onDetach; callbacks skip delivery while it is null.
     */
    private AccountPaymentsAddEditCardActivity activity;
    private SchedulerProvider schedulersProvider;
    private PaymentService service;
    /**
     * Null until PaymentInfoCallback succeeds; its base URL comes from the payment info response.
     */
    private PciService pciService;
    /**
     * Supplies the encoded user id for add and edit requests; set in the same callback as
     * pciService.
     */
    private PaymentManagementInfo paymentManagementInfo;

    /**
     * Kept so a newer bin check can dispose the one still running.
     */
    private Disposable binCheckSubscription;

    public AccountPaymentsAddEditNetworkFragment() {
        // The scheduler provider comes from Koin in the constructor, so it exists before any
        // lifecycle callback.
        this.schedulersProvider = (SchedulerProvider) KoinJavaComponent.get(SchedulerProvider.class);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // A host of any other activity type throws ClassCastException here.
        activity = (AccountPaymentsAddEditCardActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeps this instance and its fields across configuration changes while the activity is
        // rebuilt.
        setRetainInstance(true);

        service = ServiceFactory.newService(PaymentService.class);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so pciService and paymentManagementInfo are rebuilt whenever the
        // screen returns to the foreground.
        fetchPaymentManagementInfo();
    }

    @Override
    public void onDetach() {
        super.onDetach();

        activity = null;
    }

    public void fetchPaymentManagementInfo() {
        service.fetchPaymentManagementInfo().subscribeOn(schedulersProvider.io()).observeOn(schedulersProvider.main()).subscribe(new PaymentInfoCallback());
    }

    public void fetchCountriesList() {
        service.fetchCountriesList().subscribeOn(schedulersProvider.io()).observeOn(schedulersProvider.main()).subscribe(new CountriesListCallback());
    }

    public void fetchBinCheck(String cardFirstSixDigits, int cardLength) {
        // Disposing the previous request lets only the latest prefix's result reach
        // handleBinCheck; a late earlier response is dropped.
        if (binCheckSubscription != null) {
            binCheckSubscription.dispose();
            binCheckSubscription = null;
        }
        binCheckSubscription = pciService.fetchBinCheck(cardFirstSixDigits, cardLength).subscribeOn(schedulersProvider.io()).observeOn(schedulersProvider.main()).subscribeWith(new BinCheckCallback());
    }

    public void addCreditCard(AccountPaymentsAddEditCardActivity.FormState formState, WhiskyBinCheckResponse binCheckResponse) {
        // binCheckResponse supplies the card type and must be non-null. The expiry goes out as
        // separate month and year fields and as the two joined with a slash.
        pciService.addCreditCard(paymentManagementInfo.getEncodedUserId(), binCheckResponse.getCardType(), formState.name, formState.number, formState.expirationMonth + "/" + formState.expirationYear, formState.expirationMonth, formState.expirationYear, formState.street1, formState.street2, formState.city, formState.regionCode, formState.postalCode, formState.countryCode, formState.preferred).subscribeOn(schedulersProvider.io()).observeOn(schedulersProvider.main()).subscribe(new AddEditCardCallback());
    }

    public void editCreditCard(AccountPaymentsAddEditCardActivity.FormState formState, AccountPaymentsCreditCard existingCreditCard) {
        // The stored card's pci id fills both the pciId and editCcID fields; the card type comes
        // from the stored card, and no card number is sent.
        pciService.editCreditCard(paymentManagementInfo.getEncodedUserId(), existingCreditCard.getPciId(), existingCreditCard.getPciId(), existingCreditCard.getCardType(), formState.name, formState.expirationMonth + "/" + formState.expirationYear, formState.expirationMonth, formState.expirationYear, formState.street1, formState.street2, formState.city, formState.regionCode, formState.postalCode, formState.countryCode).flatMap(whiskyPciResponse -> {
            if (whiskyPciResponse.isSuccess()) {
                // Preference is saved in a second call, only after a successful edit and only when
                // it differs from the stored card's flag; it uses the pci id from the edit
                // response.
                if (existingCreditCard.isPreferred() != formState.preferred) {
                    // The boolean result is discarded and the edit response passed on, so the
                    // callback gets the same type on either path; a failure of this call reaches
                    // AddEditCardCallback.onError.
                    return service.setCardPreferred(whiskyPciResponse.getPciId())
                            .map(preferredResponse -> whiskyPciResponse);
                }
            }
            // A failed edit or an unchanged preference skips the second call.
            return Single.just(whiskyPciResponse);
        }).subscribeOn(schedulersProvider.io()).observeOn(schedulersProvider.main()).subscribe(new AddEditCardCallback());
    }

    private class CountriesListCallback extends io.reactivex.rxjava3.observers.DisposableSingleObserver<WhiskyStaticInfoResponse> {

        @Override
        public void onSuccess(final WhiskyStaticInfoResponse response) {
            // A result that arrives while no activity is attached is dropped, not queued.
            if (activity != null) {
                activity.handleCountriesList(response.getCountries());
            }
        }

        @Override
        public void onError(Throwable t) {
            // Errors are logged only while an activity is attached; otherwise they are silently
            // dropped.
            if (activity != null) {
                KayakLogger.crashlytics(t);
                activity.handleCountriesListError();
            }
        }

    }

    private class PaymentInfoCallback extends io.reactivex.rxjava3.observers.DisposableSingleObserver<PaymentManagementInfo> {

        @Override
        public void onSuccess(final PaymentManagementInfo response) {
            // The selected server's type picks which PCI URL from the response is used, so the PCI
            // service follows the current server selection.
            ServerSelectionStore serverSelectionStore = (ServerSelectionStore) KoinJavaComponent.get(ServerSelectionStore.class);
            pciService = ServiceFactory.newService(PciService.class, response.getPciUrl(serverSelectionStore.getSelectedServer().getServerType()));
            paymentManagementInfo = response;
        }

        @Override
        public void onError(Throwable t) {
            if (activity != null) {
                KayakLogger.crashlytics(t);
                activity.handleFetchPaymentInfoError();
            }
        }

    }

    private class BinCheckCallback extends io.reactivex.rxjava3.observers.DisposableSingleObserver<WhiskyBinCheckResponse> {

        @Override
        public void onSuccess(WhiskyBinCheckResponse whiskyBinCheckResponse) {
            if (activity != null) {
                activity.handleBinCheck(whiskyBinCheckResponse);
            }
        }

        @Override
        public void onError(Throwable throwable) {
            if (activity != null) {
                KayakLogger.crashlytics(throwable);
                activity.handleBinCheckError();
            }
        }

    }

    /**
     * Shared by add and edit, so the activity gets both outcomes through the same two handlers.
     */
    private class AddEditCardCallback extends io.reactivex.rxjava3.observers.DisposableSingleObserver<WhiskyPciResponse> {

        @Override
        public void onSuccess(WhiskyPciResponse binCheckResponse) {
            if (activity != null) {
                activity.handleAddEditCreditCard(binCheckResponse);
            }
        }

        @Override
        public void onError(Throwable throwable) {
            if (activity != null) {
                KayakLogger.crashlytics(throwable);
                activity.handleAddEditCreditCardError();
            }
        }

    }

    private interface PaymentService {

        @Cacheable
        @retrofit2.http.GET("/api/whisky/V1/userPaymentData")
        Single<PaymentManagementInfo> fetchPaymentManagementInfo();

        @Cacheable
        @retrofit2.http.GET("/api/staticdata/whiskyStaticInfo/v1")
        Single<WhiskyStaticInfoResponse> fetchCountriesList();

        @Cacheable
        @retrofit2.http.FormUrlEncoded
        @POST("/api/whisky/V1/cc/savePreferred")
        Single<Boolean> setCardPreferred(@retrofit2.http.Field("ccID") String pciID);

    }

    private interface PciService {

        /**
         * Posts the first six digits and the full card length as form fields.
         */
        @Cacheable
        @retrofit2.http.FormUrlEncoded
        @POST("/h/ccui/getcarddata")
        Single<WhiskyBinCheckResponse> fetchBinCheck(@retrofit2.http.Field("cardFirstSix") String cardFirstSixDigits,
                                                 @retrofit2.http.Field("cardLength") int cardLength);

        /**
         * The query string carries cc_info_changed=false, billing_savecc=true and needsCVV=false.
         * This is the only shown request that carries the full card number and the preferred flag.
         */
        @Cacheable
        @retrofit2.http.FormUrlEncoded
        @POST("/h/ccui/getpciid?cc_info_changed=false&billing_savecc=true&needsCVV=false")
        Single<WhiskyPciResponse> addCreditCard(@retrofit2.http.Field("ccenuid") String encodedUid,
                                            @retrofit2.http.Field("cc_cardtype") String cardType,
                                            @retrofit2.http.Field("cc_name") String nameOnCard,
                                            @retrofit2.http.Field("cc_number") String cardNumber,
                                            @retrofit2.http.Field("cc_expires") String fullExpirationDate,
                                            @retrofit2.http.Field("expDateMonth") String expirationMonth,
                                            @retrofit2.http.Field("expDateYear") String expirationYear,
                                            @retrofit2.http.Field("billing_streetaddress1") String street1,
                                            @retrofit2.http.Field("billing_streetaddress2") String street2,
                                            @retrofit2.http.Field("billing_city") String city,
                                            @retrofit2.http.Field("billing_state") String regionCode,
                                            @retrofit2.http.Field("billing_zip") String postalCode,
                                            @retrofit2.http.Field("billingCountryCode") String countryCode,
                                            @retrofit2.http.Field("preferred") Boolean preferred);

        /**
         * Same path with cc_info_changed=true. It sends no card number and no preferred flag;
         * editCreditCard saves the preference through setCardPreferred.
         */
        @Cacheable
        @retrofit2.http.FormUrlEncoded
        @POST("/h/ccui/getpciid?cc_info_changed=true&billing_savecc=true&needsCVV=false")
        Single<WhiskyPciResponse> editCreditCard(@retrofit2.http.Field("ccenuid") String encodedUid,
                                             @retrofit2.http.Field("cc_pci_id") String pciID,
                                             @retrofit2.http.Field("editCCID") String editCcID,
                                             @retrofit2.http.Field("cc_cardtype") String cardType,
                                             @retrofit2.http.Field("cc_name") String nameOnCard,
                                             @retrofit2.http.Field("cc_expires") String fullExpirationDate,
                                             @retrofit2.http.Field("expDateMonth") String expirationMonth,
                                             @retrofit2.http.Field("expDateYear") String expirationYear,
                                             @retrofit2.http.Field("billing_streetaddress1") String street1,
                                             @retrofit2.http.Field("billing_streetaddress2") String street2,
                                             @retrofit2.http.Field("billing_city") String city,
                                             @retrofit2.http.Field("billing_state") String regionCode,
                                             @retrofit2.http.Field("billing_zip") String postalCode,
                                             @retrofit2.http.Field("billingCountryCode") String countryCode);

    }

}
