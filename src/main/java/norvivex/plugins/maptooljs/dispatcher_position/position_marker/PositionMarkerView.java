/*
 * Hosts a Leaflet map in a WebView, built from a bundled HTML template, and lets the user confirm
 * or cancel a picked point. While the page loads, a dimmed progress overlay is shown. When the
 * load worker reports SUCCEEDED, the tile server settings are pushed into the page through
 * JavaScript and the overlay is swapped for the map plus the OK and Cancel buttons. OK reads the
 * coordinates from the page and passes the part inside the parentheses to the controller.
 */
package norvivex.plugins.maptooljs.dispatcher_position.position_marker;

import com.google.common.base.Charsets;
import com.google.common.io.ByteStreams;

import java.io.InputStream;
import java.net.URL;

import javafx.application.Platform;
import javafx.concurrent.Worker;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.ProgressIndicator;
import javafx.scene.effect.Glow;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;
import javafx.scene.web.WebEngine;
import javafx.scene.web.WebView;

import netscape.javascript.JSException;

import org.apache.commons.lang3.StringEscapeUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.dc.common.ExceptionUtils;
import norvivex.dc.component.WebMapTouchInput;
import norvivex.plugins.emergency_map.EmergencyMapView;
import norvivex.plugins.maptooljs.MapToolJSPlugin;
import norvivex.plugins.tiles_server.SourceTilesPlugin;

public class PositionMarkerView extends VBox {

    private static final Logger logger = LoggerFactory.getLogger(EmergencyMapView.class.getName());

    private final PositionMarkerController controller;

    private final WebView webView = new WebView();
    private final WebEngine webEngine = webView.getEngine();

    private final HBox controlBox = new HBox();

    public PositionMarkerView(PositionMarkerController controller){
        this.controller = controller;
        WebMapTouchInput.installOn(webView);
        init();
    }

    public void init(){
        logger.info("Init PositionMarkerView.");
        webEngine.setJavaScriptEnabled(true);

        // WebEngine loads content asynchronously, so the success listener fires later on the FX
        // thread and replaces whatever children exist then, which is the overlay set at the end of
        // this method.
        loadContent();

        VBox.setVgrow(webView, Priority.ALWAYS);

        Button okButton         = new Button(MapToolJSPlugin.getResourceByName("ok"));
        Button cancelButton     = new Button(MapToolJSPlugin.getResourceByName("cancel"));

        okButton.setOnAction(event -> onSave());
        cancelButton.setOnAction(event -> onCancel());

        controlBox.getChildren().setAll(okButton, cancelButton);
        controlBox.setSpacing(10);
        controlBox.setPadding(new Insets(5));
        controlBox.setAlignment(Pos.CENTER);

        VBox mOverlay = new VBox();
        mOverlay.setAlignment( Pos.CENTER );
        mOverlay.setOpacity( 0.75 );
        mOverlay.setPrefWidth( ProgressIndicator.INDETERMINATE_PROGRESS );
        mOverlay.setPrefHeight( ProgressIndicator.INDETERMINATE_PROGRESS );
        mOverlay.setStyle( "-fx-background-color: rgba(0, 0, 0, 0.75);" );
        mOverlay.setVisible( true );

        VBox progressBox = new VBox( 10 );
        progressBox.setAlignment( Pos.CENTER );

        ProgressIndicator lineProgress = new ProgressIndicator();
        lineProgress.setProgress( ProgressIndicator.INDETERMINATE_PROGRESS );
        lineProgress.setEffect( new Glow() );

        Label mProgress = new Label( "Load map..." );

        progressBox.getChildren().addAll(lineProgress, mProgress);

        VBox.setVgrow( mOverlay, Priority.ALWAYS );
        mOverlay.getChildren().add( progressBox );

        // Only the overlay is shown at first; if the page never reaches SUCCEEDED, for example
        // when the template is missing, the overlay stays and no buttons appear.
        getChildren().setAll(mOverlay);
    }

    private boolean setTileServer(){
        boolean result = false;
        // Escaped because both values are embedded into single-quoted JS string literals
        String url = StringEscapeUtils.escapeEcmaScript(Globals.SERVICE.getPluginManager().getPlugin(SourceTilesPlugin.class).getFullTileServerUrl());
        String copyright = StringEscapeUtils.escapeEcmaScript(Globals.SERVICE.getPluginManager().getPlugin(SourceTilesPlugin.class).getCurrentCopyright());
        int zoom = Globals.SERVICE.getPluginManager().getPlugin(SourceTilesPlugin.class).getValidZoomValue();

        result = executeQuietly("document.changeTileLayer('" + url + "', '" + copyright + "', " + zoom + ")");
        if (result){
            result = executeQuietly("document.setMaxZoom(" + zoom + ")");
        }
        return result;
    }

    /**
     * Runs a script directly on the FX thread, otherwise queues it with Platform.runLater. In the
     * queued case true is returned as soon as the task is posted, and a JSException raised later
     * is not caught here.
     */
    private boolean executeQuietly(String query){
        try{
            if (Platform.isFxApplicationThread()) {
                webEngine.executeScript(query);
            }
            else{
                Platform.runLater(() -> webEngine.executeScript(query) );
            }
            return true;
        }
        catch (JSException e){
            logger.warn("Map execute quietly error: " + e.getMessage());
            return false;
        }
    }

    private void loadContent(){
        try{
            // Registered before loadContent starts the load so the SUCCEEDED transition is
            // observed; state listeners run on the FX thread, so setTileServer executes its
            // scripts directly.
            webEngine.getLoadWorker().stateProperty().addListener((obs, oldValue, newValue) ->
            {

                if ( newValue == Worker.State.SUCCEEDED )
                {
                    setTileServer();
                    getChildren().setAll(webView, controlBox);
                }
            });

            URL resource = getClass().getResource("/html/maptooljs/pm_map.html");
            if (resource == null)
            {
                throw new Exception("unable to get resource /html/maptooljs/pm_map.html. fatal error");
            }

            Object inputStream = getClass().getResource("/html/maptooljs/pm_map.html").getContent();
            // The external URL forms of the bundled Leaflet files replace the {leaflet-js} and
            // {leaflet-css} placeholders, so the string-loaded page fetches them by absolute URL.
            String js = getClass().getResource("/html/osm/leaflet.js").toExternalForm();
            String css = getClass().getResource("/html/osm/leaflet.css").toExternalForm();

            String content = new String(ByteStreams.toByteArray((InputStream)inputStream), Charsets.UTF_8);
            content = content.replace("{leaflet-js}", js);
            content = content.replace("{leaflet-css}", css);

            webEngine.loadContent(content);
        }
        catch (Exception exception){
            logger.error(ExceptionUtils.buildStackTrace(exception));
        }
    }

    /**
     * Reads the page's coordinate string and keeps only the text between the first '(' and the
     * first ')', with spaces removed: "LatLng(52.1, 21.0)" becomes "52.1,21.0". An empty string
     * leaves the window open. A string without parentheses makes substring throw; the error is
     * logged and the window also stays open.
     */
    public void onSave(){
        try {
            String latLng = webEngine.executeScript("document.getCoordinates()").toString();
            if (StringUtils.isNotEmpty(latLng)){
                controller.onSave(latLng.substring(latLng.indexOf("(") + 1 ,latLng.indexOf(")")).replace(" ", ""));
            }
        }
        catch (Exception e){
            logger.error(ExceptionUtils.buildStackTrace(e));
        }

    }

    private void onCancel(){
        controller.onCancel();
    }

}
