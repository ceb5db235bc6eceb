/*
 * A job listener bean known by a name that can be read and changed.
 */
package com.bea.p13n.jobmanager.config;

public interface JobListenerBean
{
    public String getName();

    public void setName(String name);
}
