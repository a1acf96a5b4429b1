/*
 * A JavaFX Control that acts as a button. Its colors, icon dimensions, corner arc, animation flag
 * and SVG icon string can all be set from CSS through a StyleablePropertyFactory. Text changes are
 * pushed to a cached NorvivexButtonSkin, but only once createDefaultSkin has built that skin. The
 * toggle state and the armed state switch the "toggled" and "armed" pseudo-classes. Setting
 * onAction installs the ActionEvent handler that fire() triggers when the button is enabled.
 * Construction sets the initial text, the optional SVG, the accessibility role and the picking
 * behaviour.
 */
package norvivex.kotlin.utils.custom.controls.buttons

import javafx.beans.property.BooleanProperty
import javafx.beans.property.ObjectProperty
import javafx.beans.property.ObjectPropertyBase
import javafx.beans.property.ReadOnlyBooleanWrapper
import javafx.beans.property.SimpleBooleanProperty
import javafx.beans.property.StringProperty
import javafx.beans.property.StringPropertyBase
import javafx.beans.value.ObservableValue
import javafx.css.CssMetaData
import javafx.css.PseudoClass
import javafx.css.SimpleStyleableBooleanProperty
import javafx.css.Styleable
import javafx.css.StyleableObjectProperty
import javafx.css.StyleableProperty
import javafx.css.StyleablePropertyFactory
import javafx.event.ActionEvent
import javafx.event.EventHandler
import javafx.scene.AccessibleAction
import javafx.scene.AccessibleRole
import javafx.scene.control.Control
import javafx.scene.control.Label
import javafx.scene.control.Skin
import javafx.scene.input.MouseEvent
import javafx.scene.layout.HeaderBar
import javafx.scene.layout.HeaderDragType
import javafx.scene.paint.Color

open class NorvivexButton(textInit: String? = "", svgString: String? = null): Control() {

    companion object {
        /**
         * Shared by every instance; ArmedProperty adds or removes it on each change so stylesheets
         * can match :armed.
         */
        val ARMED_PSEUDOCLASS_STATE: PseudoClass = PseudoClass.getPseudoClass("armed")

    }
    /**
     * Stays null until createDefaultSkin runs, so text set during construction is not forwarded to
     * any skin.
     */
    private var mySkin: NorvivexButtonSkin? = null
    /**
     * The factory starts from Control's CSS metadata, so getControlCssMetaData returns the
     * inherited entries plus each styleable property created below.
     */
    private val FACTORY: StyleablePropertyFactory<NorvivexButton> = StyleablePropertyFactory(Control.getClassCssMetaData())
    private val TOGGLE_PSEUDOCLASS_STATE: PseudoClass = PseudoClass.getPseudoClass("toggled")

    /**
     * Each property is registered under a CSS name such as -color-border. The lambda lets CSS find
     * this same property on a given button. The value stays Color.TRANSPARENT until a stylesheet
     * or setter supplies another one.
     */
    private val colorBorderProperty: StyleableObjectProperty<Color> = FACTORY.createStyleableColorProperty(
        this, "colorBorder", "-color-border", { s: NorvivexButton -> s.colorBorderProperty }, Color.TRANSPARENT) as StyleableObjectProperty<Color>
    private val colorBackgroundButtonProperty: StyleableObjectProperty<Color> = FACTORY.createStyleableColorProperty(
        this, "colorBackground", "-color-background", { s: NorvivexButton -> s.colorBackgroundButtonProperty }, Color.TRANSPARENT) as StyleableObjectProperty<Color>
    internal val iconColorProperty: StyleableObjectProperty<Color> = FACTORY.createStyleableColorProperty(
        this, "iconColor", "-icon-color", { s: NorvivexButton -> s.iconColorProperty }, Color.TRANSPARENT) as StyleableObjectProperty<Color>
    internal val iconWidthProperty: StyleableObjectProperty<Number> = FACTORY.createStyleableNumberProperty(
        this, "iconWidth", "-icon-width", { s: NorvivexButton -> s.iconWidthProperty }, 18.0) as StyleableObjectProperty<Number>
    private val arcProperty: StyleableObjectProperty<Number> = FACTORY.createStyleableNumberProperty(
        this, "arcSize", "-arc-size", { s: NorvivexButton -> s.arcProperty }, 8.0 ) as StyleableObjectProperty<Number>
    internal val iconHeightProperty: StyleableObjectProperty<Number> = FACTORY.createStyleableNumberProperty(
        this, "iconHeight", "-icon-height", { s: NorvivexButton -> s.iconHeightProperty }, 18.0) as StyleableObjectProperty<Number>
    internal val iconSizeProperty: StyleableObjectProperty<Number> = FACTORY.createStyleableNumberProperty(
        this, "iconSize", "-icon-size", { s: NorvivexButton -> s.iconSizeProperty }, 20.0) as StyleableObjectProperty<Number>
    /**
     * Animation defaults to true unless CSS sets -animated to false.
     */
    internal val animatedProperty: SimpleStyleableBooleanProperty = FACTORY.createStyleableBooleanProperty(
        this, "animated", "-animated", { s: NorvivexButton -> s.animatedProperty }, true) as SimpleStyleableBooleanProperty
    /**
     * No default is given, so the value starts null until CSS -iconSVG or the iconSVG setter
     * provides one.
     */
    internal val iconSVGStyleProperty: StyleableProperty<String> = FACTORY.createStyleableStringProperty(
        this, "iconSVG", "-iconSVG" ) { s: NorvivexButton -> s.iconSVGStyleProperty }


