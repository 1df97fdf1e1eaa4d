package api;

import java.io.IOException;
import java.net.ServerSocket;

import network.RetrofitBuilder;

import org.junit.rules.ExternalResource;

/**
 * Points the app's base URLs at a loopback port where nothing listens (the system property the app's
 * Retrofit builders read), undoing it afterwards: every request fails to connect. Used as a @ClassRule,
 * like {@link Backend}.
 */
public final class NoServer extends ExternalResource {
    @Override
    protected void before() throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            System.setProperty(RetrofitBuilder.HOST_PROPERTY, "http://127.0.0.1:" + socket.getLocalPort() + "/");
        }
    }

    @Override
    protected void after() {
        System.clearProperty(RetrofitBuilder.HOST_PROPERTY);
    }
}
