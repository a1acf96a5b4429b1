/*
 * Produces the requester strings for notifications and the subscriber-column text for call-queue
 * entries. It reads group GSSI and requesting-handset data from the entry meta via
 * `TetraCallRequestChannel`, then formats them with patterns from the plugin bundle. An entry
 * counts as a group request when a GSSI is found. Such entries keep the cell's own second line in
 * notifications and get the GSSI label plus "from" text in the column and in search.
 */
package norvivex.plugins.call_queue;

import org.apache.commons.lang3.StringUtils;

import norvivex.plugins.call_queue.entry.CallQueueEntry;
import norvivex.plugins.call_queue.entry.TetraCallRequestChannel;

/**
 * Resolves the requester text used inside call queue rows.
 */
public final class CallQueueRequestText {

    private CallQueueRequestText(){
    }

    /**
     * `userInfo` needs at least two elements. With a GSSI label the second line is always
     * `userInfo[1]`; otherwise a non-null `advUserInfo` replaces it.
     */
    public static String[] notificationRequester(String[] userInfo, String advUserInfo, String pGssiLabel) {
        if(pGssiLabel != null){
            return new String[]{userInfo[0], userInfo[1]};
        }
        return new String[] { userInfo[0],
            advUserInfo != null ? advUserInfo : userInfo[1] };
    }

    public static String[] notificationRequester(CallQueueEntry pEntry, String[] userInfo, String advUserInfo) {
        return notificationRequester(userInfo, advUserInfo, groupGssiLabel(pEntry));
    }

    /** GSSI label for group PTT entries, otherwise {@code null}. */
    public static String groupGssiLabel(CallQueueEntry pEntry){
        String mGssi = TetraCallRequestChannel.groupGssi(pEntry.getMeta());
        // If the "request_group_gssi" key is missing, `getResourceByName` returns the key itself,
        // and formatting it yields just that key.
        return mGssi == null ? null : String.format(CallQueuePlugin.getResourceByName("request_group_gssi"), mGssi);
    }

    /** Originating handset line for group PTT entries, otherwise {@code null}. */
    public static String requestFromText(CallQueueEntry pEntry){
        TetraCallRequestChannel.Handset mHandset =
                TetraCallRequestChannel.requestingHandset(pEntry.getMeta());
        if(mHandset == null){
            return null;
        }
        // The handset's ssi flag selects which of two bundle patterns formats its label.
        String key = mHandset.ssi() ? "request_from_issi" : "request_from";
        return String.format(CallQueuePlugin.getResourceByName(key), mHandset.label());
    }

    /** {@code true} for group PTT entries whose GSSI or handset label matches the filter. */
    public static boolean searchMatchesGroupRequest(CallQueueEntry pEntry, String pLowerCaseSearchText){
        // Callers must pass text already lower-cased. Only group entries can match, first on the
        // GSSI and then on the handset label.
        if(pEntry == null || StringUtils.isEmpty(pLowerCaseSearchText)){
            return false;
        }
        String mGssi = TetraCallRequestChannel.groupGssi(pEntry.getMeta());
        if(mGssi == null){
            return false;
        }
        if(mGssi.toLowerCase().contains(pLowerCaseSearchText)){
            return true;
        }
        TetraCallRequestChannel.Handset mHandset =
                TetraCallRequestChannel.requestingHandset(pEntry.getMeta());
        return mHandset != null && mHandset.label().toLowerCase().contains(pLowerCaseSearchText);
    }

    /** Combined subscriber-column text, without repeating a GSSI label already in the name. */
    public static String subscriberColumnText(String pUserName, String pGssiLabel, String pFromText){
        // A null user name becomes empty, so it never prints "null".
        StringBuilder mLabel = new StringBuilder(StringUtils.defaultString(pUserName));
        if(pGssiLabel == null){
            return mLabel.toString();
        }
        // Appends the label only if the name does not already contain it. Example: name "Ops" with
        // label L and from-text F gives "Ops L F". An empty name gives " L F", which the final
        // trim turns into "L F".
        if(!StringUtils.defaultString(pUserName).contains(pGssiLabel)){
            mLabel.append(' ').append(pGssiLabel);
        }
        if(StringUtils.isNotEmpty(pFromText)){
            mLabel.append(' ').append(pFromText);
        }
        return mLabel.toString().trim();
    }

    /** Combined subscriber-column text for an entry. */
    public static String subscriberColumnText(CallQueueEntry pEntry, String[] pUserInfo){
        // The first user-info element is the name; the label and from-text are derived from the
        // entry itself.
        return subscriberColumnText(pUserInfo[0], groupGssiLabel(pEntry), requestFromText(pEntry));
    }
}
