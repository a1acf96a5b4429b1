/*
 * Builds a JavaFX header bar for a chat's message list: the chat name, an optional member count, a
 * search toggle with its input row, and a toolbar for choosing messages to delete. The view keeps
 * no message data. Every click, key press and text change goes to the
 * MessagesListHeaderViewController set through setController, and the controller's methods decide
 * what happens. applyDeleteMessageStartStyle and applyDeleteMessageEndStyle swap the trash button
 * with the selection toolbar. A date-range popup and a quick-preset popup both clear the selection
 * and then pass a pair of dates to the controller. Whether the trash button shows depends on the
 * current user's ms_od and ms_d config values.
 */
package norvivex.plugins.chat2.view.header;

import java.util.Date;

import javafx.beans.property.IntegerProperty;
import javafx.event.ActionEvent;
import javafx.geometry.Pos;
import javafx.scene.Cursor;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Paint;
import javafx.scene.shape.SVGPath;
import javafx.stage.Popup;

import org.apache.commons.lang.time.DateUtils;

import norvivex.Globals;
import norvivex.dc.component.button.SvgButton;
import norvivex.dc.component.simpledatepicker.SimpleDatePicker;
import norvivex.model.User;
import norvivex.plugins.chat2.ChatGlobals;

public class MessagesListHeaderView extends HBox {
	private static final String STYLE_CLASS = "messages-list-header";
	private static final String CONTROL_STYLE_CLASS = "control";
	private static final String NAME_LABEL_STYLE_CLASS = "name-label";
	private static final String MEMBERS_LABEL_STYLE_CLASS = "members-label";
	private static final String CONTACT_INFO_BOX_STYLE_CLASS = "contact-info-box";
	private static final String SEARCH_BOX_STYLE_CLASS = "search-box";
	private static final String ENABLED_STYLE_CLASS = "enabled";
	private static final String SEARCH_CONTROLS_BOX_STYLE_CLASS = "search-controls-box";

	private static final String ENABLE_SEARCH_ICON_PATH = "/img/plugins/chat2/header/search_icon_white.png";
	private static final String DISABLE_SEARCH_ICON_PATH = "/img/plugins/chat2/header/search_icon_black.png";
	private static final String UP_ARROW_ICON_PATH = "/img/plugins/chat2/header/up_arrow.png";
	private static final String DOWN_ARROW_ICON_PATH = "/img/plugins/chat2/header/down_arrow.png";
	private static final String CROSS_ICON_PATH = "/img/plugins/chat2/header/cross.png";

	// Components
	private Label nameLabel;
	private Label membersLabel;
	private Label membersCountLabel;

	private HBox searchBox;
	private HBox selectMessageButtons;
	private HBox searchInputControlsBox;
	private TextField searchTextField;
	private ImageView enableSearchControl;

	/**
	 * Tracks only what the select-all button last did, so the next click knows whether to select
	 * or deselect. It is not read back from the controller, so it is reset to false wherever the
	 * selection panel closes.
	 */
	private boolean selectedAllMessages = false;
	
	/**
	 * All handlers built in init() call this field when they run. setController must therefore be
	 * called before the user can interact with the header.
	 */
	private MessagesListHeaderViewController controller;

	/**
	 * The date-picker pane and both popups are built once in init() and reused on every show. The
	 * popups hide themselves on Escape or on a click outside them.
	 */
	private VBox datePickerPane;
	private Popup pickerPopup;
	private Popup quickDeletePopup;
	private StackPane trashButton;

	// ------------------------------------------------------------------------
	// Constructors
	// ------------------------------------------------------------------------

	public MessagesListHeaderView() {
		init();
	}

	// ------------------------------------------------------------------------
	// Initialization
	// ------------------------------------------------------------------------

