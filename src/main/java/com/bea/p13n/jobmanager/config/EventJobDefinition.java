/*
 * Job definition of the event type; its no-argument constructor starts with an empty name.
 */
package com.bea.p13n.jobmanager.config;

public class EventJobDefinition extends AbstractJobDefinition
{
    public String toString()
    {
        return super.toString() + "Event";
    }

    public JOB_TYPE getJobType()
    {
        return JOB_TYPE.EVENT;
    }

    public EventJobDefinition()
    {
        super("");
    }
}
