package norvivex.kotlin.utils.custom.cells.activecallpttlist

import com.google.common.eventbus.Subscribe
import javafx.animation.Animation
import javafx.animation.KeyFrame
import javafx.animation.Timeline
import javafx.beans.InvalidationListener
import javafx.css.PseudoClass
import javafx.event.EventHandler
import javafx.scene.Cursor
import javafx.scene.control.Label
import javafx.scene.control.Tooltip
import javafx.scene.layout.HBox
import javafx.scene.layout.Priority
import javafx.scene.layout.VBox
import javafx.util.Duration
import kotlinx.coroutines.launch
import norvivex.Globals
import norvivex.dc.common.ApplicationTypeUtil
import norvivex.kotlin.formatDuration
import norvivex.kotlin.formatMillisToTime
import norvivex.kotlin.utils.custom.cells.treecells.MyCallsRefreshEvent
import norvivex.kotlin.utils.custom.controls.buttons.NorvivexButton
import norvivex.kotlin.utils.custom.controls.svg_icon.SVGicon
import norvivex.model.Channel
import norvivex.plugins.multilisten.MultiListenUtils
import norvivex.plugins.permission.PermissionPlugin
import norvivex.plugins.phone_book.PhoneBookCallName
import norvivex.plugins.sip_bridge.SipBridgePlugin

class MyCallForPttUsListView : ActiveCallForPttUsListView() {

    private val PSEUDO_MUTID = PseudoClass.getPseudoClass("muted")
    private val PSEUDO_SELECTED = PseudoClass.getPseudoClass("selected")

    private var createdAtMillis: Long = 0L // 0 означает, что время создания не установлено
    private val timer: Timeline
    private var toSelectIcon: SVGicon
    private var toSelectedIcon: SVGicon
    private val center: VBox
    private val duration: Label
    private val parking: Label
    private val acceptBut: NorvivexButton

    private var ringingStateRegistered = false

    /**
     * Слушатель для обновления состояния «Принять» при поступлении новых данных о звонках.
     */
    private val ringingStateListener = object {

        @Subscribe
        fun onMyCallsRefresh(event: MyCallsRefreshEvent) {
            // Bus events may arrive off the FX thread, so the button update is moved onto the UI
            // scope.
            uiScopeFX.launch {
                currentChannelItem?.let { fillAccept(it) }
            }
        }

    }

    init {
        // --- Инициализация дочерних компонентов UI ---

        // Создание таймера, который вызывает функцию updateDuration каждую секунду
        timer = Timeline(
            KeyFrame(Duration.seconds(1.0), { updateDuration() })
        ).apply {
            cycleCount = Animation.INDEFINITE // Запускать бесконечно
        }

        // Иконка для выбора канала (не выбран)
        toSelectIcon = SVGicon(Globals.SVG_BUNDLE.getString("icon_empty_rect_to_select")).apply {
            styleClass.addAll("empty-select-rect", "icon-call")
            // Hidden icons also stop taking layout space, so only one of the two selection icons
            // occupies the slot.
            managedProperty().bind(visibleProperty())
            cursor = Cursor.HAND
            onMouseClicked = EventHandler { _ -> currentChannelItem?.tempSelectedProperty()?.set(true) }
        }

        // Иконка для отмены выбора (выбран)
        toSelectedIcon = SVGicon(Globals.SVG_BUNDLE.getString("icon_selected_rect_to_select")).apply {
            styleClass.addAll("selected-select-rect", "icon-call")
            managedProperty().bind(visibleProperty())
            cursor = Cursor.HAND
            onMouseClicked = EventHandler { _ -> currentChannelItem?.tempSelectedProperty()?.set(false) }
        }

        // Центральная панель для размещения имени звонка и его длительности
        center = VBox().apply {
            styleClass.add("center")
            HBox.setHgrow(this, Priority.ALWAYS) // Растягиваться по всей доступной ширине
        }

        // Метка, показывающая длительность звонка
        duration = Label("00:00").apply {
            styleClass.add("duration")
            managedProperty().bind(visibleProperty())
        }

        // Иконка парковки
        parking = Label("P").apply {
            styleClass.add("parking")
            managedProperty().bind(visibleProperty())
            isVisible = true
            setOnMouseClicked(EventHandler { _ ->
                if (currentChannelItem != null) {
                    // Переключаем заглушение; при заглушении прекращаем прослушивание
                    val newValue = !currentChannelItem!!.isMuted
                    // Muting while listening also stops listening, so a muted channel is never
                    // left playing.
                    if (newValue && currentChannelItem!!.isListening) {
                        MultiListenUtils.inverseChannelListening(currentChannelItem)
                    }
                    currentChannelItem!!.isMuted = newValue
                }
            })
        }

        // Кнопка "Принять звонок"
        acceptBut = NorvivexButton("", Globals.SVG_BUNDLE.getString("icon_make_call_button")).apply {
            styleClass.add("accept-but")
            tooltip = Tooltip(Globals.getLocalisedString("calls_accept_incoming"))
            managedProperty().bind(visibleProperty())
            isVisible = false
            setOnAction {
                currentChannelItem?.let { channel ->
                    if (SipBridgePlugin.acceptIncomingCallOn(channel)) {
                        isVisible = false
                    }
                }
            }
        }

        // --- Компоновка ---
        styleClass.add("my-call-for-ptt-us-list-view") // CSS класс для корневого элемента
        // The parent's default children are replaced by this row's own layout order.
        children.clear() // Убираем стандартные дочерние компоненты
        center.children.addAll(labelName, duration) // Размещаем имя и длительность вертикально

        // Собираем все компоненты в одну строку
        children.addAll(
            toSelectedIcon, toSelectIcon,
            callIcon, center,
            activeStateIcon, parking, acceptBut,
            but
        )

        // Обработчик изменения сцены (например, добавление в Stage или удаление)
        sceneProperty().addListener { _, _, newScene ->
            if (newScene == null) {
                // Сцена удалена: останавливаем таймер и отписываемся от событий
                suspendRow()
            } else {
                // Сцена появилась: возобновляем работу
                resumeRow()
            }
        }
    }

