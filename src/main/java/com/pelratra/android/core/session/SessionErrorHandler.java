/*
 * Turns session failures from network streams into InvalidSessionException and retries them a
 * bounded number of times. Each public wrapper first subscribes to the session Single from the
 * Koin-provided SessionManager. Inside that flatMap it subscribes the target with the session id
 * captured, then checks its errors or items in one of four ways: a 401 with a JSON body, a bare
 * 403 status, a parsed error body, or a per-item isSessionError flag. It then composes a retry
 * transformer, which resubscribes the whole chain, session Single included, only for
 * InvalidSessionException, after notifying SessionManager and handing the failed session id to
 * SessionCookieManager. Observable, Single, Maybe and Completable each get a parallel copy of
 * every piece, so a change to one usually has to be repeated in all four.
 */
package com.pelratra.android.core.session;

import com.google.gson.Gson;
import com.pelratra.android.core.callback.Func1;
import com.pelratra.android.core.connectivity.SessionCookieManager;
import com.pelratra.android.core.error.ApiErrorResponse;
import com.pelratra.android.core.error.IrisErrorException;
import com.pelratra.android.core.error.IrisErrorResponse;
import com.pelratra.android.core.error.RawBodyException;
import com.pelratra.android.core.network.okhttp.SessionErrorAware;
import com.pelratra.android.core.util.KayakLogger;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableTransformer;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.MaybeSource;
import io.reactivex.rxjava3.core.MaybeTransformer;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.ObservableTransformer;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.core.SingleTransformer;
import io.reactivex.rxjava3.functions.Function;

import okhttp3.ResponseBody;

import retrofit2.HttpException;
import retrofit2.Response;
import org.koin.java.KoinJavaComponent;

/**
 * Provides error checking and handling for retrofit services.
 */
public enum SessionErrorHandler implements MethodWrappers {

    /**
     * The only enum constant, so the enum acts as a singleton; its methods keep no per-instance
     * state and every wrapper call builds fresh operators and a fresh retry transformer.
     */
    INSTANCE;

    private static final int HTTP_CODE_401_UNAUTHORIZED = 401;
    private static final int HTTP_CODE_403_FORBIDDEN = 403;

    /**
     * Default limit handed to the retry transformers when a caller gives none; see the
     * transformers for how it maps to attempts.
     */
    private static final int MAX_SESSION_RETRIES = 3;

    /**
     * Tag on the retry transformers' log lines.
     */
    private static final String TAG = "SessionErrorRetryTransformer";

    /**
     * Runs once per wrapper call, at assembly. The retry transformers resubscribe to the Single
     * returned here, so what a retry sees depends on how SessionManager's Single behaves when
     * resubscribed. Its value becomes the session id stored on any InvalidSessionException raised
     * for that attempt.
     */
    private Single<String> getSession() {
        return KoinJavaComponent.<SessionManager>get(SessionManager.class).getSessionSingle();
    }

    /**
     * These adapters capture the session id so onErrorResumeNext can pass it to the converters
     * below, which take it as a plain argument.
     */
    private Function<Throwable, Completable> convertToSessionErrorForCompletable(String session) {
        return throwable -> convertHttpExceptionToSessionErrorForCompletable(session, throwable);
    }

    private <T> Function<Throwable, Maybe<? extends T>> convertToSessionErrorForMaybe(String session) {
        return throwable -> convertHttpExceptionToSessionErrorForMaybe(session, throwable);
    }

    private <T> Function<Throwable, Observable<? extends T>> convertToSessionError(String session) {
        return throwable -> convertHttpExceptionToSessionError(session, throwable);
    }

    private <T> Function<Throwable, Single<? extends T>> convertToSessionErrorForSingle(String session) {
        return throwable -> convertHttpExceptionToSessionErrorForSingle(session, throwable);
    }

    /**
     * The Iris adapters pass the matching error factory (Observable::error, Maybe::error,
     * Single::error, Completable::error). That lets one generic converter build its error stream
     * for any of the four types.
     */
    private <T> Function<Throwable, Observable<? extends T>> convertToSessionErrorForIrisObservable(String session) {
        return throwable -> convertHttpExceptionToSessionErrorForIris(session, throwable, Observable::error);
    }

