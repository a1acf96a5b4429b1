/*
 * Builds the contact book settings page: an enable checkbox, two buttons that swap between the
 * user book and channel book presenters, and the chosen presenter's view below them. Toggling the
 * checkbox only greys out controls. Nothing reaches the manager until onSave, which saves both
 * books, compares the checkbox with the flag read at construction to switch the book, and then
 * refreshes every observer.
 */
package norvivex.plugins.contact_book;

import javafx.event.ActionEvent;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

import norvivex.dc.component.settings.CheckboxField;
import norvivex.plugins.contact_book.channel_book.ChannelBookSettingPresenter;
import norvivex.plugins.contact_book.user_book.UserBookSettingPresenter;
import norvivex.settings.SettingsPresenter;

/**
 * Plugin settings view for the contact book.
 * 
 * 
 */
public class ContactBookSettingsPresenter implements SettingsPresenter {

	private static final String VIEW_ID = "contactBook";
	private static final String BUTTON_BAR_STYLE_CLASS = "buttonBar";
	private static final String BUTTON_STYLE_CLASS = "buttons";

	private final String title;

	private final CheckboxField enableCheckbox;
	private final boolean enabled;

	private final Button showUserBookButton;
	private final Button showGroupBookButton;

	private final UserBookSettingPresenter usersView;
	private final ChannelBookSettingPresenter channelView;

	private final VBox view = new VBox();

	ContactBookSettingsPresenter(String title) {
		this.title = title;

		usersView = new UserBookSettingPresenter("User book");
		channelView = new ChannelBookSettingPresenter("Channel book");

		showUserBookButton = new Button(ContactBookPlugin.BUNDLE.getString("user_book"));
		showGroupBookButton = new Button(ContactBookPlugin.BUNDLE.getString("channel_book"));
		enableCheckbox = new CheckboxField(ContactBookPlugin.BUNDLE.getString("enabled"));
		enabled = ContactBookSettings.getInstance().isContactBookEnabled();

		view.getChildren().addAll(buildButtonBar(), usersView.getView());
		// Runs enable on each change of the checkbox, so the book buttons and views follow it
		// before anything is saved.
		enableCheckbox.getSelectedProperty().addListener(observable -> enable(enableCheckbox.isSelected()));
		view.setId(VIEW_ID);
	}

	@Override
	public String getTitle() {
		return title;
	}

	@Override
	public Node getView() {
		return view;
	}

	@Override
	public void onInitialize() {

		// set button actions
		showUserBookButton.setOnAction(this::showUserBook);
		showGroupBookButton.setOnAction(this::showGroupBook);

		// initially, users view is shown
		showUserBookButton.setDisable(true);
		showGroupBookButton.setDisable(false);

		enableCheckbox.setSelected(enabled);

		// Applied directly as well, since setSelected notifies the listener only when the value
		// actually changes.
		enable(enabled);
	}

	@Override
	public void onOpened() {
	}

	@Override
	public String onValidate() {
		return null;
	}

	@Override
	public boolean onSave() {

		// With &&, the user book is not saved when the channel book reports failure, and this
		// combined result is returned as the page's success.
		boolean success = channelView.onSave() && usersView.onSave();
		boolean isSelected = enableCheckbox.isSelected();
		ContactBookManager manager = ContactBookManager.getInstance();
		ContactBookSettings settings = ContactBookSettings.getInstance();
		// Only a difference from the flag read at construction switches the manager; the setting
		// is then written again after enable or disable has already stored it.
		if (enabled != isSelected) {
			if (isSelected) {
				manager.enable();
				settings.setContactBookEnabled(true);
			}
			else {
				ContactBookManager.getInstance().disable();
				settings.setContactBookEnabled(false);
			}
		}

		// Runs on every save: observers are emptied at once and re-attached about a second later
		// on the FX thread, to the book or to the service according to the new state.
		ContactBookManager.getInstance().refreshAllObservers();

		return success;
	}

	@Override
	public void onCancel() {
	}

	@Override
	public boolean isNeedRestartApplication() {
		return false;
	}

	private void showUserBook(ActionEvent event) {
		showUserBookButton.setDisable(true);
		showGroupBookButton.setDisable(false);
		// The button of the visible book is disabled, so its view cannot be added to the box a
		// second time.
		view.getChildren().add(usersView.getView());
		view.getChildren().remove(channelView.getView());
	}

	private void showGroupBook(ActionEvent event) {
		showUserBookButton.setDisable(false);
		showGroupBookButton.setDisable(true);
		view.getChildren().add(channelView.getView());
		view.getChildren().remove(usersView.getView());
	}

	private HBox buildButtonBar() {

		showUserBookButton.setDisable(false);
		showUserBookButton.getStyleClass().add(BUTTON_STYLE_CLASS);
		showGroupBookButton.setDisable(true);
		showGroupBookButton.getStyleClass().add(BUTTON_STYLE_CLASS);

		// button bar
		HBox buttonBar = new HBox();
		buttonBar.getStyleClass().add(BUTTON_BAR_STYLE_CLASS);
		buttonBar.getChildren().addAll(showUserBookButton, showGroupBookButton);

		return new HBox(enableCheckbox, buttonBar);
	}

	private void enable(boolean enabled) {
		showGroupBookButton.setDisable(!enabled);
		// The channel book button stays off while the book is disabled or the channel view is
		// already shown; for example, with the book enabled and the user view visible, the button
		// is active.
		showGroupBookButton.setDisable(!enabled || view.getChildren().contains(channelView.getView()));
		usersView.getView().setDisable(!enabled);
		channelView.getView().setDisable(!enabled);

	}
}
