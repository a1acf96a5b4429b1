/*
 * Resolves CSS color names to Color through the shared ColorHelper node and offers one accessor
 * per palette name.
 */
package norvivex.kotlin

import javafx.scene.paint.Color

// Resolves a looked-up CSS color by applying it to the helper node; results are cached
fun getNamedColor(name: String): Color {
    // Example: the first call with "-red-1" sets the style to "-named-color: -red-1;", applies
    // CSS, stores the result and returns it. Later calls return the cached entry without touching
    // CSS.
    return ColorHelper.mapColor[name] ?: run {
        // The one node's inline style is overwritten on each miss, so two misses must not
        // interleave.
        ColorHelper.style = "-named-color: $name;"
        ColorHelper.applyCss()
        ColorHelper.mapColor[name] = ColorHelper.getNamedColor()
        ColorHelper.getNamedColor()
    }
}

fun getColorGreen2() = getNamedColor("-green_2")
fun getColorGreen3() = getNamedColor("-green_3")
fun getColorRed1() = getNamedColor("-red_1")
fun getColorLiteGrey() = getNamedColor("-lite_grey")
fun getColorPrimary1() = getNamedColor("-primary-1")
/**
 * Property getters still do a map lookup on each read, because no field holds the color.
 */
val colorPrimary2: Color get() = getNamedColor("-primary-2")
fun getColorPrimary3() = getNamedColor("-primary-3")
fun getColorPrimary4() = getNamedColor("-primary-4")
fun getColorPrimary5() = getNamedColor("-primary-5")
val colorSecondary1: Color get() = getNamedColor("-secondary-1")
fun getColorSecondary2() = getNamedColor("-secondary-2")
fun getColorSecondary3() = getNamedColor("-secondary-3")
fun getColorSecondary4() = getNamedColor("-secondary-4")
fun getColorSecondary5() = getNamedColor("-secondary-5")
val colorSecondary6: Color get() = getNamedColor("-secondary-6")
fun getColorRed_1() = getNamedColor("-red-1")
fun getColorRed_2() = getNamedColor("-red-2")
fun getColorRed_3() = getNamedColor("-red-3")
fun getColorBlue_1() = getNamedColor("-blue-1")
fun getColorBlue_2() = getNamedColor("-blue-2")
val colorYellow_1: Color get() = getNamedColor("-yellow-1")
fun getColorYellow_2() = getNamedColor("-yellow-2")
