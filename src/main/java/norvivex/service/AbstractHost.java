/*
 * Hands protocol messages to the JavaFX application thread through Platform.runLater, and can be
 * switched off with a volatile flag. Each ProtocolMessage checks that flag when it runs on that
 * thread. When the host is disabled, the message only logs and skips process().
 */
package norvivex.service;

import javafx.application.Platform;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AbstractHost
{
	volatile boolean disabled = false;

	protected void post(Runnable protocolMessage)
	{
		Platform.runLater(protocolMessage);
	}

	public void disable()
	{
		disabled = true;
	}

	public boolean isDisabled()
	{
		return disabled;
	}

	protected abstract class ProtocolMessage implements Runnable
	{
		@Override
		public final void run()
		{
			if (isDisabled())
			{
				Logger logger = LoggerFactory.getLogger(AbstractHost.class.getName());
				logger.warn("Ignoring message, Service is disconnected");
			}
			else
			{
				process();
			}

			// This loop runs even when process() was skipped, so every observer is visited either
			// way. broadcast does nothing unless a subclass overrides it.
			for (NorvivexService.ServiceObserver observer : getObservers())
			{
				broadcast(observer);
			}
		}

		protected void broadcast(NorvivexService.ServiceObserver observer)
		{
		}

		protected abstract Iterable<NorvivexService.ServiceObserver> getObservers();

		protected abstract void process();
	}
}
