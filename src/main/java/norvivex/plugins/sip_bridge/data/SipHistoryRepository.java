package norvivex.plugins.sip_bridge.data;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;
import java.util.function.IntSupplier;

import javafx.application.Platform;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

import org.apache.commons.dbutils.DbUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.dc.common.ConnectionUtil;
import norvivex.dc.database.DatabaseBootstrap;
import norvivex.model.User;
import norvivex.plugins.connection.ConnectionPlugin;
import norvivex.plugins.event_journal.request.PostNewEventRequest;
import norvivex.plugins.server_record.ServerRecordPlugin;

/**
 * Stores finished SIP calls in the local {@code sip_history_info} table. {@link #add} and {@link #getAll}
 * run their JDBC work on a single private daemon thread and fill the UI list on the JavaFX thread
 * through {@code fx.accept}; {@link #trim} runs on the calling thread.
 *
 * <p>Every {@code add}/{@code getAll} captures {@link #generation} and re-checks it, together with
 * {@code closed}, before touching {@link #listAll}, so {@link #clear()} and {@link #close()} invalidate
 * in-flight work. After close a call logs a warning and returns without throwing.
 */
public class SipHistoryRepository
{
    /**
     * All JDBC work, including init(), runs on the single db thread, so dbConnection is only
     * touched from one thread except through trim().
     */
    private static final Logger logger = LoggerFactory.getLogger(SipHistoryRepository.class.getName());

    /** Sentinel for "no current user". */
    static final int NO_USER = Integer.MIN_VALUE;

    private final ConnectionSource connectionSource;
    private final ExecutorService db; // private single thread (daemon) for the async JDBC work
    private final Consumer<Runnable> fx; // hops onto the JavaFX thread (Platform::runLater in production)
    private final IntSupplier currentUserId; // NO_USER when no one is logged in
    private final JournalPoster journal; // posts the journal history entry
    // Identifies the list fill in flight. clear() bumps it; each add/getAll captures the value
    // it started with and re-checks it in its fx callback, so a fill older than the last clear()
    // cannot repopulate a list that has since been cleared. getAll() itself clears, so a
    // later getAll() supersedes an earlier one.
    private final AtomicInteger generation = new AtomicInteger();
    private volatile boolean closed;
    private Connection dbConnection;
    private ObservableList<SipHistory> listAll = FXCollections.observableArrayList();

    public SipHistoryRepository()
    {
        this(DatabaseBootstrap::getDataConnection,
                Executors.newSingleThreadExecutor(runnable -> {
                    // Daemon so a pending insert does not keep the application from exiting; such
                    // work may be lost on exit.
                    Thread thread = new Thread(runnable, "sip-history-db");
                    thread.setDaemon(true);
                    return thread;
                }),
                Platform::runLater,
                () -> {
                    User user = Globals.SERVICE.getUserManager().getCurrentUser();
                    return user == null ? NO_USER : user.getId();
                },
                SipHistoryRepository::newJournalRecord);
    }

    /** Injects the connection source, the db executor, the fx scheduler, the user lookup and the journal poster. */
    SipHistoryRepository(ConnectionSource connectionSource, ExecutorService db, Consumer<Runnable> fx,
                         IntSupplier currentUserId, JournalPoster journal)
    {
        this.connectionSource = connectionSource;
        this.db = db;
        this.fx = fx;
        this.currentUserId = currentUserId;
        this.journal = journal;
        // Schema setup is queued first on the single thread, so any add or getAll work submitted
        // later runs after it.
        db.execute(this::init);
    }

    private synchronized void init()
    {
        try
        {
            dbConnection = getConnection();

            if (!schemaExists(dbConnection))
            {
                createSchema(dbConnection);
            }
        }
        catch (Exception ex)
        {
            logger.error(ex.getMessage());

            Globals.NOTIFICATION_MANAGER.error(ex);
        }
    }

    private void ensureConnection()
    {
        try
        {
            if (dbConnection == null || dbConnection.isClosed())
            {
                dbConnection = getConnection();

                if (dbConnection != null && !schemaExists(dbConnection))
                {
                    createSchema(dbConnection);
                }
            }
        }
        catch (Exception ex)
        {
            logger.error(ex.getMessage());
        }
    }

