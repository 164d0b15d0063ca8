/*
 * Wraps a connected socket, reads from it on a pool thread and passes each chunk of received text
 * to the abstract onReceive, while send writes UTF-8 text for any caller. start marks the
 * connection as running and submits run to TaskExecutor. close stops the loop, closes the socket
 * and both streams, and then reports onClosed.
 */
package com.dalbenix.smartkeyphone.util;

import com.renvafen.utils.LogUtil2;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.InetAddress;
import java.net.Socket;

public abstract class SocketConnection extends Thread {

	private Socket socket;
	private long lastActiveTime;
	private boolean running;
	protected InetAddress address;

	protected DataInputStream input;
	private DataOutputStream output;

	public SocketConnection(Socket socket) {
		this.socket = socket;
		address = socket.getInetAddress();
		lastActiveTime = System.currentTimeMillis();
	}

	@Override
	public void run() {
		// give in / out streams
		try {
			if (input == null)
				input = new DataInputStream(socket.getInputStream());
			if (output == null)
				output = new DataOutputStream(socket.getOutputStream());
		} catch (Exception e) {
			e.printStackTrace();
			running = false;
		}

		while (running) {
			
			LogUtil2.log("监听数据在运行>>>>>>>>"+running);
			
			// Reading
			try {
				int len = 0;
				byte[] buffer = new byte[1024];
				// Each read takes up to 1024 bytes and decodes them on their own with the platform
				// charset, so one message may arrive split over several onReceive calls.
				while (input != null && (len = input.read(buffer)) != -1) {
					String str = new String(buffer, 0, len);
					LogUtil2.log("监听到的数据>>>>>>>>"+str);
					onReceive(address, str);
				}
			} catch (Exception e) {
				e.printStackTrace();
				// When the read fails because close has already run, running is already false and
				// close is not called a second time.
				if (running) {
					close();
				}
			}

			// check alive
			if (System.currentTimeMillis() - lastActiveTime >= 10 * 1000) {
				close();
			}
		}
	}

	@Override
	public void start() {
		running = true;

		TaskExecutor.getInstance().execute(this);
	}

	public void close() {
		running = false;

		try {
			if (socket != null) {
				socket.shutdownInput();
				socket.close();
				socket = null;
			}
			if (input != null) {
				input.close();
				input = null;
			}
			if (output != null) {
				output.close();
				output = null;
			}
			onClosed(address);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public abstract void onClosed(InetAddress address);

	public abstract void onReceive(InetAddress address, String str);

	public boolean send(String str) {

		try {
			Thread.sleep(200);
			// close() may run on the reading thread as soon as the answer arrives
			DataOutputStream out = output;
			if (out != null) {
				out.write(str.getBytes("UTF-8"));
				out.flush();
				LogUtil2.log("发送消息完成>>>>>>>>"+str);
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
}
