/*
 * Builds display text for a call. A type resource is formatted with the upper-cased state. A
 * direction resource is then formatted with that text and the comma-joined names of known
 * participants. DescRecord splits the result into a direction part and a participant part.
 */
package norvivex.plugins.video_call;

import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.lang.StringUtils;

import norvivex.Globals;
import norvivex.model.User;
import norvivex.plugins.video_call.model.MultiTypeCall;

public class Utils {

    public static class DescRecord {
        public String direction, participant;

        /**
         * Splits at the first newline only when it comes after position 0. For example "A\nB"
         * gives direction "A" and participant "B", "\nB" gives an empty direction and participant
         * "\nB", and text with no newline becomes the participant as a whole.
         */
        DescRecord(String text) {
            int i = text.indexOf('\n');
            direction = i > 0 ? text.substring(0, i) : "";
            participant = i > 0 ? text.substring(i + 1) : text;
        }
    }


    public static DescRecord VIDEO_CALL_TO_DESC_RECORD(MultiTypeCall videoCall) {
        // Participant ids that the user manager does not know are dropped, not shown as ids.
        List<String> participantNames = videoCall.getParticipants().stream()
                .map(Globals.SERVICE.getUserManager()::getUser)
                .filter(Objects::nonNull)
                .map(User::getName)
                .collect(Collectors.toList());
        // Checked in order PTV, PTVM, FDX, so a call flagged as more than one takes the first
        // match, and a call with none of them uses type_call.
        String typeCall = VideoCallPlugin.getResourceByName(
                videoCall.isPtv() ?
                    "type_ptv_call"
                    : videoCall.isPtvM() ?
                        "type_ptvm_call"
                        : videoCall.isFdx() ?
                            "type_fdx_call"
                            : "type_call");
        String withState = String.format(typeCall, videoCall.getState().toString().toUpperCase());
        String withDirection = String.format(
                VideoCallPlugin.getResourceByName(videoCall.getDirection().toString().toLowerCase()),
                withState, StringUtils.join(participantNames, ", "));

        return new DescRecord(withDirection);
    }
}
