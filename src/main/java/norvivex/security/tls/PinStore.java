package norvivex.security.tls;

import java.util.List;
import java.util.Map;

/**
 * The remembered server keys: the last key seen per endpoint, the keys the
 * user approved per host, and the keys endpoints presented on first use.
 *
 * @see GlobalPinStore
 * @see PinningTrustManager
 */
public interface PinStore {

	/**
	 * Returns null when nothing usable is pinned for the endpoint.
	 */
	CertificatePin find(String host, int port);

	void save(String host, int port, CertificatePin pin);

	void remove(String host, int port);

	/** The host-wide pin from before pins were kept per endpoint. */
	CertificatePin findLegacy(String host);

	/** Every key the user approved for this host. */
	List<CertificatePin> approved(String host);

	/**
	 * Replaces the whole approval list for the host.
	 */
	void saveApproved(String host, List<CertificatePin> keys);

	/** The key each endpoint of this host presented on first use, keyed by port. */
	Map<Integer, CertificatePin> trustedOnFirstUse(String host);

	/**
	 * Replaces the whole first-use map for the host, keyed by port.
	 */
	void saveTrustedOnFirstUse(String host, Map<Integer, CertificatePin> keys);
}
