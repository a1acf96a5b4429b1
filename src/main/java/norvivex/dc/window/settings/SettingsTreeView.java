/*
 * Wraps a TreeView in a VBox to form a flat list of settings pages. Each addItem call puts a
 * SettingsTreeCell under a hidden, expanded root. Callers react to selection through
 * addOnSelectChangeListener.
 */
package norvivex.dc.window.settings;

import java.util.Optional;

import javafx.beans.value.ChangeListener;
import javafx.scene.Node;
import javafx.scene.control.TreeItem;
import javafx.scene.control.TreeView;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;

import norvivex.settings.SettingsPresenter;

public class SettingsTreeView extends VBox {
	
	private TreeView<SettingsTreeCell> treeView;

	public SettingsTreeView() {
		initTreeView();
	}

	public final void initTreeView() {
        final TreeItem<SettingsTreeCell> rootNode = new TreeItem<>(new SettingsTreeCell());
        rootNode.setExpanded(true);
        
        treeView = new TreeView<>();
        treeView.setShowRoot(false);
        treeView.setRoot(rootNode);
        
        // Lets the tree take all spare vertical space in this VBox.
        VBox.setVgrow(treeView, Priority.ALWAYS);
        
        getChildren().add(treeView);
    }
	
	public void addOnSelectChangeListener(ChangeListener<TreeItem<SettingsTreeCell>> listener) {
		treeView.getSelectionModel().selectedItemProperty().addListener(listener);
    }
	
	public void addItem(String text, Node node, SettingsPresenter settingsPresenter) {
		treeView.getRoot().getChildren().add(new TreeItem<>(new SettingsTreeCell(text, node, settingsPresenter)));
	}
	
	public void selectFirst() {
		treeView.getSelectionModel().selectFirst();
	}
	
	public void select(String toSelect) {
		
		// Pages are matched by the fully qualified class name of their presenter, and the first
		// match is selected. With no match the selection stays as it was. Every added item needs a
		// non-null presenter for this lookup.
		final Optional<TreeItem<SettingsTreeCell>> pluginToSelect = treeView.getRoot().getChildren().stream()
				.filter(i -> i.getValue().getSettingsPresenter().getClass().getName().equals(toSelect))
				.findFirst();
		
		pluginToSelect.ifPresent(i -> treeView.getSelectionModel().select(i));
	}
}
