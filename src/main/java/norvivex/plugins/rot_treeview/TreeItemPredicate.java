package norvivex.plugins.rot_treeview;

import java.util.function.Predicate;

import javafx.scene.control.TreeItem;

/**
 * A filter for the children of a filterable tree: tests a child's value, with its parent item at hand.
 */
@FunctionalInterface
public interface TreeItemPredicate<T> {

    boolean test(TreeItem<T> parent, T value);

    /** A filter on the value alone. */
    static <T> TreeItemPredicate<T> create(Predicate<T> predicate) {
        return (parent, value) -> predicate.test(value);
    }
}
