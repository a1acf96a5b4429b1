/*
 * Renders the action buttons for each row of a call-queue table and sends clicks on them to the
 * call-queue service. One ButtonCellBox builds a fixed set of icon buttons once. Each updateItem
 * call resets their visibility and then applies the entry's status, type, meta keys, cross-server
 * flag and the requesting user's permissions. It returns a reused HBox holding the chosen nodes.
 * Click handlers read the entry stored by the last updateItem call. They mark the entry as read,
 * then start an accept, direct, individual, SIP, dynamic, close or duplicate request, and may
 * first show a context menu to choose how to accept.
 */
package norvivex.plugins.call_queue.view.list.cell;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import javafx.event.ActionEvent;
import javafx.event.Event;
import javafx.scene.Cursor;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.Label;
import javafx.scene.control.MenuItem;
import javafx.scene.control.TableCell;
import javafx.scene.control.Tooltip;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.Region;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;
import javafx.scene.shape.SVGPath;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.dc.common.StringUtil;
import norvivex.dc.core.NorvivexDC;
import norvivex.kotlin.ColorUtilsKt;
import norvivex.model.Channel;
import norvivex.model.User;
import norvivex.plugins.call_queue.CallQueuePlugin;
import norvivex.plugins.call_queue.entry.CallQueueEntry;
import norvivex.plugins.call_queue.entry.CallQueuePriorityTagRule;
import norvivex.plugins.call_queue.entry.request.MetaKeyValue;
import norvivex.plugins.call_queue.settings.CallQueueSettings;
import norvivex.plugins.call_queue.settings.CallQueueSettingsKey;
import norvivex.plugins.channel.ChannelPlugin;
import norvivex.plugins.dguc.DGUCPlugin;
import norvivex.plugins.sip_bridge.SipBridgePlugin;
import norvivex.plugins.sip_bridge.SipCallBridgeController;
import norvivex.plugins.sip_bridge.model.LXRType;
import norvivex.plugins.sip_bridge.model.LxrCallData;
import norvivex.plugins.sip_bridge.model.SipCall;
import norvivex.plugins.video_call.VideoCallPlugin;
import norvivex.plugins.workgroups.Workgroup;
import norvivex.plugins.workgroups.WorkgroupsPlugin;

/**
 * Table cell whose item is the whole CallQueueEntry. It hands its graphic off to a ButtonCellBox,
 * so the cell itself holds no per-row state besides that box.
 */
public class CallQueueEntryButtonCell extends TableCell<CallQueueEntry, CallQueueEntry> {

    /**
     * Built with asFavoritePttPane false: buttons are 24 px and invisible buttons stay in the
     * HBox. JavaFX still lays out invisible nodes, so the remaining buttons keep the same slots in
     * every row.
     */
    private final ButtonCellBox buttonCellBox = new ButtonCellBox(false);

    /**
     * Lets the cell stretch to fill the space of a VBox or HBox parent.
     */
    public CallQueueEntryButtonCell() {
        VBox.setVgrow(this, Priority.ALWAYS);
        HBox.setHgrow(this, Priority.ALWAYS);
    }

    /**
     * The table calls this for every row shown in the cell. An empty row or null entry clears the
     * graphic and text. Any other entry makes the box reconfigure its buttons, and the cell
     * displays the same HBox instance each time.
     */
    @Override
    public void updateItem(CallQueueEntry journalEntry, boolean empty) {
        super.updateItem(journalEntry, empty);
        if (empty || journalEntry == null) {
            setGraphic(null);
            setText("");
        } else {
            setGraphic(buttonCellBox.updateItem(journalEntry));
        }
    }

    /**
     * Holds one set of buttons and one HBox that are reconfigured for each entry instead of
     * rebuilt. It is public and static so it can be used outside the table, with asFavoritePttPane
     * true.
     */
    public static class ButtonCellBox {
        private static final Logger logger = LoggerFactory.getLogger(CallQueueEntryButtonCell.class.getName());
        /**
         * Looked up once per box and used by every handler to reach the call-queue entry service.
         */
        private final CallQueuePlugin callQueuePlugin = Globals.SERVICE.getPluginManager().getPlugin(CallQueuePlugin.class);

        private static final Color green3 = ColorUtilsKt.getColorGreen3();
        /**
         * Used as the fill for the cancel and duplicate icons; the accept-type icons use green3.
         */
        private static final Color white = ColorUtilsKt.getColorLiteGrey();

        private final HBox hBox;

        private final Label dateLabel;
        private final Button individualCallButton, directCallButton, acceptCallButton, cancelCallButton, dynamicCallButton, createNewCallButton;
        /**
         * When true, buttons are 36 px instead of 24 px, and invisible buttons are left out of the
         * HBox.
         */
        private final boolean asFavoritePttPane;

