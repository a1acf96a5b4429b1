/*
 * Stores the current user's channel and user sorting choices in the users_settings table, one row
 * per host hash and user id. The object opens its connection when it is initialized, and
 * connection() reopens it whenever it is closed. Each open checks the table, adds any missing
 * columns and creates the table if it is absent. Reads pick the row for ConnectionUtil.HOST_HASH
 * and the current user and map its text to a SortingMethod. Writes replace that row by deleting it
 * and inserting a new one.
 */
package norvivex.kotlin.services.repository

import java.sql.Connection
import java.sql.PreparedStatement
import java.sql.ResultSet
import java.sql.SQLException
import java.sql.Statement
import org.apache.commons.dbutils.DbUtils
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import norvivex.Globals
import norvivex.dc.SortingMethod
import norvivex.dc.common.ConnectionUtil
import norvivex.dc.database.DatabaseBootstrap
import norvivex.service.UserRepository

object UserSettingRepository {
    private val logger: Logger
    /**
     * Table name; the column constants below are spliced into SQL built by string formatting.
     */
    private val DB_NAME = "users_settings"
    private val CHANNEL_COLUMN = "channel_sort"
    private val SERVER_COLUMN = "host_hash"
    private val USERS_COLUMN = "user_sort"
    private val CURRENT_USER_COLUMN = "current_user_id"
    /**
     * Connection shared by every query; null if opening it in init fails, and replaced by
     * connection() once closed.
     */
    private var dbConnection: Connection? = null

