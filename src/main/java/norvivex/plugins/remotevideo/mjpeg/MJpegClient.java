/*
 * Connects to an MJPEG HTTP stream over Netty and delivers each decoded frame, plus connection
 * events, to registered listeners. The constructor starts a daemon thread that runs connect, which
 * builds the pipeline, reports the connect result and then blocks until the channel closes. Bytes
 * pass through a read timeout and an HTTP codec until the response head arrives. At that point
 * TcpHeaderHandler stores the multipart boundary in a shared field and removes the codec. From
 * then on MJpegDecoder splits the raw stream into frame bodies and MJpegHandler hands them out.
 * Calling stop closes the channel, which ends the blocked thread.
 */
package norvivex.plugins.remotevideo.mjpeg;

import io.netty.bootstrap.Bootstrap;
import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.codec.ByteToMessageDecoder;
import io.netty.handler.codec.http.DefaultHttpResponse;
import io.netty.handler.codec.http.HttpClientCodec;
import io.netty.handler.timeout.ReadTimeoutHandler;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.dc.common.ExceptionUtils;

public class MJpegClient {
    private static final Logger logger = LoggerFactory.getLogger(MJpegClient.class.getName());
    
    /**
     * ReadTimeoutHandler takes seconds here, so 30 seconds with no inbound data raises a timeout;
     * the handlers' exceptionCaught turns that into closing the channel.
     */
    private static final int READ_TIMEOUT = 30; // in seconds
    
    private final int userId;
    private final String host;
    private final int port;
    /**
     * Copy-on-write because listeners are iterated on the Netty event loop while add and remove
     * may run on any other thread; each iteration sees a snapshot.
     */
    private final List<MJpegClientListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Written by the connection thread once connecting starts and read by stop on the caller's
     * thread; a stop before it is set finds null and does nothing.
     */
    private ChannelFuture channelFuture;
    
    
    /**
     * Multipart boundary token, written by TcpHeaderHandler from the response's Content-Type and
     * read by MJpegDecoder to build the frame separator.
     */
    private String boundary;
    
    public MJpegClient(int userId, String host, int port) {
        this.userId = userId;
        this.host = host;
        this.port = port;
        
        // Connecting blocks until the connection closes, so it runs on its own daemon thread;
        // because it starts here, listeners added after construction only hear events fired after
        // they were added.
        Thread thread = new Thread(this::connect, "mJpegClient");
        thread.setDaemon(true);
        thread.start();
    }
    
    private void connect() {
        EventLoopGroup workerGroup = new NioEventLoopGroup();
        try {
            Bootstrap bootstrap = new Bootstrap();
            bootstrap.group(workerGroup)
                    .channel(NioSocketChannel.class)
                    .option(ChannelOption.SO_KEEPALIVE, true)
                    .option(ChannelOption.TCP_NODELAY, true)
                    .handler(new ChannelInitializer<SocketChannel>() {
                        @Override
                        protected void initChannel(SocketChannel socketChannel) throws Exception {
                            // Order matters: the timeout sees every read, the codec parses the
                            // response head, TcpHeaderHandler then removes the codec, the decoder
                            // turns raw bytes into frames and MJpegHandler passes them on.
                            socketChannel.pipeline().addLast("timeoutHandler", new ReadTimeoutHandler(READ_TIMEOUT));
                            socketChannel.pipeline().addLast("httpClientCodec", new HttpClientCodec());
                            socketChannel.pipeline().addLast("tcpHeaderHandler", new TcpHeaderHandler());
                            socketChannel.pipeline().addLast("mJpegDecoder", new MJpegDecoder());
                            socketChannel.pipeline().addLast("mJpegHandler", new MJpegHandler());
                        }
                    });

            // Start the client.
            ChannelFuture channelFuture = bootstrap.connect(host, port);
            this.channelFuture = channelFuture;

            // sync waits for the connect outcome and rethrows a connect failure, so after
            // onFailedToConnect the catch below logs it and the finally shuts the group down.
            channelFuture.addListener((ChannelFutureListener)future -> {
                if (future.isSuccess()) {
                    listeners.forEach(listener -> listener.onConnected(this));
                } else {
                    listeners.forEach(listener -> listener.onFailedToConnect(this));
                }
            }).sync();


            // Wait until the connection is closed.
            channelFuture.channel().closeFuture()
                    .addListener((ChannelFutureListener)future -> {
                        if (future.isSuccess()) {
                            listeners.forEach(listener -> listener.onConnectionClosed(this));
                        } else {
                            listeners.forEach(listener -> listener.onConnectionClosedByFailure(this));
                        }
                    })
                    .sync();
        } catch (Exception e) {
            logger.error(ExceptionUtils.buildStackTrace(e));
        } finally {
            // Each client owns its event loop group, so it is released here once the connection
            // has ended or failed.
            workerGroup.shutdownGracefully();
        }
    }
    
