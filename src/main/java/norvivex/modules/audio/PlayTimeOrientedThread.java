package norvivex.modules.audio;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.stream.Collectors;

import javafx.application.Platform;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.modules.multimedia.data.RtpPacket;
import norvivex.modules.multimedia.data.sample.MediaSample;
import norvivex.modules.multimedia.data.sample.MediaSampleState;
import norvivex.modules.multimedia.data.stream.PacketDataStream;
import norvivex.modules.multimedia.encryption.EncryptionProvider;

/**
 * Plays a recorded sample by the recorder timestamps of its packets, handing them to the
 * {@link AudioEngine} as their play time comes, starting from the sample's play time position.
 */
public class PlayTimeOrientedThread extends Thread{
	protected static final Logger LOGGER = LoggerFactory.getLogger(PlayTimeOrientedThread.class.getName());

	private static final int BATCH_SIZE = 5;
	// generated unique ids must be above this, otherwise the local id itself is used
	private static final int            MAX_RESERVED_ID = 10_000;

	private final MediaSample audio;
	private final AudioEngine audioEngine;
	private final int localId;
	private byte[] packet = null;
	/** Unique playback buffer id per local id.   */
	private static final Map<Integer, Integer> uniqueIds = new HashMap<>();
	/** Decrypts encrypted packets; may be null.   */
	private EncryptionProvider encryptionProvider;
	// cleared to stop this thread
	private volatile boolean running = true;
	/** where stopPlaying was called from, for debugging how a playback has been cut short   */
	private volatile String stoppedFrom;

	/**
	 * @param audio              the sample to play
	 * @param audioEngine        the engine the frames are handed to
	 * @param localId            the session to play, or a negative value for all sessions
	 * @param encryptionProvider decrypts encrypted packets, may be null
	 */
	public PlayTimeOrientedThread(MediaSample audio,  AudioEngine audioEngine, int localId, EncryptionProvider encryptionProvider) {
		this.audioEngine = audioEngine;
		this.audio = audio;
		this.localId = localId;
		this.encryptionProvider = encryptionProvider;
	}

