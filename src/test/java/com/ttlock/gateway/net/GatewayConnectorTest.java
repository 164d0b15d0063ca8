/*
 * Runs the gateway connector against real sockets. A local server socket plays the gateway and
 * captures the configuration bytes, and two other addresses exercise the failure path. A
 * latch-backed listener lets each test wait for the connected or failed callback from the
 * connector's background work.
 */
package com.ttlock.gateway.net;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ttlock.bl.sdk.util.DigitUtil;
import com.ttlock.gateway.callback.ConnectListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

// A plain Application until YDJApplication is in the build.
@Config(application = android.app.Application.class)
@RunWith(RobolectricTestRunner.class)
public class GatewayConnectorTest {

    /**
     * Either callback records its result before counting down, so the values are visible to the
     * test once await returns.
     */
    private static class Listener implements ConnectListener {
        final CountDownLatch done = new CountDownLatch(1);
        String gatewayId;
        boolean failed;

        @Override
        public void onConnected(String gatewayId) {
            this.gatewayId = gatewayId;
            done.countDown();
        }

        @Override
        public void onFailure() {
            failed = true;
            done.countDown();
        }
    }

    @Test
    public void aFoundGatewayIsSentTheServerTheUserTheKeyHashAndItsIdPadded() throws Exception {
        // The test relies on the connector dialling port 8899 on the given address; a backlog of
        // one covers its single connection.
        try (ServerSocket gateway = new ServerSocket(8899, 1, InetAddress.getByName("127.0.0.1"))) {
            // accept gives up after ten seconds instead of hanging if the connector never dials.
            gateway.setSoTimeout(10_000);
            Listener listener = new Listener();

            new GatewayConnector(RuntimeEnvironment.getApplication(), listener)
                    .connect(1234, "secret", "127.0.0.1", "52:A6:D8:B3:C9:10");

            ByteArrayOutputStream received = new ByteArrayOutputStream();
            try (Socket socket = gateway.accept(); InputStream in = socket.getInputStream()) {
                byte[] buffer = new byte[256];
                // Reads until end of stream, so the test relies on the connector closing the
                // socket after writing.
                for (int n; (n = in.read(buffer)) != -1; ) received.write(buffer, 0, n);
            }
            assertTrue(listener.done.await(5, TimeUnit.SECONDS));
            // The reported id is the MAC address with its colons removed.
            assertEquals("52A6D8B3C910", listener.gatewayId);

            ByteArrayOutputStream expected = new ByteArrayOutputStream();
            // Expected bytes in order: an ASCII line ending in a carriage return, then the user id
            // 1234 as four big-endian bytes, 0x000004D2. After that come the ASCII string
            // DigitUtil.getMD5 makes of the password, eight zero bytes, and the id field.
            expected.write("IP:9999,plug.vendor.example\r".getBytes(StandardCharsets.US_ASCII));
            expected.write(new byte[]{0, 0, 0x04, (byte) 0xD2});
            expected.write(DigitUtil.getMD5("secret").getBytes(StandardCharsets.US_ASCII));
            expected.write(new byte[8]);
            // The id field is 51 bytes: the 12 ASCII characters of the id, then 39 bytes of 0x0a.
            byte[] id = new byte[51];
            Arrays.fill(id, (byte) 0x0a);
            System.arraycopy("52A6D8B3C910".getBytes(StandardCharsets.US_ASCII), 0, id, 0, 12);
            expected.write(id);
            assertArrayEquals(expected.toByteArray(), received.toByteArray());
        }
    }

    @Test
    public void aGatewayThatDoesNotAnswerIsAFailure() throws Exception {
        Listener listener = new Listener();

        new GatewayConnector(RuntimeEnvironment.getApplication(), listener)
                .connect(1234, "secret", "10.255.255.1", "52:A6:D8:B3:C9:10");

        // The latch waits up to ten seconds, so the connector must report failure on this address
        // within that time.
        assertTrue(listener.done.await(10, TimeUnit.SECONDS));
        assertTrue(listener.failed);
    }

    @Test
    public void aFoundGatewayThatRefusesTheSettingsIsAFailureNotAConnection() throws Exception {
        Listener listener = new Listener();
        // This fork's own loopback address answers, but nothing listens on the gateway's port.
        String ip = URI.create(System.getProperty("ydj.base.url")).getHost();

        new GatewayConnector(RuntimeEnvironment.getApplication(), listener)
                .connect(1234, "secret", ip, "52:A6:D8:B3:C9:10");

        assertTrue(listener.done.await(5, TimeUnit.SECONDS));
        // The extra half second gives a late onConnected time to arrive; a null gatewayId
        // afterwards shows no connection was reported after the failure.
        Thread.sleep(500);
        assertTrue(listener.failed);
        assertNull(listener.gatewayId);
    }
}
