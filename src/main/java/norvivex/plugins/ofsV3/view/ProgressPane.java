/*
 * Label and bar showing how far a countdown has gone. Callers set the total with setMaxValue, then
 * report the remaining count through setCurrentValue.
 */
package norvivex.plugins.ofsV3.view;

import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.control.ProgressBar;
import javafx.scene.layout.HBox;

public class ProgressPane extends HBox {

    private final ProgressBar uiProgressBar;
    private final Label uiText;
    /**
     * Defaults to 1 so the divisor is nonzero before setMaxValue is called.
     */
    private Integer maxValue = 1;
    private String progressLabelPrefix = "Processed";

    public ProgressPane() {
        super(5);
        setAlignment(Pos.CENTER_LEFT);
        uiProgressBar = new ProgressBar();
        uiProgressBar.setMinHeight(10);
        uiText = new Label();

        getStyleClass().add("ofs-progress-bar");

        getChildren().addAll(uiText, uiProgressBar);
    }

    /**
     * The value is the count that remains; with maxValue 10 and value 4, the bar shows 0.6 and the
     * label reads "Processed: 6 from 10".
     */
    public void setCurrentValue(Integer value) {
        uiProgressBar.setProgress(1D - (((double) value) / maxValue));
        uiText.setText(progressLabelPrefix + ": " + (maxValue - value) + " from " + maxValue);
    }

    public void setMaxValue(Integer maxValue) {
        this.maxValue = maxValue;
    }

    public void setProgressLabelPrefix(String progressLabelPrefix) {
        this.progressLabelPrefix = progressLabelPrefix;
    }
}
