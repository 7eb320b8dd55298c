/*
 * Kotlin function object that resolves a SchedulerProvider from Koin when invoked, used as the
 * initializer of a lazy property. It stores the component, qualifier and parameters at
 * construction and reads them only inside invoke, so the lookup happens on first access. The
 * requested type is fixed; only the qualifier and parameters vary.
 */
package com.android.kayak.arbaggage;

import app.rx.SchedulerProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.qualifier.Qualifier;

// Resolves the schedulers provider from the component's own scope when it has one, else from the root scope
public final class SchedulersProviderInitializer extends Lambda implements Function0 {
    /**
     * Decides whether the component's own scope or the root scope is used.
     */
    final KoinComponent koinComponent;
    final Qualifier qualifier;
    final Function0 parameters;

    @Override
    public final Object invoke() {
        KoinComponent component = koinComponent;
        Qualifier componentQualifier = qualifier;
        Function0 componentParameters = parameters;
        // Koin's get throws if no SchedulerProvider definition matches the qualifier. A null
        // qualifier and null parameters request the unqualified definition with no arguments.
        return (component instanceof KoinScopeComponent ? ((KoinScopeComponent) component).getScope() : component.getKoin().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(SchedulerProvider.class), componentQualifier, componentParameters);
    }

    public SchedulersProviderInitializer(KoinComponent koinComponent, Qualifier qualifier, Function0 parameters) {
        // Arity 0, matching Function0.
        super(0);
        this.koinComponent = koinComponent;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }
}
