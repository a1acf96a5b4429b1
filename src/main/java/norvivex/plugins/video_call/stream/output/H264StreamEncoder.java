/*
 * Turns each BufferedImage passed through a Netty pipeline into one H.264 packet wrapped in a
 * StreamTo. The constructor opens the coder once with low-latency options. encode then scales the
 * image and centres it on a black BGR canvas of the configured size. It converts the canvas to
 * YUV420P, stamps it with microseconds since the first frame and encodes it. encode and stop are
 * synchronized on the instance, so stop cannot free the native objects while a frame is being
 * encoded. After stop, every call returns null. Any exception, or a frame the coder holds back,
 * also gives null.
 */
package norvivex.plugins.video_call.stream.output;

import com.xuggle.xuggler.ICodec;
import com.xuggle.xuggler.IMetaData;
import com.xuggle.xuggler.IPacket;
import com.xuggle.xuggler.IPixelFormat;
import com.xuggle.xuggler.IRational;
import com.xuggle.xuggler.IStreamCoder;
import com.xuggle.xuggler.IVideoPicture;
import com.xuggle.xuggler.video.ConverterFactory;
import com.xuggle.xuggler.video.IConverter;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.awt.image.BufferedImageOp;
import java.nio.ByteBuffer;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.imgscalr.Scalr;
import org.jboss.netty.channel.Channel;
import org.jboss.netty.channel.ChannelHandlerContext;
import org.jboss.netty.handler.codec.oneone.OneToOneEncoder;

import norvivex.modules.multimedia.data.StreamTo;
import norvivex.modules.multimedia.data.StreamType;

public class H264StreamEncoder extends OneToOneEncoder {

  private final IStreamCoder iStreamCoder = IStreamCoder.make(IStreamCoder.Direction.ENCODING,
      ICodec.ID.CODEC_ID_H264);
  private IPacket iPacket = null;
  private long startTime;
  private final Dimension dimension;
  private IConverter converter;
  private static volatile Map<Integer, H264StreamEncoder> counter = new ConcurrentHashMap<Integer, H264StreamEncoder>();

  public H264StreamEncoder(Dimension dimension, int biteRate, int frameRate) {
    this.dimension = dimension;
    initialize(dimension, biteRate, frameRate);
  }

  private static BufferedImage scaleImage(BufferedImage original, int width, int height) {
    return Scalr.resize(original, Scalr.Method.SPEED, Scalr.Mode.AUTOMATIC, width, height, new BufferedImageOp[0]);
  }

  private void initialize(Dimension dimension, int biteRate, int frameRate) {

    // first 500 kbps count fully, anything above at 70%
    int targetBps = Math.min(biteRate, 500) * 1000 + Math.max(0, biteRate - 500) * 700;

    // The group of pictures is frameRate pictures long, and min-keyint plus scenecut=0 below keep
    // keyframes from coming earlier, so there is a keyframe about once per second.
    iStreamCoder.setNumPicturesInGroupOfPictures(frameRate);
    // With biteRate 800, targetBps is 500*1000 + 300*700 = 710000; the same value is also used as
    // maxrate and bufsize below.
    iStreamCoder.setBitRate(targetBps);
    iStreamCoder.setPixelType(IPixelFormat.Type.YUV420P);
    iStreamCoder.setHeight(dimension.height);
    iStreamCoder.setWidth(dimension.width);
    iStreamCoder.setProperty("profile", "baseline");
    IRational rate = IRational.make(frameRate, 1);

    iStreamCoder.setFrameRate(rate);
    iStreamCoder.setAutomaticallyStampPacketsForStream(true);
    // The time base is the inverse of the frame rate: 1/frameRate seconds per tick.
    iStreamCoder.setTimeBase(IRational.make(rate.getDenominator(), rate.getNumerator()));
    IMetaData codecOptions = IMetaData.make();
    codecOptions.setValue("tune", "zerolatency");
    codecOptions.setValue("rc-lookahead", "0");
    // With no B-frames and no lookahead, the coder does not hold pictures back waiting for later
    // frames.
    codecOptions.setValue("bframes", "0");
    codecOptions.setValue("sync-lookahead", "0");
    codecOptions.setValue("maxrate", String.valueOf(targetBps));
    codecOptions.setValue("bufsize", String.valueOf(targetBps));
    codecOptions.setValue("x264opts", "min-keyint=" + frameRate + ":scenecut=0");
    int openResult = iStreamCoder.open(codecOptions, null);
    // A failed open throws out of the constructor, so no encoder exists with a closed coder.
    if (openResult < 0) {
      throw new RuntimeException("Could not open the coder");
    }
  }