	private void init() {
		this.getStyleClass().add(STYLE_CLASS);

		nameLabel = buildNameLabel();

		membersLabel = buildMembersLabel();
		membersLabel.setVisible(false);


		membersCountLabel = buildMembersCountLabel();

		VBox contactInfoBox = buildContactInfoBox(nameLabel, membersLabel, membersCountLabel);

		searchBox = buildSearchBox();
		selectMessageButtons = buildDeletePanel();

		searchTextField = buildSearchTextField();
		searchInputControlsBox = buildSearchControlsBox(searchTextField);
		// Key events from a focused child, such as the search field, bubble up to this handler
		// unless a child consumes them. Enter then starts a search through the one-argument
		// controller overload.
		this.setOnKeyPressed((e) -> {
			if (e.getCode().equals(KeyCode.ENTER)) {
				controller.onSearchMessage(false);
			}
		});

		buildDatePickerPane();
		buildQuickDeletePopup();

		// The trash icon is an SVG path with mouse transparency set, so clicks fall through to the
		// StackPane that carries the handler.
		SVGPath path = new SVGPath();
		path.setMouseTransparent(true);
		path.setFill(Paint.valueOf("#CFCDCD"));
		path.setContent(Globals.SVG_BUNDLE.getString("delete_mes_panel_delete_main_button"));

		// Until checkDeletePermission or applyDeleteMessageEndStyle runs, the trash button stays
		// visible whatever the user's permissions are.
		trashButton = new StackPane();
		trashButton.setCursor(Cursor.cursor("hand"));
		trashButton.setStyle("-fx-padding: 5");
		trashButton.getChildren().add(path);

		this.trashButton.setOnMouseClicked(e -> {
			this.controller.startDeletingFromTrashButton();
		});

		// Both contactInfoBox and searchBox have Hgrow ALWAYS, so they share any spare width. The
		// delete panel and trash button keep their preferred size between them.
		this.getChildren().addAll(contactInfoBox, this.selectMessageButtons, this.trashButton, searchBox);
	}

	private void buildDatePickerPane() {
		this.datePickerPane = new VBox();
		this.datePickerPane.getStyleClass().add("dl-picker-pane");
		this.datePickerPane.setSpacing(10d);
		this.datePickerPane.setAlignment(Pos.CENTER_RIGHT);

		// Both pickers start at the time the header was built. The apply handler reads their
		// values only when it is clicked.
		SimpleDatePicker pickerFrom = new SimpleDatePicker();
		pickerFrom.setDateTime(new Date());

		SimpleDatePicker pickerTo = new SimpleDatePicker();
		pickerTo.setDateTime(new Date());

		Label labelFrom = new Label(ChatGlobals.BUNDLE.getString("delete_pane_picker_label_from"));
		Label labelTo = new Label(ChatGlobals.BUNDLE.getString("delete_pane_picker_label_to"));

		Button applyButton = new Button(ChatGlobals.BUNDLE.getString("delete_pane_picker_button_apply"));

		HBox fromContainer = new HBox(labelFrom, pickerFrom);
		fromContainer.setAlignment(Pos.CENTER_RIGHT);
		fromContainer.setSpacing(10d);

		HBox toContainer = new HBox(labelTo, pickerTo);
		toContainer.setAlignment(Pos.CENTER_RIGHT);
		toContainer.setSpacing(10d);

		this.datePickerPane.getChildren().addAll(fromContainer, toContainer, applyButton);

		this.pickerPopup = new Popup();
		this.pickerPopup.getContent().add(this.datePickerPane);
		this.pickerPopup.setHideOnEscape(true);
		this.pickerPopup.setAutoHide(true);

		// The selection is cleared before the date range is sent, so the range replaces any
		// earlier choice rather than adding to it. The controller receives the "from" picker value
		// first and the "to" value second.
		applyButton.setOnAction(e -> {
			this.controller.deSelectAllMessages();
			this.controller.onSelectDateToDeleteMessage(pickerFrom.getDateTime(), pickerTo.getDateTime());
			this.pickerPopup.hide();
		});
	}

