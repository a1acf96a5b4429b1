/*
 * Mutable chat message record, filled through setters and identified by its numeric id. Plain
 * fields hold the sender, receiver, content and delivery data. Upload progress, download state and
 * the two delete marks are JavaFX properties whose objects never change, so UI bindings stay
 * attached while their values are updated, including through fillFrom. Equality follows the id:
 * messages with the same nonzero id are equal, and a message with id 0 equals only itself.
 */
package norvivex.plugins.chat2.message;

import de.vontis.vontis.NorvivexProto;

import java.util.Date;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.DoubleProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.beans.property.SimpleObjectProperty;

import norvivex.plugins.chat2.contact.Contact;
import norvivex.plugins.chat2.message.search.Searchable;
import norvivex.plugins.chat2.message.status_message.StatusMessage;
import norvivex.plugins.lwp.event.EmergencyEventType;

public class Message implements Searchable {

    /**
     * Zero means not yet identified. Because equals and hashCode depend on this value, it should
     * not change while the message sits in a hash-based collection.
     */
    private int id;

    private Contact sender;

    private Contact receiver;

    /**
     * Read only in negated form through isNotSent; setSent writes it directly.
     */
    private boolean sent;

    private NorvivexProto.TAMessage.Type type;

    private EmergencyEventType emergencyEventType;

    private PriorityLevel priorityLevel;

    private boolean isNew;

    private Date date;

    private String text;

    private String fileName;

    private long fileSize = 0;

    private String hash;

    private StatusMessage statusMessage;

    private boolean acknowledgeRequested;

    private AcknowledgeState acknowledgeState;

    private boolean request;

    /**
     * The property objects are final, so setters change only the held value, and listeners on
     * uploadProgressProperty and downloadStateProperty see each update.
     */
    private final DoubleProperty uploadProgress = new SimpleDoubleProperty();

    private final ObjectProperty<NorvivexProto.FileTransfer.State> downloadState = new SimpleObjectProperty<>();

    private boolean encrypted;

    /**
     * Deletion marks, both false at start. They are exposed only as properties:
     * getSelectToDeleteProperty returns markToDelete and getDeletedProperty returns markDeleted.
     */
    private SimpleBooleanProperty markToDelete = new SimpleBooleanProperty(false);
    private SimpleBooleanProperty markDeleted = new SimpleBooleanProperty(false);

    public Message() {
    }

    public BooleanProperty getDeletedProperty() {
        return markDeleted;
    }

    public BooleanProperty getSelectToDeleteProperty() {
        return markToDelete;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isRequest() {
        return request;
    }

    public void setRequest(boolean request) {
        this.request = request;
    }

    public Contact getSender() {
        return sender;
    }

    public void setSender(Contact sender) {
        this.sender = sender;
    }

    public Contact getReceiver() {
        return receiver;
    }

    public void setReceiver(Contact receiver) {
        this.receiver = receiver;
    }

    /**
     * True until setSent(true) is called, since the field starts false.
     */
    public boolean isNotSent() {
        return !sent;
    }

    public void setSent(boolean sent) {
        this.sent = sent;
    }

    public NorvivexProto.TAMessage.Type getType() {
        return type;
    }

    public void setType(NorvivexProto.TAMessage.Type type) {
        this.type = type;
    }

    public EmergencyEventType getEmergencyEventType() {
        return emergencyEventType;
    }

    public void setEmergencyEventType(EmergencyEventType emergencyEventType) {
        this.emergencyEventType = emergencyEventType;
    }

    public PriorityLevel getPriorityLevel() {
        return priorityLevel;
    }

    public void setPriorityLevel(PriorityLevel priorityLevel) {
        this.priorityLevel = priorityLevel;
    }

    public NorvivexProto.FileTransfer.State getDownloadState() {
        return downloadState.get();
    }

    public void setDownloadState(NorvivexProto.FileTransfer.State downloadState) {
        this.downloadState.set(downloadState);
    }

    public ObjectProperty<NorvivexProto.FileTransfer.State> downloadStateProperty() {
        return downloadState;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setIsNew(boolean isNew) {
        this.isNew = isNew;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    @Override
    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long size) {
        fileSize = size;
    }

    public String getHash() {
        return hash;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public boolean isAcknowledgeRequested() {
        return acknowledgeRequested;
    }

    public void setAcknowledgeRequested(boolean acknowledgeRequested) {
        this.acknowledgeRequested = acknowledgeRequested;
    }

    public AcknowledgeState getAcknowledgeState() {
        return acknowledgeState;
    }

    public void setAcknowledgeState(AcknowledgeState acknowledgeState) {
        this.acknowledgeState = acknowledgeState;
    }

    /**
     * Declared final, so subclasses cannot override how progress is read from or written to the
     * property.
     */
    public final double getUploadProgress() {
        return uploadProgress.get();
    }

    public final void setUploadProgress(double uploadProgress) {
        this.uploadProgress.set(uploadProgress);
    }

    public StatusMessage getStatusMessage() {
        return statusMessage;
    }

    public void setStatusMessage(StatusMessage statusMessage) {
        this.statusMessage = statusMessage;
    }

    public DoubleProperty uploadProgressProperty() {
        return uploadProgress;
    }

    public boolean isEncrypted() {
        return encrypted;
    }

    public void setEncrypted(boolean encrypted) {
        this.encrypted = encrypted;
    }

    /**
     * Copies the other message's values into this object through the setters instead of replacing
     * the object, so existing references and property bindings to this instance stay valid.
     * Contacts, date and status message are assigned as references, so both messages then share
     * those objects; changing the shared Date changes both.
     */
    public void fillFrom(Message message) {
        setId(message.getId());
        setSender(message.getSender());
        setReceiver(message.getReceiver());
        // The sent state is read back through isNotSent, hence the double negation.
        setSent(!message.isNotSent());
        setType(message.getType());
        setEmergencyEventType(message.getEmergencyEventType());
        setPriorityLevel(message.getPriorityLevel());
        // Goes through the property setter, as does upload progress below, so listeners on this
        // message are notified of the new values.
        setDownloadState(message.getDownloadState());
        setIsNew(message.isNew());
        setDate(message.getDate());
        setText(message.getText());
        setFileName(message.getFileName());
        setFileSize(message.getFileSize());
        setHash(message.getHash());
        setAcknowledgeRequested(message.isAcknowledgeRequested());
        setAcknowledgeState(message.getAcknowledgeState());
        setUploadProgress(message.getUploadProgress());
        setStatusMessage(message.getStatusMessage());
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }

        // Requires the exact same class, so an instance of a subclass never equals a plain
        // Message.
        if (object == null || getClass() != object.getClass()) {
            return false;
        }

        Message message = (Message) object;
        // With id 0, only the same object matches, even when the other message also has id 0.
        // Otherwise ids alone decide, so two objects with id 42 are equal whatever their text.
        return id == 0 ? this == object : id == message.id;
    }

    /**
     * Returns the id, which keeps hashCode consistent with equals: equal messages share an id, and
     * all id-0 messages hash to 0 but compare equal only to themselves.
     */
    @Override
    public int hashCode() {
        return id;
    }

}
