package stub.server;

/**
 * Answers one route. The returned object is written as JSON with HTTP 200.
 */
public interface Handler {
    Object handle(Request r) throws Exception;
}
