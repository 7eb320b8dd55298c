/*
 * Retrofit interface for the experiments endpoints. It fetches the client and full experiment
 * configs, assigns experiments or clears every assignment, and reports a treatment. Each call
 * returns an RxJava Single or Completable, which does nothing until subscribed.
 */
package com.pelratra.android.core.experiments;

import com.pelratra.android.core.session.LocalCheckable;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.Completable;

import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ExperimentsApi {

	@retrofit2.http.GET("/a/api/experiments/client")
	Single<ClientExperimentsResponse> getClientExperiments();

	@LocalCheckable
	@retrofit2.http.GET("/a/api/experiments")
	Single<ExperimentsConfig> getExperiments();

	@LocalCheckable
	@POST("/a/api/experiments/assign")
	Single<ExperimentsConfig> assign(@Query("experiments") String experiments);

	@POST("/a/api/experiments/assign?experiments=")
	Completable unassignAllXps();

	/** Assigns a client-side experiment, merging it with the existing assignments. */
	@POST("/a/api/experiments/assign?merge=true")
	Single<ExperimentsConfig> assignClientExperiment(@Query("experiments") String experiments);

	/**
	 * The treatment argument fills the {xpName} segment after "xp-"; Retrofit path-encodes it by
	 * default.
	 */
	@POST("/vs/android/xp-{xpName}?action=vs")
	Completable reportXpTreatment(@Path("xpName") String treatment);

}