    private <T> Function<Throwable, Maybe<? extends T>> convertToSessionErrorForIrisMaybe(String session) {
        return throwable -> convertHttpExceptionToSessionErrorForIris(session, throwable, Maybe::error);
    }

    private <T> Function<Throwable, Single<? extends T>> convertToSessionErrorForIrisSingle(String session) {
        return throwable -> convertHttpExceptionToSessionErrorForIris(session, throwable, Single::error);
    }

    private Function<Throwable, Completable> convertToSessionErrorForIrisCompletable(String session) {
        return throwable -> convertHttpExceptionToSessionErrorForIris(session, throwable, Completable::error);
    }

    /**
     * OkHttp header lookup ignores case, and the prefix match accepts values with parameters such
     * as "application/json; charset=utf-8". A missing header counts as not JSON, which keeps the
     * 401 converters from parsing the body.
     */
    private boolean isNotJsonResponse(Response<?> response) {
        final String contentType = response.headers().get("content-type");
        return contentType == null || !contentType.startsWith("application/json");
    }

    /**
     * Used by the HTML-body wrappers. Only the status code is checked and the body is never read,
     * so any 403 HttpException becomes an InvalidSessionException with null error info and the
     * HttpException's message. Every other error passes through unchanged. The three methods below
     * repeat this for Completable, Maybe and Single.
     */
    private <T> Observable<T> convert403ToSessionError(String session, Throwable throwable) {
        if (!(throwable instanceof HttpException)) {
            return Observable.error(throwable);
        }

        int code = ((HttpException) throwable).code();
        if (code != HTTP_CODE_403_FORBIDDEN) {
            return Observable.error(throwable);
        }

        return newObservableSessionException(session, null, throwable.getMessage());
    }

    private Completable convert403ToSessionErrorCompletable(String session, Throwable throwable) {
        if (!(throwable instanceof HttpException)) {
            return Completable.error(throwable);
        }

        int code = ((HttpException) throwable).code();
        if (code != HTTP_CODE_403_FORBIDDEN) {
            return Completable.error(throwable);
        }

        return newCompletableSessionException(session, null, throwable.getMessage());
    }

    private <T> Maybe<T> convert403ToSessionErrorMaybe(String session, Throwable throwable) {
        if (!(throwable instanceof HttpException)) {
            return Maybe.error(throwable);
        }

        int code = ((HttpException) throwable).code();
        if (code != HTTP_CODE_403_FORBIDDEN) {
            return Maybe.error(throwable);
        }

        return newMaybeSessionException(session, null, throwable.getMessage());
    }

    private <T> Single<T> convert403ToSessionErrorSingle(String session, Throwable throwable) {
        if (!(throwable instanceof HttpException)) {
            return Single.error(throwable);
        }

        int code = ((HttpException) throwable).code();
        if (code != HTTP_CODE_403_FORBIDDEN) {
            return Single.error(throwable);
        }

        return newSingleSessionException(session, null, throwable.getMessage());
    }

    /**
     * Only a 401 whose content type is JSON is converted. Its body is parsed into
     * ApiErrorResponse, which becomes the exception's error info and supplies the message through
     * its error code. The three methods below are the same logic for the other stream types.
     */
    private <T> Observable<? extends T> convertHttpExceptionToSessionError(String session, Throwable throwable) {
        if (!(throwable instanceof HttpException)) {
            return Observable.error(throwable);
        }

        Response<?> response = ((HttpException) throwable).response();
        // For example, a 401 served as "text/html", or any 500, stays the original HttpException
        // and is never retried.
        if (response.code() != HTTP_CODE_401_UNAUTHORIZED || isNotJsonResponse(response)) {
            return Observable.error(throwable);
        }

        ApiErrorResponse errorResponse = ApiErrorResponse.fromResponse(response);
        return newObservableSessionException(session, errorResponse, errorResponse.getErrorCode());
    }

