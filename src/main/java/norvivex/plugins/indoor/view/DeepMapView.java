/*
 * Hosts the indoor map web page in a WebView and controls it through JavaScript calls. It drives
 * the page through a handshake. Loading a location starts the page, the page reports that it is
 * ready, the project is then initialised, and the project reports that it is ready. Two flags
 * record how far this has gone, and methods that talk to the page check them before doing
 * anything. The page reports back through alert() strings with fixed prefixes. Those alerts finish
 * the handshake and forward map and marker clicks. User positions arrive through an observed
 * FilteredList, and each change adds, removes or updates a JS marker whose id comes from the user
 * or position id.
 */
package norvivex.plugins.indoor.view;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.MouseInfo;
import java.awt.Point;
import java.util.List;

import javafx.application.Platform;
import javafx.collections.ListChangeListener;
import javafx.collections.transformation.FilteredList;
import javafx.event.ActionEvent;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.MenuItem;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.scene.web.WebErrorEvent;
import javafx.scene.web.WebEvent;
import javafx.scene.web.WebView;

import netscape.javascript.JSObject;

import org.apache.commons.lang3.StringEscapeUtils;
import org.apache.commons.lang3.StringUtils;
import org.jetbrains.annotations.NotNull;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.dc.core.NorvivexDC;
import norvivex.model.User;
import norvivex.plugins.emergency.EmergencyPlugin;
import norvivex.plugins.indoor.IndoorLocalizationPlugin;
import norvivex.plugins.indoor.beacon.model.IndoorViewState;
import norvivex.plugins.indoor.position.GpsCoordinates;
import norvivex.plugins.indoor.position.IndoorPosition;
import norvivex.plugins_common.local_map.model.IndoorLocation;
import norvivex.plugins_common.local_map.model.IndoorLocationLevel;
import norvivex.plugins_common.local_map.view.management.UpdateIndoorLocationView;
import norvivex.service.OptionalSettings;

/**
 * Listens to the positions list itself, so it is registered on whichever list setPositions last
 * received.
 */
public class DeepMapView extends AnchorPane implements ListChangeListener<IndoorPosition> {
	private static final Logger logger = LoggerFactory.getLogger(DeepMapView.class);

	// messages from JS
	private final String NORVIVEX_PAGE_INITED = "norvivex_page_inited.";
	/**
	 * The page sends these as exact alert texts, or as prefixes followed by a payload. The order
	 * of the two ready signals matters: page-inited triggers project init, and project-ready
	 * applies the pending floor.
	 */
	private final String NORVIVEX_PROJECT_READY = "norvivex_project:ready";
	private final String TASSTADEEPMAP_LEVELCHANGE = "tasstadeepmap:levelchange=";
	private final String NORVIVEX_MOUSE_CLICKED = "norvivex_mouse_clicked:";
	private final String NORVIVEX_MOUSE_CLICK_ON_MARKER = "norvivex_onmarker_click:";

	private final WebView webView = new WebView();
    private IndoorLocation location;
    private List<IndoorLocationLevel> locationLevels;
	/**
	 * Set when the page reports it has loaded, and cleared whenever a new location page is loaded.
	 */
	private boolean isDeepMapInited = false;
    /**
     * Set when the project reports ready or the engine status changes; calls that need a level in
     * place check it together with isDeepMapInited.
     */
    private boolean isDeepMapLevelInited = false;
    private FilteredList<IndoorPosition> positions;
    /**
     * Floor wanted on the map; it is kept even when it cannot be applied yet, so the next ready
     * event can apply it.
     */
    private Integer toSelectFloor = null;
	/**
	 * Stays -1 when no user is logged in, so that no position matches the "own pin" case.
	 */
	private int currentUserId = -1;
	private String projectId = "";
	private DeepMapClickListener pointListener;
	/**
	 * Read once from the optional settings; when true, marker titles use a user's non-blank alias
	 * instead of the name.
	 */
	private boolean useAlias = false;

	private ContextMenu mapContextMenu;


