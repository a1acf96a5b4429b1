/*
 * Extends FixedBeaconDto with JavaFX properties so its values can be bound to UI controls. The
 * constructor copies the given dto's values into new properties, and the overridden setters write
 * the inherited field and then the matching property, keeping the two in step from then on.
 */
package norvivex.plugins.indoor.beacon.model;

import javafx.beans.property.IntegerProperty;
import javafx.beans.property.LongProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleIntegerProperty;
import javafx.beans.property.SimpleLongProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;

import norvivex.plugins.indoor.position.GpsCoordinates;

public class FixedBeaconDtoProperly extends FixedBeaconDto {

    private StringProperty beaconCodeProperty;
    private StringProperty nameProperty;
    private StringProperty noteProperty;
    private LongProperty levelIdProperty;
    private LongProperty serverIdProperty;
    private ObjectProperty<GpsCoordinates> positionProperty;
    private StringProperty typeProperty;
    private StringProperty placedProperty;

    private IntegerProperty floorKeyProperty;


    /**
     * Only the properties are filled here; the inherited fields keep their defaults, so
     * getBeaconCode() and the other inherited getters return null or 0 until the matching setter
     * runs. Any value not covered by a property, such as maintenance, battery or floor id, is not
     * carried over from dto.
     */
    public FixedBeaconDtoProperly(FixedBeaconDto dto) {
        beaconCodeProperty = new SimpleStringProperty(dto.getBeaconCode());
        nameProperty = new SimpleStringProperty(dto.getName());
        noteProperty = new SimpleStringProperty(dto.getNote());
        levelIdProperty = new SimpleLongProperty(dto.getLevelId());
        serverIdProperty = new SimpleLongProperty(dto.getServerId());
        positionProperty = new SimpleObjectProperty<>(dto.getPosition());
        typeProperty = new SimpleStringProperty(dto.getType());
        placedProperty = new SimpleStringProperty(dto.getPlacedStatus());
        floorKeyProperty = new SimpleIntegerProperty(dto.getFloorKey());

    }

    public StringProperty beaconCodeProperty() { return beaconCodeProperty; }

    public StringProperty nameProperty() {
        return nameProperty;
    }

    public StringProperty noteProperty() {
        return noteProperty;
    }

    public LongProperty levelIdProperty() {
        return levelIdProperty;
    }

    public LongProperty serverIdProperty() {
        return serverIdProperty;
    }

    public ObjectProperty<GpsCoordinates> positionProperty() {
        return positionProperty;
    }

    public StringProperty typeProperty() {
        return typeProperty;
    }

    public StringProperty placedProperty() {
        return placedProperty;
    }

    @Override
    public void setFloorKey(int floorKey) {
        super.setFloorKey(floorKey);
        // setValue notifies listeners and bindings on floorKeyProperty after the field is written.
        floorKeyProperty.setValue(floorKey);
    }

    @Override
    public void setBeaconCode(String beaconCode) {
        super.setBeaconCode(beaconCode);
        beaconCodeProperty.setValue(beaconCode);
    }

    @Override
    public void setName(String name) {
        super.setName(name);
        nameProperty.setValue(name);
    }

    @Override
    public void setNote(String note) {
        super.setNote(note);
        noteProperty.setValue(note);
    }

    @Override
    public void setLevelId(long levelId) {
        super.setLevelId(levelId);
        levelIdProperty.setValue(levelId);
    }

    @Override
    public void setServerId(long serverId) {
        super.setServerId(serverId);
        serverIdProperty.setValue(serverId);
    }

    /**
     * Only this setter updates positionProperty; setGpsCoordinates is not overridden, so it
     * changes the same field without notifying the property.
     */
    @Override
    public void setPosition(GpsCoordinates position) {
        super.setPosition(position);
        positionProperty.setValue(position);
    }

    @Override
    public void setType(String type) {
        super.setType(type);
        typeProperty.setValue(type);
    }

    @Override
    public void setPlacedStatus(String placedStatus) {
        super.setPlacedStatus(placedStatus);
        placedProperty.setValue(placedStatus);
    }
}
