/*
 * Builds an avatar editor panel with a circular preview on top, a Photo/Colour tab strip with a
 * sliding underline, the content of the active tab, and Save/Cancel buttons. On the photo path, a
 * file picked in the chooser or dropped on the drop area goes through applySelectedFile, which
 * decodes it, works out the smallest zoom that covers the circle and hands it to
 * PreviewAvatar.startPhotoEdit. After that, mouse gestures on avatarStack change scale, rotation
 * and offset through updatePhotoTransform, and clampOffset keeps the circle over the image. On the
 * colour path, the two palette rows store the chosen colours and redraw the preview with
 * showColors. Save packs the state of the current tab into an AvatarEditorResult for onSave, and
 * makePhotoAvatarBase64 renders the same transform as a PNG; bindUser should be called first so
 * that returning to the photo tab can rebind the user.
 */
package norvivex.kotlin.utils.custom.controls.avatar

import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.Base64

import javafx.animation.Interpolator
import javafx.animation.KeyFrame
import javafx.animation.KeyValue
import javafx.animation.Timeline
import javafx.embed.swing.SwingFXUtils
import javafx.geometry.Insets
import javafx.geometry.Point2D
import javafx.geometry.Pos
import javafx.geometry.Rectangle2D
import javafx.scene.Group
import javafx.scene.Node
import javafx.scene.SnapshotParameters
import javafx.scene.control.Button
import javafx.scene.control.Label
import javafx.scene.control.ScrollPane
import javafx.scene.control.Tooltip
import javafx.scene.image.Image
import javafx.scene.image.ImageView
import javafx.scene.image.WritableImage
import javafx.scene.input.DragEvent
import javafx.scene.input.MouseButton
import javafx.scene.input.TransferMode
import javafx.scene.layout.HBox
import javafx.scene.layout.Pane
import javafx.scene.layout.StackPane
import javafx.scene.layout.VBox
import javafx.scene.paint.Color
import javafx.scene.shape.Circle
import javafx.scene.shape.Rectangle
import javafx.scene.shape.Shape
import javafx.stage.FileChooser
import javafx.util.Duration

import javax.imageio.ImageIO

import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sin

import norvivex.Globals
import norvivex.Globals.R_MEDIUM_80
import norvivex.Globals.mBundle
import norvivex.kotlin.colorPrimary2
import norvivex.kotlin.getMonitorRate
import norvivex.kotlin.models.entity.profiledata.AvatarEditorResult
import norvivex.kotlin.utils.custom.controls.svg_icon.SVGicon

class AvatarEditorView : VBox() {

    /**
     * Called by handleSave with the result for the current tab; nothing happens if no handler is
     * set.
     */
    var onSave: ((AvatarEditorResult) -> Unit)? = null
    var onCancel: (() -> Unit)? = null

    /**
     * A fixed 200×200 box; clampOffset, makePhotoAvatarBase64 and applySelectedFile all take the
     * crop circle's diameter from its size, falling back to these preferred values before layout.
     */
    private val previewAvatar = PreviewAvatar().apply {
        prefWidth = 200.0
        prefHeight = 200.0
        maxWidth = 200.0
        maxHeight = 200.0
        font = R_MEDIUM_80
    }

    private enum class Tab { PHOTO, COLOR }
    /**
     * Drives which pane is shown, whether Save is enabled, what handleSave returns and whether
     * mouse presses start a photo gesture.
     */
    private var currentTab: Tab = Tab.PHOTO

    private val photoTab = HBox().apply {
        styleClass.addAll("avatar-editor-tab", "photo-tab", "selected")
        alignment = Pos.CENTER
        padding = Insets(4.0, 12.0, 4.0, 12.0)
        children.add(Label(mBundle.getString("profile_photo")))
        setOnMouseClicked { if (it.button == MouseButton.PRIMARY) switchTab(Tab.PHOTO) }
    }

    private val colorTab = HBox().apply {
        styleClass.addAll("avatar-editor-tab", "color-tab")
        alignment = Pos.CENTER
        padding = Insets(4.0, 12.0, 4.0, 12.0)
        children.add(Label(mBundle.getString("profile_color")))
        setOnMouseClicked { if (it.button == MouseButton.PRIMARY) switchTab(Tab.COLOR) }
    }

    private val tabsBox = HBox().apply {
        styleClass.add("avatar-editor-tabs")
        spacing = 8.0
        alignment = Pos.CENTER
        children.addAll(photoTab, colorTab)
    }

    /**
     * The underline under the active tab; it is unmanaged so moveIndicatorTo can place it with
     * translateX/translateY and animate its width without the VBox laying it out.
     */
    private val rect = Rectangle().apply {
        fill = colorPrimary2
        height = 5.0
        isManaged = false
        arcWidth = 5.0
        arcHeight = 5.0
    }

    private val tabsV = VBox().apply {
        styleClass.add("avatar-editor-tabs-v")
        spacing = 0.0
        alignment = Pos.CENTER
        children.addAll(tabsBox, rect)
    }

