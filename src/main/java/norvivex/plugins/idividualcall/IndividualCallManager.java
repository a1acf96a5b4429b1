/*
 * Runs the single call this client may have at a time. It starts outgoing calls, takes incoming
 * ones from the protocol handler, and answers or ends them by sending CallReq, CallRes and CallEnd
 * messages, while callAction applies outcomes reported by the other side. The currentCall field is
 * the shared state: it moves from Ringing to Active to Idle and is cleared once callAction leaves
 * it Idle. A JavaFX timeline started by start() pings the participant every two seconds during an
 * Active call and sends CallEnd on inactivity or missing pings, while audio callbacks refresh the
 * activity time. Observers hear of new and updated calls.
 */
package norvivex.plugins.idividualcall;

import de.vontis.vontis.NorvivexProto;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javafx.animation.KeyFrame;
import javafx.animation.Timeline;
import javafx.util.Duration;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.audio.AudioListener;
import norvivex.dc.common.ConnectionUtil;
import norvivex.dc.common.ExceptionUtils;
import norvivex.model.Channel;
import norvivex.model.User;
import norvivex.modules.multimedia.data.OutputSoundType;
import norvivex.plugins.bridge.BridgePlugin;
import norvivex.plugins.connection.ConnectionPlugin;
import norvivex.plugins.contact_book.ContactBookManager;
import norvivex.plugins.event_journal.request.PostNewEventRequest;
import norvivex.plugins.notificationpane.entityes.IncomingCallEntity;
import norvivex.plugins.sip_bridge.SipBridgePlugin;
import norvivex.plugins.video_call.VideoCallPlugin;
import norvivex.service.MessageType;
import norvivex.service.NorvivexService;

public class IndividualCallManager implements AudioListener
{
	private static final Logger logger = LoggerFactory.getLogger(IndividualCallManager.class.getName());

	/**
	 * Action codes shared by callAction, which applies a remote outcome locally, and responseCall,
	 * which sends the local answer.
	 */
	public static final int ACCEPT = 0;
	public static final int REJECT = 1;
	public static final int END = 2;
	public static final int BUSY = 3;

	/**
	 * Event names posted to the event journal by createMissedCallUserEvent; the ping name is
	 * instead sent as a server notification and matched by the protocol handler.
	 */
	public static final String INDIVIDUAL_CALL_MISSED = "INDIVIDUAL_CALL_MISSED";
	public static final String INDIVIDUAL_CALL_OFFLINE = "INDIVIDUAL_CALL_OFFLINE";
	public static final String INDIVIDUAL_CALL_PING = "INDIVIDUAL_CALL_PING";
	/**
	 * Timer period in milliseconds; five periods (10000 ms) without a ping end an active call.
	 */
	private static final double Ping_Interval = 2000; // 2 sec

	private final NorvivexService.ConnectionManager connectionManager = Globals.SERVICE.getConnectionManager();
	/**
	 * Used as a concurrent set keyed by the observer itself, so a watcher can remove itself while
	 * notifyUpdated is iterating.
	 */
	private final Map<IndividualCallObserver, IndividualCallObserver> observers = new ConcurrentHashMap<>();

	/**
	 * The one call in progress, or null; while it is set, a second incoming call is answered BUSY.
	 */
	private IndividualCall currentCall;
	private Timeline timeoutTimerTask;

	public void start()
	{
		Globals.SERVICE.addAudioListener(this);
		startTimeoutTimer();
	}

	public void stop()
	{
		stopTimeoutTimer();
		Globals.SERVICE.removeAudioListener(this);
	}