    private Completable convertHttpExceptionToSessionErrorForCompletable(String session, Throwable throwable) {
        if (!(throwable instanceof HttpException)) {
            return Completable.error(throwable);
        }

        Response<?> response = ((HttpException) throwable).response();
        if (response.code() != HTTP_CODE_401_UNAUTHORIZED || isNotJsonResponse(response)) {
            return Completable.error(throwable);
        }

        ApiErrorResponse errorResponse = ApiErrorResponse.fromResponse(response);
        return newCompletableSessionException(session, errorResponse, errorResponse.getErrorCode());
    }

    private <T> Single<? extends T> convertHttpExceptionToSessionErrorForSingle(String session, Throwable throwable) {
        if (!(throwable instanceof HttpException)) {
            return Single.error(throwable);
        }

        Response<?> response = ((HttpException) throwable).response();
        if (response.code() != HTTP_CODE_401_UNAUTHORIZED || isNotJsonResponse(response)) {
            return Single.error(throwable);
        }

        ApiErrorResponse errorResponse = ApiErrorResponse.fromResponse(response);
        return newSingleSessionException(session, errorResponse, errorResponse.getErrorCode());
    }

    private <T> Maybe<? extends T> convertHttpExceptionToSessionErrorForMaybe(String session, Throwable throwable) {
        if (!(throwable instanceof HttpException)) {
            return Maybe.error(throwable);
        }

        Response<?> response = ((HttpException) throwable).response();
        if (response.code() != HTTP_CODE_401_UNAUTHORIZED || isNotJsonResponse(response)) {
            return Maybe.error(throwable);
        }

        ApiErrorResponse errorResponse = ApiErrorResponse.fromResponse(response);
        return newMaybeSessionException(session, errorResponse, errorResponse.getErrorCode());
    }

    /**
     * Unlike the 401 and 403 converters, this replaces every HttpException that has a response.
     * The result is InvalidSessionException, IrisErrorException or RawBodyException, built into a
     * stream by the callback. Non-HTTP errors, and HttpExceptions without a response, are passed
     * to the callback as they are.
     */
    private <T> T convertHttpExceptionToSessionErrorForIris(String session, Throwable throwable, Func1<Throwable, T> callback) {
        if (!(throwable instanceof HttpException)) {
            return callback.call(throwable);
        }

        Response<?> response = ((HttpException) throwable).response();
        if (response == null) {
            return callback.call(throwable);
        }

        IrisErrorResponse irisErrorResponse = null;

        // Starts empty so the RawBodyException below carries an empty string when there is no body
        // or reading it fails.
        String responseBodyString = "";

        // ResponseBody.string() reads and closes the body. After this the HttpException's error
        // body cannot be read again, and the raw text survives only in responseBodyString.
        ResponseBody responseBody = response.errorBody();
        if (responseBody != null) {
            try {
                responseBodyString = responseBody.string();
                // An empty body skips parsing and leaves irisErrorResponse null, which leads to
                // the RawBodyException branch.
                if (!responseBodyString.isEmpty()) {
                    Gson gson = new Gson();
                    irisErrorResponse = gson.fromJson(responseBodyString, IrisErrorResponse.class);
                }
            } catch (Exception e) {
                // Read and JSON failures are logged and swallowed. If the read succeeded before
                // parsing failed, the raw text is still in responseBodyString for the
                // RawBodyException below.
                KayakLogger.crashlytics(e);
            }
        }

        // A body that did not parse, or parsed to an empty IrisErrorResponse, is reported as
        // RawBodyException with the status and raw text. For example, a 502 with an HTML page
        // becomes RawBodyException(502, that page text).
        if (irisErrorResponse == null || irisErrorResponse.isEmpty()) {
            final RawBodyException rawBodyException = new RawBodyException(response.code(), responseBodyString);
            return callback.call(rawBodyException);
        }
        // Only this combination is retryable. A 401 without the invalid-session flag, or a 403
        // with it, falls through to IrisErrorException and reaches the caller without a retry.
        if (response.code() == HTTP_CODE_401_UNAUTHORIZED && irisErrorResponse.isInvalidSession()) {
            final InvalidSessionException sessionException =
                    new InvalidSessionException(IrisErrorResponse.INVALID_SESSION, session, irisErrorResponse);
            return callback.call(sessionException);
        }
        // Any other parsed error keeps the HTTP status and the parsed body.
        final IrisErrorException irisErrorException =
                new IrisErrorException(response.code(), irisErrorResponse);
        return callback.call(irisErrorException);
    }

