package com.pelratra.android.experiments.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import com.pelratra.android.AppOnThisMachine;
import com.pelratra.android.core.experiments.ClientExperiment;
import com.pelratra.android.core.experiments.ClientExperimentPool;
import com.pelratra.android.frontdoor.FrontDoorActivity;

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
 * is skipped under Robolectric by the app's own check; nothing launches ProviderStylingWorker.)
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
}