	private void buildQuickDeletePopup() {
		this.quickDeletePopup = new Popup();

		Label lb30m = new Label(ChatGlobals.BUNDLE.getString("delete_pane_picker_time_30m"));
		// Each date is created inside the lambda, so the range is measured from the moment of the
		// click and not from when the popup was built. Each preset passes the current time first
		// and the earlier time second. For example, clicking at 14:00 on lb30m sends 14:00 and
		// 13:30.
		lb30m.addEventFilter(MouseEvent.MOUSE_CLICKED, (event) -> timeQuickEventFilter(event,
				new Date(),
				DateUtils.addMinutes(new Date(), - 30)));

		Label lb1h = new Label(ChatGlobals.BUNDLE.getString("delete_pane_picker_time_1h"));
		lb1h.addEventFilter(MouseEvent.MOUSE_CLICKED, (event) -> timeQuickEventFilter(event,
				new Date(),
				DateUtils.addHours(new Date(), - 1)));

		Label lb3h = new Label(ChatGlobals.BUNDLE.getString("delete_pane_picker_time_3h"));
		lb3h.addEventFilter(MouseEvent.MOUSE_CLICKED, (event) -> timeQuickEventFilter(event,
				new Date(),
				DateUtils.addHours(new Date(), - 3)));

		Label lb6h = new Label(ChatGlobals.BUNDLE.getString("delete_pane_picker_time_6h"));
		lb6h.addEventFilter(MouseEvent.MOUSE_CLICKED, (event) -> timeQuickEventFilter(event,
				new Date(),
				DateUtils.addHours(new Date(), - 6)));

		Label lb12h = new Label(ChatGlobals.BUNDLE.getString("delete_pane_picker_time_12h"));
		lb12h.addEventFilter(MouseEvent.MOUSE_CLICKED, (event) -> timeQuickEventFilter(event,
				new Date(),
				DateUtils.addHours(new Date(), - 12)));

		Label lb24h = new Label(ChatGlobals.BUNDLE.getString("delete_pane_picker_time_24h"));
		lb24h.addEventFilter(MouseEvent.MOUSE_CLICKED, (event) -> timeQuickEventFilter(event,
				new Date(),
				DateUtils.addHours(new Date(), - 24)));

		Label lb1w = new Label(ChatGlobals.BUNDLE.getString("delete_pane_picker_time_1w"));
		lb1w.addEventFilter(MouseEvent.MOUSE_CLICKED, (event) -> timeQuickEventFilter(event,
				new Date(),
				DateUtils.addWeeks(new Date(), - 1)));

		// The preset labels stack top to bottom in ascending span order, from 30 minutes to one
		// week.
		VBox quickContainer = new VBox(lb30m, lb1h, lb3h, lb6h, lb12h, lb24h, lb1w);
		quickContainer.getStyleClass().add("quick-popup");

		this.quickDeletePopup.getContent().add(quickContainer);
		this.quickDeletePopup.setHideOnEscape(true);
		this.quickDeletePopup.setAutoHide(true);
	}

	// Reacts only to a plain primary click without modifier keys or other buttons held
	private void timeQuickEventFilter(MouseEvent event, Date dateFrom, Date dateTo) {
		if (event.getButton() == MouseButton.PRIMARY && !event.isAltDown() && !event.isControlDown()
				&& !event.isMiddleButtonDown() &&
				!event.isSecondaryButtonDown() && !event.isShiftDown() &&
				!event.isShortcutDown()) {
			this.controller.deSelectAllMessages();
			this.controller.onSelectDateToDeleteMessage(dateFrom, dateTo);
			this.quickDeletePopup.hide();
		}
	}

	/**
	 * managed is set as well as visible, so a hidden node also gives up its layout space in the
	 * HBox. Showing the panel hides the trash button, and the two take turns in the same slot.
	 */
	public void applyDeleteMessageStartStyle() {
		if (this.selectMessageButtons != null) {
			this.selectMessageButtons.setVisible(true);
			this.selectMessageButtons.setManaged(true);

			this.trashButton.setVisible(false);
			this.trashButton.setManaged(false);
		}
	}

