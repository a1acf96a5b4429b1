/*
 * Keeps a per-user cache of avatars, raw Avatar strings and Role/Status keys, fills it from the
 * server on demand, and saves avatar and status changes back. getAvatar sends concurrent callers
 * for one user through a single Deferred kept in inFlight under mutex. A successful profile body
 * fills cache, rawCache and userProfiles, while transient failures are counted in failedLoads
 * until a default is stored. The Role/Status schema is loaded lazily in the same way under
 * schemaMutex, and getResolvedRoleStatus joins it with userProfiles. Callback-based requests are
 * turned into suspend calls with suspendCancellableCoroutine. Pushed up_update/up_create events
 * arrive through onDataReceived once subscribe has registered the listener; they overwrite the
 * caches and ask views to refresh on the JavaFX scope.
 */
package norvivex.kotlin.interactor.avatar

import java.io.ByteArrayInputStream
import java.net.HttpURLConnection
import java.util.Base64
import java.util.concurrent.ConcurrentHashMap
import java.util.function.Consumer
import javafx.scene.image.Image
import javafx.scene.paint.Color
import kotlin.coroutines.resume
import kotlin.math.roundToInt
import kotlin.ranges.coerceIn
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.json.JSONObject
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import norvivex.Globals
import norvivex.dc.common.Callback
import norvivex.dc.common.ConnectionUtil
import norvivex.kotlin.KContext
import norvivex.kotlin.models.entity.profiledata.AvatarData
import norvivex.kotlin.models.entity.profiledata.ProfileRoleStatusSchema
import norvivex.kotlin.models.entity.profiledata.ResolvedRoleStatus
import norvivex.kotlin.models.entity.profiledata.RoleDef
import norvivex.kotlin.models.entity.profiledata.StatusDef
import norvivex.kotlin.requests.profiles.AvatarGETRequest
import norvivex.kotlin.requests.profiles.ProfileCreateRequest
import norvivex.kotlin.requests.profiles.ProfileRequest
import norvivex.kotlin.requests.profiles.SchemaByIdRequest
import norvivex.kotlin.requests.profiles.SchemaIdRequest
import norvivex.plugins.connection.ConnectionPlugin
import norvivex.profiles.ProfileManager
import norvivex.service.connection.ConnectionServiceListener

/**
 * One process-wide instance whose maps are shared by every caller. The maps are ConcurrentHashMap,
 * so single reads and writes need no lock, but the check-then-create steps for inFlight and
 * schemaInFlight run under mutex or schemaMutex.
 */
object ProfilesInteractor : ConnectionServiceListener {
    private val logger: Logger = LoggerFactory.getLogger(ProfilesInteractor::class.java.name)

    /** Test seam: null in production (real HTTP). */
    @Volatile
    internal var avatarTransportOverride: (suspend (userId: Int) -> AvatarHttpOutcome)? = null

    /** Test seam: replaces the background scope under test. */
    @Volatile
    internal var testScopeOverride: CoroutineScope? = null

    /**
     * The getter runs on every access, so setting testScopeOverride affects only launches made
     * after it; coroutines already started stay in the scope they were launched in.
     */
    private val bgScope: CoroutineScope
        get() = testScopeOverride ?: KContext.appBgScope

    /**
     * Clears cache, inFlight, userProfiles and failedLoads at once; rawCache, the schema and
     * currentProfileHash are left as they are.
     */
    internal fun resetForTest() { clearSessionCaches() }

    /**
     * Result of one avatar fetch as built by fetchAvatarOutcome: 200 with the body on success, 404
     * with no body when the server reports no profile, and null/null for any other failure.
     * loadAvatarFromServer branches on these three shapes.
     */
    data class AvatarHttpOutcome(val status: Int?, val body: String?)

    /**
     * Finished avatars per user, including the empty AvatarData stored for 404s and for repeated
     * failures; any entry here short-circuits getAvatar without locking.
     */
    private val cache = ConcurrentHashMap<Int, AvatarData>()

    /** Per-user in-flight single-flight: concurrent getAvatar(userId) shares one fetch. */
    private val inFlight = ConcurrentHashMap<Int, Deferred<AvatarData?>>()

    // Raw Avatar strings per user, handed on to ProfileManager
    private val rawCache = ConcurrentHashMap<Int, String>()

    /**
     * Profile hash that ProfileManager should update when an event changes the signed-in user's
     * avatar; null turns that update off. It is volatile because it is written and read from
     * different threads.
     */
    @Volatile
    private var currentProfileHash: String? = null

    @JvmStatic
    fun setCurrentProfileHash(hash: String?) {
        currentProfileHash = hash
    }

    @JvmStatic
    fun clearForProfileSwitch() {
        // The hash is cleared at once, but the caches are cleared later in a launched coroutine,
        // so a getAvatar call made right after this can still see old entries until that coroutine
        // gets the mutex.
        currentProfileHash = null
        bgScope.launch {
            ProfilesInteractor.mutex.withLock {
                cache.clear()
                inFlight.clear()
                rawCache.clear()
                userProfiles.clear()
                failedLoads.clear()
            }
            // Taken only after mutex is released, so this path never holds both locks at the same
            // time.
            schemaMutex.withLock {
                roleStatusSchema = null
                schemaInFlight = null
            }
        }
    }

