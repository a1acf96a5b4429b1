package norvivex.dc.window.server_checker.model;

import java.util.List;

import norvivex.dc.common.Callback;

/**
 * One probed server (or one microservice of it) as a row of the server checker: where it is, its
 * name, status and version text, the services under it and the check task that sets its status.
 * The microservice rows and the commander's info are read from JSON into this class.
 */
public class ServerInfoBean {

    private String name;
    private String host;
    private int port;
    private String path = "";
    private ServerStatus status = ServerStatus.UNKNOWN;
    private String version;
    private List<ServerInfoBean> services;

    /** The check, run by ServerInfoBeanService; not part of the JSON. */
    private transient Callback task;
    /** Called after every status change, from whatever thread the check runs on. */
    private transient Callback statusChangeNotifier;

    public ServerInfoBean() {
    }

    public ServerInfoBean(String host, int port) {
        this.host = host;
        this.port = port;
    }

    /**
     * Takes what a server reported about itself (version and services) into this bean, which keeps
     * its own address, name, task and notifier.
     */
    public void copyDataFrom(ServerInfoBean other) {
        if (other == null) {
            return;
        }
        if (other.version != null) {
            version = other.version;
        }
        if (other.services != null) {
            services = other.services;
        }
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public ServerStatus getStatus() {
        return status;
    }

    public void setStatus(ServerStatus status) {
        this.status = status;
        if (statusChangeNotifier != null) {
            statusChangeNotifier.call();
        }
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public List<ServerInfoBean> getServices() {
        return services;
    }

    public void setServices(List<ServerInfoBean> services) {
        this.services = services;
    }

    public boolean hasServices() {
        return services != null && !services.isEmpty();
    }

    public Callback getTask() {
        return task;
    }

    public void setTask(Callback task) {
        this.task = task;
    }

    public boolean hasTask() {
        return task != null;
    }

    public void setStatusChangeNotifier(Callback statusChangeNotifier) {
        this.statusChangeNotifier = statusChangeNotifier;
    }
}
