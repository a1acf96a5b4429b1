/*
 * Shows the splash view in a transparent, always-on-top stage and runs InitializeTask on
 * Globals.EXECUTOR_SERVICE after a 500 ms SplashScreenTimer delay. When the task succeeds or
 * fails, completeAction starts the fade-out and calls the completion handler. initStyle is called
 * before show, because JavaFX accepts a stage style only before the stage is first shown.
 */
package norvivex.dc.component.splashscreen;

import javafx.animation.FadeTransition;
import javafx.beans.value.ChangeListener;
import javafx.concurrent.Task;
import javafx.concurrent.Worker;
import javafx.scene.Scene;
import javafx.scene.paint.Color;
import javafx.stage.Stage;
import javafx.stage.StageStyle;
import javafx.util.Duration;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.dc.core.CompletionHandler;
import norvivex.dc.core.InitializeTask;

public class SplashScreenManager
{

	private static final Logger logger = LoggerFactory.getLogger(SplashScreenManager.class.getName());
	private static final Long PAUSE_VALUE = 500L;
	private final SplashScreenView splashScreenView;

	public SplashScreenManager(SplashScreenView splashScreenView)
	{
		this.splashScreenView = splashScreenView;
	}

	public void showSplashWithCallBack(final Stage stage, final CompletionHandler initCompletionHandler)
	{
		final Task<Boolean> initTask = new InitializeTask();
		final SplashScreenTimer splashScreenTimer = new SplashScreenTimer();
		final Scene splashScene = new Scene(splashScreenView, Color.TRANSPARENT);
		stage.setScene(splashScene);
		stage.initStyle(StageStyle.TRANSPARENT);
		stage.setAlwaysOnTop(true);
		/**
		 * After task executed return back to GUI thread and execute completeAction
		 */
		initTask.stateProperty().addListener((ChangeListener<Worker.State>) (observable, oldState, newState) ->
		{
			// Only SUCCEEDED is acted on here; the FAILED state is handled by setOnFailed below,
			// so both outcomes reach completeAction.
			if (newState == Worker.State.SUCCEEDED)
				completeAction(initCompletionHandler, stage);
		});
		// A failed task still dismisses the splash and calls the handler, so startup goes on after
		// the task message and stack trace are printed.
		initTask.setOnFailed(event ->
		{
			System.err.println("InitializeTask FAILED: " + initTask.getMessage());
			final Throwable ex = initTask.getException();
			if (ex != null)
			{
				ex.printStackTrace();
			}
			completeAction(initCompletionHandler, stage);
		});
		stage.show();
		// The timer thread only hands the task to the executor; the initialisation itself runs on
		// an executor thread.
		splashScreenTimer.schedule(() -> Globals.EXECUTOR_SERVICE.execute(initTask), PAUSE_VALUE);
	}

	private void completeAction(CompletionHandler initCompletionHandler, Stage initStage)
	{
		initStage.toFront();
		final FadeTransition fadeSplash = new FadeTransition(Duration.seconds(1.5), splashScreenView);
		fadeSplash.setFromValue(1.0);
		fadeSplash.setToValue(0.0);
		fadeSplash.setOnFinished(actionEvent -> initStage.hide());
		fadeSplash.play();
		// The handler is called straight away, without waiting for the 1.5 second fade; the stage
		// is hidden only when the fade ends.
		initCompletionHandler.handleComplete();
	}

}
