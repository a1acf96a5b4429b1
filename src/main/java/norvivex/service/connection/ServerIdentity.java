package norvivex.service.connection;

import org.apache.commons.lang3.StringUtils;

/**
 * Holds the identity of the server the connection service talks to: where it is
 * reachable, and its server id.
 */
record ServerIdentity(String protocol, String host, int port, int serverId) {
	static final ServerIdentity NONE = new ServerIdentity(null, null, 0, 0);

	/**
	 * Overlays the present parts of a newly learned identity onto this one: the endpoint
	 * (protocol, host, port) as a whole and the server id separately. Parts missing in the
	 * source keep their current value; a null/blank host and a server id of 0 count as missing.
	 */
	ServerIdentity mergedWith(ServerIdentity source) {
		// The endpoint is taken as a unit so protocol, host and port always belong together; an
		// empty current host accepts even a blank source.
		boolean endpointUsable = StringUtils.isNotBlank(source.host) || StringUtils.isBlank(host);
		// A current id of 0 accepts the source id, whatever it is.
		boolean serverIdUsable = source.serverId != 0 || serverId == 0;
		return new ServerIdentity(
			endpointUsable ? source.protocol : protocol,
			endpointUsable ? source.host : host,
			endpointUsable ? source.port : port,
			serverIdUsable ? source.serverId : serverId
		);
	}
}
