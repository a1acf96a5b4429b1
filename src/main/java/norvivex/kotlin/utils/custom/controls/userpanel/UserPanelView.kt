/*
 * Shows a small status avatar that zooms on hover and, on a primary click, opens a profile popup
 * menu. The menu holds a large avatar, name, id, role, an optional status selector and settings,
 * about and logout rows. Assigning `user` runs setUserModel, which fills the labels and avatars
 * and re-subscribes `listener` to the user's profile changes. It also calls refreshStatusButton,
 * which loads the role and its statuses on the background scope and applies them on the FX scope.
 * The status popup is rebuilt from currentStatusOptions each time it opens, and clicking the large
 * avatar opens the avatar editor dialog.
 */
package norvivex.kotlin.utils.custom.controls.userpanel

import javafx.animation.Interpolator
import javafx.animation.KeyFrame
import javafx.animation.KeyValue
import javafx.animation.Timeline
import javafx.application.Platform
import javafx.beans.InvalidationListener
import javafx.geometry.Insets
import javafx.geometry.Pos
import javafx.scene.CacheHint
import javafx.scene.Node
import javafx.scene.control.Label
import javafx.scene.input.MouseButton
import javafx.scene.layout.HBox
import javafx.scene.layout.Priority
import javafx.scene.layout.VBox
import javafx.scene.paint.Color
import javafx.scene.shape.Circle
import javafx.util.Duration
import kotlinx.coroutines.launch
import norvivex.Globals
import norvivex.dc.core.NorvivexDC
import norvivex.kotlin.KContext
import norvivex.kotlin.getMonitorRate
import norvivex.kotlin.interactor.avatar.ProfilesInteractor
import norvivex.kotlin.models.entity.profiledata.AvatarEditorResult
import norvivex.kotlin.utils.custom.animator.AnimationHelpers
import norvivex.kotlin.utils.custom.controls.avatar.AvatarEditorView
import norvivex.kotlin.utils.custom.controls.avatar.ProfileAvatar
import norvivex.kotlin.utils.custom.controls.avatar.StatusAvatar
import norvivex.kotlin.utils.custom.controls.popup.PopUpNorvivex
import norvivex.kotlin.utils.custom.controls.svg_icon.SVGicon
import norvivex.model.User
import norvivex.plugins.connection.ConnectionPlugin
import norvivex.plugins.maptooljs.MapToolJSPlugin
import norvivex.service.PermissionSettings
import norvivex.ui.dialogs.StaticDialogsNames

class UserPanelView : HBox() {

    /**
     * The setter stores the value, then delegates to setUserModel, which also records it as
     * targetUser. Assigning the same user again still removes and re-adds the profile listener and
     * queries the role status again.
     */
    var user: User? = null
        set(value) {
            field = value
            setUserModel(value)
        }

    // ====== UI ======
    val avSize = 70.0
    /**
     * This is the only child of the panel itself, fixed at 28x28. Because managed is bound to
     * visible, hiding it also removes it from layout.
     */
    private val avatar = StatusAvatar().apply {
        managedProperty().bind(visibleProperty())
        styleClass.add("user-panel-avatar")
        minWidth = 28.0; maxWidth = 28.0; prefWidth = 28.0
        minHeight = 28.0; maxHeight = 28.0; prefHeight = 28.0
    }
    /**
     * Large menu avatar, avSize (70) square in both directions. Its click handler in init opens
     * the avatar editor for targetUser.
     */
    private val avatarMenu = ProfileAvatar().apply {
        managedProperty().bind(visibleProperty())
        styleClass.add("user-menu-avatar")
        minWidth = avSize; maxWidth = avSize; prefWidth = avSize
        minHeight = avSize; maxHeight = avSize; prefHeight = avSize
        font = Globals.R_MEDIUM_24
    }
    // ==== STATUS UI ====
    private data class StatusOption(val name: String, val color: Color)

    /**
     * Statuses of the user's resolved role. An empty list means the status button stays hidden and
     * hovering it opens nothing. It is written only inside appFxScope coroutines.
     */
    private var currentStatusOptions: List<StatusOption> = emptyList()

