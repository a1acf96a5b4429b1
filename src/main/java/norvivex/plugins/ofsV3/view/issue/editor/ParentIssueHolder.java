/*
 * Lets the user view, pick or clear the parent of the edited issue, keeping the chosen parent id
 * in issueParentId, where 0 or null means no parent. Typing into the text field searches the host
 * issues by id or by subject text, and for numeric input also fetches that id through the cache,
 * then lists the matches in a context menu. Picking an entry stores its id and shows it as "id :
 * subject". setIssue and setParentIssue fill the field from an issue or an id, and
 * getDataFieldsValueMap hands the parent id to the issue view, which writes it into the built
 * issue.
 */
package norvivex.plugins.ofsV3.view.issue.editor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.function.Consumer;

import javafx.application.Platform;
import javafx.beans.value.ChangeListener;
import javafx.geometry.Side;
import javafx.scene.Cursor;
import javafx.scene.control.Button;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.CustomMenuItem;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;

import norvivex.Globals;
import norvivex.plugins.ofsV3.OfsV3Plugin;
import norvivex.plugins.ofsV3.redmine.RedmineManager;
import norvivex.plugins.ofsV3.redmine.bean.RedmineIssue;
import norvivex.plugins.ofsV3.view.OfsV3PluginView;

class ParentIssueHolder extends FieldHolder implements IIssueHolder {

    /**
     * Cap on listed matches; one more match adds a single null entry that preparePopup turns into
     * a "more items" label, so 25 matches give 20 issues plus that label.
     */
    private static final int POPUP_MAX_SIZE = 20;
    /**
     * Shared display format, id first and then subject, so id 42 with subject "Fix login" shows as
     * "42 : Fix login".
     */
    private static final String PARENT_TEMPLATE = "%s : %s";
    private final Button buttonClear;
    private final TextField uiParentIssue;
    private final ContextMenu entriesPopup;
    /**
     * Id of the issue shown in the editor; preparePopup leaves it out so an issue is never offered
     * as its own parent, and a click on the field passes it along when opening the parent.
     */
    private Long issueId = 0L;
    /**
     * Currently chosen parent id; 0 or null means no parent, and this is the value
     * getDataFieldsValueMap reports.
     */
    private Long issueParentId = 0L;

    public ParentIssueHolder(final OFSIssueView issueView) {
        super(issueView, "parent_issue");

        uiLabel.setPrefWidth(100.0d);

        getStyleClass().addAll("backgroundBox", "parent-holder");

        entriesPopup = new ContextMenu();

        uiParentIssue = new TextField();
        uiParentIssue.getStyleClass().addAll("linklabel");
        uiParentIssue.textProperty().addListener(
                (ChangeListener<String>) (observable, oldValue, newValue) -> Platform.runLater(
                        () -> {
                            // The search runs later on the FX thread; a hidden or not yet laid out
                            // holder skips it, so no popup opens for a field that isn't shown.
                            if (!isVisible() || getWidth() < 1) return;
                            final String filter = newValue.trim();
                            final List<RedmineIssue> searchResult = new ArrayList<>();
                            for (final RedmineIssue existItem : RedmineManager.getInstance().getHostIssues()) {
                                // An issue matches when the filter equals its id, or when the
                                // filter has at least two characters and occurs in its subject; an
                                // empty or one-character filter that is no id therefore matches
                                // nothing.
                                if (!filter.equals("" + existItem.getId()) &&
                                        (filter.length() <= 1 || !existItem.getSubject().contains(filter))) continue;
                                if (searchResult.size() < POPUP_MAX_SIZE) {
                                    searchResult.add(existItem);
                                } else if (searchResult.size() == POPUP_MAX_SIZE) {
                                    // null marks that more matching items exist
                                    searchResult.add(null);
                                }
                            }
                            Consumer<List<RedmineIssue>> resultReceiver = result -> {
                                // Any result, even only the "more items" marker, rebuilds the
                                // popup and shows it once; an empty result hides it.
                                if (result.size() > 0) {
                                    preparePopup(result);
                                    if (!entriesPopup.isShowing()) {
                                        entriesPopup.show(uiParentIssue, Side.BOTTOM, 0, 0);
                                    }
                                } else {
                                    entriesPopup.hide();
                                }
                            };
                            // A numeric filter also fetches that issue through the cache, so
                            // issues outside the host list can be picked; the fetched issue
                            // replaces any entry with the same id and goes to the end of the list.
                            // Non-numeric text makes parseLong throw, and the local matches are
                            // shown as they are.
                            try {
                                long id = Long.parseLong(filter);
                                RedmineManager.getInstance().processIssueByIdWithCache(id, res -> {
                                    if (res != null) {
                                        RedmineIssue oldIssue = null;
                                        for (RedmineIssue issue : searchResult)
                                            if (issue != null && issue.getId().equals(res.getId())) {
                                                oldIssue = issue;
                                                break;
                                            }
                                        if (oldIssue != null) {
                                            searchResult.remove(oldIssue);
                                        }
                                        searchResult.add(res);
                                    }
                                    RedmineManager.getInstance().setIssues(Collections.singletonList(res));
                                    resultReceiver.accept(searchResult);
                                });
                            } catch (Exception e) {
                                resultReceiver.accept(searchResult);
                            }
                        }
                )
        );
        // A focus change on the holder in either direction closes the popup.
        focusedProperty().addListener(
                (ChangeListener<Boolean>) (observable, oldValue, newValue) -> {
                    entriesPopup.hide();
                }
        );

        // Clicking a set parent opens it in a new tab, passing this issue's id; with no parent the
        // click does nothing.
        uiParentIssue.setOnMouseClicked(event -> {
            if (issueParentId == null || issueParentId == 0L) return;
            final OfsV3PluginView view =
                    Globals.SERVICE.getPluginManager().getPlugin(OfsV3Plugin.class).getView();
            RedmineManager.getInstance().processIssueByIdWithCache(issueParentId,
                    issue -> view.openNewIssueTab(issue, issueId)
            );
        });

        buttonClear = new Button(OfsV3Plugin.getResourceByName("delete"));
        // Emptying the text runs the search with an empty filter, which finds nothing and hides
        // the popup; the field becomes editable again so a new parent can be typed.
        buttonClear.setOnAction(event -> {
            uiParentIssue.setText("");
            issueParentId = 0L;
            uiParentIssue.setCursor(Cursor.TEXT);
            uiParentIssue.setEditable(true);
        });

        HBox.setHgrow(uiLabel, Priority.NEVER);
        HBox.setHgrow(uiParentIssue, Priority.ALWAYS);
        HBox.setHgrow(buttonClear, Priority.NEVER);

        getChildren().addAll(uiParentIssue, buttonClear);
    }