	/**
	 * Resets the select-all toggle so the next session starts in select mode. The trash button's
	 * return follows the same rule as checkDeletePermission.
	 */
	public void applyDeleteMessageEndStyle() {
		if (this.selectMessageButtons != null) {
			this.selectedAllMessages = false;
			this.selectMessageButtons.setVisible(false);
			this.selectMessageButtons.setManaged(false);

			final User CURRENT_USER = Globals.SERVICE.getUserManager().getCurrentUser();

			// A missing config key counts as "0". The trash button shows if either value is
			// anything other than "0". For example, ms_od set to "1" and ms_d missing gives a
			// visible button.
			if (CURRENT_USER != null &&
					(
							!CURRENT_USER.getConfigOrDefault("ms_od", "0").equals("0") ||
									!CURRENT_USER.getConfigOrDefault("ms_d", "0").equals("0")
					)) {
				this.trashButton.setVisible(true);
				this.trashButton.setManaged(true);
			} else {
				this.trashButton.setVisible(false);
				this.trashButton.setManaged(false);
			}
		}
	}

	private HBox buildDeletePanel() {
		HBox buttonContainer = new HBox();

		buttonContainer.getStyleClass().add("delete-button-container");

		buttonContainer.setAlignment(Pos.CENTER_RIGHT);
		buttonContainer.setSpacing(8);
		// The panel starts hidden and out of layout until applyDeleteMessageStartStyle shows it.
		buttonContainer.setVisible(false);
		buttonContainer.setManaged(false);

		SvgButton close = new SvgButton(Globals.SVG_BUNDLE.getString("delete_mes_panel_close"));
		close.setCursor(Cursor.cursor("hand"));
		close.getStyleClass().add("close-button");
		// Close only resets the local toggle and asks the controller to clear the selection.
		// Hiding the panel is left to applyDeleteMessageEndStyle.
		close.setOnAction(e -> {
			this.selectedAllMessages = false;
			controller.clearSelectionMessage();
		});

		SvgButton buttonDelete = new SvgButton(Globals.SVG_BUNDLE.getString("delete_mes_panel_delete"));
		buttonDelete.setText(ChatGlobals.BUNDLE.getString("delete_panel_delete"));

		buttonDelete.setCursor(Cursor.cursor("hand"));
		buttonDelete.getStyleClass().add("delete-buttons");
		buttonDelete.setOnAction(e -> {
			controller.deleteSelected();
		});

		SvgButton buttonSelectAll = new SvgButton(Globals.SVG_BUNDLE.getString("delete_mes_panel_selectall"));
		buttonSelectAll.setText(ChatGlobals.BUNDLE.getString("delete_pane_select_all"));

		buttonSelectAll.setCursor(Cursor.cursor("hand"));
		buttonSelectAll.getStyleClass().add("delete-buttons");
		// The button toggles between selecting and deselecting. For example, after a Close it
		// selects all on the first click and deselects on the second.
		buttonSelectAll.setOnAction(e -> {
			if (this.selectedAllMessages) {
				this.selectedAllMessages = false;
				controller.deSelectAllMessages();
			} else {
				this.selectedAllMessages = true;
				controller.selectAllToDelete();
			}
		});

		Button buttonQuickDelete = new Button();
		buttonQuickDelete.setText(ChatGlobals.BUNDLE.getString("delete_pane_quick_delete"));

		buttonQuickDelete.setCursor(Cursor.cursor("hand"));
		buttonQuickDelete.getStyleClass().add("delete-buttons");
		buttonQuickDelete.setOnMouseClicked(e -> {
			// screenX minus the local X gives the button's left edge on screen, and screenY minus
			// the local Y gives its top edge. The popup opens 20 to the left of that edge and 30
			// below it. A button whose left edge is at screen x 500, clicked at local x 15, gives
			// 515 − 15 − 20 = 480.
			this.quickDeletePopup.setX(e.getScreenX() - e.getX() - 20d);
			this.quickDeletePopup.setY(e.getScreenY() - e.getY() + 30d);
			this.quickDeletePopup.show(this.getScene().getWindow());
		});

		SvgButton buttonSelectDate = new SvgButton(Globals.SVG_BUNDLE.getString("delete_mes_panel_select_date"));
		buttonSelectDate.setText(ChatGlobals.BUNDLE.getString("delete_pane_select_date"));

		buttonSelectDate.setCursor(Cursor.cursor("hand"));
		buttonSelectDate.getStyleClass().add("delete-buttons");
		buttonSelectDate.setOnMouseClicked((event) -> {
			// X is measured from the click point, not the button edge, shifted 380 to the left. Y
			// uses the button's top edge plus 30, as the quick-delete popup does.
			this.pickerPopup.setX(event.getScreenX() - 380);
			this.pickerPopup.setY(event.getScreenY() - event.getY() + 30d);
			this.pickerPopup.show(this.getScene().getWindow());
		});

		buttonContainer.getChildren().addAll(buttonSelectDate, buttonSelectAll, buttonQuickDelete, buttonDelete, close);

		return buttonContainer;
	}

