/*
 * Builds a text-field control from three stacked children: a rounded Rectangle as background, an
 * inner TextField, and an SVG icon pinned near the top-right corner. Arc size, background color,
 * border color and icon path are CSS-styleable properties made by one StyleablePropertyFactory.
 * Listeners copy arc and icon changes straight onto the children, while color changes go through
 * colorize(), which animates fill and stroke over 200 ms. Clicking the icon clears the text, runs
 * the optional callback and moves focus away; text, prompt, focus and width come from the inner
 * TextField.
 */
package norvivex.kotlin.utils.custom.controls.fields

import javafx.animation.KeyFrame
import javafx.animation.KeyValue
import javafx.animation.Timeline
import javafx.beans.InvalidationListener
import javafx.beans.property.ReadOnlyBooleanProperty
import javafx.beans.property.StringProperty
import javafx.beans.value.ObservableValue
import javafx.css.CssMetaData
import javafx.css.Styleable
import javafx.css.StyleableObjectProperty
import javafx.css.StyleableProperty
import javafx.css.StyleablePropertyFactory
import javafx.geometry.HPos
import javafx.geometry.VPos
import javafx.scene.Node
import javafx.scene.control.Control
import javafx.scene.control.Skin
import javafx.scene.control.TextField
import javafx.scene.paint.Color
import javafx.scene.shape.Rectangle
import javafx.scene.shape.StrokeType
import javafx.util.Duration
import norvivex.kotlin.utils.custom.controls.svg_icon.SVGicon
import norvivex.ui.utils.SoftInterpolator

class NorvivexTextField: Control() {
    private val fieldText = TextField()
    private val icon = SVGicon()
    /**
     * Every call to createDefaultSkin returns this one instance.
     */
    private val mySkin = NorvivexTextFieldSkin(this)

private var inProcess = false
    private var timeline : Timeline? = null
    /**
     * A Rectangle is not resizable, so layoutChildren sets its width and height by hand; the arc
     * values here are replaced from arcProperty in init.
     */
    private val backColor: Rectangle = Rectangle().apply {
        width = 100.0; height = 100.0; arcWidth = 8.0; arcHeight =8.0
    }

    /**
     * Only one callback is kept: setOnButtonClick replaces any earlier one, and it runs after the
     * icon click has cleared the text.
     */
    private var dopAction : (() -> Unit)? = null

    /**
     * Must be declared before the styleable properties below, since Kotlin runs initializers in
     * order and each property is created through it; it also collects their CssMetaData for
     * getControlCssMetaData.
     */
    private val FACTORY: StyleablePropertyFactory<NorvivexTextField> =
        StyleablePropertyFactory<NorvivexTextField>(Control.getClassCssMetaData())

    fun setOnButtonClick(v : () -> Unit) {
        dopAction = v
    }

    override fun createDefaultSkin(): Skin<*> {
        return mySkin
    }

    fun setArc(value: Double ) {
        arcProperty.set(value)
    }

    fun getArc(): Double {
        return arcProperty.get().toDouble()
    }

    fun arcProperty(): ObservableValue<Number> {
        return arcProperty
    }

    private val arcProperty: StyleableObjectProperty<Number> = FACTORY.createStyleableNumberProperty(
        this,"arcSize",
        "-arc-size",
        java.util.function.Function { s: NorvivexTextField -> s.arcProperty },
        8.0
    ) as StyleableObjectProperty<Number>

    private val colorBackgroundButtonProperty: StyleableObjectProperty<Color> =
        FACTORY.createStyleableColorProperty(
            this,
            "colorBackground",
            "-color-background",
            java.util.function.Function { s: NorvivexTextField -> s.colorBackgroundButtonProperty }, Color.GRAY
        ) as StyleableObjectProperty<Color>


    fun setColorBackground(color: Color ) {
        colorBackgroundButtonProperty.set(color)
    }




    fun getColorBackground(): Color {
        return colorBackgroundButtonProperty.get()
    }

    fun colorBackgroundProperty(): ObservableValue<Color> {
        return colorBackgroundButtonProperty
    }

    private val colorBorderProperty: StyleableObjectProperty<Color> =
        FACTORY.createStyleableColorProperty(
            this,
            "colorBorder",
            "-color-border",
            java.util.function.Function { s: NorvivexTextField -> s.colorBorderProperty }, Color.TRANSPARENT
        ) as StyleableObjectProperty<Color>


    fun setColorBorder(color: Color? ) {
        colorBorderProperty.set(color)
    }


    fun getColorBorder(): Color? {
        return colorBorderProperty.get()
    }

    fun colorBorderProperty(): ObservableValue<Color> {
        return colorBorderProperty
    }

