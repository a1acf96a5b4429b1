/*
 * Listener interface with one callback that receives a SipContact.
 */
package norvivex.plugins.sip_bridge.data;

public interface SipContactServiceListener
{
    void onMessageCreated(SipContact sipContact);
}
