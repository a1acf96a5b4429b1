package norvivex.plugins.chat2.message.search;

import java.util.Objects;

/**
 * A place in a searched list: the item and the character index inside its text. A reset position
 * has no item.
 */
public class SearchPosition<T> {

    private T item;

    private int index;

    public T getItem() {
        return item;
    }

    public void setItem(T item) {
        this.item = item;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void reset() {
        item = null;
        index = 0;
    }

    @Override
    public SearchPosition<T> clone() {
        SearchPosition<T> copy = new SearchPosition<>();
        copy.setItem(item);
        copy.setIndex(index);
        return copy;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof SearchPosition)) {
            return false;
        }
        SearchPosition<?> position = (SearchPosition<?>) object;
        return index == position.index && Objects.equals(item, position.item);
    }

    @Override
    public int hashCode() {
        return Objects.hash(item, index);
    }
}
