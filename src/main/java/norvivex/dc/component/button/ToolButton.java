/*
 * Button with many constructor variants that combine a label, an optional resource-bundle lookup
 * of that label, an optional icon built from a style class, and an optional disable binding. Each
 * variant sets the action handler, a hand cursor and a large preferred width, and the icon
 * variants also set a minimum height. Labels resolved through getResourceByName fall back to the
 * raw key when lookup fails.
 */
package norvivex.dc.component.button;

import java.util.ResourceBundle;

import javafx.beans.binding.BooleanBinding;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.scene.Cursor;
import javafx.scene.Node;
import javafx.scene.control.Button;

import norvivex.dc.component.ToolIcon;

public class ToolButton extends Button {

    public ToolButton(String label, EventHandler<ActionEvent> buttonHandler) {
        super(label);
        setOnAction(buttonHandler);
        // Asks for 1000 pixels of width; the parent layout decides the width actually given.
        setPrefWidth(1000);
        setCursor(Cursor.HAND);
    }

    /***
     * Создание кнопки с графикой/изображением и текстом.
     * @param label     Надпись.
     * @param graphic   Изображение/графика
     */
    public ToolButton(String label, Node graphic, EventHandler<ActionEvent> buttonHandler) {
        super(label, graphic);
        setOnAction(buttonHandler);
        setPrefWidth(1000);
        setCursor(Cursor.HAND);
    }

    public ToolButton(ResourceBundle resource, String label, EventHandler<ActionEvent> buttonHandler) {
        super(getResourceByName(resource, label));
        setOnAction(buttonHandler);
        setPrefWidth(1000);
        setCursor(Cursor.HAND);
    }

    public ToolButton(String label, EventHandler<ActionEvent> buttonHandler, String iconClass) {
        super(label, new ToolIcon(iconClass));
        setOnAction(buttonHandler);
        setPrefWidth(1000);
        // An icon-only button (null or empty label) gets a minimum height of 26, and a labelled
        // one gets 32.
        if (label == null || label.isEmpty()) setMinHeight(26);
        else setMinHeight(32);
        setCursor(Cursor.HAND);
    }

    public ToolButton(ResourceBundle resource, String label, EventHandler<ActionEvent> buttonHandler, String iconClass) {
        // Here the minimum height is always 32, whatever the lookup returns, unlike the
        // unlocalised icon variants.
        super(getResourceByName(resource, label), new ToolIcon(iconClass));
        setOnAction(buttonHandler);
        setPrefWidth(1000);
        setMinHeight(32);
        setCursor(Cursor.HAND);
    }
    public ToolButton(String label, EventHandler<ActionEvent> buttonHandler, BooleanBinding disableBind) {
        super(label);
        setOnAction(buttonHandler);
        setPrefWidth(1000);
        setCursor(Cursor.HAND);
        // Once bound, the disable property follows the binding, and calling setDisable afterwards
        // throws, so unbind first to control it by hand.
        if (disableBind != null) disableProperty().bind(disableBind);
    }

    public ToolButton(ResourceBundle resource, String label, EventHandler<ActionEvent> buttonHandler, BooleanBinding disableBind) {
        super(getResourceByName(resource, label));
        setOnAction(buttonHandler);
        setPrefWidth(1000);
        setCursor(Cursor.HAND);
        if (disableBind != null) disableProperty().bind(disableBind);
    }

    public ToolButton(String label, EventHandler<ActionEvent> buttonHandler, String iconClass,  BooleanBinding disableBind) {
        super(label, new ToolIcon(iconClass));
        setOnAction(buttonHandler);
        setPrefWidth(1000);
        if (label == null || label.isEmpty()) setMinHeight(26);
        else setMinHeight(32);
        setCursor(Cursor.HAND);
        if (disableBind != null) disableProperty().bind(disableBind);
    }

    public ToolButton(ResourceBundle resource, String label, EventHandler<ActionEvent> buttonHandler, String iconClass,  BooleanBinding disableBind) {
        super(getResourceByName(resource, label), new ToolIcon(iconClass));
        setOnAction(buttonHandler);
        setPrefWidth(1000);
        setMinHeight(32);
        setCursor(Cursor.HAND);
        if (disableBind != null) disableProperty().bind(disableBind);
    }

    /**
     * Returns the bundle entry for name, or name itself when the bundle is null. If the lookup
     * throws, for a missing key or a null name, the raw name is returned instead; for example, a
     * key "save" absent from the bundle gives the label "save".
     */
    private static String getResourceByName(ResourceBundle resource, String name) {
        String str = "";
        try {
            str = resource != null ? resource.getString(name) : name;
        } catch (Exception e) {
            return name;
        }
        return str;
    }
}
