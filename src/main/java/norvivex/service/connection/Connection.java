package norvivex.service.connection;

import io.netty.bootstrap.Bootstrap;
import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelDuplexHandler;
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
import io.netty.handler.codec.http.DefaultFullHttpRequest;
import io.netty.handler.codec.http.HttpClientCodec;
import io.netty.handler.codec.http.HttpContent;
import io.netty.handler.codec.http.HttpHeaderNames;
import io.netty.handler.codec.http.HttpMethod;
import io.netty.handler.codec.http.HttpRequest;
import io.netty.handler.codec.http.HttpResponse;
import io.netty.handler.codec.http.HttpVersion;
import io.netty.handler.codec.http.LastHttpContent;
import io.netty.handler.ssl.SslHandler;
import io.netty.handler.timeout.IdleState;
import io.netty.handler.timeout.IdleStateEvent;
import io.netty.handler.timeout.IdleStateHandler;
import io.netty.util.ReferenceCountUtil;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.net.ssl.SSLEngine;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.dc.common.ExceptionUtils;
import norvivex.security.tls.NorvivexTls;

public class Connection {
    private static final Logger logger = LoggerFactory.getLogger(Connection.class.getName());

    /**
     * Two line breaks end a server-sent-events frame; a frame split over several reads is held
     * until its boundary arrives.
     */
    private static final String BOUNDARY = "\n\n";

    /**
     * Cap on the bytes accumulated without a frame boundary. On overflow the buffer is
     * discarded so frame parsing resynchronises at the next boundary.
     */
    static final int MAX_ACCUMULATED_FRAME_BYTES = 1024 * 1024;

    private final String host;
    private final int port;
    private final String token;
    private final List<ConnectionListener> listeners = new CopyOnWriteArrayList<>();
    private volatile EventLoopGroup workerGroup;
    /**
     * Cap on the number of server events delivered to listeners concurrently.
     */
    static final int LISTENER_DELIVERY_PERMITS = 16;
    /**
     * Each delivery holds one permit while its listener runs, so at most 16 listener calls for
     * server events run at the same time; extra tasks wait on their virtual threads.
     */
    private final Semaphore deliveryPermits = new Semaphore(LISTENER_DELIVERY_PERMITS);
    private final ExecutorService executorService = Executors.newVirtualThreadPerTaskExecutor();
    /**
     * Set by disconnect and cleared by connect, so a close caused by a disconnect notifies no
     * listener while closes after a new connect are reported again.
     */
    private volatile boolean intentionalDisconnect = false;
    /**
     * Set only when a 2xx response arrives; a close before that counts as a failure to connect, a
     * close after it as a dropped connection.
     */
    private volatile boolean subscribed = false;
    /**
     * Zero means no request was sent yet, which the accepted-response log reports as -1 ms.
     */
    private volatile long subscribeSentAt = 0L;

    public Connection(String host, int port, String token) {
        this.host = host;
        this.port = port;
        this.token = token;
    }

    public void connect() {
        // A daemon thread, because connectInSeparateThread blocks on sync until the channel closes
        // and must not keep the JVM alive.
        intentionalDisconnect = false;
        Thread thread = new Thread(this::connectInSeparateThread, "sseConnection");
        thread.setDaemon(true);
        thread.start();
    }

    /**
     * Returns the connection's own {@link EventLoopGroup}, creating a fresh one when there is none
     * yet or the previous one was shut down by a disconnect.
     */
    synchronized EventLoopGroup ensureWorkerGroup() {
        EventLoopGroup group = workerGroup;
        // A group shut down by disconnect cannot take new channels, so a reconnect needs a new
        // one.
        if (group == null || group.isShuttingDown() || group.isShutdown()) {
            group = new NioEventLoopGroup();
            workerGroup = group;
        }
        return group;
    }

    /**
     * Reports a connect/subscribe failure to the listeners, but only the first time: both the
     * connect listener and the channel-closed listener may report the same failure.
     */
    void notifyFailedToConnectOnce(AtomicBoolean guard) {
        // Only the caller that flips the guard from false to true notifies, so listeners hear one
        // failure per connect attempt.
        if (guard.compareAndSet(false, true)) {
            listeners.forEach(listener -> listener.onFailedToConnect(this));
        }
    }

