/*
 * Lists the row kinds of the issue context menu, each with a resource key for its label.
 */
package norvivex.plugins.ofsV3.view.issue.table;

enum MenuItemType {

    MI_ISSUE_CREATE     ("new_issue"),
    MI_ISSUE_EDIT       ("edit_issue"),
    MI_ISSUE_DELETE     ("delete_selected"),
    MI_ISSUE_COPY       ("copy_issue"),
    MI_ISSUE_STATUS     ("status"),
    MI_ISSUE_PRIORITY   ("priority"),
    MI_ISSUE_USER       ("assignee_user"),
    MI_ISSUE_GROUP      ("assignee_team"),
    MI_ISSUE_TRACKER    ("tracker"),
    /**
     * With no label key, this row shows only its graphic, which is the save and cancel buttons.
     */
    MI_SAVECLOSE        (null);

    private final String label;

    private MenuItemType(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }


}