    private val photoDropLabel = Label(mBundle.getString("profile_dnd")).apply {
        styleClass.add("avatar-photo-drop-label")
        isWrapText = true
        alignment = Pos.CENTER
    }

    private val photoDropArea = VBox().apply {
        styleClass.add("avatar-photo-drop-area")
        alignment = Pos.CENTER
        padding = Insets(16.0)
        children.add(photoDropLabel)
        setOnMouseClicked { if (it.button == MouseButton.PRIMARY) chooseImageFile() }
        setOnDragOver { handleDragOver(it) }
        setOnDragDropped { handleDragDropped(it) }
    }

    private val photoPane = VBox().apply {
        styleClass.add("avatar-editor-photo-pane")
        spacing = 8.0
        alignment = Pos.CENTER
        children.add(photoDropArea)
        isVisible = true
    }

    private val backgroundPalette = listOf(
        Color.web("#9747FF"),
        Color.web("#007DD2"),
        Color.web("#E41D1A"),
        Color.web("#D7B243"),
        Color.web("#AFCC46"),
        Color.web("#D9E5A6"),
        Color.web("#FFFFFF"),
        Color.web("#706D6D"),
        Color.web("#FFC1A0"),
        Color.web("#1F8EFA"),
        Color.web("#1BC192"),
        Color.web("#000001")
    )

    private val textPalette = listOf(
        Color.web("#9747FF"),
        Color.web("#007DD2"),
        Color.web("#E41D1A"),
        Color.web("#D7B243"),
        Color.web("#AFCC46"),
        Color.web("#D9E5A6"),
        Color.web("#FFFFFF"),
        Color.web("#706D6D"),
        Color.web("#FFC1A0"),
        Color.web("#1F8EFA"),
        Color.web("#1BC192"),
        Color.web("#000001")
    )

    /**
     * The default colours used in Colour mode until a circle is clicked; no palette circle is
     * marked selected at start, because selectedBgCircle and selectedTextCircle begin as null.
     */
    private var selectedBackgroundColor: Color = Color.web("#706D6D")
    private var selectedTextColor: Color = Color.WHITE

    private var selectedBgCircle: Circle? = null
    private var selectedTextCircle: Circle? = null

    /**
     * On a click, the row moves the "selected" style class from the previous circle to the clicked
     * one and stores the colour; the preview is redrawn only while the Colour tab is active,
     * otherwise the colour waits for the next switchTab(COLOR).
     */
    private val backgroundRow = createColorRow(
        title = mBundle.getString("profile_background"),
        palette = backgroundPalette
    ) { color, circle ->
        selectedBackgroundColor = color
        selectedBgCircle?.styleClass?.remove("selected")
        selectedBgCircle = circle
        selectedBgCircle?.styleClass?.add("selected")
        if (currentTab == Tab.COLOR) previewAvatar.showColors(
            selectedBackgroundColor, selectedTextColor,
            previewAvatar.text
        )
    }

    /**
     * Same as backgroundRow, but for the text colour, with its own selection marker.
     */
    private val textRow = createColorRow(
        title = mBundle.getString("profile_text"),
        palette = textPalette
    ) { color, circle ->
        selectedTextColor = color
        selectedTextCircle?.styleClass?.remove("selected")
        selectedTextCircle = circle
        selectedTextCircle?.styleClass?.add("selected")
        if (currentTab == Tab.COLOR) previewAvatar.showColors(
            selectedBackgroundColor, selectedTextColor,
            previewAvatar.text
        )
    }

    private val colorPane = VBox().apply {
        styleClass.add("avatar-editor-color-pane")
        spacing = 8.0
        padding = Insets(4.0, 0.0, 0.0, 0.0)
        children.addAll(backgroundRow, textRow)
        isVisible = false
    }

    /**
     * Both panes are stacked in the same cell; animateContentSwitch cross-fades them and hides the
     * faded-out one when the fade ends.
     */
    private val contentStack = StackPane().apply {
        styleClass.add("avatar-editor-content")
        children.addAll(photoPane, colorPane)
    }

    // ===== редактирование фото =====

    private val shadowPane = Pane().apply {
        styleClass.add("avatar-editor-shadow-pane")
        // The clip is rebuilt on every size change as the pane's rectangle minus a centred circle
        // whose radius is half of previewAvatar's smaller side, so only the area outside the crop
        // circle is covered; e.g. a 300×230 pane with a 200×200 preview leaves a 100-pixel-radius
        // hole in its middle.
        layoutBoundsProperty().addListener { _, _, b ->
            val rect = Rectangle(b.width, b.height)
            val radius = min(previewAvatar.width, previewAvatar.height) / 2.0
            val circle = Circle(b.width / 2, b.height / 2, radius)
            val doughnut: Shape = Shape.subtract(rect, circle)
            clip = doughnut
        }

        val image = SVGicon(Globals.SVG_BUNDLE.getString("profile_info_icon"))
        image.styleClass.add("info-icon")
        Tooltip.install(image, Tooltip(mBundle.getString("profile_tooltip_editor")))
        children.add(image)
        // It is shown only while a photo is being edited (applySelectedFile, switchTab back to
        // PHOTO).
        isVisible = false
    }

