/*
 * Supplies the selected contact; callers treat a null result as no selection.
 */
package norvivex.plugins.chat2.view.input;

import norvivex.plugins.chat2.contact.Contact;

public interface InputViewControllerDelegate {
    Contact getSelectedContact();
}
