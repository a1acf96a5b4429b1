package norvivex.security.tls;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.profiles.ProfileManager;

/**
 * {@link PinStore} that keeps the remembered server keys as rows in the global
 * settings of the {@link ProfileManager}, one row per endpoint:
 * {@code tls.pin.<host>|<port>}. Approved keys are kept per host under
 * {@code tls.approved.<host>} and first-use keys per host under
 * {@code tls.tofu.<host>}. The values are {@link CertificatePin} JSON.
 * <p>
 * Pins are keyed per {@code host|port}, not per host: one site can offer
 * several TLS endpoints, and each is pinned separately.
 */
public class GlobalPinStore implements PinStore {

	private static final Logger logger = LoggerFactory.getLogger(GlobalPinStore.class.getName());
	private static final String KEY_PREFIX = "tls.pin.";
	private static final String APPROVED_PREFIX = "tls.approved.";
	private static final Gson GSON = new Gson();
	private static final Type APPROVED_TYPE = new TypeToken<List<CertificatePin>>() {
	}.getType();
	private static final String FIRST_USE_PREFIX = "tls.tofu.";
	private static final Type FIRST_USE_TYPE = new TypeToken<Map<Integer, CertificatePin>>() {
	}.getType();
	private static final Rows PROFILES_DB = new Rows() {
		@Override
		public String get(String key) {
			return ProfileManager.getInstance().getGlobal(key);
		}

		@Override
		public void put(String key, String value) {
			ProfileManager.getInstance().putGlobal(key, value);
		}
	};

	private final Rows rows;

	public GlobalPinStore() {
		this(PROFILES_DB);
	}

	/** Seam for tests: an in-memory table instead of the real settings one. */
	GlobalPinStore(Rows rows) {
		this.rows = rows;
	}

	/** The settings key for an endpoint: the host-wide key followed by {@code |port}. */
	static String keyFor(String host, int port) {
		// The port follows the legacy host key, so "tls.pin.example.org|443" still starts with the
		// host-wide key "tls.pin.example.org".
		return legacyKeyFor(host) + "|" + port;
	}

	/** The host-wide key a pin had before it was kept per endpoint. */
	static String legacyKeyFor(String host) {
		return KEY_PREFIX + normalised(host);
	}

	static String approvedKeyFor(String host) {
		return APPROVED_PREFIX + normalised(host);
	}

	static String firstUseKeyFor(String host) {
		return FIRST_USE_PREFIX + normalised(host);
	}

	/** Host names are case-insensitive, so keys use the lower-case form. */
	private static String normalised(String host) {
		// A null host maps to the bare prefix, so all null-host lookups share one row.
		return host == null ? "" : host.toLowerCase(Locale.ROOT);
	}

	@Override
	public CertificatePin find(String host, int port) {
		return readPin(keyFor(host, port), host + ":" + port);
	}

	@Override
	public void save(String host, int port, CertificatePin pin) {
		// Replaces any earlier pin for the endpoint.
		rows.put(keyFor(host, port), GSON.toJson(pin));
		//A changed key is the interesting event, so it is always visible
		logger.warn("TLS: pinned server key for {}:{} (subject {})", host, port, pin.getSubject());
	}

	@Override
	public void remove(String host, int port) {
		// Removing writes an empty value rather than deleting the row; every reader treats empty
		// as absent.
		rows.put(keyFor(host, port), "");
		logger.warn("TLS: cleared pinned server key for {}:{}", host, port);
	}

	@Override
	public CertificatePin findLegacy(String host) {
		return readPin(legacyKeyFor(host), host);
	}

	@Override
	public List<CertificatePin> approved(String host) {
		String stored = rows.get(approvedKeyFor(host));
		if (stored == null || stored.isEmpty()) {
			//Without an approval list, the legacy host-wide pin still counts
			CertificatePin legacy = findLegacy(host);
			return legacy == null ? Collections.emptyList() : Collections.singletonList(legacy);
		}
		try {
			List<CertificatePin> keys = GSON.fromJson(stored, APPROVED_TYPE);
			List<CertificatePin> usable = new ArrayList<>();
			if (keys != null) {
				for (CertificatePin key : keys) {
					// Entries without an SPKI are dropped, since they could never match a
					// certificate.
					if (key != null && key.getSpki() != null) usable.add(key);
				}
			}
			return usable;
		} catch (JsonSyntaxException e) {
			logger.warn("Discarding unreadable TLS approvals for {}: {}", host, e.getMessage());
			// An unreadable list counts as no approvals, never as an error that would break the
			// handshake.
			return Collections.emptyList();
		}
	}

	@Override
	public void saveApproved(String host, List<CertificatePin> keys) {
		rows.put(approvedKeyFor(host), GSON.toJson(keys, APPROVED_TYPE));
		logger.warn("TLS: {} key(s) approved for {}", keys.size(), host);
	}

	@Override
	public Map<Integer, CertificatePin> trustedOnFirstUse(String host) {
		String stored = rows.get(firstUseKeyFor(host));
		if (stored == null || stored.isEmpty()) return Collections.emptyMap();
		try {
			Map<Integer, CertificatePin> keys = GSON.fromJson(stored, FIRST_USE_TYPE);
			Map<Integer, CertificatePin> usable = new HashMap<>();
			if (keys != null) {
				for (Map.Entry<Integer, CertificatePin> entry : keys.entrySet()) {
					// Gson can yield null keys or values from malformed JSON; such entries are
					// skipped rather than trusted.
					if (entry.getKey() != null && entry.getValue() != null && entry.getValue().getSpki() != null) {
						usable.put(entry.getKey(), entry.getValue());
					}
				}
			}
			return usable;
		} catch (JsonSyntaxException e) {
			logger.warn("Discarding unreadable TLS first-use keys for {}: {}", host, e.getMessage());
			return Collections.emptyMap();
		}
	}

	@Override
	public void saveTrustedOnFirstUse(String host, Map<Integer, CertificatePin> keys) {
		// Overwrites the whole map for the host, so callers must pass every port they want to
		// keep.
		rows.put(firstUseKeyFor(host), GSON.toJson(keys, FIRST_USE_TYPE));
	}

	private CertificatePin readPin(String key, String endpoint) {
		String stored = rows.get(key);
		if (stored == null || stored.isEmpty()) return null;
		try {
			CertificatePin pin = GSON.fromJson(stored, CertificatePin.class);
			// A pin without an SPKI is treated as no pin.
			return pin == null || pin.getSpki() == null ? null : pin;
		} catch (JsonSyntaxException e) {
			logger.warn("Discarding unreadable TLS pin for {}: {}", endpoint, e.getMessage());
			return null;
		}
	}

	/** The slice of the settings table the store stands in for. */
	interface Rows {

		String get(String key);

		void put(String key, String value);
	}
}