    /**
     * These factories wrap the reason, the session id the request ran under, and optional error
     * info into an error-only stream of the matching type. The error info is a parsed body, a
     * flagged item, or null.
     */
    private Completable newCompletableSessionException(String session, Object errorInfo, String message) {
        return Completable.error(new InvalidSessionException(message, session, errorInfo));
    }

    private <T> Observable<T> newObservableSessionException(String session, Object errorInfo, String message) {
        return Observable.error(new InvalidSessionException(message, session, errorInfo));
    }

    private <T> Maybe<T> newMaybeSessionException(String session, Object errorInfo, String message) {
        return Maybe.error(new InvalidSessionException(message, session, errorInfo));
    }

    private <T> Single<T> newSingleSessionException(String session, Object errorInfo, String message) {
        return Single.error(new InvalidSessionException(message, session, errorInfo));
    }

    /**
     * Detects session errors reported inside successful responses. An item whose isSessionError is
     * true ends the stream with InvalidSessionException carrying that item. Items emitted before
     * it have already gone downstream, and the retry resubscribes targetObservable, so they can be
     * delivered again. HTTP errors are not converted here and so are not retried.
     */
    @Override
    public <T extends SessionErrorAware> Observable<T> withEndpointResultCheck(Observable<T> targetObservable,
                                                                               int retryAmount) {
        return getSession()
                .flatMapObservable(session -> targetObservable
                        .flatMap((Function<T, ObservableSource<T>>) data -> {
                            // Each item is checked. The first flagged one ends this attempt.
                            if (!data.isSessionError()) {
                                return Observable.just(data);
                            } else {
                                return newObservableSessionException(session,
                                        data,
                                        "Expired/invalid session detected from API response");
                            }
                        }))
                .compose(new ObservableSessionRetryTransformer<>(retryAmount));
    }

    /**
     * Uses the default limit of three.
     */
    @Override
    public <T extends SessionErrorAware> Observable<T> withEndpointResultCheck(Observable<T> targetObservable) {
        return withEndpointResultCheck(targetObservable, MAX_SESSION_RETRIES);
    }

    /**
     * Pairs the 401-with-JSON conversion with the default retry limit.
     */
    @Override
    public <T> Observable<T> withErrorCheck(Observable<T> targetObservable) {
        return getSession()
                .flatMapObservable(session -> targetObservable.onErrorResumeNext(
                        convertToSessionError(session)))
                .compose(new ObservableSessionRetryTransformer<>(MAX_SESSION_RETRIES));
    }

    /**
     * Pairs the error-body parsing with the default retry limit. Only a 401 flagged as invalid
     * session retries. Other HTTP failures arrive downstream as IrisErrorException or
     * RawBodyException rather than HttpException.
     */
    @Override
    public <T> Observable<T> withIrisCheck(Observable<T> targetObservable) {
        return getSession()
                .flatMapObservable(session -> targetObservable.onErrorResumeNext(
                        convertToSessionErrorForIrisObservable(session)))
                .compose(new ObservableSessionRetryTransformer<>(MAX_SESSION_RETRIES));
    }

    /**
     * Pairs the status-only 403 conversion with the default retry limit, for endpoints whose error
     * bodies cannot be parsed.
     */
    @Override
    public <T> Observable<T> checkBadlyBrokenAPIThatReturnsHTMLErrorBody(Observable<T> targetObservable) {
        return getSession()
                .flatMapObservable(session -> targetObservable.onErrorResumeNext(
                        error -> convert403ToSessionError(session, error)))
                .compose(new ObservableSessionRetryTransformer<>(MAX_SESSION_RETRIES));
    }

