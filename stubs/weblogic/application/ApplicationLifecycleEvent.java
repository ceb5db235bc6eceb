// Stand-in for the host application server's event of an application's lifecycle.
package weblogic.application;

public class ApplicationLifecycleEvent {
    private final ApplicationContext context;

    public ApplicationLifecycleEvent(ApplicationContext context) {
        this.context = context;
    }

    public ApplicationContext getApplicationContext() {
        return context;
    }
}
