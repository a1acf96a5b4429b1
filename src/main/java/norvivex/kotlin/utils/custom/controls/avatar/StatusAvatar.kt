package norvivex.kotlin.utils.custom.controls.avatar

import javafx.animation.Interpolator
import javafx.animation.KeyFrame
import javafx.animation.KeyValue
import javafx.animation.Timeline
import javafx.scene.control.Tooltip
import javafx.scene.paint.Color
import javafx.scene.shape.Circle
import javafx.scene.shape.Shape
import javafx.util.Duration
import norvivex.kotlin.interactor.avatar.ProfilesInteractor
import norvivex.kotlin.models.entity.profiledata.AvatarData
import norvivex.model.User

/**
 * Расширение Avatar с:
 * • круглым клипом;
 * • статусным бейджем в правом нижнем углу, который вырезает "дырку" в аватарке;
 * • опциональным кольцом "talking" с вырезом вокруг бейджа.
 *
 * Поверх bind/setOnline/setTalking строится дополнительная логика для роли/статуса профиля.
 * */
class StatusAvatar : Avatar() {

    // кружок со статусом
    private val statusCircle = Circle().apply {
        // Hidden and unmanaged, so the parent layout never sizes it; layoutChildren places it by
        // hand.
        isVisible = false
        isManaged = false
    }

    // Кольцо, показывающее, что пользователь говорит
    private val talkingRing = Circle().apply {
        isVisible = false
        isManaged = false
        stroke = Color.web("#99B925")
        fill = Color.TRANSPARENT
        strokeWidth = 3.0
    }

    /**
     * Filled in onAvatarLoaded from the resolved profile, and read by the tooltip and badge
     * colour.
     */
    private var roleKey: String? = null
    private var statusKey: String? = null
    private var extendedStatusColor: Color? = null

    private var tooltip: Tooltip? = null

    // флаг «онлайн/офлайн»
    var isOnline: Boolean = false
        set(value) {
            // Every change re-runs the whole badge path: tooltip, clip, layout and animation.
            field = value
            updateBadge()
        }

    // флаг «сейчас говорит»
    var isTalking: Boolean = false
        set(value) {
            field = value
            updateTalkingRing()
        }

    // последний показанный цвет бейджа (для анимации перехода)
    private var lastBadgeColor: Color? = null

    // текущая анимация изменения бейджа (чтобы не наслаивать)
    private var badgeAnimation: Timeline? = null

    // текущее состояние: есть ли активный бейдж
    private var hasStatusBadge: Boolean = false

    // --- ПАРАМЕТРЫ разметки ---

    // размер круга-бейджа относительно канвы
    private val badgeSizeFactor = 0.16

    // отступ от края аватарки
    private var badgeMarginFactor = 0.00

    // доп. "выемка" вокруг бейджа, чтобы граница не касалась аватарки
    private val holeExtraFactor = 0.09

    /**
     * Added after whatever the base class has already added, so both shapes draw above the avatar
     * content.
     */
    init {
        // порядок: talkingRing снизу, потом statusCircle сверху (бейдж поверх кольца)
        children.addAll(talkingRing, statusCircle)
    }

    // --- Вспомогательные bind-методы под онлайн/talking ---
    fun bind(userId: Int, name: String, type: User.UserType, online: Boolean) {
        // Set before super.bind so the badge state is already current when the base class binds.
        isOnline = online
        super.bind(userId, name, type)
    }

    fun bind(userId: Int, name: String, type: User.UserType, online: Boolean, talking: Boolean) {
        isOnline = online
        isTalking = talking
        super.bind(userId, name, type)
    }

    fun bind(userId: Int, name: String, online: Boolean) = bind(userId, name, User.UserType.USER, online)

    fun bind(userId: Int, name: String, online: Boolean, talking: Boolean)
            = bind(userId, name, User.UserType.USER, online, talking)

