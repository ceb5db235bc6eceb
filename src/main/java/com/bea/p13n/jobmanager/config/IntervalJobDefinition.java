/*
 * Job definition of the interval type that adds an integer interval, defaulting to 0. toString
 * appends it, so setInterval(30) gives text ending "Interval : 30".
 */
package com.bea.p13n.jobmanager.config;

public class IntervalJobDefinition extends AbstractJobDefinition implements IntervalJobDefinitionBean
{
    private int interval = 0;

    public String toString()
    {
        return super.toString() + "Interval : " + interval;
    }

    public JOB_TYPE getJobType()
    {
        return JOB_TYPE.INTERVAL;
    }

    public IntervalJobDefinition(String name)
    {
        super(name);
    }
    // interval methods

    public int getInterval()
    {
        return interval;
    }

    public void setInterval(int interval)
    {
        this.interval = interval;
    }
}
