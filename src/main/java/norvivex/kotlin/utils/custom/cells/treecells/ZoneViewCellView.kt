/*
 * Shows a Zone's name in a row and highlights the first case-insensitive match of the shared
 * search string. assign swaps the shown zone: the previous zone's unsubscribe actions run, then
 * bind sets the label text, subscribes to findStr and applies its current value at once. Each
 * findStr change queues fillSelect on the JavaFX thread. fillSelect measures the match with an
 * off-screen Text copy of the label and places a yellow rectangle under an overlay Text holding
 * the matched characters. Both overlay nodes are unmanaged and follow the label's layout position
 * through bindings.
 */
package norvivex.kotlin.utils.custom.cells.treecells

import javafx.beans.InvalidationListener
import javafx.beans.property.StringProperty
import javafx.geometry.Pos
import javafx.geometry.Rectangle2D
import javafx.geometry.VPos
import javafx.scene.control.Label
import javafx.scene.layout.HBox
import javafx.scene.shape.Rectangle
import javafx.scene.text.Text
import javafx.scene.text.TextAlignment

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.javafx.JavaFx

import norvivex.kotlin.colorSecondary1
import norvivex.kotlin.colorYellow_1
import norvivex.model.Zone

class ZoneViewCellView(val findStr: StringProperty) : HBox() {

    // ---------- Scope ----------
    private val uiScope = CoroutineScope(SupervisorJob() + Dispatchers.JavaFx)
    /**
     * Unsubscribe actions added by bind; disposeAll runs them and empties the list when the cell
     * moves to another zone.
     */
    private val disposers = mutableListOf<() -> Unit>()

    // ---------- Контролы ----------
    private val zoneNameLabel = Label().apply {
        styleClass.add("zone-name")
        isMouseTransparent = true
    }

    /**
     * Unmanaged, so the HBox leaves it out of layout; layoutX follows the label and translateX
     * moves it onto the match.
     */
    private val rect = Rectangle(10.0, 18.0, colorYellow_1).apply {
        isVisible = false
        isManaged = false
        layoutY = 2.0
        isMouseTransparent = true
        layoutXProperty().bind(zoneNameLabel.layoutXProperty())
    }
    /**
     * Repaints the matched characters over the rectangle with the label's font and origin, so its
     * glyphs line up with the label's own.
     */
    private val subText = Text().apply {
        fontProperty().bind(zoneNameLabel.fontProperty())
        layoutXProperty().bind(zoneNameLabel.layoutXProperty())
        layoutYProperty().bind(zoneNameLabel.layoutYProperty())
        fill = colorSecondary1
        isVisible = false
        isManaged = false
        textOrigin = VPos.TOP
        translateY = 1.0
        isMouseTransparent = true
    }

    // ---------- Состояние элемента ----------
    private var currentZoneItem: Zone? = null
    val zone: Zone? get() = currentZoneItem

    // ---------- Инициализация ----------
    init {
        styleClass.add("zone-cell-view")
        children.addAll(zoneNameLabel, rect, subText)
        alignment = Pos.CENTER_LEFT
    }

    // ---------- Публичное API ----------
    private fun setCurrentZoneItem(value: Zone?) {
        // Only a zone that was bound before has unsubscribe actions to run.
        if (currentZoneItem != null) unbind()
        currentZoneItem = value
        value?.also { bind(it) }
    }

    fun assign(item: Zone?) {
        setCurrentZoneItem(item)
    }

    // ---------- Binding ----------
    fun bind(z: Zone) {
        zoneNameLabel.text = z.name

        // Подписка на изменения findStr
        findStr.addListener(findListener)
        // сразу применить текущее значение
        findListener.invalidated(findStr)

        // зарегистрировать отписку
        disposers.add { findStr.removeListener(findListener) }
    }

    // ---------- Подсветка ----------
    private val findListener = InvalidationListener {
        // The dispatcher queues fillSelect on the JavaFX thread rather than running it inside the
        // change notification.
        uiScope.launch { fillSelect() }
    }

    private fun fillSelect() {
        val needle = findStr.get()
        if (needle.isNullOrBlank()) {
            subText.isVisible = false
            rect.isVisible = false
            return
        }

        val full = zoneNameLabel.text
        // The match is case-insensitive: "North Gate" with "gate" gives pos 6, and the overlay
        // then shows the original "Gate".
        val pos = full.lowercase().indexOf(findStr.get().lowercase())
        if (pos < 0) {
            subText.isVisible = false
            rect.isVisible = false
            return
        }

        // The end index is exclusive, so the example above asks for the range 6 until 10.
        val rects = fillSelectHelper(pos, pos + findStr.get().length)
        if (rects.isNotEmpty()) {
            // Only the first rectangle is used for the highlight.
            val rc = rects[0]
            subText.text = full.substring(pos, pos + findStr.get().length)
            subText.isVisible = true
            rect.isVisible = true
            rect.width = rc.maxX - rc.minX
            // Selection geometry starts at the text's left edge, so the label's left padding is
            // added to reach the drawn glyphs.
            rect.translateX = rc.minX + zoneNameLabel.padding.left
            subText.translateX = rc.minX + zoneNameLabel.padding.left
        } else {
            subText.isVisible = false
            rect.isVisible = false
        }
    }

    /**
     * Returns the same listener instance that bind registers.
     */
    fun getF() = findListener

    // ---------- Отписки/диспоузы ----------
    private fun unbind() {
        // Выполняем все зарегистрированные отписки
        disposeAll()
    }

    /**
     * UNDISPATCHED runs the body at once in the caller, so old listeners are removed before the
     * new zone is bound. Copying before clearing means any action added during the loop stays for
     * the next call.
     */
    private fun disposeAll() = uiScope.launch(start = CoroutineStart.UNDISPATCHED) {
        val copy = disposers.toList()
        disposers.clear()
        copy.forEach { it() }
    }

    // ---------- Вспомогательные методы ----------
    private fun fillSelectHelper(
        start: Int,
        end: Int,
    ): List<Rectangle2D> {
        val txt = zoneNameLabel.text ?: ""
        // Mirrors the label's font, wrapping width and horizontal alignment so its measured
        // geometry matches the label's text.
        val layout = javafx.scene.text.Text(txt).apply {
            font = zoneNameLabel.font
            wrappingWidth = if (zoneNameLabel.isWrapText) zoneNameLabel.width else 0.0
            textAlignment = when (zoneNameLabel.alignment) {
                Pos.CENTER, Pos.TOP_CENTER, Pos.BOTTOM_CENTER -> TextAlignment.CENTER
                Pos.BASELINE_RIGHT, Pos.CENTER_RIGHT, Pos.TOP_RIGHT, Pos.BOTTOM_RIGHT -> TextAlignment.RIGHT
                else -> TextAlignment.LEFT
            }
        }
        layout.applyCss()
        val info = layout.layoutInfo
        // The rectangles are in this Text's local coordinates and leave out line spacing.
        return info.getSelectionGeometry(start, end, false)
    }
}