        public ButtonCellBox(boolean asFavoritePttPane) {
            this.asFavoritePttPane = asFavoritePttPane;

            dateLabel = new Label("");
            dateLabel.setPrefHeight(15);
            dateLabel.setMaxHeight(30);

            // Passed both as the button's fixed size and as the icon scale base. With 36 the icons
            // scale by 36/24 = 1.5; with 24 they stay at 1.0.
            int buttonSize = asFavoritePttPane ? 36 : 24;
            acceptCallButton = createSvgButton("M12.4993 2.5H7.49935C7.27834 2.5 7.06637 2.5878 6.91009 2.74408C6.75381 2.90036 6.66602 3.11232 6.66602 3.33333V8.33333C6.66602 8.55435 6.75381 8.76631 6.91009 8.92259C7.06637 9.07887 7.27834 9.16667 7.49935 9.16667H12.4993C12.7204 9.16667 12.9323 9.07887 13.0886 8.92259C13.2449 8.76631 13.3327 8.55435 13.3327 8.33333V3.33333C13.3327 3.11232 13.2449 2.90036 13.0886 2.74408C12.9323 2.5878 12.7204 2.5 12.4993 2.5ZM11.666 7.5H8.33268V4.16667H11.666V7.5ZM14.166 10.8333H5.83268C5.61167 10.8333 5.39971 10.9211 5.24343 11.0774C5.08715 11.2337 4.99935 11.4457 4.99935 11.6667V16.6667C6.44182 17.7485 8.19626 18.3333 9.99935 18.3333C11.8024 18.3333 13.5569 17.7485 14.9993 16.6667V11.6667C14.9993 11.4457 14.9116 11.2337 14.7553 11.0774C14.599 10.9211 14.387 10.8333 14.166 10.8333ZM13.3327 15.7667C12.3206 16.3559 11.1704 16.6663 9.99935 16.6663C8.82825 16.6663 7.67808 16.3559 6.66602 15.7667V12.5H13.3327V15.7667ZM5.18268 9.25833C4.65272 9.40103 4.18444 9.71416 3.8501 10.1494C3.51575 10.5847 3.33393 11.1178 3.33268 11.6667H3.12435C2.95926 11.6645 2.80154 11.598 2.68479 11.4812C2.56805 11.3645 2.50151 11.2068 2.49935 11.0417V7.29167C2.50151 7.12658 2.56805 6.96886 2.68479 6.85211C2.80154 6.73537 2.95926 6.66882 3.12435 6.66667H4.99935V8.33333C4.99977 8.65065 5.06205 8.96484 5.18268 9.25833ZM2.22435 12.5H3.33268V16.6667C2.89065 16.6667 2.46673 16.4911 2.15417 16.1785C1.84161 15.8659 1.66602 15.442 1.66602 15V13.0583C1.66602 12.9103 1.72484 12.7682 1.82955 12.6635C1.93426 12.5588 2.07627 12.5 2.22435 12.5ZM14.9993 8.33333V6.66667H16.8743C17.0394 6.66882 17.1972 6.73537 17.3139 6.85211C17.4306 6.96886 17.4972 7.12658 17.4993 7.29167V11.0417C17.4972 11.2068 17.4306 11.3645 17.3139 11.4812C17.1972 11.598 17.0394 11.6645 16.8743 11.6667H16.666C16.6648 11.1178 16.4829 10.5847 16.1486 10.1494C15.8143 9.71416 15.346 9.40103 14.816 9.25833C14.9367 8.96484 14.9989 8.65065 14.9993 8.33333ZM18.3327 13.0583V15C18.3327 15.442 18.1571 15.8659 17.8445 16.1785C17.532 16.4911 17.108 16.6667 16.666 16.6667V12.5H17.7743C17.8477 12.5 17.9203 12.5144 17.988 12.5425C18.0558 12.5706 18.1173 12.6117 18.1692 12.6635C18.221 12.7154 18.2621 12.7769 18.2902 12.8447C18.3182 12.9124 18.3327 12.985 18.3327 13.0583Z", 16, buttonSize, green3, CallQueuePlugin.getResourceByName("accept_call"));
            directCallButton = createSvgButton("M15.8327 6.66602V4.99935H12.4993V3.33268H15.8327V1.66602L18.3327 4.16602L15.8327 6.66602ZM11.666 10.8327V9.16602H14.9993V7.49935H11.666V5.83268L9.16602 8.33268L11.666 10.8327ZM15.8327 12.916C14.8117 12.9195 13.7974 12.7504 12.8327 12.416H12.5827C12.4732 12.4131 12.3643 12.4339 12.2636 12.4771C12.1629 12.5202 12.0728 12.5847 11.9993 12.666L10.166 14.4993C7.81337 13.2716 5.89376 11.352 4.66602 8.99935L6.49935 7.16602C6.61974 7.0682 6.70226 6.93146 6.73268 6.77935C6.7631 6.62724 6.73953 6.46928 6.66602 6.33268C6.39937 5.35462 6.25934 4.34639 6.24935 3.33268C6.23387 3.11679 6.1411 2.9137 5.98805 2.76065C5.835 2.6076 5.63191 2.51483 5.41602 2.49935H2.49935C2.28345 2.51483 2.08037 2.6076 1.92732 2.76065C1.77426 2.9137 1.68149 3.11679 1.66602 3.33268C1.66602 7.08992 3.15857 10.6933 5.81534 13.35C8.4721 16.0068 12.0754 17.4993 15.8327 17.4993C16.0486 17.4839 16.2517 17.3911 16.4047 17.238C16.5578 17.085 16.6505 16.8819 16.666 16.666V13.7493C16.6505 13.5335 16.5578 13.3304 16.4047 13.1773C16.2517 13.0243 16.0486 12.9315 15.8327 12.916ZM3.33268 4.16602H4.58268C4.67356 4.89665 4.81276 5.62046 4.99935 6.33268L3.99935 7.33268C3.64986 6.30798 3.426 5.24465 3.33268 4.16602ZM14.9993 15.8327C13.9207 15.7394 12.8574 15.5155 11.8327 15.166L12.8327 14.166C13.5387 14.3644 14.2663 14.4764 14.9993 14.4993V15.8327Z", 16, buttonSize, green3, CallQueuePlugin.getResourceByName("accept_direct"));
            individualCallButton = createSvgButton("M16.6667 12.9167C15.6456 12.9201 14.6314 12.7511 13.6667 12.4167H13.4167C13.3071 12.4137 13.1983 12.4346 13.0976 12.4777C12.9969 12.5209 12.9067 12.5853 12.8333 12.6667L11 14.5C8.64736 13.2723 6.72775 11.3526 5.5 9L7.33333 7.16667C7.45373 7.06885 7.53624 6.93211 7.56666 6.78C7.59708 6.62789 7.57351 6.46993 7.5 6.33333C7.23336 5.35527 7.09333 4.34704 7.08333 3.33333C7.06785 3.11744 6.97509 2.91435 6.82203 2.7613C6.66898 2.60825 6.4659 2.51548 6.25 2.5H3.33333C3.11744 2.51548 2.91435 2.60825 2.7613 2.7613C2.60825 2.91435 2.51548 3.11744 2.5 3.33333C2.5 7.09057 3.99256 10.6939 6.64932 13.3507C9.30609 16.0074 12.9094 17.5 16.6667 17.5C16.8826 17.4845 17.0856 17.3918 17.2387 17.2387C17.3918 17.0856 17.4845 16.8826 17.5 16.6667V13.75C17.4845 13.5341 17.3918 13.331 17.2387 13.178C17.0856 13.0249 16.8826 12.9321 16.6667 12.9167ZM4.16667 4.16667H5.41667C5.50755 4.8973 5.64674 5.62111 5.83333 6.33333L4.83333 7.33333C4.48384 6.30863 4.25998 5.2453 4.16667 4.16667ZM15.8333 15.8333C14.7547 15.74 13.6914 15.5162 12.6667 15.1667L13.6667 14.1667C14.3727 14.3651 15.1003 14.477 15.8333 14.5V15.8333Z", 16, buttonSize, green3, CallQueuePlugin.getResourceByName("accept_individual"));
            cancelCallButton = createSvgButton(Globals.SVG_BUNDLE.getString("closeIcon"), 12, buttonSize, white, CallQueuePlugin.getResourceByName("close_request"));
            createNewCallButton = createSvgButton("M13 5H11.0003V11L5 11V13H11.0003V19H13L13.0003 13H19V11H13.0003L13 5Z", 12, buttonSize, white, CallQueuePlugin.getResourceByName("duplicate_request"));    // Do not copy, duplicate
            dynamicCallButton = createSvgButton("M4,1A3,3,0,1,0,7,4,3,3,0,0,0,4,1ZM4,5A1,1,0,1,1,5,4,1,1,0,0,1,4,5Z M20,1a3,3,0,1,0,3,3A3,3,0,0,0,20,1Zm0,4a1,1,0,1,1,1-1A1,1,0,0,1,20,5Z M12,17a3,3,0,1,0,3,3A3,3,0,0,0,12,17Zm0,4a1,1,0,1,1,1-1A1,1,0,0,1,12,21Z M9.75,11h4.5a.76.76,0,0,0,.75-.75V5.75A.76.76,0,0,0,14.25,5H9.75A.76.76,0,0,0,9,5.75v4.5A.76.76,0,0,0,9.75,11ZM11,7h2V9H11Z M16,12H8a1,1,0,0,0-1,1v3H9V14h6v2h2V13A1,1,0,0,0,16,12Z", 10, buttonSize, green3, CallQueuePlugin.getResourceByName("dynamic_request"));

            // Accept uses a mouse-click handler rather than setOnAction so onAcceptCall can tell a
            // secondary click (mode menu) from a primary one. Every handler reads the item field
            // at click time, so it acts on the entry from the latest updateItem call.
            acceptCallButton.setOnMouseClicked(event -> onAcceptCall(event, item));
            directCallButton.setOnAction(event -> onDirectCall(item));
            individualCallButton.setOnAction(event -> onIndividualCall(item));
            cancelCallButton.setOnAction(event -> onCloseCall(item));
            createNewCallButton.setOnAction(event -> onNewCall(item));
            dynamicCallButton.setOnAction(event -> onDynamicCall(item, AnswerModeSet.DYNAMIC));

            // Single container reused for every entry; updateItem replaces its children each time.
            hBox = new HBox();
            VBox.setVgrow(hBox, Priority.ALWAYS);
            HBox.setHgrow(hBox, Priority.ALWAYS);
            hBox.getStyleClass().add("button_box");

            // A missing current user is only logged here. The accept path later reads the current
            // user again when it builds group menus.
            User user = Globals.SERVICE.getUserManager().getCurrentUser();
            if (user == null) {
                logger.error("CURRENT USER IS NULL!");
            }
        }

