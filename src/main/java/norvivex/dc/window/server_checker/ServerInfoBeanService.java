/*
 * Gets the list of servers from its factory and runs the check task of each server that has one,
 * in list order.
 */
package norvivex.dc.window.server_checker;

import java.util.List;

import norvivex.dc.window.server_checker.model.ServerInfoBean;

public class ServerInfoBeanService {

    private final ServerInfoBeanFactory factory;

    public ServerInfoBeanService() {
        this.factory = new ServerInfoBeanFactory();
    }

    public List<ServerInfoBean> getAllServers() {
        return factory.getList();
    }

    public void checkServers(List<ServerInfoBean> list) {
        list.forEach(serverInfoBean -> {
                    // Beans without a task are skipped.
                    if (serverInfoBean.hasTask()) {
                        serverInfoBean.getTask().call();
                    }
                }
        );
    }
}
