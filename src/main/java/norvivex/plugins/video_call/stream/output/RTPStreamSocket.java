package norvivex.plugins.video_call.stream.output;

import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.UnknownHostException;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.dc.common.ConnectionUtil;
import norvivex.dc.common.ExceptionUtils;
import norvivex.dc.core.NorvivexDC;
import norvivex.modules.multimedia.data.stream.PacketDataStream;
import norvivex.plugins.record.RecordPlugin;
import norvivex.service.ConnectionSettings;
import norvivex.service.NorvivexConnection;

/**
 * Builds RTP packets in place in a reusable MTU-sized buffer; when a NORVIVEX header length is
 * given, the RTP header starts after that prefix.
 */
public class RTPStreamSocket {
  
  private static final Logger logger = LoggerFactory.getLogger(RTPStreamSocket.class.getName());
  
  private final static int RTP_HEADER_LENGTH = 12;

  /**
   * NORVIVEX header length of an RTP stream
   */
  public static final int NORVIVEX_HEADER_LENGTH = 33;
  /**
   * Static, so the NORVIVEX sequence is shared by all sockets, for example audio and video, and one
   * stream's packets are not consecutive.
   */
  private static int norvivexSeq = 0;
  private static int prevSeqSend = 0;    
  
  private int seq = 0; // RTP sequence number
  
  private final NorvivexConnection connection;
  private DatagramPacket dataPacket;
  private byte[] buffer;
  private byte[] buffer_out;
  private boolean nextPacketMarked = false; // marker for next packet
  private int ssrc = 0x1020304;
  private final int offset_udp;
  private PacketDataStream pds;
  
  private int norvivexFlags = 0;  
  private long norvivexSessionId = 0;
  
  public RTPStreamSocket(NorvivexConnection connection, int norvivexHeaderLength) {
    this.connection = connection;
    this.offset_udp = norvivexHeaderLength;
    
    initUdpMtuBuffers();
  }
  
  public void initUdpMtuBuffers() {
    // Buffers are reallocated on an MTU change, which discards any SSRC, timestamp or marker
    // already written.
    this.buffer = new byte[NorvivexConnection.GET_UDP_MTU()];
    buffer_out = new byte[NorvivexConnection.GET_UDP_MTU()];
    this.pds = new PacketDataStream(buffer);

    // RTP version
    buffer[offset_udp] = (byte) Integer.parseInt("10000000", 2);
    // Dynamic payload!
    buffer[offset_udp + 1] = (byte) 96;
    // With a prefix, packets are assembled in buffer_out; otherwise the buffer is sent directly.
    if (this.offset_udp > 0)
      dataPacket = new DatagramPacket(buffer_out, 1);
    else
      dataPacket = new DatagramPacket(buffer, 1);
  }
  
  /**
   * Set Payload Type
   *
   * @param payloadType
   */
  public void setPayloadType(byte payloadType) {
    buffer[offset_udp + 1] = payloadType;
  }

  /**
   * Sets the target address and port of the packet
   */
  public boolean start() {
    InetAddress address = null;

    try {
      address = InetAddress.getByName(ConnectionUtil.getHost());
    } catch (UnknownHostException e) {
      logger.error(ExceptionUtils.buildStackTrace(e));
      return false;
    }

    dataPacket.setAddress(address);
    // The port comes from application setting 0; a blank value gives port 0.
    dataPacket.setPort(getServerId());
    return true;
  }

  /**
   * Resets the sequence counters
   */
  public void stop() {
    // Resets the shared NORVIVEX counters, which also affects any other socket.
    norvivexSeq = 0;
    prevSeqSend = 0;
    seq = 0;
  }

  public byte[] getBuffer() {
    return buffer;
  }

  public int getHeaderLength() {
    return offset_udp + RTP_HEADER_LENGTH;
  }