    private val avatarStack = StackPane().apply {
        prefHeight = 230.0
        maxHeight = 230.0
        styleClass.add("avatar-preview-content")
        // The clip rectangle follows the stack's bounds, so a scaled or rotated photo cannot paint
        // outside the preview area.
        val clipRect = Rectangle()
        this.clip = clipRect
        layoutBoundsProperty().addListener { _, _, b ->
            clipRect.width = b.width
            clipRect.height = b.height
        }
        children.addAll(previewAvatar, shadowPane)

        setOnMousePressed { e ->
            if (currentTab != Tab.PHOTO) return@setOnMousePressed
            // Gestures start only on the Photo tab, with an image loaded, and with the primary
            // button. The drag handler reads the start state recorded here.
            if (editingPhoto && selectedImagePreview != null) {
                if (e.button != MouseButton.PRIMARY)
                    return@setOnMousePressed

                // The preview centre in scene coordinates is the pivot for pinch and rotate; the
                // start vector runs from it to the pointer.
                val center = previewAvatar.localToScene(previewAvatar.width / 2.0, previewAvatar.height / 2.0)
                val cur = Point2D(e.sceneX, e.sceneY)

                if (e.isAltDown) {
                    // Alt — режим перемещения
                    panStartMouse = previewAvatar.sceneToLocal(cur)
                    panStartOffsetX = previewAvatar.editOffsetX
                    panStartOffsetY = previewAvatar.editOffsetY
                    // Clearing the other mode's start state makes the drag handler take exactly
                    // one branch for this gesture.
                    gestureStartVector = null
                } else {
                    // ЛКМ без Alt — pinch + rotate
                    gestureStartVector = cur.subtract(center)
                    gestureStartScale = previewAvatar.editScale
                    gestureStartRotation = previewAvatar.editRotation
                    // Clearing panStartMouse means that pressing Alt later in the same drag falls
                    // through to pinch/rotate instead of panning.
                    panStartMouse = null
                }
            }
        }

        setOnMouseDragged { e ->
            if (!editingPhoto || selectedImagePreview == null) return@setOnMouseDragged

            val startLocalMouse = panStartMouse
            // Panning needs both Alt held now and a pan start recorded at press. The pointer delta
            // is measured in previewAvatar's local space and added to the offsets saved at press,
            // so the photo follows the pointer one-to-one. Each step is clamped at once.
            if (e.isAltDown && startLocalMouse != null) {
                // Перемещение через Alt
                val curLocal = previewAvatar.sceneToLocal(e.sceneX, e.sceneY)
                val dxLocal = curLocal.x - startLocalMouse.x
                val dyLocal = curLocal.y - startLocalMouse.y

                val newOffsetX = panStartOffsetX + dxLocal
                val newOffsetY = panStartOffsetY + dyLocal

                val (clampedX, clampedY) = clampOffset(
                    scale = previewAvatar.editScale,
                    rotationDeg = previewAvatar.editRotation,
                    rawOffsetX = newOffsetX,
                    rawOffsetY = newOffsetY
                )

                previewAvatar.updatePhotoTransform(
                    offsetX = clampedX,
                    offsetY = clampedY
                )
                return@setOnMouseDragged
            }

            // Pinch + rotate
            val startVec = gestureStartVector ?: return@setOnMouseDragged

            val center = previewAvatar.localToScene(
                previewAvatar.width / 2.0,
                previewAvatar.height / 2.0
            )
            val cur = Point2D(e.sceneX, e.sceneY)
            val v1 = cur.subtract(center)

            // Scale follows the ratio of the pointer's distance from the centre now to its
            // distance at press. E.g. 50 px at press and 75 px now gives a factor of 1.5, so a
            // start scale of 0.8 becomes 1.2. Below 5 px at press the factor stays 1, so a press
            // near the centre does not divide by a tiny length.
            val d0 = startVec.magnitude()
            val d1 = v1.magnitude()
            val scaleFactor = if (d0 > 5.0) d1 / d0 else 1.0
            val minScale = previewAvatar.editMinScale
            // Zoom is floored at the cover scale from applySelectedFile; there is no upper bound.
            val newScale = (gestureStartScale * scaleFactor).coerceAtLeast(minScale)

            // Rotation adds the change in the pointer's angle around the centre. E.g. a start
            // vector (50, 0) at 0° and a current vector (0, 75) at 90° add 90°; scene y grows
            // downward, so positive angles turn clockwise on screen.
            val a0 = Math.toDegrees(atan2(startVec.y, startVec.x))
            val a1 = Math.toDegrees(atan2(v1.y, v1.x))
            val delta = a1 - a0
            val newRotation = gestureStartRotation + delta

            // The offset is not clamped during pinch/rotate; the release handler re-clamps it
            // against the final scale and rotation.
            previewAvatar.updatePhotoTransform(scale = newScale, rotation = newRotation)
        }

        // Every release runs the current offset through clampOffset with the current scale and
        // rotation. This pulls the photo back over the circle after a zoom-out or rotation that
        // uncovered it. The gesture state is then cleared, so the next drag needs a new press.
        setOnMouseReleased { e ->
            val cur = Point2D(e.sceneX, e.sceneY)
            val local = previewAvatar.sceneToLocal(cur)

            panStartMouse = local
            panStartOffsetX = previewAvatar.editOffsetX
            panStartOffsetY = previewAvatar.editOffsetY

            val curLocal = previewAvatar.sceneToLocal(e.sceneX, e.sceneY + 0.03)
            val dxLocal = curLocal.x - panStartMouse!!.x
            val dyLocal = curLocal.y - panStartMouse!!.y

            val newOffsetX = panStartOffsetX + dxLocal
            val newOffsetY = panStartOffsetY + dyLocal

            val (clampedX, clampedY) = clampOffset(
                scale = previewAvatar.editScale,
                rotationDeg = previewAvatar.editRotation,
                rawOffsetX = newOffsetX,
                rawOffsetY = newOffsetY
            )

            previewAvatar.updatePhotoTransform(
                offsetX = clampedX,
                offsetY = clampedY
            )

            gestureStartVector = null
            panStartMouse = null
        }
    }