    override fun onAvatarLoaded(data: AvatarData?) {
        super.onAvatarLoaded(data)
        // With no userId the previous role, status and colour stay as they were.
        val id = userId ?: return

        val resolved = ProfilesInteractor.getResolvedRoleStatus(id)
        roleKey = resolved?.roleKey
        statusKey = resolved?.statusKey
        // A null colour makes updateBadge fall back to the default green.
        extendedStatusColor = resolved?.status?.color

        updateBadge()
    }

    /**
     * Обновляет цвет бейджа, пересоздаёт "дырку" в аватарке
     * и тултип в зависимости от текущих статусов роли и профиля.
     */
    private fun updateBadge() {
        updateTooltip()

        // Если не онлайн — считаем, что бейджа нет (полная аватарка)
        if (!isOnline) {
            hasStatusBadge = false
            statusCircle.isVisible = false
            lastBadgeColor = null
            badgeAnimation?.stop()

            //пересчитываем обрезку
            applyAvatarCrop()
            requestLayout()
            return
        }

        val newColor = extendedStatusColor ?: Color.web("#99B925")
        val oldColor = lastBadgeColor
        lastBadgeColor = newColor
        hasStatusBadge = true

        statusCircle.fill = newColor
        // Must be visible before animateBadgeChange, which reads isVisible to choose the start
        // scale.
        statusCircle.isVisible = true

        applyAvatarCrop()
        requestLayout()

        // Если включено "talking", перерисовываем кольцо с учётом нового бейджа
        updateTalkingRing()

        // Анимация появления бейджа
        animateBadgeChange(oldColor, newColor)
    }

    /**
     * Анимирует появление / смену цвета бейджа.
     */
    private fun animateBadgeChange(oldColor: Color?, newColor: Color) {
        // Stops a running animation so two timelines never drive the same properties at once.
        badgeAnimation?.stop()

        // Стартовые параметры
        val from = if (oldColor != null && statusCircle.isVisible) 1.0 else 0.0

        statusCircle.scaleX = from
        statusCircle.scaleY = from
        statusCircle.opacity = if (from == 0.0) 0.0 else 1.0

        val timeline = Timeline(
            KeyFrame(
                Duration.ZERO,
                KeyValue(statusCircle.scaleXProperty(), from, Interpolator.EASE_OUT),
                KeyValue(statusCircle.scaleYProperty(), from, Interpolator.EASE_OUT),
                KeyValue(statusCircle.opacityProperty(), if (from == 0.0) 0.0 else 1.0, Interpolator.EASE_OUT)
            ),
            KeyFrame(
                Duration.millis(150.0),
                KeyValue(statusCircle.scaleXProperty(), 1.2, Interpolator.EASE_OUT),
                KeyValue(statusCircle.scaleYProperty(), 1.2, Interpolator.EASE_OUT),
                KeyValue(statusCircle.opacityProperty(), 1.0, Interpolator.EASE_OUT)
            ),
            KeyFrame(
                Duration.millis(260.0),
                KeyValue(statusCircle.scaleXProperty(), 1.0, Interpolator.EASE_BOTH),
                KeyValue(statusCircle.scaleYProperty(), 1.0, Interpolator.EASE_BOTH)
            )
        )
        timeline.play()
        badgeAnimation = timeline
    }

    private fun updateTooltip() {
        val rk = roleKey
        val sk = statusKey

        // With neither key there is no text, so any installed tooltip is removed.
        if (rk == null && sk == null) {
            // нет ни роли, ни статуса — убираем тултип
            uninstallTooltip()
            return
        }

        val sb = StringBuilder()
        if (rk != null) {
            sb.append("Role: ").append(rk)
        }
        if (sk != null) {
            if (sb.isNotEmpty()) sb.append('\n')
            sb.append("Status: ").append(sk)
        }

        val text = sb.toString().ifEmpty {
            uninstallTooltip()
            return
        }

        val tip = tooltip
        if (tip == null) {
            // One Tooltip is created and reused; later updates only change its text.
            tooltip = Tooltip(text).also { Tooltip.install(this, it) }
        } else {
            tip.text = text
        }
    }

    private fun uninstallTooltip() {
        tooltip?.let { Tooltip.uninstall(this, it) }
        tooltip = null
    }

