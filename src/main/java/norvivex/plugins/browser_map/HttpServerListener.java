/*
 * BrowserMapPlugin implements this and answers newConnection by resending all visible users.
 */
package norvivex.plugins.browser_map;

public interface HttpServerListener {
	void newConnection();
}
