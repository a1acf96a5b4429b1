/*
 * Shows beacons for one level as a filterable table on the left and, on the right, a text area of
 * beacon codes with a combo box that marks the codes as a blacklist or a whitelist. The beacon
 * list is passed in by the caller and shared with it. updateFilter sets each beacon's whitelist
 * and in-list flags from the current list type and the text area's items, then refills the table.
 * validateText colours each typed line from the same flags. Save keeps only codes that match a
 * known beacon, asks for confirmation if any were dropped, and passes the kept codes and the list
 * type to the save callback. The listType field is the internal key, "whitelist" or "blacklist",
 * and is kept apart from the localized combo text.
 */
package norvivex.plugins.indoor.beacon;

import static norvivex.plugins.indoor.IndoorLocalizationPlugin.BUNDLE;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BiConsumer;

import javafx.application.Platform;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.Button;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;

import norvivex.Globals;
import norvivex.dc.common.Callback;
import norvivex.dc.component.button.RightArrowButton;
import norvivex.plugins.indoor.IndoorLocalizationPlugin;
import norvivex.plugins.indoor.beacon.beaconLists.BeaconListComponent;
import norvivex.plugins.indoor.beacon.beaconLists.BeaconTableView;
import norvivex.plugins.indoor.beacon.beaconLists.BeaconTextArea;
import norvivex.plugins.indoor.beacon.model.BeaconRule;
import norvivex.plugins.indoor.beacon.model.IndoorViewState;
import norvivex.plugins_common.local_map.view.management.Stopable;

public class BeaconListView extends VBox implements Stopable {

	private static final String MOVE_BUTTON_STYLE_CLASS = "beaconsMoveButton";
	private static final String BUTTON_BAR_STYLE_CLASS = "buttonBar";

    private final BeaconTableView totalListTable;
    private final BeaconTextArea wbListTable;
    private final RightArrowButton moveRightButton;
    private final ComboBox<String> cbType;

    private final TextField totalListFilter;
    private final ObservableList<BeaconRule> totalList;
    private final List<BeaconRule> wbList;

    private String listType = "whitelist";

    /**
     * Colours each line of the text area. When no beacons are known, every line is grey. Otherwise
     * a line that matches no beacon code (compared case-insensitively after trimming) stays red.
     * For a whitelist, a matching line is green if its beacon is in the list and light grey if it
     * is not. For a blacklist the two colours are swapped.
     */
    private void validateText(){

      if (wbListTable.getText().length() == 0)
        return;

      String[] split = wbListTable.getText().split("\n");

      for (int i = 0;i < split.length; i++){

        // The red style is set first, so it remains on any line the matching loop below never
        // overrides.
        if (totalList.size() != 0) {
          wbListTable.clearStyle(i);
          wbListTable.setStyle(i, "-fx-fill: -red_2;");

          for (BeaconRule beaconRule : totalList) {
            if (beaconRule.getBeaconCode().equalsIgnoreCase(split[i].trim())) {

              wbListTable.clearStyle(i);
              if ("whitelist".equals(listType))
                if (beaconRule.isInList())
                  wbListTable.setStyle(i, "-fx-fill: -green_3;");
                else
                  wbListTable.setStyle(i, "-fx-fill: #bbbbbb;");
              else if (beaconRule.isInList())
                wbListTable.setStyle(i, "-fx-fill: #bbbbbb;");
              else
                wbListTable.setStyle(i, "-fx-fill: -green_3;");

              break;
            }
          }
        } else {
          wbListTable.clearStyle(i);
          wbListTable.setStyle(i, "-fx-fill: grey;");
        }
      }
    }

    /**
     * Rewrites the text area to hold only the lines that match a known beacon code, each trimmed
     * and followed by a newline. Duplicates are kept. Example: the text "A1 \nzz" with a known
     * code "a1" becomes "A1\n".
     */
    private void removeInvalidText(){

      StringBuilder validText = new StringBuilder();
      String[] split = wbListTable.getText().split("\n");

      for (int i = 0;i < split.length; i++){

        for (BeaconRule beaconRule : totalList) {
          if (beaconRule.getBeaconCode().equalsIgnoreCase(split[i].trim())) {

            validText.append(split[i].trim());
            validText.append("\n");
            break;
          }
        }

      }
      wbListTable.replaceText(validText.toString());
    }

