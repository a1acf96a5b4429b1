/*
 * Builds the servers to probe on one host as ServerInfoBeans, each with a port, a localised name,
 * an optional path and a check task assigned through CheckTaskUtils. getList returns five entries
 * in a fixed order: microservices, the server on the port read from connection settings,
 * commander, recorder, and HTTP on port 80. The path, where one is set, is what the request
 * classes append after host and port when they format a URL.
 */
package norvivex.dc.window.server_checker;

import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

import norvivex.Globals;
import norvivex.dc.common.ConnectionUtil;
import norvivex.dc.core.NorvivexDC;
import norvivex.dc.window.server_checker.model.ServerInfoBean;
import norvivex.dc.window.server_checker.util.CheckTaskUtils;
import norvivex.service.ConnectionSettings;

public class ServerInfoBeanFactory {

    private static final int MICRO_SERVICES_PORT = 4000;
    private static final int C_TUNNEL_PORT = 63001;
    private static final int DEFAULT_LION_PORT = 65001;
    private static final int COMMANDER_PORT = 4321;
    private static final int MANAGER_PORT = 64999;
    private static final int RECORDER_PORT = 8082;
    private static final int EMC_PORT = 8181;
    private static final int TCP_PORT = 80;
    private static final int SSH_PORT = 22;

    /**
     * The host is read once when the factory is built, so every bean from this instance shares it.
     */
    private final String host;

    public ServerInfoBeanFactory() {
        host = ConnectionUtil.getHost();
    }

    public List<ServerInfoBean> getList() {
        // Arrays.asList returns a fixed-size list, so adding or removing entries throws, though
        // the beans inside can still be changed.
        return Arrays.asList(
                getMicroServicesInfo(),
                getTLionServerInfo(),
                getTCommanderServerInfo(),
                getTRecorderServerInfo(),
                getTCPServerInfo()
        );
    }

    private ServerInfoBean getMicroServicesInfo() {
        ServerInfoBean serverInfoBean = new ServerInfoBean(host, MICRO_SERVICES_PORT);
        serverInfoBean.setPath("/api/metric/service_statuses");
        serverInfoBean.setName(Globals.getLocalisedString("server_checker_micro_services"));
        CheckTaskUtils.setCheckMicroservicesTask(serverInfoBean);
        return serverInfoBean;
    }

    @SuppressWarnings("WeakerAccess")
    private ServerInfoBean getTLionServerInfo() {
        int lionPort;

        try {
            // Application setting 0 gives the port as text: "65010" yields 65010, while "abc"
            // throws NumberFormatException and the catch uses 65001.
            ConnectionSettings settings = NorvivexDC.SETTINGS.getSettings(ConnectionSettings.class);
            // A blank setting, a parse failure or another exception
            // falls back to 65001.
            lionPort = Integer.parseInt(StringUtils.defaultIfBlank(settings.getApplicationSetting(0),
                    String.valueOf(DEFAULT_LION_PORT)));
        } catch (Exception ex) {
            lionPort = DEFAULT_LION_PORT;
        }

        ServerInfoBean serverInfoBean = new ServerInfoBean(host, lionPort);
        serverInfoBean.setName(Globals.getLocalisedString("server_checker_server_name"));

        CheckTaskUtils.setSslConnectionTask(serverInfoBean);
        return serverInfoBean;
    }

    @SuppressWarnings("WeakerAccess")
    private ServerInfoBean getTCommanderServerInfo() {
        ServerInfoBean serverInfoBean = new ServerInfoBean(host, COMMANDER_PORT);
        serverInfoBean.setName(Globals.getLocalisedString("server_checker_commander"));
        serverInfoBean.setPath("/public/metrics");
        CheckTaskUtils.setHttpsRequestTask(serverInfoBean);

        return serverInfoBean;
    }

    @SuppressWarnings("WeakerAccess")
    private ServerInfoBean getTRecorderServerInfo() {
        ServerInfoBean serverInfoBean = new ServerInfoBean(host, RECORDER_PORT);
        serverInfoBean.setName(Globals.getLocalisedString("server_checker_recorder"));
        CheckTaskUtils.setSslConnectionTask(serverInfoBean);

        return serverInfoBean;
    }

    private ServerInfoBean getTCPServerInfo() {
        ServerInfoBean serverInfoBean = new ServerInfoBean(host, TCP_PORT);
        serverInfoBean.setName(Globals.getLocalisedString("server_checker_tcp"));
        serverInfoBean.setPath("/index.html");
        CheckTaskUtils.setHttpRequestTask(serverInfoBean);

        return serverInfoBean;
    }

    /**
     * Builds an SSH entry on port 22 with an SSH check task; getList does not include it.
     */
    private ServerInfoBean getSSHServerInfo() {
        ServerInfoBean serverInfoBean = new ServerInfoBean(host, SSH_PORT);
        serverInfoBean.setName(Globals.getLocalisedString("server_checker_ssh"));
        CheckTaskUtils.setSshConnectionTask(serverInfoBean);

        return serverInfoBean;
    }
}
