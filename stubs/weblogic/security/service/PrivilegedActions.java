// Stand-in for the host application server's privileged actions: the server's own identity.
package weblogic.security.service;

import java.security.PrivilegedAction;

import weblogic.security.acl.internal.AuthenticatedSubject;

public class PrivilegedActions {
    private static final AuthenticatedSubject kernelIdentity = new AuthenticatedSubject("<kernel>");

    public static PrivilegedAction<AuthenticatedSubject> getKernelIdentityAction() {
        return () -> kernelIdentity;
    }
}
