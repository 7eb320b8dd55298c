/*
 * Keeps a process-wide record of which experiments are on for this user, held in static fields and
 * changed only under the class lock. updateExperiments, which takes Experiment objects, and
 * storeAssignedExperiments, which takes plain names, each replace the in-memory name set and write
 * it to a private preferences file. Both then rebuild a comma-joined CSV that also includes the
 * client-side experiments from the Koin-provided ClientExperimentManager. isExperimentAssigned
 * checks only the server set, so a name that is only client-side appears in the CSV but still
 * returns false.
 */
package com.pelratra.android.experiments;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelratra.android.core.experiments.Experiment;
import com.pelratra.android.core.util.KayakLogger;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.experiments.client.ClientExperimentManager;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.koin.java.KoinJavaComponent;

public class ExperimentAssignments {

    public static final String HC_STYLE_XP_NAME = "hc-style-hrp-redesign";
    public static final String HC_STYLE_V2_XP_NAME = "hc-style-hrp-redesign-v2";

    private static final String PREFS_EXPERIMENTS = "com.pelratra.android.xp.Experiments";
    private static final String KEY_ASSIGNED_EXPERIMENTS = "com.pelratra.android.xp.KEY_ASSIGNED_EXPERIMENTS";

    /**
     * Names of assigned server experiments; only the synchronized methods change this set.
     */
    private static final Set<String> experimentNames = new HashSet<>();

    /**
     * Stays null until updateExperiments or storeAssignedExperiments has run once.
     */
    private static String experimentNamesCsv;

    private ExperimentAssignments() {
        // do not instantiate
    }

    /**
     * @return a csv of experiments
     */
    public static String getAssignedExperimentsCsv() {
        return experimentNamesCsv;
    }

    /**
     * Only an experiment whose value is a Boolean true counts as assigned: for A=true, B=false and
     * C="on" the set becomes {A}. The old set is cleared first, so any experiment missing from xps
     * ends up unassigned.
     */
    public static synchronized void updateExperiments(Context context, List<Experiment> xps) {
        experimentNames.clear();
        int size = xps.size();
        for (int i = 0; i < size; i++) {
            Experiment xp = xps.get(i);
            if (xp.getValue() instanceof Boolean && (Boolean) xp.getValue()) {
                experimentNames.add(xp.getName());
            }
        }
        updateAssignedExperimentsCsv();

        Set<String> xpsToStore = new HashSet<>();
        for (Experiment xp : xps) {
            if (xp.getValue() instanceof Boolean && (Boolean) xp.getValue()) {
                xpsToStore.add(xp.getName());
            }
        }
        getPrefs(context).edit().putStringSet(KEY_ASSIGNED_EXPERIMENTS, xpsToStore).apply();
    }

    /**
     * A null list still clears the in-memory set and rebuilds the CSV, but leaves the stored
     * preference as it was.
     */
    public static synchronized void storeAssignedExperiments(Context context, List<String> activeExperiments) {
        experimentNames.clear();
        if (activeExperiments != null) {
            experimentNames.addAll(activeExperiments);
            Set<String> experimentsToStore = new HashSet<>(activeExperiments);
            getPrefs(context).edit().putStringSet(KEY_ASSIGNED_EXPERIMENTS, experimentsToStore).apply();
        }

        updateAssignedExperimentsCsv();
    }

    public static synchronized boolean isExperimentAssigned(String name) {
        return experimentNames.contains(name);
    }

    /**
     * Joins the server and client names in HashSet iteration order, so the CSV order is not fixed
     * and a name in both sets appears once; every caller already holds the class lock.
     */
    private static void updateAssignedExperimentsCsv() {
        Set<String> assignedExperiments = new HashSet<>(experimentNames);
        ClientExperimentManager clientExperimentManager = (ClientExperimentManager) KoinJavaComponent.get(ClientExperimentManager.class);
        assignedExperiments.addAll(clientExperimentManager.getAssignedClientExperiments());
        experimentNamesCsv = StringUtils.join(",", assignedExperiments);
        KayakLogger.crashlyticsLogXps(getAssignedExperimentsCsv());
    }

    public static synchronized void clear(Context context) {
        getPrefs(context).edit().remove(KEY_ASSIGNED_EXPERIMENTS).apply();
        experimentNames.clear();
    }

    private static SharedPreferences getPrefs(final Context context) {
        return context.getSharedPreferences(PREFS_EXPERIMENTS, Context.MODE_PRIVATE);
    }
}
