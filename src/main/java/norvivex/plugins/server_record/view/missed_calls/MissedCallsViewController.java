/*
 * Keeps the current user's missed-call journal rows in an observable list and shows them in a list
 * view inside a scroll pane. start clears the list and the set of deleted ids, registers this
 * controller as a connection listener, and loads the full list through refreshData. After that,
 * rows arrive in two ways: a pushed "usrjrn_create" message is parsed from JSON and put at the
 * top, and mergeJournals adds rows it is given that are not already shown. Ids passed to
 * removeMissedCall go into the deleted set, which both a reload and a merge filter against until
 * the next start.
 */
package norvivex.plugins.server_record.view.missed_calls;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javafx.application.Platform;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.scene.Node;
import javafx.scene.control.ScrollPane;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.dc.common.ConnectionUtil;
import norvivex.dc.common.ExceptionUtils;
import norvivex.model.User;
import norvivex.plugins.connection.ConnectionPlugin;
import norvivex.plugins.event_journal.model.UserJournal;
import norvivex.plugins.event_journal.request.GetEventListRequest;
import norvivex.plugins.indoor.gson.LocalDateTimeAdapter;
import norvivex.plugins.server_record.record.BridgeRecordTypes;
import norvivex.service.connection.ConnectionService;
import norvivex.service.connection.ConnectionServiceListener;

public class MissedCallsViewController implements ConnectionServiceListener {

  private static final Logger logger = LoggerFactory.getLogger(MissedCallsViewController.class.getName());
  /**
   * One static Gson instance, with an adapter registered so LocalDateTime fields in pushed JSON
   * can be deserialized.
   */
  private static final Gson gson = new GsonBuilder()
    .registerTypeAdapter(LocalDateTime.class, new LocalDateTimeAdapter())
    .create();

  private final MissedCallsListView missedCallsListView;

  private final ObservableList<UserJournal> missedCalls = FXCollections.observableArrayList();
  /**
   * Ids the user removed; only start clears it, so a removal outlives every refresh and merge
   * until the next start.
   */
  private final Set<Integer> deleted = ConcurrentHashMap.newKeySet();

  private final ScrollPane sp;

  public MissedCallsViewController() {
    this.missedCallsListView = new MissedCallsListView();

    this.sp = new ScrollPane(this.missedCallsListView);
    this.sp.setFitToHeight(true);
    this.sp.setFitToHeight(true);
    this.sp.setFitToWidth(true);

    // runLater queues the binding on the JavaFX application thread instead of doing it inside the
    // constructor.
    Platform.runLater(() -> missedCallsListView.setItems(missedCalls));
  }

  /**
   * The listener is registered before the first load, so pushes sent while that load is running
   * are still received.
   */
  public void start() {
    missedCalls.clear();
    deleted.clear();
    var connectionService = ConnectionPlugin.getConnectionService();
    if (connectionService != null) {
      connectionService.addListener(this);
    }
    refreshData();
  }

  /**
   * The deleted ids are kept here and are only reset by the next start.
   */
  public void stop() {
    try {
      missedCalls.clear();
      ConnectionService connectionService = ConnectionPlugin.getConnectionService();
      if (connectionService != null) {
        connectionService.removeListener(this);
      }
    } catch (Exception e) {
      logger.error(ExceptionUtils.buildStackTrace(e));
    }
  }

  /**
   * Returns without a request if there is no connection service, no current user, or a user id of
   * zero or less; otherwise the list is filled later, from the request's success callback.
   */
  public void refreshData() {
    User currentUser = Globals.SERVICE.getUserManager().getCurrentUser();
    ConnectionService connectionService = ConnectionPlugin.getConnectionService();
    if (connectionService == null || currentUser == null || currentUser.getId() <= 0) {
      return;
    }

    GetEventListRequest request = new GetEventListRequest(ConnectionUtil.getServerUrl().toString(),
      currentUser.getId(), connectionService.getToken());
    request.setSuccessCallback(userJournals -> {
      try {
        // The list is cleared before the null or empty check, so an empty server answer also
        // empties the view.
        missedCalls.clear();
        if (userJournals == null || userJournals.isEmpty()) {
          return;
        }
        // Rows in the deleted set are filtered out here, so a full reload does not bring removed
        // calls back.
        missedCalls.addAll(userJournals.stream().filter(MissedCallsViewController::isMissedRow)
          .filter(j -> !deleted.contains(j.getId())).toList());
        missedCalls.sort(new MissedCallsComparator(false));
        Platform.runLater(() -> missedCallsListView.setItems(missedCalls));
      }
      catch (Exception e) {
        logger.warn(String.format("refreshData error: %s , uj=%s", e.getMessage(), userJournals));
        logger.warn(ExceptionUtils.buildStackTrace(e));
      }
    });
    request.setFailureCallback(() -> logger.error("Cannot get missed calls!"));
    request.execute();
  }

