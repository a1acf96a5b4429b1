package norvivex.plugins_common.local_map.view.management;

import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.stage.Modality;

import norvivex.dc.window.Frame;
import norvivex.dc.window.NorvivexWindow;

/**
 * Non-modal tool window holding one ContentView, with a minimum size of 1024x600.
 */
public class ManagementWindow extends NorvivexWindow {

	private static final String ROOT_STYLE_CLASS = "indoor-management-window";
	private final ContentView contentView;

	/**
	 * Create ManagementWindow instance, which represents the whole window of the plugin.
	 * 
	 * @param windowTitle
	 *            - title of the window.
	 * @param indoorManageRightView
	 *            - right side panel with all possible actions.
	 */
	public ManagementWindow(String windowTitle, Node... indoorManageRightView) {

		contentView = new ContentView(indoorManageRightView);
		Frame frame = new Frame(true, true);
		frame.setId(ROOT_STYLE_CLASS);
		Scene scene = new Scene(frame);
		this.setScene(scene);
		this.setTitle(windowTitle);
		frame.setStageTitle(windowTitle);
		// Modality.NONE keeps the rest of the application usable while this window is open.
		initModality(Modality.NONE);

		getFrame().setPrefSize(1024, 600);
		// Minimums match the preferred frame size, so the window never opens or shrinks below
		// 1024x600.
		this.setMinHeight(600);
		this.setMinWidth(1024);
		sizeToScene();
		setupIcons();
		setContent(contentView);
		// Closing the window stops and removes the current work area view.
		this.setOnCloseRequest(e -> {
			contentView.clearContext();
		});
	}

	public void setWorkAreaView(Node view) {
		contentView.setWorkAreaView(view);
	}

	public Node getWorkareaView() {
		return contentView.getWorkareaView();
	}

}