  public int send(int length) {
    int res = 0;

    // Increment sequence number
    updateSequence();
    // NORVIVEX framing: a flags byte, then session id, sequence and payload size written through the
    // data stream, then the RTP packet copied after it.
    if (this.offset_udp > 0) {
      buffer[0] = (byte) this.norvivexFlags;
      this.pds.rewind();
      this.pds.next();

      this.pds.writeLong(this.norvivexSessionId); // session id
      this.pds.writeLong(this.getSequence()); // session seq
      // Warns when the shared sequence skips a value, such as packets from another socket in
      // between.
      if (RTPStreamSocket.prevSeqSend != this.getSequence() - 1)
        logger.warn("send. prevSeqSend=" + RTPStreamSocket.prevSeqSend + " seq=" + this.getSequence() + " size=" + (length - this.offset_udp));
      
      RTPStreamSocket.prevSeqSend = this.getSequence();
      this.pds.writeLong(length - this.offset_udp); // payload size
      System.arraycopy(buffer, 0, buffer_out, 0, this.pds.size());
      System.arraycopy(buffer, this.offset_udp, buffer_out, this.pds.size(), length - this.offset_udp);
      dataPacket.setLength(this.pds.size() + length - this.offset_udp);
    }
    else {
      dataPacket.setLength(length);
    }

    try {
      if (connection.isConnectionAlive()) {
        // The send fails silently when the connection is not alive; the record plugin still gets
        // the data.
        connection.sendUdpMessage(dataPacket.getData(), dataPacket.getLength(), false);
      }
      RecordPlugin recordPlugin = Globals.SERVICE.getPluginManager().getPlugin(RecordPlugin.class);
      if (recordPlugin != null && recordPlugin.isEnabled())
        recordPlugin.onMediadataSent(this.dataPacket.getData());
    }
    catch (Exception e) {
      logger.error(ExceptionUtils.buildStackTrace(e));
      res = -5;
    }
    // The marker bit applies to one packet only and is cleared after it is sent.
    if (nextPacketMarked) {
      nextPacketMarked = false;
      buffer[offset_udp + 1] &= ~0x80;
    }
    return res;
  }

  public int getSSRC() {
    return ssrc;
  }

  public void setSSRC(int ssrc) {
    this.ssrc = ssrc;
    setLong(ssrc, offset_udp + 8, offset_udp + 12);
  }

  public int getSequence() {
    return offset_udp > 0 ? RTPStreamSocket.norvivexSeq : this.seq;
  }

  public void updateTimestamp(long timestamp) {
    setLong(timestamp, offset_udp + 4, offset_udp + 8);
  }

  public void markNextPacket() {
    nextPacketMarked = true;
    buffer[offset_udp + 1] |= 0x80;
  }
  
  public void setNORVIVEXFlags(int flags) {
    if (this.offset_udp < NORVIVEX_HEADER_LENGTH)
      return;
    
    this.norvivexFlags = flags;
  }
  
  public void setNORVIVEXSessionId(long sessionID) {
    if (this.offset_udp < NORVIVEX_HEADER_LENGTH)
      return;
    
    this.norvivexSessionId = sessionID;
  }
  
  private void updateSequence() {
    RTPStreamSocket.norvivexSeq++;
    this.seq++;
    // Writes the 16-bit RTP sequence; higher bits of the counter are dropped.
    setLong(getSequence(), offset_udp + 2, offset_udp + 4);
  }

  /**
   * Writes n big-endian into buffer[begin, end); for example 0x1234 over two bytes gives 0x12,
   * 0x34.
   */
  private void setLong(long n, int begin, int end) {
    for (end--; end >= begin; end--) {
      buffer[end] = (byte) (n % 256);
      n >>= 8;
    }
  }

  private int getServerId() {
    ConnectionSettings cs = NorvivexDC.SETTINGS.getSettings(ConnectionSettings.class);
    return Integer.parseInt(StringUtils.defaultIfBlank(cs.getApplicationSetting(0), "0"));
  }
}
