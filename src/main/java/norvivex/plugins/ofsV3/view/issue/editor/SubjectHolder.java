/*
 * Holds the issue subject in a fixed-width text field, filling it from an issue and returning the
 * typed text so the issue view can build and validate the issue.
 */
package norvivex.plugins.ofsV3.view.issue.editor;

import java.util.HashMap;

import javafx.scene.control.TextField;

import org.apache.commons.lang3.StringUtils;

import norvivex.plugins.ofsV3.OfsV3Plugin;
import norvivex.plugins.ofsV3.redmine.bean.RedmineIssue;

class SubjectHolder extends FieldHolder implements IIssueHolder {

    private final TextField uiSubject = new TextField();

    public SubjectHolder(final OFSIssueView issueView) {
        super(issueView, "subject");
        uiSubject.setMinWidth(250);
        uiSubject.setMaxWidth(250);
        getChildren().add(uiSubject);
    }

    @Override
    public void setIssue(final RedmineIssue issue) {
        // A null issue and a blank subject both give an empty field, and the prompt then falls
        // back to the localized "subject" text.
        final String subject = (issue == null || StringUtils.isBlank(issue.getSubject())) ? "" : issue.getSubject();
        uiSubject.setPromptText(StringUtils.isNotBlank(subject) ? subject : OfsV3Plugin.getResourceByName("subject"));
        uiSubject.setText(subject);
    }

    @Override
    public HashMap<String, Object> getDataFieldsValueMap() {
        final HashMap<String, Object> data = new HashMap<>();
        // The raw, untrimmed text goes under "subject"; validate in the issue view trims it and
        // reports an empty subject.
        data.put("subject", uiSubject.getText());
        return data;
    }
}