    private void connectInSeparateThread() {
        // One guard per attempt, shared by the connect listener, the close listener and the catch
        // block, which can all report the same failure.
        AtomicBoolean notifiedFailure = new AtomicBoolean(false);
        // Cleared at the start of each attempt so a close before this attempt's acceptance counts
        // as a failure, not as a drop.
        subscribed = false;
        try {
            logger.error(String.format("connectInSeparateThread: %s", this.toString()));

            /*
             * Get the thread group for processing I/O.
             */
            EventLoopGroup group = ensureWorkerGroup();

            /*
             * Create a bootstrap to configure the connection.
             */
            Bootstrap bootstrap = new Bootstrap();
            /*
             * Configure the bootstrap for the connection.
             */
            bootstrap = bootstrap
                    // Set the IO processing thread group for the connection.
                    .group(group)
                    // Set the channel for the connection.
                    .channel(NioSocketChannel.class)
                    // Set the option for the connection.
                    .option(ChannelOption.SO_KEEPALIVE, true)
                    // Set the option for the connection that disables the Nagle algorithm.
                    .option(ChannelOption.TCP_NODELAY, true)
                    /*
                     * Set the handler for the connection.
                     */
                    .handler(new ChannelInitializer<SocketChannel>() {
                        @Override
                        protected void initChannel(SocketChannel ch) throws Exception {
                            /*
                             * Create a SSL engine for the connection.
                             */
                            SSLEngine engine = NorvivexTls.createEngine(host, port);

                            /*
                             * Add handlers to the pipeline.
                             */
                            /*
                            The reader timeout is 90 seconds.
                             */
                            ch.pipeline().addLast("idleStateHandler", new IdleStateHandler(90, 0, 0));
                            // Sits right after the idle handler so it receives the reader-idle
                            // events that handler fires.
                            ch.pipeline().addLast("idleEventHandler", new IdleEventHandler());
                            // TLS comes before the HTTP codec so the codec sees decrypted bytes;
                            // an inbound message then passes codec, status check, frame parsing
                            // and dispatch in that order.
                            ch.pipeline().addLast("ssl", new SslHandler(engine));
                            ch.pipeline().addLast("httpClientCodec", new HttpClientCodec());
                            ch.pipeline().addLast("httpResponseHandler", new HttpResponseHandler());
                            ch.pipeline().addLast("httpContentHandler", new HttpContentHandler());
                            ch.pipeline().addLast("dataHandler", new DataHandler());
                        }
                    });
            /*
             * Initiate the connection.
             */
            final ChannelFuture channelFuture = bootstrap.connect(host, port);
            /*
             * Once connected, send the subscription request; a failed connect is reported to the listeners.
             */
            channelFuture.addListener((ChannelFutureListener) future -> {
                if (future.isSuccess()) {
                    /*
                     * Subscribe to the server with the given token.
                     */
                    HttpRequest httpRequest = new DefaultFullHttpRequest(
                            HttpVersion.HTTP_1_1,
                            HttpMethod.GET,
                            "/actions/events/subscribe/sse");
                    // The host header carries the port, for example "host:443" for port 443.
                    httpRequest.headers().set(HttpHeaderNames.HOST, host + ":" + port);
                    httpRequest.headers().set("Authorization", "Bearer " + token);
                    // Recorded just before the write so the acceptance log can show how long the
                    // server took to answer.
                    subscribeSentAt = System.currentTimeMillis();
                    channelFuture.channel().writeAndFlush(httpRequest);
                } else {
                    // A failed connect also closes no channel that onChannelClosed would see, so
                    // the failure is reported here.
                    notifyFailedToConnectOnce(notifiedFailure);
                }
            }).sync();
            /*
             * Wait until the connection is closed, or until this thread is interrupted.
             */
            channelFuture.channel().closeFuture().
                    addListener((ChannelFutureListener) future -> {
                        logger.error(String.format("ChannelFutureListener, %s: %s", future.isSuccess(), this.toString()));
                        // Runs on every close, including one forced by a bad status, an exception,
                        // an end of response or a shutdown of the group.
                        onChannelClosed(notifiedFailure);
                    }).sync();
        } catch (Exception e) {
            logger.error(ExceptionUtils.buildStackTrace(e));
            // An interrupt or an exception from sync lands here; the shared guard keeps this from
            // doubling a report already made by a listener.
            notifyFailedToConnectOnce(notifiedFailure);
        }
    }

