package norvivex.service;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.function.LongConsumer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Multiplexed writer thread with two priority lanes:
 *   - privileged control lane for lifecycle / handshake / commands
 *   - capacity-bounded voice lane (drop when full, fail loudly when wedged)
 *
 * Also runs a stall watchdog: a single in-flight write is allowed up to
 * {@code stallTimeoutMs} before {@code onStall} fires once.
 **/
class ConnectionWriter
{
	private static final Logger logger = LoggerFactory.getLogger(ConnectionWriter.class.getName());

	/** Payload is owned by the caller. submit*() does not defensively copy. */
	private static final class Frame
	{
		final short type;
		final byte[] payload;
		Frame(short type, byte[] payload)
		{
			this.type = type;
			this.payload = payload;
		}
	}

	private final String name;
	private final DataOutputStream out;
	private final Consumer<IOException> onSendError;
	private final LongConsumer onStall;
	private final BooleanSupplier disconnecting;
	private final BlockingQueue<Frame> controlLane;
	private final BlockingQueue<Frame> voiceLane;
	private final long stallTimeoutMs;
	private final long watchdogTickMs;
	private final long idlePollMs;

	private volatile long writeStartedAt = 0L;
	private volatile long lastWriteCompletedAt = System.currentTimeMillis();
	private final AtomicLong droppedVoiceFrames = new AtomicLong();

	private volatile boolean running = false;
	private volatile Thread writerThread;
	private volatile Thread watchdogThread;

	ConnectionWriter(String name,
	                 DataOutputStream out,
	                 int controlCapacity,
	                 int voiceCapacity,
	                 long stallTimeoutMs,
	                 long watchdogTickMs,
	                 long idlePollMs,
	                 BooleanSupplier disconnecting,
	                 Consumer<IOException> onSendError,
	                 LongConsumer onStall)
	{
		this.name = name;
		this.out = out;
		// Both lanes are fixed in size; offer() fails rather than blocks when a lane is full.
		this.controlLane = new ArrayBlockingQueue<>(controlCapacity);
		this.voiceLane = new ArrayBlockingQueue<>(voiceCapacity);
		this.stallTimeoutMs = stallTimeoutMs;
		this.watchdogTickMs = watchdogTickMs;
		this.idlePollMs = idlePollMs;
		this.disconnecting = disconnecting;
		this.onSendError = onSendError;
		this.onStall = onStall;
	}

	void start()
	{
		running = true;
		writerThread = new Thread(this::writerLoop, name);
		writerThread.setDaemon(true);
		watchdogThread = new Thread(this::watchdogLoop, name + "-Watchdog");
		watchdogThread.setDaemon(true);
		writerThread.start();
		watchdogThread.start();
	}

	void stop()
	{
		running = false;
		Thread w = writerThread;
		Thread g = watchdogThread;
		if (w != null) w.interrupt();
		if (g != null) g.interrupt();
		joinQuietly(w);
		joinQuietly(g);
		writerThread = null;
		watchdogThread = null;
	}

	private void joinQuietly(Thread t)
	{
		// Skips the current thread, so stop() called from the writer or watchdog thread does not
		// join itself.
		if (t == null || t == Thread.currentThread()) return;
		try
		{
			// Waits a bounded time, at least 1 s, so stop() cannot hang on a write that is
			// blocked.
			t.join(Math.max(watchdogTickMs, 1000L));
		}
		catch (InterruptedException e)
		{
			Thread.currentThread().interrupt();
		}
	}

	boolean submitControl(short type, byte[] payload)
	{
		// Frames are refused before start() and after stop().
		if (!running) return false;
		boolean accepted = controlLane.offer(new Frame(type, payload));
		if (!accepted)
		{
			// Control lane is privileged: failing to accept a frame here is a stuck-writer
			// signal, so escalate as a stall.
			logger.error("control send lane full ({} frames) - protocol writer is stuck, forcing reconnect",
				controlLane.size());
			fireStall(stallInFlightMs());
		}
		return accepted;
	}

	boolean submitVoice(short type, byte[] payload)
	{
		if (!running) return false;
		boolean accepted = voiceLane.offer(new Frame(type, payload));
		if (!accepted)
		{
			long dropped = droppedVoiceFrames.incrementAndGet();
			// Logs the first drop and then every 100th, e.g. drops 1, 100 and 200, so a long
			// overload does not flood the log.
			if (dropped == 1 || dropped % 100 == 0)
			{
				logger.warn("voice-over-TCP lane full - dropped {} frame(s) so far", dropped);
			}
		}
		return accepted;
	}

	private void writerLoop()
	{
		while (running)
		{
			// Control frames always go before voice frames. Voice is sent only when the control
			// lane is empty.
			Frame frame = controlLane.poll();
			if (frame == null) frame = voiceLane.poll();
			if (frame == null)
			{
				try
				{
					// The idle wait blocks on the control lane only; a voice frame that arrives
					// then waits until the next pass.
					frame = controlLane.poll(idlePollMs, TimeUnit.MILLISECONDS);
				}
				catch (InterruptedException e)
				{
					return; // stop() interrupts us — exit promptly.
				}
				if (frame == null) continue;
			}

			writeStartedAt = System.currentTimeMillis();
			try
			{
				out.writeShort(frame.type);
				out.writeInt(frame.payload.length);
				out.write(frame.payload);
				lastWriteCompletedAt = System.currentTimeMillis();
			}
			catch (IOException e)
			{
				// Clear the in-flight timestamp before notifying so the watchdog does not
				// report a stall for a write that already failed.
				writeStartedAt = 0;
				if (onSendError != null) onSendError.accept(e);
				// After a write error, the loop stops only if the owner is disconnecting;
				// otherwise it goes on with the next frame.
				if (disconnecting != null && disconnecting.getAsBoolean())
				{
					running = false;
				}
			}
			finally
			{
				// Always cleared, so a finished or failed write never looks in flight to the
				// watchdog.
				writeStartedAt = 0;
			}
		}
	}

	private void watchdogLoop()
	{
		boolean stallFired = false; // re-armed whenever no write is in flight
		while (running)
		{
			try
			{
				Thread.sleep(watchdogTickMs);
			}
			catch (InterruptedException e)
			{
				return;
			}

			long started = writeStartedAt;
			if (started == 0L)
			{
				stallFired = false; // re-arm for next write
				continue;
			}
			long inFlight = System.currentTimeMillis() - started;
			// Measured in watchdog ticks, so a stall is seen up to one tick after stallTimeoutMs
			// has passed.
			if (inFlight > stallTimeoutMs && !stallFired)
			{
				stallFired = true; // fire once per stalled write; never re-fire on the same one
				fireStall(inFlight);
			}
		}
	}

	private void fireStall(long inFlightMs)
	{
		if (onStall == null) return;
		// A failing handler is logged and swallowed, so it cannot kill the writer or watchdog
		// thread.
		try
		{
			onStall.accept(inFlightMs);
		}
		catch (Throwable t)
		{
			logger.error("onStall handler failed", t);
		}
	}

	private long stallInFlightMs()
	{
		long started = writeStartedAt;
		return started == 0L ? 0L : System.currentTimeMillis() - started;
	}

	boolean isWriteInFlight()
	{
		return writeStartedAt != 0L;
	}

	long droppedVoiceFrames()
	{
		return droppedVoiceFrames.get();
	}

	long lastWriteCompletedAt()
	{
		return lastWriteCompletedAt;
	}

	int controlLaneSize()
	{
		return controlLane.size();
	}

	int voiceLaneSize()
	{
		return voiceLane.size();
	}

	boolean isRunning()
	{
		return running;
	}
}
