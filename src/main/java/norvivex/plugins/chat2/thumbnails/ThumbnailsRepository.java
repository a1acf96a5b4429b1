/*
 * Stores thumbnail download records in a thumbnails table through a single connection from
 * DatabaseBootstrap. Rows are looked up by server name and file hash and hold the local path, the
 * message date in milliseconds and a status. Each public method first calls ensureConnection,
 * which reopens a null or closed connection and rebuilds the table when its layout check fails.
 * When no connection can be obtained, the method returns nothing, null or an empty set. SQL errors
 * are logged and passed to the notification manager instead of being thrown.
 */
package norvivex.plugins.chat2.thumbnails;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.dbutils.DbUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.dc.database.DatabaseBootstrap;
import norvivex.plugins.contact_book.channel_book.ChannelBookRepository;

public class ThumbnailsRepository {
  private static final Logger logger = LoggerFactory.getLogger(ThumbnailsRepository.class.getName());
  /**
   * Shared by all methods, and replaced by ensureConnection when it is null or closed.
   */
  private Connection dbConnection;

  public ThumbnailsRepository() {
    init();
  }

  private void init() {
    try {
      // get connection
      this.dbConnection = DatabaseBootstrap.getSettingConnection();
      // create table schema
      if (!schemaExists(dbConnection)) {
        createSchema(dbConnection);
      }
    } catch (Exception ex) {
      // A failure to connect is reported here and may leave the connection null, so
      // ensureConnection tries again on the next call.
      LoggerFactory.getLogger(ThumbnailsRepository.class.getName()).error(ex.getMessage());
      Globals.NOTIFICATION_MANAGER.error(ex);
    }
  }

  /**
   * Creates table schema for thumbnails repository.
   *
   * @param connection database connection
   * @throws SQLException wrapped on SQLException
   */

  private void createSchema(Connection connection) throws SQLException {

    // Dropping first lets a table with the wrong layout be replaced, and any rows in it are lost.
    // When no table exists, the drop fails and is only logged.
    try (Statement st = connection.createStatement()) {
      String table = "DROP TABLE thumbnails";
      st.executeUpdate(table);
    } catch (SQLException ex) {
      logger.warn(ex.getMessage());
    }

    try (Statement st = connection.createStatement()) {

      // The column order here fixes positions 1 to 5, which getThumbnail and getExpiredFile read
      // by index; server_name is never read back.
      String table = "CREATE TABLE thumbnails("
              + "id BIGINT auto_increment,"
              + "file_id VARCHAR(255) NOT NULL,"
              + "path VARCHAR(255) NOT NULL,"
              + "date BIGINT NOT NULL,"
              + "status INT NOT NULL default 0,"
              + "server_name VARCHAR(255) NOT NULL);";

      st.executeUpdate(table);
    } catch (SQLException ex) {
      logger.error(ex.getMessage());
    }
  }

  /**
   * Probes the table and then each expected column with a count query; the first query that fails
   * means the layout is treated as missing.
   */
  private boolean schemaExists(Connection con) {
    try (Statement st = con.createStatement()) {
      st.executeQuery("SELECT count(*) FROM thumbnails;");
    } catch (SQLException ex) {
      return false;
    }
    try (Statement st = con.createStatement()) {
      st.executeQuery("SELECT count(id) FROM thumbnails;");
    } catch (SQLException ex) {
      return false;
    }
    try (Statement st = con.createStatement()) {
      st.executeQuery("SELECT count(file_id) FROM thumbnails;");
    } catch (SQLException ex) {
      return false;
    }
    try (Statement st = con.createStatement()) {
      st.executeQuery("SELECT count(path) FROM thumbnails;");
    } catch (SQLException ex) {
      return false;
    }
    try (Statement st = con.createStatement()) {
      st.executeQuery("SELECT count(date) FROM thumbnails;");
    } catch (SQLException ex) {
      return false;
    }
    try (Statement st = con.createStatement()) {
      st.executeQuery("SELECT count(status) FROM thumbnails;");
    } catch (SQLException ex) {
      return false;
    }
    try (Statement st = con.createStatement()) {
      st.executeQuery("SELECT count(server_name) FROM thumbnails;");
    } catch (SQLException ex) {
      return false;
    }
    return true;
  }

  private void ensureConnection() {
    try {
      if (dbConnection == null || dbConnection.isClosed()) {
        dbConnection = DatabaseBootstrap.getSettingConnection();
        // A new connection gets the same layout check and rebuild as init.
        if (dbConnection != null && !schemaExists(dbConnection)) {
          createSchema(dbConnection);
        }
      }

    } catch (Exception ex) {
      logger.error(ex.getMessage());
    }
  }

  public ThumbnailEntity getThumbnail(String hash, String serverName) {
    ensureConnection();
    if (dbConnection == null) {
      return null;
    }
    PreparedStatement statement = null;
    ResultSet rs = null;
    try {
      statement = dbConnection.prepareStatement("SELECT * FROM thumbnails WHERE server_name=? AND file_id=?;");
      // null values are stored as the text "null"
      statement.setString(1, String.valueOf(serverName));
      statement.setString(2, String.valueOf(hash));

      rs = statement.executeQuery();
      if (!rs.next()) {
        return null;
      }
      // Columns are read by position as id, file_id, path, date and status, which relies on the
      // layout from createSchema; only the first matching row is used.
      return new ThumbnailEntity(rs.getInt(1), rs.getString(2), rs.getString(3), rs.getLong(4), rs.getInt(5));
    } catch (SQLException e) {
      logger.error(e.getMessage());
      Globals.NOTIFICATION_MANAGER.error(e);
      return null;
    } finally {
      DbUtils.closeQuietly(statement);
      DbUtils.closeQuietly(rs);
    }
  }