        /**
         * Builds a fixed-size icon button. The SVG path is scaled by buttonSize / 24 and used
         * directly as the button graphic. Min, pref and max width and height are all pinned to
         * buttonSize, so the layout cannot stretch or shrink it.
         */
        private Button createSvgButton(String strSvgPath, int imgSize, int buttonSize, Color color, String toolTipText){
            SVGPath svgPath = new SVGPath();
            svgPath.setScaleX(buttonSize / 24d);
            svgPath.setScaleY(buttonSize / 24d);
            svgPath.setContent(strSvgPath);
            svgPath.setFill(color);

            Region region = new Region();
            region.setShape(svgPath);
            region.setMinWidth(imgSize);
            region.setPrefWidth(imgSize);
            region.setMaxWidth(imgSize);
            region.setMinHeight(imgSize);
            region.setPrefHeight(imgSize);
            region.setMaxHeight(imgSize);

            Button uiButton = new Button();
            uiButton.setGraphic(svgPath);
            uiButton.setCursor(Cursor.HAND);
            uiButton.setMinWidth(buttonSize);
            uiButton.setPrefWidth(buttonSize);
            uiButton.setMaxWidth(buttonSize);
            uiButton.setMinHeight(buttonSize);
            uiButton.setPrefHeight(buttonSize);
            uiButton.setMaxHeight(buttonSize);
            uiButton.setTooltip(new Tooltip(toolTipText));
            uiButton.getStyleClass().add("tool-button");
            return uiButton;
        }

