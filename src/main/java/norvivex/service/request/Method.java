package norvivex.service.request;

/**
 * The HTTP method of a {@link Request}.
 */
public enum Method {
	GET,
	POST,
	PUT,
	DELETE,
	OPTIONS
}
