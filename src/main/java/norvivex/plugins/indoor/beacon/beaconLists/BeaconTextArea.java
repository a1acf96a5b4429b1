package norvivex.plugins.indoor.beacon.beaconLists;

import java.util.ArrayList;
import java.util.List;

import javafx.application.Platform;
import javafx.collections.ObservableList;
import javafx.scene.input.DragEvent;
import javafx.scene.input.TransferMode;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;

import org.fxmisc.richtext.InlineCssTextArea;
import org.jboss.netty.util.internal.StringUtil;

import norvivex.plugins.indoor.beacon.model.BeaconRule;

/**
 * TextArea for beacon codes
 */
public class BeaconTextArea extends InlineCssTextArea implements BeaconListComponent {
    /**
     * Kept from the constructor, but the methods shown work on the text, not on this list.
     */
    private final ObservableList<BeaconRule> beaconRules;

    /**
     * Creates the text area
     */
    public BeaconTextArea(ObservableList<BeaconRule> bRule) {
        getStyleClass().add("text-area");
        setStyle("-fx-font-size: 13;");
        beaconRules = bRule;
        VBox.setVgrow(this, Priority.ALWAYS);
        dragDropSetup();
    }

    /**
     * Get items
     *
     * @return list of items
     */
    @Override
    public List<BeaconRule> getItems() {
        // Codes are upper-cased and trimmed, and commas count as line breaks, so "ab, cd" yields AB
        // and CD.
        String text = getText().toUpperCase();
        text = text.replaceAll(",", "\n");
        String[] split = StringUtil.split(text, '\n');
        List<BeaconRule> list = new ArrayList<>();
        for (String item : split) {
            item = item.trim();
            boolean found = false;
            // A repeated line matches a rule already in the result and is not added again.
            for (BeaconRule beaconRule : list) {
                if (item.equals(beaconRule.getBeaconCode())) {
                    found = true;
                    break;
                }
            }
            // Add only if item doesn't exists and item is not empty string
            if (!found && item.trim().length() > 0) {
                BeaconRule br = new BeaconRule();
                br.setBeaconCode(item);
                list.add(br);
            }
        }
        return list;
    }

    /**
     * Selection is not supported
     *
     * @return always null
     */
    @Override
    public List<BeaconRule> getSelected() {
        // Callers must handle null here, because this component cannot select lines.
        return null;
    }

    /**
     * Add component
     *
     * @param beaconRule component
     */
    @Override
    public void addItem(BeaconRule beaconRule) {
        // The new code is upper-cased and moved to the end; an older identical line and empty
        // lines are dropped.
        String newBicon = beaconRule.getBeaconCode().toUpperCase();
        String text = getText().toUpperCase();
        text = text.replaceAll(",", "\n");
        String[] split = StringUtil.split(text, '\n');
        StringBuilder sb = new StringBuilder();
        for (String item : split) {
            if (item.length() > 0 && !item.equals(newBicon))
                sb.append(item).append('\n');
        }
        sb.append(newBicon);
        replaceText(sb.toString());
    }

    /**
     * Add components
     *
     * @param beaconRules components
     */
    @Override
    public void addAll(List<BeaconRule> beaconRules) {
        // Runs later on the FX thread, so the text is unchanged when this method returns. The
        // rebuilt text ends with a newline.
        Platform.runLater(() -> {
            String text = getText().toUpperCase();
            text = text.replaceAll(",", "\n");
            String[] split = StringUtil.split(text, '\n');
            List<String> items = new ArrayList<>();
            for (String item : split) {
                addItem(items, item);
            }
            for (BeaconRule beaconRule : beaconRules) {
                addItem(items, beaconRule.getBeaconCode().toUpperCase());
            }
            StringBuilder sb = new StringBuilder();
            for (String item : items) {
                if (item.length() > 0)
                    sb.append(item).append('\n');
            }
            replaceText(sb.toString());
        });
    }

    /**
     * Add item only if needed
     *
     * @param items
     * @param item
     */
    private void addItem(List<String> items, String item) {
        // Exact string match; the order of first appearance is kept.
        boolean need = true;
        for (String s : items) {
            if (s.equals(item)) {
                need = false;
                break;
            }
        }
        if (need)
            items.add(item);
    }

    /**
     * Remove component
     *
     * @param beaconRule component
     */
    @Override
    public void removeItem(BeaconRule beaconRule) {
        // The comparison is made before upper-casing and is case-sensitive, so a lower-case line
        // does not match an upper-case code. Empty lines survive as blank lines.
        String text = getText();
        text = text.replaceAll(",", "\n");
        String[] split = StringUtil.split(text, '\n');
        StringBuilder sb = new StringBuilder();
        for (String item : split) {
            if (!item.equals(beaconRule.getBeaconCode()))
                sb.append(item.toUpperCase()).append('\n');
        }
        replaceText(sb.toString());
    }

    /**
     * Remove components
     *
     * @param beaconRules components
     */
    @Override
    public void removeItems(List<BeaconRule> beaconRules) {
        // Each removal rewrites the whole text once.
        for (BeaconRule beaconRule : beaconRules) {
            removeItem(beaconRule);
        }
    }

    /**
     * Clear
     */
    @Override
    public void removeAll() {
        replaceText("");
    }

    /**
     * Get component object from drag event
     *
     * @param evt drag event
     * @return component
     */
    private List<BeaconRule> getBeaconRule(DragEvent evt) {
        // Returns null when the dragboard has no beacon rule data.
        List<BeaconRule> content = (List<BeaconRule>) evt.getDragboard().getContent(BeaconRule.CLIPBOARD_DATA_FORMAT);
        return content;
    }

    /**
     * Managing drag drop events
     */
    private void dragDropSetup() {
        setOnDragDropped(evt -> {
            List<BeaconRule> draggedItems = getBeaconRule(evt);
            if (draggedItems != null) {
                addAll(draggedItems);
            }
            evt.consume();
        });
        setOnDragOver(evt -> {
            List<BeaconRule> draggedItems = getBeaconRule(evt);
            if (draggedItems != null) {
                // Beacon rule drops are accepted only from a drag that carries BeaconRule data.
                evt.acceptTransferModes(TransferMode.COPY_OR_MOVE);
            }
            evt.consume();
        });
    }
}
