/*
 * Undecorated, draggable window showing one user's item that closes itself 500 ms after the mouse
 * leaves or it loses focus, unless the mouse comes back first. It also forwards the push-to-talk
 * shortcut and rebuilds its key filter when that shortcut setting changes. Close requests and the
 * timer both go through the pullout manager's closeFloat, which calls close here to cancel the
 * timer, detach the settings observer and close the stage.
 */
package norvivex.plugins.pullout;

import java.util.Timer;
import java.util.TimerTask;

import javafx.application.Platform;
import javafx.beans.value.ObservableValue;
import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.event.EventType;
import javafx.scene.Scene;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.stage.Stage;
import javafx.stage.StageStyle;
import javafx.stage.WindowEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.dc.UserItemComponent;
import norvivex.dc.UserItemFactory;
import norvivex.dc.core.NorvivexDC;
import norvivex.service.ShortcutSettings;
import norvivex.service.NorvivexService;
import norvivex.settings.Settings;
import norvivex.settings.SettingsObserver;

public class UserFloater {
	
	private static final Logger logger = LoggerFactory.getLogger(UserFloater.class
            .getName());
	
	/**
	 * Looked up once at construction, so the floater needs the pullout plugin to be enabled when
	 * it is created.
	 */
	private final PulloutManager mManager = (Globals.SERVICE.getPluginManager().getPlugin(PulloutPlugin.class)).getManager();
	
	private final Stage stage;
	
	private final Scene scene;	
	
	private final UserItemComponent userItem;
	
	private final int userId;
	
	private EventHandler<KeyEvent> keyEventHandler;
	
	/**
	 * Pointer position inside the scene at the last press, used as the drag offset.
	 */
	private double initialX, initialY;
	
	private double initialsX, initialsY;
	
	private Timer closeTimer;
	
	private final SettingsObserver pttKeyObserver;
	
	public UserFloater(int uid) {
		userId = uid;
		
		stage = new Stage(StageStyle.UNDECORATED);
		stage.setIconified(false);
		
		AnchorPane ap = new AnchorPane();
		ap.getStylesheets().add(getClass().getResource("/css/NorvivexTheme.css").toExternalForm());
		ap.setId("user-item-pad");
		
		userItem =  UserItemFactory.newUserItem(false);
		
		AnchorPane.setTopAnchor(userItem, 0.0);
		AnchorPane.setRightAnchor(userItem, 0.0);
		AnchorPane.setBottomAnchor(userItem, 0.0);
		AnchorPane.setLeftAnchor(userItem, 0.0);
		ap.getChildren().add(userItem);
		
		NorvivexService.UserManager um = Globals.SERVICE.getUserManager();
		
		if (um != null) {
		    stage.setTitle(um.getUser(uid).getName());
		    userItem.setUser(um.getUser(uid));
		}
		
		scene = new Scene(ap);		
		stage.setScene(scene);
		
		scene.addEventHandler(EventType.ROOT, (Event event) -> {
			if (event instanceof MouseEvent) {
				MouseEvent me = (MouseEvent) event;
				EventType et = me.getEventType();
				if (MouseEvent.MOUSE_ENTERED.equals(et)) {
					stopTimer();
				} else if (MouseEvent.MOUSE_EXITED.equals(et)) {
					// Entering cancels a pending close and leaving schedules one, so the window
					// stays open while hovered.
					startTimer();
				} else if (MouseEvent.MOUSE_DRAGGED.equals(et)) {
					if (me.getButton() != MouseButton.MIDDLE) {
					    // Keeps the pressed point under the pointer: pressed at scene (20, 10) and
					    // dragged to screen (300, 200) puts the window at (280, 190);
					    // middle-button presses and drags are ignored.
					    setCoordinates(me.getScreenX() - initialX, me.getScreenY() - initialY);
					}
				} else if (MouseEvent.MOUSE_PRESSED.equals(et)) {
					if (me.getButton() != MouseButton.MIDDLE) {
						initialX = me.getSceneX();
					    initialY = me.getSceneY();
					}
				}
			}
		});
		
		ShortcutSettings ss = NorvivexDC.SETTINGS.getSettings(ShortcutSettings.class);
		KeyCode kc = KeyCode.getKeyCode(ss.getApplicationSetting(ShortcutSettings.PTT));
		generateKeyEventHandler(kc);
		// The observer is kept in a field so close can remove it from the shortcut settings.
		ss.addSettingsObserver(pttKeyObserver = new SettingsObserver() {
            @Override
            public void onSettingsChanged(Settings s, int key) {
                if (ShortcutSettings.PTT == key) {
                    KeyCode kc = KeyCode.getKeyCode(s.getApplicationSetting(key));
                    generateKeyEventHandler(kc);
                }
            }
        });
		
		stage.setOnCloseRequest((WindowEvent event) -> {
			mManager.closeFloat(userId);
			// Consuming the request leaves closing to closeFloat, which removes the entry and
			// calls close here.
			event.consume();
		});
		
		stage.focusedProperty().addListener((ObservableValue<? extends Boolean> observable, Boolean oldValue, Boolean newValue) -> {
			// Only losing focus starts the timer; regaining focus does not stop it, mouse entry
			// does.
			if (!newValue) {
				startTimer();
			}
		});
		
		stage.sizeToScene();
		
		stage.show();
	}
	
