package norvivex.plugins.ofsV3.view.issue.editor;

import java.lang.reflect.Field;
import java.util.HashMap;

import javafx.collections.ObservableList;
import javafx.geometry.Insets;
import javafx.scene.Node;
import javafx.scene.control.ScrollPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.dc.component.PreloaderToolPane;
import norvivex.kotlin.ColorUtilsKt;
import norvivex.model.User;
import norvivex.plugins.ofsV3.OfsV3Plugin;
import norvivex.plugins.ofsV3.redmine.RedmineManager;
import norvivex.plugins.ofsV3.redmine.bean.IdName;
import norvivex.plugins.ofsV3.redmine.bean.RedmineGroup;
import norvivex.plugins.ofsV3.redmine.bean.RedmineIssue;
import norvivex.plugins.ofsV3.view.OfsV3PluginView;
import norvivex.plugins.ofsV3.view.issue.editor.attach.AttachmentHolder;
import norvivex.plugins.ofsV3.view.issue.editor.journal.JournalHolder;
import norvivex.service.NorvivexService;

/**
 * Editor form for one issue: a field column, parent/journal/attachment/description column and
 * children list inside a scroll pane, with a preloader overlay on top. editedIssue is null while a
 * new issue or a copy is being edited.
 */
public class OFSIssueView extends StackPane implements IOFSChanges {

    private static final Logger logger = LoggerFactory.getLogger(OFSIssueView.class.getName());
    private static final NorvivexService.UserManager userManager = Globals.SERVICE.getUserManager();

    private VBox uiFieldHolder;
    // ui fields handling issue properties are combined in VBox inside HBox
    private UserSelector uiUserSelector;
    private StatusSelector uiStatusSelector;
    private PrioritySelector uiPrioritySelector;
    private SubjectHolder uiSubject;
    private DescriptionHolder uiDescription;
    private TrackerSelector uiTrackerSelector;
    private DoneRatioHolder uiDoneRatio;
    private AttachmentHolder uiAttachmentHolder;
    private JournalHolder uiJournalHolder;
    private PreloaderToolPane uiIssuePreloader;
    private CustomFieldsHolder uiCustomFields;
    private ChildrenIssuesHolder uiChildrenIssues;
    private ParentIssueHolder uiParentIssue;

    private RedmineIssue editedIssue;
    private final OfsV3PluginView view;
    private final Long parentIssueId;

    public OFSIssueView(OfsV3PluginView view, Long parentIssueId) {
        super();
        this.view = view;
        this.parentIssueId = parentIssueId;
        init();
    }

    public RedmineIssue getEditedIssue() {
        return editedIssue;
    }

    public OfsV3PluginView getView() {
        return view;
    }

    public void assignGroupToIssue(final RedmineGroup group, final ObservableList<User> list) {
        uiUserSelector.assignGroupToIssue(group, list);
    }

    public void assignUserToIssue(final User user) {
        uiUserSelector.assignUserToIssue(user);
    }

    /**
     * Makes new issue and sets its properties from the current form fields.
     * For a new issue the user that is logged in is set as Author
     *
     * @return new RedmineIssue with properties collected from the current form fields
     */
    public RedmineIssue buildIssue() {

        // The author is the logged-in user only for a new issue or a copy; an edited issue keeps
        // its original author.
        final RedmineIssue issue = new RedmineIssue();
        if (editedIssue == null) {
            final User currentUser = userManager.getCurrentUser();
            final IdName author = new IdName((long) currentUser.getId(), currentUser.getName());
            issue.setAuthor(author);
        } else {
            issue.setAuthor(editedIssue.getAuthor());
        }
        // Only IIssueHolder children of the field column contribute values; holders outside that
        // column are added explicitly below, and journal and children holders are never read back.
        uiFieldHolder.getChildren().forEach(node -> {
            if (node instanceof IIssueHolder) {
                setIssueProperties((IIssueHolder) node, issue);
            }
        });
        // Later holders overwrite any field key already set by an earlier one, so the order of
        // these calls decides which value wins on a shared key.
        setIssueProperties(uiParentIssue, issue);
        setIssueProperties(uiAttachmentHolder, issue);
        setIssueProperties(uiDescription, issue);
        return issue;
    }

