package com.bea.p13n.jobmanager;

/**
 * The definition of a job that the JobManager runs.
 */
public interface JobDefinition
{
    public enum JOB_TYPE
    {
        EVENT, INTERVAL, STARTUP, TIMER
    }

    public JOB_TYPE getJobType();
}
