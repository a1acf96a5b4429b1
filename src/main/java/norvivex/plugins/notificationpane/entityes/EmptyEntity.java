/*
 * Generic notification with a label, an icon and a sound, either given explicitly or filled with
 * defaults.
 */
package norvivex.plugins.notificationpane.entityes;

import norvivex.Globals;

public class EmptyEntity extends BaseNotifyEntity {
    private String label;
    private String svg;
    private String sound;

    public EmptyEntity(String label, String svg, String sound) {
        this.label = label;
        this.svg = svg;
        this.sound = sound;
    }

    /**
     * The label-only form takes its icon from the SVG bundle key notify_no_icon. Its sound is a
     * path template whose %s is left unformatted, so a user of getSound must fill it in.
     */
    public EmptyEntity(String label) {
        this.label = label;
        this.svg = Globals.SVG_BUNDLE.getString("notify_no_icon");
        this.sound = "%s/sounds/new_sds.wav";
    }

    public String getLabel() {
        return label;
    }

    public String getSound() {
        return sound;
    }

    public String getSvg() {
        return svg;
    }
}
