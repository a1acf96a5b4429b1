/*
 * Base row for single-field editors: a localized label with a fixed width of 130 followed by
 * whatever control the subclass adds. The label is public so that subclasses can move it.
 */
package norvivex.plugins.ofsV3.view.issue.editor;

import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.layout.HBox;

import norvivex.plugins.ofsV3.OfsV3Plugin;

abstract class FieldHolder extends HBox {

    public Label uiLabel;
    private final OFSIssueView issueView;

    public FieldHolder(final OFSIssueView issueView, final String resource) {
        super(2);
        this.issueView = issueView;
        this.setAlignment(Pos.CENTER_LEFT);
        uiLabel = new Label(OfsV3Plugin.getResourceByName(resource));
        uiLabel.setPrefWidth(130);
        // not below it: the row beside the issue's history and attachments would shrink it to "…"
        uiLabel.setMinWidth(Label.USE_PREF_SIZE);
        this.getChildren().addAll(uiLabel);
    }

    public OFSIssueView getIssueView() {
        return issueView;
    }
}
