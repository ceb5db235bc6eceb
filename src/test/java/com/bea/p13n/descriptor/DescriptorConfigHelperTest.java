/*
 * Tests DescriptorConfigHelper against an application context that holds one root descriptor,
 * saved fresh before each test. It checks which edit a save carries, who may save, what a failed
 * update throws, how isRemovable follows an edit, and that missing or mistyped descriptors are
 * refused. Saves run as a chosen subject through SecurityServiceManager.runAs, so the permission
 * check during saveAndUpdate sees that subject.
 */
package com.bea.p13n.descriptor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.bea.p13n.entitlements.common.PolicyMgmtAccessException;

import java.security.PrivilegedActionException;

import javax.enterprise.deploy.spi.exceptions.ConfigurationException;

import org.junit.Before;
import org.junit.Test;

import weblogic.application.ApplicationAccess;
import weblogic.application.ApplicationContext;
import weblogic.security.acl.internal.AuthenticatedSubject;
import weblogic.security.service.PrivilegedActions;
import weblogic.security.service.SecurityServiceManager;

public class DescriptorConfigHelperTest
{
    /**
     * The class is public with getters and setters so the context can save it through XMLEncoder,
     * and the helper can walk its children as a bean property.
     */
    public static class Descriptor
    {
        private String title;
        private Descriptor[] children = new Descriptor[0];

        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
        public Descriptor[] getChildren() { return children; }
        public void setChildren(Descriptor[] children) { this.children = children; }
    }

    /**
     * The server's own identity. It is used to run every save, and in the failed-update case it is
     * a subject that passes the administrator check without being in Administrators.
     */
    private static final AuthenticatedSubject kernelId = PrivilegedActions.getKernelIdentityAction().run();

    private ApplicationContext application;

    /**
     * Before each test, a root titled saved with two empty children is stored under the root name
     * and the application is made current on the test thread.
     */
    @Before
    public void deploy()
    {
        Descriptor root = new Descriptor();
        root.setTitle("saved");
        root.setChildren(new Descriptor[] { new Descriptor(), new Descriptor() });
        application = new ApplicationContext("portal");
        application.putDescriptor(null, root);
        ApplicationAccess.getApplicationAccess().setCurrentApplicationContext(application);
    }

    private static void saveAs(AuthenticatedSubject subject, DescriptorConfigHelper helper) throws Exception
    {
        // An unchecked exception such as PolicyMgmtAccessException passes straight out of runAs. A
        // checked one arrives wrapped in PrivilegedActionException.
        SecurityServiceManager.runAs(kernelId, subject, () -> { helper.saveAndUpdate(); return null; });
    }

    private static String savedTitle() throws Exception
    {
        // A helper of its own reads what the context holds, not another helper's cached edit.
        return DescriptorConfigHelper.getInstance().getEditableDescriptor(Descriptor.class).getTitle();
    }

    @Test
    public void administratorSavesAnEdit() throws Exception
    {
        DescriptorConfigHelper helper = DescriptorConfigHelper.getInstance();
        // The two helpers hold separate copies, so saving one carries only its edit and the title
        // unsaved is never written.
        DescriptorConfigHelper other = DescriptorConfigHelper.getInstance();
        helper.getEditableDescriptor(Descriptor.class).setTitle("edited");
        other.getEditableDescriptor(Descriptor.class).setTitle("unsaved");
        saveAs(new AuthenticatedSubject("admin", "Administrators"), helper);
        helper.close();
        assertEquals("edited", savedTitle());
    }

    @Test
    public void nonAdministratorAndFailedUpdateAreRefused() throws Exception
    {
        DescriptorConfigHelper helper = DescriptorConfigHelper.getInstance();
        helper.getEditableDescriptor(Descriptor.class).setTitle("edited");
        try {
            saveAs(new AuthenticatedSubject("bob", "Users"), helper);
            fail();
        }
        catch (PolicyMgmtAccessException expected) {
        }
        // The refused save leaves the context unchanged, still titled saved.
        assertEquals("saved", savedTitle());

        // After undeploy, the context's update reports failure, and the save surfaces it as
        // UpdateFailedException. kernelId passes the permission check, so only the failure path is
        // tested.
        application.undeploy();
        try {
            saveAs(kernelId, helper);
            fail();
        }
        catch (PrivilegedActionException e) {
            assertTrue(e.getException() instanceof UpdateFailedException);
        }
    }

    @Test
    public void removableIsWhatTheEditTookOut() throws Exception
    {
        DescriptorConfigHelper helper = DescriptorConfigHelper.getInstance();
        Descriptor root = helper.getEditableDescriptor(Descriptor.class);
        Descriptor[] children = root.getChildren();
        // Keeping only the second child detaches the first. It was loaded but is no longer
        // reachable from the root, so it is removable, while the kept child is not.
        root.setChildren(new Descriptor[] { children[1] });
        assertTrue(helper.isRemovable(children[0]));
        assertFalse(helper.isRemovable(children[1]));
    }

    @Test
    public void missingOrOtherDescriptorIsRefused() throws Exception
    {
        DescriptorConfigHelper helper = DescriptorConfigHelper.getInstance();
        // Descriptor with the name Custom fails because the context has no such descriptor. String
        // with the root name fails because the root is a Descriptor.
        for (Class<?> type : new Class<?>[] { Descriptor.class, String.class }) {
            try {
                helper.getEditableDescriptor(type, type == String.class ? null : "Custom");
                fail();
            }
            catch (ConfigurationException expected) {
            }
        }
    }
}
