/*
 * Draws a circular user avatar on a canvas inside a JavaFX region. It shows a fetched image when
 * one exists, and otherwise a filled circle with initials or, for non-USER user types, one of two
 * SVG icons layered above. Most property setters update state and redraw at once through
 * drawAvatar, which paints nothing until resize has given the canvas a size. Setting userId,
 * normally through bind, starts an asynchronous fetch on the application coroutine scope, and its
 * result is applied only if the id has not changed meanwhile. Subclasses can reshape the crop and
 * the type placeholder, and can react once loading finishes.
 */
package norvivex.kotlin.utils.custom.controls.avatar

import javafx.geometry.VPos
import javafx.scene.canvas.Canvas
import javafx.scene.image.Image
import javafx.scene.layout.Region
import javafx.scene.paint.Color
import javafx.scene.paint.Paint
import javafx.scene.shape.Circle
import javafx.scene.text.Font
import javafx.scene.text.TextAlignment
import kotlin.math.abs
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import norvivex.Globals
import norvivex.kotlin.KContext
import norvivex.kotlin.interactor.avatar.ProfilesInteractor
import norvivex.kotlin.models.entity.profiledata.AvatarData
import norvivex.kotlin.utils.custom.controls.svg_icon.SVGicon
import norvivex.model.User

open class Avatar: Region()
{
    protected val canvas: Canvas = Canvas()
    /**
     * Transparent ring behind the canvas. applyAvatarCrop centres it and makes its radius 3 larger
     * than the clip, so the styled border frames the picture.
     */
    protected var borderPane: Circle = Circle().apply {
        styleClass.add("circle-border")
        fill = Paint.valueOf("transparent")
    }

    protected val graphicsContext = canvas.graphicsContext2D

    protected var img: Image? = null

    protected var backgroundColor: Color? = null
    protected var textColor: Color? = null

    /**
     * The fetch started by reloadAvatar, kept so that a newer userId can cancel it.
     */
    protected var loadJob: Job? = null

    protected val bridgeUserIcon = SVGicon(Globals.SVG_BUNDLE.getString("contactBridgeUserIcon")).apply {
        styleClass.add("bridge-user-icon")
        // Binding managed to visible takes a hidden icon out of layout. drawAvatar and
        // drawUserTypePlaceholder switch the visibility.
        managedProperty().bind(visibleProperty())
        isVisible = false
    }

    /** Иконка для SIP-пользователей */
    protected val sipUserIcon = SVGicon(Globals.SVG_BUNDLE.getString("sipUserIcon")).apply {
        styleClass.add("sip-user-icon")
        managedProperty().bind(visibleProperty())
        isVisible = false
    }

    /** Тип пользователя — определяет что отрисовывать, если нет ни фото, ни цвета профиля */
    var userType: User.UserType = User.UserType.USER
        set(value) {
            field = value
            drawAvatar()
        }


    var key = ""
        set(value) {
            field = value
            // The getter reads the field just assigned, so the colour style class follows the new
            // key.
            selectedColor = generateAvatar(key)
        }

     var font: Font = Globals.R_MEDIUM_10
          set(value) {
              field = value
              // Also applied to the graphics context, because fillText uses the context's font,
              // not this field.
              graphicsContext.font = value
              drawAvatar()
          }

    var avatar: String? = null
        set(value) {
            field = value
            // Any image held is dropped, so the redraw falls back to colours or initials.
            img = null
            drawAvatar()
        }


    var text = "?"
        set(value) {
            // Stores initials rather than the raw name, e.g. "anna maria" becomes "AM".
            field = makeInitials(value)
            drawAvatar()
        }

    var fullName = ""
        set(value) {
            field = value
            // Goes through the text setter, so text ends up holding the initials of the full name.
            text = value
        }


    var userId: Int? = null
        set(value) {
            field = value
            // Every assignment, including the same id or null, restarts loading.
            reloadAvatar()
        }

    private val defaultColors = arrayOf( "red", "blue", "green", "orange", "grey" )

