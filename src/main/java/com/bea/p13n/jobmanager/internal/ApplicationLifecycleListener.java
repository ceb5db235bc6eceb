/*
 * Forwards WebLogic application lifecycle events to static JobManager state. It calls
 * JobManager.setApplicationStartCompleted after start, JobManager.setApplicationStopped before
 * stop, and JobManager.destroyContext with null when the application is destroyed. Every other
 * override only passes the event on to the WebLogic base listener.
 */
package com.bea.p13n.jobmanager.internal;

import com.bea.p13n.jobmanager.JobManager;
import com.bea.p13n.util.debug.Debug;

import weblogic.application.ApplicationException;
import weblogic.application.ApplicationLifecycleEvent;

/**
 * weblogic.application.ApplicationLifecycleListener is the listener where can
 * get notified of deploy/start/stop/undeploy an application.
 */
public class ApplicationLifecycleListener extends weblogic.application.ApplicationLifecycleListener {    
    /**
     * Static, so all instances of this listener share one Debug logger for this class.
     */
    private static Debug debug = Debug.getInstance(ApplicationLifecycleListener.class);

    public ApplicationLifecycleListener() {
    }

    /**
     * Unlike the other overrides, this one does not call super, so the base-class postStart is not
     * run here.
     */
    public void postStart(ApplicationLifecycleEvent applicationLifecycleEvent) throws ApplicationException {        
        debug.out("Jobmanager is being notified that the applicaiton has started");

        // record that the application started into the JobManager
        JobManager.setApplicationStartCompleted();
    }

    public void initializingApplication(ApplicationLifecycleEvent applicationLifecycleEvent) {
        super.initializingApplication(applicationLifecycleEvent);
    }

    public void applicationInitialized(ApplicationLifecycleEvent applicationLifecycleEvent) {
        super.applicationInitialized(applicationLifecycleEvent);
    }

    public void applicationDestroyed(ApplicationLifecycleEvent applicationLifecycleEvent) {
        // clear the existing JobManagerContext
        JobManager.destroyContext(null);
        // The context is destroyed before the superclass handles the event, so the JobManager has
        // no context by the time super runs.
        super.applicationDestroyed(applicationLifecycleEvent);
    }

    public void preStart(ApplicationLifecycleEvent applicationLifecycleEvent) throws ApplicationException {
        super.preStart(applicationLifecycleEvent);
    }

    public void preStop(ApplicationLifecycleEvent applicationLifecycleEvent) throws ApplicationException {
        // The stopped flag is set before the superclass sees the stop event, so the JobManager
        // reports the stop from the first stop hook onward.
        JobManager.setApplicationStopped();
        super.preStop(applicationLifecycleEvent);
    }

    public void postStop(ApplicationLifecycleEvent applicationLifecycleEvent) throws ApplicationException {
        super.postStop(applicationLifecycleEvent);
    }

    public void preparing(ApplicationLifecycleEvent applicationLifecycleEvent) {
        super.preparing(applicationLifecycleEvent);
    }

    public void prepared(ApplicationLifecycleEvent applicationLifecycleEvent) {
        super.prepared(applicationLifecycleEvent);
    }

    public void unpreparing(ApplicationLifecycleEvent applicationLifecycleEvent) {
        super.unpreparing(applicationLifecycleEvent);
    }

    public void unprepared(ApplicationLifecycleEvent applicationLifecycleEvent) {
        super.unprepared(applicationLifecycleEvent);
    }
}
