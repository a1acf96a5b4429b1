/*
 * Loads an FXML layout into a Scene with this object as its controller, and hands the scene and a
 * view node to the bound fragment. The scene is built while the base constructor runs. FXMLLoader
 * therefore calls initialize, and so the fragment's onFirstAttach, before any subclass property is
 * initialized.
 */
package norvivex.kotlin.ui.base.controllers

import java.net.URL
import java.util.ResourceBundle

import javafx.fxml.FXMLLoader
import javafx.fxml.Initializable
import javafx.scene.Node
import javafx.scene.Parent
import javafx.scene.Scene

import norvivex.kotlin.ui.base.fragments.BaseFragment
import norvivex.kotlin.ui.base.interfaces.IController
import norvivex.kotlin.ui.base.interfaces.IFragment

/**
 * Base javafx controller with scene property
 */
abstract class BaseController<TFragment : IFragment>(val fragment: TFragment, private val layout: String = "")
    : IController, Initializable {

    var scene: Scene? = loadScene()

    abstract val viewNode: Node?

    override fun initialize(location: URL?, resource: ResourceBundle?) {
        fragment.onFirstAttach()
    }

    /**
     * Load scene from layout address
     */
    private fun loadScene(): Scene? {
        // An empty layout skips loading and leaves scene null.
        if (layout == "")
            return null

        val fxmlLoader = FXMLLoader(BaseFragment::class.java.getResource(layout))
        fxmlLoader.setController(this)
        return Scene(fxmlLoader.load<Parent>())
    }
}