    /**
     * An SQLException is logged and reported, and the object stays usable so connection() can try
     * again later; any other exception is rethrown wrapped, which fails initialization of the
     * object.
     */
    init {
        logger = LoggerFactory.getLogger(UserRepository::class.java.name)
        try {
            dbConnection = DatabaseBootstrap.getSettingConnection()
            if (!schemaExists(dbConnection as Connection)) {
                createSchema(dbConnection as Connection)
            }
        } catch (ex: SQLException) {
            logger.error(ex.message)
            Globals.NOTIFICATION_MANAGER.error(ex)
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
    }



    /**
     * Returns the cached connection while it is open; otherwise opens a new one and reruns the
     * schema check, so a missing table is recreated on reconnect. SQLExceptions propagate to the
     * callers' catch blocks.
     */
    private fun connection(): Connection {
        if (dbConnection != null) {
            if (!(dbConnection as Connection).isClosed) return dbConnection!!
        }
        dbConnection = DatabaseBootstrap.getSettingConnection()
        if (!schemaExists(dbConnection!!)) {
            createSchema(dbConnection!!)
        }

        return dbConnection!!
    }

    /**
     * Returns false only when the table itself cannot be queried. For an existing table, each
     * expected column is probed with a count query and added with ALTER TABLE when the probe
     * fails, upgrading older tables in place; a failing ALTER propagates as SQLException.
     */
    private fun schemaExists(con: Connection): Boolean {
        try {
            con.createStatement().use { it.executeQuery("SELECT count(*) FROM " + DB_NAME + ";") }
        } catch (ex: SQLException) {
            return false
        }

        try {
            con.createStatement().use { it.executeQuery("SELECT count(`" + SERVER_COLUMN + "`) FROM `" + DB_NAME + "`;") }
        } catch (ex: SQLException) {
            con.createStatement().use{
                it.execute("ALTER TABLE `$DB_NAME` ADD `$SERVER_COLUMN` int NOT NULL")
            }
        }

        try {
            con.createStatement().use{
                it.executeQuery("SELECT count(`" + CHANNEL_COLUMN + "`) FROM `" + DB_NAME + "`;")
            }
        } catch (ex: SQLException) {
            con.createStatement().use {
                it.execute("ALTER TABLE `$DB_NAME` ADD `$CHANNEL_COLUMN` VARCHAR(20) NOT NULL DEFAULT 'ByIdAsc';")
            }
        }
        
        try {
            con.createStatement().use{
                it.executeQuery("SELECT count(`" + USERS_COLUMN + "`) FROM `" + DB_NAME + "`;")
            }
        } catch (ex: SQLException) {
            con.createStatement().use{
                it.execute("ALTER TABLE `$DB_NAME` ADD `$USERS_COLUMN` VARCHAR(20) NOT NULL DEFAULT 'ByIdAsc';")
            }
        }

        try {
            con.createStatement().use{
                it.executeQuery("SELECT count(`" + CURRENT_USER_COLUMN + "`) FROM `" + DB_NAME + "`;")
            }
        } catch (ex: SQLException) {
            con.createStatement().use{
                it.execute("ALTER TABLE `$DB_NAME` ADD `$CURRENT_USER_COLUMN` int NOT NULL;")
            }
        }

        return true
    }

    /**
     * Drops any existing table first, logging the expected error when none exists, then creates it
     * with a unique constraint on host_hash and current_user_id, so each user on a host has at
     * most one row. A failed create is only logged.
     */
    @Throws(SQLException::class)
    private fun createSchema(connection: Connection) {
        run {
            var st: Statement? = null
            try {
                st = connection.createStatement()
                st!!.executeUpdate("DROP TABLE " + DB_NAME)
            } catch (ex: SQLException) {
                logger.warn("IF ERROR IN \"DROP TABLE\" - IT`S OK : " + ex.message)
            } finally {
                DbUtils.closeQuietly(st)
            }
        }

        run {
            var st: Statement? = null
            try {
                st = connection.createStatement()
                val table = "CREATE TABLE " + DB_NAME + "(" +
                        "host_hash INT NOT NULL," +
                        "channel_sort VARCHAR(20) NOT NULL DEFAULT 'byidask'," +
                        "user_sort VARCHAR(20) NOT NULL DEFAULT 'byidask'," +
                        "current_user_id INT NOT NULL," +
                        "CONSTRAINT user_order UNIQUE(host_hash, current_user_id));"
                st!!.executeUpdate(table)
            } catch (ex: SQLException) {
                logger.error(ex.message)
            } finally {
                DbUtils.closeQuietly(st)
            }
        }

    }

    fun test(): Boolean{
        return true
    }

    /**
     * Inserts one row into users_mute_status; a null serverName is stored as the text "null",
     * since Kotlin's toString on null returns it. Returns false after logging and reporting an
     * SQLException.
     */
    fun add(serverName: String?, serverPort: Long, currentUserId: Int, userId: Int): Boolean {
        var statement: PreparedStatement? = null

        try {
            statement = connection().prepareStatement(
                "INSERT INTO users_mute_status (SERVER_NAME, SERVER_PORT, CURRENT_USER_ID, USER_ID) VALUES (?, ?, ?, ?);"
            )
            statement.setString(1, serverName.toString())
            statement.setLong(2, serverPort)
            statement.setInt(3, currentUserId)
            statement.setInt(4, userId)
            statement.executeUpdate()
        } catch (e: SQLException) {
            logger.error(e.message)
            Globals.NOTIFICATION_MANAGER.error(e)
            return false
        } finally {
            DbUtils.closeQuietly(statement)
        }

        return true
    }

    /**
     * A null argument keeps the stored value: addOrUpdate(channelSort = X) reads the current user
     * sort and writes it back together with X. Both values are read before remove() deletes the
     * row; read afterwards, both would fall back to ByIdAsc.
     */
    fun addOrUpdate(channelSort: SortingMethod? = null, userSort: SortingMethod? = null) {

        val cS = channelSort ?: getChannelsSort()
        val uS = userSort ?: getUsersSort()

        // Deleting first keeps the insert clear of the unique (host_hash, current_user_id)
        // constraint.
        remove()

        var statement: Statement? = null

        try {
            statement = connection().createStatement()
            // Values follow the column order host hash, user id, channel sort, user sort; sorts
            // are stored by enum constant name.
            val insert = "(%d, %d, '%s', '%s');"
            val valuesString = String.format(
                insert,
                ConnectionUtil.HOST_HASH,
                Globals.SERVICE.userManager.currentUser.id,
                cS.name,
                uS.name
            )
            val query = "INSERT INTO $DB_NAME (host_hash, current_user_id, channel_sort, user_sort) VALUES $valuesString"
            statement!!.executeUpdate(query)
        } catch (e: SQLException) {
            logger.error(e.message)
            Globals.NOTIFICATION_MANAGER.error(e)
            return
        } finally {
            DbUtils.closeQuietly(statement)
        }
    }

    /**
     * Deletes this host's row for the current user; matching no rows still counts as success, and
     * only an SQLException returns false.
     */
    fun remove(): Boolean {
        var statement: Statement? = null

        try {
            statement = connection().createStatement()
            val insert = "DELETE FROM %s WHERE %s=%d AND %s=%d;"
            val valuesString = String.format(insert,  DB_NAME, SERVER_COLUMN, ConnectionUtil.HOST_HASH, CURRENT_USER_COLUMN, Globals.SERVICE.userManager.currentUser.id)
            val query = valuesString
            statement!!.executeUpdate(query)
        } catch (e: SQLException) {
            logger.error(e.message)
            Globals.NOTIFICATION_MANAGER.error(e)
            return false
        } finally {
            DbUtils.closeQuietly(statement)
        }

        return true
    }

    /**
     * Reads this host's channel sort for the current user. If no row is found, the query fails or
     * the text is not an exact SortingMethod constant name, the result is ByIdAsc.
     */
    fun getChannelsSort(): SortingMethod {
        var statement: Statement? = null
        var rs: ResultSet? = null
        var result = ""

        try {
            statement = connection().createStatement()
            val insert = "SELECT %s FROM %s WHERE %s=%d AND %s=%d;"
            val query = String.format(
                insert,
                CHANNEL_COLUMN,
                DB_NAME,
                SERVER_COLUMN,
                ConnectionUtil.HOST_HASH,
                CURRENT_USER_COLUMN,
                Globals.SERVICE.userManager.currentUser.id
            )
            rs = statement!!.executeQuery(query)
            while (rs.next()) {
                result = rs.getString(1)
            }
        } catch (e: SQLException) {
            logger.error(e.message)
            Globals.NOTIFICATION_MANAGER.error(e)
        } finally {
            DbUtils.closeQuietly(statement)
            DbUtils.closeQuietly(rs)
        }

        // valueOf matches names case-sensitively and throws IllegalArgumentException for anything
        // else, including the empty string left when no row was read.
        val method = try{
            SortingMethod.valueOf(result)
        } catch (e: IllegalArgumentException) {
            SortingMethod.ByIdAsc
        }

        return method
    }

    /**
     * Same lookup as getChannelsSort, reading the user_sort column instead, with the same ByIdAsc
     * fallback.
     */
    fun getUsersSort(): SortingMethod {
        var statement: Statement? = null
        var rs: ResultSet? = null
        var result = ""

        try {
            statement = connection().createStatement()
            val insert = "SELECT %s FROM %s WHERE %s=%d AND %s=%d;"
            val query = String.format(
                insert,
                USERS_COLUMN,
                DB_NAME,
                SERVER_COLUMN,
                ConnectionUtil.HOST_HASH,
                CURRENT_USER_COLUMN, Globals.SERVICE.userManager.currentUser.id
            )
            rs = statement!!.executeQuery(query)
            while (rs.next()) {
                result = rs.getString(1)
            }
        } catch (e: SQLException) {
            logger.error(e.message)
            Globals.NOTIFICATION_MANAGER.error(e)
        } finally {
            DbUtils.closeQuietly(statement)
            DbUtils.closeQuietly(rs)
        }

        val method = try{
            SortingMethod.valueOf(result)
        } catch (e: IllegalArgumentException) {
            SortingMethod.ByIdAsc
        }
        return method
    }

}
