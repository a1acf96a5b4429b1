/*
 * Persists SIP contacts in the local sip_contacts_info table and mirrors them in one observable
 * list that getAll refills and that add and remove update. The constructor opens the connection
 * and creates the table if a count query on it fails. Each public call first reopens the
 * connection when it is null or closed. Rows are stored and loaded under the host hash and the
 * current user's id. Each write commits explicitly. update and remove look a contact up by id only
 * in the list, so they depend on an earlier getAll or add having put it there.
 */
package norvivex.plugins.sip_bridge.data;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Optional;

import javafx.application.Platform;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

import org.apache.commons.dbutils.DbUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.dc.common.ConnectionUtil;
import norvivex.dc.database.DatabaseBootstrap;

public class SipContactRepository
{
    private static final Logger logger = LoggerFactory.getLogger(SipContactRepository.class.getName());

    private Connection dbConnection;
    /**
     * getAll returns this same instance, so callers hold a live list that later clear, add and
     * remove calls change.
     */
    private ObservableList<SipContact> listAll = FXCollections.observableArrayList();

    public SipContactRepository() {
        init();
    }

    /**
     * If opening fails, the error is logged and reported, and dbConnection may stay null;
     * ensureConnection tries again on the next call.
     */
    private void init() {
        try
        {
            listAll.clear();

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

    /**
     * Failures here are only logged, without the user notification that init sends.
     */
    private void ensureConnection() {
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

    public void clear() {
        listAll.clear();
    }

    /**
     * Persist new SIP Contact object to Database
     * @param sipContact SIP Contact object to be persisted in database
     * @return true in case of success; failures are logged and return false
     */
    public boolean add(SipContact sipContact) {
        ensureConnection();

        String query = "INSERT INTO sip_contacts_info (server_hash, user_id, sip_number_ext, name, favorite)" +
                        "VALUES(?,?,?,?,?)";

        // The host hash and the current user's id are bound in place of the contact's own
        // serverHash and userId fields.
        int userId = Globals.SERVICE.getUserManager().getCurrentUser().getId();

        try (PreparedStatement ps = dbConnection.prepareStatement(query, Statement.RETURN_GENERATED_KEYS))
        {
            ps.setInt(1, ConnectionUtil.HOST_HASH);
            ps.setInt(2, userId);
            ps.setString(3, sipContact.getSipNumber());
            ps.setString(4, sipContact.getName());
            ps.setBoolean(5, sipContact.isFavorite());

            ps.executeUpdate();

            // The generated key replaces the temporary currentTimeMillis id that the
            // three-argument builder sets.
            try (ResultSet rs = ps.getGeneratedKeys())
            {
                while(rs.next()) {
                    int id = rs.getInt(1);
                    sipContact.setId(id);
                }
            }

            dbConnection.commit();

            // The list is changed later on the JavaFX thread, so the contact appears only after
            // add has returned.
            Platform.runLater(() -> listAll.add(sipContact));
        }
        catch (SQLException e)
        {
            logger.error(e.getMessage() + "\n" + sipContact.getId() + ":" + sipContact.getSipNumber() + "\n" + query);

            return false;
        }

        return true;
    }

    /**
     * Search and update SIP Contact in case if already exist, add new record in other case
     * @param sipContact SIP Contact object to be updated/created in SQL database
     * @return true in case of success
     */
    public boolean update(SipContact sipContact) {
        ensureConnection();

        // Matching is by id alone. A contact from the three-argument builder carries a
        // currentTimeMillis id that matches no loaded row, so update inserts it through add.
        Optional<SipContact> any = listAll.stream().filter(c -> c.getId() == sipContact.getId()).findAny();

        if (any.isEmpty()) {
            return add(sipContact);
        } else {
            String query = "UPDATE sip_contacts_info SET server_hash=?, user_id=?, sip_number_ext=?, name=?," +
                            " favorite=? WHERE id=?";

            int userId = Globals.SERVICE.getUserManager().getCurrentUser().getId();

            try (PreparedStatement statement = dbConnection.prepareStatement(query))
            {
                statement.setInt(1, ConnectionUtil.HOST_HASH);
                statement.setInt(2, userId);
                statement.setString(3, sipContact.getSipNumber());
                statement.setString(4, sipContact.getName());
                statement.setBoolean(5, sipContact.isFavorite());
                statement.setLong(6, sipContact.getId());

                statement.executeUpdate();

                dbConnection.commit();
            }
            catch (SQLException e)
            {
                logger.error(e.getMessage() + "\n" + sipContact.getId() + ":" + sipContact.getSipNumber() + "\n" + query);

                return false;
            }
        }

        return true;
    }

    /**
     * Search and delete Sip Contact object with the same id as received object
     * @param sipContact SIP Contact object to be removed from database
     * @return true in case of success
     */
    public boolean remove(SipContact sipContact) {
        ensureConnection();

        Optional<SipContact> any = listAll.stream().filter(c -> c.getId() == sipContact.getId()).findAny();

        // A contact missing from the list returns false without touching the database.
        if (any.isEmpty())
        {
            return false;
        }

        String query = String.format("DELETE FROM sip_contacts_info WHERE id=%d", sipContact.getId());

        try (PreparedStatement statement = dbConnection.prepareStatement(query))
        {
            statement.executeUpdate();

            dbConnection.commit();

            // This removes the list element that matched, which can be a different object from the
            // argument with the same id.
            Platform.runLater(() -> listAll.remove(any.get()));
        }
        catch (SQLException e)
        {
            logger.error(e.getMessage() + "\n" + sipContact.getId() + ":" + sipContact.getSipNumber() + "\n" + query);

            return false;
        }

        return true;
    }


    public ObservableList<SipContact> getAll() {
        ensureConnection();

        // The list is cleared on the calling thread before the query runs. On an SQL error it
        // stays empty and is still returned.
        listAll.clear();

        Statement statement = null;
        ResultSet rs = null;

        try
        {
            // The current user id is bound as a parameter, so only this user's contacts on this
            // host are loaded.
            PreparedStatement ps = dbConnection.prepareStatement(String.format("SELECT * FROM sip_contacts_info WHERE server_hash=%s AND user_id=?",
                    ConnectionUtil.HOST_HASH));
            // The statement is kept in the outer variable so the finally block closes it even when
            // the query throws.
            statement = ps;
            ps.setInt(1, Globals.SERVICE.getUserManager().getCurrentUser().getId());
            rs = ps.executeQuery();

            while (rs.next())
            {
                SipContact sipContact = SipContactBuilder.build(rs.getInt("server_hash"),
                        rs.getInt("user_id"),
                        rs.getLong("id"),
                        rs.getString("sip_number_ext"),
                        rs.getString("name"),
                        rs.getBoolean("favorite"));

                listAll.add(sipContact);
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

        return listAll;
    }

    /**
     * Any SQLException from the count query counts as a missing table, and the callers then call
     * createSchema.
     */
    private boolean schemaExists(Connection con)
    {
        try (Statement st = con.createStatement())
        {
            st.executeQuery("SELECT count(*) FROM sip_contacts_info;");
        }
        catch(SQLException ex)
        {
            return false;
        }
        return true;
    }

    private void createSchema(Connection connection) throws SQLException
    {
        DatabaseBootstrap.createSipContactsSchemaIfNotExists(connection);
    }

    private Connection getConnection() throws Exception
    {
        return DatabaseBootstrap.getDataConnection();
    }
}
