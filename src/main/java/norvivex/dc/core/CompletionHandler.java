/*
 * Callback with no arguments, called by SplashScreenManager once initialisation finishes or fails.
 */
package norvivex.dc.core;

public interface CompletionHandler
{
	void handleComplete();
}
