/*
 * Sends a TCP ping and a UDP ping that carry the same millisecond timestamp, then sleeps for the
 * connection's ping delay, and repeats while the connection stays alive. The UDP packet is built
 * once in the constructor with the session id, and each round rewrites only its timestamp bytes.
 * An interrupt ends the loop.
 */
package norvivex.service;

import de.vontis.vontis.NorvivexProto;

import org.slf4j.LoggerFactory;

import norvivex.modules.multimedia.data.stream.PacketDataStream;

/**
 * Class for sending TCP and UDP pings to connected Norvivex server.
 */
class PingThread implements Runnable {

    private final NorvivexConnection connection;

    private final byte[] udpBuffer = new byte[17];

    public volatile int size;

    private boolean running = true;

    public PingThread(NorvivexConnection connection, int session) {
        this.connection = connection;
        udpBuffer[0] = 32;
        PacketDataStream pds = new PacketDataStream(udpBuffer);
        pds.rewind();
        pds.next();
        pds.writeLong(session);
        // size marks where the header ends and the timestamp goes right after it, so the 17-byte
        // buffer can hold the timestamp only when size is at most 8.
        size = pds.size();
    }

    @Override
    public final void run() {
        while (running && connection.isConnectionAlive()) {
            try {
                long timestamp = System.currentTimeMillis();

                NorvivexProto.Ping.Builder p = NorvivexProto.Ping.newBuilder();
                p.setTimestamp(timestamp);
                connection.sendTcpMessage(MessageType.Ping, p);

                // Big-endian order puts the highest byte first, so byte size+1 holds bits 56 to 63
                // of the timestamp.
                udpBuffer[size + 1] = (byte) ((timestamp >> 56) & 0xFF);
                udpBuffer[size + 2] = (byte) ((timestamp >> 48) & 0xFF);
                udpBuffer[size + 3] = (byte) ((timestamp >> 40) & 0xFF);
                udpBuffer[size + 4] = (byte) ((timestamp >> 32) & 0xFF);
                udpBuffer[size + 5] = (byte) ((timestamp >> 24) & 0xFF);
                udpBuffer[size + 6] = (byte) ((timestamp >> 16) & 0xFF);
                udpBuffer[size + 7] = (byte) ((timestamp >> 8) & 0xFF);
                udpBuffer[size + 8] = (byte) (timestamp & 0xFF);

                connection.sendUdpMessage(udpBuffer, udpBuffer.length, true);

                Thread.sleep(connection.getPingDelay());
            } catch (InterruptedException e) {
                LoggerFactory.getLogger(PingThread.class.getName()).info("PingThread interrupted, stop pinging");
                running = false;
            }
        }
    }

}