	// ------------------------------------------------------------------------
	// Properties getters
	// ------------------------------------------------------------------------

	public String getSearchString() {
		return this.searchTextField.getText();
	}

	// ------------------------------------------------------------------------
	// Properties setters / updaters
	// ------------------------------------------------------------------------

	public void setSearchModeEnabled(boolean enabled) {
		// The input row counts as shown exactly when it is a child of searchBox, so that list is
		// the single source of truth for search mode. Checking it first makes repeated calls with
		// the same flag do nothing. Otherwise the row would be added twice, which JavaFX rejects,
		// and the style class would be duplicated.
		boolean nowIsVisible = this.searchBox.getChildren().contains(searchInputControlsBox);

		if (enabled && !nowIsVisible) {
			// The icon swaps to the black variant while search is open and back to the white one
			// when it closes, together with the enabled style class.
			this.enableSearchControl.setImage(new Image(DISABLE_SEARCH_ICON_PATH));
			this.searchBox.getStyleClass().add(ENABLED_STYLE_CLASS);
			this.searchBox.getChildren().add(searchInputControlsBox);
		} else if (!enabled && nowIsVisible) {
			this.enableSearchControl.setImage(new Image(ENABLE_SEARCH_ICON_PATH));
			this.searchBox.getStyleClass().remove(ENABLED_STYLE_CLASS);
			this.searchBox.getChildren().remove(searchInputControlsBox);
		}
	}

	public void setFocusOnSearchTextField() {
		this.searchTextField.requestFocus();
	}

	public void updateNameLabel(String name) {
		this.nameLabel.setText(name);
	}

	/**
	 * A null property means no member count applies. Both member labels are hidden, and the old
	 * binding is dropped so the label stops following the previous property.
	 */
	public void updateMembersCount(IntegerProperty membersCountProperty) {
		this.membersLabel.setVisible(membersCountProperty != null);
		this.membersCountLabel.setVisible(membersCountProperty != null);
		// Unbinding before binding is what lets a null argument clear the earlier binding. A
		// non-null property is then shown as its asString() text and updates live.
		this.membersCountLabel.textProperty().unbind();

		if (membersCountProperty != null) {
			this.membersCountLabel.textProperty().bind(membersCountProperty.asString());
		}
	}

	// ------------------------------------------------------------------------
	// Components buildings
	// ------------------------------------------------------------------------

	private Label buildNameLabel() {
		Label nameLabel = new Label();
		nameLabel.getStyleClass().add(NAME_LABEL_STYLE_CLASS);

		return nameLabel;
	}

	private Label buildMembersLabel() {
		Label membersLabel = new Label(String.format("%s: ", ChatGlobals.BUNDLE.getString("members")));
		membersLabel.getStyleClass().add(MEMBERS_LABEL_STYLE_CLASS);

		return membersLabel;
	}

	private Label buildMembersCountLabel() {
		Label membersCountLabel = new Label();
		membersCountLabel.getStyleClass().add(MEMBERS_LABEL_STYLE_CLASS);

		return membersCountLabel;
	}