    /**
     * Waits for the session Single to emit before subscribing the target, ignoring its value.
     * There is no error conversion and no retry. If the session Single fails, that error goes
     * downstream and the target is never subscribed.
     */
    @Override
    public <T> Observable<T> withLocalCheck(Observable<T> targetObservable) {
        return getSession().flatMapObservable(session -> targetObservable);
    }

    /**
     * Maybe version of the session gate above: no conversion, no retry.
     */
    @Override
    public <T> Maybe<T> withLocalCheck(Maybe<T> targetMaybe) {
        return getSession().flatMapMaybe(session -> targetMaybe);
    }

    /**
     * Maybe version of the item check. There is at most one item, so nothing is emitted twice. An
     * empty Maybe completes with no check.
     */
    @Override
    public <T extends SessionErrorAware> Maybe<T> withEndpointResultCheck(Maybe<T> targetMaybe,
                                                                          int retryAmount) {
        return getSession()
                .flatMapMaybe(session -> targetMaybe
                        .flatMap((Function<T, MaybeSource<T>>) data -> {
                            if (!data.isSessionError()) {
                                return Maybe.just(data);
                            } else {
                                return newMaybeSessionException(session,
                                        data,
                                        "Expired/invalid session detected from API response");
                            }
                        }))
                .compose(new MaybeSessionRetryTransformer<>(retryAmount));
    }

    /**
     * Uses the default limit of three.
     */
    @Override
    public <T extends SessionErrorAware> Maybe<T> withEndpointResultCheck(Maybe<T> targetMaybe) {
        return withEndpointResultCheck(targetMaybe, MAX_SESSION_RETRIES);
    }

    /**
     * Maybe version of the 401-with-JSON check.
     */
    @Override
    public <T> Maybe<T> withErrorCheck(Maybe<T> targetMaybe) {
        return getSession()
                .flatMapMaybe(session -> targetMaybe
                        .onErrorResumeNext(convertToSessionErrorForMaybe(session)))
                .compose(new MaybeSessionRetryTransformer<>(MAX_SESSION_RETRIES));
    }

    /**
     * Maybe version of the error-body check.
     */
    @Override
    public <T> Maybe<T> withIrisCheck(Maybe<T> targetMaybe) {
        return getSession()
                .flatMapMaybe(session -> targetMaybe
                        .onErrorResumeNext(convertToSessionErrorForIrisMaybe(session)))
                .compose(new MaybeSessionRetryTransformer<>(MAX_SESSION_RETRIES));
    }

    /**
     * Calling apply directly on the transformer gives the same chain that compose would build in
     * the other wrappers.
     */
    @Override
    public <T> Maybe<T> checkBadlyBrokenAPIThatReturnsHTMLErrorBody(Maybe<T> targetMaybe) {
        return new MaybeSessionRetryTransformer<T>(MAX_SESSION_RETRIES).apply(this.getSession().flatMapMaybe(session -> targetMaybe.onErrorResumeNext(error -> convert403ToSessionErrorMaybe(session, error))));
    }

    /**
     * Completable version of the session gate: no conversion, no retry.
     */
    @Override
    public Completable withLocalCheck(Completable targetCompletable) {
        return getSession().flatMapCompletable(session -> targetCompletable);
    }

    /**
     * Completable emits no items, so only the error-based checks exist for it and there is no
     * item-check variant.
     */
    @Override
    public Completable withErrorCheck(Completable targetCompletable) {
        return getSession()
                .flatMapCompletable(session -> targetCompletable.onErrorResumeNext(convertToSessionErrorForCompletable(session)))
                .compose(new CompletableSessionRetryTransformer(MAX_SESSION_RETRIES));
    }

    /**
     * Completable version of the error-body check.
     */
    @Override
    public Completable withIrisCheck(Completable targetCompletable) {
        return getSession()
                .flatMapCompletable(session -> targetCompletable.onErrorResumeNext(convertToSessionErrorForIrisCompletable(session)))
                .compose(new CompletableSessionRetryTransformer(MAX_SESSION_RETRIES));
    }

    /**
     * Completable version of the 403 check.
     */
    @Override
    public Completable checkBadlyBrokenAPIThatReturnsHTMLErrorBody(Completable targetCompletable) {
        return this.getSession().flatMapCompletable(session -> targetCompletable.onErrorResumeNext(error -> convert403ToSessionErrorCompletable(session, error))).compose(new CompletableSessionRetryTransformer(MAX_SESSION_RETRIES));
    }

