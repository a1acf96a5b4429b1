/*
 * Stores a string of visible table columns in a settings database table, keyed by server name,
 * server port and user id. The constructor connects and creates the table when probing finds it
 * missing or lacking a column. Each public method first calls ensureConnection, which reconnects
 * and probes again when the connection is null or closed. update replaces a row, remove clears one
 * server's rows for all users, and getVisibleColumns reads a row back.
 */
package norvivex.plugins.ofsV3;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.apache.commons.dbutils.DbUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.dc.database.DatabaseBootstrap;
import norvivex.plugins.maptooljs.buildingsservice.FloorPlansFileJSONRepository;

public class OFSPluginRepository {

	private static final Logger logger = LoggerFactory.getLogger(FloorPlansFileJSONRepository.class.getName());

	private Connection dbConnection;

	public OFSPluginRepository() {
		init();
	}

	/**
	 * SQLExceptions are logged and reported through the notification manager, leaving a possibly
	 * null connection for ensureConnection to retry. Any other exception is wrapped in a
	 * RuntimeException and aborts construction.
	 */
	private void init() {
		try {
			dbConnection = DatabaseBootstrap.getSettingConnection();
			if (!schemaExists(dbConnection))
				createSchema(dbConnection);
		} catch (SQLException ex) {
			logger.error(ex.getMessage());
			Globals.NOTIFICATION_MANAGER.error(ex);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Each probe uses its own statement. The table counts as present only when the table and all
	 * four columns can be selected; any SQLException yields false.
	 */
	private boolean schemaExists(Connection con) {
		try (Statement st = con.createStatement()) {
			st.executeQuery("SELECT count(*) FROM ofs_table_column_visible;");
		} catch (SQLException ex) {
			return false;
		}

		try (Statement st = con.createStatement()) {
			st.executeQuery("SELECT count(server_name) FROM ofs_table_column_visible;");
		} catch (SQLException ex) {
			return false;
		}

		try (Statement st = con.createStatement()) {
			st.executeQuery("SELECT count(server_port) FROM ofs_table_column_visible;");
		} catch (SQLException ex) {
			return false;
		}

		try (Statement st = con.createStatement()) {
			st.executeQuery("SELECT count(user_id) FROM ofs_table_column_visible;");
		} catch (SQLException ex) {
			return false;
		}

		try (Statement st = con.createStatement()) {
			st.executeQuery("SELECT count(columns) FROM ofs_table_column_visible;");
		} catch (SQLException ex) {
			return false;
		}

		return true;
	}

	private void createSchema(Connection connection) throws SQLException {

		try (Statement st = connection.createStatement()) {
			// The drop clears a table whose layout failed the probes, so the create below can
			// succeed. On a fresh database the drop fails and only a warning is logged.
			String query = "DROP TABLE ofs_table_column_visible";
			st.executeUpdate(query);
		} catch (SQLException ex) {
			logger.warn("IF ERROR IN \"DROP TABLE\" - IT`S OK : " + ex.getMessage());
		}

		// The unique constraint allows one row per server name, port and user id. A failed create
		// is only logged, so later statements may fail.
		try (Statement st = connection.createStatement()) {
			String table = "CREATE TABLE ofs_table_column_visible("
					+ "server_name VARCHAR(255) NOT NULL,"
					+ "server_port INT NOT NULL,"
					+ "user_id INT NOT NULL,"
					+ "columns VARCHAR(400) NOT NULL,"
					+ "CONSTRAINT ofs_table_column_visible UNIQUE(server_name, server_port, user_id)"
					+ ");";
			st.executeUpdate(table);
		} catch (SQLException ex) {
			logger.error(ex.getMessage());
		}
	}

	private void ensureConnection() {
		try {
			// Reconnects only when there is no connection or it is closed. Failures are logged and
			// callers then check dbConnection for null.
			if (dbConnection == null || dbConnection.isClosed()) {
				dbConnection = DatabaseBootstrap.getSettingConnection();
				if (dbConnection != null && !schemaExists(dbConnection))
					createSchema(dbConnection);
			}
		} catch (Exception ex) {
			logger.error(ex.getMessage());
		}
	}

	public boolean update(String serverName, long serverPort, int userId, String columns) {
		ensureConnection();
		if (dbConnection == null)
			return false;

		PreparedStatement statement = null;
		try {
			// The old row is deleted first so the unique key does not reject a second save for the
			// same server, port and user.
			statement = dbConnection.prepareStatement(
					"DELETE FROM ofs_table_column_visible WHERE server_name=? AND server_port=? AND user_id=?;");
			statement.setString(1, serverName);
			statement.setLong(2, serverPort);
			statement.setInt(3, userId);
			statement.executeUpdate();
		} catch (java.sql.SQLException e) {
			logger.error(e.getMessage());
			Globals.NOTIFICATION_MANAGER.error(e);
			return false;
		} finally {
			DbUtils.closeQuietly(statement);
		}

		try {
			statement = dbConnection.prepareStatement(
					"INSERT INTO ofs_table_column_visible " +
							"(SERVER_NAME, SERVER_PORT, USER_ID, COLUMNS) VALUES " +
							"(?, ?, ?, ?);");
			statement.setString(1, serverName);
			statement.setLong(2, serverPort);
			statement.setInt(3, userId);
			statement.setString(4, columns);
			statement.executeUpdate();
		} catch (java.sql.SQLException e) {
			logger.error(e.getMessage());
			Globals.NOTIFICATION_MANAGER.error(e);
			return false;
		} finally {
			DbUtils.closeQuietly(statement);
		}

		return true;
	}

	/**
	 * Deletes the rows of every user for the given server and port. Returns false only when no
	 * connection can be obtained; SQL errors are logged and reported.
	 */
	public boolean remove(
			String serverName,
			long serverPort) {

		ensureConnection();
		if (dbConnection == null)
			return false;

		PreparedStatement statement = null;
		try {
			statement = dbConnection.prepareStatement(
					"DELETE FROM ofs_table_column_visible WHERE server_name=? AND server_port=?;");
			statement.setString(1, serverName);
			statement.setLong(2, serverPort);
			statement.executeUpdate();
		} catch (java.sql.SQLException e) {
			logger.error(e.getMessage());
			Globals.NOTIFICATION_MANAGER.error(e);
			return true;
		} finally {
			DbUtils.closeQuietly(statement);
		}

		return true;
	}

	public String getVisibleColumns(String serverName, long serverPort, int userId) {
		ensureConnection();
		if (dbConnection == null)
			return "";

		PreparedStatement statement = null;
		ResultSet rs = null;
		String result = "";
		try {
			statement = dbConnection.prepareStatement(
					"SELECT columns FROM ofs_table_column_visible WHERE server_name=? AND server_port=? AND user_id=?;");
			statement.setString(1, serverName);
			statement.setLong(2, serverPort);
			statement.setInt(3, userId);
			rs = statement.executeQuery();
			// The unique key allows at most one matching row. result stays "" when nothing matches
			// or when the query fails.
			while (rs.next()) {
				result = rs.getString(1);
			}
		} catch (java.sql.SQLException e) {
			logger.error(e.getMessage());
			Globals.NOTIFICATION_MANAGER.error(e);
			return result;
		} finally {
			DbUtils.closeQuietly(statement);
			DbUtils.closeQuietly(rs);
		}

		return result;
	}
}
