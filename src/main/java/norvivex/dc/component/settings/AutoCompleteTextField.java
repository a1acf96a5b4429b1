/*
 * Offers completion for a comma-separated text field. Each text change reads the token around the
 * caret, collects provider strings that contain it and are not yet in the list, and shows them in
 * a popup under the field. getFilter stores the caret in popupCaretPosition, which popup placement
 * and setHelperResult reuse, so it must run before either. Choosing an entry replaces only the
 * current token.
 */
package norvivex.dc.component.settings;

import com.sun.javafx.scene.text.FontHelper;
import com.sun.javafx.scene.text.TextLayout;
import com.sun.javafx.tk.Toolkit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import javafx.application.Platform;
import javafx.geometry.Side;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.CustomMenuItem;
import javafx.scene.control.Label;

import org.apache.commons.lang3.StringUtils;

public class AutoCompleteTextField extends LabelField
{
    /**
     * A search that finds more than this many matches shows none, so preparePopup never has to
     * trim the list.
     */
    public static final int POPUP_MAX_SIZE = 20;

    private final ContextMenu entriesPopup;

    /**
     * Caret index saved by the last getFilter call; it still marks the edited token when an entry
     * is clicked later.
     */
    private int popupCaretPosition = 0;


    /**
     * Queried on every text change, so the candidates may differ between keystrokes.
     */
    public interface CallbackStringCollectionProvider
    {
        Collection<String> getCollection();
    }

    public AutoCompleteTextField(String label, CallbackStringCollectionProvider callbackStringCollectionProvider)
    {
        super(label);
        entriesPopup = new ContextMenu();

        textProperty().addListener((observable, oldValue, newValue) -> {
            // Runs later on the FX thread, after the current text change has been handled; a
            // hidden field or one not yet laid out (width below 1) gets no popup.
            Platform.runLater(() -> {

                if (isVisible() && (getWidth() >= 1)) {
                    String filter = getFilter();
                    if (filter.length() != 0) {

                        List<String> delimiterSeparatedValues = new ArrayList<>();
                        // Every token of the whole text, trimmed, so an entry already present
                        // anywhere in the list is not offered again.
                        for (String v : StringUtils.splitPreserveAllTokens(getText(), ',')) {
                            delimiterSeparatedValues.add(v.trim());
                        }

                        LinkedList<String> searchResult = new LinkedList<>();
                        Collection<String> allStrings = callbackStringCollectionProvider.getCollection();

                        for (String s : allStrings) {
                            // A plain case-sensitive substring test, so filter "cd" matches
                            // "abcde".
                            if (s.contains(filter) && !delimiterSeparatedValues.contains(s.trim())) {
                                searchResult.add(s);
                                // too many matches: show no suggestions at all
                                if (searchResult.size() > POPUP_MAX_SIZE) {
                                    searchResult.clear();
                                    break;
                                }
                            }
                        }

                        Collections.sort(searchResult);
                        if (searchResult.size() > 0) {
                            preparePopup(searchResult);

                            // An open popup only gets its items replaced and keeps its position.
                            if (!entriesPopup.isShowing()) {

                                // Measures the text up to the comma before the caret in the
                                // field's font, so the popup starts under the current token; the
                                // offset is capped 50 short of the field width so it stays inside
                                // the field.
                                int beforeDelimiter = getText().lastIndexOf(',', popupCaretPosition - 1);
                                String text = getText().substring(0, beforeDelimiter + 1);

                                TextLayout l = Toolkit.getToolkit().getTextLayoutFactory().getLayout();
                                l.setContent(text, FontHelper.getNativeFont(getUiTextField().getFont()));
                                float posX = l.getBounds().getWidth();

                                entriesPopup.show(getUiTextField(), Side.BOTTOM, Math.min(posX, getWidth() - 50.0), -2);

                            }

                        } else {
                            entriesPopup.hide();
                        }

                    } else {
                        entriesPopup.hide();
                    }

                }
            });
        });

        focusedProperty().addListener((observable, oldValue, newValue) -> {
            entriesPopup.hide();
        });

    }

    private String getFilter()
    {
        String sourceText = getText();
        popupCaretPosition = getCaretPosition();

        if (popupCaretPosition < 0) {
            return "";
        }

        // With "ab, cd, ef" and caret 5, the comma before is at 2 and the next at 6, giving " cd",
        // trimmed to "cd"; caret 0 gives -1 here, so the token starts at index 0, and with no
        // later comma it runs to the end.
        int beforeDelimiter = sourceText.lastIndexOf(',', popupCaretPosition - 1);
        int afterDelimiter = sourceText.indexOf(',', popupCaretPosition);

        if (afterDelimiter < 0)
            afterDelimiter = sourceText.length();

        if (beforeDelimiter >= afterDelimiter) {
            return "";
        } else {
            return getText().substring(beforeDelimiter + 1, afterDelimiter).trim();
        }
    }

    private void setHelperResult(String post) {
        String sourceText = getText();

        int beforeDelimiter = sourceText.lastIndexOf(',', popupCaretPosition - 1);
        int afterDelimiter = sourceText.indexOf(',', popupCaretPosition);

        if (afterDelimiter < 0)
            afterDelimiter = sourceText.length();

        // Keeps everything up to the comma before and from the comma after; for "ab, cd, ef",
        // caret 5 and entry "cdx" this gives "ab,cdx, ef", dropping the old token's leading space.
        String result = sourceText.substring(0, beforeDelimiter + 1) + post + sourceText.substring(afterDelimiter);
        setText(result);

        // position caret
        afterDelimiter = beforeDelimiter + post.length() + 1;
        if (afterDelimiter >= result.length()) {
            afterDelimiter = result.length();
        }

        positionCaret(afterDelimiter);
    }

    private void preparePopup(List<String> searchResult) {
        List<CustomMenuItem> menuItems = new LinkedList<>();

        int maxEntries = POPUP_MAX_SIZE;
        int count = Math.min(searchResult.size(), maxEntries);

        for (int i = 0; i < count; i++) {
            final String result = searchResult.get(i);
            Label entryLabel = new Label(result);
            CustomMenuItem item = new CustomMenuItem(entryLabel, true);
            item.setOnAction(actionEvent -> {
                setHelperResult(result);
                entriesPopup.hide();
            });

            menuItems.add(item);
        }

        // Old entries are replaced, never added to.
        entriesPopup.getItems().clear();
        entriesPopup.getItems().addAll(menuItems);
    }
}
