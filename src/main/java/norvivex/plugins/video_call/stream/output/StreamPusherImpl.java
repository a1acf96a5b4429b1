/*
 * Packs H.264 video frames and audio frames as RTP payloads directly into the RTPStreamSocket's
 * buffer and sends them. For a key frame, putHeaderVideo finds the SPS and PPS in the encoder
 * output. removeHeader then trims the frame down to the IDR slice, and putVideo sends the SPS, the
 * PPS and the slice as separate packets. A slice that fits is sent whole; a larger one is split
 * into FU-A fragments. start must succeed before header parsing or audio sending does anything.
 * The session id must be set before start, because start is what copies it into the SSRC.
 */
package norvivex.plugins.video_call.stream.output;

import java.nio.ByteBuffer;
import java.util.Random;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.modules.multimedia.data.StreamTo;
import norvivex.service.NorvivexConnection;

public class StreamPusherImpl implements StreamPusher {

  private static final Logger logger = LoggerFactory.getLogger(StreamPusherImpl.class.getName());

  /**
   * 200 bytes are kept free below the UDP MTU for the NORVIVEX and RTP headers.
   */
  private int MAX_PACKET_SIZE = NorvivexConnection.GET_UDP_MTU() - 200;

  private boolean isStarted = false;
  private boolean isHeader = false;
  private ByteBuffer headerBuffer;
  /**
   * The SSRC is random until setNORVIVEXSessionId replaces it.
   */
  private int mSSRC = new Random().nextInt();

  private final RTPStreamSocket streamSocket;
  /**
   * The SPS is taken to begin right after a 4-byte start code at the front of the key-frame
   * buffer.
   */
  private int spsPos = 4;
  private int spsSize = 0;
  private int ppsPos = 0;
  private int ppsSize = 0;
  private final int norvivexFlags = 0;
  private long norvivexSessionID = -1;

  public StreamPusherImpl(RTPStreamSocket streamSocket) {
    this.streamSocket = streamSocket;
    calcBufferSize();
  }

  @Override
  public boolean start() {
    logger.warn("Starting pushing stream...");
    if (!isStarted) {
      streamSocket.setSSRC(this.mSSRC);
      // isStarted stays false if the host cannot be resolved, so a later start tries again.
      isStarted = streamSocket.start();
    }
    return isStarted;
  }

  @Override
  public void stop() {
    if (!isStarted)
      return;
    streamSocket.stop();
    logger.warn("Pushing stream stopped.");
    isStarted = false;
    // Clearing isHeader means the next key frame has to find its PPS again before its sizes are
    // trusted.
    isHeader = false;
  }

  private void calcBufferSize() {
    MAX_PACKET_SIZE = NorvivexConnection.GET_UDP_MTU() - 200;
    logger.warn("Video RTP packetization: udp_mtu={} bytes, max packet size={} bytes",
        NorvivexConnection.GET_UDP_MTU(), MAX_PACKET_SIZE);
  }

  @Override
  public void setNORVIVEXSessionId(long norvivexSessionId) {
    this.norvivexSessionID = norvivexSessionId;
    // The cast keeps the low 32 bits; the new SSRC is written into the header only on the next
    // start.
    this.mSSRC = (int) norvivexSessionId;
  }

  public void putHeaderVideo(StreamTo streamTo) {
    if (!isStarted)
      return;
    final ByteBuffer byteBuffer = streamTo.getBuffer();

    // The duplicate has its own position, so scanning the header does not move the StreamTo
    // buffer's position.
    headerBuffer = byteBuffer.duplicate();
    headerBuffer.rewind();

    logger.info("put video header");
    spsPos = 4;
    // This skips the start code and the SPS header byte, so the PPS search begins inside the SPS.
    headerBuffer.getInt();
    headerBuffer.get();

    findPpsPosition();

    if (!isHeader) {
      logger.info("putHeaderVideo invalid header");
      return;
    }
    findPpsEnd();
    ppsSize = headerBuffer.position() - ppsPos - 4;
    // For example, with the SPS at 4 and the PPS header byte at 20, spsSize is 20-4-4 = 12, which
    // excludes the PPS's 4-byte start code.
    spsSize = ppsPos - spsPos - 4;
  }

