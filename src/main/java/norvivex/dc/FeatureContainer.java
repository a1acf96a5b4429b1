/*
 * Immutable pair of a plugin toggle button and a node, both set in the constructor and returned
 * unchanged by the two getters.
 */
package norvivex.dc;

import javafx.scene.Node;

import norvivex.kotlin.utils.custom.controls.buttons.TSPluginToggleButton;

public class FeatureContainer {

  private final TSPluginToggleButton fictiveFeatureButton;
  private final Node fictiveFeatureComponent;

  public FeatureContainer(TSPluginToggleButton fictiveFeatureButton, Node fictiveFeatureComponent) {
    this.fictiveFeatureButton = fictiveFeatureButton;
    this.fictiveFeatureComponent = fictiveFeatureComponent;
  }

  public TSPluginToggleButton getToggleButton() {
    return fictiveFeatureButton;
  }

  public Node getContent() {
    return fictiveFeatureComponent;
  }
}
