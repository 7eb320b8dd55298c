/*
 * Resolves every root-scope definition in the global Koin container that the test application
 * starts. It walks the instance registry and asks Koin for each definition by its primary type and
 * qualifier, collecting failures into one assertion message. Failures whose cause chain shows a
 * missing caller parameter are not counted. Neither are missing SavedStateHandle or
 * FragmentActivity definitions, since those values come only from the caller.
 */
package com.pelratra.android.di;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.SavedStateHandle;

import com.pelratra.android.AppOnThisMachine;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.Koin;
import org.koin.core.context.GlobalContext;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.error.NoBeanDefFoundException;
import org.koin.core.error.NoParameterFoundException;
import org.koin.core.instance.InstanceFactory;
import org.koin.core.registry.ScopeRegistry;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Every definition of the modules that KoinAppSetup starts builds its class from the graph. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppOnThisMachine.class)
public class KoinGraphTest {

    @Test
    public void everyRootDefinitionResolves() {
        Koin koin = GlobalContext.INSTANCE.get();
        List<String> failures = new ArrayList<>();
        int resolved = 0;
        for (InstanceFactory<?> factory : koin.getInstanceRegistry().getInstances().values()) {
            BeanDefinition<?> definition = factory.getBeanDefinition();
            // Definitions of other scopes are skipped, because they resolve only inside a scope
            // instance that this root lookup does not open.
            if (!definition.getScopeQualifier().equals(ScopeRegistry.Companion.getRootScopeQualifier())) {
                continue;
            }
            try {
                // No parameters are passed, so definitions that read parameters fail here and are
                // filtered by handedInByTheCaller.
                koin.get(definition.getPrimaryType(), definition.getQualifier(), null);
                resolved++;
            } catch (Exception e) {
                if (!handedInByTheCaller(e)) {
                    failures.add(definition + ": " + e);
                }
            }
        }
        // The message lists every failing definition, one per line, so a single run shows all of
        // them.
        assertEquals(String.join("\n", failures), 0, failures.size());
        // Requires more than 100 resolved definitions, so the test cannot pass on an empty or
        // barely filled registry.
        assertTrue(resolved > 100);
    }

    /** A definition built from what its caller hands in (parameters, a screen's saved state) comes only from it. */
    private static boolean handedInByTheCaller(Throwable e) {
        // Walks the whole cause chain, because the missing piece can sit below the exception Koin
        // throws on top.
        for (Throwable cause = e; cause != null; cause = cause.getCause()) {
            // && binds tighter than ||, so any NoParameterFoundException counts. A
            // NoBeanDefFoundException counts only if its message names SavedStateHandle or
            // FragmentActivity in single quotes.
            if (cause instanceof NoParameterFoundException || cause instanceof NoBeanDefFoundException
                    && (cause.getMessage().contains("'" + SavedStateHandle.class.getName() + "'")
                    || cause.getMessage().contains("'" + FragmentActivity.class.getName() + "'"))) {
                return true;
            }
        }
        return false;
    }
}
