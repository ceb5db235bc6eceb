package com.bea.p13n.jobmanager;

import java.util.HashMap;
import java.util.Map;

import weblogic.application.ApplicationAccess;
import weblogic.application.ApplicationContext;

/**
 * Keeps, for each application, whether its start has completed. The application lifecycle listener
 * records it; destroying an application's context drops it.
 */
public class JobManager {
    private static final Map<String, Boolean> startCompleted = new HashMap<String, Boolean>();

    public static synchronized void setApplicationStartCompleted() {
        startCompleted.put(currentApplicationId(), Boolean.TRUE);
    }

    public static synchronized void setApplicationStopped() {
        startCompleted.put(currentApplicationId(), Boolean.FALSE);
    }

    /**
     * @param context the application whose context is dropped, or null for the current one
     */
    public static synchronized void destroyContext(ApplicationContext context) {
        startCompleted.remove(context == null ? currentApplicationId() : context.getApplicationId());
    }

    /**
     * @return whether the current application's start has completed, or null when it has no context
     */
    public static synchronized Boolean isApplicationStartCompleted() {
        return startCompleted.get(currentApplicationId());
    }

    private static String currentApplicationId() {
        ApplicationContext context = ApplicationAccess.getApplicationAccess().getCurrentApplicationContext();
        return context == null ? null : context.getApplicationId();
    }
}
