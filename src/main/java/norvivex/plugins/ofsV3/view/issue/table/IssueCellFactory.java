/*
 * Builds the table cells for one issue field. Each cell reads that field from its row's issue by
 * reflection and turns it into text. The text takes the color of the issue's status, as found in
 * the host status list. The done-ratio column shows a percent label and a progress bar instead of
 * text. Any failure while reading or formatting is caught and logged.
 */
package norvivex.plugins.ofsV3.view.issue.table;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;

import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.ProgressBar;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableRow;
import javafx.scene.layout.HBox;
import javafx.scene.text.Text;
import javafx.util.Callback;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.plugins.ofsV3.redmine.RedmineManager;
import norvivex.plugins.ofsV3.redmine.bean.IdName;
import norvivex.plugins.ofsV3.redmine.bean.RedmineIssue;
import norvivex.plugins.ofsV3.redmine.bean.RedmineIssueStatus;

class IssueCellFactory implements Callback<TableColumn<RedmineIssue, Object>, TableCell<RedmineIssue, Object>> {

    /**
     * Pairs a style-class name with a status id or a priority id; each constant sets exactly one
     * of the two and leaves the other null.
     */
    private enum RowStyles {
        PRIORITY_LOW        ("priorityLow",         null, 1L),
        PRIORITY_NORMAL     ("priorityNormal",      null, 2L),
        PRIORITY_HIGH       ("priorityHigh",        null, 3L),
        PRIORITY_URGENT     ("priorityUrgent",      null, 4L),
        PRIORITY_IMMEDIATE  ("priorityImmediate",   null, 5L),

        STATUS_NEW          ("statusNew",           1L, null),
        STATUS_IN_PROGRESS  ("statusInProgress",    2L, null),
        STATUS_RESOLVED     ("statusResolved",      3L, null),
        STATUS_FEEDBACK     ("statusFeedback",      4L, null),
        STATUS_CLOSED       ("statusClosed",        5L, null),
        STATUS_REJECTED     ("statusRejected",      6L, null);

        private final String styleName;
        private final Long statusId;
        private final Long priorityId;

        private RowStyles(String styleName, Long statusId, Long priorityId) {
            this.styleName  = styleName;
            this.statusId   = statusId;
            this.priorityId = priorityId;
        }

        public String getStyleName() {
            return styleName;
        }

        Long getStatusId() {
            return statusId;
        }

        Long getPriorityId() {
            return priorityId;
        }
    }
    
    /**
     * Puts the time before the date, with a slash between them; the one instance is shared by
     * every cell.
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm/dd.MM.yyyy");
    /**
     * Must name a field declared directly on the issue's class, since getDeclaredField does not
     * search superclasses.
     */
    private final String fieldName;
    private static final Logger logger = LoggerFactory.getLogger(IssueCellFactory.class.getName());
    
    public IssueCellFactory(String fieldName) {
        this.fieldName = fieldName;
    }
    
    @Override
    public TableCell<RedmineIssue, Object> call(TableColumn<RedmineIssue, Object> param) {
        
        return new TableCell<RedmineIssue, Object>() {
            
            @Override
            protected void updateItem(Object item, boolean empty) {
                // Text and graphic are cleared first, so a reused cell does not keep the old
                // content when its row is empty or the read fails.
                super.updateItem(item, empty);
                setText(null);
                setGraphic(null);
                
                Text pl = null;
                
                // The value comes from the row's issue, not from item; a cell with no row or no
                // issue stays blank.
                TableRow<?> row = getTableRow();
                RedmineIssue issue = row == null ? null : (RedmineIssue) row.getItem();
                if (issue != null) {
                    
                    try {
                        Field field = issue.getClass().getDeclaredField(fieldName);
                        field.setAccessible(true);
                        Object valObj = field.get(issue);
                        IdName status = issue.getStatus();
                        
                        // The loop keeps the color of the last matching status; with no match the
                        // color stays empty and the style gets no value.
                        String color = "";
                        for (RedmineIssueStatus st : RedmineManager.getInstance().getHostIssueStatus()) {
                            if (Objects.equals(st.getId(), status.getId())) {
                                color = st.getColor();
                            }
                        }

                        // In the assigned_to column a group with a positive id wins, so its name
                        // is shown instead of the user; other IdName values show their name unless
                        // it is empty.
                        if (valObj instanceof IdName) {
                            if (fieldName == "assigned_to"
                                    && issue.getAssignedToGroup().getId() != null
                                    && issue.getAssignedToGroup().getId() > 0) {
                                setText(issue.getAssignedToGroup().getName());
                            } else {
                                if (! "".equals(((IdName) valObj).getName())) {
                                    setText(((IdName) valObj).getName());
                                }
                            }
                        } else if (valObj instanceof Long) {
                            // Values of any type not listed here leave the cell text null.
                            setText(((Long) valObj).toString());
                        } else if (valObj instanceof String) {
                            setText((String)valObj);
                        } else if (valObj instanceof Date) {
                            setText(dateFormat.format((Date)valObj));
                        }
                        
                        setStyle("-fx-text-fill:" + color);

                        // This relies on the text set above from a Long; for 40 the progress is
                        // 0.4 and the label reads "40%". The text is then cleared so that only the
                        // label and bar show.
                        if (fieldName == "done_ratio") {
                            ProgressBar pb = new ProgressBar();
                            pb.setMinHeight(8);
                            pb.setProgress(Double.valueOf(this.getText()) / 100);
                            pl = new Text(this.getText() + "%");
                            pl.setStyle("-fx-fill:" + color);
                            final HBox hbox = new HBox(2.0);
                            hbox.setAlignment(Pos.CENTER_LEFT);
                            
                            // The inner bar node may not exist yet, so its border is styled only
                            // when the lookup finds it.
                            Node n = pb.lookup(".bar");
                            if (n != null) {
                                n.setStyle("-fx-border-color:" + color);
                            }
                            
                            hbox.getChildren().addAll(pl, pb);
                            setText("");
                            setGraphic(hbox);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        logger.warn(e.toString());
                    }
                }
            }
        };

    }

}
