/*
 * A table column for one issue field. It sets the translated header, ties its width to the table
 * and attaches the reflective cell and value factories. It also keeps a sort name and the header
 * key for callers.
 */
package norvivex.plugins.ofsV3.view.issue.table;

import java.util.Comparator;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.scene.control.TableColumn;

import norvivex.plugins.ofsV3.OfsV3Plugin;
import norvivex.plugins.ofsV3.redmine.bean.RedmineIssue;

class IssueColumn extends TableColumn<RedmineIssue, Object> {

    private String sortName;
    private String headerName;
    /**
     * Treats every pair of values as equal, so sorting by the column never orders rows by cell
     * value.
     */
    private static final Comparator<Object> comparator = new Comparator<Object>() {
    
        @Override
        public int compare(Object o1, Object o2) {
            
            return 0;
        }
    };
    
    public IssueColumn(OFSTable context, 
                        String headerName, 
                        String fieldName, 
                        String sortName, 
                        Double percentWidth) {
        
        // The header shows the translated resource, while headerName keeps the raw key.
        setText(OfsV3Plugin.getResourceByName(headerName));
        // The width follows the table: with percentWidth 0.25 and a table 800 px wide the column
        // asks for 200 px, and it updates on resize.
        prefWidthProperty().bind(context.widthProperty().multiply(percentWidth));  // width 
        setCellFactory(new IssueCellFactory(fieldName));
        setCellValueFactory(new IssueCellValueFactory(fieldName));
        setComparator(comparator);
        this.sortName = sortName;
        this.headerName = headerName;
    }

    
    /**
     * Wraps the given columns in an observable list, in argument order.
     */
    public static ObservableList<TableColumn<RedmineIssue, Object>> build(IssueColumn... columns) {
        
        return FXCollections.observableArrayList(columns);
    }

    public String getSortName() {
        return sortName;
    }
    
    public String getHeaderName() {
        return headerName;
    }
}