    var colorBorder: Color?
        get() = colorBorderProperty.get()
        set(value) = colorBorderProperty.set(value)
    /**
     * Both accessors return the same object: this one is typed for read-only observing or binding,
     * and the getter below exposes the styleable property for setting.
     */
    fun colorBorderProperty(): ObservableValue<Color> {
        return colorBorderProperty
    }
    fun getColorBorderProperty(): StyleableObjectProperty<Color> {
        return colorBorderProperty
    }

    var colorBackground: Color
        get() = colorBackgroundButtonProperty.get()
        set(value) = colorBackgroundButtonProperty.set(value)
    fun colorBackgroundProperty(): ObservableValue<Color> {
        return colorBackgroundButtonProperty
    }
    fun getColorBackgroundButtonProperty(): StyleableObjectProperty<Color> {
        return colorBackgroundButtonProperty
    }

    var iconColor: Color
        get() = iconColorProperty.get()
        set(value) = iconColorProperty.set(value)
    fun iconColorProperty(): ObservableValue<Color> {
        return iconColorProperty
    }
    fun getIconColorProperty(): StyleableObjectProperty<Color> {
        return iconColorProperty
    }

    /**
     * The setter stores a Double into the Number property; the getter converts whatever Number CSS
     * stored, for example 18 or 18.0, back to Double.
     */
    var iconWidth: Double
        get() = iconWidthProperty.get().toDouble()
        set(value) = iconWidthProperty.set(value)
    fun iconWidthProperty(): ObservableValue<Number> {
        return iconWidthProperty
    }
    fun getIconWidthProperty(): StyleableObjectProperty<Number> {
        return iconWidthProperty
    }

    var arc: Double
        get() = arcProperty.get().toDouble()
        set(value) = arcProperty.set(value)
    fun arcProperty(): ObservableValue<Number> {
        return arcProperty
    }
    fun getArcProperty(): StyleableObjectProperty<Number> {
        return arcProperty
    }

    var iconHeight: Double
        get() = iconHeightProperty.get().toDouble()
        set(value) = iconHeightProperty.set(value)
    fun iconHeightProperty(): ObservableValue<Number>  {
        return iconHeightProperty
    }
    fun getIconHeightProperty(): StyleableObjectProperty<Number> {
        return iconHeightProperty
    }

    var iconSize: Double
        get() = iconSizeProperty.get().toDouble()
        set(value) = iconSizeProperty.set(value)
    fun iconSizeProperty(): ObservableValue<Number> {
        return iconSizeProperty
    }
    /**
     * Sets width and height independently; the separate iconSize property keeps its value.
     */
    fun setIconSize(w: Double, h: Double) {
        iconWidth = w
        iconHeight = h
        Label()
    }
    fun getIconSizeProperty(): StyleableObjectProperty<Number> {
        return iconSizeProperty
    }

    fun getAnimatedProperty(): SimpleStyleableBooleanProperty {
        return animatedProperty
    }

    fun getIconSVGStyleProperty(): StyleableProperty<String> {
        return iconSVGStyleProperty
    }
    /**
     * The cast relies on the factory's string property being a StringProperty subclass, which the
     * iconSVG accessor below depends on.
     */
    fun iconSVGStylePropertyProperty(): StringProperty {
        return iconSVGStyleProperty as StringProperty
    }

    var iconSVG: String?
        get() = iconSVGStylePropertyProperty().value
        set(value) {
            iconSVGStylePropertyProperty().value = value
        }

    /**
     * Created on first access, which the constructor's text assignment already triggers. Each
     * invalidation calls updateVisualText with the button's current width whenever a skin exists.
     */
    fun textProperty(): StringProperty {
        if (textProperty == null) {
            textProperty = object : StringPropertyBase("") {
                override fun invalidated() {
                    if (mySkin != null) {
                        mySkin!!.updateVisualText(width)
                    }
                }

                override fun getBean(): Any? {
                    return this
                }

                override fun getName(): String {
                    return "text"
                }
            }
        }
        return textProperty as StringProperty
    }
    var text:String?
        get() = textProperty().get()
        set(value) = textProperty().set(value)
    private var textProperty: StringProperty? = null