    /**
     * Fills the form with the given issue, reloaded from server.
     * When the issue is null the form is cleared for a new issue.
     *
     * @param issue - RedmineIssue to show NOTE: issue can be nullable
     */
    public void updateIssueViewByIssue(final RedmineIssue issue, final boolean makeCopy, final User assignee) {
        logger.info("updateIssueViewByIssue(): " + issue + "/" + makeCopy);
        // A null issue clears the form for a new issue; the parent id given to the constructor and
        // the optional assignee are then prefilled.
        if (issue == null) {
            uiFieldHolder.getChildren().forEach(node -> {
                if (node instanceof IIssueHolder) {
                    ((IIssueHolder) node).setIssue(null);
                }
            });
            uiDescription.setIssue(null);
            if (parentIssueId != null) {
                uiParentIssue.setParentIssue(parentIssueId);
            }
            if (assignee != null) {
                uiUserSelector.assignUserToIssue(assignee);
            }
        } else {
            // reloading all data for selected issue from server
            uiIssuePreloader.setVisible(true);
            // The result arrives through a callback after the server read, so the form shows stale
            // or empty data until the preloader is hidden.
            RedmineManager.getInstance().readIssue(issue.getId(), event -> {
                // when a copy is made, the form keeps the loaded data but editedIssue is reset,
                // so saving creates a new issue
                editedIssue = ((RedmineIssue.RedmineIssueSingle) event.getResult()).getIssue();
                uiFieldHolder.getChildren().forEach(node -> {
                    if (node instanceof IIssueHolder) {
                        ((IIssueHolder) node).setIssue(editedIssue);
                    }
                });
                uiDescription.setIssue(editedIssue);
                // Clearing editedIssue after filling the fields keeps the loaded values but makes
                // buildIssue treat the form as new, so the current user becomes author.
                final RedmineIssue loadedIssue = editedIssue;
                if (makeCopy) {
                    editedIssue = null;
                } else {
                    uiAttachmentHolder.setIssue(editedIssue);
                    uiJournalHolder.setIssue(editedIssue);
                }
                // then hiding PRELOADER controller and can see our selected Issue
                uiIssuePreloader.setVisible(false);
                // finally initialising remaining holders
                uiDescription.setIssue(loadedIssue);
                uiAttachmentHolder.setIssue(editedIssue);
                uiJournalHolder.setIssue(editedIssue);
                uiChildrenIssues.setIssue(editedIssue);
                // show the current Parent Issue
                uiParentIssue.setIssue(loadedIssue);
                // status can't be edited for issues with children when the grut field exists
                uiStatusSelector.setDisable((CustomFieldsHolder.grutFieldExists() &&
                        uiChildrenIssues.hasChildrenIssues()));
            }, null);
        }
    }

    /**
     * Reloads the issue with the given id from server and fills the form with it
     *
     * @param issueId - Long, issue id
     */
    public void updateIssueView(final Long issueId) {
        logger.info("updateIssueView(): " + issueId);
        // this code is almost the same as logic in updateIssueViewByIssue(final RedmineIssue issue)
        // with exception that we read issue data using id instead of an issue object
        uiIssuePreloader.setVisible(true);
        // Unlike updateIssueViewByIssue, there is no null or copy path; editedIssue always becomes
        // the loaded issue.
        RedmineManager.getInstance().readIssue(issueId, event -> {
            editedIssue = ((RedmineIssue.RedmineIssueSingle) event.getResult()).getIssue();
            uiFieldHolder.getChildren().forEach(node -> {
                if (node instanceof IIssueHolder) {
                    ((IIssueHolder) node).setIssue(editedIssue);
                }
            });
            // updating 'Description Holder', 'Attachment Holder' and 'Journal Holder'
            uiDescription.setIssue(editedIssue);
            uiAttachmentHolder.setIssue(editedIssue);
            uiJournalHolder.setIssue(editedIssue);
            uiChildrenIssues.setIssue(editedIssue);
            // view parent issue
            uiParentIssue.setIssue(editedIssue);
            // hiding temporary Preloader once data is loaded
            uiIssuePreloader.setVisible(false);

            uiStatusSelector.setDisable((CustomFieldsHolder.grutFieldExists() &&
                    uiChildrenIssues.hasChildrenIssues()));
        }, null);
    }

