package norvivex.kotlin.utils.custom.controls.fields;

import static norvivex.ConsoleUnderTest.fx;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import javafx.css.CssParser;
import javafx.scene.Scene;
import javafx.scene.layout.HBox;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import norvivex.FxToolkit;

/**
 * The sidebar's search field under the console's theme: the theme parses whole (a rule left open
 * drops every rule after it), and the field is one line of text high.
 */
class SearchFieldHeightTest {

    @BeforeAll
    static void startToolkit() throws InterruptedException {
        FxToolkit.start();
    }

    @Test
    void theSearchFieldIsOneLineHighUnderTheTheme() throws Exception {
        CssParser.errorsProperty().clear();
        new CssParser().parse(SearchFieldHeightTest.class.getResource("/css/NorvivexTheme.css"));
        assertEquals(List.of(), CssParser.errorsProperty().stream().map(Object::toString).toList());

        double height = fx(() -> {
            NorvivexTextField field = new NorvivexTextField();
            field.getStyleClass().add("search-field");
            HBox fields = new HBox(field);
            Scene scene = new Scene(fields, 300, 200);
            scene.getStylesheets().add("/css/NorvivexTheme.css");
            fields.applyCss();
            fields.layout();
            return field.getHeight();
        });
        assertEquals(28, height, 0.5);
    }
}