    /**
     * Created lazily; each change adds or removes the "toggled" pseudo-class, so setting state to
     * true makes :toggled selectors match.
     */
    fun stateProperty(): BooleanProperty {
        if (stateButtonProperty == null) {
            stateButtonProperty = object : SimpleBooleanProperty(false) {
                override fun invalidated() {
                    pseudoClassStateChanged(TOGGLE_PSEUDOCLASS_STATE, get())
                }

                override fun getBean(): Any? {
                    return this
                }

                override fun getName(): String {
                    return "state"
                }
            }
        }
        return stateButtonProperty as BooleanProperty
    }
    /**
     * Reading before stateProperty() has run returns false; writing goes through stateProperty(),
     * which creates the backing property lazily.
     */
    var state: Boolean
        get() = stateButtonProperty?.get() ?: false
        set(v:Boolean) {stateProperty().set(v)}
    private var stateButtonProperty: BooleanProperty? = null

    /**
     * The skin is cached, so repeated calls return the same NorvivexButtonSkin instance that text
     * changes are forwarded to.
     */
    override fun createDefaultSkin(): Skin<*> {
        if(mySkin==null)
            mySkin = NorvivexButtonSkin(this)
        return mySkin!!
    }

    /**
     * Returns the factory's list, which holds Control's entries plus the styleable properties
     * registered above.
     */
    override fun getControlCssMetaData(): MutableList<CssMetaData<out Styleable, *>> {
        return FACTORY.cssMetaData
    }

    /**
     * armedProperty returns the wrapper itself, typed as SimpleBooleanProperty, which
     * ReadOnlyBooleanWrapper extends.
     */
    private val armed = ArmedProperty()
    fun armedProperty(): SimpleBooleanProperty {
        return armed
    }

    private fun setArmed(value: Boolean) {
        armed.set(value)
    }

    val isArmed: Boolean get() = armedProperty().get()

    /**
     * Every change of the armed value updates the :armed pseudo-class, and the outer button is
     * reported as the bean.
     */
    private inner class ArmedProperty : ReadOnlyBooleanWrapper() {
        override fun invalidated() {
            pseudoClassStateChanged(ARMED_PSEUDOCLASS_STATE, get())
        }

        override fun getBean(): Any? {
            return this@NorvivexButton
        }

        override fun getName(): String {
            return "armed"
        }
    }

    /**
     * onAction is held in a custom property whose changes install the button's ACTION handler.
     */
    private val onAction = OnActionProperty()
    fun onActionProperty(): ObjectProperty<EventHandler<ActionEvent>> {
        return onAction
    }
    fun setOnAction(value: EventHandler<ActionEvent>?) {
        onActionProperty().set(value)
    }
    fun getOnAction(): EventHandler<ActionEvent>? {
        return onActionProperty().get()
    }

    /**
     * Each set replaces the button's ActionEvent.ACTION handler through setEventHandler, and
     * setting null removes it.
     */
    private inner class OnActionProperty : ObjectPropertyBase<EventHandler<ActionEvent>>() {
        override fun invalidated() {
            setEventHandler(ActionEvent.ACTION, get())
        }

        override fun getBean(): Any? {
            return this@NorvivexButton
        }

        override fun getName(): String {
            return "onAction"
        }
    }

    /**
     * arm and disarm only change the armed value and its pseudo-class; neither one fires an
     * action.
     */
    fun arm() {
        setArmed(true)
    }

    fun disarm() {
        setArmed(false)
    }

    /**
     * A disabled button fires nothing. Otherwise the ActionEvent goes through normal dispatch and
     * reaches the onAction handler along with any other ACTION handlers.
     */
    open fun fire() {
        if (!isDisabled) {
            fireEvent(ActionEvent())
        }
    }

    /**
     * A FIRE request from assistive technology goes through fire(), so the disabled check still
     * applies.
     */
    override fun executeAccessibleAction(action: AccessibleAction?, vararg parameters: Any?) {
        when (action) {
            AccessibleAction.FIRE -> fire()
            else -> super.executeAccessibleAction(action)
        }
    }

    init {
        // Marks the button as HeaderDragType.NONE so an enclosing HeaderBar does not treat presses
        // on it as a drag area.
        HeaderBar.setDragType(this, HeaderDragType.NONE)
        // Stylesheets target this control through the ts-button style class.
        styleClass.add("ts-button")
        // Creates the text property. mySkin is still null here, so no skin update happens; a null
        // textInit leaves the text null.
        text = textInit
        // The SVG is assigned only when it is non-null, so otherwise the value stays null until
        // CSS -iconSVG or a later set provides one.
        if (svgString != null) iconSVG = svgString

        // The BUTTON role pairs with the FIRE handling in executeAccessibleAction.
        accessibleRole = AccessibleRole.BUTTON
        isCacheShape = false
        isCache = false
        // With pickOnBounds off, mouse hits count only on the rendered shapes of the content, not
        // on the empty parts of the bounding box.
        isPickOnBounds = false
        // Consuming presses made while Control is held stops them from bubbling to parent nodes.
        onMousePressed = EventHandler<MouseEvent> { e ->
            if (e.isControlDown) {
                e.consume()
            }
        }
    }

}
