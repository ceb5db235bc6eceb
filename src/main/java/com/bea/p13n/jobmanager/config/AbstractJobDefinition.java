/*
 * Holds the settings shared by all job kinds, plus ordered, name-keyed lists of parameter and
 * listener beans. Subclasses supply the job type and extend toString. For each list, the create,
 * lookup and destroy methods match beans by exact, case-sensitive name equality.
 */
package com.bea.p13n.jobmanager.config;

import com.bea.p13n.jobmanager.JobDefinition;

import java.util.ArrayList;
import java.util.Arrays;

public abstract class AbstractJobDefinition implements JobDefinition
{
    private String name;
    private String description;
    private String group;
    /**
     * New definitions start enabled; getEnabled and isEnabled both read this one flag.
     */
    private boolean enabled = true;
    private String jobClass;
    private String webApplication;
    private String node;
    /**
     * Both lists keep insertion order, and each list's accessors below read and change it in
     * place.
     */
    ArrayList<JobListenerBean> listeners = new ArrayList<JobListenerBean>();
    ArrayList<JobParamBean> jobParams = new ArrayList<JobParamBean>();
    private boolean deleteAfterRun = false;

    public String toString()
    {
        return "Name : " + name + " Class: " + jobClass + " Node: " + node + " Web App: " + webApplication + " ";
    }

    public abstract JOB_TYPE getJobType();

    public AbstractJobDefinition(String name)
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

    public String getDescription()
    {
        return description;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    public String getGroup()
    {
        return group;
    }

    public void setGroup(String group)
    {
        this.group = group;
    }

    public boolean getEnabled()
    {
        return enabled;
    }

    public boolean isEnabled()
    {
        return enabled;
    }

    public void setEnabled(boolean enabled)
    {
        this.enabled = enabled;
    }

    public String getJobClass()
    {
        return jobClass;
    }

    public void setJobClass(String jobClass)
    {
        this.jobClass = jobClass;
    }

    public String getWebApplication()
    {
        return webApplication;
    }

    public void setWebApplication(String webApplication)
    {
        this.webApplication = webApplication;
    }

    public String getNode()
    {
        return node;
    }

    public void setNode(String node)
    {
        this.node = node;
    }

    // Config param methods
    public void setJobParamBeans(JobParamBean[] params)
    {
        // Replaces the whole list with the array's elements. No name check is done here, so
        // duplicate names in the array are kept.
        jobParams.clear();
        jobParams.addAll(Arrays.asList(params));
    }

    public JobParamBean[] getJobParams()
    {
        // Returns a fresh array on each call, so changing the array does not change the stored
        // list.
        return jobParams.toArray(new JobParamBean[0]);
    }

    public JobParamBean lookupJobParam(String name)
    {
        // Linear scan, so the first bean with an equal name wins; returns null when none match.
        for (JobParamBean bean : jobParams)
        {
            if (bean.getName().equals(name))
            {
                return bean;
            }
        }
        return null;
    }

    public void destroyJobParam(JobParamBean component)
    {
        // Matches by name, not identity, so a different bean with the same name removes the stored
        // one. Only the first match is removed, and no match does nothing.
        JobParamBean beanToRemove = null;
        for (JobParamBean bean : jobParams)
        {
            if (bean.getName().equals(component.getName()))
            {
                beanToRemove = bean;
                break;
            }
        }
        if (beanToRemove != null)
            jobParams.remove(beanToRemove);
    }

    public JobParamBean createJobParam(String name)
    {
        // Returns an existing bean with that name instead of adding a second one, so repeated
        // calls with "x" leave a single "x" entry.
        for (JobParamBean bean : jobParams)
        {
            if (bean.getName().equals(name))
                return bean;
        }
        JobParamDefinition param = new JobParamDefinition(name);
        param.setName(name);
        jobParams.add(param);
        return param;
    }

    // Job listener methods
    public void setListenerBeans(JobListenerBean[] listeners)
    {
        this.listeners.clear();
        this.listeners.addAll(Arrays.asList(listeners));
    }

    public JobListenerBean[] getJobListeners()
    {
        return listeners.toArray(new JobListenerBean[0]);
    }

    public JobListenerBean lookupJobListener(String name)
    {
        for (JobListenerBean bean : listeners)
        {
            if (bean.getName().equals(name))
            {
                return bean;
            }
        }
        return null;
    }

    public void destroyJobListener(JobListenerBean component)
    {
        JobListenerBean beanToRemove = null;
        for (JobListenerBean bean : listeners)
        {
            if (bean.getName().equals(component.getName()))
            {
                beanToRemove = bean;
                break;
            }
        }
        if (beanToRemove != null)
            listeners.remove(beanToRemove);
    }

    public JobListenerBean createJobListener(String name)
    {
        // Same get-or-create rule as createJobParam, applied to the listener list.
        for (JobListenerBean bean : listeners)
        {
            if (bean.getName().equals(name))
                return bean;
        }
        JobListenerBean listener = new JobListenerDefinition(name);
        listener.setName(name);
        listeners.add(listener);
        return listener;
    }

    /**
     * Defaults to false until setDeleteAfterRun(true) is called.
     */
    public boolean getDeleteAfterRun()
    {
        return deleteAfterRun;
    }

    public void setDeleteAfterRun(boolean delete)
    {
        this.deleteAfterRun = delete;
    }
}
