/*
 * Placeholder panel that fills an AnchorPane parent and shows an icon, a status label, a progress
 * bar and a list of floor-plan downloads, switching among five display states plus a ready state.
 * Each state method first clears all five pseudo-classes, then sets the status text, the bar, the
 * list's visibility and one pseudo-class, so stylesheets can key on a single state.
 * setDownloadList fills the list, and the start, ok and error methods then mark entries per file,
 * which the cells redraw through the list extractor. The icon shape comes from the -icon-content
 * CSS property.
 */
package norvivex.plugins.fplns_indoor.view;

import java.util.ArrayList;
import java.util.List;

import javafx.beans.Observable;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.css.CssMetaData;
import javafx.css.PseudoClass;
import javafx.css.Styleable;
import javafx.css.StyleableProperty;
import javafx.css.StyleablePropertyFactory;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.control.ListView;
import javafx.scene.control.ProgressBar;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Paint;
import javafx.scene.shape.SVGPath;

import norvivex.plugins.fplns_indoor.FplnsIndoor;
import norvivex.plugins.fplns_indoor.view.factory.StateCellFactory;
import norvivex.plugins.fplns_indoor.view.model.FloorPlanDownload;

public class PlaceholderFplns extends VBox {
    /**
     * Builds CSS metadata from VBox's own class metadata plus the styleable properties created
     * through it; getCssMetaData returns this, so the custom property is visible to CSS.
     */
    protected StyleablePropertyFactory<PlaceholderFplns> FACTORY = new StyleablePropertyFactory<>(getClassCssMetaData());

    /**
     * Styleable property settable from CSS as -icon-content; its value is bound into the SVG
     * icon's content in the constructor.
     */
    private final StyleableProperty<String> iconProperty = FACTORY.createStyleableStringProperty(this, "iconContent",
            "-icon-content", s -> s.iconProperty, "");
    private final ProgressBar pb;

    private final PseudoClass PSEUDO_CLASS_NOT_FOUND = PseudoClass.getPseudoClass("config-not-found");
    private final PseudoClass PSEUDO_CLASS_DOWNLOAD_ERROR = PseudoClass.getPseudoClass("download-error");
    private final PseudoClass PSEUDO_CLASS_DOWNLOAD = PseudoClass.getPseudoClass("download");
    private final PseudoClass PSEUDO_CLASS_DOWNLOAD_IMAGES = PseudoClass.getPseudoClass("download-images");
    private final PseudoClass PSEUDO_CLASS_CHECK_DEPENDENCIES = PseudoClass.getPseudoClass("check-dependencies");

    private final SVGPath icon = new SVGPath();
    private final Label status = new Label();
    private final ListView<FloorPlanDownload> tableView = new ListView<>();

    /**
     * The extractor makes a change to an entry's name or state fire a list update event, so the
     * ListView redraws that entry's cell without the list being replaced.
     */
    private final ObservableList<FloorPlanDownload> list = FXCollections.observableArrayList(download -> new Observable[] {
            download.nameProperty(),
            download.stateProperty()
    });

    public ObservableValue<String> getIconProperty() { return (ObservableValue<String>) iconProperty; }

    public PlaceholderFplns() {
        super();

        alignmentProperty().setValue(Pos.CENTER);
        setSpacing(10);
        getStyleClass().add("fplns-placeholder");

        icon.getStyleClass().add("icon");
        // Binding managed to visible means a hidden node also gives up its layout space in the
        // VBox; the bar, the list and the panel itself use the same pattern.
        icon.managedProperty().bind(icon.visibleProperty());
        icon.setFill(Paint.valueOf("#636363"));

        // Zero anchors on all sides stretch the panel over its parent when that parent is an
        // AnchorPane; they have no effect in other containers.
        AnchorPane.setTopAnchor(this, 0.0);
        AnchorPane.setLeftAnchor(this, 0.0);
        AnchorPane.setRightAnchor(this, 0.0);
        AnchorPane.setBottomAnchor(this, 0.0);

        pb = new ProgressBar();
        pb.setMinHeight(10);
        pb.setMinWidth(200);
        // A progress of -1 makes the bar indeterminate, animated with no fixed fraction.
        pb.setProgress(-1);
        pb.managedProperty().bind(pb.visibleProperty());

        tableView.setMaxSize(300, 180);
        tableView.setMinSize(300, 180);
        tableView.managedProperty().bind(tableView.visibleProperty());
        tableView.setEditable(false);

        initTable();
        tableView.setItems(list);

        this.getChildren().addAll(icon, status, pb, tableView);

        icon.contentProperty().bind(getIconProperty());
        managedProperty().bind(visibleProperty());

        // The panel starts in the not-found state, so it shows a message before any state method
        // is called.
        configFileNotFound();
    }

