/*
 * A JavaFX row that draws one user entry: an avatar or selection icons, the name with a
 * search-highlight overlay, an optional id, a channel or last-seen line, and a strip of status
 * icons. assign() switches the row being shown. It re-registers this object as a monitoring
 * listener for the new user, resets the monitoring icons, disposes the old subscriptions and
 * launches bindRow for the new row. The fill methods each redraw one aspect from a User or
 * Channel. The disposers list is the state shared by binding and disposal, and both run as
 * coroutines on Dispatchers.JavaFx. Search highlighting measures the name with an off-screen Text
 * layout and places a rectangle and a text overlay over the label.
 */
package norvivex.kotlin.utils.custom.cells.treecells

import java.time.LocalDate
import javafx.beans.InvalidationListener
import javafx.beans.property.StringProperty
import javafx.css.PseudoClass
import javafx.geometry.Pos
import javafx.geometry.Rectangle2D
import javafx.geometry.VPos
import javafx.scene.control.ContextMenu
import javafx.scene.control.Label
import javafx.scene.input.MouseEvent
import javafx.scene.layout.HBox
import javafx.scene.layout.Priority
import javafx.scene.layout.VBox
import javafx.scene.shape.Rectangle
import javafx.scene.text.Text
import javafx.scene.text.TextAlignment
import javafx.scene.text.TextFlow
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.javafx.JavaFx
import norvivex.Globals
import norvivex.dc.UserTreeItemFactory
import norvivex.kotlin.colorSecondary1
import norvivex.kotlin.colorYellow_1
import norvivex.kotlin.utils.custom.animator.AnimationHelpers
import norvivex.kotlin.utils.custom.controls.avatar.StatusAvatar
import norvivex.kotlin.utils.custom.controls.popup.PopUpNorvivex
import norvivex.kotlin.utils.custom.controls.svg_icon.SVGicon
import norvivex.model.Channel
import norvivex.model.User
import norvivex.plugins.channel.ChannelPlugin
import norvivex.plugins.user_monitoring.UserMonitoringChangeListener
import norvivex.plugins.user_monitoring.UserMonitoringPlugin
import norvivex.plugins.user_monitoring.data.UserMonitoringType
import norvivex.plugins.video_call.VideoCallPlugin