    /**
     * Starts as "grey" with no colour style class added, because the empty key returns before
     * styleClass is touched.
     */
    var selectedColor = generateAvatar(key)


    /**
     * Child order sets stacking: the border sits behind the canvas, and both icons are drawn on
     * top.
     */
    init { children.addAll(borderPane, canvas, bridgeUserIcon, sipUserIcon)
           styleClass.add("avatar")

           graphicsContext.textAlign = TextAlignment.CENTER
           graphicsContext.textBaseline = VPos.CENTER
           graphicsContext.fill = Paint.valueOf("white")
           graphicsContext.font = font

           isFocusTraversable = false
    }


    override fun resize(width: Double, height: Double)
    {
        super.resize(width, height)
        // The canvas is made square from prefHeight, not from the given size. A region with
        // prefHeight 40 gets a 40 by 40 canvas at whatever width it is laid out.
        canvas.width = prefHeight
        canvas.height = prefHeight

        applyAvatarCrop()
        drawAvatar()
    }

    /** Обрезает canvas по кругу и выставляет рамку вокруг него; может переопределяться в подклассах. */
    protected open fun applyAvatarCrop()
    {
        // For a 40-wide canvas the clip is a circle at (20, 20) with radius 20, and the border
        // radius is 23.
        val radius = canvas.width / 2
        val cx = radius
        val cy = radius

        val clipCircle = Circle(cx, cy, radius)
        canvas.clip = clipCircle

        borderPane.centerX = cx
        borderPane.centerY = cy
        borderPane.radius = radius + 3
    }


    private fun generateAvatar(id: String): String
    {
        if( id.isEmpty())
            return "grey"

        // Maps the key's hash onto the five colours, e.g. a hash of -7 gives 7 % 5 = 2, "green".
        // The same key always yields the same colour.
        val positionToTake = abs(id.hashCode()) % defaultColors.size
        val color = defaultColors[positionToTake]

        // Removes the class added for the previous key before adding the new one.
        styleClass.remove(selectedColor)

        styleClass.add(color)

        return color
    }

    fun drawAvatar()
    {
        val w = canvas.width
        val h = canvas.height

        // A canvas not yet sized by resize is 0 by 0, so setters called before layout only clear
        // it and draw nothing.
        graphicsContext.clearRect(0.0, 0.0, w, h)

        if (w > 0 && h > 0)
        {
            // Priority is the image first, then explicit profile colours with initials, then a
            // type icon, then initials on the default grey.
            when {
                img != null -> {
                    bridgeUserIcon.isVisible = false
                    sipUserIcon.isVisible = false
                    graphicsContext.drawImage(img, 0.0, 0.0, w, h)
                }

                else -> {
                    val bg = backgroundColor ?: Color.web("#706D6D")

                    graphicsContext.fill = bg
                    graphicsContext.fillOval(0.0, 0.0, w, h)

                    // Both icons are hidden first, so an icon from a previous type does not stay
                    // visible when a branch below draws text.
                    bridgeUserIcon.isVisible = false
                    sipUserIcon.isVisible = false

                    when {
                        // Profile colours win over the user type, so a SIP user with a colour
                        // profile shows initials, not the icon.
                        backgroundColor != null || textColor != null -> {
                            val fg = textColor ?: Color.WHITE
                            graphicsContext.fill = fg
                            graphicsContext.fillText(text, w / 2, h / 2)
                        }

                        userType != User.UserType.USER -> {
                            val drawn = drawUserTypePlaceholder(w, h)

                            // With this class's placeholder the result is always true here,
                            // because USER never reaches this branch. The check matters for
                            // overrides that return false.
                            if (!drawn) {
                                val fg = textColor ?: Color.WHITE
                                graphicsContext.fill = fg
                                graphicsContext.fillText(text, w / 2, h / 2)
                            }
                        }

                        else -> {
                            val fg = textColor ?: Color.WHITE
                            graphicsContext.fill = fg
                            graphicsContext.fillText(text, w / 2, h / 2)
                        }
                    }
                }
            }
        }
    }

