/*
 * Sets up a gateway over the local network. connect passes the address, MAC and context to the
 * client, stores the user id and key, and then registers the callback. When the callback hands
 * over a host and a gateway id, a settings record is written to that host on port 8899. A later
 * success callback reports the id only if that write did not fail.
 */
package com.ttlock.gateway.net;

import android.content.Context;

import com.a.a.a_2;
import com.a.a.b;
import com.ttlock.bl.sdk.util.DigitUtil;
import com.ttlock.bl.sdk.util.LogUtil;
import com.ttlock.gateway.callback.ConnectListener;

import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Arrays;

public class GatewayConnector {
    private final int port = 8899;
    private Context context;
    private b client;
    private ConnectListener listener;
    private int userId;
    private String secretKey;
    private String gatewayId;
    public GatewayConnector(Context context, ConnectListener listener){
        this.context =context ;
        this.listener = listener;
        client = b.驶();
    }

    /**
     * Either caught exception ends in onFailure with userId and secretKey left unchanged, because
     * they are stored only after client.驶(ip,mac,context) returns.
     */
    public void connect(int userId,String secretKey,String ip,String mac){
        try {
            client.驶(ip,mac,context);
            LogUtil.d("开始连接", true);
            this.userId = userId;
            this.secretKey = secretKey;
            // The callback is registered last, so it reads the userId and secretKey that were just
            // stored.
            client.驶(callback);
        } catch (SocketException e) {
            e.printStackTrace();
            listener.onFailure();
        } catch (UnknownHostException e) {
            e.printStackTrace();
            listener.onFailure();
        }
    }
    b.a_2 callback = new b.a_2() {
        @Override
        public void 始() {

            // gatewayId is null if no contract has arrived yet or the socket write failed, and
            // then neither success nor failure is reported here.
            if (gatewayId != null) listener.onConnected(gatewayId);
        }

        @Override
        public void 驶() {
            listener.onFailure();
        }

        @Override
        public void 驶(a_2 contract) {
            String ip = contract.始();
            // The id is kept in the shared field so that 始() can report it later.
            gatewayId = contract.驶();
            // Push the server address, user id, key hash and gateway id to the gateway
            try (Socket socket = new Socket(ip,port)) {
                OutputStream stream = socket.getOutputStream();
                stream.write("IP:9999,plug.vendor.example\r".getBytes());
                stream.write(DigitUtil.integerToByteArray(userId));
                stream.write(DigitUtil.getMD5(secretKey).getBytes());
                stream.write(DigitUtil.integerToByteArray(0));
                stream.write(DigitUtil.integerToByteArray(0));
                // This is a fixed 51-byte field: the id "ABC" fills bytes 0 to 2, and bytes 3 to
                // 50 stay 0x0a.
                byte[] param = new byte[51];
                Arrays.fill(param, (byte) 0x0a);
                System.arraycopy(gatewayId.getBytes(),0,param,0,gatewayId.length());
                stream.write(param);
                stream.flush();
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
                // Clearing the id stops a later 始() from reporting this gateway as connected.
                gatewayId = null;
                listener.onFailure();
            }
        }
    };

}