        /**
         * Covers only accept, direct and individual; cancel, duplicate and dynamic are not
         * touched.
         */
        private void setAcceptButtonsVisible(boolean visible) {
            acceptCallButton.setVisible(visible);
            directCallButton.setVisible(visible);
            individualCallButton.setVisible(visible);
        }

        /**
         * The first flag goes to the accept button's disable state and the second to the dynamic
         * button's. Callers pass the same value for both, except for emergency entries without
         * meta, where dynamic is always disabled.
         */
        private void setAcceptButtonsDisable(boolean enable, boolean dynamic) {
            acceptCallButton.setDisable(enable);
            dynamicCallButton.setDisable(dynamic);
        }

        /**
         * Decides whether direct and individual calls are offered. A dynamic (non-new) entry hides
         * both. Otherwise a high-priority entry needs the priority-as-direct setting, and any
         * other entry needs first-to-answer type or the normal-as-direct setting. Cross-server
         * entries hide both either way. Example: a normal entry of another type with the setting
         * "TRUE" is allowed, since parseBoolean ignores case. A null or other setting value counts
         * as false.
         */
        private void setCommonCallButtonsVisible(CallQueueEntry callQueueEntry, boolean dynamic) {
            if(dynamic) {
                directCallButton.setVisible(false);
                individualCallButton.setVisible(false);
            } else {
                CallQueueSettings settings = NorvivexDC.SETTINGS.getSettings(CallQueueSettings.class);
                boolean allow;
                if(callQueueEntry.getPriority() == CallQueuePriorityTagRule.PRIORITY_HIGH) {
                    allow = Boolean.parseBoolean(settings.getApplicationSetting(CallQueueSettingsKey.ALLOW_PRIORITY_AS_DIRECT_CALL.getKey()));
                } else {
                    allow = callQueueEntry.getType() == CallQueuePriorityTagRule.TYPE_FIRST_TO_ANSWER || Boolean.parseBoolean(settings.getApplicationSetting(CallQueueSettingsKey.ALLOW_NORMAL_AS_DIRECT_CALL.getKey()));
                }
                boolean visible = allow && !callQueueEntry.isCrossServer();
                directCallButton.setVisible(visible);
                individualCallButton.setVisible(visible);
            }
        }

