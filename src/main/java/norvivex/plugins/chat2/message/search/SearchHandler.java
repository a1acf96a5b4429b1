/*
 * Runs a case-insensitive text search over a list of Searchable items, treating the list as a ring
 * that wraps at both ends. A cursor made of an item and a character index remembers where the last
 * search stopped, so repeated calls step from match to match, forwards or backwards. Each search
 * moves the cursor one character or one item at a time and tests the rest of the current item's
 * text. It stops at a match, which is copied into a result position that callers read through
 * getResult, or when it gets back to where it started.
 */
package norvivex.plugins.chat2.message.search;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class SearchHandler<T extends Searchable> {

    /**
     * Survives between calls: each search continues from here, and the cursor is left on the match
     * when one is found.
     */
    private final SearchPosition<T> currentPosition = new SearchPosition<>();
    /**
     * Holds the last match, or is reset when a search finds nothing; getResult hands out this same
     * object.
     */
    private final SearchPosition<T> resultPosition = new SearchPosition<>();
    private boolean forward = true;

    /**
     * Lowercasing here and in checkCurrentItemIsResult makes matching case-insensitive. A blank
     * string or an empty list only clears the previous result.
     */
    public void search(String searchString, final List<T> items, final boolean includeCurrent, final boolean forward) {
        this.forward = forward;
        searchString = searchString.toLowerCase();
        this.resultPosition.reset();

        if (inputsIsValid(searchString, items)) {
            processSearch(searchString, items, includeCurrent);
        }
    }

    public void reset() {
        this.currentPosition.reset();
        this.resultPosition.reset();
    }

    private void processSearch(final String searchString, final List<T> items, final boolean includeCurrent) {
        updateCurrentPositionIfNeeded(items, includeCurrent);
        // The start is a copy, so moving the cursor leaves it in place. The loop stops when the
        // cursor comes back to it, which limits a search that finds nothing to one lap of the
        // list.
        final SearchPosition<T> searchStartPosition = this.currentPosition.clone();
        boolean resultFound = false;

        do {
            // Items with blank text are stepped over without being tested.
            if (StringUtils.isBlank(this.currentPosition.getItem().getText())) {
                moveCurrentPosition(items);
            } else {
                final int resultIndex = checkCurrentItemIsResult(searchString);
                resultFound = validateAndProcessResultIndex(resultIndex, items, searchStartPosition);
            }
        } while (!searchStartPosition.equals(this.currentPosition) && !resultFound);

        if (!resultFound) {
            this.resultPosition.reset();
        }
    }

    private boolean validateAndProcessResultIndex(final int resultIndex, final List<T> items,
                                                  final SearchPosition<T> searchStartPosition) {
        // Forward scans a substring that starts at the cursor, so the hit is an offset from it.
        // Example: cursor 3 in 'Hello world', searching 'o', gives 'lo world' with a hit at 1, so
        // the cursor becomes 4. Backward scans a prefix, so lastIndexOf is already absolute.
        if (resultIndex >= 0) {
            this.currentPosition.setIndex(this.forward ? this.currentPosition.getIndex() + resultIndex : resultIndex);
            this.resultPosition.setItem(this.currentPosition.getItem());
            this.resultPosition.setIndex(this.currentPosition.getIndex());
            return true;
        } else {
            final String itemText = getCurrentItemTextOrEmptyString();

            // On any other item the cursor jumps to the item's edge, so the next move reaches the
            // neighbouring item. On the start item it steps one character at a time, so after
            // wrapping it can land on the start position again and end the loop.
            if (!this.currentPosition.getItem().equals(searchStartPosition.getItem())) {
                this.currentPosition.setIndex(this.forward ? itemText.length() - 1 : 0);
            }

            moveCurrentPosition(items);
            return false;
        }
    }

    private void updateCurrentPositionIfNeeded(final List<T> items, final boolean includeCurrent) {
        // The list or the texts may have changed since the last call. A cursor whose item is gone,
        // or whose index lies past that item's text, starts over.
        if (!currentPositionIsValid(items)) {
            this.currentPosition.reset();
        }

        // With includeCurrent false the cursor steps once first, so repeating a search skips the
        // match it stands on.
        if (this.currentPosition.getItem() == null || !includeCurrent) {
            moveCurrentPosition(items);
        }
    }

    private void moveCurrentPosition(final List<T> items) {
        if (this.currentPosition.getItem() != null) {
            if (forward) {
                moveCurrentPositionForward(items);
            } else {
                moveCurrentPositionBackward(items);
            }
        } else {
            initCurrentPosition(items);
        }
    }

    private void moveCurrentPositionForward(final List<T> items) {
        final String itemText = getCurrentItemTextOrEmptyString();
        final int itemIndex = items.indexOf(this.currentPosition.getItem());
        // Example: text 'abc' at index 2 gives 2 + 1 >= 3, so the cursor goes to index 0 of the
        // next item, or of the first item after the last one.
        final boolean endIndexReached = (StringUtils.isBlank(itemText)) ||
                (this.currentPosition.getIndex() + 1 >= itemText.length());
        final boolean endItemReached = itemIndex == items.size() - 1;

        if (endIndexReached) {
            this.currentPosition.setItem(endItemReached ? items.get(0) : items.get(itemIndex + 1));
            this.currentPosition.setIndex(0);
        } else {
            this.currentPosition.setIndex(this.currentPosition.getIndex() + 1);
        }
    }

    private void moveCurrentPositionBackward(final List<T> items) {
        final int itemIndex = items.indexOf(this.currentPosition.getItem());
        final boolean startIndexReached = this.currentPosition.getIndex() == 0;
        final boolean startItemReached = itemIndex == 0;

        if (startIndexReached) {
            this.currentPosition.setItem(startItemReached ? items.get(items.size() - 1) : items.get(itemIndex - 1));
            final String itemText = getCurrentItemTextOrEmptyString();
            // Length + 1 lies past the text. The backward bound in checkCurrentItemIsResult caps
            // it at the text length, so the whole previous item is scanned.
            this.currentPosition.setIndex(itemText.length() + 1);
        } else {
            this.currentPosition.setIndex(Math.max(0, this.currentPosition.getIndex() - 1));
        }
    }

    private void initCurrentPosition(final List<T> items) {
        this.currentPosition.setItem(this.forward ? items.get(0) : items.get(items.size() - 1));
        final String itemText = getCurrentItemTextOrEmptyString();
        this.currentPosition.setIndex(this.forward ? 0 : itemText.length() + 1);
    }

    private String getCurrentItemTextOrEmptyString() {
        final String itemText = this.currentPosition.getItem() != null ? this.currentPosition.getItem().getText() : null;
        return StringUtils.isNotBlank(itemText) ? itemText : "";
    }

    private boolean inputsIsValid(final String searchString, final List<T> items) {
        return StringUtils.isNotBlank(searchString) && items.size() != 0;
    }

    private boolean currentPositionIsValid(final List<T> items) {
        final String itemText = getCurrentItemTextOrEmptyString();
        return items.contains(this.currentPosition.getItem()) && itemText.length() >= this.currentPosition.getIndex();
    }

    private int checkCurrentItemIsResult(final String searchString) {
        final String itemText = getCurrentItemTextOrEmptyString();
        String textToSearch = null;
        // Forward scans from the cursor to the end; an empty text gives a bound of -1 and so no
        // result.
        final int forwardBoundIndex = Math.min(itemText.length() - 1, this.currentPosition.getIndex());
        // Backward scans the prefix up to cursor plus search length, so a match starting at the
        // cursor counts. Example: 'abcabc' at index 3, searching 'abc', has its bound at 6, and
        // lastIndexOf returns 3.
        final int backwardBoundIndex = Math.min(itemText.length(), this.currentPosition.getIndex() + searchString.length());
        final int boundIndex = this.forward ? forwardBoundIndex : backwardBoundIndex;

        if (boundIndex >= 0) {
            textToSearch = this.forward ? itemText.substring(boundIndex) : itemText.substring(0, boundIndex);
            textToSearch = textToSearch.toLowerCase();
        }

        if (textToSearch == null) {
            return -1;
        }

        return this.forward ? textToSearch.indexOf(searchString.toLowerCase()) :
                textToSearch.lastIndexOf(searchString.toLowerCase());
    }

    public SearchPosition<T> getResult() {
        return this.resultPosition;
    }

    public boolean isForward() {
        return this.forward;
    }

    /**
     * search overwrites this with its own direction argument on every call.
     */
    public void setForward(final boolean forward) {
        this.forward = forward;
    }
}
