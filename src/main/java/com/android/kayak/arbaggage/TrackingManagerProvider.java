/*
 * Resolves a TrackingManager from Koin when invoked and serves as the initializer of the view
 * model's lazy tracking manager. Lookup goes to the component's own scope when it is a
 * KoinScopeComponent, otherwise to the Koin root scope, with the given qualifier and parameter
 * supplier.
 */
package com.android.kayak.arbaggage;

import com.pelratra.android.tracking.analytics.TrackingManager;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.qualifier.Qualifier;

public final class TrackingManagerProvider extends Lambda implements Function0 {
	final KoinComponent koinComponent;
	final Qualifier qualifier;
	final Function0 parameters;

	@Override
	public final Object invoke() {
		KoinComponent component = this.koinComponent;
		Qualifier q = this.qualifier;
		Function0 p = this.parameters;
		return (component instanceof KoinScopeComponent ? ((KoinScopeComponent) component).getScope() : component.getKoin().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(TrackingManager.class), q, p);
	}

	/**
	 * Called with null for the qualifier and the parameters by the view model.
	 */
	public TrackingManagerProvider(KoinComponent koinComponent, Qualifier qualifier, Function0 function0) {
		super(0);
		this.koinComponent = koinComponent;
		this.qualifier = qualifier;
		this.parameters = function0;
	}
}
