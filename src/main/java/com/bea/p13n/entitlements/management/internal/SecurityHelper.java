package com.bea.p13n.entitlements.management.internal;

import com.bea.p13n.entitlements.common.PolicyMgmtAccessException;

import java.security.AccessController;

import weblogic.security.acl.internal.AuthenticatedSubject;
import weblogic.security.service.PrivilegedActions;
import weblogic.security.service.SecurityServiceManager;

public class SecurityHelper
{
    public static final String ADMIN_GROUP = "Administrators";

    /**
     * Refuses a subject that is neither a member of the Administrators group nor the server's own
     * identity.
     *
     * @param subject the subject to check, or null for the caller's current identity
     * @throws PolicyMgmtAccessException if the subject is not an administrator
     */
    public static boolean isAdminRole(AuthenticatedSubject subject) throws PolicyMgmtAccessException
    {
        if (subject == null) {
            subject = SecurityServiceManager.getCurrentSubject();
        }
        AuthenticatedSubject kernelId =
                AccessController.doPrivileged(PrivilegedActions.getKernelIdentityAction());
        if (subject == null || (subject != kernelId && !subject.isMember(ADMIN_GROUP))) {
            throw new PolicyMgmtAccessException("Not an administrator: " + subject);
        }
        return true;
    }
}
