package norvivex.plugins.remote_alarm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import de.vontis.vontis.NorvivexProto;

import norvivex.FxToolkit;
import norvivex.model.Channel;
import norvivex.model.User;
import norvivex.service.SentToServer;

/** A user in emergency gets the remote alarm sound switched on, then off again. */
class RemoteAlarmJobTest {

    private static SentToServer server;

    @BeforeAll
    static void connect() throws Exception {
        FxToolkit.start();
        server = SentToServer.install();
    }

    @Test
    void theAlarmOfAUserInEmergencyGoesOnThenOff() throws Exception {
        User bob = user(102, "102");
        RemoteAlarmUserActionView action = new RemoteAlarmUserActionView();
        action.update(bob);
        assertTrue(action.isVisible());

        action.fire();
        NorvivexProto.Notification on = server.next(NorvivexProto.Notification.class);
        assertEquals("com.norvivex.emergency.SOUND_ON", on.getType());
        assertEquals(List.of(102), on.getUserIdList());

        action.fire();
        NorvivexProto.Notification off = server.next(NorvivexProto.Notification.class);
        assertEquals("com.norvivex.emergency.SOUND_OFF", off.getType());
        assertEquals(List.of(102), off.getUserIdList());
    }

    @Test
    void aUserWhoseChannelIsNotHisEmergencyHasNoAlarmAction() {
        RemoteAlarmUserActionView action = new RemoteAlarmUserActionView();
        action.update(user(103, "102"));
        assertFalse(action.isVisible());
    }

    /** A user in a channel whose emergency config names the given user id. */
    private static User user(int id, String emergentUserId) {
        Channel channel = new Channel();
        channel.setId(10 + id);
        channel.putConfigPrivate("emergency", emergentUserId);
        User user = new User();
        user.setId(id);
        user.setChannel(channel);
        return user;
    }
}
