/*
 * Stand-in PTT server, written from the client's callers: the message type ids. Each frame on the
 * TLS connection is u16 type | u32 length | body; the id is the position of the type in the
 * client's list of message types (the Mumble types first, then the ones the server added).
 */
package standin.ptt;

final class Type {
	static final int VERSION = 0;
	/** Carries a raw voice packet, not a protobuf message. */
	static final int UDP_TUNNEL = 1;
	static final int AUTHENTICATE = 2;
	static final int PING = 3;
	static final int REJECT = 4;
	static final int SERVER_SYNC = 5;
	static final int CHANNEL_REMOVE = 6;
	static final int CHANNEL_STATE = 7;
	static final int USER_REMOVE = 8;
	static final int USER_STATE = 9;
	static final int CRYPT_SETUP = 15;
	static final int PERMISSION_QUERY = 20;
	static final int CALL_REQ = 26;
	static final int CALL_RES = 27;
	static final int PTT_REQUEST = 28;
	static final int PTT_UPDATE = 29;
	static final int CALL_END = 30;
	static final int TA_MESSAGE_REQ = 32;
	static final int TA_MESSAGE = 33;
	static final int TA_MESSAGE_LIST = 34;
	static final int TA_MESSAGE_REMOVE = 35;
	static final int NOTIFICATION = 42;
	static final int SERVER_RECORD = 46;

	private Type() {
	}
}
