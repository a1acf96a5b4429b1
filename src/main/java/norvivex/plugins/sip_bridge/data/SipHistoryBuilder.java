/*
 * Static factories for SipHistory: one for a new call before it is saved, one for a row read back
 * from the table.
 */
package norvivex.plugins.sip_bridge.data;

public class SipHistoryBuilder {
    /*
     * Only create a SIP History object like this if you are going to immediately save it to the DB
     */
    public static SipHistory build(String sipNumberExt, String sipNumberInt, String direction, long startTimestamp, int duration) {
        // serverHash, userId and id keep their default of 0.
        SipHistory sh = new SipHistory();
        sh.setSipNumberExt(sipNumberExt);
        sh.setSipNumberInt(sipNumberInt);
        sh.setDirection(direction);
        sh.setStartTimestamp(startTimestamp);
        sh.setDuration(duration);

        return sh;
    }

    /**
     * The order is serverHash, id, userId, unlike SipContactBuilder's serverHash, userId, id. The
     * repository's load passes its values in this order.
     */
    public static SipHistory build(int serverHash, long id, int userId, String sipNumberExt, String sipNumberInt,
                                   String direction, long startTimestamp, int duration) {
        SipHistory sh = new SipHistory();

        sh.setServerHash(serverHash);
        sh.setUserId(userId);
        sh.setId(id);
        sh.setSipNumberExt(sipNumberExt);
        sh.setSipNumberInt(sipNumberInt);
        sh.setDirection(direction);
        sh.setStartTimestamp(startTimestamp);
        sh.setDuration(duration);

        return sh;
    }
}
