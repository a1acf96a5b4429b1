package norvivex.plugins.dguc.components;

import java.util.function.Predicate;

import javafx.beans.binding.Bindings;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.collections.transformation.FilteredList;
import javafx.scene.Node;
import javafx.scene.control.TreeItem;


import norvivex.Globals;
import norvivex.dc.GroupTreeItemComponent;
import norvivex.model.Channel;
import norvivex.model.User;
import norvivex.plugins.permission.PermissionPlugin;
import norvivex.plugins.rot_treeview.TreeItemPredicate;

public class FilterableTreeItem<T> extends TreeItem<T>
{
	private final ObservableList<TreeItem<T>> sourceList;
	private final FilteredList<TreeItem<T>> filteredList;
	private final PermissionPlugin permissionPlugin= Globals.SERVICE.getPluginManager()
			.getPlugin(PermissionPlugin.class);
	private final ObjectProperty<TreeItemPredicate<T>> predicate = new SimpleObjectProperty<>();
	
	public FilterableTreeItem(T value)
	{
		this(value, null);
	}
	
	public FilterableTreeItem(T value, Node graphic)
	{
		super(value, graphic);
		
		// Children are added to sourceList; the tree only sees filteredList, which is built on top
		// of it.
		sourceList = FXCollections.observableArrayList();
		filteredList = new FilteredList<>(sourceList);
		// The binding depends only on the predicate property, so setting a new predicate rebuilds
		// the filter and re-tests every child.
		filteredList.predicateProperty().bind(Bindings.createObjectBinding(() -> {
			Predicate<TreeItem<T>> p = child ->
			{
				// Users are hidden under channels that may not be entered.
				if (child.getValue() instanceof User && getValue() instanceof Channel &&
						!permissionPlugin.canEnter(((Channel)getValue()).getId()))
				{
					// The channel's graphic is asked to refresh its permission state whenever a
					// user is hidden under it.
					if (getGraphic() instanceof GroupTreeItemComponent)
					{
						GroupTreeItemComponent component = (GroupTreeItemComponent)getGraphic();
						component.checkPermissions(((Channel)getValue()).getId());
					}
					return false;
				}
				
				// Set the predicate of child items to force filtering
				if(child instanceof FilterableTreeItem)
				{
					final FilterableTreeItem<T> filteredChild =
							(FilterableTreeItem<T>) child;
					// Passing the predicate down during the test makes nested FilterableTreeItems
					// filter with the same predicate.
					filteredChild.setPredicate(predicate.get());
				}
				// If there is no predicate, keep this tree item
				if(predicate.get() == null)
				{
					return true;
				}
				// If there are children, keep this tree item
				if(child.getChildren().size() > 0)
				{
					return true;
				}
				// Otherwise ask the TreeItemPredicate
				return predicate.get().test(this, child.getValue());
			};
			return p;
		}, predicate));
		
		setHiddenFieldChildren(filteredList);
	}
	
	/**
	 * This depends on TreeItem keeping private fields named "children" and "childrenListener";
	 * renaming either breaks it.
	 */
	protected void setHiddenFieldChildren(
			final ObservableList<TreeItem<T>> list)
	{
		// Replace the children list of the super class with our
		// own filtered list.
		ReflectionUtil.setFieldValue(this, "children", list);
		
		// Attach the super class's children listener to the new list so the tree updates
		final Object childrenListener = ReflectionUtil.getFieldValue(this, "childrenListener");
		
		// Without TreeItem's own listener on the new list, the tree view would not react to filter
		// changes.
		list.addListener(
				(ListChangeListener<TreeItem<T>>)childrenListener);
	}
	
	/**
	 * Add and remove children here; getChildren returns the filtered view, which cannot be edited
	 * directly.
	 */
	public ObservableList<TreeItem<T>> getInternalChildren()
	{
		return sourceList;
	}

	public final ObjectProperty<TreeItemPredicate<T>> predicateProperty()
	{
		return predicate;
	}
	
	public final TreeItemPredicate<T> getPredicate()
	{
		return predicate.get();
	}
	
	public final void setPredicate(TreeItemPredicate<T> predicate)
	{
		this.predicate.set(predicate);
	}

	/**
	 * Plain reflection on TreeItem's own fields, in place of e(fx)clipse's ReflectionUtil, which has
	 * no artifact on Maven Central.
	 */
	private static final class ReflectionUtil
	{
		static void setFieldValue(Object target, String name, Object value)
		{
			try
			{
				field(name).set(target, value);
			}
			catch (ReflectiveOperationException e)
			{
				throw new IllegalStateException(e);
			}
		}

		static Object getFieldValue(Object target, String name)
		{
			try
			{
				return field(name).get(target);
			}
			catch (ReflectiveOperationException e)
			{
				throw new IllegalStateException(e);
			}
		}

		private static java.lang.reflect.Field field(String name) throws NoSuchFieldException
		{
			java.lang.reflect.Field field = TreeItem.class.getDeclaredField(name);
			field.setAccessible(true);
			return field;
		}
	}
}
