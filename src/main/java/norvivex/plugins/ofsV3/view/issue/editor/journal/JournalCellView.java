/*
 * Builds the display node for one journal entry: a header row with author placeholder and creation
 * time, the note text when present, and a list of change details. Raw detail records first pass
 * through journalDetailsPrepare, which turns id fields into readable names and merges split
 * assignee changes; the result is shown in JournalDetailCell rows of fixed height. When the note
 * text contains coordinates, the note becomes clickable and noteClickHandler places a marker at
 * the parsed position on whichever map plugin is enabled.
 */
package norvivex.plugins.ofsV3.view.issue.editor.journal;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javafx.collections.FXCollections;
import javafx.event.EventHandler;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.control.ListView;
import javafx.scene.input.MouseEvent;
import javafx.scene.input.ScrollEvent;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Region;
import javafx.scene.layout.VBox;

import org.apache.commons.lang3.StringUtils;

import norvivex.Globals;
import norvivex.model.User;
import norvivex.plugins.bridge.BridgePlugin;
import norvivex.plugins.maptooljs.MapToolJSPlugin;
import norvivex.plugins.maptooljs.util.MapLayerUtil;
import norvivex.plugins.ofsV3.redmine.RedmineManager;
import norvivex.plugins.ofsV3.redmine.bean.RedmineIssuePriority;
import norvivex.plugins.ofsV3.redmine.bean.RedmineIssueStatus;
import norvivex.plugins.ofsV3.redmine.bean.RedmineJournal;
import norvivex.plugins.ofsV3.redmine.bean.RedmineJournal.JournalDetail;
import norvivex.plugins.osm.OsmMapPlugin;
import norvivex.plugins.osm.OsmMapView;
import norvivex.plugins_common.local_map.position.GpsPosition;

public class JournalCellView extends VBox {
    /**
     * Pattern gives hour of day in the 1-24 range (kk), minutes, then day, month and four-digit
     * year; this single instance is shared by every view.
     */
    private final static SimpleDateFormat dateFormat = new SimpleDateFormat("kk:mm | dd.MM.yyyy");

    /**
     * Kept only to be handed back through getJournalHolder.
     */
    private final JournalHolder journalHolder;
    /**
     * Set only when the note text yields coordinates; noteClickHandler is attached only in that
     * case, so the handler reads a position parsed from this view's own note.
     */
    private GpsPosition gpsPosition;
    
    // shows the coordinates parsed from the note on the enabled map
    private final EventHandler<MouseEvent> noteClickHandler = (event) -> {
        // Walks up from the clicked label to the enclosing JournalCell to read the journal it
        // currently shows; any other node hierarchy makes the click a no-op.
        if (event.getSource() instanceof Label && ((Label) event.getSource()).getParent() instanceof JournalCellView
                && (Object) ((Label) event.getSource()).getParent().getParent() instanceof JournalCell) {
            Label label = (Label) event.getSource();
            JournalCellView journalCellView = (JournalCellView) label.getParent();
            JournalCell journalCell = (JournalCell) (Object) journalCellView.getParent();
            RedmineJournal journal = journalCell.getItem();
            // Looks up the journal author among the application's users by id; an unknown author
            // leaves user null, so the marker gets an empty name and is not flagged as the current
            // user.
            User redmineUser = Globals.SERVICE.getUserManager().getUser(journal.getUser().getId().intValue());
            User user = null;
            if (redmineUser != null)
                user = redmineUser;

            MapToolJSPlugin mapToolJSPlugin = Globals.SERVICE.getPluginManager().getPlugin(MapToolJSPlugin.class);
            OsmMapPlugin osmMapPlugin = Globals.SERVICE.getPluginManager().getPlugin(OsmMapPlugin.class);

            String userName = user != null ? user.getName() : "";
            String description = journal.getNotes();
            User currentUser = Globals.SERVICE.getUserManager().getCurrentUser();
            boolean isCurrentUser = currentUser != null && user != null && currentUser.getId() == user.getId();
            // Marker flags: whether the author is the signed-in user, and whether BridgePlugin
            // reports the author as not coming from the server.
            boolean isRadio = !BridgePlugin.isUserFromServer(user);
            // The MapToolJS map takes precedence; the OSM map is used only when MapToolJS is
            // disabled, and then also receives focus. With neither enabled the click does nothing.
            if (mapToolJSPlugin.isEnabled()) {
                mapToolJSPlugin.addMarker(gpsPosition, userName, description, false, isCurrentUser,
                        isRadio);
            } else if (osmMapPlugin.isEnabled()) {
                ((OsmMapView) osmMapPlugin.getView()).addMarker(gpsPosition, userName, description, false,
                        isCurrentUser, isRadio);
                Globals.FOCUS_PROVIDER.setFocused(OsmMapPlugin.class);
            }
        }
    };

