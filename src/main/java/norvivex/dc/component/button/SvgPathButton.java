package norvivex.dc.component.button;

import javafx.event.EventHandler;
import javafx.scene.Cursor;
import javafx.scene.paint.Color;
import javafx.scene.shape.SVGPath;

public class SvgPathButton extends SVGPath {

    /**
     * Bare SVG shape that acts as a clickable icon; it has no button behaviour beyond the
     * mouse-click handler.
     */
    public SvgPathButton(final String glyph, final String id, final EventHandler action) {
        //Прописываем иконку
        setContent(glyph);
        //Увеличиваем
        setScaleX(1.3);
        setScaleY(1.3);
        //ID и класс иконки для css
        setId(id);
        // The id doubles as a style class so CSS can target it either way.
        getStyleClass().add(id);
        setFill(Color.web("#CACACA"));
        setOnMouseClicked(action);
        //Клики принимаются по всей области, включая прозрачные участки
        setPickOnBounds(true);
        //Изменяем курсор
        setCursor(Cursor.HAND);
    }

    //Создаем группу с кнопкой для возможности её блокировки
    public static SvgPathButtonGroup buildSvgPathButton(final String glyph, final String id, final EventHandler action) {
        //Создаем кнопку
        final SvgPathButton svgPathButton = new SvgPathButton(glyph, id, action);
        //Упаковываем в группу
        final SvgPathButtonGroup gr = new SvgPathButtonGroup(svgPathButton);
        // Group id and style class are the button id prefixed with "group_".
        gr.setId("group_" + id);
        gr.getStyleClass().add("group_" + id);
        return gr;
    }

    public void disable() {
        // Only the fill is changed here; the click handler stays attached.
        setDisabled(true);
        setFill(Color.web("#888888"));
    }

    public void enable() {
        setDisabled(false);
        setFill(Color.web("#CACACA"));
    }

}
