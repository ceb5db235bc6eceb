// Stand-in for the host application server's access to the application current on a thread.
package weblogic.application;

public class ApplicationAccess {
    private static final ApplicationAccess instance = new ApplicationAccess();

    private final ThreadLocal<ApplicationContext> current = new ThreadLocal<ApplicationContext>();

    public static ApplicationAccess getApplicationAccess() {
        return instance;
    }

    public ApplicationContext getCurrentApplicationContext() {
        return current.get();
    }

    /** The server makes an application current on the thread that runs its code. */
    public void setCurrentApplicationContext(ApplicationContext context) {
        current.set(context);
    }
}
