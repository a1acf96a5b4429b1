/*
 * Stand-in PTT server, written from the client's callers (RemoteVideoService): device accounts
 * (user.<id>.mjpeg_port in accounts.properties), kept online by the server itself, for the remote
 * video of a device. No console answers a remote video request; a device account answers
 * REMOTE_VIDEO_START with REMOTE_VIDEO_STARTED {host = the server's address, port = its MJPEG port},
 * where the MJPEG camera stand-in (stubs/mjpeg-camera) streams, and REMOTE_VIDEO_STOP with
 * REMOTE_VIDEO_STOPPED.
 */
package standin.ptt;

import com.google.protobuf.InvalidProtocolBufferException;

import de.vontis.vontis.NorvivexProto;

final class RemoteVideoDevices {

	private static final String START = "REMOTE_VIDEO_START";
	private static final String STOP = "REMOTE_VIDEO_STOP";
	private static final String STARTED = "REMOTE_VIDEO_STARTED";
	private static final String STOPPED = "REMOTE_VIDEO_STOPPED";

	private RemoteVideoDevices() {
	}

	/** Puts every device account online; its stream is announced at {@code host}. */
	static void start(Server server, String host) {
		for (User user : server.accounts.users.values()) {
			if (user.mjpegPort != null) {
				server.keepOnline(user, server.defaultChannel(user), (type, body) -> received(server, user.session, host, type, body));
				PttServer.log("Device %s online, its MJPEG stream at %s:%d", user.name, host, user.mjpegPort);
			}
		}
	}

	private static void received(Server server, ClientSession device, String host, int type, byte[] body) {
		if (type != Type.NOTIFICATION) {
			return;
		}
		NorvivexProto.Notification request;
		try {
			request = NorvivexProto.Notification.parseFrom(body);
		} catch (InvalidProtocolBufferException e) {
			return;
		}
		NorvivexProto.Notification.Builder answer = NorvivexProto.Notification.newBuilder().addUserId(request.getActor());
		switch (request.getType()) {
			case START -> answer.setType(STARTED)
					.addConfig(Server.keyValue("host", host))
					.addConfig(Server.keyValue("port", String.valueOf(device.user.mjpegPort)));
			case STOP -> answer.setType(STOPPED);
			default -> {
				return;
			}
		}
		PttServer.log("%s: %s from user %d - %s", device.describe(), request.getType(), request.getActor(), answer.getType());
		// after the request's own delivery, which holds the server
		Thread.ofVirtual().start(() -> server.notification(device, answer.build()));
	}
}
