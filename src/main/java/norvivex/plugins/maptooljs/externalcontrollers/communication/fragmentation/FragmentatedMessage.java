/*
 * Collects the fragments of one message and rebuilds it. Fragments may arrive in any order. The
 * message counts as complete once one fragment is flagged last and the numbers are consecutive.
 * Reassembly sorts by number, joins each fragment's body string and parses the result as one JSON
 * object.
 */
package norvivex.plugins.maptooljs.externalcontrollers.communication.fragmentation;

import static norvivex.plugins.maptooljs.externalcontrollers.communication.MessageKeys.KEY_BODY;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

public class FragmentatedMessage {
    private final List<MessageFragment> fragments = new ArrayList<>();

    public void addFragment(MessageFragment fragment) throws WrongFragmentException {
        // The first fragment is accepted unconditionally and fixes the uuid that every later one
        // is compared against.
        if(!fragments.isEmpty() && validateFragment(fragment)) {
            throw new WrongFragmentException("All fragments have to have the same uuid");
        }

        fragments.add(fragment);
    }

    public boolean isComplete() {
        boolean hasLast = false;
        List<Integer> numbers = new ArrayList<>();
        for (MessageFragment fragment: fragments) {
            numbers.add(fragment.getNumber());
            if (fragment.isLast()) {
                hasLast = true;
            }
        }

        // An empty list has no last fragment, so it is never complete. Numbers 0,1,2 with 2
        // flagged last give gaps 1,1 and pass; 0,2 fails on a gap of 2.
        return  hasLast && hasNoGaps(numbers);
    }

    public JSONObject getCompleteMessage() throws IncompleteMessageException {
        if (!isComplete()) {
            throw new IncompleteMessageException();
        }

        // Sorting reorders the stored list in place, so later calls see the fragments by ascending
        // number.
        Collections.sort(
                fragments,
                (fragment1, fragment2) ->
                        Integer.valueOf(fragment1.getNumber()).compareTo(fragment2.getNumber())
        );

        final StringBuilder completeBody = new StringBuilder();
        for (MessageFragment fragment: fragments) {
            completeBody.append(fragment.getMessage().getString(KEY_BODY));
        }

        // The joined bodies must form JSON object text, or the JSONObject constructor throws
        // JSONException; a split in the middle of a string is fine because only the concatenation
        // is parsed.
        return new JSONObject(completeBody.toString());
    }

    /**
     * Returns true if the fragment's uuid differs from the uuid of the first stored fragment.
     */
    private boolean validateFragment(MessageFragment fragment) {
        return !fragment.getUuid().equals(fragments.get(0).getUuid());
    }

    private boolean hasNoGaps(List<Integer> numbers) {
        // Sorts the caller's list in place; a duplicate number gives a gap of 0 and makes the
        // message incomplete.
        Collections.sort(numbers);
        final int numbersSize = numbers.size();
        for (int i = 1; i < numbersSize; ++i) {
            final int gapSize = numbers.get(i) - numbers.get(i-1);
            if (gapSize != 1) {
                return false;
            }
        }

        return true;
    }
}
