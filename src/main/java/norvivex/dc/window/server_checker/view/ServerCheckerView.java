/*
 * Builds the server checker dialog body: a title bar, a tree table of ServerInfoBean rows, and a
 * bottom bar with a progress indicator, a refresh button and a close button. A bean's nested
 * services appear as child rows under it. The refresh button only calls the supplied callback.
 * refresh() rebuilds the whole tree from the same list instance, so changes made in between to
 * that list or its beans show up, and it shows the progress indicator for two seconds.
 */
package norvivex.dc.window.server_checker.view;

import java.util.List;

import javafx.animation.PauseTransition;
import javafx.geometry.Pos;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.ProgressIndicator;
import javafx.scene.control.SelectionMode;
import javafx.scene.control.TreeItem;
import javafx.scene.control.TreeTableView;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;
import javafx.stage.Stage;
import javafx.util.Duration;

import norvivex.Globals;
import norvivex.dc.common.Callback;
import norvivex.dc.window.server_checker.model.ServerInfoBean;
import norvivex.dc.window.server_checker.view.factories.ServerInfoColumnFactory;
import norvivex.kotlin.utils.custom.controls.buttons.NorvivexButton;
import norvivex.ui.dialogs.StaticDialogsNames;

public class ServerCheckerView extends VBox {

    private TreeTableView<ServerInfoBean> treeTableView;
    private TreeItem<ServerInfoBean> root;
    /**
     * Kept by reference, not copied, so refresh() sees later changes to this list.
     */
    private final List<ServerInfoBean> serverInfoBeans;
    private final Callback refreshCallback;

    /**
     * Hides the progress indicator two seconds after refresh() starts it.
     */
    PauseTransition pT = new PauseTransition(Duration.millis(2000));
    ProgressIndicator pI;

    public ServerCheckerView(List<ServerInfoBean> serverInfoBeans, Callback refreshCallback) {
        this.serverInfoBeans = serverInfoBeans;
        this.refreshCallback = refreshCallback;
        // init() must run first because buildTreeView() sets the root on the table that init()
        // creates.
        init();
        buildTreeView();
    }

    private void init() {
        setId("checker-window");
        // Fixed 540 by 600 size: min, pref and max are equal, so the layout cannot resize this
        // view.
        setPrefHeight(600);
        setMaxHeight(600);
        setMinHeight(600);

        setPrefWidth(540);
        setMaxWidth(540);
        setMinWidth(540);

        //title
        AnchorPane title = new AnchorPane();
        title.getStyleClass().add("checker-title");
        Label lbTitle = new Label(Globals.mBundle.getString("server_checker"));
        lbTitle.getStyleClass().add("checker-title-label");
        AnchorPane.setTopAnchor(lbTitle, 0d);
        AnchorPane.setLeftAnchor(lbTitle, 0d);
        AnchorPane.setRightAnchor(lbTitle, 0d);
        AnchorPane.setBottomAnchor(lbTitle, 0d);
        lbTitle.setAlignment(Pos.CENTER);
        title.getChildren().add(lbTitle);

        //tree
        treeTableView = new TreeTableView();
        treeTableView.getStyleClass().add("ts-theme");
        VBox.setVgrow(treeTableView, Priority.ALWAYS);

        //buttons
        NorvivexButton refreshBt = new NorvivexButton(Globals.mBundle.getString("refresh"), null);
        refreshBt.getStyleClass().add("refresh-button");
        // Only invokes the callback; the rows are rebuilt when refresh() is called.
        refreshBt.setOnAction(event -> refreshCallback.call());

        NorvivexButton close = new NorvivexButton(Globals.mBundle.getString("cancel"), null);
        close.getStyleClass().add("close-button");
        // Closes through the dialogs service by the checker window's name rather than by closing
        // the stage directly.
        close.setOnAction(event -> Globals.DIALOGS_SERVICE.closeMessageDialog(StaticDialogsNames.SERVER_CHECKER_WINDOW));

        //progress
        pI = new ProgressIndicator();
        pI.getStyleClass().addAll("t-rodon", "doted");
        pI.setVisible(false);
        pT.setOnFinished(event -> pI.setVisible(false));

        //bottom panel
        HBox botPan = new HBox();
        botPan.getStyleClass().add("bottom-panel");
        botPan.setSpacing(12);
        botPan.setAlignment(Pos.CENTER_RIGHT);
        botPan.getChildren().addAll(pI, refreshBt, close);

        getChildren().addAll(title, treeTableView, botPan);
        Label dialogLabel = new Label(Globals.mBundle.getString("result"));

        Button okButton = new Button(Globals.mBundle.getString("ok"));
        Button refreshButton = new Button(Globals.mBundle.getString("refresh"));

        okButton.setOnAction(event -> {
            ((Stage) okButton.getScene().getWindow()).close();
        });

        refreshButton.setOnAction(event -> refreshCallback.call());

        setAlignment(Pos.BOTTOM_CENTER);

        // The root item holds no bean; hiding it makes the top-level beans the first visible rows.
        treeTableView.setShowRoot(false);
        treeTableView.setEditable(false);

        // Any mouse press clears the selection, so rows never stay highlighted.
        treeTableView.setOnMousePressed(event -> treeTableView.getSelectionModel().clearSelection());

        treeTableView.setPlaceholder(new Label(Globals.mBundle.getString("table_placeholder")));
        treeTableView.getSelectionModel().setSelectionMode(SelectionMode.SINGLE);
        treeTableView.setColumnResizePolicy(TreeTableView.CONSTRAINED_RESIZE_POLICY);
        treeTableView.getStyleClass().add("table-cell-values");

        initializeColumns();
    }

    private void buildTreeView() {
        // A new root each time replaces all old rows instead of updating them in place.
        root = new TreeItem<>();
        treeTableView.setRoot(root);

        buildTree(serverInfoBeans, root);
    }

    private void restart() {

    }

    private void initializeColumns() {
        treeTableView.getColumns().addAll(ServerInfoColumnFactory.createPortColumn(),
                                          ServerInfoColumnFactory.createNameColumn(),
                                          ServerInfoColumnFactory.createStatusColumn(),
                                          ServerInfoColumnFactory.createVersionColumn());
    }

    /**
     * Recursive: each bean becomes an item under root, and a bean with services gets those
     * services as child items before it is attached, so a bean with two services yields one row
     * with two children. A parent is expanded whenever it gains a child.
     */
    private void buildTree(List<ServerInfoBean> list, TreeItem<ServerInfoBean> root) {
        list.forEach((serverInfoBean) -> {
            TreeItem treeItem = new TreeItem<>(serverInfoBean);
            if (serverInfoBean.hasServices())
                buildTree(serverInfoBean.getServices(), treeItem);
            root.getChildren().add(treeItem);
            root.setExpanded(true);
        });
    }

    public void refresh() {
        pI.setVisible(true);
        // playFromStart restarts the two-second timer, so quick repeated refreshes keep the
        // indicator visible until two seconds after the last one.
        pT.playFromStart();
        buildTreeView();
    }
}
