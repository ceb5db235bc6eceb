/*
 * Tests the job definition classes: creating, looking up and removing parameters and listeners by
 * name, replacing the whole parameter array, and the job type and toString text of each of the
 * four kinds.
 */
package com.bea.p13n.jobmanager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.bea.p13n.jobmanager.JobDefinition.JOB_TYPE;
import com.bea.p13n.jobmanager.config.AbstractJobDefinition;
import com.bea.p13n.jobmanager.config.EventJobDefinition;
import com.bea.p13n.jobmanager.config.IntervalJobDefinition;
import com.bea.p13n.jobmanager.config.JobListenerBean;
import com.bea.p13n.jobmanager.config.JobParamBean;
import com.bea.p13n.jobmanager.config.JobParamDefinition;
import com.bea.p13n.jobmanager.config.StartupJobDefinition;
import com.bea.p13n.jobmanager.config.TimerJobDefinition;

import org.junit.Test;

public class JobDefinitionTest
{
    @Test
    public void paramsAndListenersGoByName()
    {
        IntervalJobDefinition job = new IntervalJobDefinition("cleanup");
        JobParamBean days = job.createJobParam("days");
        // Creating a parameter whose name already exists returns the existing one instead of
        // adding a duplicate.
        assertSame(days, job.createJobParam("days"));
        job.createJobParam("size");
        assertSame(days, job.lookupJobParam("days"));
        // Removal goes by name. A new definition that only shares the name days removes the stored
        // one, leaving size as the single parameter.
        job.destroyJobParam(new JobParamDefinition("days"));
        assertNull(job.lookupJobParam("days"));
        assertEquals(1, job.getJobParams().length);
        JobParamBean[] replaced = { new JobParamDefinition("a"), new JobParamDefinition("b") };
        // Setting the beans replaces every parameter, size included, with the given ones in the
        // given order.
        job.setJobParamBeans(replaced);
        assertArrayEquals(replaced, job.getJobParams());

        JobListenerBean listener = job.createJobListener("mail");
        assertSame(listener, job.createJobListener("mail"));
        assertSame(listener, job.lookupJobListener("mail"));
        // Destroying the only listener leaves an empty array, not null.
        job.destroyJobListener(listener);
        assertEquals(0, job.getJobListeners().length);
    }

    @Test
    public void eachKindHasItsTypeAndDescription()
    {
        IntervalJobDefinition interval = new IntervalJobDefinition("i");
        interval.setInterval(60);
        interval.setJobClass("C");
        TimerJobDefinition timer = new TimerJobDefinition("t");
        // This kind is built without a name, which is set afterwards.
        EventJobDefinition event = new EventJobDefinition();
        event.setName("e");
        AbstractJobDefinition[] jobs = { interval, timer, new StartupJobDefinition("s"), event };
        JOB_TYPE[] types = { JOB_TYPE.INTERVAL, JOB_TYPE.TIMER, JOB_TYPE.STARTUP, JOB_TYPE.EVENT };
        // Each text lists name, class, node and web app, then either the interval for interval and
        // timer jobs or the kind for startup and event jobs. Unset fields print as null, except a
        // timer's node, which shows *, and its interval, which shows 0.
        String[] texts = {
            "Name : i Class: C Node: null Web App: null Interval : 60",
            "Name : t Class: null Node: * Web App: null Interval : 0",
            "Name : s Class: null Node: null Web App: null Startup",
            "Name : e Class: null Node: null Web App: null Event" };
        for (int i = 0; i < jobs.length; i++) {
            assertEquals(types[i], jobs[i].getJobType());
            assertEquals(texts[i], jobs[i].toString());
        }
    }
}