    /**
     * {@inheritDoc}
     * Переопределено для форматирования имени звонка и инициализации таймера.
     */
    protected override fun fillName(c: Channel) {
        // A phone-book label, when available, takes priority over every other name source.
        var name = PhoneBookCallName.labelFor(c) ?: run {
            if (!c.nameTemplate.isNullOrBlank()) {
                c.name // Шаблон имени задан
            } else if (c.isRouteITCSCall) {
                "itcs-call" // Специфичное имя для ITCS
            } else {
                c.name // Стандартное имя
            }
        }

        // Добавляем имя создателя, если он есть
        name += if (!c.creatorName.isNullOrBlank()) " / ${c.creatorName}" else ""

        // Если есть время создания, форматируем его и добавляем к имени
        if (c.createTime > 0) {
            name += " / ${formatMillisToTime(c.createTime)}"
            // Stored so updateDuration and resumeRow can compute elapsed time from the same value
            // shown in the name.
            createdAtMillis = c.createTime
            updateDuration() // Первое обновление длительности
            // While the row is detached the timer is not started; resumeRow starts it once the row
            // enters a scene.
            if (scene != null) { // Если сцена уже активна, запускаем таймер
                timer.playFromStart()
            }
        }

        labelName.text = name
        labelName.tooltip = Tooltip(name)
    }

    /**
     * Приостанавливает работу строки: останавливает таймер и отписывается от событий Guava Bus.
     */
    private fun suspendRow() {
        timer.stop()
        if (ringingStateRegistered) {
            Globals.EVENT_BUS.unregister(ringingStateListener)
            ringingStateRegistered = false
        }
    }

    /**
     * Возобновляет работу строки: подписывается на события Guava Bus, обновляет состояние кнопок и запускает таймер.
     */
    private fun resumeRow() {
        // Without an assigned channel there is nothing to refresh, so the row stays unsubscribed
        // until bind registers it.
        val c = currentChannelItem ?: return // Если канал не назначен, ничего не делаем
        if (!ringingStateRegistered) {
            Globals.EVENT_BUS.register(ringingStateListener)
            ringingStateRegistered = true
        }
        fillAccept(c) // Обновляем состояние кнопки "Принять"
        // The timer resumes only when fillName found a positive creation time; play continues the
        // cycle rather than restarting it.
        if (createdAtMillis > 0) {
            updateDuration()
            timer.play() // Запускаем таймер
        }
    }

    /**
     * Обновляет видимость кнопки "Принять" в зависимости от того, звонит ли входящий вызов на данный канал.
     * @param c Канал.
     */
    internal fun fillAccept(c: Channel) {
        acceptBut.isVisible = SipBridgePlugin.isIncomingCallRingingOn(c)
    }

    /**
     * {@inheritDoc}
     * Переопределено для управления иконками "Parking" и "Mute" в зависимости от состояния канала,
     * наличия видео-данных и разрешений пользователя.
     */
    override fun fillListenStatus(c: Channel) {
        // Channels with video data show the mute icon instead of the parking label.
        if (c.hasVideoData()) { // Если канал имеет видео-данные
            parking.isVisible = false
            if (c.isMuted) {
                muteIcon.isVisible = true // Показываем иконку "Mute"
            } else {
                muteIcon.isVisible = false // Скрываем иконку "Mute"
            }
        } else { // Если нет видео-данных
            muteIcon.isVisible = false // Скрываем иконку "Mute"
            // Показываем иконку "Parking", если не требуется проверка разрешений или
            // если требуется, то только при наличии разрешения на «слушание».
            parking.isVisible = !needCheckPermission() || hasListenPermission()
        }

        // A muted channel never shows the active-state icon, even if it is still marked as
        // listening.
        if (c.isMuted) { // Если канал заглушен
            activeStateIcon.isVisible = false // Скрываем иконку активного состояния
            pseudoClassStateChanged(PSEUDO_MUTID, true) // CSS стиль "muted"
        } else { // Если канал активен
            pseudoClassStateChanged(PSEUDO_MUTID, false)
            // Показываем иконку активного состояния, если пользователь слушает этот канал
            activeStateIcon.isVisible = c.isListening
        }
    }

