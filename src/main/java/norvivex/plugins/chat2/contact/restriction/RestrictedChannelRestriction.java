/*
 * Flags channel contacts that BridgePlugin reports as restricted, with inverse flipping the
 * result.
 */
package norvivex.plugins.chat2.contact.restriction;

import norvivex.dc.common.ApplicationTypeUtil;
import norvivex.plugins.bridge.BridgePlugin;
import norvivex.plugins.chat2.contact.Contact;
import norvivex.plugins.chat2.contact.ContactType;
import norvivex.plugins.chat2.restriction.Restriction;

public class RestrictedChannelRestriction implements Restriction<Contact> {

    private final boolean inverse;

    public RestrictedChannelRestriction(boolean inverse) {
        this.inverse = inverse;
    }

    @Override
    public boolean validate(Contact contact) {
        boolean isRestrictedChannel = false;

        // Because of this order, BridgePlugin is asked only about channel contacts and only when
        // ApplicationTypeUtil.isTRPro() is true; otherwise no contact counts as restricted.
        if (ApplicationTypeUtil.isTRPro() && contact.getType() == ContactType.CHANNEL && BridgePlugin.isRestrictedChannel(contact.getId())) {
            isRestrictedChannel = true;
        }

        // With inverse true, restricted channels fail and every other contact passes.
        return inverse != isRestrictedChannel;
    }
}
