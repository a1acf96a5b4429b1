/*
 * Builds the configuration dialog for a channel or user: a list of presenters (e-mail and SMS) on
 * the left and the selected presenter's view on the right. createInstance initializes each
 * presenter with the item and selects the first, which fills the content pane through the
 * selection listener. showConfigDialog wraps the view in a dialog whose OK button closes only once
 * save succeeds. save validates every given presenter before saving any of them, so one invalid
 * page blocks saving all pages.
 */
package norvivex.plugins.mcgw.views.configuration;

import java.util.ArrayList;
import java.util.List;

import javafx.beans.value.ChangeListener;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.scene.Node;
import javafx.scene.control.ButtonBar;
import javafx.scene.control.ButtonType;
import javafx.scene.control.Dialog;
import javafx.scene.control.ListCell;
import javafx.scene.control.ListView;
import javafx.scene.image.Image;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.HBox;
import javafx.stage.Stage;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.model.ChannelOrUser;
import norvivex.plugins.mcgw.McgwPlugin;

public class ItemConfigurationView extends HBox
{
    private static final Logger logger = LoggerFactory.getLogger(ItemConfigurationView.class.getName());

    private static final String VIEW_ID = "mcgwConfigurationView";
    private final ListView<ChannelConfigurationPresenter> listView;
    private final BorderPane contentPane;
    /**
     * Set by createInstance before anything reads it; it is null on an instance made only by the
     * constructor.
     */
    private ObservableList<ChannelConfigurationPresenter> presenters;

    private ItemConfigurationView()
    {
        contentPane = new BorderPane();
        listView = new ListView<>();
        listView.setCellFactory((ListView<ChannelConfigurationPresenter> param) ->
                                        new LabelCell());
        listView.setMinWidth(100);
        // Any selection change, including the select(0) in createInstance, swaps the right-hand
        // view.
        listView.getSelectionModel()
                .selectedItemProperty()
                .addListener(
                        (ChangeListener<ChannelConfigurationPresenter>) (observable, oldValue, newValue) ->
                                displayChannelConfigurationView(newValue));
        getChildren().addAll(listView, contentPane);
        setId(VIEW_ID);
    }

    public static ItemConfigurationView createInstance(ChannelOrUser channelOrUser)
    {
        ItemConfigurationView instance = new ItemConfigurationView();
        instance.presenters = FXCollections.observableArrayList();

        addPresenter(channelOrUser, instance, new EmailConfigurationPresenter());
        addPresenter(channelOrUser, instance, new SmsConfigurationPresenter());

        // Both presenters are added above, so the list is never empty here and the first page is
        // shown on opening.
        if (!instance.presenters.isEmpty())
        {
            instance.listView.setItems(instance.presenters);
            instance.listView.getSelectionModel().select(0);
        }
        return instance;
    }

    public static void showConfigDialog(ChannelOrUser channelOrUser)
    {
        Dialog dialog = new Dialog();
        dialog.setTitle(String.format("%s : %s", McgwPlugin.BUNDLE
                .getString("configure"), channelOrUser.getName()));
        dialog.getDialogPane().getStylesheets().add(Globals.class.getResource("/css/NorvivexTheme.css").toExternalForm());
        // The window behind the dialog pane is cast to Stage so the application icon can be added.
        Stage stage = (Stage) dialog.getDialogPane().getScene().getWindow();
        stage.getIcons().add(new Image(ItemConfigurationView.class.getResource("/img/norvivex-tab-icon-30x30.png").toString()));
        ItemConfigurationView configurationView = createInstance(channelOrUser);
        dialog.getDialogPane().setContent(configurationView);

        ButtonType closeButtonType = new ButtonType(Globals.mBundle.getString("close"), ButtonBar.ButtonData.CANCEL_CLOSE);
        dialog.getDialogPane().getButtonTypes().addAll(ButtonType.OK, closeButtonType);

        Node okButton = dialog.getDialogPane().lookupButton(ButtonType.OK);

        // An event filter runs before the dialog's own OK handling, so consuming the event keeps
        // the dialog open when saving fails.
        okButton.addEventFilter(ActionEvent.ACTION, event -> {

            StringBuilder errorMsg = new StringBuilder();
            // Saves every presenter, edited or not.
            if (!configurationView.save())
            {
                event.consume();

                // save reports only false, so the messages are rebuilt by validating each
                // presenter again and joined with line breaks; "A" and "B" give "A\nB".
                for (ChannelConfigurationPresenter presenter : configurationView.presenters)
                {
                    String error = presenter.validate();

                    if (error != null)
                    {
                        if (errorMsg.length() != 0)
                            errorMsg.append("\n");
                        errorMsg.append(error);
                    }

                }

                Globals.NOTIFICATION_MANAGER.warning(McgwPlugin.BUNDLE.getString("save_failed_head_message"), errorMsg
                                .toString(),
                        () ->
                        {
                        });
            }
        });

        // Blocks until the dialog closes; the OK filter above decides whether OK may close it.
        dialog.showAndWait();
    }

