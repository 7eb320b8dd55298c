package com.pelratra.android.trips.common;

import android.content.Context;

import com.pelratra.android.core.account.UserInfo;
import com.pelratra.android.core.v.login.LoginService;
import com.pelratra.android.core.network.okhttp.ServiceMethodWrapper;
import com.pelratra.android.core.session.MethodWrappers;
import com.pelratra.android.core.session.SessionErrorHandler;
import com.pelratra.android.core.session.SessionInvalidReason;
import com.pelratra.android.core.util.KayakLogger;
import com.pelratra.android.trips.models.base.TripsResponse;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;

import org.koin.java.KoinJavaComponent;

/**
 * Service wrapper in charge of mapping a {@link TripsResponse} result into an actionable error object that can be used to handle API common errors. <br>
 * If the response errored, this wrapper will emit an exception as result of the method call. <br>
 *     <ul>
 *         <li>If the error code is "NOT_LOGGED_IN", a {@link TripsLoginException} is emitted</li>
 *         <li>Otherwise an {@link ErrorCodeException} is emitted</li>
 *     </ul>
 */
public class TripsResponseCallAdapter implements ServiceMethodWrapper {

    private final MethodWrappers methodWrappers;
    private final Context context;

    public TripsResponseCallAdapter(Context context) {
        this(context, SessionErrorHandler.INSTANCE);
    }

    /**
     * Lets a different MethodWrappers be supplied. The public constructor uses
     * SessionErrorHandler.INSTANCE.
     */
    TripsResponseCallAdapter(Context context, MethodWrappers methodWrappers) {
        this.methodWrappers = methodWrappers;
        this.context = context;
    }

    /**
     * A method qualifies only if all of these hold: it returns Single or Observable, it carries MethodMarker,
     * and its single type argument is a plain Class assignable to TripsResponse.
     */
    @Override
    public boolean isServiceMethodEligible(Method method) {
        if (!Single.class.isAssignableFrom(method.getReturnType()) && 
                !Observable.class.isAssignableFrom(method.getReturnType())) {
            return false;
        }

        boolean isMarked = false;
        for (Annotation methodAnnotation : method.getAnnotations()) {
            if (methodAnnotation instanceof MethodMarker) {
                isMarked = true;
                break;
            }
        }
        if (!isMarked) {
            return false;
        }

        if (!(method.getGenericReturnType() instanceof ParameterizedType)) {
            return false;
        }
        ParameterizedType returnType = ((ParameterizedType) method.getGenericReturnType());
        // A nested generic such as Single<List<X>>, or a wildcard argument, is not a Class and is
        // rejected here.
        if (returnType.getActualTypeArguments().length != 1 || !(returnType.getActualTypeArguments()[0] instanceof Class)) {
            return false;
        }
        final Class<?> parametrizedType = (Class<?>) returnType.getActualTypeArguments()[0];
        return TripsResponse.class.isAssignableFrom(parametrizedType);
    }

    /**
     * Relies on isServiceMethodEligible having passed, since any result that is not a u is cast to
     * Single.
     */
    @Override
    public Object wrapMethodResult(Method method, Object result) {
        if (result instanceof Observable) {
            // Each response emitted by the u is mapped through TripsResponseMapper using
            // flatMapSingle.
            return methodWrappers.withEndpointResultCheck((Observable) result)
                    .flatMapSingle(new TripsResponseMapper(context));
        } else {
            return methodWrappers.withEndpointResultCheck((Single) result)
                    .flatMap(new TripsResponseMapper(context));
        }
    }

    private static class TripsResponseMapper implements Function<TripsResponse, Single<? extends TripsResponse>> {

        private final Context context;

        private TripsResponseMapper(Context context) {
            this.context = context;
        }

        @Override
        public Single<? extends TripsResponse> apply(TripsResponse response) {
            // A successful response passes through unchanged. Any failure is returned as the error
            // built below.
            if (response.isSuccess()) {
                return Single.just(response);
            } else {
                Throwable error;
                if ("NOT_LOGGED_IN".equals(response.getErrorCode())) {

                    error = new TripsLoginException(response.getErrorMessage(), response.getErrorCode());

                    LoginService loginService = KoinJavaComponent.get(LoginService.class);
                    UserInfo userInfo = loginService.getCurrentUser();
                    // The session event, crash log and logout happen only while a user is still
                    // signed in locally. Otherwise the TripsLoginException is just emitted.
                    if (userInfo != null && userInfo.isSignedIn()) {
                        SessionInvalidReason.NOT_LOGGED_IN.logEvent(context);
                        KayakLogger.crashlytics(error);
                        loginService.logout(true);
                    }
                } else {
                    error = new ErrorCodeException(response.getErrorMessage(), response.getErrorCode());
                }
                return Single.error(error);
            }
        }
    }
}