    public JournalCellView(JournalHolder journalHolder, RedmineJournal journal) {
        super(2d);
        this.journalHolder = journalHolder;

        getStyleClass().add("journal-cell-view");

        
        
        Region userPicture = new Region();
        userPicture.getStyleClass().add("journal-user-pic");
        // Holds a single space; no author name is filled in here.
        Label userLabel = new Label(" ");
        Region datePicture = new Region();
        datePicture.getStyleClass().add("journal-date-pic");

        Label dateLabel = new Label();
        // Creation time rendered with the shared pattern, for example hour, minutes, a bar, then
        // day, month and year.
        dateLabel.setText(dateFormat.format(journal.getCreatedOn()));
        dateLabel.getStyleClass().add("journal-date-label");

        HBox userDateHBox = new HBox(2d, userPicture, userLabel, datePicture, dateLabel);
        userDateHBox.setAlignment(Pos.CENTER_LEFT);
        getChildren().add(userDateHBox);

        
        
        // is there a comment?
        if (StringUtils.isNotEmpty(journal.getNotes())) {
            Region notesPicture = new Region();
            notesPicture.getStyleClass().add("journal-notes-pic");

            Label notesLabel = new Label(journal.getNotes());

            // Notes are scanned for coordinates; a hit stores the position, makes the label
            // clickable and gives it the link style instead of the plain note style.
            GpsPosition gpsPosition = MapLayerUtil.parseTextForCoordinates(journal.getNotes());
            if (gpsPosition != null) {
                this.gpsPosition = gpsPosition;
                // parsed coordinates
                notesLabel.setOnMouseClicked(noteClickHandler);
                notesLabel.getStyleClass().add("journal-notes-link");
            } else {
                // normal comment label
                notesLabel.getStyleClass().add("journal-notes-label");

            }

            HBox noteHBox = new HBox(2d, notesPicture, notesLabel);
            noteHBox.setAlignment(Pos.CENTER_LEFT);

            getChildren().add(notesLabel);
        }
        
        
        // journal change details

        if (journal.getDetails().length > 0 ) {
            ListView<JournalDetail> detailListView = new ListView<>();
            detailListView.getStyleClass().add("journal-details");
            // Details are rewritten before display; the prepared list can be shorter than the raw
            // array because assignee records merged into a previous one are dropped.
            List<JournalDetail> jd = journalDetailsPrepare(journal.getDetails()) ;
            detailListView.setItems(FXCollections.observableArrayList(jd));
            // Height fits all rows without an inner scrollbar: three prepared details give 3 × 20
            // = 60.
            detailListView.setPrefHeight(jd.size() * JournalDetailCellView.DETAIL_CELL_HEIGHT);
            detailListView.setCellFactory((listView) -> {
                return new JournalDetailCell();
            });
            // Scroll events are stopped at the inner list and fired again from this view, so the
            // wheel moves the surrounding journal list instead of the detail list.
            detailListView.addEventFilter(ScrollEvent.ANY, event -> {
                event.consume();
                fireEvent(event);
            });
            getChildren().add(detailListView);
        }

    }
    
/////////////////////////////////
    