class UserItemForUserView(
  val findStr: StringProperty // внешний источник строки поиска
): HBox(), UserMonitoringChangeListener, CoroutineScope {

  /**
   * This context holds no Job, so jobs started through this scope by bind and disposeAll have no
   * parent job.
   */
  override val coroutineContext: CoroutineContext
    get() = Dispatchers.JavaFx
  /**
   * The SupervisorJob means a failing refresh or async dispose does not cancel the other children
   * of uiScope.
   */
  internal val uiScope = CoroutineScope(SupervisorJob() + Dispatchers.JavaFx)
  /**
   * Cleanup callbacks for the current binding. Both dispose paths copy the list and clear it in
   * one step, so each callback runs at most once.
   */
  internal val disposers = mutableListOf<() -> Unit>()

  // 0) один контракт для отписки на JavaFX-потоке
  private fun disposeAll(): Job = launch(coroutineContext) {
    // The callbacks run over a copy. Any callback added to disposers while they run lands in the
    // cleared list and is kept for the next dispose.
    disposers.toList().also { disposers.clear() }.forEach { it() }
  }

  // отписка без ожидания: список забирается сразу, вызовы выполняются в uiScope
  private fun disposeAllAsync() {
    // The snapshot is taken on the calling thread at once. Callbacks registered after this call
    // are not run by the queued job.
    val copy = disposers.toList()
    disposers.clear()
    uiScope.launch { copy.forEach { it() } }
  }

  // 1) слушатель инвалидации — обновляет ячейку в uiScope
  val f =
    InvalidationListener {
      // Each invalidation launches its own refresh, so several invalidations in a row queue
      // several refreshes.
      uiScope.launch { refreshUserItem(this@UserItemForUserView) }
    }

  /**
   * This is the row being shown, or null for an empty cell. It is changed only through
   * setCurrentUserItem.
   */
  internal var currentUserItem: UserListView.Row? = null
  /**
   * The same pseudo-class is set on the whole cell by fillCheckBox and on ptvStateIcon by
   * fillPtvState.
   */
  internal val PSEUDO_SELECTED  = PseudoClass.getPseudoClass("selected")
  private val PSEUDO_OFFLINE   = PseudoClass.getPseudoClass("offline")
  private val PSEUDO_ENABLE_REMOTE_LISTEM   = PseudoClass.getPseudoClass("erl")

  private val PSEUDO_EMERGENCY = PseudoClass.getPseudoClass("emergency")
  /**
   * The selection icons ignore the mouse, so clicks reach the cell's handler.
   * isSecondaryClickOnCheckBox hit-tests them by their bounds instead.
   */
  private val toSelectIcon = SVGicon(Globals.SVG_BUNDLE.getString("icon_empty_rect_to_select")).apply {
    styleClass.add("empty-select-rect")
    // Binding managed to visible makes a hidden icon take no space in the HBox. The same pattern
    // repeats on the other icons.
    managedProperty().bind(visibleProperty())
    isMouseTransparent = true
  }
  private val toSelectedIcon = SVGicon(Globals.SVG_BUNDLE.getString("icon_selected_rect_to_select")).apply {
    styleClass.add("selected-select-rect")
    managedProperty().bind(visibleProperty())
    isMouseTransparent = true
  }
  private val remoteListeningIconEnable = SVGicon(Globals.SVG_BUNDLE.getString("icon_remote_listen_microphone")).apply {
    styleClass.add("remote-listening-icon-microphone")
    managedProperty().bind(visibleProperty())
    isMouseTransparent = true
    isVisible = false
  }
  private val remoteListeningCameraFront = SVGicon(Globals.SVG_BUNDLE.getString("icon_remote_listening_front")).apply {
    styleClass.add("remote-listening-icon-canera-f")
    managedProperty().bind(visibleProperty())
    isMouseTransparent = true
    isVisible = false
  }
  private val remoteListeningCameraBack = SVGicon(Globals.SVG_BUNDLE.getString("remoteListeningPluginIconBack")).apply {
    styleClass.add("remote-listening-icon-canera-b")
    managedProperty().bind(visibleProperty())
    isMouseTransparent = true
    isVisible = false
  }

  private val userNameLabel = Label().apply {
    styleClass.addAll("cell-user-name", "white-text")
    isWrapText = false
    setMinWidth(0.0)
    HBox.setHgrow(this, Priority.ALWAYS)
    isMouseTransparent = true
  }
  private val idLabel = Label().apply {
    styleClass.addAll("cell-id-name", "white-text")
    isWrapText = false
    setMinWidth(USE_PREF_SIZE.toDouble())
    setMaxWidth(USE_PREF_SIZE.toDouble())
    HBox.setHgrow(this, Priority.NEVER)
    isMouseTransparent = true
  }
  /**
   * The rectangle is unmanaged, so HBox layout ignores it. Its x follows the label's layoutX plus
   * the translateX set in fillSelect, and fillSelect replaces its initial width of 10.
   */
  private val rect = Rectangle(10.0, 18.0, colorYellow_1).apply {
    isVisible = false
    isManaged = false
    layoutY = 1.0
    layoutXProperty().bind(userNameLabel.layoutXProperty())
  }

  /**
   * This text redraws the matched substring in colorSecondary1 with the label's font and origin,
   * on top of the yellow rectangle.
   */
  private val subText = Text().apply {
    fontProperty().bind(userNameLabel.fontProperty())
    layoutXProperty().bind(userNameLabel.layoutXProperty())
    layoutYProperty().bind(userNameLabel.layoutYProperty())
    fill = colorSecondary1
    isVisible = false
    isManaged = false
    textOrigin = VPos.TOP
    translateY = 1.0
  }
  private val topPart = HBox(
    userNameLabel,
    idLabel,
    rect,
    subText
  ).apply {
    styleClass.add("cell-top-part")
    isMouseTransparent = true
  }

  private val channelLabel = Label().apply {
    styleClass.addAll("cell-channel-name")
    isWrapText = false
    setMinWidth(0.0)
    isMouseTransparent = true
  }
  private val bottomPart = HBox(channelLabel).apply {
    styleClass.add("cell-bottom-part")
    isMouseTransparent = true
  }
  private val centerVBox = VBox(topPart, bottomPart).apply {
    styleClass.run {
      add("center-vbox")
    }
    HBox.setHgrow(this, Priority.ALWAYS)
    alignment = Pos.CENTER_LEFT
  }
  private val mapStrokePinIcon = SVGicon(Globals.SVG_BUNDLE.getString("icon_map_pin_stroked")).apply {
    styleClass.add("map-pin-icon")
    managedProperty().bind(visibleProperty())
    isMouseTransparent = true
    isVisible = false
  }
  private val mapFilledPinIcon = SVGicon(Globals.SVG_BUNDLE.getString("icon_map_pin_filled")).apply {
    styleClass.add("map-pin-icon-filled")
    managedProperty().bind(visibleProperty())
    isMouseTransparent = true
    isVisible = false
  }
  private val mapNotPinIcon = SVGicon(Globals.SVG_BUNDLE.getString("icon_dont_show_on_map")).apply {
    styleClass.add("map-pin-icon-block")
    managedProperty().bind(visibleProperty())
    isMouseTransparent = true
    isVisible = false
  }
  private val muteIcon = SVGicon(Globals.SVG_BUNDLE.getString("setting_sound_switch_off")).apply {
    styleClass.add("mute-icon")
    managedProperty().bind(visibleProperty())
    isMouseTransparent = true
    isVisible = false
  }
  private val talkingIcon = SVGicon(Globals.SVG_BUNDLE.getString("setting_sound_switch_on")).apply {
    styleClass.add("talking-icon")
    managedProperty().bind(visibleProperty())
    isMouseTransparent = true
    isVisible = false
  }
  /**
   * Only onUserMonitoringChanged sets the visibility of the two monitoring icons. fillVoiceStatus
   * reads monitoringStateReceivedIcon.isVisible as state.
   */
  private val monitoringStateCompleteIcon = SVGicon(Globals.SVG_BUNDLE.getString("user_monitoring_complete_audio_path")).apply {
    styleClass.add("talking-icon")
    managedProperty().bind(visibleProperty())
    isVisible = false
  }

  private val monitoringStateReceivedIcon = SVGicon(Globals.SVG_BUNDLE.getString("user_monitoring_received_audio_path")).apply {
    styleClass.add("talking-icon")
    managedProperty().bind(visibleProperty())
    isVisible = false
  }
  private val ptvStateIcon = SVGicon(Globals.SVG_BUNDLE.getString("icon_pttlist_mptv")).apply {
    styleClass.add("state-ptv-icon")
    managedProperty().bind(visibleProperty())
    isMouseTransparent = true
    isVisible = false
  }

  /**
   * A visible avatar makes isSecondaryClickOnCheckBox report no checkbox in this cell.
   */
  internal val avatar = StatusAvatar().apply {
    managedProperty().bind(this.visibleProperty())
  }

  /**
   * The order of the children fixes the left-to-right order of the status icons.
   */
  private val iconContainer = HBox(
    ptvStateIcon,
    remoteListeningCameraFront,
    remoteListeningCameraBack,
    remoteListeningIconEnable,
    monitoringStateCompleteIcon,
    monitoringStateReceivedIcon,
    talkingIcon,
    muteIcon,
    mapStrokePinIcon,
    mapFilledPinIcon,
    mapNotPinIcon
  ).apply {
    styleClass.add("cell-icon-container")
  }

  init {
    alignment = Pos.CENTER_LEFT

    styleClass.add("single-us-cell")

    isCache = false
    children.addAll(
      avatar,
      toSelectIcon,
      toSelectedIcon,
      centerVBox,
      iconContainer
    )

    // The handler gets this cell, so it can call the internal hit-test and menu methods.
    setOnMouseClicked(
      UserItemMouseClickHandler(this)
    )
  }

  private fun unbind() {
    disposeAll()
  }

  /**
   * Both unbind and bind post their coroutines to Dispatchers.JavaFx in call order, so the old
   * disposers are queued before bindRow for the new row.
   */
  private fun setCurrentUserItem(value: UserListView.Row?) {
    // отвязать старое
    if (currentUserItem != null) unbind()
    // сохранить новое
    currentUserItem = value
    // привязать новое (если не null)
    if (value != null) bind(value)
  }

  /**
   * Переназначает ячейку.
   * assign(null) чистит биндинги и снимает мониторинг.
   */
  fun assign(item: UserListView.Row?) {
    // снять старую регистрацию мониторинга (если была)
    val mp = Globals.SERVICE.pluginManager.getPlugin(UserMonitoringPlugin::class.java)
    // Removal runs even for a null item, so an emptied cell stops receiving monitoring callbacks.
    // It also prevents one cell from staying registered for two users.
    mp.removeUserMonitoringListener(this)

    // навесить новый мониторинг (если пришёл новый айтем)
    var mt: UserMonitoringType? = null
    if (item != null) {
      // The return value of the registration is taken as the user's current monitoring type and
      // drawn right away.
      mt = mp.addUserMonitoringListener(item.user.id, this)
    }
    // onUserMonitoringChanged does not read userId. When item is null, mt stays null and both
    // monitoring icons are hidden.
    onUserMonitoringChanged(-1, mt)
    // и сразу же привязать подписки
    setCurrentUserItem(item)
  }

  // НАПОЛНЕНИЕ GOTO
  internal fun makeGotoChannel(u: User, p: ContextMenu) {
    // Only a user who is online and visible, in a channel passing isNotForbidden, triggers the
    // factory update. Otherwise nothing changes.
    if (
      u.isOnline && u.isVisible && u.channel.isNotForbidden()
    ) {
      // делегируем апдейт фабрике
      UserTreeItemFactory.updateGotoChannelMenuItem(u)
    }
  }

  /** true, если клик по зоне чекбокса и он сейчас видим */
  internal fun isSecondaryClickOnCheckBox(e: MouseEvent): Boolean {
    // если аватарка видна → чекбокса в этой ячейке нет
    if (this.avatar.isVisible) return false
    // The selected icon is preferred when visible. Both icons are direct children, so
    // boundsInParent and the event's x and y share this cell's coordinates.
    val chk = if (toSelectedIcon.isVisible) toSelectedIcon else toSelectIcon
    if (!chk.isVisible) return false
    return chk.boundsInParent.contains(e.x, e.y)
  }

  /** Поп-ап массового выбора */
  internal fun showBulkSelectMenu(u: User, e: MouseEvent) {
    val anchor = this
    val popup = PopUpNorvivex().apply {
      isAutoHide = true
      isHideOnEscape = true
      isAutoFix = true
    }

    val box = VBox().apply { styleClass.addAll("bulk-select-popup", "ts-theme") }

    // Пункт 1: "Выбрать всех…"
    val selectAllRow = HBox(
      Label(Globals.getLocalisedString("select_all"))
    ).apply {
      styleClass.add("bulk-select-item")
      // Each row handler gets the cell and the popup.
      onMouseClicked = SelectAllRowHandler(anchor, popup)
    }
    box.children += selectAllRow

    // Пункт 2: "Выбрать группу …"
    u.channel?.let { ch ->
      val fmt = Globals.getLocalisedString("select_all_users_from_group")
      // разбиваем на префикс/суффикс вокруг %s
      val parts = fmt.split("%s", limit = 2)

      val flow = TextFlow().apply {
        children += Text(parts[0]).apply { styleClass += "bulk-select-text" }
        children += Text(ch.name).apply { styleClass += "bulk-select-accent" }
        // An empty suffix is skipped, e.g. when the template ends with %s.
        if (parts.size > 1 && parts[1].isNotEmpty())
          children += Text(parts[1]).apply { styleClass += "bulk-select-text" }
      }

      val row = HBox(flow).apply {
        styleClass.add("bulk-select-item")
        onMouseClicked = SelectGroupRowHandler(anchor, ch, popup)
      }
      box.children += row
    }

    popup.content.add(box)
    popup.addStyleSheet(UserItemForUserView::class.java.getResource("/css/NorvivexTheme.css").toExternalForm())
    // The root starts fully transparent before bounceInShow. The popup is placed 10 px right of
    // and below the cursor.
    val root = popup.scene.root.apply { opacity = 0.0 }
    AnimationHelpers.bounceInShow(
      popup = popup,
      root = root,
      anchor = anchor,
      screenX = e.screenX + 10,
      screenY = e.screenY + 10,
      onMaxWidth = { root.requestLayout() },
    )
  }

  /**
   * Подсветка найденной подстроки в имени пользователя.
   */
  internal fun fillSelect() {
    // A null or blank search string hides the overlay.
    if (findStr.get().isNullOrBlank()) {
      subText.isVisible = false
      rect.isVisible = false
      return
    }

    // The match is case-insensitive and only the first one counts. Name "Anna Ivanova" with search
    // "iva" gives i = 5.
    val i = userNameLabel.text.lowercase().indexOf(findStr.get().lowercase())
    if (i < 0) {
      rect.isVisible = false
      subText.isVisible = false
      return
    }

    val rangeList = fillSelectHelper(this, i, i + findStr.get().length)
    if (rangeList.isNotEmpty()) {
      // Only the first rectangle is used, as the name label does not wrap.
      val rc = rangeList.first()

      // показываем Text
      subText.text = userNameLabel.text.substring(i, i + findStr.get().length)
      rect.isVisible = true
      subText.isVisible = true

      rect.width = rc.maxX - rc.minX

      // учитываем левый padding Label
      rect.translateX = rc.minX + userNameLabel.padding.left
      subText.translateX = rc.minX + userNameLabel.padding.left
    } else {
      subText.isVisible = false
      rect.isVisible = false
    }
  }

  companion object {
    // helpers

    /**
     * @param start - индекс первого в искомом диапазоне
     * @param end - индекс после последнего в искомом диапазоне
     * @return возвращает список Rectangle2D для выделения строки с подстрокой
     */
    private fun fillSelectHelper(owner: UserItemForUserView, start: Int, end: Int): List<Rectangle2D> {
      // The off-screen Text copies the label's text, font, wrapping and alignment, so its geometry
      // matches the label. A wrapping width of 0 means no wrapping.
      val t = Text(owner.userNameLabel.text ?: "")
      t.font = owner.userNameLabel.font
      t.wrappingWidth = if (owner.userNameLabel.isWrapText) owner.userNameLabel.width else 0.0

      t.textAlignment = when (owner.userNameLabel.alignment) {
        Pos.CENTER, Pos.TOP_CENTER, Pos.BOTTOM_CENTER -> TextAlignment.CENTER
        Pos.CENTER_RIGHT, Pos.TOP_RIGHT, Pos.BOTTOM_RIGHT, Pos.BASELINE_RIGHT -> TextAlignment.RIGHT
        else -> TextAlignment.LEFT
      }

      t.applyCss()
      val info = t.layoutInfo
      // The result is a list of rectangles in the Text's local coordinates for the character range
      // [start, end).
      return info.getSelectionGeometry(start, end, /*includeLastLeading*/ false)
    }
  }

  /** Заполняем галку внутри мульти-селекта */

  internal fun fillCheckBox(ui: UserListView.Row) {
    this.pseudoClassStateChanged(PSEUDO_SELECTED, ui.selected)
  }

  internal fun fillOnline(u: User) {
    this.pseudoClassStateChanged(PSEUDO_OFFLINE, !u.isOnline)
  }

  internal fun fillName(u: User) {
    this.userNameLabel.text = u.name
  }

  /**
   * The flag is read only inside fillIdLabel. Changing it does not redraw until that method runs
   * again.
   */
  var showId: Boolean = false

  internal fun fillIdLabel(u: User) {
    if (!showId) idLabel.visibleProperty().set(false)
    else {
      // Ids are zero-padded to three digits after a dash: 7 gives "-007", while 1234 gives
      // "-1234".
      val txt = "-%03d".format(u.id)
      idLabel.textProperty().set(txt)
      idLabel.visibleProperty().set(true)
    }
  }

  internal fun fillChannelName(u: User) {
    // user In the group
    if (u.isOnline && (u.channel != null)) {
      this.channelLabel.text = u.channel.name
      return
    }

    // user is offline
    val channelPlugin = Globals.SERVICE.pluginManager.getPlugin(ChannelPlugin::class.java)
    // A negative lastChannelId skips the lookup. If the lookup finds no channel, the code falls
    // through to the date-only branch.
    val oldChannel: norvivex.model.Channel? = if (u.lastChannelId >= 0) channelPlugin.getChannel(u.lastChannelId) else null
    var txt = ""

    if (oldChannel != null) {
      // The localized template receives the channel name first and the formatted last-online date
      // second.
      txt = Globals.getLocalisedString("last_seen_in_channel").format(
        oldChannel.name,
        Globals.DATE_FORMAT.format(u.lastOnline)
      )
    } else {
      val ld =
        u.lastOnline.toInstant().atZone(java.time.ZoneId.systemDefault()).toLocalDate()
      // A last-online date more than ten years before today leaves the label empty. A timestamp of
      // epoch 0 falls into this branch.
      val `00_00_00+1970` =
        ld.isBefore(LocalDate.now().minusYears(10))
      if (`00_00_00+1970`) txt = ""
      else {
        txt = Globals.DATE_FORMAT.format(u.lastOnline)
      }
    }

    this.channelLabel.text = txt
  }

  internal fun fillVoiceStatus(u: User) {
    when {
      u.isMuted -> {
        muteIcon.isVisible = true
        // Muted users never show talking on the avatar, whatever isTalking says. The talking icon
        // is hidden in this branch.
        talkingIcon.isVisible = false
        avatar.isTalking = false
      }

      else -> {
        // The result depends on the visibility of the monitoring icon, so onUserMonitoringChanged
        // has to run before this for the icons to agree. A talking user with RECEIVED monitoring
        // shows muteIcon, and one without it shows talkingIcon.
        muteIcon.isVisible = u.isTalking && monitoringStateReceivedIcon.isVisible
        talkingIcon.isVisible = u.isTalking && !monitoringStateReceivedIcon.isVisible
        avatar.isTalking = u.isTalking
      }
    }
  }

  internal fun fillSharedPosition(u: User) {
    // UNDEFINED hides all three pins. Each other state shows at most one of them.
    if (u.sharedPositionState == User.SharedPositionState.UNDEFINED) {
      mapStrokePinIcon.isVisible = false
      mapFilledPinIcon.isVisible = false
      mapNotPinIcon.isVisible = false
      return
    }

    mapNotPinIcon.isVisible = u.sharedPositionState == User.SharedPositionState.BLOCK
    mapFilledPinIcon.isVisible = u.sharedPositionState == User.SharedPositionState.SHARED
    mapStrokePinIcon.isVisible = u.sharedPositionState == User.SharedPositionState.NOT_SHARED
  }

  internal fun fillRemoteState(u: User) {
    // The pseudo-class is set for every remote state except DISABLE and ENABLE. ENABLE still shows
    // the microphone, but without it.
    this@UserItemForUserView.iconContainer.pseudoClassStateChanged(
      PSEUDO_ENABLE_REMOTE_LISTEM,
      u.remoteControlState != User.RemoteControlState.DISABLE &&
          u.remoteControlState != User.RemoteControlState.ENABLE
    )

    when (u.remoteControlState) {
      User.RemoteControlState.AUDIO, User.RemoteControlState.ENABLE -> {
        this@UserItemForUserView.remoteListeningIconEnable.isVisible = true
        this@UserItemForUserView.remoteListeningCameraFront.isVisible = false
        this@UserItemForUserView.remoteListeningCameraBack.isVisible = false
      }

      User.RemoteControlState.VIDEO_FRONT -> {
        this@UserItemForUserView.remoteListeningIconEnable.isVisible = false
        this@UserItemForUserView.remoteListeningCameraFront.isVisible = true
        this@UserItemForUserView.remoteListeningCameraBack.isVisible = false
      }

      User.RemoteControlState.VIDEO_BACK -> {
        this@UserItemForUserView.remoteListeningIconEnable.isVisible = false
        this@UserItemForUserView.remoteListeningCameraFront.isVisible = false
        this@UserItemForUserView.remoteListeningCameraBack.isVisible = true
      }

      else -> {
        this@UserItemForUserView.remoteListeningIconEnable.isVisible = false
        this@UserItemForUserView.remoteListeningCameraFront.isVisible = false
        this@UserItemForUserView.remoteListeningCameraBack.isVisible = false
      }
    }
  }

  internal fun fillPtvState(u: User) {
    // A missing or disabled VideoCallPlugin hides the icon whatever the user's config says.
    if(Globals.SERVICE.pluginManager.getPlugin(VideoCallPlugin::class.java)?.isEnabled == true){
      val ptvConfig = u.getConfig("ptv")
      // Only the exact config value "1" shows the icon. A missing key or any other value hides it.
      if (ptvConfig == null || ptvConfig != "1") {
        this@UserItemForUserView.ptvStateIcon.isVisible = false
        return
      }
      this@UserItemForUserView.ptvStateIcon.isVisible = true
      this@UserItemForUserView.ptvStateIcon.pseudoClassStateChanged(PSEUDO_SELECTED, ptvConfig == "1")
    } else {
      this@UserItemForUserView.ptvStateIcon.isVisible = false
    }
  }

  /**
   * A null channel clears the emergency state, so a reused cell does not keep the previous user's
   * styling.
   */
  internal fun fillEmergency(ch: Channel?) {
    if (ch == null) {
      this.pseudoClassStateChanged(PSEUDO_EMERGENCY, false)
      return
    }

    this.pseudoClassStateChanged(PSEUDO_EMERGENCY, ch.isEmergency)
  }

  internal fun fillAvatar(u: User) {
    // The avatar receives id, name, type and online flag from the user together.
    this@UserItemForUserView.avatar.bind(u.id, u.name, u.userType, u.isOnline)
  }

  /**
   * bindRow runs in a coroutine posted to the JavaFX thread after the pending dispose. The
   * returned Job is not awaited by setCurrentUserItem.
   */
  private fun bind(ui: UserListView.Row) = launch(coroutineContext) {
    bindRow(ui, this@UserItemForUserView)
  }

  /**
   * userId is not read. A null type or any type other than COMPLETE or RECEIVED hides both
   * monitoring icons.
   */
  override fun onUserMonitoringChanged(userId: Int, monitoringType: UserMonitoringType?) {
    when (monitoringType) {
      UserMonitoringType.COMPLETE -> {
        monitoringStateCompleteIcon.isVisible = true
        monitoringStateReceivedIcon.isVisible = false
      }

      UserMonitoringType.RECEIVED -> {
        monitoringStateCompleteIcon.isVisible = false
        monitoringStateReceivedIcon.isVisible = true
      }

      else -> {
        monitoringStateCompleteIcon.isVisible = false
        monitoringStateReceivedIcon.isVisible = false
      }
    }
  }
}