    /**
     * showStatusPopup sets opacity back to 1 only after the popup has been repositioned in its
     * runLater block.
     */
    private val statusListBox = VBox().apply {
        id = "status-popup-container"
        padding = Insets(6.0, 8.0, 6.0, 8.0)
        opacity = 0.0 // скрываем на время переразметки
    }

    /**
     * Besides auto-hiding, this popup is hidden whenever the pointer enters the settings, about or
     * logout rows or the name, id and role labels.
     */
    private val statusPopup = PopUpNorvivex().apply {
        isAutoHide = true
        isHideOnEscape = true
        isAutoFix = true
        content.add(statusListBox)
    }
    /**
     * Whether this row shows is decided again by installSettingsButton on every showMenu.
     */
    val settBt: HBox = HBox().apply {
        styleClass.add("profile-menu-button")
        alignment = Pos.CENTER_LEFT
        spacing = 8.0

        val ic = SVGicon(Globals.SVG_BUNDLE.getString("icon_setting_1"))
        val lb = Label(Globals.mBundle.getString("settings")).apply { HBox.setHgrow(this, Priority.ALWAYS) }

        children.addAll(ic, lb)

        setOnMouseClicked {
            Globals.APP.showSettings()
        }

        setOnMouseEntered {
            statusPopup.hide()
        }

    }
    /**
     * Starts with the same green that showStatusPopup and refreshStatusButton use for the default
     * "online" status.
     */
    private val statusCircle: Circle = Circle(9.0).apply {
        isVisible = true
        fill = Color.web("#99B925")
    }

    private val statusLabel: Label = Label("online").apply {
        HBox.setHgrow(this, Priority.ALWAYS)
        prefWidth = 250.0
    }

    /**
     * The shift of 5 px to the right is a translation only and does not change layout width.
     */
    private val arrow = SVGicon("M0 8.81667L3.81667 5L0 1.175L1.175 0L6.175 5L1.175 10L0 8.81667Z").apply {
        styleClass.add("user-menu-arrow")
        minWidth = 15.0
        translateX = 5.0
    }

    /**
     * Starts hidden and unmanaged. Only refreshStatusButton shows it, and only when the resolved
     * role has statuses. A click always tries to open the popup, while hover does so only when
     * options exist.
     */
    private val statusBt: HBox = HBox().apply {
        styleClass.add("profile-menu-button")
        alignment = Pos.CENTER_LEFT
        spacing = 8.0
        isVisible = false
        isManaged = false

        children.addAll(statusCircle, statusLabel, arrow)

        setOnMouseClicked {
            showStatusPopup()
        }

        setOnMouseEntered {
            // показываем только если есть роль со статусами
            if (currentStatusOptions.isNotEmpty())
                showStatusPopup()
        }

    }
    val aboutBt: HBox = HBox().apply {
        styleClass.add("profile-menu-button")
        alignment = Pos.CENTER_LEFT
        spacing = 8.0

        val ic = SVGicon(Globals.SVG_BUNDLE.getString("icon_info"))
        val lb = Label(Globals.mBundle.getString("about")).apply { HBox.setHgrow(this, Priority.ALWAYS) }

        children.addAll(ic, lb)

        setOnMouseClicked {
            Globals.APP.showAbout()
        }

        setOnMouseEntered {
            statusPopup.hide()
        }
    }
    val logOut: HBox = HBox().apply {
        styleClass.add("profile-menu-button")
        alignment = Pos.CENTER_LEFT
        spacing = 8.0

        val ic = SVGicon(Globals.SVG_BUNDLE.getString("icon_logout"))
        val lb = Label(Globals.mBundle.getString("logout")).apply { HBox.setHgrow(this, Priority.ALWAYS) }

        children.addAll(ic, lb)

        setOnMouseClicked {
            // Logout first stops the external program controller when the MapToolJS plugin is
            // enabled. It then sends a disconnect request before disconnecting the service.
            val maptoolPlugin = (Globals.SERVICE.pluginManager.getPlugin(MapToolJSPlugin::class.java))
            if (maptoolPlugin.isEnabled) {
                maptoolPlugin.externalProgramController.stop()
            }
            ConnectionPlugin.getConnectionService().sendDisconnectRequest(null)
            Globals.SERVICE.disconnect()
        }

        setOnMouseEntered {
            statusPopup.hide()

        }
    }