    /**
     * Single version of the session gate: no conversion, no retry.
     */
    @Override
    public <T> Single<T> withLocalCheck(Single<T> targetSingle) {
        return getSession().flatMap(session -> targetSingle);
    }

    /**
     * Single version of the item check. A success whose isSessionError is true becomes
     * InvalidSessionException and triggers the retry path.
     */
    @Override
    public <T extends SessionErrorAware> Single<T> withEndpointResultCheck(Single<T> targetSingle,
                                                                           int retryAmount) {
        return getSession()
                .flatMap(session -> targetSingle
                        .flatMap((Function<T, SingleSource<T>>) data -> {
                            if (!data.isSessionError()) {
                                return Single.just(data);
                            } else {
                                return newSingleSessionException(session,
                                        data,
                                        "Expired/invalid session detected from API response");
                            }
                        }))
                .compose(new SingleSessionRetryTransformer<>(retryAmount));
    }

    /**
     * Uses the default limit of three.
     */
    @Override
    public <T extends SessionErrorAware> Single<T> withEndpointResultCheck(Single<T> targetSingle) {
        return withEndpointResultCheck(targetSingle, MAX_SESSION_RETRIES);
    }

    /**
     * Single version of the 401-with-JSON check.
     */
    @Override
    public <T> Single<T> withErrorCheck(Single<T> targetSingle) {
        return getSession()
                .flatMap(session -> targetSingle
                        .onErrorResumeNext(convertToSessionErrorForSingle(session)))
                .compose(new SingleSessionRetryTransformer<>(MAX_SESSION_RETRIES));
    }

    /**
     * Single version of the error-body check.
     */
    @Override
    public <T> Single<T> withIrisCheck(Single<T> targetSingle) {
        return getSession()
                .flatMap(session -> targetSingle
                        .onErrorResumeNext(convertToSessionErrorForIrisSingle(session)))
                .compose(new SingleSessionRetryTransformer<>(MAX_SESSION_RETRIES));
    }

    /**
     * Single version of the 403 check.
     */
    @Override
    public <T> Single<T> checkBadlyBrokenAPIThatReturnsHTMLErrorBody(Single<T> targetSingle) {
        return this.getSession()
                .flatMap(session -> targetSingle.onErrorResumeNext(error -> this.convert403ToSessionErrorSingle(session, error
                )))
                .compose(new SingleSessionRetryTransformer<>(MAX_SESSION_RETRIES));
    }

    /**
     * The constructor is private, so only this handler creates these. Each one is the single
     * signal the retry transformers react to.
     */
    public static class InvalidSessionException extends SessionException {

        /**
         * The session id the failing attempt ran under. The retry transformers hand it to
         * SessionCookieManager so the cookie is compared with the failing session rather than
         * whatever is current.
         */
        private final String sessionId;

        public String getSessionId() {
            return sessionId;
        }

        private InvalidSessionException(String reason, String sessionId, Object errorInfo) {
            super(reason, false, errorInfo);
            this.sessionId = sessionId;
        }
    }

    /**
     * RxJava's retry predicate receives the retry number starting at 1 and resubscribes the whole
     * upstream chain when it returns true. Here that chain is the session Single, the target and
     * its check.
     */
    private static class ObservableSessionRetryTransformer<T> implements ObservableTransformer<T, T> {

        private int retryAmount;

        ObservableSessionRetryTransformer(int retryAmount) {
            this.retryAmount = retryAmount;
        }

