/*
 * Opens a TCP connection on a pool thread and turns the resulting SocketConnection's events into
 * four abstract callbacks for subclasses. connect must set host and port before run uses them. It
 * hands this object to TaskExecutor as a plain Runnable instead of starting it as its own thread.
 */
package com.dalbenix.smartkeyphone.util;

import java.net.InetAddress;
import java.net.Socket;

public abstract class SocketClient extends Thread {

	private String host;
	private int port;
	private boolean connected = false;
	private SocketConnection connection;

	@Override
	public void run() {

		try {
			// If the socket cannot be opened, only onConnectFailed is called and no connection
			// object is created.
			Socket socket = new Socket(host, port);
			connection = new SocketConnection(socket) {

				@Override
				public void onClosed(InetAddress address) {
					connected = false;
					onDisconnected(this);
				}

				@Override
				public void onReceive(InetAddress address, String str) {
					SocketClient.this.onReceive(this, str);
				}
			};

			connection.start();
			connected = true;

			onConnected(connection);
		} catch (Exception e) {
			e.printStackTrace();
			onConnectFailed();
		}
	}

	public abstract void onDisconnected(SocketConnection connection);

	public abstract void onConnectFailed();

	public abstract void onConnected(SocketConnection connection);

	public abstract void onReceive(SocketConnection connection, String str);

	public void connect(String host, int port) {

		this.host = host;
		this.port = port;

		TaskExecutor.getInstance().execute(this);
	}

}
