/*
 * Parses an SVG path string into a JavaFX geometry path and keeps a second, transformed copy for
 * drawing. The original path2D is never changed. setTranslateAndScale and resize rebuild
 * transformPath from it through one shared Affine2D. The getters report bounds and iteration from
 * either the original or the latest transformed copy. Until a transform method is called, the
 * transformed copy equals the original.
 */
package norvivex.kotlin.utils.custom.controls

import com.sun.javafx.geom.Path2D
import com.sun.javafx.geom.PathIterator
import com.sun.javafx.geom.RectBounds
import com.sun.javafx.geom.transform.Affine2D
import norvivex.kotlin.utils.custom.exception.ui.UiException

class TSVGIcon(val path: String)
{
    private val path2D = Path2D()

    private val affine = Affine2D()

    var transformPath: Path2D? = null
        private set

    init
    {
        if( path.isBlank() )
            throw UiException(UiException.Type.INITIAL)

        path2D.appendSVGPath(path)
        transformPath = path2D.copy()
    }

    fun setTranslateAndScale(x: Double, y: Double, widthScaleFactor: Double, heightScaleFactor: Double)
    {
        // Resets the transform, then truncates the offset and adds half a unit, so x = 3.7 becomes
        // 3.5. The scale is concatenated afterwards, so points are scaled first and then moved.
        affine.setToTranslation(x.toInt() + 0.5, y.toInt() + 0.5)

        affine.scale(widthScaleFactor, heightScaleFactor)
        transformPath = path2D.createTransformedShape(affine) as Path2D
    }

    fun resize(rectSize: Double)
    {
        val w1 = path2D.bounds.width
        val h1 = path2D.bounds.height

        val wScaleFactor = (rectSize / w1)
        val hScaleFactor = (rectSize / h1)

        // Compounds onto whatever transform is already held rather than resetting it. Width and
        // height scale independently, so a 20 by 10 original with rectSize 16 gets factors 0.8 and
        // 1.6.
        affine.scale(wScaleFactor, hScaleFactor)
        transformPath = path2D.createTransformedShape(affine) as Path2D
    }

    fun getOriginalPath(): Path2D = path2D

    fun getTransformIterator(): PathIterator = transformPath!!.getPathIterator(null)

    fun getTransformBounds(): RectBounds = transformPath!!.bounds

    fun getOriginalBounds(): RectBounds = path2D.bounds

    fun getMinX(): Double = transformPath!!.bounds.minX.toDouble()

    fun getMaxX(): Double = transformPath!!.bounds.maxX.toDouble()

    fun getMinY(): Double = transformPath!!.bounds.minY.toDouble()

    fun getMaxY(): Double = transformPath!!.bounds.maxY.toDouble()

    fun getOriginalWidth(): Double = path2D.bounds.width.toDouble()

    fun getOriginalHeight(): Double = path2D.bounds.height.toDouble()

    fun getWidth(): Double = transformPath!!.bounds.width.toDouble()

    fun getHeight(): Double = transformPath!!.bounds.height.toDouble()
}
