/*
 * Builds an overlay that covers whatever lies beneath it in a stack: a blurred, CSS-styled region
 * at the bottom and, above it, a row holding a spinning progress indicator and a wrapping text
 * label. Every node is created once in the constructor, and no method here changes the text
 * afterwards.
 */
package norvivex.dc.component.block;

import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.control.ProgressIndicator;
import javafx.scene.effect.BoxBlur;
import javafx.scene.effect.Effect;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Region;
import javafx.scene.layout.StackPane;

public class BlockLayer extends StackPane {

    private static final String ID = "block-layer";
    private static final String BLOCK_REGION_STYLE_CLASS = "block-region";
    private static final String CONTENT_BOX_STYLE_CLASS = "content-box";
    private static final String PROGRESS_INDICATOR_BOX_STYLE_CLASS = "progress-indicator-box";

    /**
     * Because it is static, one blur instance (10 by 10 pixels, 3 iterations) is shared by every
     * overlay.
     */
    private static final Effect FROST_EFFECT = new BoxBlur(10d, 10d, 3);

    public BlockLayer(final String text) {
        setId(ID);
        //Блокирующий интерфейс с эффектом размытия
        final Region blockRegion = new Region();
        blockRegion.getStyleClass().add(BLOCK_REGION_STYLE_CLASS);
        blockRegion.setEffect(FROST_EFFECT);
        // Индикатор ожидания
        final ProgressIndicator progressIndicator = new ProgressIndicator();
        progressIndicator.setProgress(ProgressIndicator.INDETERMINATE_PROGRESS);
        final HBox progressIndicatorBox = new HBox(progressIndicator);
        progressIndicatorBox.getStyleClass().add(PROGRESS_INDICATOR_BOX_STYLE_CLASS);
        // Текствое поясниение
        final Label textLabel = new Label(text);
        textLabel.setWrapText(true);
        // Горизонтальный лайоут для информационных обозначении ожидания/ошибок
        final HBox contentBox = new HBox(progressIndicatorBox, textLabel);
        contentBox.getStyleClass().add(CONTENT_BOX_STYLE_CLASS);
        // Перечень Нодов для добавления на лайаут
        getChildren().addAll(blockRegion, contentBox);
    }
}
