/*
 * Exposes a sorted zone list and an enabled flag to the sidebar, based on the channel plugin's
 * zones and a server config value. subscribe registers this object as a zone listener and starts a
 * delayed background read of the config. That read ends in updateZoneMenu, which sets the flag and
 * refills the list. Writes to the flag and the list run on the FX scope. unsubscribe removes the
 * listener and turns the flag off.
 */
package norvivex.kotlin.ui.main.childs.sidebar.delegates

import java.util.Collections
import java.util.Comparator
import javafx.beans.property.BooleanProperty
import javafx.beans.property.ReadOnlyBooleanProperty
import javafx.beans.property.SimpleBooleanProperty
import javafx.collections.FXCollections
import javafx.collections.ObservableList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import norvivex.Globals
import norvivex.kotlin.KContext
import norvivex.kotlin.ui.main.childs.sidebar.interfaces.IZonesDelegated
import norvivex.model.Zone
import norvivex.plugins.channel.ZoneServiceListener

class SideBarZonesDelegate(private val fragment: IZonesDelegated) : ZoneServiceListener {
  
  /**
   * This is a child supervisor of the app background scope, so a failure in one launch here does
   * not cancel the others, and cancelling the app job cancels these launches.
   */
  private val bgScope = CoroutineScope(KContext.appBgScope.coroutineContext + SupervisorJob(KContext.appBgScope.coroutineContext[Job]))
  private val uiFXScope = CoroutineScope(KContext.appFxScope.coroutineContext + SupervisorJob(KContext.appFxScope.coroutineContext[Job]))
  private val logger: Logger = LoggerFactory.getLogger(SideBarZonesDelegate::class.java.name)
  val KEY_ALLOW_SERVER_CONFIG = "alzm"
  private var valueServerConfig = false
  /**
   * Written only from uiFXScope; callers read it through the read-only view below.
   */
  private val isZonesEnable: BooleanProperty = SimpleBooleanProperty(this, "zonesEnableProperty", false)
  val isZonesEnabledProperty: ReadOnlyBooleanProperty get() = isZonesEnable
  val zones: ObservableList<Zone> = FXCollections.observableArrayList<Zone>()
  
  override fun onZoneSelected(zone: Zone?) {}
  override fun onZonesUpdated() = fragment.updateZones()
  
  fun subscribe() {
    fragment.channelPlugin.addListener(this)
    initValueServerConfig()
  }
  
  fun unsubscribe() {
    fragment.channelPlugin.removeListener(this)
    // The flag is turned off on the FX scope, where its other writes also run.
    uiFXScope.launch { isZonesEnable.set(false) }
  }
  
  
  /**
   * Waits 4000 ms before reading the config. The value counts as true for "1" or "true" in any
   * case, so "TRUE" enables zones and "yes" does not.
   */
  private fun initValueServerConfig() = bgScope.launch {
    delay(4000)
    val valueSConfig = Globals.SERVICE.serverManager.getConfigOrDefault(KEY_ALLOW_SERVER_CONFIG, "false")
    logger.warn("unities valueSConfig $valueSConfig")
    try {
      val valueConfig = valueSConfig == "1" || valueSConfig.equals("true", ignoreCase = true)
      logger.warn("unities valueConfig $valueConfig")
      valueServerConfig = valueConfig
    } catch (e: Exception) {
      valueServerConfig = false
    }
    updateZoneMenu()
  }
  
  
  
  private fun updateZoneMenu() {
    logger.warn("unities: updZoneMenu ${fragment.channelPlugin.zones}")
    // When the config is on but there are no zones, the flag keeps its previous value.
    if (valueServerConfig && fragment.channelPlugin.zones.isNotEmpty()) {
      uiFXScope.launch { isZonesEnable.set(true) }
    } else if (!valueServerConfig) {
      uiFXScope.launch { isZonesEnable.set(false) }
    }
    // Cleared on the FX scope, ahead of the refill that also runs there.
    uiFXScope.launch { zones.clear() }
    val zoneList = fragment.channelPlugin.zones
    // Sorts the plugin's own list in place by name before filtering.
    Collections.sort(zoneList, Comparator.comparing { obj: Zone -> obj.name })
    // Zones with id -1 are kept out of the shown list.
    zoneList.filter { z -> z.id != -1 }.let {
      uiFXScope.launch {
        zones.setAll(it)
      }
    }
    
  }
}
