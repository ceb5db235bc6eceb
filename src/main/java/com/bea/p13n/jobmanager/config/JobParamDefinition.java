/*
 * A job parameter that holds only a mutable name, set first by the constructor.
 */
package com.bea.p13n.jobmanager.config;

public class JobParamDefinition implements JobParamBean
{
    private String name;

    public JobParamDefinition(String name)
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
