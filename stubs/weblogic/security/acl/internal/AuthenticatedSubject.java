// Stand-in for the host application server's authenticated subject: a user and its groups.
package weblogic.security.acl.internal;

import java.util.Arrays;
import java.util.List;

public class AuthenticatedSubject {
    private final String user;
    private final List<String> groups;

    public AuthenticatedSubject(String user, String... groups) {
        this.user = user;
        this.groups = Arrays.asList(groups);
    }

    public boolean isMember(String group) {
        return groups.contains(group);
    }

    public String toString() {
        return user;
    }
}