        /**
         * Shared between updateItem and all click handlers; set even when the new entry is null.
         */
        private CallQueueEntry item;
        /**
         * Id of the last entry shown. It starts at -1, so a first entry with any other id counts
         * as a change.
         */
        private long entryId = -1;
        /**
         * Returns the HBox for this entry, or null for a null entry. The reset, status rules,
         * type/meta branch, user permissions and cross-server check run in that order. Later steps
         * only add disables or replace the list, so reordering them changes which state wins.
         */
        public Node updateItem(CallQueueEntry callQueueEntry) {
            item = callQueueEntry;

            if (callQueueEntry == null) return null;

            // The shared context menu belongs to the previous entry. Hiding it stops a later menu
            // click from acting on an entry this box no longer shows.
            if (callQueueEntry.getId() != entryId) {
                // if cell data are changed in the same cell
                if (prMenu != null && prMenu.isShowing()) {
                    prMenu.hide();
                }
                entryId = callQueueEntry.getId();
            }
            // Nodes chosen for this entry; it is rebuilt on every call and becomes the HBox's
            // children at the end.
            ArrayList<Node> buttons = new ArrayList<>();
            // Visibility must be reset because the box is reused across rows. Without this,
            // buttons hidden for an earlier entry would stay hidden for this one.
            acceptCallButton.setVisible(true);
            directCallButton.setVisible(true);
            individualCallButton.setVisible(true);
            cancelCallButton.setVisible(true);
            createNewCallButton.setVisible(true);
            dynamicCallButton.setVisible(true);

            // Any non-null status other than "new" (case-insensitive) counts as dynamic, so a null
            // status is treated like a new entry. Example: status "accepted" disables accept and
            // dynamic and hides direct and individual.
            boolean dynamic = callQueueEntry.getStatus() != null && !callQueueEntry.getStatus().equalsIgnoreCase("new");
            setAcceptButtonsDisable(dynamic, dynamic);
            setCommonCallButtonsVisible(callQueueEntry, dynamic);

            // Applied after setAcceptButtonsDisable, so a cross-server entry keeps dynamic
            // disabled even with status "new". The duplicate button follows the same rule.
            dynamicCallButton.setDisable(callQueueEntry.isCrossServer());
            createNewCallButton.setDisable(callQueueEntry.isCrossServer());

            // Closed entries hide the three accept buttons. Nodes are added only when meta is null
            // or contains a sip_phones key; otherwise the list stays empty and the box ends up
            // with no children. The duplicate button is hidden for emergency entries and whenever
            // the plugin check returns true for the requester and type.
            if (callQueueEntry.getStatus() != null && callQueueEntry.getStatus().equalsIgnoreCase("closed")) {
                setAcceptButtonsVisible(false);
                if (callQueueEntry.getMeta() == null || Arrays.stream(callQueueEntry.getMeta()).anyMatch(m -> "sip_phones".equals(m.getKey()))) {
                    createNewCallButton.setVisible(!(callQueueEntry.getType() == CallQueuePriorityTagRule.TYPE_EMERGENCY ||
                            checkHasCurrentUserOneOreMoreCallQueues(callQueueEntry.getReqParty(), callQueueEntry.getType())));

                    // Hidden accept buttons are still listed so that in table mode the duplicate
                    // button keeps the same slot as in other rows.
                    buttons.addAll(Arrays.asList(acceptCallButton, directCallButton, individualCallButton, createNewCallButton));
                }
            } else {
                MetaKeyValue[] meta = callQueueEntry.getMeta();
                // Emergency entries with meta offer only accept and cancel. Direct and individual
                // are hidden but still listed for alignment.
                if(callQueueEntry.getType() == CallQueuePriorityTagRule.TYPE_EMERGENCY && meta != null) {
                    setAcceptButtonsVisible(true);
                    individualCallButton.setVisible(false);
                    directCallButton.setVisible(false);
                    buttons.addAll(Arrays.asList(acceptCallButton, directCallButton, individualCallButton, cancelCallButton));
                } else if(meta != null) {
                    // Meta without a sip_phones key hides all three accept buttons, and the
                    // dynamic button takes the individual slot. Example: meta holding only other
                    // keys shows dynamic and cancel.
                    Optional<MetaKeyValue> sipFound = Arrays.stream(meta).filter(m -> "sip_phones".equals(m.getKey())).findAny();
                    if(sipFound.isEmpty()) {
                        setAcceptButtonsVisible(false);
                        buttons.addAll(Arrays.asList(acceptCallButton, directCallButton, dynamicCallButton, cancelCallButton));
                    } else {
                        // with a SIP phone the entry can be called back individually
                        setAcceptButtonsVisible(false);
                        individualCallButton.setVisible(true);
                        // Re-enabled explicitly here; the per-user check below can still disable
                        // it again.
                        individualCallButton.setDisable(false);
                        buttons.addAll(Arrays.asList(acceptCallButton, directCallButton, individualCallButton, cancelCallButton));
                    }
                }
                else if(callQueueEntry.getType() == CallQueuePriorityTagRule.TYPE_FIRST_TO_ANSWER) {
                    // Only the accept button is hidden. Direct and individual keep the visibility
                    // set by setCommonCallButtonsVisible, which for first-to-answer entries allows
                    // them unless dynamic or cross-server.
                    hideAcceptCall();

                    buttons.addAll(Arrays.asList(acceptCallButton, directCallButton, individualCallButton, cancelCallButton));
                }
                else if(callQueueEntry.getType() == CallQueuePriorityTagRule.TYPE_EMERGENCY) {
                    buttons.addAll(Arrays.asList(acceptCallButton, directCallButton, individualCallButton, cancelCallButton));
                    // Emergency entries without meta always disable dynamic and hide direct and
                    // individual, by passing true to both helpers.
                    setAcceptButtonsDisable(dynamic, true);
                    setCommonCallButtonsVisible(callQueueEntry, true);
                } else {
                    // The default list has no dynamic button; dynamic is only listed for meta
                    // without sip_phones.
                    buttons.addAll(Arrays.asList(acceptCallButton, directCallButton, individualCallButton, cancelCallButton));
                }
            }

            // Requester permissions only add disables and never clear them. Direct needs both
            // direct and individual permission; individual needs individual permission. An unknown
            // requester leaves the states as set above.
            User user = Globals.SERVICE.getUserManager().getUser(callQueueEntry.getReqParty());
            if (user != null) {
                directCallButton.setDisable(directCallButton.isDisabled() || !user.isAllowDirectCall() || !user.isAllowIndividualCall());
                individualCallButton.setDisable(individualCallButton.isDisabled() || !user.isAllowIndividualCall());
            }

            // cross-server entry without connection: show a message instead of the buttons
            if (callQueueEntry.isCrossServer() && !callQueueEntry.isCrcqConnExist()) {
                dateLabel.setText(DGUCPlugin.getResourceByName("cross_connection_wrong"));
                dateLabel.setWrapText(true);
                dateLabel.setPrefHeight(35);
                // The id lets a stylesheet target this label.
                dateLabel.setId("crchWrong");
                // The message replaces every button, so a disconnected cross-server entry offers
                // no actions at all.
                buttons.clear();
                buttons.add(dateLabel);
            }

            // Если favoritePttPane, то кнопки не просто выключены, а не видны. Поэтому дополнительно отфильтровываем
            hBox.getChildren().setAll(asFavoritePttPane ? buttons.stream().filter(Node::isVisible).toList() : buttons);
            return hBox;
        }

