/*
 * A contract for a group that exposes its pinned and child nodes, its size and screen alignment.
 */
package norvivex.plugins.video_call.view;

import java.util.List;

import javafx.scene.Node;

public interface IArrageableGroup {
	List<Node> getPinned();
	List<Node> getChildrenComponents();
	void alignScreen();
	double getWidth();
	double getHeight();
}