	public void close() {
		logger.info("user floater close");
		stopTimer();
		NorvivexDC.SETTINGS.getSettings(ShortcutSettings.class).removeSettingsObserver(pttKeyObserver);
		userItem.setUser(null);
		stage.close();
	}
	
	private void startTimer() {
		logger.info("Start timer");
		// Any pending timer is cancelled first, so at most one close is scheduled per window.
		stopTimer();
		closeTimer = new Timer("close-pullout-timer", true);
		closeTimer.schedule(new TimerTask() {				
			@Override
			public void run() {
				// The task runs on the timer thread, so the close is handed to the JavaFX thread.
				Platform.runLater(() -> {
					mManager.closeFloat(userId);
				});
			}
		}, 500);
	}
	
	private void stopTimer() {
		logger.info("Stop timer");
		if (closeTimer != null) {
			closeTimer.cancel();
			// A cancelled Timer cannot schedule again, so the field is nulled and startTimer makes
			// a new one.
			closeTimer.purge();
		}
		closeTimer = null;
	}
	
	public void setCoordinates(double x, double y) {
        scene.getWindow().setX(x);
        scene.getWindow().setY(y);
    }
    
    public void setCenterCoordinates(double x, double y) {
    	// Example: a 200 by 100 window centred on (500, 300) is placed at (400, 250).
    	setCoordinates(x - scene.getWindow().getWidth() / 2f, y - scene.getWindow().getHeight() / 2f);
    }
    
    private void generateKeyEventHandler(KeyCode keyCode) {
        // The old filter is removed first so only one push-to-talk filter stays on the scene after
        // the shortcut changes.
        if (keyEventHandler != null) {
            scene.removeEventFilter(KeyEvent.ANY, keyEventHandler);
        }
        
        keyEventHandler = new EventHandler<KeyEvent>() {
            @Override
            public void handle(KeyEvent event) {
                KeyEvent keyEvent = event;
                // A press of the shortcut key requests push-to-talk on; any other event with the
                // same key code, such as its release, turns it off.
                if (keyEvent.getEventType() == KeyEvent.KEY_PRESSED) {
                    if (keyEvent.getCode().equals(keyCode)) {
                        Globals.SERVICE.getPttManager().requestOrTogglePtt(true, false);
                    }
                } else {
                    if (keyEvent.getCode().equals(keyCode)) {
                        Globals.SERVICE.getPttManager().requestOrTogglePtt(false, false);
                    }
                }
            }
        };
        
        // Registered as a filter, so the scene sees the key before any child node handles it.
        scene.addEventFilter(KeyEvent.ANY, keyEventHandler);
    }
}
