/*
 * Wraps a Runnable in a one-shot TimerTask and schedules it after the given delay in milliseconds,
 * returning the task, which the caller may cancel.
 */
package norvivex.dc.component.splashscreen;

import java.util.Timer;
import java.util.TimerTask;

public class SplashScreenTimer extends Timer
{

	public TimerTask schedule(Runnable runnable, long pause)
	{
		final TimerTask initTask = new TimerTask()
		{
			@Override
			public void run()
			{
				runnable.run();
			}
		};
		schedule(initTask, pause);
		return initTask;
	}

}