    /**
     * Channel-closed dispatch. A close before the subscription was accepted is a failure, reported
     * exactly once; a close after it is reported as closed by failure; an intentional disconnect
     * notifies nobody.
     */
    void onChannelClosed(AtomicBoolean notifiedFailure) {
        // A disconnect of our own notifies nobody, whatever the subscription state was.
        if (intentionalDisconnect) {
            return;
        }
        if (subscribed) {
            // onConnectionClosed is never called in the shown code; a drop after acceptance is
            // reported only through this callback.
            listeners.forEach(listener -> listener.onConnectionClosedByFailure(this));
        } else {
            notifyFailedToConnectOnce(notifiedFailure);
        }
    }

    public void disconnect(boolean force) {
        // Set before the group shuts down so the close this causes is already seen as intentional.
        intentionalDisconnect = true;
        closeWorkerGroup(force);
    }

    private synchronized void closeWorkerGroup(boolean force) {
        try {
            EventLoopGroup group = this.workerGroup;
            if (group != null) {
                if (force) {
                    group.shutdownGracefully(0, 0, TimeUnit.MILLISECONDS);
                } else {
                    group.shutdownGracefully();
                }
                // Cleared so the next ensureWorkerGroup builds a new group instead of reusing the
                // one shutting down.
                this.workerGroup = null;
            }
        } catch (Exception e) {
            logger.error("Connection already closed.");
        }
    }

    public void close() {
        disconnect(true);
        // Submitted deliveries still run to the end, but dispatches after this are refused by the
        // executor.
        executorService.shutdown();
    }

    boolean isExecutorShutdown() {
        return executorService.isShutdown();
    }

    class HttpResponseHandler extends ChannelInboundHandlerAdapter {
        /**
         * Per channel: one handler instance is created for each connection in initChannel.
         */
        private boolean rejected;

        @Override
        public void channelRead(ChannelHandlerContext ctx, Object msg) {
            if (msg instanceof HttpResponse) {
                int httpStatusCode = ((HttpResponse) msg).status().code();
                // Any status outside 200 to 299 rejects the subscription, including 3xx redirects.
                if (httpStatusCode < 200 || httpStatusCode > 299) {
                    logger.error(String.format("Received bad status code (%s) from %s:%d", httpStatusCode, host,
                            port));
                    // Set before close because the codec may still pass on content of this
                    // response, which must be dropped, not parsed.
                    rejected = true;
                    ReferenceCountUtil.release(msg);
                    ctx.close();
                    return;
                }
                long sentAt = subscribeSentAt;
                logger.warn("SSE subscription accepted ({}) in {} ms", httpStatusCode,
                        sentAt == 0 ? -1 : System.currentTimeMillis() - sentAt);
                // Set before the listeners run so a close during their calls already counts as a
                // drop.
                subscribed = true;
                for (ConnectionListener listener : listeners) {
                    try {
                        listener.onConnected(Connection.this);
                    } catch (Throwable e) {
                        logger.error("Listener {} failed on onConnected", listener.getClass().getName(), e);
                    }
                }
                // The response head is consumed here; only its content is passed on.
                ReferenceCountUtil.release(msg);
            } else if (rejected) {
                /*
                 * Content following a rejected response is its error body: drop it.
                 */
                ReferenceCountUtil.release(msg);
            } else {
                /*
                 * Content of an accepted response goes on to the content handler.
                 */
                ctx.fireChannelRead(msg);
            }
        }