    public void clear()
    {
        // Bumped before clearing so callbacks already queued with the old value discard their
        // rows.
        generation.incrementAndGet();

        listAll.clear();
    }

    /** Stop accepting work and tear the db thread down; later requests log "closed" instead of throwing. */
    public void close()
    {
        closed = true;

        // shutdown() lets already queued inserts finish; their fx callbacks then drop the rows
        // because closed is set.
        db.shutdown();
    }

    /**
     * Posts the journal history entry and stores the finished call on the db thread.
     *
     * @param sipHistory stored on the db thread; it is handed back to the fx thread and added to the list
     * @param historyAction history-action id for the journal post
     * @param sipHistoryData call metadata for the journal post
     */
    public void add(SipHistory sipHistory, String historyAction, SipHistoryData sipHistoryData)
    {
        // Refuse to persist a row without an owning user.
        int userId = currentUserId.getAsInt();
        if (userId == NO_USER)
        {
            logger.warn("SIP history: no current user, {} not stored", sipHistory.getSipNumberExt());

            return;
        }

        // The journal entry is posted before the row is stored, independent of local persistence.
        journal.post(sipHistory, historyAction, sipHistoryData);

        int hostHash = ConnectionUtil.HOST_HASH;
        // Captured on the calling thread, so a clear() after this call hides the inserted row from
        // the list, though the row is still stored.
        int shownIn = generation.get();

        // The user and host hash are captured now, so a later logout or host change does not alter
        // the stored row.
        submit(() -> insert(sipHistory, hostHash, userId, shownIn));
    }

    private synchronized void insert(SipHistory sipHistory, int hostHash, int userId, int shownIn)
    {
        ensureConnection();

        String query =
                "INSERT INTO sip_history_info (server_hash, sip_number_ext, sip_number_int, user_id, direction, start_timestamp, duration)" +
                        "VALUES(?,?,?,?,?,?,?)";

        try (PreparedStatement ps = dbConnection.prepareStatement(query, Statement.RETURN_GENERATED_KEYS))
        {
            ps.setInt(1, hostHash);
            ps.setString(2, sipHistory.getSipNumberExt());
            ps.setString(3, sipHistory.getSipNumberInt());
            ps.setInt(4, userId);
            ps.setString(5, sipHistory.getDirection());
            ps.setLong(6, sipHistory.getStartTimestamp());
            ps.setInt(7, sipHistory.getDuration());

            ps.executeUpdate();

            try (ResultSet rs = ps.getGeneratedKeys())
            {
                while (rs.next())
                {
                    int id = rs.getInt(1);

                    sipHistory.setId(id);
                }
            }

            dbConnection.commit();

            // Handed to the fx thread because listAll is an observable list shown in the UI.
            fx.accept(() -> {
                if (closed || generation.get() != shownIn)
                    return;

                listAll.add(sipHistory);
            });
        }
        catch (SQLException e)
        {
            logger.error(e.getMessage() + "\n" + sipHistory.getId() + ":" + sipHistory.getSipNumberExt() + "\n" + query);

            Globals.NOTIFICATION_MANAGER.error(e);
        }
    }


    /**
     * Runs synchronously on the caller's thread and shares dbConnection with the db thread.
     * Deletes rows of every user on this host older than the date; it never commits and always
     * returns true.
     */
    public synchronized boolean trim(long date)
    {
        ensureConnection();

        Statement statement = null;
        try
        {
            statement = dbConnection.createStatement();

            String query = String.format("DELETE FROM sip_history_info WHERE server_hash = %d and start_timestamp < %d", ConnectionUtil.HOST_HASH, date);

            statement.executeUpdate(query);
        }
        catch (SQLException e)
        {
            logger.error(e.getMessage());

            Globals.NOTIFICATION_MANAGER.error(e);
        }
        finally
        {
            DbUtils.closeQuietly(statement);
        }

        return true;
    }