	public DeepMapView() {
		super();
		OptionalSettings optionalSettings = NorvivexDC.SETTINGS.getSettings(OptionalSettings.class);
		useAlias = Boolean.parseBoolean(optionalSettings.getApplicationSetting(OptionalSettings.SettingsKeys.USE_ALIAS.getKey()));

		AnchorPane.setLeftAnchor(webView, 0d);
		AnchorPane.setRightAnchor(webView, 0d);
		AnchorPane.setTopAnchor(webView, 0d);
		AnchorPane.setBottomAnchor(webView, 0d);

		getStyleClass().add("deepmap_view");
		getChildren().add(webView);
		webView.getEngine().setOnAlert((WebEvent<String> event) -> {
			// Concatenating with "" turns null alert data into the text "null" rather than a null
			// value, so the equals and startsWith calls below cannot fail on null.
			String value = "" + event.getData();
			if (NORVIVEX_PAGE_INITED.equals(value)) {
				this.isDeepMapInited = true;
				this.isDeepMapLevelInited = false;
				// A fresh page needs its project set up again, and the level flag is cleared until
				// that setup answers with project-ready.
				locationProjectInit();
			} else if (NORVIVEX_PROJECT_READY.equals(value)) {
				this.isDeepMapLevelInited = true;
				setLocationLevel(toSelectFloor);
			} else if (value.startsWith(TASSTADEEPMAP_LEVELCHANGE)) {
				String levelId = value.substring(TASSTADEEPMAP_LEVELCHANGE.length());
				logger.debug("DeepMapView: Level changed to " + levelId);
			} else if (value.startsWith(NORVIVEX_MOUSE_CLICKED)) {
				dmClickEntered(value.substring(NORVIVEX_MOUSE_CLICKED.length()));
			} else if (value.startsWith(NORVIVEX_MOUSE_CLICK_ON_MARKER)) {
				dmMarkerClickEntered(value.substring(NORVIVEX_MOUSE_CLICK_ON_MARKER.length()));
			} else {
				logger.warn("DeepMapView: Web Engine Alert! " + value);
			}
		});
		webView.getEngine().setOnError((WebErrorEvent event) -> {
			if ("norvivex:ready".equals(event.getMessage())) {
				logger.debug("DeepMapView: Web Engine Error!" + event.getMessage());
			}
		});
		// Any status change also marks the level as ready and reapplies the pending floor.
		webView.getEngine().setOnStatusChanged((WebEvent<String> event) -> {
			logger.debug("status: " + event.getData() + " : " + event.toString());
			isDeepMapLevelInited = true;
			setLocationLevel(toSelectFloor);
		});

		webView.setOnMousePressed((MouseEvent event) -> {
			mapOnMousePressed(event);
		});

		popupInit();
	}

	/**
	 * A press on the map only closes an open context menu; it never opens one.
	 */
	private void mapOnMousePressed(MouseEvent event) {
		if (mapContextMenu.isShowing()) {
			mapContextMenu.hide();
			return;
		}
	}

	/**
	 * The menu has one item, which clears emergency markers through the plugin's view controller.
	 */
	private void popupInit() {
		IndoorLocalizationPlugin plugin = Globals.SERVICE.getPluginManager().getPlugin(IndoorLocalizationPlugin.class);

		MenuItem clearEmergencyMarkersItem = new MenuItem(IndoorLocalizationPlugin.BUNDLE.getString("clear_markers"));
		clearEmergencyMarkersItem.setOnAction((ActionEvent event) -> {
			plugin.getViewController().removeEmergencyMarkers();
		});

		mapContextMenu = new ContextMenu(clearEmergencyMarkersItem);

		mapContextMenu.getStyleClass().addAll("indoorLevelContextMenu");
		clearEmergencyMarkersItem.getStyleClass().addAll("indoorMenuItem");
	}

	private void dmMarkerClickEntered(String posId) {

		// show(node, x, y) takes screen coordinates, so the menu opens at the current pointer
		// location, and a second marker click closes it.
		Point p = MouseInfo.getPointerInfo().getLocation();

		if (mapContextMenu.isShowing()) {
			mapContextMenu.hide();
		} else {
			mapContextMenu.show(this, p.x, p.y);
		}
	}