    private void init() {

        // initialising all ui fields holders used for handling issue properties
        uiSubject = new SubjectHolder(this);
        uiDescription = new DescriptionHolder(this);
        uiTrackerSelector = new TrackerSelector(this);
        uiUserSelector = new UserSelector(this);
        uiStatusSelector = new StatusSelector(this);
        uiPrioritySelector = new PrioritySelector(this);
        uiDoneRatio = new DoneRatioHolder(this);
        uiCustomFields = new CustomFieldsHolder(this);
        uiChildrenIssues = new ChildrenIssuesHolder(this);
        uiParentIssue = new ParentIssueHolder(this);

        // combining ALL properties fields into one VBOX in left upper corner of IssueView
        uiFieldHolder = new VBox(4);
        uiFieldHolder.getStyleClass().addAll("backgroundBox", "field-holder");
        uiFieldHolder.getChildren().addAll(
                uiSubject, uiStatusSelector, uiPrioritySelector,
                uiDoneRatio, uiTrackerSelector,
                uiUserSelector, uiCustomFields
        );

        // initialising other remaining holders used for further additional issue handling
        uiAttachmentHolder = new AttachmentHolder(this);
        uiJournalHolder = new JournalHolder(this);
        final HBox topBox = new HBox(5,
                uiFieldHolder,
                new VBox(5, uiParentIssue, uiJournalHolder, uiAttachmentHolder, uiDescription)
        );
        final VBox wrapperBox = new VBox(5, topBox, uiChildrenIssues);

        // adding padding on the right side to leave space for the 'scroll bar'
        wrapperBox.setPadding(new Insets(0, 5, 0, 0));
        // wrapping all holders into one big scroll panel
        final ScrollPane scrollPane = new ScrollPane(wrapperBox);
        scrollPane.setHbarPolicy(ScrollPane.ScrollBarPolicy.AS_NEEDED);
        scrollPane.setVbarPolicy(ScrollPane.ScrollBarPolicy.AS_NEEDED);
        scrollPane.setFitToWidth(true);
        scrollPane.setFitToHeight(true);

        // Added after the scroll pane so it is drawn above the form while loading.
        uiIssuePreloader = new PreloaderToolPane(80.0, ColorUtilsKt.getColorSecondary4(), "iconNavigationRefresh");
        uiIssuePreloader.setVisible(false);

        getChildren().addAll(scrollPane, uiIssuePreloader);
    }

    /**
     * Each map key must match a declared field of RedmineIssue itself (inherited fields are not
     * found); an unknown key or wrong value type is only logged and that value is dropped.
     */
    private void setIssueProperties(final IIssueHolder holder, final RedmineIssue issue) {
        final HashMap<String, Object> map = holder.getDataFieldsValueMap();
        map.forEach((key, value) -> {
            try {
                // map keys are the names of RedmineIssue fields, set by reflection
                final Field field = issue.getClass().getDeclaredField(key);
                field.setAccessible(true);
                field.set(issue, value);
            } catch (Exception e) {
                logger.warn(e.toString());
            }
        });
    }

    // updating combobox list when new user list comes
    @Override
    public void onUserListUpdated(final ObservableList<User> userList) {
        uiUserSelector.onUserListUpdated(userList);
    }

    public int getUploadingFilesCount() {
        return uiAttachmentHolder.getUploadingFilesCount();
    }

    public void updateChildrenField() {
        uiChildrenIssues.setIssue(editedIssue);
    }

    /**
     * Assumes an issue has been loaded; with editedIssue null (new issue or copy) this throws.
     */
    public void updateParentField(final Long parentIssueId) {
        editedIssue.setParentIssueId(parentIssueId);
        uiParentIssue.setIssue(editedIssue);
    }

    /**
     * Returns null when the form is valid, otherwise newline-separated messages; a subject of only
     * whitespace counts as empty.
     */
    public String validate() {
        final StringBuilder errors = new StringBuilder();
        final Object subject = uiSubject.getDataFieldsValueMap().get("subject");
        if (subject == null || "".equals(((String) subject).trim())) {
            errors.append(OfsV3Plugin.getResourceByName("subject_is_empty")).append('\n');
        }
        return errors.length() == 0 ? null : errors.toString();
    }
}
