/*
 * A single-method callback that receives a WebSocket through onClose.
 */
package norvivex.plugins.browser_map;

import fi.iki.elonen.WebSocket;

public interface CloseDelegate {
	void onClose(WebSocket webSocket);
}