    public static List<JournalDetail> journalDetailsPrepare(JournalDetail[] src) {
        // Builds a new list of fresh detail objects and leaves the source records untouched. Each
        // known field name is renamed to the resource key used by JournalDetailCellView and its id
        // values are resolved to names through the host maps of RedmineManager; other names are
        // copied with their values unchanged.
        RedmineManager redmineManager = RedmineManager.getInstance();
        
        List<JournalDetail> list = new ArrayList<>();
        for (JournalDetail journalDetail : src) {
            JournalDetail newJD = new JournalDetail();
            newJD.setProperty(journalDetail.getProperty());
            if (journalDetail.getName().equals("tracker_id")) {
                newJD.setName("tracker");
                // Tracker values are parsed and looked up directly, so both sides must be numeric
                // ids present in the host trackers map.
                newJD.setOldValue(redmineManager.getHostTrackersMap().get(Long.parseLong(journalDetail.getOldValue())).getName());
                newJD.setNewValue(redmineManager.getHostTrackersMap().get(Long.parseLong(journalDetail.getNewValue())).getName());
                
            } else if (journalDetail.getName().equals("status_id")) {
                newJD.setName("status");
                // A missing value stays a null id and yields a null name; an id absent from the
                // status map also yields null.
                Long oid = journalDetail.getOldValue() != null ? Long.parseLong(journalDetail.getOldValue()) : null;
                Long nid = journalDetail.getNewValue() != null ? Long.parseLong(journalDetail.getNewValue()) : null;
                HashMap<Long, RedmineIssueStatus> hostIssueStatusMap = redmineManager.getHostIssueStatusMap();
                RedmineIssueStatus redmineIssueStatusOld = hostIssueStatusMap.get(oid);
                RedmineIssueStatus redmineIssueStatusNew = hostIssueStatusMap.get(nid);
                newJD.setOldValue(redmineIssueStatusOld == null ? null : redmineIssueStatusOld.getName());
                newJD.setNewValue(redmineIssueStatusNew == null ? null : redmineIssueStatusNew.getName());

            } else if (journalDetail.getName().equals("priority_id")) {
                newJD.setName("priority");
                Long oid = journalDetail.getOldValue() != null ? Long.parseLong(journalDetail.getOldValue()) : null;
                Long nid = journalDetail.getNewValue() != null ? Long.parseLong(journalDetail.getNewValue()) : null;
                HashMap<Long, RedmineIssuePriority> hostIssueStatusMap = redmineManager.getHostIssuePriorityMap();
                // Same handling as statuses, except a null id skips the map lookup entirely.
                RedmineIssuePriority redmineIssuePriorityOld = oid == null ? null : hostIssueStatusMap.get(oid);
                RedmineIssuePriority redmineIssuePriorityNew = nid == null ? null : hostIssueStatusMap.get(nid);
                newJD.setOldValue(redmineIssuePriorityOld == null ? null : redmineIssuePriorityOld.getName());
                newJD.setNewValue(redmineIssuePriorityNew == null ? null : redmineIssuePriorityNew.getName());

            } else if (journalDetail.getName().equals("assigned_to_id")) {
                newJD.setName("assignee");
                Long oid;
                try {
                    // Empty values become null ids and non-numeric values fall back to 0L; when
                    // the id is not a known host user the raw string is kept, so an empty side
                    // stays empty.
                    oid = !StringUtils.isEmpty(journalDetail.getOldValue()) ? Long.parseLong(journalDetail.getOldValue()) : null;
                } catch (Exception e){
                    oid = 0L;
                }
                
                Long nid;
                try { nid = !StringUtils.isEmpty(journalDetail.getNewValue()) ? Long.parseLong(journalDetail.getNewValue()) : null;
                } catch (Exception e){
                    nid = 0L;
                }
                if (redmineManager.containHostUserId(oid))
                    newJD.setOldValue(redmineManager.getHostUser(oid).getName());
                else
                    newJD.setOldValue(journalDetail.getOldValue());
                
                if (redmineManager.containHostUserId(nid))
                    newJD.setNewValue(redmineManager.getHostUser(nid).getName());
                else
                    newJD.setNewValue(journalDetail.getNewValue());

                // A user change directly following another assignee record is merged into it and
                // dropped from the list.
                newJD = checkLastRecordForAssignment(newJD, list);

            } else if (journalDetail.getName().equals("assigned_to_group_id")) {
                newJD.setName("assignee");
                Long oid;
                try {
                    oid = !StringUtils.isEmpty(journalDetail.getOldValue()) ? Long.parseLong(journalDetail.getOldValue()) : null;
                } catch (Exception e){
                    oid = 0L;
                }
                
                Long nid;
                try {
                    nid = !StringUtils.isEmpty(journalDetail.getNewValue()) ? Long.parseLong(journalDetail.getNewValue()) : null;
                } catch (Exception e){
                    nid = 0L;
                }
                
                // Group ids are resolved through the host groups map, with the raw string as
                // fallback for unknown ids.
                if (redmineManager.getHostGroupsMap().containsKey(oid))
                    newJD.setOldValue(redmineManager.getHostGroupsMap().get(oid).getName());
                else
                    newJD.setOldValue(journalDetail.getOldValue());

                if (redmineManager.getHostGroupsMap().containsKey(nid))
                    newJD.setNewValue(redmineManager.getHostGroupsMap().get(nid).getName());
                else
                    newJD.setNewValue(journalDetail.getNewValue());
                
                // Example: a user change from "4" to "" followed by a group change from "" to "9"
                // yields one assignee record; if the empty side resolves to no user, its "" new
                // value is replaced by the name of group 9 (or "9" if unknown) and the group
                // record is dropped.
                newJD = checkLastRecordForAssignment(newJD, list);

            } else if (journalDetail.getName().equals("done_ratio")) {
                newJD.setName("percdone");
                // Percent values get a suffix: "30" becomes "30%", and a missing value becomes
                // just "%".
                newJD.setOldValue(StringUtils.defaultString(journalDetail.getOldValue()).concat("%"));
                newJD.setNewValue(StringUtils.defaultString(journalDetail.getNewValue()).concat("%"));
                
            } else {
                newJD.setName(journalDetail.getName());
                newJD.setOldValue(journalDetail.getOldValue());
                newJD.setNewValue(journalDetail.getNewValue());
            }
            
            // Null here means the record was merged into the preceding assignee entry.
            if (newJD != null)
                list.add(newJD);
        }
        return list;
    }
    
    /**
     * If the last record in the list is an assignee change, fills its empty or "0"
     * value from the given detail and returns null; otherwise returns the given detail.
     */
    private static JournalDetail checkLastRecordForAssignment(JournalDetail journalDetail, List<JournalDetail> list) {
        // Only the immediately preceding record is examined; an empty or null list leaves nothing
        // to merge into, so the detail is returned for adding.
        JournalDetail lastRec = list == null || list.size() == 0 ? null : list.get(list.size()-1);
        if (lastRec == null || !"assignee".equals(lastRec.getName()))
            return journalDetail;

        // The new side is filled first; the old side is considered only when the new side is
        // already set. Either way the incoming detail is consumed and null is returned, even if
        // nothing was copied.
        if ("0".equals(lastRec.getNewValue()) || "".equals(lastRec.getNewValue()))
            lastRec.setNewValue(journalDetail.getNewValue());
        else if ("0".equals(lastRec.getOldValue()) || "".equals(lastRec.getOldValue()))
            lastRec.setOldValue(journalDetail.getOldValue());
        
        return null;
    }
    
/////////////////////////////////
    
    public JournalHolder getJournalHolder() {
        return journalHolder;
    }

}