    /**
     * Closing the channel completes the close future, which unblocks connect's second sync, fires
     * the close callbacks and shuts down the event loop.
     */
    public void stop() {
        try {
            if (channelFuture != null) {
                channelFuture.channel().close();
                channelFuture = null;
            }
        } catch (Exception e) {
            logger.error(ExceptionUtils.buildStackTrace(e));
        }
    }
    
    public void addListener(MJpegClientListener listener) {
        listeners.add(listener);
    }
    
    public void removeListener(MJpegClientListener listener) {
        listeners.remove(listener);
    }
    
    public int getUserId() {
        return userId;
    }
    
    /**
     * Keeps unconsumed bytes in buffer across calls, since one frame can span many TCP reads and
     * one read can hold several frames.
     */
    private class MJpegDecoder extends ByteToMessageDecoder {
        private byte[] buffer = new byte[0];
        @Override
        protected void decode(ChannelHandlerContext context, ByteBuf byteBuf, List<Object> out) {
            if (byteBuf.readableBytes() == 0) return;
            
            // Reads all readable bytes and appends them to the leftover from earlier calls, so the
            // byte buffer is always fully consumed and all pending state lives in buffer.
            byte[] tempBuffer = new byte[buffer.length + byteBuf.readableBytes()];
            byte[] newData = new byte[byteBuf.readableBytes()];
            
            byteBuf.readBytes(newData);
            
            System.arraycopy(buffer, 0, tempBuffer, 0, buffer.length);
            System.arraycopy(newData, 0, tempBuffer, buffer.length, newData.length);
            buffer = tempBuffer;
            
            int dataEndIndex;
            int dataStartIndex;
            
            String headerSeparator = "\r\n\r\n";
            // Each part ends with CRLF, the boundary and CRLF; with boundary "frame" the separator
            // is "\r\nframe\r\n", which is 9 bytes.
            String packetFrameSeparator = "\r\n" + boundary + "\r\n";
            String timestampHeaderKey = "X-Timestamp:";
            
            // All three indexes are first occurrences in the whole buffer, or -1 when absent;
            // dataStartIndex points just past the blank line that ends a part's headers.
            int timestampHeaderIndex = matchData(buffer, timestampHeaderKey.getBytes());
            dataStartIndex = matchData(buffer, headerSeparator.getBytes()) > -1
                    ? matchData(buffer, headerSeparator.getBytes()) + headerSeparator.length()
                    : -1;
            dataEndIndex = matchData(buffer, packetFrameSeparator.getBytes());

            try {
                // This branch runs when the buffer does not open with a timestamped header ahead
                // of a complete part: there is no X-Timestamp, it sits after the header end, or
                // the header end comes after the first separator. Everything up to and including
                // the first separator is then dropped once, so parsing resumes at the next part's
                // headers. If no separator has arrived yet, it waits for more bytes.
                if (timestampHeaderIndex == -1 || timestampHeaderIndex > dataStartIndex || dataStartIndex > dataEndIndex) {
                   if (dataEndIndex < 0) return;

                   tempBuffer = new byte[buffer.length - dataEndIndex - packetFrameSeparator.length()];
                   System.arraycopy(buffer, dataEndIndex + packetFrameSeparator.length(), tempBuffer, 0, buffer.length - dataEndIndex - packetFrameSeparator.length());
                   buffer = tempBuffer;

                   dataStartIndex = matchData(buffer, headerSeparator.getBytes()) > -1
                           ? matchData(buffer, headerSeparator.getBytes()) + headerSeparator.length()
                           : -1;

                   dataEndIndex = matchData(buffer, packetFrameSeparator.getBytes());
               }

                // Each pass emits the body between the blank line and the separator, then drops it
                // and rescans; a partial part stays buffered. Example with boundary "frame" and
                // buffer "X-Timestamp: 1\r\n\r\nJPG\r\nframe\r\n": start is 14+4=18, end is 21,
                // data is "JPG" and nothing remains.
                while (dataStartIndex > 0 && dataEndIndex > 0) {
                    byte[] data = new byte[dataEndIndex - dataStartIndex];
                    System.arraycopy(buffer, dataStartIndex, data, 0, dataEndIndex - dataStartIndex);

                    tempBuffer = new byte[buffer.length - dataEndIndex - packetFrameSeparator.length()];
                    System.arraycopy(buffer, dataEndIndex + packetFrameSeparator.length(), tempBuffer, 0, buffer.length - dataEndIndex - packetFrameSeparator.length());
                    buffer = tempBuffer;

                    out.add(data);

                    dataStartIndex = matchData(buffer, headerSeparator.getBytes()) > -1
                            ? matchData(buffer, headerSeparator.getBytes()) + headerSeparator.length()
                            : -1;

                    dataEndIndex = matchData(buffer, packetFrameSeparator.getBytes());
                }
            } catch (Exception e) {
               logger.error(ExceptionUtils.buildStackTrace(e));
            }
        }
        