    /**
     * A minWidth of 0 lets the name shrink below its text width instead of forcing the 200 px menu
     * container wider.
     */
    private val nameLabel = Label().apply {
        styleClass.add("user-panel-name")
        isWrapText = false
        minWidth = 0.0
        HBox.setHgrow(this, Priority.ALWAYS)
        opaqueInsets = Insets(0.0)
        setOnMouseEntered {
            statusPopup.hide()
        }
        prefWidth = 800.0
        alignment = Pos.CENTER
    }

    private val idLabel = Label().apply {
        styleClass.add("user-panel-id")
        isWrapText = false
        minWidth = 0.0
        prefWidth = 800.0
        alignment = Pos.CENTER
        HBox.setHgrow(this, Priority.ALWAYS)
        opaqueInsets = Insets(0.0)
        setOnMouseEntered {
            statusPopup.hide()
        }
    }
    /**
     * Because managed is bound to visible, a user without a role leaves no empty row.
     * refreshStatusButton sets both the text and the visibility.
     */
    private val roleLabel = Label().apply {
        styleClass.add("user-panel-role")
        isWrapText = false
        minWidth = 0.0
        prefWidth = 800.0
        alignment = Pos.CENTER
        HBox.setHgrow(this, Priority.ALWAYS)
        opaqueInsets = Insets(0.0)
        managedProperty().bind(visibleProperty())
        setOnMouseEntered { statusPopup.hide() }
    }


    private val delimiter: HBox = HBox().apply {
        styleClass.add("user-panel-delimeter")
        maxHeight = 2.0
        minHeight = 2.0
        prefHeight = 2.0
        isMouseTransparent = true
        setOnMouseEntered {
            statusPopup.hide()
        }
    }
    /**
     * The constructor argument order fixes the top-to-bottom order of the menu rows.
     */
    private val pContainer = VBox(avatarMenu, nameLabel, idLabel, roleLabel, delimiter, statusBt, settBt, aboutBt, logOut).apply {
        id = "user-panel-container"
        maxWidth = 200.0
        alignment = Pos.TOP_CENTER
    }

    /**
     * Profile menu popup, shown by showMenu and hidden when the large avatar or a status option is
     * clicked.
     */
    val p = PopUpNorvivex().apply {
        this.isAutoHide = true
        this.isHideOnEscape = true
        this.isAutoFix = true
        this.content.add(pContainer)
    }

    // ====== STATE ======
    var hoverZoomEnabled: Boolean = true

    /**
     * The user currently shown. While it is non-null, its profileChangeProperty holds `listener`.
     */
    var targetUser: User? = null

