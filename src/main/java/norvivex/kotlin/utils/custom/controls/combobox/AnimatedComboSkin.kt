/*
 * Skins a ComboBox so its drop-down list scrolls smoothly and its popup opens with a short
 * grow-and-slide animation. The constructor attaches a SmoothScroller to the popup ListView once.
 * Each show() lets the base skin open and place the popup, then finds its PopupControl by
 * reflection. It checks whether the popup opened above the combo box and animates the popup's
 * scene root into place over 250 ms.
 */
package norvivex.kotlin.utils.custom.controls.combobox

import javafx.animation.Interpolator
import javafx.animation.KeyFrame
import javafx.animation.KeyValue
import javafx.animation.Timeline
import javafx.scene.control.ComboBox
import javafx.scene.control.ListView
import javafx.scene.control.PopupControl
import javafx.scene.control.skin.ComboBoxListViewSkin
import javafx.util.Duration
import kotlin.math.cos
import kotlin.math.exp
import norvivex.kotlin.utils.custom.animator.TSSoftInterpolator
import norvivex.kotlin.utils.custom.skins.SmoothScroller

class AnimatedComboSkin<T>(combo: ComboBox<T>?) : ComboBoxListViewSkin<T>(combo) {

    private val scroller: SmoothScroller

    init {
        // The cast assumes the base skin's popup content is a ListView; the scroller is set up
        // once here and serves every later opening.
        val l = this.popupContent as ListView<*>
        scroller = SmoothScroller(l)
        scroller.install()
        scroller.enableSmoothWheel()
    }

    /* ------------------------------------------------------------------ */
    /* 1.  Находим PopupControl через reflection                           */
    /* ------------------------------------------------------------------ */
    private fun popupReflect(): PopupControl? {
        // Starts at the superclass because the popup field lives in the base skin. The first
        // PopupControl-typed field found wins, and a null value there ends the search with null.
        var c: Class<*>? = javaClass.superclass
        while (c != null) {
            c.declaredFields
                .firstOrNull { PopupControl::class.java.isAssignableFrom(it.type) }
                ?.let { f ->
                    f.isAccessible = true
                    return f.get(this) as PopupControl?
                }
            c = c.superclass
        }
        return null
    }

    private fun isPopupAbove(pc: PopupControl): Boolean {
        // Both values are screen coordinates; if the combo box is not on screen, the popup counts
        // as opened below.
        val bounds = skinnable.localToScreen(skinnable.boundsInLocal) ?: return false
        return pc.y < bounds.minY          // если верх попапа выше кнопки → popup выше
    }

    private val springOut = object : Interpolator() {
        private val d = 0.7      // затухание
        private val w = 5.0      // частота
        override fun curve(t: Double): Double =
            1 - exp(-d * t) * cos(w * t)
    }

    private var lastOpenedUp = false
    /* ------------------------------------------------------------------ */
    /* 2.  Переопределяем show() – достаём root попапа и добавляем анимацию */
    /* ------------------------------------------------------------------ */
    override fun show() {
        // Must run first so the popup exists and is positioned before it is read; if a lookup
        // below fails, the popup stays shown without animation.
        super.show()

        val pc = popupReflect()  ?: return
        val scene = pc.scene     ?: return
        val root  = scene.root

        // 1. Развернули вверх или вниз?
        lastOpenedUp = isPopupAbove(pc)

        // 2. Стартовый сдвиг по Y
        val startDY = if (lastOpenedUp) +10.0 else -10.0

        // 3. Стартовые значения. Анимируем!

        root.opacity = 0.0
        root.scaleX = 0.92
        root.scaleY = 0.7
        // These are set directly too, so nothing shows at full size before the first frame. Below
        // the combo box, startDY is -10, so the root starts 30 px up, overshoots to +10 at 100 ms
        // and settles at 0 by 250 ms; above it, the signs flip.
        root.layoutY = startDY * 3

        val timeline = Timeline(
            // 0–100 мс — bounce на 3% с затухающим отскоком
            KeyFrame(Duration.ZERO,
                KeyValue(root.opacityProperty(), 0.0),
                KeyValue(root.scaleXProperty(), 0.92),
                KeyValue(root.scaleYProperty(), 0.7),
                KeyValue(root.layoutYProperty(), startDY * 3)
            ),
            KeyFrame(Duration.millis(100.0),
                KeyValue(root.opacityProperty(), 1.0, TSSoftInterpolator.SOFT_BOUNCE),
                KeyValue(root.scaleXProperty(), 1.03, TSSoftInterpolator.SOFT_BOUNCE),
                KeyValue(root.scaleYProperty(), 1.03, TSSoftInterpolator.SOFT_BOUNCE),
                KeyValue(root.layoutYProperty(), -startDY, TSSoftInterpolator.SOFT_BOUNCE)
            ),
            // 100–190 мс — возвращаем к 0.992
            KeyFrame(Duration.millis(190.0),
                KeyValue(root.scaleXProperty(), 0.992, TSSoftInterpolator.SOFT_BOUNCE),
                KeyValue(root.scaleYProperty(), 0.992, TSSoftInterpolator.SOFT_BOUNCE)
            ),
            // 190–250 мс — финал 1.0
            KeyFrame(Duration.millis(250.0),
                KeyValue(root.scaleXProperty(), 1.0, TSSoftInterpolator.SOFT_BOUNCE),
                KeyValue(root.scaleYProperty(), 1.0, TSSoftInterpolator.SOFT_BOUNCE),
                KeyValue(root.layoutYProperty(), 0.0, TSSoftInterpolator.SOFT_BOUNCE)
            )
        )
        timeline.play()
    }
}