  /**
   * Sets the status of an existing row for this host and hash.
   */
  public void updateStatus(String hash, String host, int status){
    ensureConnection();
    if (dbConnection == null) {
      return;
    }
    ResultSet rs = null;
    PreparedStatement statement = null;
    PreparedStatement updateStatement = null;
    try {
      statement = dbConnection.prepareStatement("SELECT count(*) FROM thumbnails WHERE server_name=? AND file_id=?;");
      statement.setString(1, String.valueOf(host));
      statement.setString(2, String.valueOf(hash));
      rs = statement.executeQuery();
      // A count query without grouping always returns one row, so the result of next() is not
      // checked.
      rs.next();
      int count = rs.getInt(1);
      // Only an existing row is updated; if the row is missing, this is logged and nothing is
      // inserted.
      if (count > 0) {
        updateStatement = dbConnection.prepareStatement("UPDATE thumbnails SET status=? WHERE server_name=? AND file_id=?;");
        updateStatement.setInt(1, status);
        updateStatement.setString(2, String.valueOf(host));
        updateStatement.setString(3, String.valueOf(hash));
        updateStatement.executeUpdate();
      }else {
        logger.error("File thumbnail not finded");
      }
    } catch (SQLException e) {
      logger.error(e.getMessage());
      Globals.NOTIFICATION_MANAGER.error(e);
    } finally {
      DbUtils.closeQuietly(updateStatement);
      DbUtils.closeQuietly(statement);
      DbUtils.closeQuietly(rs);
    }
  }

  /**
   * Puts the row into status 2. An existing row keeps its path and date and only its status
   * changes; otherwise a new row is inserted with the given path and date.
   */
  public void setStartDownload(String hash, String host , String path, long date) {
    ensureConnection();
    if (dbConnection == null) {
      return;
    }
    ResultSet rs = null;
    PreparedStatement statement = null;
    PreparedStatement updateStatement = null;
    try {
      statement = dbConnection.prepareStatement("SELECT count(*) FROM thumbnails WHERE server_name=? AND file_id=?;");
      statement.setString(1, String.valueOf(host));
      statement.setString(2, String.valueOf(hash));
      rs = statement.executeQuery();
      rs.next();
      int count = rs.getInt(1);
      if (count > 0) {
        updateStatement = dbConnection.prepareStatement("UPDATE thumbnails SET status=2 WHERE server_name=? AND file_id=?;");
        updateStatement.setString(1, String.valueOf(host));
        updateStatement.setString(2, String.valueOf(hash));
        updateStatement.executeUpdate();
      }else{
        updateStatement = dbConnection.prepareStatement("INSERT INTO thumbnails (file_id, path, date, status, server_name) VALUES (?,?,?, ?, ?)");
        updateStatement.setString(1, String.valueOf(hash));
        updateStatement.setString(2, String.valueOf(path));
        updateStatement.setLong(3, date);
        updateStatement.setInt(4, 2);
        updateStatement.setString(5, String.valueOf(host));
        updateStatement.executeUpdate();
      }
    } catch (SQLException e) {
      logger.error("MESSAGE " + hash + "\n" + e.getMessage());
      Globals.NOTIFICATION_MANAGER.error(e);
    } finally {
      DbUtils.closeQuietly(updateStatement);
      DbUtils.closeQuietly(statement);
      DbUtils.closeQuietly(rs);
    }
  }

  /**
   * Collects each row for the host dated before the cutoff in milliseconds, with one new entity
   * per row.
   */
  public Set<ThumbnailEntity> getExpiredFile(long expirationTime, String host ) {
    ensureConnection();
    if (dbConnection == null) {
      return new HashSet<>();
    }
    Set<ThumbnailEntity> list = new HashSet<>();
    PreparedStatement statement = null;
    ResultSet rs = null;
    try {
      // The comparison is strict, so a row dated exactly at the cutoff is kept.
      statement = dbConnection.prepareStatement("SELECT * FROM thumbnails WHERE server_name=? AND date < ?;");
      statement.setString(1, String.valueOf(host));
      statement.setLong(2, expirationTime);
      rs = statement.executeQuery();
      while (rs.next()) {
        list.add(new ThumbnailEntity(rs.getInt(1), rs.getString(2), rs.getString(3),
                rs.getLong(4), rs.getInt(5)));
      }
      return list;
    } catch (SQLException e) {
      LoggerFactory.getLogger(ChannelBookRepository.class.getName()).error(e.getMessage());
      Globals.NOTIFICATION_MANAGER.error(e);
    } finally {
      DbUtils.closeQuietly(statement);
      DbUtils.closeQuietly(rs);
    }
    // After a SQL error the method falls through to return null, while a missing connection gives
    // an empty set.
    return null;
  }

  public void deletePreview(String path) {
    ensureConnection();
    if (dbConnection == null) {
      return;
    }
    PreparedStatement statement = null;
    try {
      // Matches on the path alone, so rows with this path are removed for every server.
      statement = dbConnection.prepareStatement("DELETE FROM thumbnails WHERE path=?");
      statement.setString(1, String.valueOf(path));
      statement.executeUpdate();
    } catch (SQLException e) {
      LoggerFactory.getLogger(ChannelBookRepository.class.getName()).error(e.getMessage());
      Globals.NOTIFICATION_MANAGER.error(e);
    } finally {
      DbUtils.closeQuietly(statement);
    }
  }
}
