package api;

import backend.BackendServer;

import java.io.IOException;

import app.nfc.TtpCardReader;
import network.RetrofitBuilder;

import org.junit.rules.ExternalResource;

/**
 * Starts the backend stand-in on a loopback port and points the app's base URLs at it (the system
 * properties the app's Retrofit builders and card reader read), undoing both afterwards. Used as a
 * @ClassRule it runs before the Application, and so the client it builds, is created.
 */
public final class Backend extends ExternalResource {
    public BackendServer server;

    @Override
    protected void before() throws IOException {
        server = BackendServer.start(0);
        System.setProperty(RetrofitBuilder.HOST_PROPERTY, server.url());
        System.setProperty(TtpCardReader.HOST_PROPERTY, server.url());
    }

    @Override
    protected void after() {
        System.clearProperty(RetrofitBuilder.HOST_PROPERTY);
        System.clearProperty(TtpCardReader.HOST_PROPERTY);
        server.stop();
    }
}
