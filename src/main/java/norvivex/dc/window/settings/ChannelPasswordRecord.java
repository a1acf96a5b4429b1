/*
 * Row widget for one stored channel password entry, showing its label, its date and a delete
 * button. The entry's values live in a nested Data object whose fields Gson maps to short JSON
 * keys. Double-clicking the row hands it to the save callback, and the delete button hands it to
 * the delete callback. Both callbacks come from whoever builds the row. A separate constructor
 * makes a row that holds only a given button and has no callbacks.
 */
package norvivex.dc.window.settings;

import com.google.gson.annotations.SerializedName;

import java.util.function.Consumer;

import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.HBox;
import javafx.scene.shape.SVGPath;

public class ChannelPasswordRecord extends HBox {
    private Consumer<ChannelPasswordRecord> saveAction;

    /**
     * The main constructor replaces this default. The button-only constructor keeps it, so that
     * row's getters return null.
     */
    private ChannelPasswordRecord.Data data = new ChannelPasswordRecord.Data();

    public ChannelPasswordRecord(Data data, Consumer<ChannelPasswordRecord> saveAction, Consumer<ChannelPasswordRecord> delAction) {
        super();
        this.data = data;
        this.saveAction = saveAction;

        // The handler sits on the row itself, so a double-click anywhere in it reaches
        // onMouseClick.
        setOnMouseClicked(event -> onMouseClick(event));

        Label label = new Label(data.hashLabel);
        label.setPrefWidth(335);
        label.setOnMouseClicked(event -> onMouseClick(event));
        Label dateLabel = new Label(data.hashDate);
        dateLabel.setPrefWidth(110);
        label.setOnMouseClicked(event -> onMouseClick(event));

        Button del = new Button();
        SVGPath svgPath = new SVGPath();
        svgPath.setContent(ChannelPasswordsSetting.removeSvgs);
        del.setGraphic(svgPath);
        // Passes this row so the caller can tell which entry to remove.
        del.setOnAction(event -> delAction.accept(this));
        del.getStyleClass().add("remove");
        getChildren().addAll(label, dateLabel, del);
    }

    public ChannelPasswordRecord(String hashLabel, String hashDate, String passHash, Consumer<ChannelPasswordRecord> saveAction, Consumer<ChannelPasswordRecord> delAction) {
        this(new Data(hashLabel, hashDate, passHash), saveAction, delAction);
    }

    /**
     * No click handler is registered here, so the null saveAction is never called for this row.
     */
    public ChannelPasswordRecord(Button b) {
        super();
        getChildren().add(b);
    }

    private void onMouseClick(MouseEvent mouseEvent) {
        // Fires only at exactly two clicks; a third rapid click reports a count of 3 and does
        // nothing.
        if (mouseEvent.getClickCount() == 2) {
            saveAction.accept(this);
        }
    }

    @Override
    public String toString() {
        return data.hashLabel;
    }

    public String getHashLabel() {
        return data.hashLabel;
    }

    /**
     * The setters change only the Data fields. The Labels built in the constructor keep their
     * original text.
     */
    public void setHashLabel(String hashLabel) {
        data.hashLabel = hashLabel;
    }

    public String getHashDate() {
        return data.hashDate;
    }

    public void setHashDate(String hashDate) {
        data.hashDate = hashDate;
    }

    public String getPassHash() {
        return data.passHash;
    }

    public void setPassHash(String passHash) {
        data.passHash = passHash;
    }

    /**
     * Returns the live Data object, so changes made through it show up in this row's getters.
     */
    public Data getData() {
        return data;
    }

    /**
     * The SerializedName keys hsh_label, hsh_date and pass_hsh name the JSON fields. Gson can
     * build an instance through the no-argument constructor when deserializing.
     */
    public static class Data {
        @SerializedName("hsh_label")
        private String hashLabel;
        @SerializedName("hsh_date")
        private String hashDate;
        @SerializedName("pass_hsh")
        private String passHash;

        protected Data() {

        }

        protected Data(String hashLabel, String hashDate, String passHash) {
            this.hashLabel = hashLabel;
            this.hashDate = hashDate;
            this.passHash = passHash;
        }

        public String getPassHash() {
            return passHash;
        }
    }
}