    /**
     * The cancel callback runs as it is when Cancel is pressed. The save callback receives the
     * deduplicated valid codes and the internal list-type key.
     */
    public BeaconListView(ObservableList<BeaconRule> beaconsList, Callback onCancelAction, BiConsumer<List<String>, String> onSaveButton) {

        this.totalListFilter= new TextField();
        this.totalListTable= new BeaconTableView(BUNDLE.getString("beacons_available"), "totalListTable");
        this.totalList = beaconsList;
        this.wbList = new ArrayList<>();

        this.setId("locationManageContentView");

        // The text area starts with an empty observable list. Both text-change listeners attached
        // to it re-run colouring and filtering on every edit.
        wbListTable= new BeaconTextArea(FXCollections.observableArrayList());

        wbListTable.textProperty().addListener((observable, oldValue, newValue) -> validateText());

        // Buttons
        moveRightButton= new RightArrowButton((EventHandler<ActionEvent>) event -> toBWList(getSelectionItems(totalListTable), getTypeList(), false));
        moveRightButton.setDisable(true);
        moveRightButton.getStyleClass().add(MOVE_BUTTON_STYLE_CLASS);

        VBox buttonBar= new VBox();
        buttonBar.getStyleClass().add(BUTTON_BAR_STYLE_CLASS);
        // The three empty labels push the arrow button down below the tops of the two lists.
        buttonBar.getChildren().addAll(new Label(""), new Label(""), new Label(""), moveRightButton);

        totalListTable.setId("totalListTable");
        wbListTable.setId("wbListTable");

        // No second button is passed, so only the arrow button follows the table selection.
        bindButtonToListSelection(totalListTable, moveRightButton, null);

        VBox whiteListBox= new VBox(totalListFilter, totalListTable);
        whiteListBox.setSpacing(10);

        cbType = new ComboBox<>();
        ObservableList<String> types= FXCollections.observableArrayList();
        types.add(BUNDLE.getString("blacklist"));
        types.add(BUNDLE.getString("whitelist"));
        cbType.setItems(types);
        // Index 1 is the localized "whitelist" entry added above, so a new view starts in
        // whitelist mode.
        cbType.getSelectionModel().select(1);

        cbType.getSelectionModel().selectedIndexProperty().addListener((observable, oldValue, newValue) -> {
          // The localized combo text is mapped back to the internal key. Any text other than the
          // localized "blacklist" counts as whitelist.
          String type = BUNDLE.getString("blacklist").equals(cbType.getSelectionModel().getSelectedItem()) ? "blacklist" : "whitelist";
          listType = type;
          updateFilter(totalListTable, totalList, totalListFilter.getText());
          validateText();
        });

        VBox wbListBox= new VBox(cbType, wbListTable);

        HBox.setHgrow(whiteListBox, Priority.ALWAYS);
        HBox.setHgrow(totalListFilter, Priority.ALWAYS);
        HBox.setHgrow(totalListTable, Priority.ALWAYS);

        HBox.setHgrow(cbType, Priority.ALWAYS);

        // The resize is deferred with runLater. Example: a width of 830 gives (830 - 30) / 2 = 400
        // for each side's preferred and maximum width.
        this.widthProperty().addListener((observable, oldValue, newValue) -> Platform.runLater(() -> {
          // each half gets the width minus the button bar
          int newW = (newValue.intValue()-30)/2;

          cbType.setPrefWidth(newW);
          cbType.setMaxWidth(newW);

          wbListTable.setPrefWidth(newW);
          wbListTable.setMaxWidth(newW);

          totalListTable.setPrefWidth(newW);
          totalListTable.setMaxWidth(newW);

          totalListFilter.setPrefWidth(newW);
          totalListFilter.setMaxWidth(newW);

        }));

        HBox.setHgrow(wbListBox, Priority.ALWAYS);

        HBox tableBox= new HBox(whiteListBox, buttonBar, wbListBox);
        tableBox.setSpacing(10);

        HBox buttonsPane= new HBox();
        buttonsPane.setAlignment(Pos.TOP_RIGHT);
        Button buttonCancel= new Button(BUNDLE.getString("cancel"));
        buttonCancel.setPrefWidth(90);
        Button buttonSave= new Button(BUNDLE.getString("save_button"));
        buttonSave.setPrefWidth(90);
        buttonSave.setOpaqueInsets(new Insets(0,20,0,0));
        buttonsPane.getChildren().addAll(buttonSave, buttonCancel);
        buttonsPane.setId("locationManageHBoxButton");


        this.getChildren().addAll(tableBox, buttonsPane);

        VBox.setVgrow(tableBox, Priority.ALWAYS);
        HBox.setHgrow(tableBox, Priority.ALWAYS);
        VBox.setVgrow(this, Priority.ALWAYS);
        HBox.setHgrow(this, Priority.ALWAYS);


          buttonCancel.setOnAction(event -> {
            onCancelAction.call();
          });

          buttonSave.setOnAction(event -> {
              String type = BUNDLE.getString("blacklist").equals(cbType.getSelectionModel().getSelectedItem()) ?
                      "blacklist" : "whitelist";

              // The codes come from the text area's items, not its raw text. Putting them in a set
              // removes exact duplicates.
              Set<String> result = new HashSet<>();
                  for (BeaconRule item : wbListTable.getItems()) {
                      result.add(item.getBeaconCode());
                  }

              Set<String> filteredResult = new HashSet<>();
              for (String item : result){
                  for (BeaconRule beaconRule : totalList){
                      if (beaconRule.getBeaconCode().equalsIgnoreCase(item.trim())){
                          filteredResult.add(item);
                          break;
                      }
                  }
              }

              // A size mismatch means at least one code matched no known beacon. Example: the
              // codes {A, B} with only A known give 1 != 2, so a dialog appears. Declining it
              // aborts the save with nothing changed.
              if (filteredResult.size() != result.size()){

                  boolean confirmation = Globals.NOTIFICATION_MANAGER.showConfirmationDialog("Warning",
                          IndoorLocalizationPlugin.BUNDLE.getString("invalid_beacons_will_be_deleted"), "");

                  if (!confirmation)
                      return ;

              }

              onSaveButton.accept(new ArrayList<>(filteredResult), type);
              // After the callback, the invalid lines are dropped from the text area and the table
              // flags are recomputed for the saved type.
              removeInvalidText();
              listType = type;
              updateFilter(totalListTable, totalList, totalListFilter.getText());
          });


      totalListTable.getItems().addAll(beaconsList);

        totalListFilter.textProperty().addListener((observable, oldValue, newValue) -> {
            updateFilter(totalListTable, totalList, newValue);
            });

      wbListTable.textProperty().addListener((observable, oldValue, newValue) -> {
          updateFilter(totalListTable, totalList, totalListFilter.getText());
      });

      updateFilter(totalListTable, totalList, totalListFilter.getText());

        // The view is hidden before the listener is attached, so this first hide does not reach
        // setVisibility.
        setVisible(false);
        visibleProperty().addListener((observable, oldValue, newValue) -> setVisibility(newValue));



    }