	@Override
	@SuppressWarnings("BusyWait")
	public void run() {
		int uniqueId = getUniqueId(localId);

		audioEngine.removeBuffer(uniqueId);

		long skip = audio.getPlayTimePosition();
		long playingStartRealtime = System.currentTimeMillis();
		int playedBytes = 0;

		List<byte[]> audio = this.audio.getAudio();
		boolean interrupted = false;
		boolean undecryptable = false;
		// Packets this pass hands to the playback. Counted separately from the pass index, which also
		// advances over skipped packets.
		int handed = 0;
		boolean promptRaised = false;
		// a pass continued after the key prompt resumes at the prompted packet
		int resumeIndex = this.audio.getDecryptionResumeIndex();
		// Beginnings and ends of a pass are logged with the record length and position.
		LOGGER.warn("Sample playback started: '{}', {} packets, {} ms, from {} ms{}",
				sampleName(this.audio), audio.size(), durationMs(this.audio), skip,
				resumeIndex > 0 ? ", resuming at packet " + resumeIndex + " after the key prompt" : "");

		int index = resumeIndex;
		// The loop continues past the last packet until the record duration has passed in wall
		// time, so the position keeps advancing.
		while (running && this.audio.getState() == MediaSampleState.Playing && (index < audio.size() || this.audio.getDuration().getTime() >= System.currentTimeMillis() - playingStartRealtime )){
			// all packets handed: keep the position running until the record duration has passed
			if (index >= audio.size()) {
				try {
					this.audio.setPlayTimePosition(System.currentTimeMillis() - playingStartRealtime);
					if (this.audio.getOnChange()!= null) Platform.runLater(this.audio.getOnChange()); 	// update the position in the ui

					Thread.sleep(50);
					continue;
				} catch (InterruptedException ex) {
					interrupted = true;
					break;
				}
			}

			// --- prepare the packet ---
			packet = audio.get(index);

			if( running ) {
				// the format id is in the top three bits, the encryption flag in bit 4
				int formatId = packet[0] >> 5 & 7;
				// Format 2 counts as encrypted even without the flag bit.
				boolean packetEncrypted = formatId == 2 || ( packet[0] & 0x10 ) != 0;

				PacketDataStream packetDataStream = new PacketDataStream(packet);
					if(packetEncrypted) {
						packetDataStream = encryptionProvider == null ? null : encryptionProvider.decrypt( packetDataStream , false,
								this.audio.getRememberedDecryptionKeys());

						if (packetDataStream == null) {
							int fragment = RtpPacket.getRecorderUserId(packet);
							if (this.audio.isDecryptionCancelledForFragment(fragment)) {
								// the key prompt was cancelled for this fragment: play a filler instead,
								// or skip the packet if there is none
								packetDataStream = encryptionProvider == null ? null : encryptionProvider.decryptOrSubstituteFiller(
										new PacketDataStream(packet), this.audio.getRememberedDecryptionKeys());
								if (packetDataStream == null) {
									index++;
									continue;
								}
							} else {
								// ask for a key and end this pass, which resumes at this packet;
								// a repeated request for the same fragment marks the key as rejected
								this.audio.setDecryptionKeyRejected(this.audio.getDecryptionAskedFragment() == fragment);
								this.audio.setDecryptionAskedFragment(fragment);
								// The next pass starts at this packet, so already handed packets
								// are not played twice.
								this.audio.setDecryptionResumeIndex(index);
								promptRaised = true;
								this.audio.setState(MediaSampleState.NeedToDecryption);
								// Breaking with promptRaised keeps the resume index; every other
								// exit clears it below.
								break;
							}
						} else {
							// a key matched
							this.audio.clearDecryptionAskedFragment();
						}
					} else if (encryptionProvider != null && this.audio.isEncrypted()) {
						// an unmarked packet of an encrypted sample is used decrypted when a key fits
						PacketDataStream unmarked = encryptionProvider.decrypt(new PacketDataStream(packet),
								false, this.audio.getRememberedDecryptionKeys());
						if (unmarked != null) {
							packetDataStream = unmarked;
						}
					}

				if( packetDataStream != null) {
				// =============prepare the packet===============================
					AtomicLong recordTimestamp = new AtomicLong(-1);
					AtomicInteger recordUserSource = new AtomicInteger(-1);

					int localId;
					int sequenceNumber;
					int packetSize;
					// skip the header byte
					packetDataStream.readByte();

					if(formatId == 0){	// RTP packet
						RtpPacket packetParsed = RtpPacket.parse(packet, packet.length);
						recordTimestamp.set(packetParsed.getRecorderTimestamp());
						recordUserSource.set( packetParsed.getPacketFromUserId() );
						// For RTP, the stream is rebuilt over the payload alone, so the session,
						// sequence and size come from the parsed header.
						packetDataStream = new PacketDataStream( packetParsed.payload() );
						localId = (int) packetParsed.sessionId();
					 		sequenceNumber = packetParsed.sequenceNumber();
					 				packetSize = packetParsed.payload().length;
					} else {
						localId = (int) packetDataStream.readLong();
			sequenceNumber = (int) packetDataStream.readLong();
					packetSize = (int) packetDataStream.readLong();
					}

					// a payload cannot be larger than the packet it was read from
					if (packetSize < 0 || packetSize > packet.length) {
						index++;
						continue;
					}

					if (this.localId < 0 || this.localId == localId) {
						long now = System.currentTimeMillis();
							byte[] bytes = new byte[packetSize];
							packetDataStream.dataBlock(bytes, packetSize);

							if(recordTimestamp.get()==-1){	// no timestamp in the header: read it from the packet data
								RtpPacket.getRecorderTimestamp(packetDataStream, recordTimestamp, new AtomicLong(), recordUserSource);
							}
							playedBytes += packet.length;

							// packets before the start position are skipped
							if( skip != 0)
								if( (recordTimestamp.get() >= 0 && skip > recordTimestamp.get()) || (recordTimestamp.get() < 0 && skip > index * 60) ) {
								index++;
									continue;
								}else {
									// reset system time to get actual play time position
									playingStartRealtime = now - recordTimestamp.get() + recordTimestamp.get() - skip;
									skip = 0; // no skip, play actual position
								}

							this.audio.setPlayTimePosition(now - playingStartRealtime);
							// update the position in the ui
							try {
								if(this.audio.getOnChange() != null) Platform.runLater(this.audio.getOnChange());
							}catch (Exception e) {
								e.printStackTrace();
							}

							// the packet is not due yet: wait and try it again
							if (recordTimestamp.get() > now - playingStartRealtime) {
								try {
									Thread.sleep(10);
								} catch (InterruptedException ex) {
									interrupted = true;
									break;
								}
								continue;
							}

						// send to AudioEngine
						audioEngine.addFrameToBuffer(uniqueId, bytes, sequenceNumber);
						handed++;
						try {
							Thread.sleep(10);
						} catch (InterruptedException ex) {
							interrupted = true;
							break;
						}

						// update the position in the ui
						try {
							if (this.audio.getOnChange() != null) Platform.runLater(this.audio.getOnChange());
						} catch (Exception e) {
							e.printStackTrace();
						}

					}
				} else {
					// Reached only when encryptionProvider is null for an encrypted packet.
					undecryptable = true;
					break;
				}
			} else {
				break;
			}
			index++;
		}
		// Captured before the delayed end, since running may change meanwhile.
		boolean stoppedAtEnd = !running;
		MediaSampleState stateAtEnd = this.audio.getState();
		packet = null;
		logPassEnd(promptRaised, stoppedAtEnd, interrupted, undecryptable, stateAtEnd, handed, audio.size());
		if (!promptRaised) {
			// a finished or stopped pass does not restart mid-sample either
			this.audio.setDecryptionResumeIndex(0);
		}

		// The pass is ended 0.7 s later, on a separate thread.
		final long finalPlayingStartRealtime = playingStartRealtime;
		final int finalIndex = index;
		// The 700 ms delay runs on its own thread so run() returns at once while the engine can
		// finish playing the last frames.
		new Thread(() -> {
			try {Thread.sleep(700);}catch (InterruptedException e) {
			}
			audioEngine.endSamplePass(this, uniqueId, () -> {
				// A stopped playback neither changes state nor resets the position.
				if (running) {
					if (this.audio.getState() == MediaSampleState.Playing)
						this.audio.setState(MediaSampleState.Downloaded);
					// played to the end: the next play starts from the beginning
					if( finalIndex >= audio.size() && this.audio.getDuration().getTime() < System.currentTimeMillis() - finalPlayingStartRealtime ) {
						this.audio.setPlayPosition(0);
						this.audio.setPlayTimePosition(0);
					}
					notifyChange();
				}
			});
		}, "sample-pass-end").start();
	}