        /**
         * Scans linearly for the first occurrence and returns its start index, or -1. On a
         * mismatch the count restarts at 1 if the byte equals the pattern's first byte, otherwise
         * at 0. Finding "\r\n\r\n" in "ab\r\n\r\n" completes at i=5 and returns 5-4+1=2.
         */
        private int matchData(byte[] srcData, byte[] dataToFind) {
            int srcDataLength = srcData.length;
            int dataToFindLength = dataToFind.length;

            int matchedBytesCount = 0;
            for (int i = 0; i < srcDataLength; i++) {
                if (srcData[i] == dataToFind[matchedBytesCount] ) { // MATCH FOUND WITH PREVIOUS
                    matchedBytesCount++;
                } else {
                    if (srcData[i] == dataToFind[0]) {
                        matchedBytesCount = 1;
                    } else {
                        matchedBytesCount = 0;
                    }
                }

                if (matchedBytesCount == dataToFindLength) {
                    return i - dataToFind.length + 1;
                }
            }
            
            return -1;
        }

        /**
         * Closing the channel completes the close future, so connect reports the end to listeners
         * and releases its thread.
         */
        @Override
        public void exceptionCaught(ChannelHandlerContext context, Throwable throwable) {
            logger.error(ExceptionUtils.buildStackTrace(throwable));
            context.channel().close();
        }
    }
    
    private class TcpHeaderHandler extends ChannelInboundHandlerAdapter {
        @Override
        public void channelRead(ChannelHandlerContext context, Object message) {
            // Anything other than the response head passes through to the decoder. This includes
            // the raw ByteBufs that arrive once the codec is gone.
            if (!(message instanceof DefaultHttpResponse defaultHttpResponse)) {
                context.fireChannelRead(message);
                return;
            }
    
            // The body after the head is a multipart byte stream, so removing the codec lets it
            // reach the decoder unparsed; the head itself is not forwarded.
            context.pipeline().remove("httpClientCodec");
            String contentType = defaultHttpResponse.headers().get("Content-Type");
            // For "multipart/x-mixed-replace; boundary=frame" the substring is "boundary=frame"
            // and the split yields "frame".
            String boundaryHeader = contentType.substring(contentType.indexOf("boundary"));
            boundary = boundaryHeader.split("=")[1];
        }
    
        @Override
        public void exceptionCaught(ChannelHandlerContext context, Throwable throwable) {
            logger.error(ExceptionUtils.buildStackTrace(throwable));
            context.channel().close();
        }
    }
    
    private class MJpegHandler extends ChannelInboundHandlerAdapter {
        @Override
        public void channelRead(ChannelHandlerContext context, Object message) {
            if (!(message instanceof byte[])) {
                context.fireChannelRead(message);
                return;
            }
    
            // Runs on the event loop thread and gives every listener the same array, in turn, with
            // this client as the source.
            listeners.forEach(listener -> listener.onDataReceived(MJpegClient.this, (byte[])message));
        }
    
        @Override
        public void exceptionCaught(ChannelHandlerContext context, Throwable throwable) {
            logger.error(ExceptionUtils.buildStackTrace(throwable));
            context.channel().close();
        }
    }
}