    /**
     * Wraps the raw value in a temporary profile object so that the one Avatar parser handles it.
     * A string goes to the String branch, so the result is a colour-JSON avatar, a Base64 image,
     * or null for blank or undecodable input. Any exception also ends in null.
     */
    @JvmStatic
    fun parseAvatarString(raw: String): AvatarData? {
        return try {
            val profile = org.json.JSONObject()
            profile.put("Avatar", raw)
            parseAvatarDataFromProfile(profile)
        } catch (_: Exception) {
            null
        }
    }

    /**
     * Fire-and-forget. getAvatar fills rawCache only as a side effect of a successful fetch, and
     * only after it returns is the raw string handed to ProfileManager for the given hash. If the
     * avatar was already cached, no fetch happens and whatever rawCache holds already is used.
     */
    @JvmStatic
    fun launchAvatarFetchForProfile(userId: Int, displayName: String, profileHash: String) {
        bgScope.launch {
            ProfilesInteractor.getAvatar(userId)
            // rawCache gets an entry only from a 200 body with a non-blank Avatar or from an
            // event, so after a 404, a default or a failure this returns without touching
            // ProfileManager.
            val raw = ProfilesInteractor.rawCache[userId] ?: return@launch
            ProfileManager.getInstance()
                .updateAvatar(profileHash, raw.toByteArray(Charsets.UTF_8))
        }
    }

