/*
 * Job definition of the startup type; it adds no settings and only fixes the type and tags
 * toString with "Startup".
 */
package com.bea.p13n.jobmanager.config;

public class StartupJobDefinition extends AbstractJobDefinition implements StartupJobDefinitionBean
{
    public String toString()
    {
        return super.toString() + "Startup";
    }

    public JOB_TYPE getJobType()
    {
        return JOB_TYPE.STARTUP;
    }

    public StartupJobDefinition(String name)
    {
        super(name);
    }
}
