/*
 * Tests that the lifecycle listener's callbacks drive JobManager's start flag for the current
 * application. The flag is absent before start, true after postStart, false after postStop, and
 * absent again once the application is destroyed.
 */
package com.bea.p13n.jobmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.bea.p13n.jobmanager.internal.ApplicationLifecycleListener;

import org.junit.Test;

import weblogic.application.ApplicationAccess;
import weblogic.application.ApplicationContext;
import weblogic.application.ApplicationLifecycleEvent;

public class ApplicationLifecycleListenerTest {

    @Test
    public void lifecycleReachesTheJobManager() throws Exception {
        ApplicationContext context = new ApplicationContext("jobs");
        // JobManager keys its flags by the thread's current application, so the context must be
        // current before any callback.
        ApplicationAccess.getApplicationAccess().setCurrentApplicationContext(context);
        ApplicationLifecycleListener listener = new ApplicationLifecycleListener();
        ApplicationLifecycleEvent event = new ApplicationLifecycleEvent(context);

        listener.preStart(event);
        // preStart alone records nothing; the entry first appears at postStart.
        assertNull(JobManager.isApplicationStartCompleted());
        listener.postStart(event);
        assertEquals(Boolean.TRUE, JobManager.isApplicationStartCompleted());
        listener.preStop(event);
        listener.postStop(event);
        assertEquals(Boolean.FALSE, JobManager.isApplicationStartCompleted());
        listener.applicationDestroyed(event);
        assertNull(JobManager.isApplicationStartCompleted());
    }
}