  /**
   * Only "usrjrn_create" is handled; a blank name or payload is dropped before the switch.
   */
  @Override
  public void onDataReceived(String paramName, String data) {
    if (StringUtils.isBlank(paramName) || StringUtils.isBlank(data)) {
      return;
    }
    switch (paramName) {
      case "usrjrn_create" -> {
        UserJournal journalItem = processData(data);
        if (!isMissedRow(journalItem)) {
          break;
        }
        Platform.runLater(() -> {
          try {
            // The same id is never added twice; a new row is inserted at index 0, so the newest
            // call shows first.
            if (journalItem == null || missedCalls.stream().noneMatch(j -> j.getId() == journalItem.getId())) {
              if (missedCalls.size() > 0) {
                missedCalls.add(0, journalItem);
              } else {
                missedCalls.add(journalItem);
              }
            }
          } catch (Exception e) {
            logger.error(ExceptionUtils.buildStackTrace(e));
          }
        });
      }
      default -> {
      }
    }
  }

  /**
   * Rows are merged in on the JavaFX thread, and the list is re-sorted only when at least one row
   * was actually added.
   */
  public void mergeJournals(List<UserJournal> userJournals) {
    User currentUser = Globals.SERVICE.getUserManager().getCurrentUser();
    if (userJournals == null || userJournals.isEmpty()
        || currentUser == null || currentUser.getId() <= 0) {
      return;
    }
    int userId = currentUser.getId();
    Platform.runLater(() -> {
      try {
        List<UserJournal> missing = missingRows(missedCalls, userJournals, userId, deleted);
        if (missing.isEmpty()) {
          return;
        }
        missedCalls.addAll(missing);
        missedCalls.sort(new MissedCallsComparator(false));
      } catch (Exception e) {
        logger.error(ExceptionUtils.buildStackTrace(e));
      }
    });
  }

  /**
   * Known ids are the deleted ids plus the ids of the shown rows. A read row is kept only if it is
   * addressed to userId, counts as missed, and known.add succeeds, which also drops repeats within
   * read. Example: shown ids {1,2}, deleted {3}, read ids 2,3,4,4 gives one row, the first one
   * with id 4.
   */
  static List<UserJournal> missingRows(List<UserJournal> current, List<UserJournal> read, int userId,
      Set<Integer> deleted) {
    Set<Integer> known = new HashSet<>(deleted);
    for (UserJournal journal : current) {
      known.add(journal.getId());
    }
    List<UserJournal> missing = new ArrayList<>();
    for (UserJournal journal : read) {
      if (journal.getToUser() == userId && isMissedRow(journal) && known.add(journal.getId())) {
        missing.add(journal);
      }
    }
    return missing;
  }

  /**
   * A row counts as missed when it is non-null and BridgeRecordTypes does not mark it as a
   * connected call.
   */
  public static boolean isMissedRow(UserJournal journal) {
    return journal != null && !BridgeRecordTypes.isOfConnectedCall(journal);
  }

  /**
   * A createdAt value of 19 characters or fewer is stored unchanged. A 26-character value becomes
   * its first 19 characters plus its last 6, which is 25 characters.
   */
  private UserJournal processData(String data) {
    Type dataType = new TypeToken<UserJournal>() {}.getType();
    UserJournal userJournal = gson.fromJson(data, dataType);
    String createdAt = userJournal.getCreatedAt() + "";
    try {
      // keep the date-time up to seconds plus the trailing six characters
      if (createdAt.length() > 19) {
        createdAt = createdAt.substring(0, 19) + createdAt.substring(createdAt.length() - 6);
      }
      userJournal.setCreatedAt(createdAt);
    }
    catch (Exception e) {
      logger.warn(ExceptionUtils.buildStackTrace(e));
    }

    return userJournal;
  }

  public Node getView() {
    return sp;
  }

  public ObservableList<UserJournal> getMissedCalls() {
    return missedCalls;
  }

  /**
   * The id is recorded before the search, so a later reload or merge skips it even when the row is
   * not in the list now. Only the first row with a matching id is removed.
   */
  public void removeMissedCall(UserJournal userJournal) {
    deleted.add(userJournal.getId());
    try {
      UserJournal removed = null;
      for (UserJournal missedCall: missedCalls) {

        if (missedCall.getId() == userJournal.getId()) {
          removed = missedCall;
          break;
        }
      }
      if (removed != null) {
        missedCalls.remove(removed);
      }
    }
    catch (Exception e) {
      logger.error(ExceptionUtils.buildStackTrace(e));
    }
  }
}