	/** One line naming how a sample pass ended, and the last point it was played to.
	 */
	private void logPassEnd(boolean promptRaised, boolean stopped, boolean interrupted, boolean undecryptable,
			MediaSampleState state, int handed, int packets) {
		String from = null;
		String reason;
		if (promptRaised) {
			reason = "a decryption key is needed";
		} else if (stopped) {
			reason = "stopped";
			from = stoppedFrom;
		} else if (interrupted) {
			reason = "interrupted";
		} else if (undecryptable) {
			reason = "a packet could not be decrypted";
		} else if (state != MediaSampleState.Playing) {
			reason = "state changed to " + state;
			from = audio.getLeftPlayingFrom();
		} else {
			reason = "end of record";
		}
		LOGGER.warn("Sample playback ended ({}): '{}' at {} of {} ms, {} of {} packets played{}",
				reason, sampleName(audio), audio.getPlayTimePosition(), durationMs(audio), handed, packets,
				from != null ? "; from " + from : "");
	}

	/** For names that are a full path, the last path element; empty for no name.
	 */
	private static String sampleName(MediaSample sample) {
		String name = sample.getName();
		if (name == null) {
			return "";
		}
		return name.substring(Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\')) + 1);
	}

	private static long durationMs(MediaSample sample) {
		return sample.getDuration() != null ? sample.getDuration().getTime() : -1;
	}

	/** The chain of callers outside this class, so that it is visible who cut the playback short.
	 */
	private static String callerChain() {
		return StackWalker.getInstance().walk(frames -> frames
				.dropWhile(frame -> frame.getClassName().equals(PlayTimeOrientedThread.class.getName()))
				.limit(12)
				.map(frame -> frame.getClassName() + "." + frame.getMethodName())
				.collect(Collectors.joining(" < ")));
	}

	private void notifyChange() {
		try {
				if(audio.getOnChange() != null) Platform.runLater(audio.getOnChange());
			}catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** Stops the playback; waits for this thread to end while it is handling a packet.
	 */
	public void stopPlaying() throws InterruptedException {
		stoppedFrom = callerChain();
		running = false;
		// Joining only while a packet is held waits for the current packet; the flag alone ends
		// the loop otherwise.
		if (packet != null) {
			join();
		}
	}

	/** Returns the unique id remembered for this local id, or generates and remembers a new one:
	 * {@code Integer.MAX_VALUE - localId}, or the local id itself when that is not above
	 * {@link #MAX_RESERVED_ID}.
	 *
	 * @param localId the local id
	 * @return the unique id
	 */
	private int getUniqueId(int localId) {
		// The map is static and unsynchronised, shared by all playback threads.
		int uniqueId = uniqueIds.getOrDefault(localId, 0);
		if (uniqueId > 0){
			return uniqueId;
		} else {
			// Example: local id 5 gives 2147483642; for a local id within 10000 of the maximum,
			// the result would be at or below 10000 and the local id itself is used.
			uniqueId = Integer.MAX_VALUE - localId;
			uniqueId = uniqueId > MAX_RESERVED_ID ? uniqueId : localId;
			uniqueIds.put(localId, uniqueId);
			return uniqueId;
		}
	}
}