    private val saveButton = Button(mBundle.getString("profile_save")).apply {
        styleClass.add("avatar-editor-save-button")
        setOnAction { handleSave() }
    }

    private val cancelButton = Button(mBundle.getString("profile_cancel")).apply {
        styleClass.add("avatar-editor-cancel-button")
        // Cancel only calls back; the editor's state is left as it is.
        setOnAction { onCancel?.invoke() }
    }

    private val buttonsBox = HBox().apply {
        styleClass.add("avatar-editor-buttons")
        children.addAll(saveButton, cancelButton)
    }

    private var selectedImageFile: File? = null
    private var selectedImagePreview: Image? = null
    /**
     * Set by setSaving; while true, updateSaveEnabled keeps Save disabled in both tabs.
     */
    private var saving: Boolean = false

    // ======= ЛОГИКА ЖЕСТОВ =======

    private var editingPhoto: Boolean = false

    // pinch+rotate
    private var gestureStartVector: Point2D? = null
    /**
     * Scale and rotation at press; the drag handler multiplies and adds to these, not to the live
     * values, so errors do not pile up across drag events.
     */
    private var gestureStartScale: Double = 1.0
    private var gestureStartRotation: Double = 0.0

    // перемещение (через Alt)
    private var panStartMouse: Point2D? = null
    /**
     * Offsets at press; the pan delta is added to them.
     */
    private var panStartOffsetX: Double = 0.0
    private var panStartOffsetY: Double = 0.0

    init {
        styleClass.add("avatar-editor")
        spacing = 12.0
        padding = Insets(12.0)
        alignment = Pos.TOP_CENTER

        children.addAll(avatarStack, tabsV, contentStack, buttonsBox)
        // Save starts disabled, because the Photo tab is active and no image is loaded yet.
        updateSaveEnabled()
        // The underline is placed 80 ms later rather than here. At construction the tab has not
        // been laid out and its width would still be zero.
        Timeline(KeyFrame(Duration.millis(80.0), {
            moveIndicatorTo(
                photoTab,
                false
            )
        })).play()
    }

    private var uId = 0
    private var fullN: String = ""
    /**
     * Passes the user to the preview, and keeps the id and name so switchTab can rebind the stored
     * avatar when returning to the Photo tab.
     */
    fun bindUser(userId: Int, fullName: String) {
        previewAvatar.bind(userId, fullName)
        uId = userId
        fullN = fullName
    }

