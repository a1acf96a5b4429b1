/*
 * Plain holder pairing a VCard with a row's role state and selection flag, all set once by the
 * constructor and only read afterwards. The flag is a boxed Boolean, so it may be null.
 */
package norvivex.plugins.sip_bridge.view;

import java.io.Serializable;

import norvivex.plugins.sip_bridge.model.VCard;

public class SipRoleItemSerializable implements Serializable {
  private VCard vCard;
  private SipRoleItem.RoleState roleState;
  private Boolean selected;

  public SipRoleItemSerializable(VCard vCard, SipRoleItem.RoleState roleState, Boolean selected) {
    this.vCard = vCard;
    this.roleState = roleState;
    this.selected = selected;
  }

  public VCard getvCard() {
    return vCard;
  }

  public SipRoleItem.RoleState getRoleState() {
    return roleState;
  }

  public Boolean getSelected() {
    return selected;
  }
}
