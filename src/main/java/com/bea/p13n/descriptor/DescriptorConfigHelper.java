package com.bea.p13n.descriptor;

import com.bea.p13n.entitlements.common.PolicyMgmtAccessException;
import com.bea.p13n.entitlements.management.internal.SecurityHelper;
import com.bea.p13n.i18n.WlpConfigLogger;
import com.bea.p13n.util.debug.Debug;

import java.io.Closeable;
import java.io.IOException;
import java.security.AccessController;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;

import javax.enterprise.deploy.shared.StateType;
import javax.enterprise.deploy.spi.exceptions.ConfigurationException;
import javax.enterprise.deploy.spi.exceptions.DeploymentManagerCreationException;
import javax.enterprise.deploy.spi.exceptions.InvalidModuleException;
import javax.enterprise.deploy.spi.status.DeploymentStatus;
import javax.enterprise.deploy.spi.status.ProgressObject;

import weblogic.application.ApplicationAccess;
import weblogic.application.ApplicationContext;
import weblogic.security.acl.internal.AuthenticatedSubject;
import weblogic.security.service.PrivilegedActions;
import weblogic.security.service.SecurityServiceManager;

/**
 * Helper class to perform admin-configuration tasks for a given application.
 *
 */
public abstract class DescriptorConfigHelper implements Closeable
{
    protected static final Debug debug = Debug.getInstance(DescriptorConfigHelper.class);

    protected ApplicationContext appContext;

    /**
     * Binds to the application context current on the calling thread and always returns a
     * DescriptorConfigHelperImpl.
     */
    public static final DescriptorConfigHelper getInstance()
            throws DeploymentManagerCreationException, ConfigurationException, IOException, InvalidModuleException
    {
        ApplicationContext appContext =
                ApplicationAccess.getApplicationAccess().getCurrentApplicationContext();
        return new DescriptorConfigHelperImpl(appContext);
    }


    protected DescriptorConfigHelper(ApplicationContext appContext)
    {
        this.appContext = appContext;
    }

    /**
     * Closes the helper.  The reference is no longer valid.  Subclasses
     * may implement extra closure steps to release local resources using doClose()
     */
    public final void close()
    {
        // doClose runs before appContext is cleared, so subclasses can still use it there. After
        // close, methods that read appContext fail. A second close calls doClose again.
        debug.out("close");
        doClose();
        appContext = null;
    }

    protected abstract void doClose();

    /**
     * We invalidate the helper if it was never closed.
     */
    @Override
    protected final void finalize() throws Throwable
    {
        // Runs close at collection even if close was already called, so doClose must tolerate
        // being called twice.
        close();
    }

    /**
     * Returns an editable version of the config descriptor for the given application.
     * The returned descriptor is referenced as a root-level descriptor (no named
     * descriptor).
     *
     * @param descriptorType the type of the descriptor to return (one of the interfaces
     * accepted by jsr-88), such as ApplicationBean.class or WebLogicApplicationBean.class
     *
     * @throws ConfigurationException if there is a problem loading the requested descriptor
     */
    public final <T> T getEditableDescriptor(Class<T> descriptorType) throws ConfigurationException
    {
        return getEditableDescriptor(descriptorType, null);
    }

    /**
     * Returns whether or not the given component will be removed by a pending
     * commit to the descriptor.
     */
    public abstract boolean isRemovable(Object bean);

    /**
     * an editable version of a named descriptor for a given application.
     * The descriptor is referenced using the given name.</br>
     *
     * @param descriptorType the type of the descriptor to return (one of the interfaces
     * accepted by jsr-88), such as ApplicationBean.class or WebLogicApplicationBean.class
     *
     * @param descriptorName name of the descriptor (e.g "Custom")
     *
     * @throws ConfigurationException if there is a problem loading the requested descriptor
     */
    public abstract <T> T getEditableDescriptor(Class<T> descriptorType, String descriptorName)
            throws ConfigurationException;

    /**
     * Saves the current descriptor and waits for the update to complete.
     *
     * @throws IOException
     * @throws ConfigurationException
     * @throws UpdateFailedException if the update did not complete
     */
    public final void saveAndUpdate() throws IOException, ConfigurationException, UpdateFailedException
    {
        // Blocks, polling every 100 ms while the state is RUNNING, with no timeout. Interrupts are
        // swallowed and polling continues.
        ProgressObject progress = asynchronousSaveAndUpdate();
        WlpConfigLogger.waitingForUpdateToComplete(appContext.getApplicationId());
        // poll status until we get done
        while (progress.getDeploymentStatus().getState() == StateType.RUNNING) {
            if (debug.ON) {
                debug.out("update status (waiting)", progress.getDeploymentStatus().getMessage());
            }
            try { Thread.sleep(100); } catch (InterruptedException ignore) {}
        }
        DeploymentStatus status = progress.getDeploymentStatus();
        if (debug.ON) {
            debug.out("update status (done)", status.getMessage());
            debug.out("update failed?", status.isFailed());
        }
        // The result is logged before the check, so failures are logged too.
        WlpConfigLogger.updateCompleted(appContext.getApplicationId(), status.isFailed(), status.getMessage());
        // Any final state other than COMPLETED, not only FAILED, throws.
        if (status.getState() != StateType.COMPLETED) {
            throw new UpdateFailedException(status);
        }
    }

    /**
     * Asynchronously saves the current descriptor.
     *
     * @throws IOException
     * @throws ConfigurationException
     */
    public final ProgressObject asynchronousSaveAndUpdate() throws IOException, ConfigurationException
    {
        try {
            PrivilegedExceptionAction<ProgressObject> saveAndUpdateAction =
                    new PrivilegedExceptionAction<ProgressObject>()
                    {
                        public ProgressObject run() throws IOException, ConfigurationException, PolicyMgmtAccessException
                        {
                            WlpConfigLogger.updating(appContext.getApplicationId());
                            ProgressObject progress = runAsyncSaveAndUpdate();
                            if (debug.ON) {
                                debug.out("update status (immediate)", progress.getDeploymentStatus().getMessage());
                            }
                            return progress;
                        }
                    };
            // IOException, ConfigurationException and PolicyMgmtAccessException keep their type.
            // Anything else is wrapped in a ConfigurationException with the original as its cause.
            return doPrivileged(saveAndUpdateAction);
        }
        catch (IOException e) {
            throw e;
        }
        catch (ConfigurationException e) {
            throw e;
        }
        catch (PolicyMgmtAccessException e) {
            throw e;
        }
        catch (Exception e) {
            // initCause returns Throwable, hence the cast back.
            throw (ConfigurationException)new ConfigurationException("unexpected problem").initCause(e);
        }
    }

    protected abstract ProgressObject runAsyncSaveAndUpdate() throws ConfigurationException, IOException;


    private <T> T doPrivileged(final PrivilegedExceptionAction<T> action) throws PolicyMgmtAccessException, Exception
    {
        // Runs under the caller's identity, before the switch to the kernel identity below.
        SecurityHelper.isAdminRole(null);
        try {
            return SecurityServiceManager.runAs(kernelId, kernelId, action);
        }
        catch (PrivilegedActionException e) {
            // Unwraps the action's own checked exception so the callers' typed catch blocks see
            // it.
            throw e.getException();
        }
    }

    /**
     * Obtained once, when the class loads.
     */
    private static final AuthenticatedSubject kernelId =
            AccessController.doPrivileged(PrivilegedActions.getKernelIdentityAction());

}
