/*
 * Job definition of the timer type with an integer interval, defaulting to 0, appended by
 * toString.
 */
package com.bea.p13n.jobmanager.config;

public class TimerJobDefinition extends AbstractJobDefinition implements TimerJobDefinitionBean
{
    private int interval;

    public String toString()
    {
        return super.toString() + "Interval : " + interval;
    }

    public TimerJobDefinition(String name)
    {
        super(name);
        // Unlike the other kinds, a timer job starts with node "*" instead of null; setNode can
        // replace it.
        this.setNode("*");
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

    public JOB_TYPE getJobType()
    {
        return JOB_TYPE.TIMER;
    }

}