        /**
         * Delegates to the plugin with the requester id and entry type; the name is kept as
         * declared.
         */
        private boolean checkHasCurrentUserOneOreMoreCallQueues(int reqParty, int type) {
            return callQueuePlugin.checkHasUserOneOreMoreCallQueues(reqParty, type);
        }

        /**
         * At most one menu is referenced at a time. Each new menu replaces it, and updateItem uses
         * it to hide a menu left open for an earlier entry.
         */
        private ContextMenu prMenu = null;
        /**
         * Marks the entry read, then calls back over SIP when meta has sip_phones, or else hands a
         * normal individual request to the service. With sip_phones present but SIP inactive,
         * nothing is started.
         */
        private void onIndividualCall(CallQueueEntry callQueueEntry) {
            callQueuePlugin.getCallQueueEntryService().markAsRead(callQueueEntry);
            MetaKeyValue[] meta = callQueueEntry.getMeta();
            Optional<MetaKeyValue> sipFound = meta == null ? Optional.empty() : Arrays.stream(meta).filter(m -> "sip_phones".equals(m.getKey())).findAny();
            if (sipFound.isPresent()) {
                SipBridgePlugin sipBridgePlugin = Globals.SERVICE.getPluginManager().getPlugin(SipBridgePlugin.class);
                if (sipBridgePlugin.isSipActive()) {
                    // An analog_tsc_sequence key switches to an LXR call. The dialled sequence is
                    // "1" followed by its value; for example, value "25" gives "125".
                    Optional<MetaKeyValue> tscNumber = Arrays.stream(meta).filter(m -> "analog_tsc_sequence".equals(m.getKey())).findAny();
                    if(tscNumber.isPresent()) {
                        // If the plugin refuses to enable this call type, the method returns
                        // without dialling or accepting the request.
                        if (!sipBridgePlugin.ensureCallFeatureEnabled(SipCallBridgeController.SIP_CALL_TYPE.LXR)) {
                            return;
                        }
                        SipCall sipCall = new SipCall(SipCallBridgeController.SIP_CALL_TYPE.LXR, SipCall.SipCallState.ChannelWaiting, new ArrayList<>(), SipCall.Direction.Outgoing, null,
                                new LxrCallData(LXRType.LXR_CALL, sipFound.get().getValue(), "1" + tscNumber.get().getValue(), false));
                        sipBridgePlugin.activateDial(sipCall);
                        // The callback is registered before startCall, so it is in place when the
                        // call is established. It sends the LXR call data, then accepts the
                        // request and closes it from the accept callback.
                        sipCall.setOnCallEstablished(() -> {
                            sipBridgePlugin.getController().sendImsUserMsg(sipCall, sipCall.getLxeCallData());
                            callQueuePlugin.getCallQueueEntryService().doAcceptCallRequest(callQueueEntry, () -> callQueuePlugin.getCallQueueEntryService().closeCallRequest(callQueueEntry));
                        });
                        sipBridgePlugin.getController().startCall(sipCall);
                    } else {
                        // Same enable check, for a plain SIP call to the sip_phones value.
                        if (!sipBridgePlugin.ensureCallFeatureEnabled(SipCallBridgeController.SIP_CALL_TYPE.SIP)) {
                            return;
                        }
                        SipCall sipCall = new SipCall(SipCallBridgeController.SIP_CALL_TYPE.SIP, SipCall.SipCallState.ChannelWaiting, new ArrayList<>(), SipCall.Direction.Outgoing, null,
                                sipFound.get().getValue());
                        sipBridgePlugin.activateDial(sipCall);
                        // Acceptance and closing run only through the callback handed to
                        // makeSipCall, not right after dialling.
                        sipBridgePlugin.makeSipCall(sipCall.getSipNumber(), () -> callQueuePlugin.getCallQueueEntryService().doAcceptCallRequest(callQueueEntry, () -> callQueuePlugin.getCallQueueEntryService().closeCallRequest(callQueueEntry)));
                    }
                }
            } else {
                callQueuePlugin.getCallQueueEntryService().individualCallRequest(callQueueEntry);
            }
        }