    init {
        styleClass.add("user-panel-view")
        children.add(avatar)
        alignment = Pos.CENTER_RIGHT

        // анимация зума
        setOnMouseEntered { if (hoverZoomEnabled) animateHover(avatar, true) }
        // The zoom reacts to the pointer entering or leaving the whole panel, but only the avatar
        // is scaled.
        setOnMouseExited { if (hoverZoomEnabled) animateHover(avatar, false) }

        // меню профиля по клику
        avatar.setOnMouseClicked { e ->
            if (e.button == MouseButton.PRIMARY) {
                showMenu()
            }
            // Every click is consumed, but only a primary click opens the menu.
            e.consume()
        }

        // Opening the avatar editor closes the profile menu first. Without a target user the
        // editor is not opened.
        avatarMenu.setOnMouseClicked { e ->
            p.hide()
            // The target is captured at click time, so later user changes do not redirect this
            // editor's save.
            val target = targetUser ?: return@setOnMouseClicked
            Globals.DIALOGS_SERVICE.showNonBlockingDialog(
                StaticDialogsNames.PROFILE_PHOTO_EDIT,
                null,
                AvatarEditorView().also { v ->
                    val userId = target.id
                    val name = target.name
                    v.bindUser(userId, name)
                    v.onSave = { res: AvatarEditorResult ->
                        val save = when (res.mode) {
                            AvatarEditorResult.Mode.PHOTO -> {
                                // The photo is rendered to a 128 px base64 image. If that returns
                                // null, `save` is null and the error notification is shown
                                // instead.
                                val base64Small = v.makePhotoAvatarBase64(128)
                                base64Small?.let { suspend { ProfilesInteractor.updateUserAvatarBase64(userId, it) } }
                            }
                            AvatarEditorResult.Mode.COLOR -> {
                                val bg = res.backgroundColor
                                val fg = res.textColor
                                // Colour mode needs both the background and the text colour. If
                                // either is missing, nothing is saved and the error notification
                                // is shown.
                                if (bg == null || fg == null) null
                                else {
                                    suspend { ProfilesInteractor.updateUserAvatarColors(userId, bg, fg) }
                                }
                            }
                        }

                        if (save == null) {
                            Globals.NOTIFICATION_MANAGER.error(Globals.NOTIFICATION_BUNDLE.getString("profile_avatar_save_failed"))
                        } else {
                            // setSaving forwards the saving flag to the editor. onSaved closes the
                            // dialog only if the editor is still in a scene, so a dialog already
                            // closed is not closed twice.
                            AvatarSaveFlow.start(
                                ui = KContext.appFxScope,
                                bg = KContext.appBgScope,
                                save = save,
                                setSaving = { saving -> v.setSaving(saving) },
                                onSaved = {
                                    if (v.scene != null) Globals.DIALOGS_SERVICE.closeMessageDialog(StaticDialogsNames.PROFILE_PHOTO_EDIT)
                                },
                                onFailed = {
                                    Globals.NOTIFICATION_MANAGER.error(Globals.NOTIFICATION_BUNDLE.getString("profile_avatar_save_failed"))
                                }
                            )
                        }
                    }
                    // Cancel closes the dialog without saving anything.
                    v.onCancel = { Globals.DIALOGS_SERVICE.closeMessageDialog(StaticDialogsNames.PROFILE_PHOTO_EDIT) }
                },
                null,
                ""
            )
        }
    }

    // ====== PUBLIC API ======

    fun installSettingsButton() {
        // A setting value of "0" hides the settings row and any other value shows it. Visibility
        // and managed are switched together, so a hidden row leaves no gap.
        if (NorvivexDC.SETTINGS.getSettings(PermissionSettings::class.java).settingPermission != "0") {
            settBt.isVisible = true
            settBt.isManaged = true
        } else {
            settBt.isVisible = false
            settBt.isManaged = false
        }
    }

    fun showMenu() {
        // The status row is reloaded every time the menu opens. The reload is asynchronous, so the
        // row may change after the popup is already visible.
        targetUser?.let { refreshStatusButton(it) }
        installSettingsButton()
        // These are screen coordinates. The menu is placed 150 px left of the avatar's left edge
        // and 17 px above its bottom edge, so an avatar at minX 1000 and maxY 60 places it at
        // (850, 43).
        val bounds = avatar.localToScreen(avatar.layoutBounds)
        val root = p.scene.root
        // The root starts fully transparent. The callback passed to bounceInShow requests a fresh
        // layout of it.
        root.opacity = 0.0
        root.cacheHint = CacheHint.QUALITY

        AnimationHelpers.bounceInShow(
            p,
            root,
            avatar,
            bounds.minX - 150.0,
            bounds.maxY - 17.0
        ) {
            root.requestLayout()
        }
    }

    /**
     * Rebinds the same user whenever their profile changes, re-reading the name, id, online flag
     * and role status.
     */
    val listener: InvalidationListener = InvalidationListener {
        setUserModel(targetUser)
    }