    /**
     * Обновляет отображаемое время длительности звонка.
     * Если `createdAtMillis` равен 0, метод ничего не делает.
     */
    private fun updateDuration() {
        // Zero is the "no creation time" marker set by assign, so rows without a created call keep
        // their duration hidden.
        if (createdAtMillis == 0L) return

        val now = System.currentTimeMillis()
        val elapsedMs = now - createdAtMillis

        // A creation time later than the local clock (clock skew) would give a negative span, so
        // the label shows "00:00" instead of a negative duration.
        if (elapsedMs < 0L) {
            duration.text = "00:00"
            duration.isVisible = true
            return
        }

        // The cross-server connection name, when present, is appended after the elapsed time, e.g.
        // "01:05 | name"; a null name adds nothing.
        duration.text = formatDuration(elapsedMs) +
                        (this.currentChannelItem?.crossServerConnectionName?.let { s ->
                            " | ${this.currentChannelItem?.crossServerConnectionName}"
                        } ?: "" )
        duration.isVisible = true
    }

    /**
     * Назначает данный виджет для отображения определённого канала.
     * Если [item] равен null, сбрасывает все связанные с каналом UI-элементы и останавливает таймер.
     * @param item Канал.
     */
    override fun assign(item: Channel?) {
        // The timer and creation time belong to the previous channel; they are reset before
        // super.assign so the new channel's fillName can set them again only when its createTime
        // is positive.
        timer.stop() // Останавливаем таймер при смене канала
        createdAtMillis = 0L // Сбрасываем время создания
        duration.isVisible = false // Скрываем длительность

        // Only an empty row drops the bus subscription here; a non-null item keeps it, and bind
        // registers it again if needed while the row is in a scene.
        if (item == null) {
            acceptBut.isVisible = false // Скрываем кнопку "Принять"
            if (ringingStateRegistered) {
                Globals.EVENT_BUS.unregister(ringingStateListener) // Отписываемся от событий
                ringingStateRegistered = false
            }
        }

        super.assign(item) // Вызываем метод родительского класса
    }

    /**
     * Проверяет, есть ли у пользователя разрешение на "слушание" данного канала.
     * @return `true`, если разрешение есть, иначе `false`.
     */
    private fun hasListenPermission(): Boolean {
        val pp: PermissionPlugin? =
            Globals.SERVICE.pluginManager.getPlugin(PermissionPlugin::class.java)

        if (pp != null && currentChannelItem != null) {
            return pp.canListen(currentChannelItem!!.id)
        }

        return false
    }

    /**
     * Проверяет, требуется ли проверка разрешений для отображения иконки "Parking".
     * @return `true`, если приложение не является "TRPro" (то есть требуется проверка), иначе `false`.
     */
    private fun needCheckPermission(): Boolean {
        return !ApplicationTypeUtil.isTRPro()
    }

    /**
     * {@inheritDoc}
     * Переопределено для установки начального состояния "Selected" и обработки событий "Ringing".
     */
    override fun bind(ch: Channel) {
        super.bind(ch)
        fillTempSelected(ch)
        fillAccept(ch)

        // Registering only while attached to a scene, and only once, keeps a detached row from
        // receiving refresh events; the flag guards against registering the same listener twice.
        if (!ringingStateRegistered && scene != null) {
            Globals.EVENT_BUS.register(ringingStateListener)
            ringingStateRegistered = true
        }

        // Добавляем слушатель для изменений 'tempSelected' для обновления UI
        val tempSelectedL = InvalidationListener { uiScopeFX.launch { if (currentChannelItem === ch) fillTempSelected(ch) } }
        ch.tempSelectedProperty().addListener(tempSelectedL)
        disposers.add {
            ch.tempSelectedProperty().removeListener(tempSelectedL)
        }
    }

    /**
     * Обновляет стилистическое состояние "Selected" для виджета.
     * Вызывается при изменении свойства `tempSelectedProperty()` канала.
     * @param c Канал.
     */
    internal fun fillTempSelected(c: Channel) {
        pseudoClassStateChanged(PSEUDO_SELECTED, c.tempSelectedProperty().get())
    }
}
