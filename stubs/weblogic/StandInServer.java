// Stand-in for the host application server's boot, and no more: it runs StartBrowser as its
// startup class, accepts connections on the port, deploys one application with the job manager's
// lifecycle listener, and stops it when a line is entered or standard input ends.
// Usage: StandInServer <port> <path>
package weblogic;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Hashtable;

import com.bea.p13n.common.StartBrowser;
import com.bea.p13n.jobmanager.internal.ApplicationLifecycleListener;

import weblogic.application.ApplicationAccess;
import weblogic.application.ApplicationContext;
import weblogic.application.ApplicationLifecycleEvent;

public class StandInServer {
    public static void main(String[] args) throws Exception {
        Hashtable<String, String> startupArgs = new Hashtable<String, String>();
        startupArgs.put("port", args[0]);
        startupArgs.put("path", args[1]);
        StartBrowser startup = new StartBrowser();
        startup.setServices(null);
        startup.startup("StartBrowser", startupArgs);

        ServerSocket serverSocket = new ServerSocket(Integer.parseInt(args[0]));
        Thread acceptor = new Thread(() -> {
            while (true) {
                try (Socket socket = serverSocket.accept()) {
                } catch (IOException e) {
                    return;
                }
            }
        });
        acceptor.setDaemon(true);
        acceptor.start();

        ApplicationContext context = new ApplicationContext("application");
        ApplicationAccess.getApplicationAccess().setCurrentApplicationContext(context);
        ApplicationLifecycleListener listener = new ApplicationLifecycleListener();
        ApplicationLifecycleEvent event = new ApplicationLifecycleEvent(context);
        listener.preparing(event);
        listener.prepared(event);
        listener.initializingApplication(event);
        listener.applicationInitialized(event);
        listener.preStart(event);
        listener.postStart(event);
        System.out.println("Application " + context.getApplicationId() + " deployed; enter a line to stop the server.");

        System.in.read();
        listener.preStop(event);
        listener.postStop(event);
        context.undeploy();
        listener.unpreparing(event);
        listener.unprepared(event);
        listener.applicationDestroyed(event);
        serverSocket.close();
        System.out.println("Server stopped.");
    }
}
