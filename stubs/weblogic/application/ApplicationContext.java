// Stand-in for the host application server's context of a deployed application: its id, its
// descriptors as the server keeps them (JavaBeans saved as java.beans.XMLEncoder text, so each
// reader gets its own copy) and the update that replaces them on a thread of its own.
package weblogic.application;

import java.beans.XMLDecoder;
import java.beans.XMLEncoder;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

import javax.enterprise.deploy.shared.ActionType;
import javax.enterprise.deploy.shared.CommandType;
import javax.enterprise.deploy.shared.StateType;
import javax.enterprise.deploy.spi.TargetModuleID;
import javax.enterprise.deploy.spi.status.ClientConfiguration;
import javax.enterprise.deploy.spi.status.DeploymentStatus;
import javax.enterprise.deploy.spi.status.ProgressListener;
import javax.enterprise.deploy.spi.status.ProgressObject;

public class ApplicationContext {
    private final String applicationId;
    private final Map<String, byte[]> savedDescriptors = new HashMap<String, byte[]>();
    private volatile boolean deployed = true;

    public ApplicationContext(String applicationId) {
        this.applicationId = applicationId;
    }

    public String getApplicationId() {
        return applicationId;
    }

    /** @return a new copy of the descriptor saved under name (null for the root one), or null */
    public synchronized Object getDescriptor(String name) {
        byte[] saved = savedDescriptors.get(name);
        if (saved == null) {
            return null;
        }
        try (XMLDecoder decoder = new XMLDecoder(new ByteArrayInputStream(saved))) {
            return decoder.readObject();
        }
    }

    /** Saves the descriptor under name (null for the root one), as deployment does. */
    public synchronized void putDescriptor(String name, Object descriptor) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (XMLEncoder encoder = new XMLEncoder(out)) {
            encoder.writeObject(descriptor);
        }
        savedDescriptors.put(name, out.toByteArray());
    }

    public void undeploy() {
        deployed = false;
    }

    /**
     * Takes the descriptors as they are now and replaces the saved ones on a thread of its own.
     * The update fails when the application is no longer deployed.
     */
    public ProgressObject updateDescriptors(Map<String, Object> descriptors) {
        final ApplicationContext updated = new ApplicationContext(applicationId);
        for (Map.Entry<String, Object> entry : descriptors.entrySet()) {
            updated.putDescriptor(entry.getKey(), entry.getValue());
        }
        final Update update = new Update();
        new Thread(() -> {
            synchronized (this) {
                if (deployed) {
                    savedDescriptors.putAll(updated.savedDescriptors);
                    update.finish(StateType.COMPLETED, "Updated application " + applicationId);
                } else {
                    update.finish(StateType.FAILED, "Application " + applicationId + " is not deployed");
                }
            }
        }, "update " + applicationId).start();
        return update;
    }

    private static class Update implements ProgressObject, DeploymentStatus {
        private volatile StateType state = StateType.RUNNING;
        private volatile String message = "Updating";

        void finish(StateType state, String message) {
            this.message = message;
            this.state = state;
        }

        public DeploymentStatus getDeploymentStatus() { return this; }
        public TargetModuleID[] getResultTargetModuleIDs() { return new TargetModuleID[0]; }
        public ClientConfiguration getClientConfiguration(TargetModuleID id) { return null; }
        public boolean isCancelSupported() { return false; }
        public void cancel() {}
        public boolean isStopSupported() { return false; }
        public void stop() {}
        public void addProgressListener(ProgressListener listener) {}
        public void removeProgressListener(ProgressListener listener) {}

        public StateType getState() { return state; }
        public CommandType getCommand() { return CommandType.REDEPLOY; }
        public ActionType getAction() { return ActionType.EXECUTE; }
        public String getMessage() { return message; }
        public boolean isCompleted() { return state == StateType.COMPLETED; }
        public boolean isFailed() { return state == StateType.FAILED; }
        public boolean isRunning() { return state == StateType.RUNNING; }
    }
}