  /**
   * Stops just after a 00 00 01 start code and its header byte when the NAL type is 5 (IDR slice)
   * or 6 (SEI), or near the end of the buffer.
   */
  private void findPpsEnd() {
    while (headerBuffer.position() + 5 < headerBuffer.capacity()) {
      if (headerBuffer.get() != 0
          || 0 != headerBuffer.get()
          || 1 != headerBuffer.get()) {
        continue;
      }
      final int nalu = headerBuffer.get() & 31;
      if (5 == nalu || 6 == nalu) {
        break;
      }
    }
  }

  /**
   * Looks for 00 00 00 01 followed by a NAL of type 8 (PPS). ppsPos is set to the index of the PPS
   * header byte.
   */
  private void findPpsPosition() {
    final int nalu = 8;
    while (headerBuffer.position() + 5 < headerBuffer.capacity()) {
      final byte b = headerBuffer.get();
      if (b == 0
          && 0 == headerBuffer.get()
          && 0 == headerBuffer.get()
          && 1 == headerBuffer.get()
          && nalu == (headerBuffer.get() & 31)) {
        isHeader = true;
        ppsPos = headerBuffer.position() - 1;
        break;
      }
    }
  }

  @Override
  public void putVideo(StreamTo streamTo) {
    try {
      // Key frames are parsed again each time, so the SPS and PPS always come from the latest key
      // frame.
      if (streamTo.isKey()) {
        putHeaderVideo(streamTo);
        streamTo = removeHeader(streamTo);
      }
      streamTo.getBuffer().rewind();
      final byte[] buffer = streamSocket.getBuffer();
      final int hdr_rtp_length = streamSocket.getHeaderLength();
      int naluLength = streamTo.getBuffer().remaining();

      this.streamSocket.setNORVIVEXFlags(this.norvivexFlags);
      this.streamSocket.setNORVIVEXSessionId(this.norvivexSessionID);
      this.streamSocket.setPayloadType((byte) 96); //RTP_H264
      int offset = hdr_rtp_length;
      // Drops the 4-byte start code so that the payload begins with the NAL header byte;
      // removeHeader adds a zero byte to key frames to give them such a code.
      naluLength -= 4;
      streamTo.getBuffer().getInt();
      // The RTP video clock is 90 kHz: a pts of 1000 ms becomes 90000.
      streamSocket.updateTimestamp(streamTo.getPts() * 90);
      offset = hdr_rtp_length;
      // The SPS and the PPS each go in their own single-NAL packet with the frame's timestamp and
      // without the marker bit.
      if (streamTo.isKey()) {
        headerBuffer.position(spsPos);
        headerBuffer.get(buffer, offset, spsSize);
        offset += spsSize;
        streamSocket.send(offset);
        offset = hdr_rtp_length;
        headerBuffer.position(ppsPos);
        headerBuffer.get(buffer, offset, ppsSize);
        offset += ppsSize;
        streamSocket.send(offset);
      }
      // Here offset equals the header length, so a NAL that fits together with the headers goes in
      // one packet, with the marker bit set to end the frame.
      if (naluLength <= MAX_PACKET_SIZE - offset) {
        offset = hdr_rtp_length;
        streamTo.getBuffer().get(buffer, offset, naluLength);
        offset += naluLength;
        streamSocket.markNextPacket();
        streamSocket.send(offset);
      } else {
        // fragment the NAL unit into FU-A packets
        final byte nalu = streamTo.getBuffer().get();
        naluLength--;

        // FU header: the original NAL type, with the start bit set and the end bit cleared.
        buffer[hdr_rtp_length + 1] = (byte) (nalu & 0x1F);
        buffer[hdr_rtp_length + 1] |= 0x80;
        buffer[hdr_rtp_length + 1] &= ~0x40;

        // FU indicator: the original NRI bits with type 28 (FU-A). The original header byte itself
        // is not sent again.
        buffer[hdr_rtp_length] = (byte) ((nalu & 0x60) & 0xff);
        buffer[hdr_rtp_length] |= 28;

        offset = hdr_rtp_length + 2;
        int sum = 0;
        while (sum < naluLength) {
          // Each fragment carries at most MAX_PACKET_SIZE minus the header and the two FU bytes;
          // with 1300 and a 45-byte header, that is 1253 bytes.
          final int len = naluLength - sum > MAX_PACKET_SIZE - hdr_rtp_length - 2 ? MAX_PACKET_SIZE - hdr_rtp_length - 2 : naluLength - sum;
          streamTo.getBuffer().get(buffer, offset, len);
          sum += len;
          if (sum >= naluLength) {
            // The last fragment sets the end bit and marks the packet as the end of the frame.
            buffer[hdr_rtp_length + 1] |= 0x40;
            streamSocket.markNextPacket();
          }
          streamSocket.send(hdr_rtp_length + 2 + len);
          // Only the first fragment keeps the start bit.
          buffer[hdr_rtp_length + 1] &= ~0x80;
        }
      }
    } catch (Exception ex) {
    }
  }

