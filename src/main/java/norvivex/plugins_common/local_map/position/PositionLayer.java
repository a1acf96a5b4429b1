/*
 * Scene group holding one Mark view per position, indexed both by position and by user id, so the
 * controller can find a user's mark when that user's position object is a different one. add and
 * remove keep both maps and the children list in step.
 */
package norvivex.plugins_common.local_map.position;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javafx.scene.Group;

public class PositionLayer extends Group {
    private final Map<LocalMapPosition, Mark> marks = new HashMap<>();
    private final Map<Integer, Mark> userMarks = new HashMap<>();

    public void add(Mark mark) {
        marks.put(mark.getLocalMapPosition(), mark);
        // A later mark for the same user replaces the earlier one here, while the position map
        // keeps both.
        userMarks.put(mark.getLocalMapPosition().getUserId().intValue(), mark);
        getChildren().add(mark.getView());
    }

    public void remove(LocalMapPosition localMapPosition) {
        Mark mark = marks.get(localMapPosition);
        if(mark != null) {
            getChildren().remove(mark.getView());
            marks.remove(localMapPosition);
            // Removes the user's entry, whichever mark it currently points to.
            userMarks.remove(localMapPosition.getUserId().intValue());
        }
    }

    /**
     * Ends with both maps and all children empty, whatever the mark types.
     */
    public void clearMarks() {

        List<LocalMapPosition> list = new ArrayList<>();
        for(Mark mark : marks.values()){
            if(MarkType.EMERGENCY_EVENT_MARK.equals(mark.getType())){
                getChildren().remove(mark.getView());
                list.add(mark.getLocalMapPosition());
            }
        }

        for(LocalMapPosition localMapPosition : list){
            marks.remove(localMapPosition);
        }

        marks.clear();
        userMarks.clear();
        getChildren().clear();
    }

    public Mark getMark(LocalMapPosition localMapPosition) {
        return marks.get(localMapPosition);
    }

    public Mark getMarkUsers(LocalMapPosition localMapPosition) {
        return userMarks.get(localMapPosition.getUserId().intValue());
    }

    public void updateMarkerScale(double scaleValue) {
        // Only marks held in the position map are rescaled.
        marks.values().forEach(base -> base.setScale(scaleValue));
    }
}
