/*
 * Bare SkinBase for NorvivexTextField; the control adds and lays out its own children.
 */
package norvivex.kotlin.utils.custom.controls.fields

import javafx.scene.control.Skin
import javafx.scene.control.SkinBase

class NorvivexTextFieldSkin(control: NorvivexTextField) : SkinBase<NorvivexTextField>(control), Skin<NorvivexTextField>
