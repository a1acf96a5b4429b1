package norvivex.plugins.sip_bridge.data;

public class SipContactBuilder
{
    /*
     * Only create a SIP Contact object like this if you are going to immediately save it to the DB
     */
    public static SipContact build (String sipNumber, String name, boolean isFavorite) {
        SipContact contact = new SipContact();

        contact.setSipNumber(sipNumber);
        contact.setName(name);
        contact.setFavorite(isFavorite);
        // The millisecond clock value only stands in until add() replaces it with the generated
        // key; two contacts built in the same millisecond get the same id.
        contact.setId(System.currentTimeMillis()); // set ID for temporary comparison purposes only

        return contact;
    }

    /**
     * Rebuilds a stored row, so the id is the database key rather than a temporary one.
     */
    public static SipContact build(int serverHash, int userId, long id, String sipNumber, String name, boolean favorite) {
        SipContact contact = new SipContact();

        contact.setServerHash(serverHash);
        contact.setUserId(userId);
        contact.setId(id);
        contact.setSipNumber(sipNumber);
        contact.setName(name);
        contact.setFavorite(favorite);

        return contact;
    }
}
