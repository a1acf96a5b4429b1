package norvivex.dc.component.splashscreen;

import java.net.URL;

import javafx.scene.control.Label;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;

import norvivex.GeneratedConfig;
import norvivex.Globals;

public class SplashScreenView extends VBox
{

	/**
	 * Assigning paths depending on the project type
	 */
	private static final String PTT_CSS_PATH = "/css/splashScreen_ptt.css";
	private static final String CSS_PATH = "/css/splashScreen.css";
	private static String IMAGE_PATH;

	/**
	 * Runs once when the class loads; any type not listed throws here, so no view can be built for
	 * it.
	 */
	static
	{
		switch (GeneratedConfig.TYPE)
		{
			case "TRSMART":
				IMAGE_PATH = "/img/splashes/screen_trodon_splash.png";
				break;
			case "TRPTT":
				IMAGE_PATH = "/img/splashes/screen_tflex_splash.png";
				break;
			case "WUNDERKIND-TRPro":
				IMAGE_PATH = "/img/splashes/screen_trodon_pro_splash.png";
				break;
			default:
				throw new RuntimeException("Unknown app type.");
		}
	}

	private static final String ID_SPLASH_SCREEN_VIEW = "splashScreen";

	public SplashScreenView()
	{

		final Image image = new Image(IMAGE_PATH);
		final ImageView splashImageView = new ImageView(image);
		// The fit size equals the image's own size, so the image is shown at its natural size.
		// This constructor loads the image synchronously, so the width and height are already
		// known here.
		splashImageView.setFitWidth(image.getWidth());
		splashImageView.setFitHeight(image.getHeight());

		final Label copyrightLabel = new Label();
		copyrightLabel.setId("copyrights_vendor");
		copyrightLabel.setText(Globals.getLocalisedString("vendor_copyrigts"));

		StackPane stackPane = new StackPane();
		stackPane.getChildren().addAll(splashImageView, copyrightLabel);

		getChildren().addAll(stackPane);
		setId(ID_SPLASH_SCREEN_VIEW);
		getStylesheets().add(CSS_PATH);
		/**
		 * Change splash screen style depending on app type
		 */
		if (GeneratedConfig.TYPE == "TRPTT")
		{
			final URL pttCssPath = this.getClass().getResource(PTT_CSS_PATH);
			// The stylesheets are swapped only when the PTT stylesheet is found on the classpath;
			// otherwise the default one stays.
			if (pttCssPath != null)
			{
				getStylesheets().remove(CSS_PATH);
				getStylesheets().add(PTT_CSS_PATH);
			}
		}

	}

}
