/*
 * Acts as one hidden styleable node that turns a CSS color name into a Color. It loads the root
 * stylesheet and declares a custom "-named-color" CSS property backed by a lazily made property.
 * When an inline style is applied, the CSS engine converts the value and stores it in that
 * property. mapColor is the shared cache filled by the lookup function that drives this node.
 */
package norvivex.kotlin

import java.util.Collections

import javafx.beans.property.ObjectProperty
import javafx.css.CssMetaData
import javafx.css.Styleable
import javafx.css.StyleableObjectProperty
import javafx.css.StyleableProperty
import javafx.css.converter.ColorConverter
import javafx.scene.Node
import javafx.scene.Parent
import javafx.scene.layout.Pane
import javafx.scene.paint.Color

object ColorHelper : Pane() {

    /**
     * Cache from CSS name to resolved color, written on each cache miss by getNamedColor(name).
     */
    var mapColor = HashMap<String, Color>()

    val DEFAULT_NAMED_COLOR: Color? = null

    private var namedColorProp: ObjectProperty<Color>? = null

    val node: Node
        get() = this

    fun namedColorProperty(): ObjectProperty<Color> {
        // The property is created on the first call, so isSettable sees null until the CSS engine
        // or a caller asks for it.
        if (namedColorProp == null) {
            val p = ColorHelper
            namedColorProp = object :
                StyleableObjectProperty<Color>(p.DEFAULT_NAMED_COLOR) {
                override fun invalidated() {
                    super.invalidated()
                }

                override fun getCssMetaData(): CssMetaData<out Styleable, Color> {
                    return StyleableProperties.NAMED_COLOR
                }

                override fun getBean(): Any {
                    return ColorHelper
                }

                override fun getName(): String {
                    return "-named-color"
                }
            }
        }
        return namedColorProp!!
    }

    fun getNamedColor(): Color {
        return namedColorProperty().get()
    }

    init {
        stylesheets.add("/css/root.css")
        isFocusTraversable = false
    }

    override fun getCssMetaData(): List<CssMetaData<out Styleable, *>> {
        return StyleableProperties.STYLEABLES
    }

    private object StyleableProperties {
        val NAMED_COLOR: CssMetaData<ColorHelper, Color> =
            object : CssMetaData<ColorHelper, Color>("-named-color", ColorConverter.getInstance(), ColorHelper.DEFAULT_NAMED_COLOR) {
                override fun isSettable(n: ColorHelper): Boolean {
                    val property = namedColorProp
                    // CSS may write the value only while no binding controls it. A null property
                    // counts as settable because getStyleableProperty creates it.
                    return property == null || !property.isBound
                }

                @Suppress("UNCHECKED_CAST")
                override fun getStyleableProperty(n: ColorHelper): StyleableProperty<Color> {
                    return n.namedColorProperty() as StyleableProperty<Color>
                }
            }

        val STYLEABLES: List<CssMetaData<out Styleable, *>>

        init {
            // Parent's CSS properties plus the custom "-named-color" one
            val styleables = ArrayList<CssMetaData<out Styleable, *>>(Parent.getClassCssMetaData())
            styleables.add(NAMED_COLOR)
            // Wrapped as unmodifiable so callers of getCssMetaData can't change the shared list.
            STYLEABLES = Collections.unmodifiableList(styleables)
        }
    }
}
