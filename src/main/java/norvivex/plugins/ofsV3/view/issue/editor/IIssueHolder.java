package norvivex.plugins.ofsV3.view.issue.editor;

import java.util.HashMap;

import norvivex.plugins.ofsV3.redmine.bean.RedmineIssue;

/**
 * Editor section contract: load from an issue, then return its values by key.
 */
public interface IIssueHolder {

    void setIssue(RedmineIssue issue);

    HashMap<String, Object> getDataFieldsValueMap();
}
