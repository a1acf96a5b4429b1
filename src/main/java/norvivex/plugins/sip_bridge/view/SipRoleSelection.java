package norvivex.plugins.sip_bridge.view;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

import norvivex.Globals;
import norvivex.plugins.sip_bridge.SipBridgePlugin;
import norvivex.plugins.sip_bridge.model.SipBridgeSettings;
import norvivex.plugins.sip_bridge.model.VCard;

/**
 * Bridges the runtime {@link SipBridgeSettings} (JSON storage) and the typed
 * {@link SipRoleTableView} (roles dialog). Keeps pure JSON mapping ({@link #read},
 * {@link #apply}, {@link #capture}) separate from the live-settings write
 * ({@link #write}).
 */
public final class SipRoleSelection {

  private SipRoleSelection() {
  }

  /** Reads the persisted role selection; never null (empty config on missing/invalid JSON). */
  public static SipRoleConfig read(final SipBridgeSettings settings) {
    final SipRoleConfig empty = new SipRoleConfig("", new ArrayList<>(), new ArrayList<>());
    if (settings == null) return empty;
    try {
      // A null or blank stored string makes Gson return null, which falls back to the empty config
      // below.
      final SipRoleConfig loaded = new Gson().fromJson(settings.getSelectedRoles(), SipRoleConfig.class);
      return loaded != null ? loaded : empty;
    } catch (Throwable ignore) {
      return empty;
    }
  }

  /**
   * Populates the table from the contact catalog, derives each row's role state
   * from the persisted selection, and marks the persisted main role as selected.
   */
  public static void apply(final SipRoleTableView table,
                      final Collection<VCard> catalog,
                      final SipRoleConfig selection) {
    // The table is cleared even when the catalog is null, leaving it empty rather than stale.
    table.getDataList().clear();
    if (catalog == null) return;

    for (final VCard item : catalog) {
      final SipRoleItem row = new SipRoleItem(item);
      table.getDataList().add(row);

      row.setRoleState(stateOf(selection, item.uid));
      // At most the rows whose uid equals the stored main uid are marked; a null selection marks
      // none.
      row.setSelected(selection != null && StringUtils.equals(item.uid, selection.main()));
    }
  }

  /** Derives a row's role state from the persisted selection (Active wins over Passive). */
  private static SipRoleItem.RoleState stateOf(final SipRoleConfig selection, final String uid) {
    if (selection == null) return SipRoleItem.RoleState.OFF;
    // Checked before passive, so a uid listed in both lists shows as ACTIVE.
    if (selection.active() != null && selection.active().stream().anyMatch(u -> u.equals(uid))) return SipRoleItem.RoleState.ACTIVE;
    if (selection.passive() != null && selection.passive().stream().anyMatch(u -> u.equals(uid))) return SipRoleItem.RoleState.PASSIVE;
    return SipRoleItem.RoleState.OFF;
  }

  /** Collects the current table selection into a {@link SipRoleConfig} snapshot. */
  public static SipRoleConfig capture(final SipRoleTableView table) {
    final SipRoleItem main = table.getSelectedItem();
    // No selected row, or one without a VCard, stores an empty main uid rather than null.
    final String rcMain = (main != null && main.getVcard() != null) ? main.getVcard().uid : "";

    final List<String> rcActive = uidsOf(table.getActiveItems());
    final List<String> rcPassive = uidsOf(table.getPassiveItems());

    return new SipRoleConfig(rcMain, rcActive, rcPassive);
  }

  /** Maps the uids of the given role items to a list. */
  private static List<String> uidsOf(final Collection<SipRoleItem> items) {
    final List<String> uids = new ArrayList<>();
    for (final SipRoleItem item : items) {
      // Rows without a VCard are skipped, so the list can be shorter than the items given.
      if (item.getVcard() != null) uids.add(item.getVcard().uid);
    }
    return uids;
  }

  /**
   * Persists the role selection as JSON and triggers the SIP controller reload via
   * {@code PluginManager.getPlugin(SipBridgePlugin.class)}.
   *
   * @return true when the JSON write succeeded
   */
  public static boolean write(final SipBridgeSettings settings, final SipRoleConfig selection) {
    final boolean stored = store(settings, selection);
    // The controller is reloaded even when the write failed; the result only reports the store.
    notifySipController();
    return stored;
  }

  /** Persists the role selection as JSON; no controller reload. */
  public static boolean store(final SipBridgeSettings settings, final SipRoleConfig selection) {
    // Missing settings count as success, so write still proceeds to the reload.
    if (settings == null) return true;
    return settings.putApplicationSetting(SipBridgeSettings.SIP_ROLE_SELECTED, new Gson().toJson(selection));
  }

  /** Reloads the SIP controller so the role change applies without a restart. */
  public static void notifySipController() {
    if (Globals.SERVICE == null || Globals.SERVICE.getPluginManager() == null) return;
    final SipBridgePlugin sipBridgePlugin = Globals.SERVICE.getPluginManager()
        .getPlugin(SipBridgePlugin.class);
    // onConnected is reused as the reload; disabled or absent plugins are left alone.
    if (sipBridgePlugin != null && sipBridgePlugin.isEnabled()) sipBridgePlugin.onConnected();
  }
}
