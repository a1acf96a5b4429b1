/*
 * A Control that hands its drawing to SVGiconSkin and lets CSS set its size, icon content string,
 * colour and animation flag. A StyleablePropertyFactory builds each styleable property, and
 * getControlCssMetaData returns that factory's metadata. This lets stylesheet rules reach the
 * properties through names such as -icon-width and -content. Layout is a fixed square: every min,
 * pref and max width and height returns iconSize. The skin is created once on first use and
 * reused, and a Ctrl-click asks it to update the icon.
 */
package norvivex.kotlin.utils.custom.controls.svg_icon

import javafx.beans.property.ObjectProperty
import javafx.beans.property.StringProperty
import javafx.beans.value.ObservableValue
import javafx.css.CssMetaData
import javafx.css.SimpleStyleableBooleanProperty
import javafx.css.Styleable
import javafx.css.StyleableObjectProperty
import javafx.css.StyleableProperty
import javafx.css.StyleablePropertyFactory
import javafx.scene.control.Control
import javafx.scene.control.Skin
import javafx.scene.paint.Color

class SVGicon constructor(
    content: String = ""
) : Control() {

    /**
     * The factory starts from Control's class metadata, so the list it returns holds the inherited
     * entries plus the six properties declared below.
     */
    private val FACTORY = StyleablePropertyFactory<SVGicon>(Control.getClassCssMetaData())

    override fun getControlCssMetaData(): MutableList<CssMetaData<out Styleable, *>> {
        return FACTORY.cssMetaData
    }

    private var skinBase: SVGiconSkin? = null

    private val iconWidthProperty: StyleableObjectProperty<Number> = FACTORY.createStyleableNumberProperty(
        this, "iconWidth",
        "-icon-width",
        // лямбда отдаёт свойство, которое CssMetaData меняет при применении стилей
        { it.iconWidthProperty },
        18.0
        ) as StyleableObjectProperty<Number>

    private val iconHeightProperty: StyleableObjectProperty<Number> = FACTORY.createStyleableNumberProperty(
        this, "iconHeight",
        "-icon-height",
        { it.iconHeightProperty },
        18.0
        ) as StyleableObjectProperty<Number>

    /**
     * This default of 20 drives all six size computations at the end of the class, separate from
     * iconWidth and iconHeight.
     */
    private val iconSizeProperty: StyleableObjectProperty<Number> = FACTORY.createStyleableNumberProperty(
        this, "sizeIcon",
        "-size-icon",
        { it.iconSizeProperty },
        20.0
        ) as StyleableObjectProperty<Number>

    private val contentProperty: StyleableProperty<String> = FACTORY.createStyleableStringProperty(
        this, "content",
        "-content",
        { it.contentProperty },
        ""
        )

    private val iconColorProperty: StyleableObjectProperty<Color> = FACTORY.createStyleableColorProperty(
        this, "iconColor",
        "-icon-color",
        { it.iconColorProperty },
        Color.WHITE
        ) as StyleableObjectProperty<Color>

    // признак анимации иконки
    private val animatedProperty: SimpleStyleableBooleanProperty = FACTORY.createStyleableBooleanProperty(
        this, "animated",
        "-animated",
        { it.animatedProperty },
        true
        ) as SimpleStyleableBooleanProperty

    private val mySkin: SVGiconSkin
    get() {
        // Creating the skin on first use means createDefaultSkin and the Ctrl-click handler share
        // one skin object.
        if (skinBase == null) {
            skinBase = SVGiconSkin(this)
        }
        return skinBase!!
    }

    override fun createDefaultSkin(): Skin<*> {
        return mySkin
    }

    /**
     * Sets only the square layout size; setIconSize sets the separate width and height values.
     */
    fun setSize(size: Double) {
        iconSize = size
    }

    // region свойства
    var iconWidth: Double
    get() = iconWidthProperty.get().toDouble()
    set(value) {
        iconWidthProperty.set(value)
    }

    fun iconWidthProperty(): ObservableValue<Number> {
        return iconWidthProperty
    }

    var iconHeight: Double
        get() = iconHeightProperty.get().toDouble()
        set(value) {
            iconHeightProperty.set(value)
        }

    fun iconHeightProperty(): ObservableValue<Number> {
        return iconHeightProperty
    }

    var iconSize: Double
    get() = iconSizeProperty.get().toDouble()
    set(value) {
        iconSizeProperty.set(value)
    }

    fun iconSizeProperty(): ObservableValue<Number> {
        return iconSizeProperty
    }

    fun setIconSize(w: Double, h: Double) {
        iconWidth = w
        iconHeight = h
    }

    var content: String
        get() = contentProperty().get()
        set(value) {
            contentProperty().set(value)
        }

    /**
     * The cast holds because the factory's string property is built on StringProperty.
     */
    fun contentProperty() = contentProperty as StringProperty

    var iconColor: Color
        get() = iconColorProperty.get()
        set(value) {
            iconColorProperty.set(value)
        }

    fun iconColorProperty() = iconColorProperty as ObjectProperty<Color>

    var isAnimated: Boolean
        get() = animatedProperty.get()
        set(value) {
            animatedProperty.set(value)
        }

    fun animatedProperty(): ObservableValue<Boolean> {
        return animatedProperty
    }
    // endregion

    init {
        // Only a non-blank argument is written, so a blank one leaves the property untouched by
        // code.
        if (!content.isBlank())
            this.content = content
        styleClass.add("svg-icon")
        // Node and shape caching are turned off so changes in size or colour are redrawn and not
        // served from a cached bitmap.
        isCache = false
        isCacheShape = false

        setOnMouseClicked { e ->
            if (e.isControlDown) mySkin.updateIcon()
        }

        applyCss()
    }

    /**
     * All six overrides ignore the dimension passed in and return iconSize, which keeps the
     * control a fixed square.
     */
    override fun computeMinHeight(width: Double) = iconSizeProperty.get().toDouble()

    override fun computePrefHeight(width: Double) = iconSizeProperty.get().toDouble()

    override fun computeMaxHeight(width: Double) = iconSizeProperty.get().toDouble()

    override fun computeMinWidth(height: Double) = iconSizeProperty.get().toDouble()

    override fun computePrefWidth(height: Double) = iconSizeProperty.get().toDouble()

    override fun computeMaxWidth(height: Double) = iconSizeProperty.get().toDouble()

}
