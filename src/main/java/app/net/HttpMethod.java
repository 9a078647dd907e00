package app.net;

/**
 * Enumerates the http methods a request can use.
 */
public enum HttpMethod {
	/**
	 * The names are sent as the request method as they stand, so they must stay upper case.
	 */
	GET,
    PUT,
	POST,
	HEAD,
	DELETE,
    PATCH
}