    public ObservableList<SipHistory> getAll()
    {
        // Clearing bumps the generation, so any earlier fill still in flight is discarded.
        clear();

        // user_id scopes the list, so an unknown user yields an empty list rather than every user's history.
        int userId = currentUserId.getAsInt();
        if (userId == NO_USER)
        {
            logger.warn("SIP history: no current user, nothing to load");

            return listAll;
        }

        int hostHash = ConnectionUtil.HOST_HASH;
        int shownIn = generation.get();

        submit(() -> {
            List<SipHistory> rows = load(hostHash, userId);

            fx.accept(() -> {
                // A stale fill must not repopulate a list a later clear()/close() has emptied.
                if (closed || generation.get() != shownIn)
                    return;

                // setAll replaces the whole content in one change, so rows from an add() that
                // landed meanwhile are replaced too.
                listAll.setAll(rows);
            });
        });

        // Returned immediately, before the async fill completes: the caller sees it become non-empty
        // once the fx callback above runs - it is not a snapshot.
        return listAll;
    }

    /** Reads every stored row off the db thread; the caller hands the result back to the fx thread. */
    private synchronized List<SipHistory> load(int hostHash, int userId)
    {
        ensureConnection();

        List<SipHistory> rows = new ArrayList<>();

        Statement statement = null;
        ResultSet rs = null;

        try
        {
            statement = dbConnection.createStatement();

            rs = statement.executeQuery(String.format(
                    "SELECT * FROM sip_history_info WHERE server_hash=%d AND user_id=%d",
                    hostHash,
                    userId));

            while (rs.next())
            {
                SipHistory sipHistory = SipHistoryBuilder.build(
                        rs.getInt("server_hash"),
                        rs.getLong("id"),
                        rs.getInt("user_id"),
                        rs.getString("sip_number_ext"),
                        rs.getString("sip_number_int"),
                        rs.getString("direction"),
                        rs.getLong("start_timestamp"),
                        rs.getInt("duration"));

                rows.add(sipHistory);
            }
        }
        catch (SQLException e)
        {
            logger.error(e.getMessage());

            Globals.NOTIFICATION_MANAGER.error(e);
        }
        finally
        {
            DbUtils.closeQuietly(statement);
            DbUtils.closeQuietly(rs);
        }

        return rows;
    }

    /** After {@link #close()} the db thread is gone, so the submitted work must log and return. */
    private void submit(Runnable work)
    {
        // The check is a quick path only; a close() racing past it is caught as a rejected
        // execution below.
        if (closed)
        {
            logger.warn("SIP history: repository closed, request dropped");

            return;
        }

        try
        {
            db.execute(work);
        }
        catch (RejectedExecutionException e)
        {
            logger.warn("SIP history: repository closed, request dropped");
        }
    }

    private boolean schemaExists(Connection con)
    {
        try (Statement st = con.createStatement())
        {
            st.executeQuery("SELECT count(*) FROM sip_history_info;");
        }
        catch (SQLException ex)
        {
            return false;
        }
        return true;
    }

    private void createSchema(Connection connection) throws SQLException
    {
        DatabaseBootstrap.createSipHistorySchemaIfNotExists(connection);
    }

    private Connection getConnection() throws Exception
    {
        return connectionSource.get();
    }

    /** Posts the history entry to the server's event journal for the logged-in user. */
    public static void newJournalRecord(SipHistory sipHistory, String historyAction, SipHistoryData sipHistoryData)
    {
        User currentUser = Globals.SERVICE.getUserManager().getCurrentUser();

        // Users with non-positive ids are not posted, the same as no user at all.
        if (currentUser == null || currentUser.getId() <= 0)
        {
            return;
        }

        Gson gson = new GsonBuilder().create();

        PostNewEventRequest request = new PostNewEventRequest(ConnectionUtil.getServerUrl().toString(),
                currentUser.getId(),
                sipHistory.getUserId(),
                historyAction,
                gson.toJson(sipHistoryData),
                ConnectionPlugin.getConnectionService().getToken());

        // Refreshes the server-side history view only after the server accepts the event.
        request.setSuccessCallback(res -> {
            ServerRecordPlugin.refreshHistory();
        });

        request.execute();

        logger.warn("history item posted: " + gson.toJson(sipHistoryData));
    }

    /** Opens a database connection; injected through the package-private constructor. */
    @FunctionalInterface
    interface ConnectionSource
    {
        Connection get() throws Exception;
    }

    /** Posts the journal history entry; injected through the package-private constructor. */
    @FunctionalInterface
    interface JournalPoster
    {
        void post(SipHistory sipHistory, String historyAction, SipHistoryData sipHistoryData);
    }
}
