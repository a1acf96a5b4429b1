/*
 * Renders the type column of server record tables as a single coloured SVG icon with a tooltip
 * naming the call kind. updateItem either clears the cell or calls update. update first settles a
 * record type, using a default when none is set, and a sender id. It compares that id with the
 * current user to decide between incoming and outgoing, and a switch then picks the path content,
 * fill and tooltip text. The icon node and its container are built once per cell and only changed
 * on each update, so every row a cell is reused for overwrites the look of the row before it.
 */
package norvivex.plugins.server_record.view.list.cell;

import javafx.scene.Node;
import javafx.scene.control.TableCell;
import javafx.scene.control.Tooltip;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;
import javafx.scene.shape.SVGPath;

import norvivex.Globals;
import norvivex.model.User;
import norvivex.plugins.record.RecordPlugin;
import norvivex.plugins.server_record.ServerRecordPlugin;
import norvivex.plugins.server_record.record.IServerRecord;
import norvivex.plugins.server_record.record.ServerRecordMissedFacade;
import norvivex.plugins.server_record.record.ServerRecordType;
import norvivex.plugins.sip_bridge.BridgeHistoryType;

public class ServerRecordTypeCell extends TableCell<IServerRecord, IServerRecord> {

	/**
	 * Icon path data is read once, when the class loads, from the shared SVG bundle. The
	 * missed-call path uses a key outside this class's own prefix and serves every missed, offline
	 * and bridge-missed branch below.
	 */
	public static final String REMOTE_LISTENING_SVG = Globals.SVG_BUNDLE.getString("SRTC_remoteListening");
	public static final String INCOMING_STATIC_GROUP_CALL_SVG = Globals.SVG_BUNDLE.getString("SRTC_incomingStaticGroupCall");
	public static final String INCOMING_EMERGENCY_GROUP_CALL_SVG = Globals.SVG_BUNDLE.getString("SRTC_incomingEmergencyGroupCall");
	public static final String INCOMING_INDIVIDUAL_CALL_SVG = Globals.SVG_BUNDLE.getString("SRTC_incomingIndividualCall");
	public static final String OUTGOING_STATIC_GROUP_CALL_SVG = Globals.SVG_BUNDLE.getString("SRTC_outgoingStaticGroupCall");
	public static final String OUTGOING_EMERGENCY_GROUP_CALL_SVG = Globals.SVG_BUNDLE.getString("SRTC_outgoingEmergencyGroupCall");
	public static final String OUTGOING_INDIVIDUAL_CALL_SVG = Globals.SVG_BUNDLE.getString("SRTC_outgoingIndividualCall");
	public static final String INCOMING_VIDEO_CALL_SVG = Globals.SVG_BUNDLE.getString("SRTC_incomingVideoCall");
	public static final String OUTGOING_VIDEO_CALL_SVG = Globals.SVG_BUNDLE.getString("SRTC_outgoingVideoCall");
	public static final String INCOMING_PTV_CALL_SVG = Globals.SVG_BUNDLE.getString("SRTC_incomingPTVCall");
	public static final String OUTGOING_PTV_CALL_SVG = Globals.SVG_BUNDLE.getString("SRTC_outgoingPTVCall");
	public static final String INCOMING_MISSED_CALL_SVG = Globals.SVG_BUNDLE.getString("DC_incomingMissedCall");

	private final VBox box;
	/**
	 * Reused for every item: update only changes its content and fill, so a branch that leaves
	 * either one unset keeps what the previous row displayed.
	 */
	private final SVGPath svgPath = new SVGPath();
	
	public ServerRecordTypeCell() {
		// Mouse picking uses the path's bounding box, so hovering over gaps inside the shape still
		// hits the node instead of passing through to what lies behind it.
		svgPath.setPickOnBounds(true);
		
		HBox iconBox = new HBox(svgPath);
		iconBox.getStyleClass().add("icon-box");
		
		box = new VBox(iconBox);
		box.getStyleClass().add("server-record-type-cell-box");
		
		VBox.setVgrow(box, Priority.ALWAYS);
		HBox.setHgrow(box, Priority.ALWAYS);
		VBox.setVgrow(this, Priority.ALWAYS);
		HBox.setHgrow(this, Priority.ALWAYS);
	}
	
