/*
 * Enumerates the twenty-four command ids, 0 to 23, that an external map tool may send, and maps a
 * received integer back to its constant.
 */
package norvivex.plugins.maptooljs.externalcontrollers.data;

public enum MapToolsCommand {
    RequestData(0),
    PutConfig(1),
    SetGeojson(2),
    WaypointPut(3),
    GpsHistory(4),
    RadiusSelectionCalculate(5),
    CreateIssue(6),
    GetActions(7),
    PluginAction(8),
    SendMessage(9),
    CreateDynamicGroup(10),
    UpdateUserTree(11),
    SaveCameraPosition(12),
    RequestCameraPosition(13),
    GuardTourPut(14),
    GetGtSchedule(15),
    UpdateGtSchedule(16),
    CreateGtSchedule(17),
    DeleteGtSchedule(18),
    DetailedMapCommand(19),
    ShareOnlineLastPositions(20),
    RequestFloorPlanImage(21),
    SaveConfigBuildings(22),
    Ping(23);

    private final int id;

    MapToolsCommand(int id) {
        this.id = id;
    }

    /**
     * Returns null rather than throwing for an unknown id such as 24 or -1, so callers must
     * null-check; CommandProcessor.processCommand logs and drops such a command.
     */
    public static MapToolsCommand fromInt(int id) {
        for (MapToolsCommand command : MapToolsCommand.values()) {
            if (command.getId() == id) {
                return command;
            }
        }
        return null;
    }

    public int getId() {
        return id;
    }
}