    /** Parses user_profile.profile.Role/.Status from a profile JSON and caches to ProfilesInteractor.userProfiles. */
    private fun storeUserProfileKeys(userId: Int, json: String) {
        // Malformed JSON is printed and ignored; a body without user_profile.profile leaves
        // userProfiles unchanged.
        try {
            val root = JSONObject(json)
            val userProfile = root.optJSONObject("user_profile") ?: return
            val profile = userProfile.optJSONObject("profile") ?: return
            // optString with a null fallback gives null for a missing key, and ifBlank turns an
            // empty or whitespace value into null as well.
            val roleKey = profile.optString("Role", null)?.ifBlank { null }
            val statusKey = profile.optString("Status", null)?.ifBlank { null }
            // If both keys are absent, the old entry stays. If either is present, the entry is
            // replaced whole, so a key missing from this body becomes null; events merge instead.
            if (roleKey != null || statusKey != null) {
                userProfiles[userId] = UserProfileKeys(roleKey, statusKey)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Without this registration onDataReceived gets no events, and the caches change only through
     * fetches and local saves.
     */
    @JvmStatic
    fun subscribe() {
        ConnectionPlugin.getConnectionService().addListener(this)
    }

    @JvmStatic
    fun unsubscribe() {
        ConnectionPlugin.getConnectionService().removeListener(this)
        // Runs after the listener is removed, so events delivered later do not reach these caches.
        clearSessionCaches()
    }

    /** Clears app-wide caches tied to one connection session. */
    private fun clearSessionCaches() {
        // Runs without the mutex. A fetch already running keeps its Deferred, but because inFlight
        // no longer holds it, its identity check in getAvatar fails and its result is not cached.
        cache.clear()
        inFlight.clear()
        userProfiles.clear()
        failedLoads.clear()
    }

    /** Avatar 404 = no profile (default). Other failures are transient until they repeat. */
    private const val MAX_TRANSIENT_LOAD_FAILURES = 3
    /**
     * Count of consecutive transient failures per user. A 404 or a successful load removes the
     * count. With a limit of 3, the first and second failures return null so a later call retries;
     * the third stores a default, which stays in cache until it is cleared.
     */
    private val failedLoads = ConcurrentHashMap<Int, Int>()

    /**
     * Cached Role/Status definitions from the profile schema.
     * null until loaded.
     */
    @Volatile
    private var roleStatusSchema: ProfileRoleStatusSchema? = null

    /**
     * schemaInFlight is read and written only while schemaMutex is held, so unlike
     * roleStatusSchema it needs no volatile.
     */
    private val schemaMutex = Mutex()
    private var schemaInFlight: Deferred<ProfileRoleStatusSchema?>? = null

    /**
     * Lazy fetch of schema role/status map only.
     * Loads schema id list, picks current server_id, then fetches schema by id.
     * In-flight dedupe prevents duplicate loads.
     */
    @JvmStatic
    suspend fun getRoleStatusSchema(forceRefresh: Boolean = false): ProfileRoleStatusSchema? {
        // Lock-free fast path. roleStatusSchema is read outside the lock here and in
        // getResolvedRoleStatus, which is why it is volatile.
        if (!forceRefresh) {
            roleStatusSchema?.let { return it }
        }
        val deferred: Deferred<ProfileRoleStatusSchema?> = schemaMutex.withLock {
            // Checks again under the lock, because another caller may have finished a load between
            // the first check and this point. This return leaves the whole function, and withLock
            // still releases the mutex.
            if (!forceRefresh) roleStatusSchema?.let { return it }
            // Joins a running load if there is one, even when forceRefresh is set, so a forced
            // refresh during a load reuses that load's result. The load runs in bgScope, not in
            // the caller's coroutine, so cancelling one waiting caller does not cancel the shared
            // load.
            schemaInFlight ?: bgScope.async {
                val loaded = loadSchemaFromServer()
                // A null result is not stored, so the next call tries the server again.
                if (loaded != null) {
                    roleStatusSchema = loaded
                }
                loaded
            }.also {
                schemaInFlight = it
            }
        }
        val schema = try {
            deferred.await()
        } catch (t: Throwable) {
            // On an error or on the caller's own cancellation, the slot is cleared only if it
            // still holds this Deferred, so a newer load started after an invalidate is kept. The
            // throwable is then rethrown.
            schemaMutex.withLock { if (schemaInFlight === deferred) schemaInFlight = null }
            throw t
        }
        // Every waiter clears the slot after await. The first one removes it; later ones find null
        // or a newer Deferred and leave it alone. A successful result already sits in
        // roleStatusSchema, so later calls take the fast path.
        schemaMutex.withLock { if (schemaInFlight === deferred) schemaInFlight = null }
        return schema
    }

    /** Suspend-friendly cache clear (prefer from coroutines). */
    @JvmStatic
    suspend fun invalidateRoleStatusSchema() {
        // Emptying the slot means the next getRoleStatusSchema starts a fresh load instead of
        // joining one begun before this call.
        schemaMutex.withLock {
            roleStatusSchema = null
            schemaInFlight = null
        }
    }

    /** Loads the schema list, then the chosen schema's role/status definitions. */
    private suspend fun loadSchemaFromServer(): ProfileRoleStatusSchema? {
        // Any null in the chain (list request failed, no usable id, detail request failed) ends
        // the load with null, which getRoleStatusSchema does not cache.
        val listJson = performSchemaIdRequest() ?: return null
        val schemaId = parseSchemaId(listJson) ?: return null
        val detailJson = performSchemaByIdRequest(schemaId) ?: return null
        return parseSchemaWithRoles(detailJson)
    }

    /**
     * Turns the callback request into a suspend call: success resumes with the body and failure
     * with null, so callers see a failure as null, not as an exception. The isActive guard keeps a
     * late or second callback from resuming twice, which would throw.
     */
    private suspend fun performSchemaIdRequest(): String? = suspendCancellableCoroutine { cont ->
        val request = SchemaIdRequest(
            ConnectionUtil.getServerUrl().toString(),
            ConnectionPlugin.getConnectionService().token
        )
        request.setSuccessCallback { _, json ->
            if (cont.isActive) cont.resume(json)
        }
        request.setFailureCallback(object : Callback {
            override fun call() {
                if (cont.isActive) cont.resume(null)
            }
        })
        request.execute()
    }

    /**
     * Same bridge as performSchemaIdRequest, for the details of one schema id.
     */
    private suspend fun performSchemaByIdRequest(schemaId: Int): String? = suspendCancellableCoroutine { cont ->
        val request = SchemaByIdRequest(
            ConnectionUtil.getServerUrl().toString(),
            schemaId,
            ConnectionPlugin.getConnectionService().token
        )
        request.setSuccessCallback { _, json ->
            if (cont.isActive) cont.resume(json)
        }
        request.setFailureCallback(object : Callback {
            override fun call() {
                if (cont.isActive) cont.resume(null)
            }
        })
        request.execute()
    }

    /**
     * Parses the schemas array of the schema list payload.
     * Returns id for schema whose server_id == current server; else first schema id; null if empty.
     */
    private fun parseSchemaId(json: String): Int? { return try {
        // Any JSON error is printed and gives null.
        val root = JSONObject(json)
        val arr = root.optJSONArray("schemas") ?: return null
        if (arr.length() == 0) return null
        val currentServerId = ConnectionUtil.getServerId()
        var chosen: JSONObject? = null
        for (i in 0 until arr.length()) {
            val obj = arr.getJSONObject(i)
            // optInt returns 0 when server_id is missing or not numeric, so such a schema matches
            // only when getServerId() is 0. Example: [{id:5,server_id:2},{id:7,server_id:3}] gives
            // 7 on server 3, and 5 on server 9 through the fallback to the first entry.
            if (obj.optInt("server_id") == currentServerId) {
                chosen = obj
                break
            }
        }
        if (chosen == null) {
            chosen = arr.getJSONObject(0)
        }
        // A chosen entry without a numeric id yields 0, not null, and 0 is then requested as a
        // schema id.
        chosen.optInt("id")
    } catch (e: Exception) {
        e.printStackTrace()
        null
    } }

    /**
     * Parses role/status meta and role map from a schema detail payload.
     * payload.schema.meta.Role.map => roleKey -> [statusDef...]
     */
    private fun parseSchemaWithRoles(json: String): ProfileRoleStatusSchema? = try {
        val root = JSONObject(json)
        // getJSONObject throws when "schema" is missing, and the catch turns that into null.
        // Everything below it is optional.
        val schemaObj = root.getJSONObject("schema")
        val id = schemaObj.optInt("id")
        val serverId = schemaObj.optInt("server_id")
        val name = schemaObj.optString("name", "unknown")
        // A missing meta gives null field names and an empty role map, yet still a non-null
        // schema, which getRoleStatusSchema caches.
        val meta = schemaObj.optJSONObject("meta") ?: JSONObject()
        val roleMeta = meta.optJSONObject("Role")
        val statusMeta = meta.optJSONObject("Status")
        val roleFieldName = roleMeta?.optString("name", null)
        val statusFieldName = statusMeta?.optString("name", null)
        val rolesMap = mutableMapOf<String, RoleDef>()
        val roleMapObj = roleMeta?.optJSONObject("map")
        if (roleMapObj != null) {
            val keys = roleMapObj.keys()
            while (keys.hasNext()) {
                val roleKey = keys.next()
                // Role entries whose value is not an array are skipped. A role whose statuses are
                // all skipped is still added, with an empty list.
                val arr = roleMapObj.optJSONArray(roleKey) ?: continue
                val statuses = mutableListOf<StatusDef>()
                for (i in 0 until arr.length()) {
                    val stObj = arr.optJSONObject(i) ?: continue
                    val stName = stObj.optString("name", "")
                    if (stName.isBlank()) continue
                    val colorHex = stObj.optString("color", "#808080")
                    // Color.web rejects values it cannot parse, for example "zzz", by throwing;
                    // such a status gets the fallback colour instead of dropping the schema.
                    val color = try {
                        Color.web(colorHex)
                    } catch (_: Exception) {
                        Color.web("#808080")
                    }
                    statuses.add(StatusDef(stName, color))
                }
                rolesMap[roleKey] = RoleDef(roleKey, statuses)
            }
        }
        ProfileRoleStatusSchema(id, serverId, name, roleFieldName, statusFieldName, rolesMap)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }

    /** In-memory cache for Role and Status per user parsed from profile JSON */
    private val userProfiles = ConcurrentHashMap<Int, UserProfileKeys>()

    /**
     * Guards creating and removing inFlight entries and the cache writes that must agree with
     * them; plain reads of cache happen outside it.
     */
    private val mutex = Mutex()

    /**
     * Returns the avatar for a user from cache, fetching it once from the server if needed.
     * Returns null when the avatar could not be loaded.
     */
    @JvmStatic
    suspend fun getAvatar(userId: Int): AvatarData? {
        // Lock-free fast path for cached avatars.
        cache[userId]?.let { return it }
        val deferred = mutex.withLock {
            // Checks again under the lock, because another fetch may have finished while this
            // caller waited.
            cache[userId]?.let { return it }
            inFlight[userId] ?: run {
                // lateinit lets the async body refer to its own Deferred. The body's
                // mutex.withLock cannot run until this outer lock is released, and by then created
                // is assigned and registered in inFlight.
                lateinit var created: Deferred<AvatarData?>
                created = bgScope.async {
                    // A null result (transient failure or exception) is returned without caching,
                    // so the next caller fetches again.
                    val data = loadAvatarFromServer(userId) ?: return@async null
                    mutex.withLock {
                        // Only the Deferred still registered may write the cache. If
                        // clearSessionCaches, clearForProfileSwitch or an event has replaced or
                        // removed the entry, this late result is dropped so it cannot overwrite a
                        // newer value.
                        if (inFlight[userId] === created) {
                            cache[userId] = data
                        }
                    }
                    data
                }
                inFlight[userId] = created
                created
            }
        }
        val data = try {
            deferred.await()
        } catch (t: Throwable) {
            // Removes the entry only if it still holds this Deferred, so a newer fetch is kept;
            // the throwable is then rethrown.
            mutex.withLock { if (inFlight[userId] === deferred) inFlight.remove(userId) }
            throw t
        }
        // Every waiter runs this; only the first finds its own Deferred and removes it, which lets
        // later calls start a new fetch after a null result.
        mutex.withLock { if (inFlight[userId] === deferred) inFlight.remove(userId) }
        return data
    }

    /**
     * Exceptions, for example from an override transport, are printed and return null without
     * raising the failure count.
     */
    private suspend fun loadAvatarFromServer(userId: Int): AvatarData? = try {
        val outcome = fetchAvatarOutcome(userId)
        val status = outcome.status
        val body = outcome.body
        when {
            // 404 means the user has no profile. The empty AvatarData is a final answer that gets
            // cached, and the failure count is reset.
            status == HttpURLConnection.HTTP_NOT_FOUND -> {
                failedLoads.remove(userId)
                AvatarData()
            }

            status == null || status >= 400 || body == null -> {
                // Transient failure — cache a default after repeated failures.
                val failures = failedLoads.merge(userId, 1) { a, b -> a + b } ?: 1
                if (failures >= MAX_TRANSIENT_LOAD_FAILURES) AvatarData() else null
            }

            else -> {
                failedLoads.remove(userId)
                storeUserProfileKeys(userId, body)
                extractRawAvatarString(body)?.let { rawCache[userId] = it }
                // A successful body also fills userProfiles and rawCache. parseAvatarData returns
                // null only for a body that is not JSON, and parseAvatarDataFromProfile returns
                // null for an absent, null, blank or undecodable Avatar; all of these end as the
                // default here, so a 200 is always cached.
                parseAvatarData(body) ?: AvatarData()
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }

    private fun extractRawAvatarString(json: String): String? = try {
        // Unlike parseAvatarData this uses getJSONObject, so a body without user_profile/profile
        // gives null through the catch.
        val profile = org.json.JSONObject(json).getJSONObject("user_profile").getJSONObject("profile")
        if (profile.has("Avatar") && !profile.isNull("Avatar")) {
            // A JSONObject Avatar becomes its JSON text through toString, so rawCache can hold a
            // plain string or a serialized object.
            profile.get("Avatar").toString().takeIf { it.isNotBlank() }
        } else {
            null
        }
    } catch (_: Exception) {
        null
    }

    private suspend fun fetchAvatarOutcome(userId: Int): AvatarHttpOutcome {
        // When set, the override replaces the HTTP request entirely, with no other changes to the
        // flow.
        avatarTransportOverride?.let { return it(userId) }
        // Each of the three callbacks resumes with one of the outcome shapes; the isActive guard
        // makes any later callback a no-op.
        return suspendCancellableCoroutine { cont ->
            val request = AvatarGETRequest(
                ConnectionUtil.getServerUrl().toString(),
                userId,
                ConnectionUtil.getServerId(),
                ConnectionPlugin.getConnectionService().token
            )
            request.setSuccessCallback { _, raw ->
                if (cont.isActive) cont.resume(AvatarHttpOutcome(HttpURLConnection.HTTP_OK, raw))
            }
            request.setNotFoundCallback(object : Callback {
                override fun call() {
                    if (cont.isActive) cont.resume(AvatarHttpOutcome(HttpURLConnection.HTTP_NOT_FOUND, null))
                }
            })
            request.setFailureCallback(object : Callback {
                override fun call() {
                    if (cont.isActive) cont.resume(AvatarHttpOutcome(null, null))
                }
            })
            request.execute()
        }
    }

    private fun parseAvatarData(json: String): AvatarData? {
        return try {
            // A missing user_profile or profile gives the empty AvatarData. A body that is not
            // JSON is logged at debug level and gives null, which the caller turns into the
            // default too.
            val profile = JSONObject(json).optJSONObject("user_profile")
                ?.optJSONObject("profile")
            if (profile != null) {
                parseAvatarDataFromProfile(profile)
            } else {
                AvatarData()
            }
        } catch (e: Exception) {
            logger.debug("Failed to parse avatar payload", e)
            null
        }
    }

    /**
     * Decodes Base64 image bytes into a JavaFX Image; null if they cannot be decoded.
     */
    private fun decodeBase64ToImage(base64: String): Image? {
        return try {
            // The basic Base64 decoder rejects line breaks and URL-safe characters with
            // IllegalArgumentException, which gives null without printing.
            val bytes = Base64.getDecoder().decode(base64)
            // use closes the stream after Image has read from it; other exceptions are printed and
            // give null.
            ByteArrayInputStream(bytes).use { Image(it) }
        } catch (_: IllegalArgumentException) {
            // not valid base64
            null
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Return schema-declared role/status definitions for a user from cached profile data.
     * roleKey/statusKey mean declared values; roleDef/statusDef exist only when schema contains them.
     */
    @JvmStatic
    fun getResolvedRoleStatus(userId: Int): ResolvedRoleStatus? {
        // Returns null until both the schema and the user's keys are cached; it never starts a
        // load itself.
        val schema = roleStatusSchema ?: return null
        val keys = userProfiles[userId] ?: return null
        val roleKey = keys.roleKey
        val statusKey = keys.statusKey
        if (roleKey == null && statusKey == null) return null
        val roleDef = if (roleKey != null) schema.roles[roleKey] else null
        // The status is looked up only in the user's role's list. Example: keys (Lead, Away) with
        // roles {Lead:[Away, Busy]} give both definitions; keys (null, Away) keep statusKey Away
        // but both definitions stay null.
        val statusDef = if (roleDef != null && statusKey != null) {
            roleDef.statuses.firstOrNull { it.name == statusKey }
        } else {
            null
        }
        return ResolvedRoleStatus(
            roleKey = roleKey,
            statusKey = statusKey,
            role = roleDef,
            status = statusDef
        )
    }

    /**
     * Central parser for Avatar from a profile JSON object.
     * Accepts Color JSON string, Base64 image string, or JSONObject custom color fallback.
     */
    private fun parseAvatarDataFromProfile(profile: JSONObject): AvatarData? {
        // A missing key and an explicit JSON null are treated alike.
        if (!profile.has("Avatar") || profile.isNull("Avatar")) {
            return null
        }

        val avatarAny = profile.get("Avatar")
        return when (avatarAny) {
            is String -> {
                val trimmed = avatarAny.trim()
                when {
                    // A blank string gives null, which loadAvatarFromServer and
                    // applyProfileUpdateFromEvent replace with the default.
                    trimmed.isEmpty() -> null
                    // Only a string wrapped in braces is read as colour JSON; a parse error or a
                    // colour that Color.web rejects is printed and gives null. Anything else is
                    // tried as Base64.
                    trimmed.startsWith("{") && trimmed.endsWith("}") -> {
                        // Color JSON: {"backgroundColor":"#RRGGBB","textColor":"#RRGGBB"}
                        try {
                            val obj = JSONObject(trimmed)
                            val bg = obj.optString("backgroundColor", "#808080")
                            val fg = obj.optString("textColor", "#FFFFFF")
                            AvatarData(
                                null,
                                Color.web(bg),
                                Color.web(fg)
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                            null
                        }
                    }

                    else -> {
                        // Base64 image bytes
                        val img = decodeBase64ToImage(trimmed)
                        img?.let { AvatarData(it) }
                    }
                }
            }

            is JSONObject -> {
                // Custom background/text color fallback
                val bg = avatarAny.optString("backgroundColor", "#808080")
                val fg = avatarAny.optString("textColor", "#FFFFFF")
                // Color.web is not inside a try here, so an invalid colour throws out to the
                // caller's catch: parseAvatarString and parseAvatarData return null, and
                // applyProfileUpdateFromEvent returns -1 without updating the cache.
                AvatarData(null, Color.web(bg), Color.web(fg))
            }

            else -> null
        }
    }

    /**
     * Called when an `up_update` or `up_create` payload arrives.
     * Updates in-memory avatar cache and Role/Status keys for the user.
     */
    @JvmStatic
    suspend fun applyProfileUpdateFromEvent(updateJson: String): Int? {
        // Numbers, booleans and arrays as Avatar fall to the else branch and give null.
        return try {
            val root = JSONObject(updateJson)
            // Payload fields: user_id, profile (nested object)
            val userId = root.optInt("user_id", -1)
            // optInt gives -1 for a missing user_id. Any id of 0 or below is returned as it is,
            // and onDataReceived sends no refresh for it.
            if (userId <= 0) return userId
            val profile = root.optJSONObject("profile") ?: return userId

            // Update Role/Status cache
            val roleKey = profile.optString("Role", null)?.ifBlank { null }
            val statusKey = profile.optString("Status", null)?.ifBlank { null }
            // Merges, unlike storeUserProfileKeys: a key missing from the event keeps its cached
            // value. Example: cached (Lead, Away) plus an event with only Status=Busy gives (Lead,
            // Busy).
            if (roleKey != null || statusKey != null) {
                val old = userProfiles[userId]
                userProfiles[userId] = UserProfileKeys(
                    roleKey = roleKey ?: old?.roleKey,
                    statusKey = statusKey ?: old?.statusKey
                )
            }

            // Without an Avatar key only Role/Status change. An Avatar that is null, blank or
            // undecodable still replaces the cached avatar with the default.
            if (!profile.has("Avatar")) return userId

            // Update Avatar cache (treated like normal Avatar)
            val avatarData = parseAvatarDataFromProfile(profile) ?: AvatarData()
            // Writing cache and removing inFlight under the mutex makes a fetch still running fail
            // its identity check, so its older result cannot overwrite this one.
            mutex.withLock {
                cache[userId] = avatarData
                inFlight.remove(userId)
            }

            // Store raw string
            val rawAvatar = if (profile.has("Avatar") && !profile.isNull("Avatar")) {
                profile.get("Avatar").toString().takeIf { it.isNotBlank() }
            } else {
                null
            }

            // A null or blank Avatar leaves the previous rawCache entry in place.
            if (rawAvatar != null) {
                rawCache[userId] = rawAvatar
                // Check if it's the current logged-in session user
                val hash = currentProfileHash
                // ProfileManager is updated only when a profile hash is set and the event concerns
                // the signed-in user.
                if (hash != null) {
                    val currentUser = Globals.SERVICE.userManager?.currentUser
                    if (currentUser != null && currentUser.id == userId) {
                        ProfileManager.getInstance()
                            .updateAvatar(hash, rawAvatar.toByteArray(Charsets.UTF_8))
                    }
                }
            }

            userId
        } catch (e: Exception) {
            // Any error gives -1, which stops onDataReceived from sending a refresh.
            e.printStackTrace()
            -1
        }
    }

    // --- ConnectionServiceListener ---
    override fun onDataReceived(type: String, data: String) {
        // Other event types are ignored. The work moves to a coroutine because applying the event
        // suspends on the mutex, and the refresh runs only after the caches are updated, so views
        // read the new values.
        if (type == "up_update" || type == "up_create") {
            KContext.appBgScope.launch {
                val userId = ProfilesInteractor.applyProfileUpdateFromEvent(data)
                if (userId != null && userId > 0) notifyProfileChange(userId)
            }
        }
    }

    /**
     * Saves the user's Status on the server and updates the in-memory Role/Status cache.
     */
    @JvmStatic
    suspend fun updateUserStatus(userId: Int, newStatus: String): Boolean {
        // The role is captured before the request and used only if the user has no cached role
        // when the success callback runs.
        val cachedKeys = userProfiles[userId]
        val currentRole = cachedKeys?.roleKey
        // append sends a partial profile that carries only Status. The cache changes only after
        // the server confirms, any failure code gives false, and no view refresh is sent.
        val profileObj = JSONObject().apply {
            put("Status", newStatus)
        }
        val root = JSONObject().apply {
            put("append", true)
            put("user_profile", JSONObject().apply {
                put("profile", profileObj)
            })
        }
        val json = root.toString()

        val url = ConnectionUtil.getServerUrl().toString()
        val token = ConnectionPlugin.getConnectionService().token
        val serverId = ConnectionUtil.getServerId()

        return suspendCancellableCoroutine { cont ->
            val request = ProfileRequest(
                url, userId, serverId, token, json
            )
            request.setSuccessCallback(object : Callback {
                override fun call() {
                    // Reads the entry again at callback time, so a role that arrived meanwhile
                    // wins over the one captured earlier.
                    val old = userProfiles[userId]
                    val roleKey = old?.roleKey ?: currentRole
                    userProfiles[userId] = UserProfileKeys(roleKey, newStatus)
                    if (cont.isActive) cont.resume(true)
                }
            })
            request.setFailureCallback(object : Consumer<Int?> {
                override fun accept(code: Int?) {
                    if (cont.isActive) cont.resume(false)
                }
            })
            request.execute()
        }
    }

    /**
     * Saves user's avatar custom background and text color.
     * Appends to the existing user profile, creating it if the server answers 404.
     */
    @JvmStatic
    suspend fun updateUserAvatarColors(userId: Int, background: Color, text: Color): Boolean {
        // The colours are sent as an object under Avatar, which parseAvatarDataFromProfile reads
        // through its JSONObject branch.
        val avatarObj = JSONObject().apply {
            put("backgroundColor", colorToHex(background))
            put("textColor", colorToHex(text))
        }
        val profileObj = JSONObject().apply {
            put("Avatar", avatarObj)
        }
        val root = JSONObject().apply {
            put("append", true)
            put("user_profile", JSONObject().apply {
                put("profile", profileObj)
            })
        }
        val json = root.toString()

        val url = ConnectionUtil.getServerUrl().toString()
        val token = ConnectionPlugin.getConnectionService().token
        val serverId = ConnectionUtil.getServerId()

        // Built before the request so that the cache gets exactly the colours that were sent,
        // without fetching them again.
        val localData = AvatarData(null, background, text)

        // Every path ends in one resume helper, either directly or after the create request, and
        // the isActive check ignores late callbacks.
        return suspendCancellableCoroutine { cont ->
            val request = ProfileRequest(
                url, userId, serverId, token, json
            )
            request.setSuccessCallback(object : Callback {
                override fun call() {
                    onAvatarColorsSaved(userId, localData, cont)
                }
            })
            request.setFailureCallback(object : Consumer<Int?> {
                override fun accept(code: Int?) {
                    val failureCode = code
                    // Only 404 leads on to creating the profile; any other code, or none, ends
                    // with false.
                    if (failureCode == null || failureCode != HttpURLConnection.HTTP_NOT_FOUND) {
                        resumeAvatarColorsIfActive(cont, false)
                        return
                    }

                    // The create payload has no append flag; it carries user_id, server_id and the
                    // same profile object.
                    val createUserProfile = JSONObject().apply {
                        put("user_id", userId)
                        put("server_id", serverId)
                        put("profile", profileObj)
                    }
                    val createRoot = JSONObject().apply {
                        put("user_profile", createUserProfile)
                    }
                    val createJson = createRoot.toString()

                    val postReq = ProfileCreateRequest(
                        url, userId, serverId, token, createJson
                    )
                    postReq.setSuccessCallback(object : Callback {
                        override fun call() {
                            onAvatarColorsSaved(userId, localData, cont)
                        }
                    })
                    postReq.setFailureCallback(object : Consumer<Int?> {
                        override fun accept(createCode: Int?) {
                            // A failed create ends with false, and nothing is retried.
                            resumeAvatarColorsIfActive(cont, false)
                        }
                    })
                    postReq.execute()
                }
            })
            request.execute()
        }
    }

    /**
     * Uploads a new Avatar string to the user's profile, creating the profile if the server answers 404.
     */
    @JvmStatic
    suspend fun updateUserAvatarBase64(userId: Int, newAvatar: String): Boolean {
        // Same update-then-create-on-404 flow as updateUserAvatarColors, but Avatar is sent as a
        // plain string.
        val profileObj = JSONObject().apply {
            put("Avatar", newAvatar)
        }
        val root = JSONObject().apply {
            put("append", true)
            put("user_profile", JSONObject().apply {
                put("profile", profileObj)
            })
        }
        val json = root.toString()

        val url = ConnectionUtil.getServerUrl().toString()
        val token = ConnectionPlugin.getConnectionService().token
        val serverId = ConnectionUtil.getServerId()

        return suspendCancellableCoroutine { cont ->
            val request = ProfileRequest(
                url, userId, serverId, token, json
            )
            request.setSuccessCallback(object : Callback {
                override fun call() {
                    onAvatarBase64Saved(newAvatar, userId, cont)
                }
            })
            request.setFailureCallback(object : Consumer<Int?> {
                override fun accept(code: Int?) {
                    val fc = code
                    if (fc == null || fc != HttpURLConnection.HTTP_NOT_FOUND) {
                        resumeAvatarBase64IfActive(cont, false)
                        return
                    }

                    val createUserProfile = JSONObject().apply {
                        put("user_id", userId)
                        put("server_id", serverId)
                        put("profile", profileObj)
                    }
                    val createRoot = JSONObject().apply {
                        put("user_profile", createUserProfile)
                    }
                    val createJson = createRoot.toString()

                    val postReq = ProfileCreateRequest(
                        url, userId, serverId, token, createJson
                    )
                    postReq.setSuccessCallback(object : Callback {
                        override fun call() {
                            onAvatarBase64Saved(newAvatar, userId, cont)
                        }
                    })
                    postReq.setFailureCallback(object : Consumer<Int?> {
                        override fun accept(c2: Int?) {
                            resumeAvatarBase64IfActive(cont, false)
                        }
                    })
                    postReq.execute()
                }
            })
            request.execute()
        }
    }

    /** Update the local avatar cache. */
    private fun applyAvatarLocally(userId: Int, data: AvatarData) {
        // The cache write is launched, so callers may resume before it happens. inFlight is left
        // alone here, unlike in applyProfileUpdateFromEvent.
        bgScope.launch {
            mutex.withLock {
                cache[userId] = data
            }
            // Runs after the cache write, so views that refresh read the new avatar.
            notifyProfileChange(userId)
        }
    }

    /** The user's views (avatar, status) read the profile again, on the JavaFX thread. */
    private fun notifyProfileChange(userId: Int) {
        // A null userManager or an unknown user means no refresh at all.
        KContext.appFxScope.launch {
            Globals.SERVICE.userManager?.getUser(userId)?.callProfileChange()
        }
    }

    private fun colorToHex(color: Color): String {
        // Example: red 1.0, green 0.5, blue 0.0 gives 255, 128 (127.5 rounds up) and 0, so
        // #FF8000. Opacity is dropped, and clamping keeps each channel within two hex digits.
        val r = (clamp01(color.red) * 255.0).roundToInt()
        val g = (clamp01(color.green) * 255.0).roundToInt()
        val b = (clamp01(color.blue) * 255.0).roundToInt()
        return String.format("#%02X%02X%02X", r, g, b)
    }

    /**
     * With the isActive check, a callback that arrives after cancellation or after an earlier
     * resume does nothing.
     */
    private fun resumeAvatarColorsIfActive(cont: CancellableContinuation<Boolean>, result: Boolean) {
        if (cont.isActive) cont.resume(result)
    }

    /**
     * Shared by the update and create success paths; both end with true once the cache write has
     * been launched.
     */
    private fun onAvatarColorsSaved(
        userId: Int,
        localData: AvatarData,
        cont: CancellableContinuation<Boolean>
    ) {
        applyAvatarLocally(userId, localData)
        resumeAvatarColorsIfActive(cont, true)
    }

    private fun resumeAvatarBase64IfActive(cont: CancellableContinuation<Boolean>, result: Boolean) {
        if (cont.isActive) cont.resume(result)
    }

    /**
     * The cache is updated only when the string decodes to an image. Colour JSON or undecodable
     * data still reports true but leaves the cache, rawCache and ProfileManager unchanged.
     */
    private fun onAvatarBase64Saved(
        newAvatar: String,
        userId: Int,
        cont: CancellableContinuation<Boolean>
    ) {
        val image = decodeBase64ToImage(newAvatar)
        if (image != null) {
            applyAvatarLocally(userId, AvatarData(image))
        }
        resumeAvatarBase64IfActive(cont, true)
    }

    /**
     * Used by colorToHex so that each channel scales into 0..255.
     */
    private fun clamp01(v: Double): Double {
        return v.coerceIn(0.0, 1.0)
    }

    /** Role and status keys parsed from profile JSON */
    data class UserProfileKeys(
        val roleKey: String?,
        val statusKey: String?,
    )
}