	/**
	 * Does nothing without a current call. ACCEPT plays the hold sound, while REJECT, END and BUSY
	 * play empty.wav; REJECT and BUSY also warn the user and post a missed-call event.
	 */
	public void callAction(int action)
	{
		String sampleName = "empty.wav";

		if (currentCall != null)
		{
			try
			{
				switch (action)
				{
					case ACCEPT:
						sampleName = "ptt_on_hold.wav";
						currentCall.setLastActiveTime(System.currentTimeMillis());
						currentCall.setLastPingTime(System.currentTimeMillis());
						currentCall.setState(IndividualCallState.Active);

						// Even though the call goes Active, an offline participant gets an
						// INDIVIDUAL_CALL_OFFLINE journal event.
						if (!currentCall.getParticipant().isOnline())
						{
							createMissedCallUserEvent(currentCall.getParticipant().getId(), IndividualCallManager.INDIVIDUAL_CALL_OFFLINE);
						}
						break;
					case REJECT:
						currentCall.setState(IndividualCallState.Idle);
						Globals.NOTIFICATION_MANAGER.warning(String.format(IndividualCallPlugin.getResourceByName("user_cannot_answer_call"), Globals.SERVICE.getUserManager().getUser(currentCall.getParticipant().getId()).getName()));
						createMissedCallUserEvent(currentCall.getParticipant().getId(), IndividualCallManager.INDIVIDUAL_CALL_MISSED);
						break;
					case END:
						currentCall.setState(IndividualCallState.Idle);
						// Restores the mute that changeChannelMuteState lifted when the call
						// began.
						if (currentCall.isMuted())
						{
							currentCall.getParticipant().getChannel().setMuted(true);
						}
						break;
					case BUSY:
						currentCall.setState(IndividualCallState.Idle);
						Globals.NOTIFICATION_MANAGER.warning(String.format(IndividualCallPlugin.getResourceByName("user_busy"), Globals.SERVICE.getUserManager().getUser(currentCall.getParticipant().getId()).getName()));
						createMissedCallUserEvent(currentCall.getParticipant().getId(), IndividualCallManager.INDIVIDUAL_CALL_MISSED);
						break;
				}

				String samplePath = String.format("%s/sounds/%s", System.getProperty("user.dir"), sampleName);
				Globals.SERVICE.getAudioEngine().playSampleInLoop(samplePath, false, OutputSoundType.RingtonesType);

			}
			finally
			{
				// Runs even if a step above throws, so observers see the new state and an Idle
				// call is released, letting the next call start.
				notifyUpdated(currentCall);
				if (currentCall != null && currentCall.getState() == IndividualCallState.Idle)
				{
					currentCall = null;
				}
			}
		}
	}

	/**
	 * One observer that throws is logged, and the remaining observers are still notified.
	 */
	private void notifyUpdated(final IndividualCall call)
	{
		for (final IndividualCallObserver observer : observers.values())
		{
			try
			{
				observer.individualCallUpdated(call);
			}
			catch (RuntimeException e)
			{
				logger.error("Individual call observer {} failed on a call that is {}: {}", observer.getClass().getName(), call.getState(), ExceptionUtils.buildStackTrace(e));
			}
		}
	}


	/**
	 * Posts a journal event from the current user to toUserId; skipped when no user is logged in
	 * or its id is not positive. The success callback ignores the reply.
	 */
	public void createMissedCallUserEvent(int toUserId, String eventName)
	{
		User currentUser = Globals.SERVICE.getUserManager().getCurrentUser();
		if (currentUser != null && currentUser.getId() > 0)
		{
			PostNewEventRequest request = new PostNewEventRequest(ConnectionUtil.getServerUrl().toString(), currentUser.getId(), toUserId, eventName, ConnectionPlugin.getConnectionService().getToken());
			request.setSuccessCallback(res -> {});
			request.execute();
		}
	}


	/**
	 * Takes a Ringing incoming call on the FX thread. If a call is already in progress, it answers
	 * BUSY and the new call is dropped. A direct-through call skips the ring and tray notice and
	 * is accepted right after observers see it, so they get newIndividualCall before
	 * individualCallUpdated.
	 */
	public void incomingCall(IndividualCall call)
	{
		if (currentCall == null)
		{
			currentCall = call;
			changeChannelMuteState(currentCall.getParticipant());

			if (!call.isDirectThrough())
			{
				String samplePath = String.format("%s/sounds/ring_sound.wav", System.getProperty("user.dir"));
				Globals.SERVICE.getAudioEngine().playSampleInLoop(samplePath, true, OutputSoundType.RingtonesType);
				Globals.SERVICE.getTrayNotifications().showNotify(new IncomingCallEntity(call.getParticipant().getName(), false));
			}

			for (IndividualCallObserver observer : observers.values())
			{
				observer.newIndividualCall(currentCall);
			}

			if (call.isDirectThrough()) //accept
			{
				responseCall(ACCEPT);
				Globals.SERVICE.getTrayNotifications().showNotify(new IncomingCallEntity(call.getParticipant().getName(), true));
			}
		}
		else
		{
			responseCall(BUSY);
		}

		// Runs for both the taken and the busy case, so any caller other than the current user
		// goes into the contact book.
		if (!call.getParticipant().equals(Globals.SERVICE.getUserManager().getCurrentUser()))
		{
			ContactBookManager.getInstance().addToUserBook(call.getParticipant());
		}
	}

