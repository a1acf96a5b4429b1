/*
 * Opens the server checker as a non-blocking dialog and fills its list with one entry for each
 * server to probe. The constructor runs init, which builds the service, the observable list and
 * the view. It then runs start, which reloads the entries, makes each one refresh the view on the
 * JavaFX thread when its status changes, disconnects the shared service if needed and starts the
 * checks. The view receives start as its callback, so a re-run repeats the same steps.
 */
package norvivex.dc.window.server_checker;

import java.util.List;

import javafx.application.Platform;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

import norvivex.Globals;
import norvivex.dc.window.NorvivexWindow;
import norvivex.dc.window.WindowController;
import norvivex.dc.window.server_checker.model.ServerInfoBean;
import norvivex.dc.window.server_checker.view.ServerCheckerView;
import norvivex.dc.window.server_checker.view.ServerCheckerWindow;
import norvivex.service.NorvivexService;
import norvivex.ui.dialogs.StaticDialogsNames;

public class ServerCheckerController extends WindowController {

    public static final String ID = "port_checker";

    /**
     * This shared service is taken from Globals; start disconnects it before the probes run.
     */
    private final NorvivexService mService = Globals.SERVICE;

    private ServerInfoBeanService service;
    private ServerCheckerView view;
    private ServerCheckerWindow window;
    private ObservableList<ServerInfoBean> serverInfoBeans;

    private ServerCheckerController() {
        // init must come first, because start uses the service, the list and the view that init
        // creates.
        init();
        start();
    }

    public static void show() {
        ServerCheckerController controller = new ServerCheckerController();
        Globals.DIALOGS_SERVICE
                .showNonBlockingDialog(StaticDialogsNames.SERVER_CHECKER_WINDOW,
                        null,
                        controller.view,
                        null,
                        null
                );
    }

    private void init() {
        Globals.mBundle.getString("server_checker");
        service = new ServerInfoBeanService();
        serverInfoBeans = FXCollections.observableArrayList();
        view = new ServerCheckerView(serverInfoBeans, this::start);
    }

    private void start() {
        // Clearing first keeps a re-run from listing each server twice.
        serverInfoBeans.clear();
        List<ServerInfoBean> list = service.getAllServers();
        list.forEach(serverInfoBean ->
                serverInfoBean.setStatusChangeNotifier(
                        () -> Platform.runLater(
                                () -> view.refresh()
                        )
                )
        );
        serverInfoBeans.addAll(list);
        view.refresh();

        // Any state other than 0 leads to a disconnect before the servers are checked.
        if (mService.getServiceState() != 0) {
            mService.disconnect();
        }

        // The checks act on the same bean instances held in the observable list, so their status
        // updates reach the view.
        service.checkServers(serverInfoBeans);
    }

    @Override
    public String getId() {
        return ID;
    }

    @Override
    public NorvivexWindow getWindow() {
        return window;
    }
}