    @Override
    public void setIssue(RedmineIssue issue) {
        // Ids are taken only from a non-null issue; with a null issue the earlier ids stay and
        // only the field text is cleared below.
        if (issue != null) {
            issueId = issue.getId();
            issueParentId = issue.getParentIssueId();
        }
        // With a parent, the text is filled once the parent is fetched and the field turns
        // read-only, so the clear button is the way to change it; otherwise the field is emptied
        // and left editable for searching.
        if (issue != null && issueParentId != null && issueParentId != 0L) {
            RedmineManager.getInstance().processIssueByIdWithCache(issueParentId,
                    redmineIssue -> {
                        if (redmineIssue != null)
                            uiParentIssue.setText(String.format(PARENT_TEMPLATE, issueParentId, redmineIssue.getSubject()));
                    }
            );
            uiParentIssue.setCursor(Cursor.DEFAULT);
            uiParentIssue.setEditable(false);

        } else {
            uiParentIssue.setText("");
            uiParentIssue.setCursor(Cursor.TEXT);
            uiParentIssue.setEditable(true);
        }
        uiParentIssue.setPromptText(OfsV3Plugin.getResourceByName("parent_issue"));
    }

    @Override
    public HashMap<String, Object> getDataFieldsValueMap() {
        final HashMap<String, Object> data = new HashMap<>();
        // The key must match a RedmineIssue field name, since the issue view copies each entry
        // into the built issue by reflection.
        data.put("parent_issue_id", issueParentId);
        return data;
    }

    /**
     * Runs when a popup entry is picked; it stores that issue as parent and shows it as "id :
     * subject", leaving the field editable.
     */
    private void setHelperResult(final RedmineIssue issue) {
        uiParentIssue.setText(String.format(PARENT_TEMPLATE, issue.getId(), issue.getSubject()));
        issueParentId = issue.getId();
    }

    private void preparePopup(final List<RedmineIssue> searchResult) {
        final List<CustomMenuItem> menuItems = new LinkedList<>();
        for (final RedmineIssue issue : searchResult) {
            final CustomMenuItem item;
            // The null marker becomes a plain "more items" label with no action.
            if (issue == null) {
                final Label entryLabel = new Label(OfsV3Plugin.getResourceByName("more_items_exists"));
                item = new CustomMenuItem(entryLabel, true);
            } else if (!issue.getId().equals(issueId)) {
                final PopupNode entryLabel = new PopupNode(issue);
                item = new CustomMenuItem(entryLabel, true);
                item.setOnAction(event -> {
                    setHelperResult(issue);
                    entriesPopup.hide();
                });
            } else continue;
            menuItems.add(item);
        }
        // If you'd like to keep the current items showing in the menu
        // Then you'll need to remove the following line
        entriesPopup.getItems().clear();
        entriesPopup.getItems().addAll(menuItems);
    }

    /**
     * Presets the parent from an id, as the issue view does for a new child issue; the text
     * follows once the fetch returns.
     */
    public void setParentIssue(final Long parentIssueId) {
        issueParentId = parentIssueId;
        RedmineManager.getInstance().processIssueByIdWithCache(issueParentId,
                issue -> uiParentIssue.setText(String.format(PARENT_TEMPLATE, issue.getId(), issue.getSubject()))
        );
    }

    /**
     * Popup entry label showing an issue in the shared "id : subject" form.
     */
    class PopupNode extends Label {
        public PopupNode(final RedmineIssue result) {
            super(String.format(PARENT_TEMPLATE, result.getId(), result.getSubject()));
        }
    }
}
