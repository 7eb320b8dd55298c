package com.pelratra.android.core.network.okhttp;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.List;

import org.koin.java.KoinJavaComponent;

/**
 * This creates (hopefully) transparent dynamic proxy of interfaces
 * Specifically we create a dynamic proxy for interfaces that have one or more eligible methods as
 * identified by {@link ServiceProxyFactory#isEligible(Class, List)}
 */
public final class ServiceProxyFactory {

    /**
     * Resolved once per factory, but the wrapper list is fetched again on every wrapIfNecessary
     * call.
     */
    private final ApiServicesFactoryHelper apiServicesFactoryHelper = KoinJavaComponent.get(ApiServicesFactoryHelper.class);

    /**
     *
     * @param serviceClass           Class instance of the interface we are checking
     * @param retrofitServiceWrapper List of wrappers we check against
     * @return true for an interface that can use a dynamic proxy implementation
     */
    private boolean isEligible(Class<?> serviceClass, List<ServiceMethodWrapper> retrofitServiceWrapper) {
        if (!serviceClass.isInterface()) {
            return false;
        }
        // getDeclaredMethods excludes inherited methods, so an eligible method declared only on a
        // super-interface does not trigger a proxy.
        final Method[] declaredMethods = serviceClass.getDeclaredMethods();
        for (Method method : declaredMethods) {
            for (ServiceMethodWrapper wrapper : retrofitServiceWrapper) {
                // One eligible method is enough to proxy the whole interface.
                if (wrapper.isServiceMethodEligible(method)) {
                    return true;
                }
            }
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    public <T> T wrapIfNecessary(Class<T> serviceClass, T originalRetrofitService) {
        final List<ServiceMethodWrapper> retrofitServiceWrapper = apiServicesFactoryHelper.getRetrofitServiceMethodWrappers();
        if (isEligible(serviceClass, retrofitServiceWrapper)) {
            final ServiceInvocationHandler<T> retrofitInvocationHandler = new ServiceInvocationHandler<>(originalRetrofitService, retrofitServiceWrapper);
            // The proxy implements only serviceClass.
            return (T) Proxy.newProxyInstance(serviceClass.getClassLoader(), new Class<?>[]{serviceClass}, retrofitInvocationHandler);
        } else {
            return originalRetrofitService;
        }
    }

    private static final class ServiceInvocationHandler<T> implements InvocationHandler {

        private final T originalRetrofitService;
        private final List<ServiceMethodWrapper> methodWrappers;

        private ServiceInvocationHandler(T originalRetrofitService, List<ServiceMethodWrapper> retrofitServiceWrapper) {
            this.originalRetrofitService = originalRetrofitService;
            this.methodWrappers = retrofitServiceWrapper;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            // Services are often private interfaces: Android's runtime checks only the method's own
            // access flags here, the JVM that runs the tests the interface's too.
            method.setAccessible(true);
            // The first eligible wrapper wins. Later wrappers are not applied to the same method.
            for (ServiceMethodWrapper serviceMethodWrapper : methodWrappers) {
                if (serviceMethodWrapper.isServiceMethodEligible(method)) {
                    final Object retrofitResponse = invokeOriginal(method, args);
                    // A null result is returned as is, without wrapping.
                    if (retrofitResponse == null) {
                        return null;
                    } else {
                        return serviceMethodWrapper.wrapMethodResult(method, retrofitResponse);
                    }
                }
            }
            // Methods that no wrapper claims, including Object methods such as toString, go
            // straight to the original service.
            return invokeOriginal(method, args);
        }

        private Object invokeOriginal(Method method, Object[] args) throws Throwable {
            try {
                return method.invoke(originalRetrofitService, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        }
    }
}
