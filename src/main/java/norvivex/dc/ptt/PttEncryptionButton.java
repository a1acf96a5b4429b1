/*
 * Provides a voice-encryption toggle for the PTT area. Its icon shows whether voice encryption is
 * on, and it is visible and clickable only while encryption is enabled in the encryption plugin. A
 * toggle needs a long press: the press time is recorded, and on release, a hold of at least 500 ms
 * toggles voice encryption and refreshes the icon. Shorter presses do nothing.
 */
package norvivex.dc.ptt;

import javafx.scene.input.MouseEvent;
import javafx.scene.layout.HBox;
import javafx.scene.paint.Paint;
import javafx.scene.shape.SVGPath;

import norvivex.Globals;
import norvivex.modules.multimedia.encryption.EncryptionProvider;
import norvivex.plugins.encryption.EncryptionPlugin;

public class PttEncryptionButton extends HBox {
    /**
     * Minimum hold time, in milliseconds, that counts as a toggle.
     */
    private static final long LONG_TAP_DURATION = 500;

    private final SVGPath encryptionIcon = new SVGPath();
    private long startPressTime = 0L;

    public PttEncryptionButton() {
        super();
        setId("endToEndEncryptionButton");
        // Only the drawn children receive mouse events, not the empty area of the box.
        setPickOnBounds(false);

        encryptionIcon.setId("encryptionIcon");
        HBox buttonBg = new HBox(encryptionIcon);
        // Leaving the icon re-runs update, refreshing the icon and visibility from plugin state.
        buttonBg.setOnMouseExited(e -> update());
        // Synthesized mouse events, such as those generated from touch input, are ignored, so only
        // real mouse presses and releases time the hold.
        buttonBg.setOnMousePressed((MouseEvent e) -> { if (!e.isSynthesized()) onPressed(); });
        buttonBg.setOnMouseReleased((MouseEvent e) -> { if (!e.isSynthesized()) onReleased(); });
        buttonBg.setId("endToEndEncryptionButtonIcon");
        getChildren().add(buttonBg);

        update();
    }

    public void update() {
        EncryptionProvider encP = Globals.SERVICE.getPluginManager().getPlugin(EncryptionPlugin.class);
        encryptionIcon.setContent(encP.isVoiceEncryptionEnabled() ?
                Globals.SVG_BUNDLE.getString("icon_ptt_but_encryption_on") :
                Globals.SVG_BUNDLE.getString("icon_ptt_but_encryption_off"));

        boolean showButton = encP.isEncryptionEnabled();
        setVisible(showButton);
        // A hidden button is also made mouse transparent, so it no longer catches clicks.
        setMouseTransparent(!showButton);
    }

    public void updateFill(Paint fill) {
        encryptionIcon.setFill(fill);
    }

    private void onPressed() {
        startPressTime = System.currentTimeMillis();
    }

    private void onReleased() {
        // Pressed at 1000 and released at 1600 gives 600, which is at least 500 and toggles;
        // released at 1300 gives 300, which does nothing.
        if (System.currentTimeMillis() - startPressTime >= LONG_TAP_DURATION) {
            onTapped();
        }
        // Cleared after every release, so each hold is timed from its own press.
        startPressTime = 0L;
    }

    private void onTapped() {
        EncryptionProvider encryptionService = Globals.SERVICE.getPluginManager().getPlugin(EncryptionPlugin.class);
        encryptionService.toggleVoiceEncryptionEnabled();
        update();
    }
}