        @Override
        public Observable<T> apply(Observable<T> observable) {
            return observable.retry((num, throwable) -> {
                // Any other error reaches downstream at once, with no retry and no SessionManager
                // or cookie calls.
                if (!(throwable instanceof InvalidSessionException)) {
                    return false;
                }
                InvalidSessionException e = (InvalidSessionException) throwable;
                // Runs for every InvalidSessionException, including the one that ends the retries,
                // before the retry decision.
                KoinJavaComponent.<SessionManager>get(SessionManager.class).onSessionRetryInvalidException(num, e);
                // Also runs before the decision, so the cookie manager sees the final failure too.
                SessionCookieManager.getInstance().clearSessionCookieIfMatched(e.getSessionId());
                // With retryAmount 3, the first and second InvalidSessionException pass 1 and 2
                // and resubscribe. The third passes 3, is logged and goes downstream. That makes
                // three subscriptions in all.
                if (num < retryAmount) {
                    KayakLogger.info(TAG, "session invalid, will update session and retry");
                    return true;
                } else {
                    KayakLogger.crashlyticsLogExtra(TAG, "session invalid, retried " + retryAmount + " times, will throw");
                    return false;
                }
            });
        }
    }

    /**
     * Same predicate as the Observable transformer, applied to Single. Keep the four transformers
     * in step when changing the retry rules.
     */
    private static class SingleSessionRetryTransformer<T> implements SingleTransformer<T, T> {

        private int retryAmount;

        SingleSessionRetryTransformer(int retryAmount) {
            this.retryAmount = retryAmount;
        }

        @Override
        public Single<T> apply(Single<T> single) {
            return single.retry(((num, throwable) -> {
                if (!(throwable instanceof InvalidSessionException)) {
                    return false;
                }
                InvalidSessionException e = (InvalidSessionException) throwable;
                KoinJavaComponent.<SessionManager>get(SessionManager.class).onSessionRetryInvalidException(num, e);
                SessionCookieManager.getInstance().clearSessionCookieIfMatched(e.getSessionId());
                if (num < retryAmount) {
                    KayakLogger.info(TAG, "session invalid, will update session and retry");
                    return true;
                } else {
                    KayakLogger.crashlyticsLogExtra(TAG, "session invalid, retried " + retryAmount + " times, will throw");
                    return false;
                }
            }));
        }
    }

    /**
     * Same predicate for Maybe. The counter is named integer here but holds the same retry number
     * starting at 1.
     */
    private static class MaybeSessionRetryTransformer<T> implements MaybeTransformer<T, T> {

        private int retryAmount;

        MaybeSessionRetryTransformer(int retryAmount) {
            this.retryAmount = retryAmount;
        }

        @Override
        public Maybe<T> apply(Maybe<T> maybe) {
            return maybe.retry(((integer, throwable) -> {
                if (!(throwable instanceof InvalidSessionException)) {
                    return false;
                }
                InvalidSessionException e = (InvalidSessionException) throwable;
                KoinJavaComponent.<SessionManager>get(SessionManager.class).onSessionRetryInvalidException(integer, e);
                SessionCookieManager.getInstance().clearSessionCookieIfMatched(e.getSessionId());
                if (integer < retryAmount) {
                    KayakLogger.info(TAG, "session invalid, will update session and retry");
                    return true;
                } else {
                    KayakLogger.crashlyticsLogExtra(TAG, "session invalid, retried " + retryAmount + " times, will throw");
                    return false;
                }
            }));
        }
    }

    /**
     * Same predicate for Completable. A retry resubscribes the session Single and the target
     * Completable.
     */
    private static class CompletableSessionRetryTransformer implements CompletableTransformer {

        private int retryAmount;

        CompletableSessionRetryTransformer(int retryAmount) {
            this.retryAmount = retryAmount;
        }

        @Override
        public Completable apply(Completable completable) {
            return completable.retry((integer, error) -> {
                if (!(error instanceof InvalidSessionException)) {
                    return false;
                }
                InvalidSessionException e = (InvalidSessionException) error;
                KoinJavaComponent.<SessionManager>get(SessionManager.class).onSessionRetryInvalidException(integer, e);
                SessionCookieManager.getInstance().clearSessionCookieIfMatched(e.getSessionId());
                if (integer < retryAmount) {
                    KayakLogger.info(TAG, "session invalid, will update session and retry");
                    return true;
                } else {
                    KayakLogger.crashlyticsLogExtra(TAG, "session invalid, retried " + retryAmount + " times, will throw");
                    return false;
                }
            });
        }
    }
}