    private static void addPresenter(ChannelOrUser channelOrUser, ItemConfigurationView instance,
                                     ChannelConfigurationPresenter presenter)
    {
        presenter.initialize(channelOrUser);
        instance.presenters.add(presenter);
    }

    public boolean save()
    {
        return save(presenters);
    }

    public String validate()
    {
        return validate(presenters);
    }

    public boolean saveEdited()
    {
        return save(editedPresenters());
    }

    public String validateEdited()
    {
        return validate(editedPresenters());
    }

    /**
     * Keeps list order. When nothing changed the list is empty, and saveEdited then returns true
     * without saving anything.
     */
    private List<ChannelConfigurationPresenter> editedPresenters()
    {
        List<ChannelConfigurationPresenter> edited = new ArrayList<>();
        for (ChannelConfigurationPresenter presenter : presenters)
        {
            if (presenter.isEdited())
            {
                edited.add(presenter);
            }
        }
        return edited;
    }

    private static boolean save(List<ChannelConfigurationPresenter> presenters)
    {
        // Validation runs over the whole list first, so either no presenter is saved or every one
        // is attempted.
        if (validate(presenters) != null)
            return false;

        List<String> errors = new ArrayList<>();

        // One presenter's save error does not stop the rest from saving; the errors only decide
        // the result and their texts are neither logged nor returned.
        for (ChannelConfigurationPresenter presenter : presenters)
        {
            String error = presenter.save();
            if (error != null)
            {
                errors.add(error);
            }
        }

        if (!errors.isEmpty())
        {
            logger.error(McgwPlugin.BUNDLE.getString("save_failed_head_message"));
            return false;
        }
        return true;
    }

    /**
     * Returns null when every presenter returns null, otherwise the messages joined by ", "; "A"
     * and "B" give "A, B".
     */
    private static String validate(List<ChannelConfigurationPresenter> presenters)
    {
        List<String> errors = new ArrayList<>();

        for (ChannelConfigurationPresenter presenter : presenters)
        {
            String error = presenter.validate();
            if (error != null)
            {
                errors.add(error);
            }
        }

        if (errors.isEmpty())
        {
            return null;
        }
        else
        {
            StringBuilder sb = new StringBuilder();
            for (String error : errors)
            {
                sb.append(error).append(", ");
            }
            if (sb.length() > 0)
            {
                // Drops the separator after the last message; errors is non-empty in this branch,
                // so the length is at least 2.
                sb.setLength(sb.length() - 2);
            }
            return sb.toString();
        }
    }

    private void displayChannelConfigurationView(ChannelConfigurationPresenter configurationPresenter)
    {
        // Called from the selection listener with the newly selected presenter; presenters live
        // for the whole dialog, so switching back shows the same node again.
        contentPane.setCenter(configurationPresenter.getView());
    }

    private static class LabelCell extends ListCell<ChannelConfigurationPresenter>
    {
        @Override
        public void updateItem(ChannelConfigurationPresenter item, boolean empty)
        {
            super.updateItem(item, empty);

            // ListView reuses cells, so a cell that becomes empty must clear the text and graphic
            // it may have shown before.
            if (empty)
            {
                setText(null);
                setGraphic(null);
            }
            else
            {
                setText(item.getLabel());
            }
        }
    }
}
