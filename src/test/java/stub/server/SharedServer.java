package stub.server;

import java.io.IOException;

/**
 * One stub server for the whole test JVM, started on first use; the app's "governeye.api.url"
 * setting points at it. The package stays outside Robolectric's sandbox, so tests and the runner
 * see the same instance.
 */
public final class SharedServer {
    private static StubServer server;

    private SharedServer() {
    }

    public static synchronized StubServer get() {
        if (server == null) {
            try {
                server = new StubServer().start();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("governeye.api.url", server.url() + "api/");
        }
        return server;
    }
}
