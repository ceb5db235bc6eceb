/*
 * Keeps one editable copy of each application descriptor, fetched from the application context the
 * first time its name is asked for, so later requests for that name return the same object and
 * edits build up on it. On that first fetch it walks the descriptor's object graph and records
 * each bean it reaches. isRemovable compares that record with a fresh walk of the current copies
 * to find beans an edit has detached. runAsyncSaveAndUpdate hands the whole map to the context's
 * update, and doClose empties both collections. All four instance methods are synchronized on the
 * helper, so the map and the bean set change together.
 */
package com.bea.p13n.descriptor;

import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Set;

import javax.enterprise.deploy.spi.exceptions.ConfigurationException;
import javax.enterprise.deploy.spi.status.ProgressObject;

import weblogic.application.ApplicationContext;

/**
 * Holds the editable descriptors it has handed out, one per type and name, and hands them to the
 * server's update of the application.
 */
public class DescriptorConfigHelperImpl extends DescriptorConfigHelper
{
    /** the editable descriptors by name; the root descriptor is under null */
    private final Map<String, Object> descriptors = new HashMap<String, Object>();

    /** every bean the descriptors held when they were loaded */
    private final Set<Object> loadedBeans = Collections.newSetFromMap(new IdentityHashMap<Object, Boolean>());

    public DescriptorConfigHelperImpl(ApplicationContext appContext)
    {
        super(appContext);
    }

    /**
     * A null name means the root descriptor, and shownName only feeds the error messages. A cached
     * copy is used before the context is asked, so a second call for the same name returns the
     * edited object rather than a new copy.
     */
    public synchronized <T> T getEditableDescriptor(Class<T> descriptorType, String descriptorName)
            throws ConfigurationException
    {
        String shownName = descriptorName == null ? "(root)" : descriptorName;
        Object descriptor = descriptors.get(descriptorName);
        if (descriptor == null) {
            descriptor = appContext.getDescriptor(descriptorName);
            if (descriptor == null) {
                throw new ConfigurationException("Application " + appContext.getApplicationId()
                        + " has no descriptor " + shownName);
            }
        }
        // The type check also runs on cached copies, so asking for a name with the wrong type
        // fails instead of casting. A failed check leaves the map unchanged.
        if (!descriptorType.isInstance(descriptor)) {
            throw new ConfigurationException("Descriptor " + shownName + " is a "
                    + descriptor.getClass().getName() + ", not a " + descriptorType.getName());
        }
        // put returns null only the first time a name is cached, so beans are recorded once per
        // name, as they stood when loaded. Later calls put the same object back.
        if (descriptors.put(descriptorName, descriptor) == null) {
            collectBeans(descriptor, loadedBeans);
        }
        debug.out("editable descriptor", descriptorName);
        return descriptorType.cast(descriptor);
    }

    /**
     * A bean is removable when it was reachable at load time and is not reachable from any cached
     * copy now. A bean the helper never loaded, such as one an edit added, gives false.
     */
    public synchronized boolean isRemovable(Object bean)
    {
        if (!loadedBeans.contains(bean)) {
            return false;
        }
        // Identity sets keep beans with equal contents apart, so only the very object counts.
        Set<Object> current = Collections.newSetFromMap(new IdentityHashMap<Object, Boolean>());
        collectBeans(descriptors.values(), current);
        return !current.contains(bean);
    }

    protected synchronized ProgressObject runAsyncSaveAndUpdate() throws ConfigurationException, IOException
    {
        return appContext.updateDescriptors(descriptors);
    }

    protected synchronized void doClose()
    {
        // Once both are cleared, a later getEditableDescriptor fetches a new copy from the context
        // and records its beans again.
        descriptors.clear();
        loadedBeans.clear();
    }

    /**
     * Adds the object and every bean reachable through its JavaBean properties, arrays and
     * collections.
     */
    private static void collectBeans(Object o, Set<Object> beans)
    {
        // The contains check keeps cycles and shared beans from being walked twice. Arrays and
        // collections are never added themselves, only what they hold.
        if (o == null || beans.contains(o)) {
            return;
        }
        if (o.getClass().isArray()) {
            for (int i = 0; i < Array.getLength(o); i++) {
                collectBeans(Array.get(o, i), beans);
            }
        }
        else if (o instanceof Collection) {
            for (Object element : (Collection<?>) o) {
                collectBeans(element, beans);
            }
        }
        else if (o instanceof Map) {
            // Only map values are walked; keys are not collected.
            collectBeans(((Map<?, ?>) o).values(), beans);
        }
        else if (!o.getClass().getName().startsWith("java.") && !(o instanceof Enum)) {
            beans.add(o);
            try {
                for (PropertyDescriptor property
                        : Introspector.getBeanInfo(o.getClass(), Object.class).getPropertyDescriptors()) {
                    Method read = property.getReadMethod();
                    if (read != null && read.getParameterCount() == 0) {
                        collectBeans(read.invoke(o), beans);
                    }
                }
            }
            catch (IntrospectionException | ReflectiveOperationException e) {
                // A getter that fails ends the whole walk with an unchecked exception, and beans
                // added before the failure stay in the set.
                throw new IllegalStateException("Cannot read bean " + o, e);
            }
        }
    }
}
