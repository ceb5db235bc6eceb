// Stand-in for the host application server's security service: the subject a thread runs as.
package weblogic.security.service;

import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;

import weblogic.security.acl.internal.AuthenticatedSubject;

public class SecurityServiceManager {
    private static final ThreadLocal<AuthenticatedSubject> current = new ThreadLocal<AuthenticatedSubject>();

    /** @return the subject the calling thread runs as, or null when anonymous */
    public static AuthenticatedSubject getCurrentSubject() {
        return current.get();
    }

    /** Runs the action as subject; a checked exception of the action is wrapped. */
    public static <T> T runAs(AuthenticatedSubject kernelId, AuthenticatedSubject subject,
            PrivilegedExceptionAction<T> action) throws PrivilegedActionException {
        AuthenticatedSubject previous = current.get();
        current.set(subject);
        try {
            return action.run();
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new PrivilegedActionException(e);
        } finally {
            current.set(previous);
        }
    }
}
