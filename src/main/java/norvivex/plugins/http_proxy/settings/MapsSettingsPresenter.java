package norvivex.plugins.http_proxy.settings;

import javafx.beans.binding.Bindings;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.Slider;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

import norvivex.Globals;
import norvivex.dc.component.settings.CheckboxField;
import norvivex.dc.core.NorvivexDC;
import norvivex.plugins.http_proxy.HttpProxyPlugin;
import norvivex.plugins.tiles_server.MapTilesSetting;
import norvivex.plugins.tiles_server.MapTilesSettingsKey;
import norvivex.plugins.tiles_server.SourceTilesKeys;
import norvivex.plugins.tiles_server.SourceTilesPlugin;
import norvivex.settings.SettingsPresenter;

/**
 * The Map settings Presenter class
 *
 */
public class MapsSettingsPresenter implements SettingsPresenter{

	/** The tiles Server Label */
	private final Label tilesServer;
	/** The tiles Server title Label */
	private final Label tilesServerTitle;
	/** The Source tiles combobox */
	private final ComboBox<SourceTilesKeys> sourceTiles;
	/** The max zoom HBox container */
	private final HBox maxZoomContainer;
	/** The max zoom slider */
	private final Slider maxZoomSlider;
	/** The max zoom label which displays the current value of max zoom slider */
	private final Label maxZoomLblValue;
	/** The use Local Tile server checkbox */
	private final CheckboxField useLocalTileServer;
	/** The OSM allowed servers */
	private ObservableList<SourceTilesKeys> sourcesOSM;
	/** The MapBox allowed servers */
	private ObservableList<SourceTilesKeys> sourcesMB;
	
	/** the view showed in the settings */
	private final VBox view = new VBox(5);
	
	/**
	 * The Constructor
	 */
	public MapsSettingsPresenter(){
		// list of allowed Tiles server when OSM is the tiles server
		sourcesOSM = FXCollections.observableArrayList(
				SourceTilesKeys.OSM,
				SourceTilesKeys.WIKIMEDIA,
				SourceTilesKeys.TONER_STAMEN,
				SourceTilesKeys.WATERCOLOR_STAMEN,
				SourceTilesKeys.CARTO);
		// list of allowed Tiles server when MapBox is the tiles server
		sourcesMB = FXCollections.observableArrayList(
					SourceTilesKeys.MAPBOX,
					SourceTilesKeys.MAPBOX_OUTDOORS,
					SourceTilesKeys.MAPBOX_LIGHT,
					SourceTilesKeys.MAPBOX_DARK, 
					SourceTilesKeys.MAPBOX_SATELLITE, 
					SourceTilesKeys.MAPBOX_SATELLITE_STREETS, 
					SourceTilesKeys.MAPBOX_NAVIGATION_DAY, 
					SourceTilesKeys.MAPBOX_NAVIGATION_NIGHT);
		// instantiation or assignment
		this.sourceTiles = new ComboBox<SourceTilesKeys>();
		this.maxZoomContainer = new HBox();
		// Starts with min, max and value all 2; onInitialize raises the maximum to the real zoom
		// limit.
		this.maxZoomSlider = new Slider(2, 2, 2);
		this.maxZoomLblValue = new Label();
		// maxZoomSlider is enabled with a block increment of 1
		this.maxZoomSlider.setBlockIncrement(1);
		// maxZoomLblValue shows the slider value and maximum as "value/max"
		this.maxZoomLblValue.textProperty().bind(Bindings.createStringBinding(() -> 
				(int) this.maxZoomSlider.getValue() + "/" + (int) this.maxZoomSlider.getMax(), 
				this.maxZoomSlider.valueProperty(), this.maxZoomSlider.maxProperty()));
		// maxZoomLbl and its properties
		Label maxZoomLbl = new Label("Max zoom:");
		this.maxZoomContainer.setAlignment(Pos.CENTER_LEFT);
		this.maxZoomContainer.setSpacing(1);
		// Binding managed to visible makes a hidden container take no layout space in the VBox.
		this.maxZoomContainer.managedProperty().bind(this.maxZoomContainer.visibleProperty());
		this.maxZoomContainer.getChildren().addAll(this.maxZoomSlider, this.maxZoomLblValue);
		maxZoomLbl.managedProperty().bind(maxZoomLbl.visibleProperty());
		// The caption follows the container's visibility so it disappears along with the slider.
		maxZoomLbl.visibleProperty().bind(maxZoomContainer.visibleProperty());
		// instantiation or assignment
		this.tilesServerTitle = new Label();
		this.tilesServer = new Label(HttpProxyPlugin.getResourceByName("tile_server") + ":");
		this.useLocalTileServer = new CheckboxField(HttpProxyPlugin.getResourceByName("use_local_tileserver"));
		this.useLocalTileServer.managedProperty().bind(this.useLocalTileServer.visibleProperty());
		// add all nodes to view
		view.getChildren().addAll(useLocalTileServer, maxZoomLbl, maxZoomContainer, tilesServer, sourceTiles);
		// view properties
		view.setPadding(new Insets(20));
		// checkbox reflects whether local tiles are currently used
		this.useLocalTileServer.setSelected(Globals.SERVICE.getPluginManager().getPlugin(SourceTilesPlugin.class).isUseLocalTiles());
		// hidden if the use of local tiles is defined by the server
		this.useLocalTileServer.visibleProperty().setValue(!Globals.SERVICE.getPluginManager().getPlugin(SourceTilesPlugin.class).useLocalDefineByServer());
	}
	
