/*
 * Decodes call-related server messages and turns them into manager calls. CallReq, CallRes and
 * CallEnd mostly reach the manager through Platform.runLater, so call state changes happen on the
 * JavaFX thread. Ping notifications refresh the active call's ping time, and a ServerSync that
 * reports no surviving call ends the local one. Parse errors are logged and shown as an error
 * notification.
 */
package norvivex.plugins.idividualcall;

import com.google.protobuf.InvalidProtocolBufferException;

import de.vontis.vontis.NorvivexProto;

import javafx.application.Platform;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.dc.common.ExceptionUtils;
import norvivex.model.User;
import norvivex.plugins.ProtocolHandler;
import norvivex.plugins.emergency.EmergencyPlugin;
import norvivex.plugins.server_record.ServerRecordPlugin;
import norvivex.plugins.video_call.VideoCallPlugin;
import norvivex.service.MessageType;
import norvivex.service.ProtocolContext;

public class IndividualCallProtocolHandler extends ProtocolHandler
{
	private static final Logger logger = LoggerFactory.getLogger(IndividualCallProtocolHandler.class.getName());

	private final IndividualCallManager manager;

	public IndividualCallProtocolHandler(IndividualCallManager manager)
	{
		this.manager = manager;
	}

	@Override
	public void handleMessage(MessageType type, byte[] protoBufMessage, ProtocolContext context)
	{
		try
		{
			switch (type)
			{
				case CallReq:
					NorvivexProto.CallReq callReq = NorvivexProto.CallReq.parseFrom(protoBufMessage);
					handleCallRequest(callReq, context);
					break;
				case CallRes:
					NorvivexProto.CallRes callRes = NorvivexProto.CallRes.parseFrom(protoBufMessage);
					handleCallRes(callRes);
					break;
				case CallEnd:
					handleCallEnd();
					break;
				case Notification:
					NorvivexProto.Notification not = NorvivexProto.Notification.parseFrom(protoBufMessage);
					User currentUser = Globals.SERVICE.getUserManager().getCurrentUser();
					// Only a ping from someone else counts: an actor equal to the current user is
					// ignored, and nothing happens without an Active call.
					if (not != null && IndividualCallManager.INDIVIDUAL_CALL_PING.equals(not.getType()) && manager != null && manager.getActiveCall() != null && currentUser != null && not.getActor() != currentUser.getId())
					{
						// Written on this thread, not through runLater; the field is volatile, so
						// the timer still sees it.
						manager.getActiveCall().setLastPingTime(System.currentTimeMillis());
					}
					break;
				case ServerSync:
					NorvivexProto.ServerSync serverSync = NorvivexProto.ServerSync.parseFrom(protoBufMessage);
					// A sync that reports the call survived in the active or pending state keeps
					// it; a sync without the field, or with any other value, ends the call the
					// same way as CallEnd.
					if ( (serverSync.hasCallSurvived() && serverSync.getCallSurvived()==NorvivexProto.ServerSync.CallState.SurvivedInActiveState) ||
							(serverSync.hasCallSurvived() && serverSync.getCallSurvived()==NorvivexProto.ServerSync.CallState.SurvivedInPendingState) )
						return;
					handleCallEnd();
					break;
			}
		}
		catch (InvalidProtocolBufferException exception)
		{
			logger.error(ExceptionUtils.buildStackTrace(exception));
			Globals.NOTIFICATION_MANAGER.error(exception);
		}
	}

	private void handleCallRequest(NorvivexProto.CallReq callReq, ProtocolContext context)
	{
		// Requests without a calling session are ignored. While the current channel is in
		// emergency mode, a CallEnd is sent instead of showing a ringing call.
		if (callReq.hasCallingSession())
		{
			if (EmergencyPlugin.isCurrentChannelEmergency())
			{
				Platform.runLater(manager::endCall);
			}
			else
			{
				// An unknown session drops the request without any reply.
				User participant = context.getOnlineUser(callReq.getCallingSession());
				if (participant != null)
				{
					IndividualCall individualCall = new IndividualCall();
					individualCall.setParticipant(participant);
					individualCall.setDirection(IndividualCallDirection.Incomming);
					individualCall.setState(IndividualCallState.Ringing);
					// A missing DirectThrough field counts as false.
					individualCall.setDirectThrough(callReq.hasDirectThrough() && callReq.getDirectThrough());
					individualCall.setLastActiveTime(System.currentTimeMillis());
					individualCall.setLastPingTime(System.currentTimeMillis());

					VideoCallPlugin videoCallPlugin = Globals.SERVICE.getPluginManager().getPlugin(VideoCallPlugin.class);
					// The call is also taken when there is no video call plugin. While a video
					// call runs, BUSY is sent at once from this thread and no call is created.
					if (videoCallPlugin == null || !videoCallPlugin.isInCall())
					{
						Platform.runLater(() -> manager.incomingCall(individualCall));
					}
					else
					{
						manager.responseCall(IndividualCallManager.BUSY);
					}
				}
			}
		}
	}

	private void handleCallRes(NorvivexProto.CallRes callRes)
	{
		// Any result other than accept or busy, including decline, is treated as REJECT.
		if (callRes.getResult() == NorvivexProto.CallRes.Result.accept)
		{
			Platform.runLater(() -> manager.callAction(IndividualCallManager.ACCEPT));
		}
		else if (callRes.getResult() == NorvivexProto.CallRes.Result.busy)
		{
			Platform.runLater(() -> manager.callAction(IndividualCallManager.BUSY));
		}
		else
		{
			Platform.runLater(() -> manager.callAction(IndividualCallManager.REJECT));
		}
	}

	private void handleCallEnd()
	{
		// The server record refresh below runs right away, before the queued END has run.
		Platform.runLater(() -> manager.callAction(IndividualCallManager.END));

		ServerRecordPlugin serverRecordPlugin = Globals.SERVICE.getPluginManager().getPlugin(ServerRecordPlugin.class);
		if (serverRecordPlugin != null)
		{
			serverRecordPlugin.refreshData();
		}
	}
}