  @Override
  protected Object encode(ChannelHandlerContext ctx, Channel channel, Object msg) {
    return encode(msg);
  }

  public synchronized StreamTo encode(Object msg) {
    IVideoPicture pFrame = null;
    // The packet is created lazily and never again after stop, so the null check below makes
    // encode return null once stopped.
    if (iPacket == null && !stopped)
      iPacket = IPacket.make();
    try {
      if (msg == null || iPacket == null || !iStreamCoder.isOpen())
        return null;
      // This exception is caught by the handler below, printed, and turned into a null result.
      if (!(msg instanceof BufferedImage))
        throw new IllegalArgumentException("your need to pass into an bufferedimage");
      BufferedImage scaledImg = scaleImage((BufferedImage) msg, dimension.width, dimension.height);
      long now = System.currentTimeMillis();
      // The first frame fixes the time origin, so its picture timestamp is 0.
      if (startTime == 0)
        startTime = now;
      BufferedImage convertedImg = new BufferedImage(dimension.width, dimension.height, BufferedImage.TYPE_3BYTE_BGR);
      Graphics graphics = convertedImg.getGraphics();
      graphics.setColor(Color.BLACK);
      graphics.fillRect(0, 0, convertedImg.getWidth(), convertedImg.getHeight());
      // Centring fills the unused part of the canvas with black bars; a 960-wide image on a
      // 1280-wide canvas is drawn at x = (1280-960)/2 = 160.
      graphics.drawImage(scaledImg, (dimension.width - scaledImg.getWidth()) / 2,
          (dimension.height - scaledImg.getHeight()) / 2, null);
      // Every canvas has the same type and size, so the converter built from the first one is
      // reused.
      if (converter == null)
        converter = ConverterFactory.createConverter(convertedImg, IPixelFormat.Type.YUV420P);
      // The millisecond difference is multiplied by 1000 to give microseconds; a frame 40 ms after
      // the first gets 40000.
      pFrame = converter.toPicture(convertedImg, (now - startTime) * 1000);

      if (pFrame == null || !iStreamCoder.isOpen())
        return null;
      iStreamCoder.encodeVideo(iPacket, pFrame, 0);
      // The coder may accept a picture without producing a complete packet; that call returns
      // null.
      if (iPacket.isComplete()) {
        try {
          final ByteBuffer byteBuffer = iPacket.getByteBuffer();
          // The bytes are copied into a new array, so the returned StreamTo does not depend on the
          // packet after it is reset.
          final byte[] bb = new byte[byteBuffer.capacity()];
          byteBuffer.get(bb);
          // The pts is the wall-clock time in milliseconds, not the coder's timestamp;
          // StreamPusherImpl scales it to the RTP clock.
          return new StreamTo.Builder(ByteBuffer.wrap(bb), StreamType.VIDEO, 0)
              .setKey(iPacket.isKeyPacket())
              .setPts(now)
              .build();
        } finally {
          // Resetting in finally makes the same packet reusable on the next call, even when
          // building the StreamTo fails.
          iPacket.reset();
        }
      } else
        return null;

    } catch (Throwable e) {
      e.printStackTrace();
    } finally {
      // The picture is freed on every path, including early returns and exceptions.
      if (pFrame != null)
        pFrame.delete();
    }
    return null;
  }

  public long getStartTime() {
    return startTime;
  }

  private boolean stopped = false;;

  public synchronized void stop() {
    // A second stop returns at once, so native objects are never freed twice.
    if (stopped)
      return;
    stopped = true;
    if (converter != null)
      converter.delete();
    converter = null;
    if (iPacket != null)
      iPacket.delete();
    iPacket = null;
    if (iStreamCoder.isOpen()) {
      iStreamCoder.close();
    }
    iStreamCoder.delete();
  }
}
