package com.pelratra.android.core.experiments;

import com.pelratra.android.core.session.LocalCheckable;

import g.b.m.b.d0;
import g.b.m.b.e_2;

import l.a0.o;
import l.a0.s;
import l.a0.t;

public interface ExperimentsApi {

	@l.a0.f_2("/a/api/experiments/client")
	d0<ClientExperimentsResponse> getClientExperiments();

	@LocalCheckable
	@l.a0.f_2("/a/api/experiments")
	d0<ExperimentsConfig> getExperiments();

	@LocalCheckable
	@o("/a/api/experiments/assign")
	d0<ExperimentsConfig> assign(@t("experiments") String experiments);

	/**
	 * The experiments value is fixed empty in the path, so this call takes no arguments.
	 */
	@o("/a/api/experiments/assign?experiments=")
	e_2 unassignAllXps();

	/** Assigns a client-side experiment, merging it with the existing assignments. */
	@o("/a/api/experiments/assign?merge=true")
	d0<ExperimentsConfig> assignClientExperiment(@t("experiments") String experiments);

	/**
	 * The treatment argument fills the {xpName} placeholder.
	 */
	@o("/vs/android/xp-{xpName}?action=vs")
	e_2 reportXpTreatment(@s("xpName") String treatment);

}