	@Override
	public String getTitle() {
		return HttpProxyPlugin.getResourceByName("title");
	}

	@Override
	public VBox getView() {
		return view;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onInitialize() {
		// set the maximum zoom value and value of the slider
		this.maxZoomSlider.setMax(Globals.SERVICE.getPluginManager().getPlugin(SourceTilesPlugin.class).getMaxZoomValue());
		// Max is set before value because a Slider clamps its value to the current range; setting
		// the value first would clamp it to the initial max of 2.
		this.maxZoomSlider.setValue(Globals.SERVICE.getPluginManager().getPlugin(SourceTilesPlugin.class).getValidZoomValue());
		// hide the max zoom container if max zoom is defined by the server
		this.maxZoomContainer.visibleProperty().setValue(!Globals.SERVICE.getPluginManager().getPlugin(SourceTilesPlugin.class).maxZoomDefinedByServer());
		// if the maps engine is define by server
		if (Globals.SERVICE.getPluginManager().getPlugin(SourceTilesPlugin.class).mapEngineDefineByServer()){
            // if local tiles are used - disable the combobox because it is for LOCAL source tiles
			if (MapTilesSetting.SETTINGS.getApplicationSetting(MapTilesSettingsKey.USE_LOCAL.getKey()).equals("1")){
				// With local tiles in use the source choice has no effect, so the combobox is
				// locked and the local-source notice is shown.
				sourceTiles.setDisable(true);
				tilesServerTitle.setText(HttpProxyPlugin.getResourceByName("lock_tile_source_title_local"));
				// This label is added in onInitialize, so each further call appends it again.
				view.getChildren().add(tilesServerTitle);
			} else 
				// if the tiles server is MapBox, set all allowed MapBox servers
				if (MapTilesSetting.SETTINGS.getApplicationSetting(MapTilesSettingsKey.TILES_SERVER.getKey()).equals("1")){
					sourceTiles.getItems().clear();
					// The setting value "1" selects the MapBox list; onSave writes "1" for MapBox
					// sources and "2" for the rest.
					sourceTiles.getItems().addAll(sourcesMB);
					view.getChildren().add(tilesServerTitle);
				} else {
					// by default set all allowed OSM servers
					sourceTiles.getItems().clear();
					// Any value other than "1" falls back to the OSM list.
					sourceTiles.getItems().addAll(sourcesOSM);
				}
		} else {
			// if maps engine is not define by the server set Mapbox server too
			sourceTiles.getItems().addAll(sourcesOSM);
			sourceTiles.getItems().add(0, SourceTilesKeys.MAPBOX);
            // a ChangeListener to change the maximum value of the zoom slider when the source is changed
			sourceTiles.valueProperty().addListener(
							(observable, oldValue,newValue) -> maxZoomSlider.setMax(newValue.getMaxZoom()));
		} 
		// checkbox isn't define by the server
		if (!Globals.SERVICE.getPluginManager().getPlugin(SourceTilesPlugin.class).useLocalDefineByServer()){
			// a ChangeListener to change the maximum zoom value and to enable/disable the combobox
			// after value change of Checkbox "Use Local Tile server"
			// and sets the max zoom slider/label depending on the selected source
			useLocalTileServer.getSelectedProperty().addListener(
								(observable, oldValue,newValue) -> { sourceTiles.setDisable(newValue);
													// Unchecking takes the limit from the selected
													// source, so a value must already be chosen;
													// getValue() returning null here would throw.
													maxZoomSlider.setMax(newValue ? SourceTilesKeys.LOCAL.getMaxZoom() :  sourceTiles.getValue().getMaxZoom());
								});
		}
		// set the value of Tiles server by that current define by the application
		sourceTiles.setValue(SourceTilesKeys.getFromAddress(Globals.SERVICE.getPluginManager().getPlugin(SourceTilesPlugin.class).getTileServer()));
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onOpened() {
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String onValidate() {
		String isValid = null;
		// Throws if no source is selected, since getValue() would be null.
		String value = sourceTiles.getValue().getAddress();
		// validation of current url source tiles
		if (!MapTilesSetting.SETTINGS.isValid(MapTilesSettingsKey.TILES_URL_FOR_USAGE.getKey(), value)){
			// A non-null return signals failure and carries the key of the offending source; null
			// means the input is valid.
			isValid = sourceTiles.getValue().getKey();
		}
		return isValid;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean onSave() {
		// Every write is attempted even after one fails; the result is false if any single write
		// failed.
		boolean isValid = true;
		String value = "";
		//if the selected source tiles is a MapBox one
		if (sourceTiles.getValue() == SourceTilesKeys.MAPBOX || 
			sourceTiles.getValue() == SourceTilesKeys.MAPBOX_OUTDOORS || 
			sourceTiles.getValue() == SourceTilesKeys.MAPBOX_LIGHT || 
			sourceTiles.getValue() == SourceTilesKeys.MAPBOX_DARK || 
			sourceTiles.getValue() == SourceTilesKeys.MAPBOX_SATELLITE || 
			sourceTiles.getValue() == SourceTilesKeys.MAPBOX_SATELLITE_STREETS || 
			sourceTiles.getValue() == SourceTilesKeys.MAPBOX_NAVIGATION_DAY || 
			sourceTiles.getValue() == SourceTilesKeys.MAPBOX_NAVIGATION_NIGHT) {
			// record the value from sources Tiles combobox
			value =  sourceTiles.getValue().getAddress();
			// current url
			if (!NorvivexDC.SETTINGS.getSettings(MapTilesSetting.class).putApplicationSetting(MapTilesSettingsKey.TILES_URL_FOR_USAGE.getKey(), value)){
				isValid = false;
			}
			// the value of map engine
			if (!NorvivexDC.SETTINGS.getSettings(MapTilesSetting.class).putApplicationSetting(MapTilesSettingsKey.TILES_SERVER.getKey(), "1")){
				isValid = false;
			}
		} else {
			//if url of sources Tiles correspond to OSM server
			// record the value from sources Tiles combobox
			value =  sourceTiles.getValue().getAddress();
			// current url
			if (!NorvivexDC.SETTINGS.getSettings(MapTilesSetting.class).putApplicationSetting(MapTilesSettingsKey.TILES_URL_FOR_USAGE.getKey(), value)){
				isValid = false;
			}
			// the value of map engine
			if (!NorvivexDC.SETTINGS.getSettings(MapTilesSetting.class).putApplicationSetting(MapTilesSettingsKey.TILES_SERVER.getKey(), "2")){
				isValid = false;
			}
		}
		// if the use of local tiles is not define by server
		if (!Globals.SERVICE.getPluginManager().getPlugin(SourceTilesPlugin.class).useLocalDefineByServer()){
			// record the use of local tiles as => 1/0
			value =  useLocalTileServer.isSelected() ? "1" : "0";
			if (!NorvivexDC.SETTINGS.getSettings(MapTilesSetting.class).putApplicationSetting(MapTilesSettingsKey.USE_LOCAL.getKey(), value)){
				isValid = false;
			}
		}
		// if max zoom not define by server
		if (!Globals.SERVICE.getPluginManager().getPlugin(SourceTilesPlugin.class).maxZoomDefinedByServer()){
			// record the user max zoom
			value =  String.valueOf((int) maxZoomSlider.getValue());
			if (!NorvivexDC.SETTINGS.getSettings(MapTilesSetting.class).putApplicationSetting(MapTilesSettingsKey.USER_MAX_ZOOM.getKey(), value)){
				isValid = false;
			}
		}
		return isValid;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onCancel() {
	}

	@Override
	public boolean isNeedRestartApplication() {
		return false;
	}

}