    /**
     * Besides changing visibility, showing the view switches the plugin into beacon-management
     * state if it is not already there. Hiding leaves the plugin state as it is.
     */
    public void setVisibility(boolean visible) {
        super.setVisible(visible);

        IndoorLocalizationPlugin plugin = Globals.SERVICE.getPluginManager().getPlugin(IndoorLocalizationPlugin.class);

        if (visible && plugin.getIndoorViewState() != IndoorViewState.BeaconManagement) {
            plugin.setIndoorViewState(IndoorViewState.BeaconManagement);
        }
    }

    /**
     * Maps the localized combo selection to the internal key in the same way as the combo listener
     * and the save handler.
     */
    private String getTypeList(){
        if (BUNDLE.getString("blacklist").equals(cbType.getSelectionModel().getSelectedItem()))
            return "blacklist";
        else
            return "whitelist";

    }

    /**
     * Has an effect only for a table-backed list. The button is disabled while nothing is
     * selected, and a double click on the table fires the button as if it had been pressed.
     */
    private void bindButtonToListSelection(BeaconListComponent beaconList, Button button, Button secondButton) {
        if (beaconList instanceof BeaconTableView) {
            final TableView.TableViewSelectionModel<BeaconRule> selectionModel = ((BeaconTableView)beaconList).getSelectionModel();
            selectionModel.selectedItemProperty().addListener(observable -> {
                button.setDisable(selectionModel.getSelectedItem() == null);
                if (secondButton!=null)
                    secondButton.setDisable(selectionModel.getSelectedItem() == null);
            });
            ((BeaconTableView) beaconList).setOnMouseClicked(event -> {
                if (event.getClickCount() == 2)
                    button.fire();
            });
        }
    }