        @Override
        public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
            logger.error(ExceptionUtils.buildStackTrace(cause));
            ctx.channel().close();
        }

    }

    class HttpContentHandler extends ChannelInboundHandlerAdapter {
        /**
         * Holds the bytes after the last frame boundary; it is empty or a partial frame between
         * reads.
         */
        private byte[] accumulator = new byte[0];
        private final byte[] boundaryBytes = BOUNDARY.getBytes(StandardCharsets.UTF_8);

        /*
         * How many bytes the parser still holds while waiting for a frame boundary.
         */
        int accumulatedBytes() {
            return accumulator.length;
        }

        @Override
        public void channelRead(ChannelHandlerContext ctx, Object msg) {
            if (!(msg instanceof HttpContent)) {
                ctx.fireChannelRead(msg);
                return;
            }
            try {
                readContent(ctx, (HttpContent) msg);
            } finally {
                /*
                 * The server ended the response: close the channel so the closed-channel handling
                 * reports it, instead of leaving a channel that will receive no more data.
                 */
                if (msg instanceof LastHttpContent && ctx.channel().isActive()) {
                    logger.warn("SSE response ended by the server - closing to reconnect");
                    ctx.close();
                }
            }
        }

        private void readContent(ChannelHandlerContext ctx, HttpContent httpContent) {
            List<Map<String, String>> messageMapList = new ArrayList<>();
            ByteBuf byteBuf = httpContent.content();
            try {
                if (byteBuf.readableBytes() == 0) {
                    return;
                }
                byte[] newBytes = new byte[byteBuf.readableBytes()];
                byteBuf.readBytes(newBytes);
                accumulator = concat(accumulator, newBytes);
                int boundaryIndex;
                // One read can hold several frames; each pass removes one frame and its boundary
                // from the front.
                while ((boundaryIndex = indexOf(accumulator, boundaryBytes)) != -1) {
                    byte[] frameBytes = Arrays.copyOfRange(accumulator, 0, boundaryIndex);
                    int cutFrom = boundaryIndex + boundaryBytes.length;
                    try {
                        String frame = new String(frameBytes, StandardCharsets.UTF_8);
                        Map<String, String> messageMap = parseFrame(frame);
                        // Only cut after a successful parse, so the catch branch below cuts the
                        // same bytes and the loop always moves on.
                        accumulator = Arrays.copyOfRange(accumulator, cutFrom, accumulator.length);
                        if (messageMap != null) {
                            messageMapList.add(messageMap);
                        }
                    } catch (Exception frameException) {
                        /*
                         * A malformed frame is dropped without losing the rest of the batch.
                         */
                        logger.warn("Dropping unparsable SSE frame: {}", frameException.getMessage());
                        accumulator = Arrays.copyOfRange(accumulator, cutFrom, accumulator.length);
                    }
                }
                /*
                 * Too many bytes without a frame boundary: discard the buffer and resynchronise
                 * at the next frame boundary.
                 */
                if (accumulator.length > MAX_ACCUMULATED_FRAME_BYTES) {
                    logger.warn("Discarding {} accumulated SSE bytes with no frame boundary in sight (limit {}) - resynchronising on the next boundary",
                            accumulator.length, MAX_ACCUMULATED_FRAME_BYTES);
                    accumulator = new byte[0];
                }

                // Fired even when empty, for example when a read only extended a partial frame.
                ctx.fireChannelRead(messageMapList);

            } catch (Exception e) {
                logger.error(ExceptionUtils.buildStackTrace(e));
            } finally {
                // The content is released here and not passed on, so nothing further down the
                // pipeline may touch it.
                httpContent.release();
            }
        }

        @Override
        public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
            logger.error(ExceptionUtils.buildStackTrace(cause));
            ctx.channel().close();
        }

        /**
         * Extracts the event type and the data of a single SSE frame.
         *
         * @param frame The frame to parse
         * @return Map with the keys "type" and "data", or null when the frame lacks either
         */
        private Map<String, String> parseFrame(String frame) {
            Map<String, String> messageMap = new HashMap<>();
            String typePrefix = "event: ";
            String typeBoundary = "\n";
            String dataPrefix = "data: ";
            int typeStart = frame.indexOf(typePrefix);
            // When typeStart is -1, indexOf counts from 0, so typeEnd may be found; the typeStart
            // check below still rejects the frame.
            int typeEnd = frame.indexOf(typeBoundary, typeStart);
            int dataStart = frame.indexOf(dataPrefix);
            // A frame without both fields, such as a comment or keep-alive line, yields null and
            // is skipped.
            if (typeStart != -1 && typeEnd != -1 && dataStart != -1) {
                String type = frame.substring(typeStart + typePrefix.length(), typeEnd);
                // Data runs to the end of the frame, so several data lines stay joined with their
                // line breaks, "data: " prefixes included.
                String data = frame.substring(dataStart + dataPrefix.length());
                messageMap.put("type", type);
                messageMap.put("data", data);
                return messageMap;
            }
            return null;
        }

        private byte[] concat(byte[] a, byte[] b) {
            byte[] result = new byte[a.length + b.length];
            System.arraycopy(a, 0, result, 0, a.length);
            System.arraycopy(b, 0, result, a.length, b.length);
            return result;
        }

        private int indexOf(byte[] haystack, byte[] needle) {
            outer:
            for (int i = 0; i <= haystack.length - needle.length; i++) {
                for (int j = 0; j < needle.length; j++) {
                    if (haystack[i + j] != needle[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }

    }

    private class DataHandler extends ChannelInboundHandlerAdapter {

        @Override
        public void channelRead(ChannelHandlerContext ctx, Object msg) {
            if (!(msg instanceof List<?>)) {
                /*
                 * Anything that is not a parsed batch of frames passes on unchanged.
                 */
                ctx.fireChannelRead(msg);
                return;
            }
            @SuppressWarnings("unchecked") List<Map<String, String>> messageMapList = (List<Map<String, String>>) msg;
            for (Map<String, String> messageMap : messageMapList) {
                String type = messageMap.get("type");
                String data = messageMap.get("data");
                // Either value is null only if a map lacks the key; parseFrame always sets both.
                dispatchDataReceived(type, data);
            }
        }

        @Override
        public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
            logger.error(ExceptionUtils.buildStackTrace(cause));
            ctx.channel().close();
        }

    }

    /**
     * Hands one server event to each listener on the executor, off the Netty event-loop thread, with at
     * most {@link #LISTENER_DELIVERY_PERMITS} deliveries in flight. A failing listener is logged and
     * skipped; the connection stays up.
     */
    void dispatchDataReceived(String type, String data) {
        // One task per listener and event; with no listeners nothing is submitted.
        listeners.forEach(listener -> executorService.submit(() -> {
            try {
                deliveryPermits.acquire();
            } catch (InterruptedException interrupted) {
                // The interrupt flag is restored and this listener misses the event; no permit was
                // taken, so none is released.
                Thread.currentThread().interrupt();
                return;
            }
            try {
                listener.onDataReceived(type, data);
            } catch (Throwable throwable) {
                logger.error("Delivery of server event '{}' to {} failed",
                        type, listener.getClass().getName(), throwable);
            } finally {
                deliveryPermits.release();
            }
        }));
    }

    public void addListener(ConnectionListener listener) {
        listeners.add(listener);
    }

    /**
     * Remove a particular listener, or all listeners when {@code null} is given.
     */
    public void removeListener(ConnectionListener listener) {
        if (listener == null) {
            listeners.clear();
        } else {
            listeners.remove(listener);
        }
    }

    /**
     * Reports a reader-idle timeout to the listeners; the channel itself is not closed here.
     */
    private class IdleEventHandler extends ChannelDuplexHandler {
        @Override
        public void userEventTriggered(ChannelHandlerContext ctx, Object evt) throws Exception {
            if (evt instanceof IdleStateEvent) {
                IdleStateEvent event = (IdleStateEvent) evt;
                if (event.state() == IdleState.READER_IDLE) {
                    // Fires on each 90 second period with no inbound data; the channel stays open
                    // until a listener acts.
                    listeners.forEach(connectionListener -> connectionListener.onConnectionIdleTimeout(Connection.this));
                }
            }
        }
    }

}