    /**
     * Keeps the crop circle inside the image by clamping in the image's own unrotated, unscaled
     * space. The preview centre is mapped into image space by undoing the offset, scale and
     * rotation, clamped to a rectangle shrunk by the circle radius, then mapped back. With no
     * image loaded, the raw offset is returned.
     */
    private fun clampOffset(
        scale: Double,
        rotationDeg: Double,
        rawOffsetX: Double,
        rawOffsetY: Double
    ): Pair<Double, Double> {
        val img = selectedImagePreview ?: return rawOffsetX to rawOffsetY

        val boxW = if (previewAvatar.width > 0.0) previewAvatar.width else previewAvatar.prefWidth
        val boxH = if (previewAvatar.height > 0.0) previewAvatar.height else previewAvatar.prefHeight
        val circleDiameter = min(boxW, boxH)
        val circleRadius = circleDiameter / 2.0

        val w = img.width
        val h = img.height
        val halfW = w / 2.0
        val halfH = h / 2.0

        // радиус круга в ЛОКАЛЬНЫХ координатах ImageView (до трансформаций)
        val rLocal = circleRadius / scale

        // If the scaled image is smaller than the circle on an axis, the limit is 0 and that axis
        // is pinned to the centre.
        val maxXLocal = max(0.0, halfW - rLocal)
        val maxYLocal = max(0.0, halfH - rLocal)

        val theta = Math.toRadians(rotationDeg)
        val cos = cos(theta)
        val sin = sin(theta)

        // raw offset (мы храним группа.layoutX = centerX + offsetX)
        // p = C + (M * R * (S*v)), где v = (-offsetX, -offsetY)
        val vX = -rawOffsetX
        val vY = -rawOffsetY

        // u = S*v
        val uvX = vX / scale
        val uvY = vY / scale

        // локальная точка в исходной системе (до трансформаций): p_local = R^T * u
        // R^T = [cos, sin; -sin, cos]
        var pLocalX = cos * uvX + sin * uvY
        var pLocalY = -sin * uvX + cos * uvY

        // зажимаем в прямоугольнике допустимых точек [-maxXLocal, maxXLocal] x [-maxYLocal, maxYLocal]
        pLocalX = pLocalX.coerceIn(-maxXLocal, maxXLocal)
        pLocalY = pLocalY.coerceIn(-maxYLocal, maxYLocal)

        // теперь строим обратно offset:
        // u' = R * p_local
        val uPrimeX = cos * pLocalX - sin * pLocalY
        val uPrimeY = sin * pLocalX + cos * pLocalY

        // v' = S * u'
        val vPrimeX = scale * uPrimeX
        val vPrimeY = scale * uPrimeY

        // offset' = -v'
        val newOffsetX = -vPrimeX
        val newOffsetY = -vPrimeY

        return newOffsetX to newOffsetY
    }

    /**
     * Redraws the edited photo outside the live preview with the same layout, scale and rotation
     * as applyPhotoTransform, clips it to the circle and snapshots it at the preview's size. It
     * then scales that snapshot down to targetSize and returns it as Base64 PNG. E.g. a 200-px
     * preview gives a 200×200 snapshot that becomes a 128×128 image. Null means no image is loaded
     * or the box has no size.
     */
    fun makePhotoAvatarBase64(targetSize: Int = 128): String? {
        val img = selectedImagePreview ?: return null

        val boxW = if (previewAvatar.width > 0.0) previewAvatar.width else previewAvatar.prefWidth
        val boxH = if (previewAvatar.height > 0.0) previewAvatar.height else previewAvatar.prefHeight
        val d = min(boxW, boxH)
        if (d <= 0.0) return null

        val cx = d / 2.0
        val cy = d / 2.0
        val radius = d / 2.0

        // The inner group mirrors PreviewAvatar.imageGroup: the image is centred on the group's
        // origin, so scale and rotate pivot on the image centre, which is placed at the circle
        // centre plus the offset.
        val root = Group().apply {
            children.add(
                Group().apply {
                    val view = ImageView(img).apply {
                        isSmooth = true
                        isPreserveRatio = true
                        x = -img.width / 2.0
                        y = -img.height / 2.0
                    }
                    children.add(view)

                    layoutX = cx + previewAvatar.editOffsetX
                    layoutY = cy + previewAvatar.editOffsetY
                    scaleX = previewAvatar.editScale
                    scaleY = previewAvatar.editScale
                    rotate = previewAvatar.editRotation
                }
            )
        }

        root.clip = Circle(cx, cy, radius)

        // The transparent fill keeps the corners outside the circular clip transparent in the PNG.
        val params = SnapshotParameters().apply {
            fill = Color.TRANSPARENT
            viewport = Rectangle2D(0.0, 0.0, d, d)
        }
        val rawSize = d.toInt()
        val rawImage = WritableImage(rawSize, rawSize)
        root.snapshot(params, rawImage)

        // The second snapshot of an ImageView fitted to targetSize does the resizing.
        val view = ImageView(rawImage).apply {
            fitWidth = targetSize.toDouble()
            fitHeight = targetSize.toDouble()
            isPreserveRatio = true
        }

        val params2 = SnapshotParameters().apply { fill = Color.TRANSPARENT }
        val finalImage = WritableImage(targetSize, targetSize)
        view.snapshot(params2, finalImage)

        val buffered: BufferedImage = SwingFXUtils.fromFXImage(finalImage, null)
        val baos = ByteArrayOutputStream()
        ImageIO.write(buffered, "png", baos)
        val bytes = baos.toByteArray()
        return Base64.getEncoder().encodeToString(bytes)
    }

    /**
     * Builds a titled row of 12-px-radius colour circles in a horizontal scroller. Each circle
     * passes its colour and itself to onColorSelected, and grows or shrinks on hover through
     * animateHover.
     */
    private fun createColorRow(
        title: String,
        palette: List<Color>,
        onColorSelected: (Color, Circle) -> Unit
    ): VBox {
        val label = Label(title)
        val hbox = HBox().apply {
            spacing = 6.0
            alignment = Pos.CENTER_LEFT
            padding = Insets(4.0)
        }
        val scroll = ScrollPane(hbox).apply {
            hbarPolicy = ScrollPane.ScrollBarPolicy.AS_NEEDED
            vbarPolicy = ScrollPane.ScrollBarPolicy.NEVER
            isFitToHeight = true
            prefViewportHeight = 28.0
            styleClass.add("avatar-editor-color-scroll")
        }

        for (c in palette) {
            val circle = Circle(12.0, c).apply {
                styleClass.add("avatar-editor-color-circle")
                setOnMouseClicked {
                    onColorSelected(c, this)
                }
                setOnMouseEntered { animateHover(this, true) }
                setOnMouseExited { animateHover(this, false) }
            }
            hbox.children.add(circle)
        }

        return VBox(4.0, label, scroll).apply {
            styleClass.add("avatar-editor-color-row")
        }
    }

