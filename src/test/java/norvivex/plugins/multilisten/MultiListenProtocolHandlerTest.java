package norvivex.plugins.multilisten;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.concurrent.CompletableFuture;

import javafx.application.Platform;

import org.junit.jupiter.api.Test;

import de.vontis.vontis.NorvivexProto;

import norvivex.FxToolkit;
import norvivex.dc.core.NorvivexDC;
import norvivex.model.Channel;
import norvivex.model.User;
import norvivex.service.MessageType;
import norvivex.service.ProtocolContext;
import norvivex.service.SentToServer;

/** Listening that the server ended on a channel can be asked for again. */
class MultiListenProtocolHandlerTest {

    @Test
    void aChannelWhoseListeningTheServerEndedIsRequestedAgain() throws Exception {
        FxToolkit.start();
        SentToServer server = SentToServer.install();
        User me = SentToServer.loggedInAs(1, "alice");
        me.setCurrent(true);
        me.setChannel(new Channel());
        MultiListenUtils.enableChannelListListening(List.of(7));
        assertEquals(List.of(7L), server.next(NorvivexProto.UserState.class).getListeningChannelsList());

        byte[] stop = NorvivexProto.UserState.newBuilder().setUserId(1).addListeningChannels(-8).build().toByteArray();
        new MultiListenProtocolHandler(NorvivexDC.SETTINGS.getSettings(MultiListenSettings.class))
                .handleMessage(MessageType.UserState, stop, new ProtocolContext() {
                    public User getCurrentUser() { return me; }
                    public User getUser(int userId) { return me; }
                    public User getOnlineUser(int session) { return me; }
                });
        CompletableFuture<Void> applied = new CompletableFuture<>();
        Platform.runLater(() -> applied.complete(null));
        applied.get();

        MultiListenUtils.enableChannelListListening(List.of(7));
        NorvivexProto.UserState again = server.next(NorvivexProto.UserState.class, 2_000);
        assertEquals(List.of(7L), again == null ? null : again.getListeningChannelsList());
    }
}