    fun setUserModel(us: User?) {
        // The listener is removed from the previous user before switching. Because setUserModel
        // adds it back at the end, a user re-bound by `listener` keeps exactly one registration.
        targetUser?.profileChangeProperty()?.removeListener(listener)
        this.targetUser = us
        if (us == null) {
            // With no user, both avatars use placeholder id -1 and name "?", and the status button
            // is hidden.
            avatar.bind(userId = -1, name = "?", online = false)
            nameLabel.text = "?"
            avatarMenu.bind(-1, "?")
            idLabel.text = "id: ?"
            hideStatusButton()
            return
        }

        avatar.bind(userId = us.id, name = us.name, online = us.isOnline())
        avatarMenu.bind(us.id, us.name)

        nameLabel.text = us.name
        idLabel.text = "id: ${us.id}"
        refreshStatusButton(us)

        // The listener is attached only after every field has been filled for this user.
        us.profileChangeProperty().addListener(listener)
    }

    /**
     * The animation starts from the current scale, so an interrupted one continues without a jump.
     * The running timeline is kept in the node's "anim" property and stopped first. Timelines run
     * at the frame rate getMonitorRate returns for this scene.
     */
    private fun animateHover(n: Node, hovered: Boolean, factor: Double = 1.10) {
        val fromScale = n.scaleX
        (n.properties["anim"] as Timeline?)?.stop()
        if (hovered) {
            // On hover the scale goes from its current value to factor (1.10) in 100 ms, then
            // settles at 1.04 at 180 ms.
            val tl = Timeline(
                getMonitorRate(scene),
                KeyFrame(Duration.ZERO,
                    KeyValue(n.scaleXProperty(), fromScale, Interpolator.EASE_BOTH),
                    KeyValue(n.scaleYProperty(), fromScale, Interpolator.EASE_BOTH)
                ),
                KeyFrame(Duration.millis(100.0),
                    KeyValue(n.scaleXProperty(), factor, Interpolator.EASE_OUT),
                    KeyValue(n.scaleYProperty(), factor, Interpolator.EASE_OUT)
                ),
                KeyFrame(Duration.millis(180.0),
                    KeyValue(n.scaleXProperty(), 1.04, Interpolator.EASE_BOTH),
                    KeyValue(n.scaleYProperty(), 1.04, Interpolator.EASE_BOTH)
                )
            )
            tl.play(); n.properties["anim"] = tl
        } else {
            // On exit the scale dips to 0.95 at 100 ms, then returns to 1.0 at 180 ms.
            val tl = Timeline(
                getMonitorRate(scene),
                KeyFrame(Duration.ZERO,
                    KeyValue(n.scaleXProperty(), fromScale, Interpolator.EASE_BOTH),
                    KeyValue(n.scaleYProperty(), fromScale, Interpolator.EASE_BOTH)
                ),
                KeyFrame(Duration.millis(100.0),
                    KeyValue(n.scaleXProperty(), 0.95, Interpolator.EASE_OUT),
                    KeyValue(n.scaleYProperty(), 0.95, Interpolator.EASE_OUT)
                ),
                KeyFrame(Duration.millis(180.0),
                    KeyValue(n.scaleXProperty(), 1.0, Interpolator.EASE_BOTH),
                    KeyValue(n.scaleYProperty(), 1.0, Interpolator.EASE_BOTH)
                )
            )
            tl.play(); n.properties["anim"] = tl
        }
    }

