/*
 * A job listener that holds only a mutable name, set first by the constructor.
 */
package com.bea.p13n.jobmanager.config;

public class JobListenerDefinition implements JobListenerBean
{
    private String name;

    public JobListenerDefinition(String name)
    {
        this.name = name;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }
}