	private VBox buildContactInfoBox(Label nameLabel, Label membersLabel, Label membersCountLabel) {
		// The name sits on the first row, and the "members" caption and count share the second
		// row.
		VBox contactInfoBox = new VBox(nameLabel, new HBox(membersLabel, membersCountLabel));

		HBox.setHgrow(contactInfoBox, Priority.ALWAYS);
		contactInfoBox.getStyleClass().add(CONTACT_INFO_BOX_STYLE_CLASS);

		return contactInfoBox;
	}

	private HBox buildSearchBox() {
		// Sets the enableSearchControl field as a side effect, which setSearchModeEnabled later
		// needs in order to swap the icon. The view only forwards the click; switching modes is
		// left to the controller.
		this.enableSearchControl =  new ImageView(ENABLE_SEARCH_ICON_PATH);
		this.enableSearchControl.getStyleClass().add(CONTROL_STYLE_CLASS);
		// Pick-on-bounds lets clicks on transparent pixels of the icon still count. The same
		// setting is used on the arrow and close icons.
		this.enableSearchControl.setPickOnBounds(true);

		this.enableSearchControl.setOnMouseClicked((e) -> controller.onMessageSearchRequest());

		HBox searchBox = new HBox(this.enableSearchControl);
		HBox.setHgrow(searchBox, Priority.ALWAYS);

		searchBox.getStyleClass().add(SEARCH_BOX_STYLE_CLASS);

		return searchBox;
	}

	private HBox buildSearchControlsBox(TextField searchTextField) {
		ImageView upControl = new ImageView(UP_ARROW_ICON_PATH);
		upControl.getStyleClass().add(CONTROL_STYLE_CLASS);
		upControl.setPickOnBounds(true);

		// Both arrows call the two-argument overload with false as the first argument. The second
		// argument is false for up and true for down.
		upControl.setOnMouseClicked((e) -> controller.onSearchMessage(false, false));

		ImageView downControl = new ImageView(DOWN_ARROW_ICON_PATH);
		downControl.getStyleClass().add(CONTROL_STYLE_CLASS);
		downControl.setPickOnBounds(true);

		downControl.setOnMouseClicked((e) -> controller.onSearchMessage(false, true));

		ImageView closeControl = new ImageView(CROSS_ICON_PATH);
		closeControl.getStyleClass().add(CONTROL_STYLE_CLASS);
		closeControl.setPickOnBounds(true);

		closeControl.setOnMouseClicked((e) -> controller.onHideSearch());

		HBox searchControlsBox = new HBox(searchTextField, upControl, downControl, closeControl);
		searchControlsBox.getStyleClass().add(SEARCH_CONTROLS_BOX_STYLE_CLASS);

		return searchControlsBox;
	}

	private TextField buildSearchTextField() {
		TextField searchTextField = new TextField();
		searchTextField.setPromptText(ChatGlobals.BUNDLE.getString("enter_search_text"));

		// This single-argument lambda is an InvalidationListener. It calls the controller on every
		// change to the text, including changes made in code, and passes true to separate these
		// from Enter and arrow searches.
		searchTextField.textProperty().addListener(e -> {
			controller.onSearchMessage(true);
		});

		return searchTextField;
	}

	// ------------------------------------------------------------------------
	// Other methods
	// ------------------------------------------------------------------------

	public void setController(MessagesListHeaderViewController controller) {
		this.controller = controller;
	}

	/**
	 * Uses the same visibility rule as applyDeleteMessageEndStyle. Call it whenever the current
	 * user may have changed, so the trash button reflects that user's ms_od and ms_d values. A
	 * null current user hides the button.
	 */
	public void checkDeletePermission() {
		final User CURRENT_USER = Globals.SERVICE.getUserManager().getCurrentUser();

		if (CURRENT_USER != null &&
				(
				!CURRENT_USER.getConfigOrDefault("ms_od", "0").equals("0") ||
						!CURRENT_USER.getConfigOrDefault("ms_d", "0").equals("0")
				)) {
			this.trashButton.setVisible(true);
			this.trashButton.setManaged(true);
		} else {
			this.trashButton.setVisible(false);
			this.trashButton.setManaged(false);
		}
	}
}