  private StreamTo removeHeader(StreamTo streamTo) {
    final ByteBuffer buffer = streamTo.getBuffer();
    buffer.rewind();
    final byte[] bytess = new byte[buffer.remaining()];
    buffer.get(bytess);

    buffer.rewind();
    // skip to the start code of the IDR slice
    while (buffer.remaining() - 5 > 0
        && (buffer.get() != 0
            || 0 != buffer.get()
            || 1 != buffer.get()
            || 5 != (buffer.get() & 31))) {
    }

    // The scan stops after the type-5 header byte, so stepping back 4 lands on the first zero of
    // the 3-byte start code.
    int startPos = buffer.position() - 4;

    buffer.position(startPos);
    // The extra leading zero byte makes that start code 4 bytes long, matching the 4 bytes
    // putVideo skips.
    final byte[] bytes = new byte[buffer.remaining() + 1];

    buffer.get(bytes, 1, bytes.length - 1);

    return new StreamTo.Builder(ByteBuffer.wrap(bytes), streamTo.getType(), 0).setSequence(streamTo.getSequence()).setPts(streamTo.getPts()).setKey(streamTo.isKey()).build();
  }

  @Override
  public void putAudio(StreamTo streamTo) {
    if (!isStarted)
      return;
    final ByteBuffer byteBuffer = streamTo.getBuffer();
    byteBuffer.rewind();
    final int size = byteBuffer.remaining();
    final byte[] buffer = streamSocket.getBuffer();
    final int rtpHeaderLength = streamSocket.getHeaderLength();

    this.streamSocket.setNORVIVEXFlags(this.norvivexFlags);
    this.streamSocket.setNORVIVEXSessionId(this.norvivexSessionID);

    this.streamSocket.setPayloadType((byte) 100);

    // The audio RTP clock is 48 kHz: a pts in milliseconds times 48.
    streamSocket.updateTimestamp(streamTo.getPts() * 48);
    int offset = 0;
    // offset is 0 here, so audio frames larger than MAX_PACKET_SIZE are not sent. Each other frame
    // goes out as one marked packet with payload type 100.
    if (size <= MAX_PACKET_SIZE - offset) {
      offset = rtpHeaderLength;
      byteBuffer.get(buffer, offset, size);
      offset += size;
      streamSocket.markNextPacket();
      streamSocket.send(offset);
    }
  }

  /**
   * Recomputes the packet limit and reallocates the socket buffers for the new MTU.
   */
  public void udpMtuChanged() {
    calcBufferSize();
    this.streamSocket.initUdpMtuBuffers();
  }
}
