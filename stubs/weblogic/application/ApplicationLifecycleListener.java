// Stand-in for the host application server's listener of an application's lifecycle: each event
// does nothing unless a subclass overrides it.
package weblogic.application;

public abstract class ApplicationLifecycleListener {
    public void preparing(ApplicationLifecycleEvent event) {}
    public void prepared(ApplicationLifecycleEvent event) {}
    public void initializingApplication(ApplicationLifecycleEvent event) {}
    public void applicationInitialized(ApplicationLifecycleEvent event) {}
    public void preStart(ApplicationLifecycleEvent event) throws ApplicationException {}
    public void postStart(ApplicationLifecycleEvent event) throws ApplicationException {}
    public void preStop(ApplicationLifecycleEvent event) throws ApplicationException {}
    public void postStop(ApplicationLifecycleEvent event) throws ApplicationException {}
    public void unpreparing(ApplicationLifecycleEvent event) {}
    public void unprepared(ApplicationLifecycleEvent event) {}
    public void applicationDestroyed(ApplicationLifecycleEvent event) {}
}
