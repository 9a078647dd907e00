/*
 * Holds one HTTP exchange's request, status, content headers, body bytes, parsed result and any
 * failure. parseResult fills result using the request's parser, and it leaves result null rather
 * than throwing when the request or parsing fails.
 */
package app.net;

import app.log.Logger;

/**
 * Represents a http response.
 */
public class Response {
	public Request request;
	public int statusCode;
	public String contentType;
	public String contentEncoding;
	public byte[] body;
	public Object result;
	public Exception exception;

    public String getContentEncoding() {
        return contentEncoding;
    }

    public Exception getException() {
        return exception;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void parseResult() {
        Object temp = null;
        ResponseParser responseParser = null;
        // A null request raises NullPointerException here, which is logged, leaving no parser.
        try {
            responseParser = request.parser;
        } catch (Exception ex) {
            Logger.debug(ResponseParser.class, "parseResponse", ex);
        }
        if (responseParser != null) {
            BodyParser parser = (BodyParser) responseParser;
            try {
                temp = parser.parse(this);
            } catch (Exception ex) {
                Logger.debug(ResponseParser.class, "parseResponse", ex);
            }
        }
        // result is always overwritten, so it is null when parsing was skipped or failed.
        this.result = temp;
    }
}