	/**
	 * Sends the local answer as a CallRes. Only ACCEPT changes local state, making the call Active
	 * and notifying observers; after REJECT the call stays in currentCall as Ringing. Timestamps
	 * are refreshed on whatever call is current, including the existing one when a second caller
	 * gets BUSY.
	 */
	public void responseCall(int result)
	{
		if (currentCall != null)
		{
			currentCall.setLastActiveTime(System.currentTimeMillis());
			currentCall.setLastPingTime(System.currentTimeMillis());
		}

		NorvivexProto.CallRes.Builder callRes = NorvivexProto.CallRes.newBuilder();

		switch (result)
		{
			case ACCEPT:
				if (currentCall != null)
				{
					currentCall.setState(IndividualCallState.Active);
					callRes.setResult(NorvivexProto.CallRes.Result.accept);
					String samplePath = String.format("%s/sounds/ptt_on_hold.wav", System.getProperty("user.dir"));
					Globals.SERVICE.getAudioEngine().playSampleInLoop(samplePath, false, OutputSoundType.RingtonesType);

					for (IndividualCallObserver observer : observers.values())
					{
						observer.individualCallUpdated(currentCall);
					}
				}
				break;

			case REJECT:
				callRes.setResult(NorvivexProto.CallRes.Result.decline);
				break;

			case BUSY:
				callRes.setResult(NorvivexProto.CallRes.Result.busy);
				break;
		}

		connectionManager.sendMessage(MessageType.CallRes, callRes);
	}

	/**
	 * Does not change currentCall itself; it moves to Idle through callAction(END), which the
	 * protocol handler runs on CallEnd or on a ServerSync without a surviving call. Ending a call
	 * that is still Ringing posts a missed-call event.
	 */
	public void endCall()
	{
		NorvivexProto.CallEnd.Builder callEnd = NorvivexProto.CallEnd.newBuilder();
		connectionManager.sendMessage(MessageType.CallEnd, callEnd);
		if (currentCall != null && currentCall.getState() == IndividualCallState.Ringing)
		{
			createMissedCallUserEvent(currentCall.getParticipant().getId(), IndividualCallManager.INDIVIDUAL_CALL_MISSED);
		}
	}

	/**
	 * SIP contacts go to the SIP bridge and never become currentCall. Returns false when the SIP
	 * plugin is missing or disabled for a SIP contact, a call is in progress, the video call
	 * plugin is absent, or a video call is running.
	 */
	public boolean makeOutgoingCall(User participant, boolean directThrough)
	{
		if ("SIP".equals(BridgePlugin.getUserProvider(participant)))
		{
			SipBridgePlugin sipPlugin = Globals.SERVICE.getPluginManager().getPlugin(SipBridgePlugin.class);
			if (sipPlugin != null && sipPlugin.isEnabled())
			{
				sipPlugin.makeSipCall(participant.getConfig("sip_contact"), null);
				return true;
			}
			else
			{
				return false;
			}
		}


		VideoCallPlugin videoCallPlugin = Globals.SERVICE.getPluginManager().getPlugin(VideoCallPlugin.class);

		if (currentCall == null && videoCallPlugin != null && !videoCallPlugin.isInCall())
		{
			currentCall = new IndividualCall();
			currentCall.setDirection(IndividualCallDirection.Outgoing);
			currentCall.setState(IndividualCallState.Ringing);
			currentCall.setParticipant(participant);
			currentCall.setLastActiveTime(System.currentTimeMillis());
			currentCall.setLastPingTime(System.currentTimeMillis());

			if (!directThrough)
			{
				String samplePath = String.format("%s/sounds/ring_tone.wav", System.getProperty("user.dir"));
				Globals.SERVICE.getAudioEngine().playSampleInLoop(samplePath, true, OutputSoundType.RingtonesType);
			}


			observers.values().forEach(observer -> observer.newIndividualCall(currentCall));

			// Must run after currentCall is set, because it writes the muted flag on it.
			changeChannelMuteState(participant);

			NorvivexProto.CallReq.Builder callReq = NorvivexProto.CallReq.newBuilder();

			// An offline participant is addressed by user id with calling session 0.
			if (participant.isOnline())
			{
				callReq.setCalledSession(participant.getSession());
			}
			else
			{
				callReq.setCalledSession(0);
				callReq.setUserId(participant.getId());
			}

			callReq.setDirectThrough(directThrough);
			connectionManager.sendMessage(MessageType.CallReq, callReq);
			return true;
		}
		return false;
	}

	@Override
	public void onVoiceSent(byte[] data, User fromUser, Channel userChannel)
	{
		onVoiceReceivedOrSent();
	}

	@Override
	public void onVoiceReceived(byte[] data, User fromUser, Channel userChannel)
	{
		onVoiceReceivedOrSent();
	}

	/**
	 * Voice in either direction counts as activity for the inactivity timeout.
	 */
	private void onVoiceReceivedOrSent()
	{
		if (currentCall != null)
		{
			currentCall.setLastActiveTime(System.currentTimeMillis());
		}
	}

	/**
	 * If the participant's channel is muted, it is unmuted for the call and the call is marked
	 * muted; needs currentCall to be non-null.
	 */
	private void changeChannelMuteState(User participant)
	{
		if (participant.getChannel() != null)
		{
			if (participant.getChannel().isMuted())
			{
				currentCall.setMuted(true);
				participant.getChannel().setMuted(false);
			}
		}
	}

