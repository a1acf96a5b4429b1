/*
 * Extends NorvivexButton with a lazily created selected property whose invalidation keeps the
 * "selected" pseudo-class and style class in step with its value. fire, when the button is
 * enabled, flips the selection and then sends an ActionEvent. The constructor sets the style
 * class, the initial selection and the disable state.
 */
package norvivex.kotlin.utils.custom.controls.buttons

import javafx.beans.property.BooleanProperty
import javafx.beans.property.BooleanPropertyBase
import javafx.css.PseudoClass
import javafx.event.ActionEvent

/**
 * A NorvivexButton that flips its selected state on fire. The enabledButton parameter maps to the
 * inverse of disable.
 */
open class NorvivexToggleButton(selected : Boolean = false, enabledButton : Boolean = true,textInit : String? =
null,svgString : String? = null) : NorvivexButton(textInit,svgString) {

    private var selectedProperty: BooleanProperty? = null
    private val DEFAULT_STYLE_CLASS: String = "ts-toggle-button"
    private val PSEUDO_CLASS_SELECTED: PseudoClass = PseudoClass.getPseudoClass("selected");

    /**
     * @return if `true` then this button is selected
     */
    var isSelected: Boolean
        get() = selectedProperty().get()
        set(value) {
            selectedProperty().set(value)
        }

    /**
     * If `true`, selects this button, otherwise not.
     * @return If `true`, selects this button, otherwise not.
     */
    fun selectedProperty(): BooleanProperty {
        // Created on first access; the init block already triggers this through isSelected =
        // selected.
        if (selectedProperty == null) {
            selectedProperty = object : BooleanPropertyBase() {
                override fun invalidated() {
                    val value: Boolean = get()
                    pseudoClassStateChanged(PSEUDO_CLASS_SELECTED, value)

                    // The contains check keeps "selected" from being added twice while the button
                    // stays selected.
                    if (value && (styleClass.contains("selected")).not()) {
                        styleClass.add("selected")
                    }
                    else if (value.not()) {
                        styleClass.remove("selected")
                    }
                }

                override fun getBean(): Any {
                    return this@NorvivexToggleButton
                }

                override fun getName(): String {
                    return "selectedProperty"
                }
            }
        }
        return selectedProperty!!
    }

    init {
        styleClass.add(DEFAULT_STYLE_CLASS)
        isSelected = selected
        // enabledButton=false disables the button.
        isDisable = enabledButton.not()
        isPickOnBounds = false
    }

    override fun fire() {
        if (!isDisabled) {
            // Selection flips before the event is sent, so handlers see the new state.
            isSelected = !isSelected
            fireEvent(ActionEvent())
        }
    }

}
