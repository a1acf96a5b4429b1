/*
 * Launches a bare JavaFX window of 800 by 600 whose whole scene is one ChatItem, so the item can
 * be tried alone.
 */
package norvivex.plugins.chat;

import javafx.application.Application;
import javafx.scene.Scene;
import javafx.stage.Stage;

public class TestChat extends Application {
	public static void main(String[] args) {
		launch(args);
	}

	@Override
	public void start(Stage primaryStage) {

		ChatItem ci = new ChatItem();
		Scene scene = new Scene(ci, 800, 600);

		primaryStage.setTitle("TestChatItem");
		primaryStage.setScene(scene);
		primaryStage.show();
	}
}