    /**
     * Scales the node from wherever it is now: on hover it goes to factor at 100 ms and settles at
     * 1.13 at 180 ms; on exit it dips to 0.95 and returns to 1.0. The running Timeline is kept in
     * the node's properties under "anim" and stopped first, so a quick enter/exit does not leave
     * two animations fighting.
     */
    private fun animateHover(n: Node, hovered: Boolean, factor: Double = 1.2) {
        val fromScale = n.scaleX
        (n.properties["anim"] as Timeline?)?.stop()
        if (hovered) {
            val tl = Timeline(getMonitorRate(scene),
                KeyFrame(Duration.ZERO, KeyValue(n.scaleXProperty(), fromScale, Interpolator.EASE_BOTH),
                    KeyValue(n.scaleYProperty(), fromScale, Interpolator.EASE_BOTH)),
                KeyFrame(Duration.millis(100.0), KeyValue(n.scaleXProperty(), factor, Interpolator.EASE_OUT),
                    KeyValue(n.scaleYProperty(), factor, Interpolator.EASE_OUT)),
                KeyFrame(Duration.millis(180.0), KeyValue(n.scaleXProperty(), 1.13, Interpolator.EASE_BOTH),
                    KeyValue(n.scaleYProperty(), 1.13, Interpolator.EASE_BOTH))
            )
            tl.play()
            n.properties["anim"] = tl
        } else {
            val tl = Timeline(getMonitorRate(scene),
                KeyFrame(Duration.ZERO, KeyValue(n.scaleXProperty(), fromScale, Interpolator.EASE_BOTH),
                    KeyValue(n.scaleYProperty(), fromScale, Interpolator.EASE_BOTH)),
                KeyFrame(Duration.millis(100.0), KeyValue(n.scaleXProperty(), 0.95, Interpolator.EASE_OUT),
                    KeyValue(n.scaleYProperty(), 0.95, Interpolator.EASE_OUT)),
                KeyFrame(Duration.millis(180.0), KeyValue(n.scaleXProperty(), 1.0, Interpolator.EASE_BOTH),
                    KeyValue(n.scaleYProperty(), 1.0, Interpolator.EASE_BOTH))
            )
            tl.play()
            n.properties["anim"] = tl
        }
    }

    /**
     * Places the underline under targetTab: x is the tab's left edge in tabsBox, y is the tab's
     * height, and the width matches the tab. The animated path tweens x and width over 100 ms from
     * the current values and stores the Timeline under "anim", so it can be stopped by the next
     * switch.
     */
    private fun moveIndicatorTo(targetTab: HBox, animated: Boolean = true) {
        val tabLeftInScene = targetTab.localToParent(0.0, 0.0).x
        val tabYInScene = targetTab.layoutBounds.maxY
        rect.isManaged = false
        rect.translateY = tabYInScene
        if (animated) {
            (rect.properties["anim"] as Timeline?)?.stop()
            val fromX = rect.translateX
            val fromW = rect.width
            val tl = Timeline(
                getMonitorRate(scene),
                KeyFrame(
                    Duration.ZERO,
                    KeyValue(rect.translateXProperty(), fromX, Interpolator.EASE_BOTH),
                    KeyValue(rect.widthProperty(), fromW, Interpolator.EASE_BOTH)
                ),
                KeyFrame(
                    Duration.millis(100.0),
                    KeyValue(rect.translateXProperty(), tabLeftInScene, Interpolator.EASE_OUT),
                    KeyValue(rect.widthProperty(), targetTab.width, Interpolator.EASE_OUT)
                )
            )
            tl.play()
            rect.properties["anim"] = tl
        } else {
            rect.width = targetTab.width
            rect.translateX = tabLeftInScene
        }
    }

