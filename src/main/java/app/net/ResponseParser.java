/*
 * Marker interface with no methods; Response casts it to BodyParser.
 */
package app.net;

public interface ResponseParser {

}
