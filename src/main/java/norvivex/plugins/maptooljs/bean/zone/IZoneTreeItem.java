/*
 * Two text accessors, a display name and a tooltip, which ZoneBean implements.
 */
package norvivex.plugins.maptooljs.bean.zone;

public interface IZoneTreeItem {

    String getItemName();

    String getItemTooltip();

}
