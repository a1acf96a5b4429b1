/*
 * Stores each user's favorite channel order as a small JSON document in one table row keyed by a
 * user hash. All work runs on the injected dispatcher over one shared connection, which is
 * reopened under a lock when it is missing or unusable; opening also creates the table. saveOrder
 * deduplicates and optionally filters ids, builds the JSON by hand and replaces the row in a
 * transaction, while getOrder reads that row back into integers.
 */
package norvivex.kotlin.ui.main.childs.sidebar.repository

import java.sql.Connection
import java.sql.SQLException

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

import org.slf4j.LoggerFactory

import norvivex.dc.database.DatabaseBootstrap
import norvivex.kotlin.KContext

class FavoriteChannelsRepositoryJson @JvmOverloads constructor(
    private val dbDispatcher: CoroutineDispatcher = KContext.Companion.dbDispatcher // диспетчер для доступа к БД
) {
    private val log = LoggerFactory.getLogger(FavoriteChannelsRepositoryJson::class.java)

    // однопоточная работа с единственным соединением
    private val connLock = Any()
    /**
     * Shared by every call; reassigned only inside currentConnection while holding connLock.
     */
    private var conn: Connection? = null

    private val TABLE_NAME = "favorite_channels"

    @Throws(SQLException::class)
    private fun openConnection(): Connection {
        try {
            val c = DatabaseBootstrap.getSettingConnection()!!
            ensureSchema(c)
            return c
        } catch (e: Exception) {
            log.error("DB connection open failed: " + e.message, e)
            // Non-SQL failures, including the null assertion above, are wrapped so callers only
            // see SQLException.
            throw if (e is SQLException) e else SQLException(e)
        }
    }

    @Throws(SQLException::class)
    private fun currentConnection(): Connection {
        synchronized(connLock) {
            val c = conn
            // isValid waits at most two seconds; if the check itself throws, the connection is
            // treated as dead and replaced.
            if (c == null || runCatching { c.isClosed || !c.isValid(2) }.getOrDefault(true)) {
                runCatching { c?.close() }
                conn = openConnection()
            }
            return conn!!
        }
    }

    private fun ensureSchema(c: Connection) {
        val ddl = """
            CREATE TABLE IF NOT EXISTS $TABLE_NAME(
              user_hash           BIGINT PRIMARY KEY,
              favorite_channels   TEXT NOT NULL
            );
        """.trimIndent()
        c.createStatement().use { st -> st.executeUpdate(ddl) }
    }

    /* ===================== ПУБЛИЧНЫЕ API ===================== */

    suspend fun getJson(userHash: Long): String? = withContext(dbDispatcher) {
        try {
            val con = currentConnection()
            val sql = "SELECT favorite_channels FROM $TABLE_NAME WHERE user_hash = ?"
            con.prepareStatement(sql).use { ps ->
                ps.setLong(1, userHash)
                ps.executeQuery().use { rs ->
                    if (rs.next()) return@withContext rs.getString(1)
                }
            }
            // Reached when no row matches; any error is logged and also yields null instead of
            // propagating.
            null
        } catch (e: Exception) {
            log.error("getJson failed: " + e.message, e)
            null
        }
    }

    private suspend fun setJson(userHash: Long, json: String) = withContext(dbDispatcher) {
        val con = currentConnection()
        // Delete then insert replaces the row; running both in one transaction means a failed
        // insert rolls back the delete.
        tx(con) {
            con.prepareStatement("DELETE FROM $TABLE_NAME WHERE user_hash = ?").use { ps ->
                ps.setLong(1, userHash)
                ps.executeUpdate()
            }
            con.prepareStatement("INSERT INTO $TABLE_NAME(user_hash, favorite_channels) VALUES(?, ?)").use { ps ->
                ps.setLong(1, userHash)
                ps.setString(2, json)
                ps.executeUpdate()
            }
        }
    }

    suspend fun getOrder(userHash: Long): List<Int> {
        val json = getJson(userHash) ?: return emptyList()
        return parseFavoriteOrder(json)
    }

    suspend fun saveOrder(
        userHash: Long,
        order: List<Int>,
        exists: ((Int) -> Boolean)? = null
    ) {
        // Example: order [3, 1, 3, 2] with exists = { it != 2 } becomes [3, 1]; distinct keeps
        // first occurrences.
        val filtered: List<Int> = if (exists == null) order.distinct() else order.asSequence().distinct().filter(exists)
            .toList()
        val json = buildJson(filtered)
        setJson(userHash, json)
    }

    /* ===================== JSON-УТИЛИТЫ ===================== */

    private fun buildJson(ids: List<Int>): String {
        return buildString {
            // For [3, 1] the result is a version 1 object whose favoriteOrder array reads [3, 1];
            // an empty list gives [].
            append("{\n  \"version\": 1,\n  \"favoriteOrder\": [")
            ids.forEachIndexed { i: Int, id: Int ->
                if (i > 0) append(", ")
                append(id)
            }
            append("]\n}\n")
        }
    }

    private fun parseFavoriteOrder(json: String): List<Int> {
        val keyIdx = json.indexOf("\"favoriteOrder\"")
        if (keyIdx < 0) return emptyList()
        val lb = json.indexOf('[', keyIdx)
        // Takes the first closing bracket after the opening one, so the array is assumed to be
        // flat.
        val rb = json.indexOf(']', lb + 1)
        if (lb < 0 || rb < 0) return emptyList()
        val body = json.substring(lb + 1, rb)
        if (body.isBlank()) return emptyList()
        // Tokens that are not integers are dropped, for example a body of "4, x, 7" yields [4, 7].
        return body.split(',')
            .mapNotNull { it.trim().toIntOrNull() }
    }

    /* ===================== ВСПОМОГАТЕЛЬНОЕ ===================== */

    private inline fun tx(con: Connection, block: () -> Unit) {
        // The previous auto-commit mode is restored in finally, leaving the shared connection as
        // it was for later callers.
        val prev = con.autoCommit
        con.autoCommit = false
        try {
            block()
            con.commit()
        } catch (e: Exception) {
            runCatching { con.rollback() }
            log.error("tx failed: " + e.message, e)
            throw if (e is SQLException) e else SQLException(e)
        } finally {
            con.autoCommit = prev
        }
    }
}
