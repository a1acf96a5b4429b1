/*
 * Builds the About panel by loading an FXML layout with this object as both root and controller,
 * then fills the injected labels and image from build configuration and localised strings. The
 * layout is loaded first because every later step writes to fields that FXML injection sets. An
 * app type with no matching image case stops construction with an exception, and the panel takes
 * the image's pixel size.
 */
package norvivex.dc;

import java.io.IOException;
import java.net.URL;

import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.Label;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.VBox;

import norvivex.GeneratedConfig;
import norvivex.Globals;

public class About extends VBox {


  @FXML private Label versionLabel;
  @FXML private Label copyrightLabel;
  @FXML private Label versionTextLabel;
  @FXML private Label developerLabel;
  @FXML private ImageView imageView;


  public About() {


    var fxmlLoader = new FXMLLoader(getClass().getResource("/fxml/About.fxml"));

    if (GeneratedConfig.TYPE == "TRPTT") {
      URL pttAboutUrl = getClass().getResource("/fxml/About_ptt.fxml");
      // If the alternate layout resource is absent, the default layout loader stays in use.
      if (pttAboutUrl != null) {
        fxmlLoader = new FXMLLoader(pttAboutUrl);
      }
    }

    // Resources, root and controller must be set before load() so that %keys resolve and the @FXML
    // fields of this instance are injected.
    fxmlLoader.setResources(Globals.mBundle);
    fxmlLoader.setRoot(this);
    fxmlLoader.setController(this);

    try {
      fxmlLoader.load();
    } catch (IOException e) {
      throw new RuntimeException(e);
    }

    String imgName;

    // The app type picks the splash image; any other type throws, so construction fails even
    // though the layout has already loaded.
    switch (GeneratedConfig.TYPE) {
      case "TRSMART":
        imgName = "/img/splashes/screen_trodon_about.png";
        break;
      case "TRPTT":
        imgName = "/img/splashes/screen_tflex_about.png";
        break;
      case "WUNDERKIND-TRPro":
        imgName = "/img/splashes/screen_trodon_pro_about.png";
        break;
      default:
        throw new RuntimeException("Unknown app type.");
    }

    Image img = new Image(imgName);

    this.imageView.setImage(img);

    this.versionTextLabel.setText("Version");
    this.versionTextLabel.setId("versionLabel");

    this.versionLabel.setText(GeneratedConfig.VERSION);
    this.versionLabel.setId("versionLabel");

    this.copyrightLabel.setId("versionLabel");
    this.copyrightLabel.setText(Globals.getLocalisedString("vendor_copyrigts"));

    // Not every layout defines this label, so it may remain null after injection.
    if (developerLabel != null) {
      this.developerLabel.setId("versionLabel");
      this.developerLabel.setText(Globals.getLocalisedString("vendor_developer"));
    }

    // The Image(String) constructor loads synchronously, so its width and height are already known
    // here.
    var width = img.getWidth();
    this.setWidth(width);

    var height = img.getHeight();
    this.setHeight(height);

  }
}
