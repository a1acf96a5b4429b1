/*
 * Builds a minimal card that shows one label from an EmptyEntity beside a fixed placeholder icon
 * and plays the sound path the entity supplies.
 */
package norvivex.ui.components.traynotifications.panes;

import javafx.scene.control.Label;
import javafx.scene.layout.AnchorPane;

import norvivex.Globals;
import norvivex.modules.multimedia.data.OutputSoundType;
import norvivex.plugins.notificationpane.entityes.EmptyEntity;

public class EmptyPane extends BasePane {
    private String svg;
    private String label;
    private String sound;

    public EmptyPane(EmptyEntity entity) {
        this.svg = entity.getSvg();
        this.label = entity.getLabel();
        this.sound = entity.getSound();
        Label title = new Label();
        title.getStyleClass().addAll("notify-title");
        AnchorPane.setTopAnchor(title, 34.0);
        AnchorPane.setLeftAnchor(title, 60.0);
        title.setText(label);
        title.setPrefWidth(266);
        title.setPrefHeight(20);
        getChildren().addAll(title);
        // Only the sound is stored here. No sound type or click event goes into the properties,
        // and getTypeSound returns null.
        getProperties().put("NOTIFY_SOUND", getSrcSound());
    }

    @Override
    public String getSrcSound() {
        return sound;
    }

    @Override
    protected String getIconSvg() {
        // This runs from the base constructor, before this class's fields are assigned, so it
        // reads only a fixed bundle entry.
        return Globals.SVG_BUNDLE.getString("notify_no_icon");
    }

    @Override
    protected void generateEmptyPane() {
    }

    @Override
    protected OutputSoundType getTypeSound() {
        return null;
    }
}