	private void startTimeoutTimer()
	{
		// Any earlier timeline is stopped so two never run at once.
		if (timeoutTimerTask != null)
			timeoutTimerTask.stop();

		timeoutTimerTask = new Timeline(new KeyFrame(Duration.millis(Ping_Interval), ae ->
		{
			try
			{
				// Only Active calls are pinged and checked; a Ringing call is never timed out
				// here.
				if (currentCall == null || currentCall.getState() != IndividualCallState.Active)
				{
					return;
				}
				long timeoutValue = getTimeoutValue();
				Globals.SERVICE.getServerNotificationManager().sendNotification(currentCall.getParticipant(), INDIVIDUAL_CALL_PING, new byte[]{});
				// With the 15 s default, lastActive 10000 and now 25000 trigger the first test;
				// the second fires after 10000 ms (5 × 2000) without a ping. A timeout of 0 turns
				// off only the inactivity test.
				if ((timeoutValue > 0 && currentCall.getLastActiveTime() + timeoutValue <= System.currentTimeMillis()) || currentCall.getLastPingTime() + (Ping_Interval * 5) <= System.currentTimeMillis())
				{
					endCall();
				}
			}
			catch (Exception exception)
			{
				// Errors in one tick are logged instead of propagating from the event handler.
				logger.error(ExceptionUtils.buildStackTrace(exception));
			}
		}));
		timeoutTimerTask.setCycleCount(Timeline.INDEFINITE);
		timeoutTimerTask.play();
	}

	private void stopTimeoutTimer()
	{
		if (timeoutTimerTask != null)
		{
			timeoutTimerTask.stop();
		}
		timeoutTimerTask = null;
	}

	/**
	 * Reads the per-user setting t_noact_ic in seconds and returns milliseconds. Missing or
	 * non-numeric values fall back to 15, giving 15000; StringUtils.isNumeric rejects signs and
	 * decimals, so "-5" or "2.5" also become 15. Returns 0 with no current user.
	 */
	public long getTimeoutValue()
	{
		User currentUser = Globals.SERVICE.getUserManager().getCurrentUser();
		if (currentUser == null)
		{
			return 0;
		}

		String configTimeoutString = currentUser.getConfig("t_noact_ic");
		configTimeoutString = (StringUtils.isNumeric(configTimeoutString) ? configTimeoutString : "15"); // default value

		return Integer.parseInt(configTimeoutString) * 1000;
	}

	/**
	 * Answer and reject work only on an incoming call that is still Ringing; otherwise nothing is
	 * sent and false is returned.
	 */
	public boolean answerRingingCall()
	{
		if (!isRingingIncoming(currentCall))
		{
			return false;
		}
		responseCall(ACCEPT);
		return true;
	}

	public boolean rejectRingingCall()
	{
		if (!isRingingIncoming(currentCall))
		{
			return false;
		}
		responseCall(REJECT);
		return true;
	}

	static boolean isRingingIncoming(IndividualCall call)
	{
		return call != null
				&& call.getState() == IndividualCallState.Ringing
				&& call.getDirection() == IndividualCallDirection.Incomming;
	}

	public boolean isInCall()
	{
		return currentCall != null;
	}

	/**
	 * A Ringing call makes isInCall true but isInActiveCall false, and getActiveCall returns it
	 * only while Active.
	 */
	public boolean isInActiveCall()
	{
		return currentCall != null && currentCall.getState() == IndividualCallState.Active;
	}

	public IndividualCall getActiveCall()
	{
		return currentCall != null && currentCall.getState() == IndividualCallState.Active ? currentCall : null;
	}

	/**
	 * Registers a one-shot observer that runs ended once this exact call object turns Idle, then
	 * removes itself. Returns null when no call is active, or else a Runnable that cancels the
	 * watch.
	 */
	public Runnable watchActiveCallEnd(final Runnable ended)
	{
		final IndividualCall call = getActiveCall();
		if (call == null)
		{
			return null;
		}

		IndividualCallObserver watch = new IndividualCallObserver()
		{
			@Override
			public void newIndividualCall(IndividualCall other)
			{
			}

			@Override
			public void individualCallUpdated(IndividualCall updated)
			{
				if (updated == call && updated.getState() == IndividualCallState.Idle)
				{
					observers.remove(this);
					ended.run();
				}
			}
		};

		observers.put(watch, watch);

		return () -> observers.remove(watch);
	}

	public void addObserver(final IndividualCallObserver observer)
	{
		observers.put(observer, observer);
		if (currentCall != null)
		{
			// Every registered observer, not only the new one, gets newIndividualCall for the
			// current call, so existing observers can see it twice.
			observers.values().forEach(observer2 -> observer2.newIndividualCall(currentCall));
		}
	}

	public void removeObserver(IndividualCallObserver observer)
	{
		observers.remove(observer);
	}
}
