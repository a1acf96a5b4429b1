/*
 * Fills the bar list with the tracker list held by the RedmineManager singleton, renders each
 * tracker by name, and builds a one-button "update" panel whose handler only logs the mouse event.
 * The work-mode override does nothing, so the call at the end of init leaves the pane as built.
 */
package norvivex.plugins.ofsV3.view.bar;

import javafx.event.EventHandler;
import javafx.geometry.Insets;
import javafx.scene.control.cell.TextFieldListCell;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.HBox;
import javafx.util.StringConverter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.plugins.ofsV3.WorkMode;
import norvivex.plugins.ofsV3.redmine.RedmineManager;
import norvivex.plugins.ofsV3.redmine.bean.RedmineTracker;
import norvivex.plugins.ofsV3.view.OfsV3PluginView;

public class OFSBarTracker extends OFSBarPane<RedmineTracker> {
	private static final Logger logger = LoggerFactory.getLogger(OFSBarTracker.class.getName());
	private HBox uiMainPanel;
	private BarButton uiRefreshTracker;

	public OFSBarTracker(final OfsV3PluginView pluginView) {
		super(Type.TRACKERS, pluginView);
		init();
	}

	private void init() {
		// The returned observable list is set directly, so later changes to it appear in the view.
		uiList.setItems(RedmineManager.getInstance().getHostTrackers());
		uiList.setCellFactory(TextFieldListCell.forListView(new StringConverter<RedmineTracker>() {
			@Override
			public String toString(final RedmineTracker tracker) {
				return tracker.getName();
			}

			@Override
			public RedmineTracker fromString(final String text) {
				return null;
			}
		}));

		EventHandler<MouseEvent> buttonHandler = new EventHandler<MouseEvent>() {

			@Override
			public void handle(final MouseEvent event) {
				logger.info(event.toString());
			}
		};

		uiRefreshTracker = new BarButton(this, "update", buttonHandler);
		// Five pixels of spacing between children, then five pixels of top padding.
		uiMainPanel = new HBox(5, uiRefreshTracker);
		uiMainPanel.setPadding(new Insets(5, 0, 0, 0));
		setWorkMode(WorkMode.NORMAL_BAR);
	}

	@Override
	public void setWorkMode(final WorkMode workMode) {
	}
}