    /**
     * Clears every state pseudo-class; each state method calls this first so that only one stays
     * set.
     */
    private void resetPseudoClasses() {
        pseudoClassStateChanged(PSEUDO_CLASS_NOT_FOUND, false);
        pseudoClassStateChanged(PSEUDO_CLASS_DOWNLOAD_ERROR, false);
        pseudoClassStateChanged(PSEUDO_CLASS_DOWNLOAD, false);
        pseudoClassStateChanged(PSEUDO_CLASS_DOWNLOAD_IMAGES, false);
        pseudoClassStateChanged(PSEUDO_CLASS_CHECK_DEPENDENCIES, false);
    }

    public void configFileNotFound() {
        resetPseudoClasses();

        status.setText(FplnsIndoor.getResourceByName("fplns_config_not_found"));
        pb.setProgress(0.);
        pb.setVisible(false);
        tableView.setVisible(false);

        pseudoClassStateChanged(PSEUDO_CLASS_NOT_FOUND, true);
    }

    public void configFileDownloadError() {
        resetPseudoClasses();

        status.setText(FplnsIndoor.getResourceByName("fplns_config_download_error"));
        pb.setProgress(0.);
        pb.setVisible(false);
        tableView.setVisible(false);

        pseudoClassStateChanged(PSEUDO_CLASS_DOWNLOAD_ERROR, true);
    }

    public void configDownload() {
        resetPseudoClasses();

        status.setText(FplnsIndoor.getResourceByName("fplns_config_download"));
        pb.setProgress(-1);
        pb.setVisible(true);
        tableView.setVisible(false);

        pseudoClassStateChanged(PSEUDO_CLASS_DOWNLOAD, true);
    }

    /**
     * Only the image-download state shows the list, since that is when per-file progress is
     * reported.
     */
    public void downloadImages() {
        resetPseudoClasses();

        status.setText(FplnsIndoor.getResourceByName("fplns_floor_plans_download"));
        pb.setProgress(-1);
        pb.setVisible(true);
        tableView.setVisible(true);

        pseudoClassStateChanged(PSEUDO_CLASS_DOWNLOAD_IMAGES, true);
    }

    public void checkDependencies() {
        resetPseudoClasses();

        status.setText(FplnsIndoor.getResourceByName("fplns_check_dependencies"));
        pb.setProgress(-1);
        pb.setVisible(true);
        tableView.setVisible(false);

        pseudoClassStateChanged(PSEUDO_CLASS_CHECK_DEPENDENCIES, true);
    }

    private void initTable() {
        tableView.setCellFactory(listView -> new StateCellFactory());
    }

    public List<CssMetaData<? extends Styleable, ?>> getCssMetaData() { return FACTORY.getCssMetaData(); }

    /**
     * Replaces all entries in one change; the start, ok and error methods then update these
     * entries in place.
     */
    public void setDownloadList(ArrayList<FloorPlanDownload> downloadList) {
        list.setAll(downloadList);
    }

    // States: 1 = downloading, 2 = ok, 3 = error
    public void startDownloadImage(String fileId, String name) {
        // Every entry whose file id and name both match is set to state 1, shown by the cell as
        // downloading; with no match nothing changes, and duplicate matches are all updated.
        list.stream()
                .filter(l -> l.getFileId().equals(fileId) && l.name.getValue().equals(name))
                .forEach(it -> it.setState(1));
    }

    /**
     * Same matching as the start method, but sets state 3, which the cell shows as error.
     */
    public void errorDownloadImage(String fileId, String name) {
        list.stream()
                .filter(l -> l.getFileId().equals(fileId) && l.name.getValue().equals(name))
                .forEach(it -> it.setState(3));
    }

    /**
     * Same matching again, but sets state 2, which the cell shows as ok.
     */
    public void okDownloadImage(String fileId, String name) {
        list.stream()
                .filter(l -> l.getFileId().equals(fileId) && l.name.getValue().equals(name))
                .forEach(it -> it.setState(2));
    }

    /**
     * Clears all state pseudo-classes and hides the bar and list, but leaves the status text and
     * icon as they were.
     */
    public void setReadyState() {
        resetPseudoClasses();

        pb.setProgress(0.0);
        pb.setVisible(false);
        tableView.setVisible(false);
    }
}
