/*
 * Renders the control's SVG path string as a single SVGPath child, filled with the icon color and
 * scaled to fit the icon size. Listeners on color, disable, content and the three size properties
 * call updateIcon, which recomputes the scale. Color changes either apply at once or fade in
 * through a Timeline when the control is animated. Min, pref and max sizes all equal iconSize, so
 * the control takes a fixed square unless the content is blank.
 */
package norvivex.kotlin.utils.custom.controls.svg_icon

import com.sun.javafx.scene.DirtyBits
import com.sun.javafx.scene.NodeHelper
import javafx.animation.Interpolator
import javafx.animation.KeyFrame
import javafx.animation.KeyValue
import javafx.animation.Timeline
import javafx.geometry.HPos
import javafx.geometry.VPos
import javafx.scene.Node
import javafx.scene.control.SkinBase
import javafx.scene.shape.SVGPath
import javafx.util.Duration
import norvivex.kotlin.utils.custom.controls.ConstantUtils

class SVGiconSkin(val control: SVGicon) : SkinBase<SVGicon>(control) {
	private var iconPath: SVGPath

	init {
		iconPath = SVGPath().apply {
			styleClass.add("icon")
			isCache = false
			fill = skinnable.iconColor
			strokeWidth = 0.0
			content = skinnable.content
		}
		children.setAll(iconPath)

		iconPath.fill = skinnable.iconColor

		// When animated, each change starts its own Timeline, which moves the fill linearly from
		// its current value to the new color.
		registerChangeListener(skinnable.iconColorProperty()) {
			if (!skinnable.isAnimated) {
				skinnable.iconColor.also(iconPath.fillProperty()::set)
			} else {
				Timeline().apply {
					keyFrames += KeyFrame(
						Duration.millis(ConstantUtils.BUTTONS_ANIM_DURATION),
						KeyValue(iconPath.fillProperty(), skinnable.iconColor, Interpolator.LINEAR)
					)
				}.also(Timeline::play)
			}
		}
		registerChangeListener(skinnable.disableProperty()) { updateIcon() }
		registerChangeListener(skinnable.contentProperty()) {
			// Marks the path's contents dirty before updateIcon recomputes the scale for the new
			// shape.
			NodeHelper.markDirty(iconPath, DirtyBits.NODE_CONTENTS)
			updateIcon()
		}
		registerChangeListener(skinnable.iconSizeProperty()) {
			NodeHelper.geomChanged(iconPath)
			updateIcon()
		}
		registerChangeListener(skinnable.iconWidthProperty()) {
			NodeHelper.geomChanged(iconPath)
			updateIcon()
		}
		registerChangeListener(skinnable.iconHeightProperty()) {
			NodeHelper.geomChanged(iconPath)
			updateIcon()
		}

		updateIcon()
	}

	/**
	 * Scale is min(iconSize, iconWidth) / max(boundsWidth, iconWidth), taken against the matching
	 * height ratio. For example, size 16, width and height 24, and bounds 48x32 give ratios 16/48
	 * and 16/32, so the scale is 0.333.
	 */
	fun updateIcon() {
		// Blank content empties the path and leaves its previous scale in place.
		if (skinnable.content.isBlank()) {
			iconPath.content = ""
			return
		}

		iconPath.scaleX = 1.0
		iconPath.scaleY = 1.0
		iconPath.content = skinnable.content

		// A path with empty bounds has nothing to measure, so it stays at scale 1.
		if (iconPath.boundsInLocal.isEmpty) {
			return
		}

		val gX = minOf(skinnable.iconSize, skinnable.iconWidth)
		val gY = minOf(skinnable.iconSize, skinnable.iconHeight)
		val b = iconPath.boundsInLocal
		val bw = b.width.coerceAtLeast(skinnable.iconWidth)
		val bh = b.height.coerceAtLeast(skinnable.iconHeight)
		val sx = gX / bw
		val sy = gY / bh
		// Clamping keeps a zero-sized box from producing a negative or unbounded scale.
		val scale = minOf(sx, sy).coerceIn(0.0, 10000.0)

		iconPath.scaleX = scale
		iconPath.scaleY = scale
	}

	override fun layoutChildren(x: Double, y: Double, w: Double, h: Double) {
		// The area starts at 0,0 rather than at x,y, and the path is centered in the full width
		// and height.
		layoutInArea(iconPath, 0.0, 0.0, w, h, -1.0, HPos.CENTER, VPos.CENTER)
	}

	override fun computeMinWidth(
		height: Double, topInset: Double, rightInset: Double,
		bottomInset: Double, leftInset: Double
	): Double = if (skinnable.content.isBlank()) .0 else skinnable.iconSize

	override fun computePrefWidth(
		height: Double, topInset: Double, rightInset: Double,
		bottomInset: Double, leftInset: Double
	): Double = computeMinWidth(height, topInset, rightInset, bottomInset, leftInset)

	override fun computeMaxWidth(
		height: Double, topInset: Double, rightInset: Double,
		bottomInset: Double, leftInset: Double
	): Double = computeMinWidth(height, topInset, rightInset, bottomInset, leftInset)

	override fun computeMinHeight(
		width: Double, topInset: Double, rightInset: Double,
		bottomInset: Double, leftInset: Double
	): Double = if (skinnable.content.isBlank()) .0 else skinnable.iconSize

	override fun computeMaxHeight(
		width: Double, topInset: Double, rightInset: Double,
		bottomInset: Double, leftInset: Double
	): Double = computeMinHeight(width, topInset, rightInset, bottomInset, leftInset)

	override fun computePrefHeight(
		width: Double, topInset: Double, rightInset: Double,
		bottomInset: Double, leftInset: Double
	): Double = computeMinHeight(width, topInset, rightInset, bottomInset, leftInset)
}