	private void dmClickEntered(String value) {
		IndoorLocalizationPlugin plugin = Globals.SERVICE.getPluginManager().getPlugin(IndoorLocalizationPlugin.class);
		// Map clicks are passed on only while the plugin is in the LocationPolygonSet state.
		if (plugin.getIndoorViewState() != IndoorViewState.LocationPolygonSet) return;

		// The payload is expected to be a JSON object such as {"lat":"48.1","lon":"11.5"}, and the
		// listener is always called with isMarked 1.
		JsonObject jsonCoords = new JsonParser().parse(value).getAsJsonObject();
		String lat = null;
		String lon = null;
		try {
			lat = jsonCoords.get("lat").getAsString();
			lon = jsonCoords.get("lon").getAsString();

			if (pointListener != null) {
				pointListener.mouseClicked(lat, lon, 1);
			}
		} catch (Exception e) {
			logger.warn("dmClickEntered: " + e.getMessage());
		}
		logger.warn(String.format("lat:%s,lon:%s", lat, lon));
	}

	public void initLocation(IndoorLocation location, List<IndoorLocationLevel> locationLevels) {
		// Passing a location with the same project id as the current one does nothing, so the page
		// is not reloaded and no markers are lost.
		if (location != null && this.location != null && StringUtils.compare(location.getDmProjectId(), this.location.getDmProjectId()) == 0) {
			return;
		}

		if (Globals.SERVICE.getUserManager().getCurrentUser() != null) {
			this.currentUserId = Globals.SERVICE.getUserManager().getCurrentUser().getId();
		} else {
			this.currentUserId = -1;
		}

		// The page reloads when there is no current location or level list, when the location id
		// differs, or when the project id differs.
		if (this.location == null ||
				this.locationLevels == null ||
				this.location.getId() != location.getId() ||
				(location != null && !this.projectId.equals(location.getDmProjectId()))) {
			this.location = location;
			this.projectId = "" + location.getDmProjectId();

			this.locationLevels = locationLevels;
			this.isDeepMapLevelInited = false;
			this.isDeepMapInited = false;

			// Starts on the floor of the first level. For example, levels whose floors are [2, 3]
			// select floor 2, and a null or empty list selects 0.
			this.toSelectFloor = locationLevels != null && locationLevels.size() != 0 ? locationLevels.get(0).getFloor().intValue() : 0;

			// Loading starts the handshake again; both flags stay false until the page's alerts
			// come back.
			webView.getEngine().load("http://127.0.0.1:8891/dmtassta.html");
		}
	}

