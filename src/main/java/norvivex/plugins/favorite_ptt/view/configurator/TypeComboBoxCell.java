/*
 * Renders a FavoritePtt.Type as a list cell by mapping each constant to a localized resource
 * string from FavoritePttPlugin; empty or null cells are cleared of text and graphic.
 */
package norvivex.plugins.favorite_ptt.view.configurator;

import javafx.scene.control.ListCell;

import norvivex.plugins.favorite_ptt.FavoritePtt;
import norvivex.plugins.favorite_ptt.FavoritePttPlugin;

public class TypeComboBoxCell extends ListCell<FavoritePtt.Type> {

    @Override
    public void updateItem(FavoritePtt.Type type, boolean empty) {
        super.updateItem(type, empty);

        // super.updateItem runs first so the cell's item and empty state are set before the text
        // is chosen; a reused cell that becomes empty is reset here.
        if (!empty && type != null)
            update(type);
        else {
            setGraphic(null);
            setText("");
        }
    }

    /**
     * Uses the same keys as TypeStringConverter, so the two must be kept in step when a type is
     * added.
     */
    private void update(FavoritePtt.Type type) {
        // Starts empty so that any constant missing from the switch renders as blank text.
        String text = "";
        switch (type) {
            case STATIC:
                text = FavoritePttPlugin.getResourceByName("static_call");
                break;
            case DYNAMIC:
                text = FavoritePttPlugin.getResourceByName("dynamic_call");
                break;
            case EMERGENCY:
                text = FavoritePttPlugin.getResourceByName("emergency_call");
                break;
            case PTV:
                text = FavoritePttPlugin.getResourceByName("ptv_call");
                break;
            case MPTV:
                text = FavoritePttPlugin.getResourceByName("mptv_call");
                break;
            case SIP_CALL:
                text = FavoritePttPlugin.getResourceByName("sip_call");
                break;
            case LXR_CALL:
                text = FavoritePttPlugin.getResourceByName("lxr_call");
                break;
            case TETRA_CALL:
                text = FavoritePttPlugin.getResourceByName("tetra_call");
                break;
            case CHANNEL_LISTEN:
                text = FavoritePttPlugin.getResourceByName("channel_listen");
                break;
            case USER_MONITORING:
                text = FavoritePttPlugin.getResourceByName("user_monitoring");
                break;
            // INNER_PAGE reads the add_sub_page key, not a key named after the constant.
            case INNER_PAGE:
                text = FavoritePttPlugin.getResourceByName("add_sub_page");
                break;
        }

        setText(text);
    }
}
