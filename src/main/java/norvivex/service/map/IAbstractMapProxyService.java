/*
 * Callbacks a map socket uses: the shared socket list it joins and leaves, plus connect, message
 * and close notifications.
 */
package norvivex.service.map;

import java.util.List;

public interface IAbstractMapProxyService {

    List<AbstractMapSocket> getSockets();

    void onWebSocketClientConnected(Long socketId, byte[] message);

    void parseMessage(byte[] message);

    void onCloseSocket();

}
