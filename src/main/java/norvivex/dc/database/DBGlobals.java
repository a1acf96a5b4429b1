/*
 * Column definition strings that map both text and long text types to clob.
 */
package norvivex.dc.database;

public class DBGlobals
{
    public final static String DEFINITION_TEXT = "clob";
    public final static String DEFINITION_LONGTEXT = "clob";
}