        /**
         * Marks the entry read, then asks the service for a direct call; any restrictions are
         * applied by hiding or disabling the button in updateItem.
         */
        private void onDirectCall(CallQueueEntry callQueueEntry) {
            callQueuePlugin.getCallQueueEntryService().markAsRead(callQueueEntry);
            callQueuePlugin.getCallQueueEntryService().directCallRequest(callQueueEntry);
        }

        /**
         * A secondary click on a non-emergency entry opens a mode menu instead of accepting. The
         * static item calls this method again with an ActionEvent, which fails the MouseEvent
         * check and takes the normal accept path below. Emergency entries and primary clicks go
         * straight to that path.
         */
        private void onAcceptCall(Event event, CallQueueEntry callQueueEntry) {
            callQueuePlugin.getCallQueueEntryService().markAsRead(callQueueEntry);

            if (event instanceof MouseEvent && callQueueEntry.getType() != CallQueuePriorityTagRule.TYPE_EMERGENCY) {
                if (((MouseEvent) event).getButton() == MouseButton.SECONDARY) {
                    prMenu = new ContextMenu();
                    MenuItem mi = new MenuItem(CallQueuePlugin.getResourceByName("static_request") + "  ");
                    mi.setOnAction(a -> onAcceptCall(new ActionEvent(event.getSource(), event.getTarget()), callQueueEntry));
                    prMenu.getItems().add(mi);

                    User currentUser = Globals.SERVICE.getUserManager().getCurrentUser();
                    User mUser = Globals.SERVICE.getUserManager().getUser(callQueueEntry.getReqParty());
                    VideoCallPlugin videoCallPlugin = Globals.SERVICE.getPluginManager().getPlugin(VideoCallPlugin.class);
                    // The full-duplex item needs a local entry and full-duplex permission for both
                    // the requester and the current user.
                    if (!callQueueEntry.isCrossServer() && videoCallPlugin.isFdxAllowed(mUser) && videoCallPlugin.isFdxAllowed(currentUser)) {
                        mi = new MenuItem(CallQueuePlugin.getResourceByName("fdx_request") + "  ");
                        mi.setOnAction(a -> onDynamicCall(callQueueEntry, AnswerModeSet.FDX));
                        prMenu.getItems().add(mi);
                    }
                    // localToScreen yields null when the button is not on screen. The resulting
                    // exception is caught and logged, and the method still returns without
                    // accepting.
                    try {
                        prMenu.show(Globals.APP.getStage(),
                                acceptCallButton.localToScreen(1, 1).getX(),
                                acceptCallButton.localToScreen(1, 1).getY());
                    } catch (Exception e) {
                        logger.warn("acceptCallButton return localToScreen is null");
                    }
                    return;
                }
            }

            User currentUser = Globals.SERVICE.getUserManager().getCurrentUser();

            User user = Globals.SERVICE.getUserManager().getUser(callQueueEntry.getReqParty());

            // Group choices are only offered for local entries with a known requester. Otherwise
            // the entry is accepted directly at the end.
            if (!callQueueEntry.isCrossServer() && user != null) {
                WorkgroupsPlugin workgroupPlugin = Globals.SERVICE.getPluginManager().getPlugin(WorkgroupsPlugin.class);
                List<Workgroup> workgroupsForMember = workgroupPlugin.getWorkgroupsForMember(user.getId());

                ChannelPlugin channelPlugin = Globals.SERVICE.getPluginManager().getPlugin(ChannelPlugin.class);
                Channel channelTargetZone = channelPlugin.getChannel(callQueueEntry.getTargetChannel());
                // If the target channel is excluded by the current zone filter, the active zone is
                // changed and a warning is shown so the accepted channel can be seen.
                if (channelTargetZone != null && !channelPlugin.channelIsZonePermitted(channelTargetZone)) {
                    channelPlugin.setActiveZone(-1);
                    Globals.NOTIFICATION_MANAGER.warning(CallQueuePlugin.getResourceByName("turnoff_zone_filter_message"));
                }

                // Created even when it is never shown, so updateItem's hide check may find a menu
                // that was never opened.
                prMenu = new ContextMenu();

                // A menu is considered only for non-emergency entries whose requester has a
                // non-blank alias or belongs to at least one workgroup.
                if (callQueueEntry.getType() != CallQueuePriorityTagRule.TYPE_EMERGENCY &&
                        ((user.getNameAlias() != null && !user.getNameAlias().trim().isEmpty()) || !workgroupsForMember.isEmpty())) {

                    // Ids of every user sharing the requester's alias, which includes the
                    // requester. A blank alias yields an empty list.
                    List<Integer> aliasMembers = Globals.SERVICE.getUserManager().getUsers().stream()
                            .filter(it -> it != null && user != null &&
                                    user.getNameAlias() != null && user.getNameAlias().trim().length() > 0 && user.getNameAlias().equals(it.getNameAlias()))
                            .map(User::getId)
                            .collect(Collectors.toList());

                    // A menu appears only when there is more than one way to accept. Example:
                    // alias shared by the requester alone (1) plus one workgroup (1) gives 2, so
                    // the menu is shown. The alias alone with no workgroup gives 1 and falls
                    // through to a plain accept.
                    if (aliasMembers.size() + workgroupsForMember.size() > 1) {
                        Channel channel = channelPlugin.getChannel(callQueueEntry.getTargetChannel());
                        // Without a resolvable target channel, the method returns without
                        // accepting or showing anything.
                        if (channel == null) return;

                        // The first item always accepts into the target channel's group, named in
                        // the label.
                        MenuItem acceptItem = new MenuItem(String.format(CallQueuePlugin.getResourceByName("accept_with_group"), channel.getName()));
                        acceptItem.setOnAction(a -> callQueuePlugin.getCallQueueEntryService().acceptCallRequest(callQueueEntry));
                        prMenu.getItems().add(acceptItem);

                        // The alias item appears only when another user shares the alias. The
                        // current user's id is appended so the new dynamic group includes whoever
                        // accepts.
                        if (aliasMembers.size() > 1) {
                            aliasMembers.add(currentUser.getId());
                            String alias = StringUtil.cropLongScreenString(user.getNameAlias());
                            acceptItem = new MenuItem(String.format(CallQueuePlugin.getResourceByName("accept_with_alias"), alias));
                            acceptItem.setOnAction(a -> callQueuePlugin.getCallQueueEntryService().acceptCallRequestByNewDynamicGroup(callQueueEntry, aliasMembers));
                            prMenu.getItems().add(acceptItem);
                        }

                        // One item per workgroup. The current user's id is appended to the member
                        // list that the item's dynamic group is built from.
                        for (Workgroup workgroup : workgroupsForMember) {
                            List<Integer> members = workgroup.getMembers();
                            members.add(currentUser.getId());
                            acceptItem = new MenuItem(String.format(CallQueuePlugin.getResourceByName("accept_with_workgroup"), StringUtil.cropLongScreenString(workgroup.getName())));
                            acceptItem.setOnAction(a -> callQueuePlugin.getCallQueueEntryService().acceptCallRequestByNewDynamicGroup(callQueueEntry, members));
                            prMenu.getItems().add(acceptItem);
                        }
                        // Closing the menu marks the entry read again, whichever item was chosen
                        // or none.
                        prMenu.setOnHiding(e -> callQueuePlugin.getCallQueueEntryService().markAsRead(callQueueEntry));
                        try {
                            prMenu.show(Globals.APP.getStage(),
                                    acceptCallButton.localToScreen(1, 1).getX(),
                                    acceptCallButton.localToScreen(1, 1).getY());
                        } catch (Exception e) {
                            logger.warn("acceptCallButton return localToScreen is null");
                        }
                        return;
                    }
                }
            }
            // Reached by primary clicks that need no choice: emergency entries, cross-server
            // entries, unknown requesters or a single option.
            callQueuePlugin.getCallQueueEntryService().acceptCallRequest(callQueueEntry);
        }

