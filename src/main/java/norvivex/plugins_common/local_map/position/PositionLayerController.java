/*
 * Keeps a PositionLayer in step with an observable list of user positions. The list listener
 * creates, removes and refreshes marks as entries change. updateMark decides for one position
 * whether its mark stays, which type it takes, what extra text it shows and where it moves. That
 * decision reads the user record, the emergency state, the user's share interval and the last
 * emergency event.
 */
package norvivex.plugins_common.local_map.position;

import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;

import javafx.application.Platform;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.scene.Node;

import norvivex.Globals;
import norvivex.dc.common.TimeUtils;
import norvivex.model.User;
import norvivex.plugins.emergency.EmergencyPlugin;
import norvivex.plugins.indoor.position.IndoorPosition;
import norvivex.plugins.lwp.LwpPlugin;
import norvivex.plugins.lwp.event.EmergencyEvent;
import norvivex.plugins.lwp.event.EmergencyEventType;

public class PositionLayerController {
    private final ObservableList<? extends LocalMapPosition> positions;
    private final PositionLayer view;
    private double scale = 1.0;

    public PositionLayerController(ObservableList<? extends LocalMapPosition> positions) {
        this.positions = positions;
        this.view = new PositionLayer();

        this.positions.addListener(new PositionListChangeListener());
    }

    /**
     * Counts the seconds since the ISO zoned time and compares them with delay; null counts as
     * stale, and an unparsable string makes ZonedDateTime.parse throw.
     */
    public static boolean isPositionActual(String updatedTime, int delay) {
        return (updatedTime != null && ChronoUnit.SECONDS.between(ZonedDateTime.parse(updatedTime), ZonedDateTime.now()) < delay);
    }

    public Node getView() {
        return view;
    }

    public void updateMark(int userId) {
        // Refreshes only the first position in the list with that user id.
        for(LocalMapPosition localMapPosition : positions) {
            if(localMapPosition.getUserId().intValue() == userId) {
                updateMark(localMapPosition);
                break;
            }
        }
    }

    public void clearMarks() {
        view.clearMarks();
    }

    private void addMark(final LocalMapPosition localMapPosition) {
        // The mark gets the current scale before it is added, then updateMark runs again, now
        // finds the mark, and sets its type, text and place.
        final Mark mark = new Mark();
        mark.setLocalMapPosition(localMapPosition);
        mark.setScale(scale);
        view.add(mark);
        updateMark(localMapPosition);
    }

    private void removeMark(LocalMapPosition localMapPosition) {
        view.remove(localMapPosition);
    }

    public void updateMark(LocalMapPosition localMapPosition) {
        // Positions of unknown users get no mark, and any existing mark is left untouched.
        User user = Globals.SERVICE.getUserManager().getUser(localMapPosition.getUserId().intValue());
        if(user == null) {
            return;
        }

        Mark mark = view.getMark(localMapPosition);
        Mark userMark = view.getMarkUsers(localMapPosition);

        // A position with no mark of its own reuses the mark held for the same user.
        if((mark == null) && (userMark == null)) {
            addMark(localMapPosition);
            return;
        } else if(mark == null) {
            mark = userMark;
        }

        // Для позиций внутри здания проверяем координаты
        if(localMapPosition.getNormalizedCoordinates() != null) {
            double x = localMapPosition.getNormalizedCoordinates().getX();
            double y = localMapPosition.getNormalizedCoordinates().getY();
            if((x < 0.0) || (x > 1.0) || (y < 0.0) || (y > 1.0)) {
                removeMark(localMapPosition);
                return;
            }
        }

        // Если отметка не отображается только короткое время (isEmergencyEventMarker)  и пользователь не шарит геолокацию, не надо её показывать
        if(!user.isIndoorShareLocation() && (localMapPosition instanceof IndoorPosition) && !localMapPosition.isEmergencyEventMarker()) {
            removeMark(localMapPosition);
            return; // Не шарят геолокацию, не надо их показывать
        }

        // Выбор типа метки
        MarkType markType;
        // Event markers and users in an emergency skip the age checks, so their marks stay however
        // old the position is.
        if(localMapPosition.isEmergencyEventMarker()) {
            markType = MarkType.EMERGENCY_EVENT_MARK;
        } else if(EmergencyPlugin.isUserEmergency(user)) {   //  состояние ЧС
            markType = MarkType.EMERGENCY;
        } else {
            int period = user.getShareLocationTime();

            // Example with a share interval of 60 seconds: a position 250 seconds old is past 220
            // and its mark is removed; one 120 seconds old is under 220 but past 100, so it shows
            // as LAST_KNOWN_LOCATION; one 50 seconds old stays DEFAULT.
            if(!isPositionActual(localMapPosition.getDateTime(), period + 160)) {  // закончилось ли время последнего обновления локации
                removeMark(localMapPosition);  // удаляем метку
                return;
            }
            if(!isPositionActual(localMapPosition.getDateTime(), period + 40)) {
                markType = MarkType.LAST_KNOWN_LOCATION; // устанавливаем Last Known Location
            } else {
                markType = MarkType.DEFAULT; // устанавливаем обычную зеленую метку
            }
        }

        // поиск LwpEvent
        LwpPlugin lwpPlugin = Globals.SERVICE.getPluginManager().getPlugin(LwpPlugin.class);
        EmergencyEvent emergencyEvent = lwpPlugin.getLastLwpEvent(localMapPosition.getUserId().intValue());

        // Отображение текста типа ЧС, Присвоение метки
        if((markType == MarkType.EMERGENCY) && (emergencyEvent != null)) {
            String text = String.format("(%s)", EmergencyEventType.getByValue(emergencyEvent.getType()).getLabel());
            mark.showText(text);
        } else if(markType == MarkType.EMERGENCY_EVENT_MARK) {
            mark.showText(TimeUtils.getFormattedDateTime(localMapPosition.getDateTime()));
        } else {
            mark.hideText();
        }

        mark.setType(markType);

        // Перемещение и настройка метки
        if(localMapPosition != null) {
            mark.moveTo(localMapPosition.getX(), localMapPosition.getY());
        }
    }

    public void updateMarkerScale(double scaleValue) {
        // Stores the inverse of the given value, so 2.0 gives marks a scale of 0.5; the stored
        // value also sets the scale of marks added later.
        this.scale = 1.0 / scaleValue;
        view.updateMarkerScale(scale);
    }

    private class PositionListChangeListener implements ListChangeListener<LocalMapPosition> {

        @Override
        public void onChanged(Change<? extends LocalMapPosition> change) {
            // Changes are handled only on the JavaFX application thread; on any other thread the
            // loop ends at once and the change is not applied.
            while(change.next() && Platform.isFxApplicationThread()) {
                if(change.wasRemoved()) {
                    change.getRemoved().forEach(PositionLayerController.this::removeMark);
                }

                if(change.wasAdded()) {
                    change.getAddedSubList().forEach(PositionLayerController.this::addMark);
                }

                if(change.wasUpdated()) {
                    int from = change.getFrom();
                    int to = change.getTo();
                    change.getList().subList(from, to).forEach(PositionLayerController.this::updateMark);
                }
            }
        }
    }
}