    /**
     * Обновляет отображение кольца "talking".
     * Цвет/ширина фиксированы, кольцо просто появляется/исчезает.
     */
    private fun updateTalkingRing() {
        talkingRing.isVisible = isTalking
        requestLayout()
    }

    /**
     * Обрезка base (круг) + дырка под бейдж.
     * Если hasStatusBadge == false — бейджа нет, на холсте только круглый клип.
     */
    override fun applyAvatarCrop() {
        val cfd = canvas.width
        // Before the first layout the canvas has no width, and a clip of radius 0 would hide the
        // avatar.
        if (cfd <= 0) return

        val r = cfd / 2.0
        val cx = r
        val cy = r

        // базовый круг
        val baseClip = Circle(cx, cy, r)

        // рамка вокруг аватарки
        borderPane.centerX = cx
        borderPane.centerY = cy
        // The border sits 3 px outside the clip circle.
        borderPane.radius = r + 3

        // Если бейджа нет - просто основная обрезка
        if (!hasStatusBadge) {
            canvas.clip = baseClip
            return
        }

        // вырез
        val badgeR = cfd * badgeSizeFactor
        val margin = cfd * badgeMarginFactor

        // The hole is 9% of the canvas larger than the badge, which leaves a visible gap around
        // it.
        val holeR = badgeR + cfd * holeExtraFactor
        val holeCx = cfd - badgeR - margin
        val holeCy = cfd - badgeR - margin

        val holeCircle = Circle(holeCx, holeCy, holeR)

        // вычитаем дырку из базового круга
        val clipShape = Shape.subtract(baseClip, holeCircle)
        canvas.clip = clipShape

        if (bridgeUserIcon.isVisible) {

            // A separate Circle is built because this clip is a new shape for another node.
            val holeCircle = Circle(holeCx, holeCy, holeR)

            val bridgeUserIconShape = Shape.subtract(baseClip, holeCircle)
            bridgeUserIcon.clip = bridgeUserIconShape
        }
    }

    override fun layoutChildren() {
        super.layoutChildren()

        val w = width
        val h = height
        // Skipped until the control has a real size.
        if (w <= 0 || h <= 0) return

        val size = minOf(w, h)

        // talkingRing по периметру
        if (talkingRing.isVisible) {
            // For size 100 and stroke 3: 50 - 1.5 + 4 = 52.5, so the ring lies just outside the
            // avatar edge.
            val ringR = size / 2.0 - talkingRing.strokeWidth / 2.0 + 4 // чуть наружу
            val cx = w / 2.0
            val cy = h / 2.0

            talkingRing.centerX = cx
            talkingRing.centerY = cy
            talkingRing.radius = ringR

            // выреза кольца под бейдж
            if (hasStatusBadge) {
                val badgeR = size * badgeSizeFactor
                val margin = size * badgeMarginFactor

                val holeR = (badgeR + size * holeExtraFactor)
                // Uses the control's width and height, unlike the canvas-based hole, so on a
                // non-square control the two holes line up only when the canvas matches the
                // control.
                val holeCx = w - badgeR - margin
                val holeCy = h - badgeR - margin

                // кольцо минус дырка
                val baseRingClip = Circle(cx, cy, ringR + talkingRing.strokeWidth / 2.0)
                val holeCircle = Circle(holeCx, holeCy, holeR)

                talkingRing.clip = Shape.subtract(baseRingClip, holeCircle)
            } else {
                // Without the badge the ring is drawn as a full circle.
                talkingRing.clip = null
            }
        } else {
            talkingRing.clip = null
        }

        // статусный бейдж — в правом нижнем углу
        if (statusCircle.isVisible) {
            val badgeR = size * badgeSizeFactor
            val margin = size * badgeMarginFactor

            val cx = w - badgeR - margin
            val cy = h - badgeR - margin

            // Radius and position are recomputed on every layout, so the badge follows resizes.
            statusCircle.radius = badgeR
            statusCircle.centerX = cx
            statusCircle.centerY = cy
        }
    }
}