        /**
         * Marks the entry read before asking the service to close it.
         */
        private void onCloseCall(CallQueueEntry callQueueEntry) {
            callQueuePlugin.getCallQueueEntryService().markAsRead(callQueueEntry);
            callQueuePlugin.getCallQueueEntryService().closeCallRequest(callQueueEntry);
        }

        /**
         * Only asks the service for a duplicate request; unlike the other handlers it does not
         * mark the entry read.
         */
        private void onNewCall(CallQueueEntry callQueueEntry) {
            callQueuePlugin.getCallQueueEntryService().createNewCallRequest(callQueueEntry);
        }

        /**
         * Shared by the dynamic button (DYNAMIC) and the full-duplex menu item (FDX); the mode is
         * passed through to the service unchanged.
         */
        private void onDynamicCall(CallQueueEntry callQueueEntry, AnswerModeSet answerModeSet) {
            callQueuePlugin.getCallQueueEntryService().markAsRead(callQueueEntry);
            callQueuePlugin.getCallQueueEntryService().dynamicCallRequest(callQueueEntry, answerModeSet);
        }

        /**
         * Public so code holding the box can hide accept. updateItem resets accept to visible on
         * the next entry.
         */
        public void hideAcceptCall() {
            acceptCallButton.setVisible(false);
        }

        public void showAcceptCall() {
            acceptCallButton.setVisible(true);
        }
    }

    /**
     * Answer modes passed to dynamicCallRequest.
     */
    public enum AnswerModeSet {
        STATIC, DYNAMIC, FDX
    }
}
