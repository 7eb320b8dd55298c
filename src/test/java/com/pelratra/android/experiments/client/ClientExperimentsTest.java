package com.pelratra.android.experiments.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import com.pelratra.android.AppOnThisMachine;
import com.pelratra.android.core.experiments.ClientExperiment;
import com.pelratra.android.core.experiments.ClientExperimentPool;
import com.pelratra.android.core.experiments.Experiment;
import com.pelratra.android.core.experiments.ExperimentsApi;
import com.pelratra.android.core.experiments.ExperimentsConfig;
import com.pelratra.android.core.network.okhttp.ServiceFactory;
import com.pelratra.android.frontdoor.FrontDoorActivity;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Job #65 (the part that runs here): with the device session the app fetches the client experiments and assigns
 * the user to the experiment or its control group when the app first asks, for good. (The assignment notice, ClientExperimentWorker,
 * is skipped under Robolectric by the app's own check, so its test gives the notice itself; nothing launches ProviderStylingWorker.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppOnThisMachine.class)
public class ClientExperimentsTest {

    @Test
    public void sessionBringsTheClientExperimentsAndAssignsEachOnce() throws InterruptedException {
        Robolectric.buildActivity(FrontDoorActivity.class).setup();
        ClientExperimentManager experiments = KoinJavaComponent.get(ClientExperimentManager.class);
        String name = "flights-fee-assistant";
        // the app asks once the experiments are in
        AppOnThisMachine.waitFor(() -> {
            experiments.hasExperimentEnabled(name);
            return !experiments.getAssignedClientExperiments().isEmpty();
        });
        assertTrue(AppOnThisMachine.backend().requests().contains("GET /a/api/experiments/client"));
        // in its experiment group or its control group (the name with "-c"), never both, and the answer stays
        boolean enabled = experiments.hasExperimentEnabled(name);
        assertEquals(Set.of(enabled ? name : name + "-c"), experiments.getAssignedClientExperiments());
        assertEquals(enabled, experiments.hasExperimentEnabled(name));
        // a name the server doesn't offer is off
        assertFalse(experiments.hasExperimentEnabled("no-such-experiment"));

        // a control-group user keeps the assignment when the next session brings the same experiments again
        StoredExperimentRepository repository = new StoredExperimentRepository(
                new ClientExperimentPreferences(RuntimeEnvironment.getApplication()), new ClientExperimentsStore(RuntimeEnvironment.getApplication()));
        kotlin.Pair<ClientExperiment, ClientExperimentPool> found = repository.findExperimentAndPool(name);
        repository.storeAssignment(ExperimentAssignment.CONTROL, found.getFirst(), found.getSecond());
        repository.setClientExperimentResponse(repository.getClientExperimentResponse());
        assertEquals(Set.of(name + "-c"), repository.getAssignedClientExperiments());
        assertTrue(repository.hasAssignmentInPool(found.getSecond()));
    }

    @Test
    public void theAssignmentNoticeMovesTheSessionToTheAssignedGroup() throws InterruptedException {
        Robolectric.buildActivity(FrontDoorActivity.class).setup();
        StoredExperimentRepository repository = new StoredExperimentRepository(
                new ClientExperimentPreferences(RuntimeEnvironment.getApplication()), new ClientExperimentsStore(RuntimeEnvironment.getApplication()));
        String name = "stays-map-first";
        AppOnThisMachine.waitFor(() -> repository.findExperimentAndPool(name) != null);
        kotlin.Pair<ClientExperiment, ClientExperimentPool> found = repository.findExperimentAndPool(name);
        // the assignment that puts the session in the group it is not in yet
        boolean inControl = "control".equals(serverGroup(name));
        ExperimentAssignment assignment = inControl ? ExperimentAssignment.EXPERIMENT : ExperimentAssignment.CONTROL;

        AppOnThisMachine.runWorkAsADevice();

        // the app's notice (on a device ExperimentClient sends it; Robolectric skips it there): ClientExperimentWorker
        new WorkManagerAssignmentNotifier(RuntimeEnvironment.getApplication()).notifyAssignment(assignment, found.getFirst(), found.getSecond());
        String expected = inControl ? "map" : "control";
        AppOnThisMachine.waitFor(() -> expected.equals(serverGroup(name)));
        assertEquals(expected, serverGroup(name));
    }

    /** The session's group of an experiment as the server gives it to the app. */
    private static String serverGroup(String name) {
        ExperimentsConfig config = Single.defer(() -> ServiceFactory.newService(ExperimentsApi.class).getExperiments())
                .subscribeOn(Schedulers.io()).blockingGet();
        for (Experiment xp : config.getExperiments()) if (xp.getName().equals(name)) return xp.getGroupName();
        return null;
    }
}
