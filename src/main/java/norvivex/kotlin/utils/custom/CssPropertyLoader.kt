/*
 * Parses the classpath stylesheet /css/root.css with the JavaFX CssParser and stores each
 * declaration of its first rule, converted to a Color, in a private map keyed by property name.
 * readAndParse is the entry point.
 */
package norvivex.kotlin.utils.custom

import java.util.HashMap

import javafx.css.CssParser
import javafx.css.ParsedValue
import javafx.css.converter.ColorConverter
import javafx.scene.paint.Color

object CssPropertyLoader {
    private val parser = CssParser()
    private val Colors: HashMap<String, Color> = hashMapOf()

    fun readAndParse() {
        loadColors("/styles/colors.css")
    }

    // Converts every declaration of the first rule in the root stylesheet to a color
    private fun loadColors(pathColor: String) {
        val sheet = parser.parse(javaClass.getResource("/css/root.css"))
        for (i in sheet.rules[0].declarations.indices) {
            val property = sheet.rules[0].declarations[i].property
            val value = sheet.rules[0].declarations[i].parsedValue as ParsedValue<String, Color>
            val color = ColorConverter.getInstance().convert(value, null)
            // A repeated property keeps the value of its last declaration.
            Colors[property] = color
        }
    }
}