	@Override
	public void updateItem(IServerRecord serverRecord, boolean empty) {
		super.updateItem(serverRecord, empty);
		
		if (!empty && serverRecord != null) {
			update(serverRecord);
		} else {
			// Cells are recycled while scrolling, so an empty or null row must drop the icon and
			// tooltip left over from its previous item.
			setGraphic(null);
			setTooltip(null);
			setText("");
		}
	}
	
	private void update(IServerRecord serverRecord) {
		// A record with no type is drawn and labelled as a static group voice call.
		ServerRecordType recordType = serverRecord.getRecordType() != null 
				? serverRecord.getRecordType() 
				: ServerRecordType.STATIC_GROUP_CALL_VOICE;
		
		String tooltipText = "";
		boolean outgoingCall = false;
		Integer senderId = serverRecord.getSender() != null 
				? serverRecord.getSender().getId() 
				: null;
		
		// Without an explicit sender, fall back to the call creator or the first participant change
		if (senderId == null) {
			// A creator id of zero or below counts as unset. The chain stops at the first
			// non-empty source: if the first PTT change has no user, senderId stays null and the
			// listener changes are never consulted.
			if (serverRecord.getDynamicCallConfig() != null && serverRecord.getDynamicCallConfig().getCreatorId() > 0) {
				senderId = serverRecord.getDynamicCallConfig().getCreatorId();
			} else if (serverRecord.getPttsChanges() != null && serverRecord.getPttsChanges().size() > 0) {
				senderId = serverRecord.getPttsChanges().get(0).getUser() != null 
						? serverRecord.getPttsChanges().get(0).getUser().getId()
						: null;
			} else if (serverRecord.getListenersChanges() != null && serverRecord.getListenersChanges().size() > 0) {
				senderId = serverRecord.getListenersChanges().get(0).getUser() != null 
						? serverRecord.getListenersChanges().get(0).getUser().getId()
						: null;
			}
		}
		
		if (senderId != null) {
			User currentUser = Globals.SERVICE.getUserManager().getCurrentUser();
			
			// The call is outgoing only when a current user exists and the resolved sender is that
			// user; a sender that could not be resolved always counts as incoming.
			if (currentUser != null && senderId == currentUser.getId()) {
				outgoingCall = true;
			}
		}
		
		// The voice, video and PTV branches share one outgoing fill and one incoming fill, while
		// emergency calls use their own pair.
		switch (recordType) {
			case TEMPORARY_GROUP_CALL_VIDEO:
				if (outgoingCall) {
					svgPath.setContent(OUTGOING_VIDEO_CALL_SVG);
					svgPath.setFill(Color.web("#f2f5d8"));
				} else {
					svgPath.setContent(INCOMING_VIDEO_CALL_SVG);
					svgPath.setFill(Color.web("#afcc46"));
				}
				tooltipText = ServerRecordPlugin.getResourceByName("group_call_video");
				break;
			case TEMPORARY_GROUP_CALL_PTV:
				if (outgoingCall) {
					svgPath.setContent(OUTGOING_PTV_CALL_SVG);
					svgPath.setFill(Color.web("#f2f5d8"));
				} else {
					svgPath.setContent(INCOMING_PTV_CALL_SVG);
					svgPath.setFill(Color.web("#afcc46"));
				}
				tooltipText = ServerRecordPlugin.getResourceByName("group_call_ptv");
				break;
			case STATIC_GROUP_CALL_VOICE:
				if (outgoingCall) {
					svgPath.setContent(OUTGOING_STATIC_GROUP_CALL_SVG);
					svgPath.setFill(Color.web("#f2f5d8"));
				} else {
					svgPath.setContent(INCOMING_STATIC_GROUP_CALL_SVG);
					svgPath.setFill(Color.web("#afcc46"));
				}
				tooltipText = ServerRecordPlugin.getResourceByName("group_call");
				break;
			case EMERGENCY_GROUP_CALL_VOICE:
				if (outgoingCall) {
					svgPath.setContent(OUTGOING_EMERGENCY_GROUP_CALL_SVG);
					svgPath.setFill(Color.web("#ffc1a0"));
				} else {
					svgPath.setContent(INCOMING_EMERGENCY_GROUP_CALL_SVG);
					svgPath.setFill(Color.web("#e41d1a"));
				}
				tooltipText = ServerRecordPlugin.getResourceByName("emergency_call");
				break;
			case INDIVIDUAL_CALL_VOICE:
				if (outgoingCall) {
					svgPath.setContent(OUTGOING_INDIVIDUAL_CALL_SVG);
					svgPath.setFill(Color.web("#f2f5d8"));
				} else {
					svgPath.setContent(INCOMING_INDIVIDUAL_CALL_SVG);
					svgPath.setFill(Color.web("#afcc46"));
				}
				tooltipText = ServerRecordPlugin.getResourceByName("individual_call");
				break;
			// Offline and missed types ignore the direction and all show the missed icon. Their
			// tooltip text comes from the record plugin's resources rather than this plugin's.
			case INDIVIDUAL_CALL_OFFLINE:
				tooltipText = RecordPlugin.getResourceByName("offline_ind_call");
				svgPath.setContent(INCOMING_MISSED_CALL_SVG);
				svgPath.setFill(Color.web("#E6003C"));
				break;
			case INDIVIDUAL_CALL_MISSED: {
				tooltipText = RecordPlugin.getResourceByName("missed_ind_call");
				svgPath.setContent(INCOMING_MISSED_CALL_SVG);
				svgPath.setFill(Color.web("#E6003C"));
				break;
			}
			case VIDEO_CALL_MISSED: {
				tooltipText = RecordPlugin.getResourceByName("missed_vid_call");
				svgPath.setContent(INCOMING_MISSED_CALL_SVG);
				svgPath.setFill(Color.web("#E6003C"));
				break;
			}
			case PTV_CALL_MISSED: {
				tooltipText = RecordPlugin.getResourceByName("missed_ptv_call");
				svgPath.setContent(INCOMING_MISSED_CALL_SVG);
				svgPath.setFill(Color.web("#E6003C"));
				break;
			}
			case FDX_CALL_MISSED: {
				tooltipText = RecordPlugin.getResourceByName("missed_fdx_call");
				svgPath.setContent(INCOMING_MISSED_CALL_SVG);
				svgPath.setFill(Color.web("#E6003C"));
				break;
			}
			default: {
				// Any other type is matched by its enum constant name against the bridge history
				// kinds. When nothing matches, the icon is blanked and the tooltip text stays
				// empty, though a tooltip is still installed below.
				BridgeHistoryType.Kind kind = BridgeHistoryType.parse(recordType.name());
				if (kind == null) {
					svgPath.setContent("");
					break;
				}
				tooltipText = RecordPlugin.getResourceByName(kind.labelKey());
				// A missed-call facade that belongs to a connected call shows the individual call
				// icon. Its direction comes from the bridge kind rather than from the sender check
				// above.
				if (serverRecord instanceof ServerRecordMissedFacade facade && facade.isOfConnectedCall()) {
					if (kind.isIncoming()) {
						svgPath.setContent(INCOMING_INDIVIDUAL_CALL_SVG);
						svgPath.setFill(Color.web("#afcc46"));
					} else {
						svgPath.setContent(OUTGOING_INDIVIDUAL_CALL_SVG);
						svgPath.setFill(Color.web("#f2f5d8"));
					}
				} else {
					svgPath.setContent(INCOMING_MISSED_CALL_SVG);
					svgPath.setFill(Color.web("#E6003C"));
				}
				break;
			}
		}

		setGraphic(box);
		// A new tooltip is created on every update, so its text always matches the current row.
		setTooltip(new Tooltip(tooltipText));
	}
}
