package norvivex.plugins.ofsV3.view.issue.filter;

import java.util.Comparator;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.scene.control.ComboBox;
import javafx.scene.control.TitledPane;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.HBox;
import javafx.util.StringConverter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.dc.component.button.ToolButton;
import norvivex.plugins.ofsV3.OfsV3Plugin;
import norvivex.plugins.ofsV3.redmine.bean.IssueFilterField;
import norvivex.plugins.ofsV3.view.OfsV3PluginView;

/**
 * Collapsible panel that holds the active filter rows, together with a selector and an add button
 * for adding new rows.
 */
public class OFSFilter extends TitledPane {
    private final static Logger logger = LoggerFactory.getLogger(OFSFilter.class.getName());

    /**
     * Filter format UI
     */
    private FilterHolder uiFilterHolder;

    /**
     * Selector of the filter to add
     */
    private ComboBox<IssueFilterField> uiFilterSelector;

    /**
     * Link to main plugin view
     */
    private OfsV3PluginView pluginView;

    //-------------------------------------------------------------------------------------------------------------
    // Constructors

    /**
     * Constructor
     * @param pluginView main plugin view
     */
    public OFSFilter(OfsV3PluginView pluginView) {
        this.pluginView = pluginView;

        init();
    }

    /**
     * Getting the parent's plugin view
     * @return parent's plugin view
     */
    public OfsV3PluginView getPluginView() {
        return pluginView;
    }

    /**
     * Free resources
     */
    public void free() {
        // After this call, the selector's converter shows empty labels, and getPluginView returns
        // null.
        pluginView = null;
    }

    /**
     * Add filter item with the assignee filter path at all
     * @param userName user to  with whom set the filter
     */
    public void addFilterItemWithAssignee(String userName) {
        logger.info("addFilterItemWithAssignee(): " + userName);
        // Throws NoSuchElementException if the plugin view offers no ASSIGNEE field.
        IssueFilterField iff = uiFilterSelector.getItems().stream()
                .filter(f -> f.fieldType().equals(IssueFilterField.FilterType.ASSIGNEE)).findFirst().get();

        uiFilterHolder.addFilterItemWithAssignee(iff, userName);
    }

    /**
     * Reset filters to default
     */
    public void resetFilters() {
        logger.info("resetFilters()");
        uiFilterHolder.removeAllFilterItems();
    }

    //-------------------------------------------------------------------------------------------------------------
    // Internal implementation

    /**
     * Create UI and fillup the format
     */
    private void init() {
        // Title for the filters
        setText(OfsV3Plugin.getResourceByName("issue_filter"));

        // We shound't make filter visible on default
        setExpanded(false);

        // The holder gets this panel, so it can reach the plugin view through getPluginView.
        uiFilterHolder = new FilterHolder(this);

        BorderPane uiMainPane = new BorderPane();
        uiMainPane.setCenter(uiFilterHolder);
        setContent(uiMainPane);

        //-------------------------------------------------------------------------------------------------------------
        // Select the need filter for displaying it on display list
        uiFilterSelector = new ComboBox<>();
        // Takes a snapshot of the keys at build time. Fields added to the map later will not
        // appear in the selector.
        ObservableList<IssueFilterField> items = FXCollections.observableArrayList(getPluginView().getIssueFilterFieldMap().keySet());

        // Sort elements
        Comparator<IssueFilterField> comparator = Comparator.comparing(IssueFilterField::fieldType);
        items.sort(comparator);

        uiFilterSelector.setItems(items);
        uiFilterSelector.setPromptText(OfsV3Plugin.getResourceByName("select_filter"));
        uiFilterSelector.setConverter(new StringConverter<IssueFilterField>() {
            @Override
            public String toString(IssueFilterField filter) {
                if (filter != null && getPluginView() != null) {
                    return OfsV3Plugin.getResourceByName(filter.fieldType().getLabel());
                } else {
                    return "";
                }
            }

            @Override
            public IssueFilterField fromString(String filterName) {
                for (IssueFilterField filter : items) {
                    // This matches the resource key returned by getLabel, not the translated text
                    // that toString shows.
                    if (filter.fieldType().getLabel().compareTo(filterName) == 0) {
                        return filter;
                    }
                }
                return null;
            }
        });

        ToolButton uiAddFilter = new ToolButton(null, e -> {
            // When nothing is selected yet, this passes null to addFilterItem.
            uiFilterHolder.addFilterItem(uiFilterSelector.getSelectionModel().getSelectedItem());
        }, "iconContentAddCircle");
        uiAddFilter.setMaxWidth(24);

        uiMainPane.setRight(new HBox(2.0, uiFilterSelector, uiAddFilter));

        getStyleClass().add("ofs-filter");
    }
}