    private val iconSVGStyleProperty: StyleableProperty<String> = FACTORY.createStyleableStringProperty(
        this,
        "iconSVG",
        "-iconSVG",
        java.util.function.Function { s: NorvivexTextField -> s.iconSVGStyleProperty },
        ""
    )

    /**
     * Runs after all property initializers above, so getArc and getColorBackground already return
     * their defaults. Fill is set directly to skip an animation at construction, while the stroke
     * gets its first color only from colorize. Each listener reads its property again, which an
     * InvalidationListener needs before it fires on the next change.
     */
    init {
        getStyleClass().add("norvivex-field") // применим стиль по умолчанию
        children.addAll(backColor , fieldText,icon)
        backColor.arcWidth = getArc()
        backColor.arcHeight = getArc()
        backColor.fill = getColorBackground()
        backColor.strokeWidth = 0.5
        backColor.strokeType = StrokeType.INSIDE //Рамка рисуется внутри фигуры (не вылезает наружу).
        colorBackgroundProperty().addListener(InvalidationListener{ colorize() })
        colorBorderProperty().addListener(InvalidationListener{ colorize() })
        arcProperty().addListener(InvalidationListener {
            backColor.arcWidth = getArc()
            backColor.arcHeight = getArc()
            requestLayout()
        })
        iconSVGStylePropertyProperty().addListener(InvalidationListener{
            icon.content = iconSVGStylePropertyProperty().get()
        })

        icon.content = iconSVGStylePropertyProperty().get()

        // Clears the inner text first, then runs the callback, then hands focus to the scene root
        // so the inner field loses focus.
        icon.setOnMouseClicked {
            fieldText.textProperty().set("")
            if (dopAction!=null)
                dopAction!!.invoke()
            scene.root.requestFocus()
            isFocused = false
        }
    }

    fun iconSVGStylePropertyProperty() : StringProperty {
        return iconSVGStyleProperty as StringProperty
    }

    var iconSVG: String
        get() {
            return iconSVGStylePropertyProperty().value
        }
        set(iconSVG) {
            iconSVGStylePropertyProperty().value = iconSVG
        }



    fun textProperty(): StringProperty {
        return fieldText.textProperty()
    }

    /**
     * The inner text field, for handlers that need clicks on the text itself.
     */
    val textNode: TextField
        get() = fieldText

    fun getPromt() : String {
        return fieldText.promptText
    }

    fun setPromt(v: String) {
        fieldText.promptText = v
    }

    fun focused()  : ReadOnlyBooleanProperty {
       return fieldText.focusedProperty()
    }




   /**
    * layoutInArea only positions non-resizable nodes, hence the manual Rectangle size. The icon
    * sits 8 px from the right edge and 4 px from the top: with width 200 and an icon 16 wide, its
    * x is 176.
    */
   override fun layoutChildren(){
        backColor.width = width
        backColor.height = height
        layoutInArea(backColor,0.0,0.0,width,height, -1.0, HPos.LEFT, VPos.TOP)

        layoutInArea(fieldText,0.0,0.0,width,height, -1.0, HPos.LEFT, VPos.TOP)

        val widthIcon = 8.0
        layoutInArea(icon,width - widthIcon -icon.width,4.0,icon.width,icon.height, -1.0, HPos.LEFT, VPos.TOP)


        resize(width, height)
    }

    override fun getControlCssMetaData(): List<CssMetaData<out Styleable, *>> {
        return FACTORY.cssMetaData
    }

    private fun colorize() {
        inProcess = true
        // Stopping the running transition keeps two color animations from driving the same
        // properties at once.
        if (timeline != null)
            timeline!!.stop()
        var tmpTimeline = Timeline()
        var fillBack: KeyValue = KeyValue(backColor.fillProperty(), getColorBackground(), SoftInterpolator.EASE)
        var fillBorder: KeyValue = KeyValue(backColor.strokeProperty(), getColorBorder(), SoftInterpolator.EASE)
        // With no frame at zero, each KeyValue starts from the shape's current fill or stroke, so
        // a change mid-animation continues from the color on screen.
        var frame: KeyFrame = KeyFrame(Duration.millis(200.0), fillBack)
        var frame2: KeyFrame = KeyFrame(Duration.millis(200.0), fillBorder)
        tmpTimeline.keyFrames.addAll(frame, frame2)
        timeline = tmpTimeline
        timeline!!.play()
    }


    /**
     * Preferred and minimum width come from the inner TextField alone, so the overlaid icon adds
     * nothing to them.
     */
    override fun computePrefWidth(height: Double): Double {
        return fieldText.prefWidth(height)
    }

    override fun computeMinWidth(height: Double): Double {
        return fieldText.minWidth(height)
    }

    fun getTextNode() : Node {
        return fieldText
    }
}
