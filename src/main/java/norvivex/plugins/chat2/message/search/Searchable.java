/*
 * Supplies the text SearchHandler scans; items with blank text are skipped.
 */
package norvivex.plugins.chat2.message.search;

public interface Searchable {

    String getText();
}