    /**
     * Does nothing if the tab is already active, so callers can call it freely. Otherwise it
     * updates styles and Save, prepares the preview for the new tab, and lays out the tab strip
     * before moving the underline, so moveIndicatorTo reads current tab positions and widths.
     */
    private fun switchTab(tab: Tab) {
        if (tab == currentTab) return
        currentTab = tab
        updateTabStyles()
        updateSaveEnabled()
        val (show, hide, targetTab) = when (tab) {
            Tab.PHOTO -> {
                shadowPane.isVisible = false
                // Returning to PHOTO rebinds the user's stored avatar, which drops the colour
                // preview. An image loaded for editing is shown again with its current transform,
                // together with shadowPane.
                previewAvatar.bind(uId, fullN)
                val editImg = selectedImagePreview
                if (editingPhoto && editImg != null) {
                    // startPhotoEdit resets scale and offset, so the current values are saved here
                    // and put back right after; rotation and minimum scale are passed straight
                    // through.
                    val keepScale = previewAvatar.editScale
                    val keepOffsetX = previewAvatar.editOffsetX
                    val keepOffsetY = previewAvatar.editOffsetY
                    previewAvatar.startPhotoEdit(editImg, previewAvatar.editMinScale, previewAvatar.editRotation)
                    previewAvatar.updatePhotoTransform(scale = keepScale, offsetX = keepOffsetX, offsetY = keepOffsetY)
                    shadowPane.isVisible = true
                }
                Triple(photoPane, colorPane, photoTab)
            }

            Tab.COLOR -> {
                shadowPane.isVisible = false
                // Uses the stored colour choices, so picks made while on the Photo tab appear
                // here.
                previewAvatar.showColors(
                    selectedBackgroundColor, selectedTextColor,
                    previewAvatar.text
                )
                Triple(colorPane, photoPane, colorTab)
            }
        }
        tabsV.applyCss()
        tabsV.layout()
        animateContentSwitch(hide, show)
        moveIndicatorTo(targetTab)
    }

    private fun updateTabStyles() {
        photoTab.styleClass.remove("selected")
        colorTab.styleClass.remove("selected")
        when (currentTab) {
            Tab.PHOTO -> photoTab.styleClass.add("selected")
            Tab.COLOR -> colorTab.styleClass.add("selected")
        }
    }

    /**
     * Cross-fades over 180 ms. Any running switch is stopped first, and the hidden pane is made
     * invisible only when the fade finishes, so it does not take mouse clicks afterwards.
     */
    private fun animateContentSwitch(hide: Node, show: Node) {
        (contentStack.properties["anim"] as Timeline?)?.stop()
        show.isVisible = true
        show.opacity = 0.0
        val tl = Timeline(
            KeyFrame(
                Duration.ZERO,
                KeyValue(show.opacityProperty(), 0.0, Interpolator.EASE_OUT),
                KeyValue(hide.opacityProperty(), 1.0, Interpolator.EASE_OUT)
            ),
            KeyFrame(
                Duration.millis(180.0),
                KeyValue(show.opacityProperty(), 1.0, Interpolator.EASE_BOTH),
                KeyValue(hide.opacityProperty(), 0.0, Interpolator.EASE_BOTH)
            )
        )
        tl.setOnFinished { hide.isVisible = false }
        tl.play()
        contentStack.properties["anim"] = tl
    }

    private fun chooseImageFile() {
        // The chooser needs an owner window; before the view is in a shown scene nothing happens.
        // A cancelled dialog returns null and also does nothing.
        val window = scene?.window ?: return
        val chooser = FileChooser().apply {
            title = "Choose avatar image"
            extensionFilters.addAll(
                FileChooser.ExtensionFilter("Images", "*.png", "*.jpg", "*.jpeg", "*.gif", "*.bmp")
            )
        }
        val file = chooser.showOpenDialog(window) ?: return
        applySelectedFile(file)
    }

    private fun handleDragOver(event: DragEvent) {
        val db = event.dragboard
        if (db.hasFiles()) {
            // Only drags that carry files are accepted; the event is consumed either way.
            event.acceptTransferModes(*TransferMode.COPY_OR_MOVE)
        }
        event.consume()
    }

    private fun handleDragDropped(event: DragEvent) {
        val db = event.dragboard
        var success = false
        if (db.hasFiles()) {
            // Only the first dropped file is used.
            val file = db.files.firstOrNull()
            if (file != null) {
                applySelectedFile(file)
                success = true
            }
        }
        event.isDropCompleted = success
        event.consume()
    }

    /**
     * Decodes the file from a stream; a decode error or a zero-sized result leaves the previous
     * state untouched. The early return inside use leaves applySelectedFile and still closes the
     * stream. Any exception is printed and the shadow hidden.
     */
    private fun applySelectedFile(file: File) {
        try {
            file.inputStream().use { fis ->
                val img = Image(fis)
                if (img.isError || img.width <= 0.0 || img.height <= 0.0) return
                selectedImageFile = file
                selectedImagePreview = img

                val boxW = if (previewAvatar.width > 0.0) previewAvatar.width else previewAvatar.prefWidth
                val boxH = if (previewAvatar.height > 0.0) previewAvatar.height else previewAvatar.prefHeight
                val circleDiameter = min(boxW, boxH)

                // минимальный зум: полностью покрываем круг (без пустоты)
                val minScaleToCover = max(
                    circleDiameter / img.width,
                    circleDiameter / img.height
                )

                editingPhoto = true
                previewAvatar.startPhotoEdit(img, minScaleToCover)

                // switchTab returns early if the Photo tab is already active, so Save and the
                // shadow are updated here as well.
                switchTab(Tab.PHOTO)
                updateSaveEnabled()
                shadowPane.isVisible = true
            }
        } catch (e: Exception) {
            e.printStackTrace()
            shadowPane.isVisible = false
        }
    }