    private fun showStatusPopup() {
        // This reads `user`, so it returns early unless a user was assigned through that
        // property's setter. It also needs status options, a button that is in a scene, and a
        // popup that is not already showing, so repeated hovers do not rebuild the list.
        val us = user ?: return
        if (currentStatusOptions.isEmpty()) return
        if (statusBt.scene == null) return
        if (statusPopup.isShowing) return
        statusListBox.opacity = 0.0
        // The list is rebuilt on each opening. An entry is marked "selected" when its name equals
        // the status label's current text.
        statusListBox.children.clear()
        val currentName = statusLabel.text
        currentStatusOptions.forEach { opt ->
            val c = Circle(6.0, opt.color)
            val l = Label(opt.name)
            val box = HBox(8.0, c, l).apply {
                styleClass.add("status-popup-item")
                alignment = Pos.CENTER_LEFT
                if (opt.name == currentName)
                    styleClass.add("selected")
                setOnMouseClicked {
                    onStatusOptionClicked(us, opt)
                    statusPopup.hide()
                }
            }

            statusListBox.children.add(box)
        }
        // A fixed "online" entry always follows the role's statuses. If the role also defines a
        // status named "online", both rows appear and both are marked selected.
        run{
            val c = Circle(6.0, Color.web("#99B925"))
            val l = Label("online")
            val box = HBox(8.0, c, l).apply {
                styleClass.add("status-popup-item")
                alignment = Pos.CENTER_LEFT
                if ("online" == currentName)
                    styleClass.add("selected")
                setOnMouseClicked {
                    onStatusOptionClicked(us, StatusOption("online", Color.web("#99B925")))
                    statusPopup.hide()
                }
            }

            statusListBox.children.add(box)
        }

        // localToScreen returns null when the button has no window, and in that case nothing is
        // shown.
        val b = statusBt.localToScreen(statusBt.boundsInLocal) ?: return
        statusPopup.show(statusBt, b.minX, b.minY)
        // The popup's width is known only after it has been shown and laid out, so it is moved
        // afterwards to sit left of the button. With minX 500 and width 160, x = 500 − 160 − 8 +
        // 15 = 347, and y is 25 px above the button's top.
        Platform.runLater {
            val popupWidth = statusPopup.width
            val margin = 8.0
            statusPopup.x = b.minX - popupWidth - margin + 15.0
            statusPopup.y = b.minY - 25.0
            statusListBox.opacity = 1.0
        }
    }

    /**
     * The label and circle change at once and the profile menu closes, and only then is the status
     * saved on the background scope. On failure, the button is reloaded from the server only if
     * the same user object is still shown, and an error notification follows.
     */
    private fun onStatusOptionClicked(us: User, opt: StatusOption) {
        statusLabel.text = opt.name
        statusCircle.fill = opt.color
        p.hide()
        KContext.appBgScope.launch {
            val ok = ProfilesInteractor.updateUserStatus(
                userId = us.id,
                newStatus = opt.name
            )
            if (!ok) {
                KContext.appFxScope.launch {
                    if (targetUser === us) refreshStatusButton(us)
                    Globals.NOTIFICATION_MANAGER.error(Globals.NOTIFICATION_BUNDLE.getString("profile_status_save_failed"))
                }

            }
        }
    }

    /**
     * The reset runs inside an appFxScope coroutine, so callers continue before the button is
     * actually hidden.
     */
    private fun hideStatusButton() {
        KContext.appFxScope.launch {
            currentStatusOptions = emptyList()
            statusBt.isVisible = false
            statusBt.isManaged = false
        }
    }

    /**
     * The status button is hidden first so the previous user's options are not offered while
     * loading. The role status is fetched on the background scope and applied on the FX scope. For
     * example, a role with statuses busy and away and no statusKey shows "online" in green, while
     * no role hides both the role label and the button.
     */
    private fun refreshStatusButton(us: User) {
        hideStatusButton()
        KContext.appBgScope.launch {
            val resolved = ProfilesInteractor.getResolvedRoleStatus(userId = us.id)
            val role = resolved?.role

            val options = role?.statuses
                ?.map { StatusOption(name = it.name, color = it.color) }
                ?: emptyList()
            val currentStatusName = resolved?.statusKey
            val currentStatusColor = resolved?.status?.color
            KContext.appFxScope.launch {
                if (role == null) {
                    // роли нет – скрываем лейбл роли
                    roleLabel.isVisible = false
                } else {
                    roleLabel.text = "Role: ${role.name}"
                    roleLabel.isVisible = true
                }

                if (options.isEmpty()) {
                    // нет статусов – кнопка скрыта
                    hideStatusButton()
                } else {
                    currentStatusOptions = options

                    // When the role has statuses but no current status key or colour, the button
                    // falls back to "online" and green.
                    val labelText = currentStatusName ?: "online"
                    val color = currentStatusColor ?: Color.web("#99B925")

                    statusLabel.text = labelText
                    statusCircle.fill = color

                    statusBt.isVisible = true
                    statusBt.isManaged = true
                }
            }
        }
    }

}