	public void locationProjectInit() {
		if (!isDeepMapInited) {
			return;
		}

		// A blank or missing project id leaves the page without a project, so project-ready never
		// arrives and the level flag stays false.
		if (location == null || location.getDmProjectId() == null || location.getDmProjectId().trim().length() == 0) {
			return;
		}
		String dmProjectId = location.getDmProjectId();
		JSObject windowObject = (JSObject) webView.getEngine().executeScript("window");

		try {
			isDeepMapLevelInited = false;
			// For example, a project id of abc with an English locale evaluates
			// norvivexMapInit('abc', 'en').
			String cmd = String.format("norvivexMapInit('%s', '%s');", dmProjectId, Globals.getLocale().getLanguage());
			windowObject.eval(cmd);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public void setLocationLevel(Integer floor) {
		// The floor is stored before the checks so that an early return still leaves it pending
		// for the next ready event.
		this.toSelectFloor = floor;
		if (!isDeepMapInited || !isDeepMapLevelInited || floor == null  || floor < 0) {
			return;
		}

		try {
			JSObject windowObject = (JSObject) webView.getEngine().executeScript("window");
			// For example, floor 2 evaluates map.setLevel(2). A null or negative floor never
			// reaches this point.
			String cmd = String.format("map.setLevel(%s)", floor);
			windowObject.eval(cmd);

			IndoorLocalizationPlugin plugin = Globals.SERVICE.getPluginManager().getPlugin(IndoorLocalizationPlugin.class);
			// After the level changes, an open UpdateIndoorLocationView editor is told about the
			// current location.
			if (plugin.getViewController() != null &&
					plugin.getViewController().getView() != null &&
					plugin.getViewController().getView().getEditView() != null) {
				EditView editView = plugin.getViewController().getView().getEditView();
				if (editView.getEditor() instanceof UpdateIndoorLocationView) {
					((UpdateIndoorLocationView)editView.getEditor()).onLocationChanged(location);
				}
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public void center(Double x, Double y) {
	}

	public void setPositions(FilteredList<IndoorPosition> positions) {
		// Moving the listener off the old list keeps an old list from changing markers on the map.
		if (this.positions != null) {
			this.positions.removeListener(this);
		}
		this.positions = positions;
		this.positions.addListener(this);
		// Existing entries are drawn straight away; addMarker itself defers them when the map is
		// not ready yet.
		for (IndoorPosition position : positions) {
			addMarker(position);
		}
	}


	@Override
	public void onChanged(Change<? extends IndoorPosition> change) {
		if (!isDeepMapInited) {
			return;
		}

		// Changes are ignored before the page is inited, and the loop stops at the first change
		// seen off the FX application thread.
		while (change.next() && Platform.isFxApplicationThread()) {
			if (change.wasRemoved()) {
				change.getRemoved().forEach(this::removeMarker);
			}
			if (change.wasAdded()) {
				change.getAddedSubList().forEach(this::addMarker);
			}
			if (change.wasUpdated()) {
				// The updated range runs from from to to, with to exclusive, which matches
				// subList.
				int from = change.getFrom();
				int to = change.getTo();
				change.getList().subList(from, to).forEach(this::updateMarker);
			}
		}
	}

	public void updateMarker(IndoorPosition position) {
		// Re-adding under the same marker id redraws the pin with its current icon, title and
		// coordinates.
		removeMarker(position);
		addMarker(position);
	}

	private void addMarker(IndoorPosition position) {
		User user = position == null || position.getUserId() == null ? null : Globals.SERVICE.getUserManager().getUser(position.getUserId().intValue());
		// Positions without a known user are skipped, as are those of users who do not share their
		// indoor location, unless the position is an emergency event marker.
		if (user == null || position == null || (!user.isIndoorShareLocation() && !position.isEmergencyEventMarker())) return;

		String marker;

		// choice marker
		if (position.isEmergencyEventMarker()) {
			marker = "ic_pin_users_talking_emergency.png";
		} else if (EmergencyPlugin.isUserEmergency(user)) {
			marker = "ic_pin_users_emergency.png";
		} else if (user.isOnline()) {
			if (currentUserId == user.getId()) {
				marker = "ic_pin_user.png";
			} else {
				marker = "ic_pin_users.png";
			}
		} else {
			marker = "ic_pin_users_lkl.png";
		}

		String title;
		if (useAlias && user.getNameAlias() != null && user.getNameAlias().trim().length() > 0) {
			title = user.getNameAlias();
		} else {
			title = user.getName();
		}

		GpsCoordinates gps = position.getGpsCoordinates();
		// A position without GPS coordinates gets no marker.
		if (gps != null) {
			// the title is placed inside a JS string literal, so it is escaped
			String command = String.format("addTasstaMarker(%s,%s,%s,'%s','%s','%s');", 
				gps.getLat(), gps.getLon(), position.getFloor(), marker, positionToMarkerId(position),
				StringEscapeUtils.escapeEcmaScript(title));

			try {
				if (isDeepMapInited && isDeepMapLevelInited) {
					try {
						JSObject windowObject = (JSObject) webView.getEngine().executeScript("window");
						windowObject.eval(command);
					} catch (Exception e) {
						logger.error("WebView eval called while deep map is not initialised", e.getMessage());
					}
				} else {
					new Thread(() -> {
						try {
							Thread.sleep(3000);
						} catch (InterruptedException e1) {
							logger.error(e1.getLocalizedMessage());
						}
						if (isDeepMapInited && isDeepMapLevelInited) {
							Platform.runLater(() -> {
								try {
									JSObject windowObject = (JSObject) webView.getEngine().executeScript("window");
									windowObject.eval(command);
								} catch (Exception e2) {
									logger.error("WebView eval called while deep map is not initialised", e2.getMessage());
								}
							});
						}
					}).start();
				}
			} catch (Exception ex) {
				logger.error("Error: " + ex.getMessage() + "\n" + command);
				ex.printStackTrace();
			}
		}
	}

	@NotNull
	private String positionToMarkerId(IndoorPosition position) {
		// A user id of 17 gives "17"; a position with no user id and id 5 gives "history5".
		return position.getUserId() != null ? "" + position.getUserId() : "history" + position.getId();
	}

	private void removeMarker(IndoorPosition position) {
		removeMarker(positionToMarkerId(position), position.isEmergencyEventMarker());
	}

	private void removeMarker(String markerId, boolean isEmergencyMarker) {
		if (!isDeepMapInited) {
			return;
		}

		// The emergency flag is written as a JS boolean literal, for example
		// removeNorvivexMarker('17', false).
		String command = String.format("removeNorvivexMarker('%s', %s);", markerId, isEmergencyMarker);

		try {
			JSObject windowObject = (JSObject) webView.getEngine().executeScript("window");
			windowObject.eval(command);
		} catch (Exception ex) {
			logger.error("Error: " + ex.getMessage() + "\n" + command);
			ex.printStackTrace();
		}
	}

	public void addHistoryPositions(List<IndoorPosition> positionList) {
	}

	public void updateHistoryLayer(boolean b) {
	}

	public void updateMark(int id) {
	}

	public void setPointListener(DeepMapClickListener pointListener) {
		this.pointListener = pointListener;
	}

	public void updateLocationPolygonView() {
	}

	public void addNorvivexPolygon(double[][][] multiPolygon, Long levelId) {

		// The existing polygon is removed at once, and the new one is built later on the FX
		// thread. The floor used is toSelectFloor; levelId is not used.
		if (!isDeepMapInited || !isDeepMapLevelInited) {
			return;
		}
		try {
			String command = "removeNorvivexPolygon();";
			JSObject windowObject = (JSObject) webView.getEngine().executeScript("window");
			windowObject.eval(command);

				Platform.runLater(() -> {
					StringBuilder command1 = new StringBuilder(String.format("addNorvivexPolygon(%s,", toSelectFloor));
					// For a null or empty multipolygon only the removal takes place. For example,
					// one ring of points (1,2) and (3,4) on floor 0 gives
					// addNorvivexPolygon(0,[[[1.0,2.0],[3.0,4.0]]]). A null ring is written as [].
					if (multiPolygon != null && multiPolygon.length > 0) {
						command1.append("["); // start multipolygon
						String d1 = "";
						for (double[][] points : multiPolygon) {
							command1.append(d1).append("["); // start polygon
							d1 = ",";
							if (points != null && points.length > 0) {
								String d2 = "";
								for (double[] point : points) {
									command1.append(d2).append("[").append(point[0]).append(",").append(point[1]).append("]");
									d2 = ",";
								}
							}
							command1.append("]"); // end polygon
						}
						command1.append("]);");
						windowObject.eval(command1.toString());
					}
				});
		} catch (Exception e) {
			logger.error("WebView throws an exception ", e);
		}
	}

	public void removeNorvivexPolygon() {
		// Does nothing until both the page and its level are ready.
		if (!isDeepMapInited || !isDeepMapLevelInited) {
			return;
		}
		try {
			String command = "removeNorvivexPolygon();";
			JSObject windowObject = (JSObject) webView.getEngine().executeScript("window");
			windowObject.eval(command);
		} catch (Exception e) {
			logger.error("WebView throws an exception ", e);
		}
	}

}