    /**
     * Locks the tabs, the gesture area and the tab content while a save runs, and refreshes Save's
     * state.
     */
    fun setSaving(value: Boolean) {
        saving = value
        tabsBox.isDisable = value
        avatarStack.isDisable = value
        contentStack.isDisable = value
        updateSaveEnabled()
    }

    /**
     * On the Photo tab, Save also needs a loaded image; on the Colour tab the default colours are
     * always enough.
     */
    private fun updateSaveEnabled() {
        val enabled = when (currentTab) {
            Tab.PHOTO -> !saving && selectedImagePreview != null
            Tab.COLOR -> !saving
        }
        saveButton.isDisable = !enabled || saving
    }

    private fun handleSave() {
        // Guards against the button being fired from code while disabled.
        if (saveButton.isDisable) return
        val result = when (currentTab) {
            // Photo mode passes the chosen file and decoded image with the colours left null.
            // Colour mode passes only the two colours. The photo transform is not part of the
            // result and can be read with makePhotoAvatarBase64.
            Tab.PHOTO -> AvatarEditorResult(
                AvatarEditorResult.Mode.PHOTO,
                selectedImageFile,
                selectedImagePreview,
                null,
                null
            )

            Tab.COLOR -> AvatarEditorResult(
                AvatarEditorResult.Mode.COLOR,
                null,
                null,
                selectedBackgroundColor,
                selectedTextColor
            )
        }
        onSave?.invoke(result)
    }


    // ====== PreviewAvatar с поддержкой редактирования ======

    class PreviewAvatar : Avatar() {
        private val imageGroup = Group()
        private val editImageView = ImageView().apply {
            isPreserveRatio = true
            isSmooth = true
        }

        /**
         * All five edit values change only through startPhotoEdit and updatePhotoTransform; each
         * change is applied to imageGroup at once.
         */
        var editScale: Double = 1.0
            private set
        var editRotation: Double = 0.0
            private set
        /**
         * The zoom floor the drag handler enforces; set only by startPhotoEdit.
         */
        var editMinScale: Double = 1.0
            private set

        // смещение от центра, в пикселях
        var editOffsetX: Double = 0.0
            private set
        var editOffsetY: Double = 0.0
            private set

        init {
            imageGroup.children.add(editImageView)
            children.add(imageGroup)
            // The photo layer starts hidden and is shown only by startPhotoEdit.
            imageGroup.isVisible = false
        }

        /**
         * This override removes the canvas clip and hides borderPane.
         */
        override fun applyAvatarCrop() {
            canvas.clip = null
            borderPane.isVisible = false
        }

        /**
         * Hides the photo layer and redraws the canvas with the given colours and no image; the
         * image set on editImageView is kept, so switchTab can show it again.
         */
        fun showColors(bg: Color, fg: Color, initials: String) {
            imageGroup.isVisible = false
            canvas.isVisible = true
            img = null
            backgroundColor = bg
            textColor = fg
            drawAvatar()
        }

        /**
         * Sets the image, shows the photo layer instead of the canvas, and resets zoom and floor
         * to initialScale and the offset to the centre.
         */
        fun startPhotoEdit(image: Image, initialScale: Double, initialRotation: Double = 0.0) {
            editImageView.image = image
            canvas.isVisible = false
            imageGroup.isVisible = true
            editMinScale = initialScale
            editScale = initialScale
            editRotation = initialRotation
            editOffsetX = 0.0
            editOffsetY = 0.0

            applyPhotoTransform()
        }

        fun updatePhotoTransform(
            scale: Double = editScale,
            rotation: Double = editRotation,
            offsetX: Double = editOffsetX,
            offsetY: Double = editOffsetY
        ) {
            editScale = scale
            editRotation = rotation
            editOffsetX = offsetX
            editOffsetY = offsetY
            applyPhotoTransform()
        }

        /**
         * The group's origin is placed at the box centre plus the offset, and the image is shifted
         * by half its size so its centre sits on that origin. That makes scale and rotate turn
         * around the image centre. Before layout the preferred size is used; with no size at all
         * nothing is applied.
         */
        private fun applyPhotoTransform() {
            val img = editImageView.image ?: return

            val w = if (width > 0.0) width else prefWidth
            val h = if (height > 0.0) height else prefHeight
            if (w <= 0.0 || h <= 0.0) return

            val cx = w / 2.0
            val cy = h / 2.0

            imageGroup.layoutX = cx + editOffsetX
            imageGroup.layoutY = cy + editOffsetY

            editImageView.x = -img.width / 2.0
            editImageView.y = -img.height / 2.0

            imageGroup.scaleX = editScale
            imageGroup.scaleY = editScale
            imageGroup.rotate = editRotation
        }

        /**
         * The centre depends on the laid-out size, so the transform is reapplied after every
         * layout pass while a photo is shown.
         */
        override fun layoutChildren() {
            super.layoutChildren()
            if (imageGroup.isVisible && editImageView.image != null) applyPhotoTransform()
        }
    }
}