    private List<BeaconRule> getSelectionItems(BeaconListComponent list){
        List<BeaconRule> resultList= new ArrayList<>();
        for (BeaconRule beaconRule : list.getSelected()) {
            resultList.add(beaconRule);
        }
        return resultList;
    }

    /**
     * Adds the beacons to the shared list, then recomputes flags and colours so the text area
     * reflects the new beacons.
     */
    public void toAvailableList(List<BeaconRule> list){
        totalList.addAll(list);
        updateFilter(totalListTable, totalList, totalListFilter.getText());
        validateText();
    }

    /**
     * All changes run later on the FX thread. With clearBefore, both the internal list and the
     * text area are emptied first. A null list adds nothing. A non-null type must be a bundle key
     * such as "whitelist", because it is looked up to select the matching combo entry.
     */
    public void toBWList(List<BeaconRule> list, String type, boolean clearBefore){
        Platform.runLater(()-> {

            if (clearBefore) {
                wbList.clear();
                wbListTable.clear();
            }

            if (list != null) {
                wbList.addAll(list);
                wbListTable.addAll(list);
            }

            updateFilter(totalListTable, totalList, totalListFilter.getText());
            if (type!=null){
                listType = type;
                cbType.getSelectionModel().select(BUNDLE.getString(type));
            }

        });
    }


    /**
     * Sets flags on the shared BeaconRule objects and then rebuilds the table contents. Every
     * beacon gets the whitelist flag, even one that the filter hides. A hidden beacon keeps its
     * in-list flag false. A visible beacon, meaning its code contains the filter text in any case,
     * gets in-list true when a text-area item has the same code in any case.
     */
    private void updateFilter(BeaconTableView tableView, List<BeaconRule> list, String filter){

        List<BeaconRule> exclude = wbListTable.getItems();

        List<BeaconRule> resultList = new ArrayList<>();

        for(BeaconRule br : list) {

            // The length check lets substring(0, 9) read "whitelist" without going past the end of
            // a shorter string.
            br.setWhitelist(listType != null &&
                    listType.length() > 8 &&
                    listType.substring(0, 9).toLowerCase().equals("whitelist"));

            br.setInList(false);

            if (br.getBeaconCode().toUpperCase().contains(filter.toUpperCase())) {

                br.setInList(false);

                for (BeaconRule exRule : exclude)
                    if (br.getBeaconCode().toUpperCase().equals(exRule.getBeaconCode().toUpperCase())) {
                        br.setInList(true);
                        break;
                    }
                resultList.add(br);
            }
        }

        // In whitelist mode, if no visible beacon is in the list, every visible beacon is marked
        // as in the list. An empty whitelist is therefore shown as all beacons allowed.
        if (listType.substring(0, 9).toLowerCase().equals("whitelist")) {
            boolean allWhite = true;

            for (BeaconRule beaconRule : resultList)
                if (beaconRule.isInList()) {
                    allWhite = false;
                    break;
                }

            if (allWhite)
                for (BeaconRule beaconRule : resultList)
                    beaconRule.setInList(true);

        }

        // The table is cleared and refilled later on the FX thread, so the table can briefly show
        // the previous rows.
        Platform.runLater(()-> {
            tableView.getItems().clear();

            tableView.getItems().addAll(resultList);

        });
    }

    @Override
    public void stop() {

    }

    /**
     * The shared beacon list and the internal list are emptied, but the text area is not. Because
     * the beacon list is now empty, validateText turns every remaining line grey.
     */
    public void clear() {
        totalList.clear();
        wbList.clear();
        validateText();
    }

}
