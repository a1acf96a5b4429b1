/*
 * Runtime-retained field annotation carrying a CSV heading, a column index and a value category,
 * so reflection can read all three at run time.
 */
package norvivex.plugins.ofsV3.redmine.bean;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface CSVField {
    String name() default "Unknown";

    // Left unset, column is 0, which cannot be told apart from an explicit first column.
    int column() default 0;

    CSVMapType type() default CSVMapType.NOMAP;

    public enum CSVMapType {
        NOMAP, TRACKER, PRIORITY, STATUS, ASSIGNEE
    }
}