    /**
     * Отрисовка placeholder для не-USER типов.
     * @return true — если отрисовал, false — если нужен fallback (текст с инициалами)
     */
    protected open fun drawUserTypePlaceholder(w: Double, h: Double): Boolean
    {
        // Exhaustive over the enum, so adding a user type requires a branch here.
        return when( userType )
        {
            User.UserType.BRIDGE, User.UserType.SEPURA, User.UserType.RADIO ->
            {
                bridgeUserIcon.isVisible = true
                sipUserIcon.isVisible = false
                true
            }

            User.UserType.T_POC, User.UserType.TETRA, User.UserType.SIP, User.UserType.ANALOG ->
            {
                bridgeUserIcon.isVisible = false
                sipUserIcon.isVisible = true
                true
            }

            User.UserType.USER ->
            {
                bridgeUserIcon.isVisible = false
                sipUserIcon.isVisible = false
                false
            }
        }
    }

    private fun makeInitials(name: String): String
    {
        if (name.isBlank())
            return "?"

        // Whitespace, hyphens and underscores all split words, and a run of them counts as one
        // delimiter.
        val delimiters = Regex("[\\s\\-_]+")
        val parts = name
                .trim()
                .split(delimiters)
                .filter { it.isNotEmpty() }

        // Input made only of delimiters, such as "-_", splits into empty strings that the filter
        // removes, giving "?".
        if (parts.isEmpty())
            return "?"

        return when (parts.size)
        {
            // Only the first two words count, so "ivan petrov sidorov" gives "IP".
            1 -> parts[0].first().let { "" + it }.uppercase()
            else -> {
                val first = parts[0].first()
                val second = parts[1].first()
                ("" + first + second).uppercase()
            }
        }
    }


    /**
     * USER
     *
     * Профиль пользователя
     * */
    fun bind(userId: Int, name: String)
    {
        fullName = name
        userType = User.UserType.USER
        // Assigned last because the userId setter starts loading, so the name and type are already
        // in place for that redraw.
        this.userId = userId
    }


    /**
     * User Types:
     *
     *        BRIDGE, SEPURA, RADIO,   -----> bridgeUserIcon
     *        T_POC, TETRA, SIP, ANALOG   ----> sipUserIcon
     *
     * */
    fun bind(userId: Int, name: String, type: User.UserType)
    {
        fullName = name
        userType = type
        this.userId = userId
    }

    /**
     * Срабатывает после передачи userId в bind().
     * Асинхронно достаёт AvatarData через ProfilesInteractor.
     * Результат либо кладётся в img (полный аватар), либо превращается
     * в backgroundColor + textColor (иначе — только текст с инициалами).
     */
    private fun reloadAvatar()
    {
        // Cancels the previous fetch and resets to the fallback drawing at once, so the old user's
        // picture does not show while loading.
        loadJob?.cancel()
        loadJob = null

        img = null
        backgroundColor = null
        textColor = null
        drawAvatar()

        // A null id stops here, leaving the initials drawing.
        val uid = userId ?: return

        loadJob = KContext.appFxScope.launch {
            val data: AvatarData? = ProfilesInteractor.getAvatar(uid)

            // The id may have changed during the suspended fetch, so a stale result is discarded
            // without calling onAvatarLoaded.
            if( userId != uid )
                return@launch

            // An image takes precedence. Otherwise the profile colours are used, and either of
            // them may be null.
            if( data != null && !data.isEmpty )
            {
                if( data.image != null )
                {
                    img = data.image
                    backgroundColor = null
                    textColor = null
                }
                else
                {
                    img = null
                    backgroundColor = data.backgroundColor
                    textColor = data.textColor
                }
            }
            else
            {
                img = null
                backgroundColor = null
                textColor = null
            }

            drawAvatar()

            // Called with the raw result, which may be null or empty.
            onAvatarLoaded(data)
        }
    }


    /** Хук для подклассов, по умолчанию ничего не делает */
    protected open fun onAvatarLoaded(data: AvatarData?) {}
}
