/*
 * Listener interface with one callback that receives a SipHistory.
 */
package norvivex.plugins.sip_bridge.data;

public interface SipHistoryServiceListener
{
    void onSipHistoryCreated(SipHistory sipHistory);
}
