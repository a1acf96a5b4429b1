/*
 * Loads the lang.JournalStrings bundle once, in the locale Globals reports at class
 * initialisation.
 */
package norvivex.dc.journal;

import java.util.ResourceBundle;

import norvivex.Globals;

public class JournalGlobals
{
    public static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(
            "lang.JournalStrings",
            Globals.getLocale()
    );
}
