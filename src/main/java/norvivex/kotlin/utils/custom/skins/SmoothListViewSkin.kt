/*
 * Extends the standard ListView skin with a SmoothScroller built on the list, calling install and
 * then enableSmoothWheel once.
 */
package norvivex.kotlin.utils.custom.skins

import javafx.scene.control.ListView
import javafx.scene.control.skin.ListViewSkin

class SmoothListViewSkin<T>(listView: ListView<T>) : ListViewSkin<T>(listView) {

    private val scroller = SmoothScroller(skinnable).apply { install() }

    init {
        scroller.enableSmoothWheel()
    }
}
