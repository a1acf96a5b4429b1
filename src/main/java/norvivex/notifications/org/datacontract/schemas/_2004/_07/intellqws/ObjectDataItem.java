package norvivex.notifications.org.datacontract.schemas._2004._07.intellqws;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlType;

import norvivex.notifications.org.datacontract.schemas._2004._07.system.Image;

/**
 * <p>Java class for ObjectDataItem complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ObjectDataItem", propOrder = {
    "fileAuthor",
    "fileAuthorUsername",
    "fileCameraName",
    "fileDateCreated",
    "fileDateCreatedLabel",
    "fileDateImported",
    "fileDateImportedLabel",
    "fileDescription",
    "fileDuration",
    "fileExif",
    "fileExifAuthor",
    "fileExifCameraBrand",
    "fileExifCameraModel",
    "fileExifCameraSerial",
    "fileExifLocationCoordinates",
    "fileExtension",
    "fileHash",
    "fileLocationAddress",
    "fileLocationCity",
    "fileLocationCoordinates",
    "fileLocationCountry",
    "fileLocationDescription",
    "fileLocationName",
    "fileLocationPostalCode",
    "fileLocationState",
    "fileName",
    "filePathMedia",
    "fileSecondaryId",
    "fileSourceDomain",
    "fileSourceName",
    "fileSourceType",
    "fileSourceUrl",
    "fileType",
    "fileUrl",
    "frameByteMedia",
    "frameByteThumbnail",
    "frameDrawingImage",
    "frameDrawingImageThumbnail",
    "guidDataItem",
    "guidDataSet",
    "isExifLocationFound",
    "isFaceDetected",
    "isImage",
    "isLocationDefined",
    "isProcessed",
    "isStream",
    "isVideo",
    "userCreatedGuid",
    "userCreatedUsername"
})
public class ObjectDataItem {

    // Every field is bound directly because the class uses field access, so renaming a field must
    // be matched by the same name in propOrder, or the JAXB context fails to build. Each field is
    // wrapped in JAXBElement so that three states stay apart: a null field means the element is
    // left out of the XML, an element flagged nil is written as an empty nil element, and any
    // other element carries a value. Unwrapping to a plain String would merge the first two
    // states. With required set to false, a null field is never an error on marshal or unmarshal.
    // An element reference of this kind needs a matching element declaration for the same name and
    // namespace in the context, so a changed name string here must be changed there too.
    @XmlElementRef(name = "FileAuthor", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> fileAuthor;
    // The name given here is the XML element name, which differs from the Java field name only by
    // its leading capital. It must keep that exact spelling and case to match incoming documents.
    // An element whose name does not match is not bound to this field, and the field stays null.
    @XmlElementRef(name = "FileAuthorUsername", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> fileAuthorUsername;
    // This field uses the same namespace as every other field. A different namespace on one field
    // would make that element unmatched on input and written under another prefix on output.
    @XmlElementRef(name = "FileCameraName", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> fileCameraName;
    // The date is kept as raw text, with no parsing or format check here. Whatever string arrives
    // is passed through unchanged, including an empty one, and callers must parse it themselves.
    @XmlElementRef(name = "FileDateCreated", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> fileDateCreated;
    // This label is a separate element from the date above it. The two are never derived from each
    // other in this class, so setting one leaves the other untouched.
    @XmlElementRef(name = "FileDateCreatedLabel", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> fileDateCreatedLabel;
    @XmlElementRef(name = "FileDateImported", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> fileDateImported;
    @XmlElementRef(name = "FileDateImportedLabel", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> fileDateImportedLabel;
    @XmlElementRef(name = "FileDescription", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> fileDescription;
    // The duration is text, not a number or a java.time type, so no unit or range is enforced
    // here. A malformed value passes through unchanged.
    @XmlElementRef(name = "FileDuration", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> fileDuration;
    // This element holds a single string, and no structure is imposed on it in this class.
    @XmlElementRef(name = "FileExif", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> fileExif;
    @XmlElementRef(name = "FileExifAuthor", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> fileExifAuthor;
    @XmlElementRef(name = "FileExifCameraBrand", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> fileExifCameraBrand;
    @XmlElementRef(name = "FileExifCameraModel", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> fileExifCameraModel;
    @XmlElementRef(name = "FileExifCameraSerial", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> fileExifCameraSerial;
    // These coordinates are plain text and are kept apart from the location coordinates further
    // down. Neither is computed from the other here.
    @XmlElementRef(name = "FileExifLocationCoordinates", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> fileExifLocationCoordinates;
    @XmlElementRef(name = "FileExtension", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> fileExtension;
    // The hash is stored as received. No algorithm, length or character set is checked here.
    @XmlElementRef(name = "FileHash", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> fileHash;
    @XmlElementRef(name = "FileLocationAddress", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> fileLocationAddress;
    @XmlElementRef(name = "FileLocationCity", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> fileLocationCity;
    @XmlElementRef(name = "FileLocationCoordinates", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> fileLocationCoordinates;
    @XmlElementRef(name = "FileLocationCountry", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> fileLocationCountry;
    @XmlElementRef(name = "FileLocationDescription", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> fileLocationDescription;
    @XmlElementRef(name = "FileLocationName", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> fileLocationName;
    @XmlElementRef(name = "FileLocationPostalCode", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> fileLocationPostalCode;
    @XmlElementRef(name = "FileLocationState", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> fileLocationState;
    @XmlElementRef(name = "FileName", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> fileName;
    @XmlElementRef(name = "FilePathMedia", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> filePathMedia;
    @XmlElementRef(name = "FileSecondaryId", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> fileSecondaryId;
    @XmlElementRef(name = "FileSourceDomain", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> fileSourceDomain;
    @XmlElementRef(name = "FileSourceName", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> fileSourceName;
    @XmlElementRef(name = "FileSourceType", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> fileSourceType;
    @XmlElementRef(name = "FileSourceUrl", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> fileSourceUrl;
    @XmlElementRef(name = "FileType", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> fileType;
    @XmlElementRef(name = "FileUrl", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> fileUrl;
    // A byte array bound this way is written as base64 text in the XML and decoded back into bytes
    // on read. The payload grows by about a third on the wire; for example, 3000 bytes become 4000
    // characters. Nothing here caps its size, so the whole payload is held in memory at once.
    @XmlElementRef(name = "FrameByteMedia", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<byte[]> frameByteMedia;
    // This field follows the same base64 rule as frameByteMedia. The two arrays are independent,
    // so setting one never fills or clears the other.
    @XmlElementRef(name = "FrameByteThumbnail", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<byte[]> frameByteThumbnail;
    // The type held here is the imported Image class from the system package, not a byte array. It
    // is marshalled through that type's own mapping.
    @XmlElementRef(name = "FrameDrawingImage", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<Image> frameDrawingImage;
    @XmlElementRef(name = "FrameDrawingImageThumbnail", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<Image> frameDrawingImageThumbnail;
    // The identifier is a string, and no GUID format is validated here. Two items carrying the
    // same value are not detected by this class.
    @XmlElementRef(name = "GuidDataItem", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> guidDataItem;
    @XmlElementRef(name = "GuidDataSet", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> guidDataSet;
    // This flag and the other Is fields below are carried as strings, not as Boolean. Any text is
    // accepted as it is, so callers must do their own comparison, and a value such as "true" is
    // never converted here. Switching the field to Boolean would change what input unmarshals
    // without error.
    @XmlElementRef(name = "IsExifLocationFound", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> isExifLocationFound;
    @XmlElementRef(name = "IsFaceDetected", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> isFaceDetected;
    @XmlElementRef(name = "IsImage", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> isImage;
    @XmlElementRef(name = "IsLocationDefined", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> isLocationDefined;
    @XmlElementRef(name = "IsProcessed", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> isProcessed;
    @XmlElementRef(name = "IsStream", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> isStream;
    @XmlElementRef(name = "IsVideo", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> isVideo;
    // This identifier is likewise stored as unchecked text.
    @XmlElementRef(name = "UserCreatedGuid", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> userCreatedGuid;
    @XmlElementRef(name = "UserCreatedUsername", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> userCreatedUsername;

    /**
     * Gets the value of the fileAuthor property.
     *
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    public JAXBElement<String> getFileAuthor() {
        // The getter returns the stored wrapper itself rather than a copy. Changing its value
        // through setValue therefore changes this object too. The getter returns null when the
        // element was absent, so callers must check for null before calling getValue. A non-null
        // wrapper can still hold a nil value.
        return fileAuthor;
    }

    /**
     * Sets the value of the fileAuthor property.
     *
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    public void setFileAuthor(JAXBElement<String> value) {
        // The setter stores the reference it is given. Passing null removes the element from the
        // next marshalled output, while passing a wrapper marked nil writes an explicit nil
        // element. The wrapper's element name is what gets written, so a wrapper built for a
        // different element name produces that name instead.
        this.fileAuthor = value;
    }

    /**
     * Gets the value of the fileAuthorUsername property.
     *
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    public JAXBElement<String> getFileAuthorUsername() {
        return fileAuthorUsername;
    }

    /**
     * Sets the value of the fileAuthorUsername property.
     *
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    public void setFileAuthorUsername(JAXBElement<String> value) {
        this.fileAuthorUsername = value;
    }

    /**
     * Gets the value of the fileCameraName property.
     *
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    public JAXBElement<String> getFileCameraName() {
        // The wrapper is returned as it is, and null means the element was absent.
        return fileCameraName;
    }

    /**
     * Sets the value of the fileCameraName property.
     *
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    public void setFileCameraName(JAXBElement<String> value) {
        this.fileCameraName = value;
    }

    /**
     * Gets the value of the fileDateCreated property.
     *
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    public JAXBElement<String> getFileDateCreated() {
        // The raw date text comes back inside its wrapper with no conversion applied.
        return fileDateCreated;
    }

    /**
     * Sets the value of the fileDateCreated property.
     *
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    public void setFileDateCreated(JAXBElement<String> value) {
        // Any string is accepted here, with no date check. Passing null drops the element from the
        // output.
        this.fileDateCreated = value;
    }

    /**
     * Gets the value of the fileDateCreatedLabel property.
     *
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    public JAXBElement<String> getFileDateCreatedLabel() {
        return fileDateCreatedLabel;
    }

    /**
     * Sets the value of the fileDateCreatedLabel property.
     *
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    public void setFileDateCreatedLabel(JAXBElement<String> value) {
        this.fileDateCreatedLabel = value;
    }

    /**
     * Gets the value of the fileDateImported property.
     *
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    public JAXBElement<String> getFileDateImported() {
        return fileDateImported;
    }

    /**
     * Sets the value of the fileDateImported property.
     *
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    public void setFileDateImported(JAXBElement<String> value) {
        this.fileDateImported = value;
    }

    /**
     * Gets the value of the fileDateImportedLabel property.
     *
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    public JAXBElement<String> getFileDateImportedLabel() {
        return fileDateImportedLabel;
    }

    /**
     * Sets the value of the fileDateImportedLabel property.
     *
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    public void setFileDateImportedLabel(JAXBElement<String> value) {
        this.fileDateImportedLabel = value;
    }

    /**
     * Gets the value of the fileDescription property.
     *
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    public JAXBElement<String> getFileDescription() {
        return fileDescription;
    }

    /**
     * Sets the value of the fileDescription property.
     *
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    public void setFileDescription(JAXBElement<String> value) {
        this.fileDescription = value;
    }

    /**
     * Gets the value of the fileDuration property.
     *
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    public JAXBElement<String> getFileDuration() {
        // Null here means absent, and the text is not interpreted.
        return fileDuration;
    }

    /**
     * Sets the value of the fileDuration property.
     *
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    public void setFileDuration(JAXBElement<String> value) {
        this.fileDuration = value;
    }

    /**
     * Gets the value of the fileExif property.
     *
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    public JAXBElement<String> getFileExif() {
        // The getter returns whatever was read, with no parsing applied.
        return fileExif;
    }

    /**
     * Sets the value of the fileExif property.
     *
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    public void setFileExif(JAXBElement<String> value) {
        this.fileExif = value;
    }

    /**
     * Gets the value of the fileExifAuthor property.
     *
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    public JAXBElement<String> getFileExifAuthor() {
        return fileExifAuthor;
    }

    /**
     * Sets the value of the fileExifAuthor property.
     *
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    public void setFileExifAuthor(JAXBElement<String> value) {
        this.fileExifAuthor = value;
    }

    /**
     * Gets the value of the fileExifCameraBrand property.
     *
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    public JAXBElement<String> getFileExifCameraBrand() {
        return fileExifCameraBrand;
    }

    /**
     * Sets the value of the fileExifCameraBrand property.
     *
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    public void setFileExifCameraBrand(JAXBElement<String> value) {
        this.fileExifCameraBrand = value;
    }

    /**
     * Gets the value of the fileExifCameraModel property.
     *
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    public JAXBElement<String> getFileExifCameraModel() {
        return fileExifCameraModel;
    }

    /**
     * Sets the value of the fileExifCameraModel property.
     *
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    public void setFileExifCameraModel(JAXBElement<String> value) {
        this.fileExifCameraModel = value;
    }

    /**
     * Gets the value of the fileExifCameraSerial property.
     *
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    public JAXBElement<String> getFileExifCameraSerial() {
        return fileExifCameraSerial;
    }

    /**
     * Sets the value of the fileExifCameraSerial property.
     *
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    public void setFileExifCameraSerial(JAXBElement<String> value) {
        this.fileExifCameraSerial = value;
    }

    /**
     * Gets the value of the fileExifLocationCoordinates property.
     *
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    public JAXBElement<String> getFileExifLocationCoordinates() {
        return fileExifLocationCoordinates;
    }

    /**
     * Sets the value of the fileExifLocationCoordinates property.
     *
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    public void setFileExifLocationCoordinates(JAXBElement<String> value) {
        this.fileExifLocationCoordinates = value;
    }

    /**
     * Gets the value of the fileExtension property.
     *
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    public JAXBElement<String> getFileExtension() {
        return fileExtension;
    }

    /**
     * Sets the value of the fileExtension property.
     *
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    public void setFileExtension(JAXBElement<String> value) {
        this.fileExtension = value;
    }

    /**
     * Gets the value of the fileHash property.
     *
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    public JAXBElement<String> getFileHash() {
        // The hash text is returned exactly as it was stored.
        return fileHash;
    }

    /**
     * Sets the value of the fileHash property.
     *
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    public void setFileHash(JAXBElement<String> value) {
        this.fileHash = value;
    }

    /**
     * Gets the value of the fileLocationAddress property.
     *
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    public JAXBElement<String> getFileLocationAddress() {
        return fileLocationAddress;
    }

    /**
     * Sets the value of the fileLocationAddress property.
     *
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    public void setFileLocationAddress(JAXBElement<String> value) {
        this.fileLocationAddress = value;
    }

    /**
     * Gets the value of the fileLocationCity property.
     *
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    public JAXBElement<String> getFileLocationCity() {
        return fileLocationCity;
    }

    /**
     * Sets the value of the fileLocationCity property.
     *
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    public void setFileLocationCity(JAXBElement<String> value) {
        this.fileLocationCity = value;
    }

    /**
     * Gets the value of the fileLocationCoordinates property.
     *
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    public JAXBElement<String> getFileLocationCoordinates() {
        return fileLocationCoordinates;
    }

    /**
     * Sets the value of the fileLocationCoordinates property.
     *
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    public void setFileLocationCoordinates(JAXBElement<String> value) {
        this.fileLocationCoordinates = value;
    }

    /**
     * Gets the value of the fileLocationCountry property.
     *
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    public JAXBElement<String> getFileLocationCountry() {
        return fileLocationCountry;
    }

    /**
     * Sets the value of the fileLocationCountry property.
     *
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    public void setFileLocationCountry(JAXBElement<String> value) {
        this.fileLocationCountry = value;
    }

    /**
     * Gets the value of the fileLocationDescription property.
     *
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    public JAXBElement<String> getFileLocationDescription() {
        return fileLocationDescription;
    }

    /**
     * Sets the value of the fileLocationDescription property.
     *
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    public void setFileLocationDescription(JAXBElement<String> value) {
        this.fileLocationDescription = value;
    }

    /**
     * Gets the value of the fileLocationName property.
     *
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    public JAXBElement<String> getFileLocationName() {
        return fileLocationName;
    }

    /**
     * Sets the value of the fileLocationName property.
     *
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    public void setFileLocationName(JAXBElement<String> value) {
        this.fileLocationName = value;
    }

    /**
     * Gets the value of the fileLocationPostalCode property.
     *
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    public JAXBElement<String> getFileLocationPostalCode() {
        return fileLocationPostalCode;
    }

    /**
     * Sets the value of the fileLocationPostalCode property.
     *
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    public void setFileLocationPostalCode(JAXBElement<String> value) {
        this.fileLocationPostalCode = value;
    }

    /**
     * Gets the value of the fileLocationState property.
     *
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    public JAXBElement<String> getFileLocationState() {
        return fileLocationState;
    }

    /**
     * Sets the value of the fileLocationState property.
     *
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    public void setFileLocationState(JAXBElement<String> value) {
        this.fileLocationState = value;
    }

    /**
     * Gets the value of the fileName property.
     *
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    public JAXBElement<String> getFileName() {
        // The getter returns the shared wrapper, so edits made through it show up in this object.
        return fileName;
    }

    /**
     * Sets the value of the fileName property.
     *
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    public void setFileName(JAXBElement<String> value) {
        this.fileName = value;
    }

    /**
     * Gets the value of the filePathMedia property.
     *
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    public JAXBElement<String> getFilePathMedia() {
        return filePathMedia;
    }

    /**
     * Sets the value of the filePathMedia property.
     *
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    public void setFilePathMedia(JAXBElement<String> value) {
        this.filePathMedia = value;
    }

    /**
     * Gets the value of the fileSecondaryId property.
     *
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    public JAXBElement<String> getFileSecondaryId() {
        return fileSecondaryId;
    }

    /**
     * Sets the value of the fileSecondaryId property.
     *
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    public void setFileSecondaryId(JAXBElement<String> value) {
        this.fileSecondaryId = value;
    }

    /**
     * Gets the value of the fileSourceDomain property.
     *
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    public JAXBElement<String> getFileSourceDomain() {
        return fileSourceDomain;
    }

    /**
     * Sets the value of the fileSourceDomain property.
     *
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    public void setFileSourceDomain(JAXBElement<String> value) {
        this.fileSourceDomain = value;
    }

    /**
     * Gets the value of the fileSourceName property.
     *
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    public JAXBElement<String> getFileSourceName() {
        return fileSourceName;
    }

    /**
     * Sets the value of the fileSourceName property.
     *
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    public void setFileSourceName(JAXBElement<String> value) {
        this.fileSourceName = value;
    }

    /**
     * Gets the value of the fileSourceType property.
     *
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    public JAXBElement<String> getFileSourceType() {
        return fileSourceType;
    }

    /**
     * Sets the value of the fileSourceType property.
     *
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    public void setFileSourceType(JAXBElement<String> value) {
        this.fileSourceType = value;
    }

    /**
     * Gets the value of the fileSourceUrl property.
     *
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    public JAXBElement<String> getFileSourceUrl() {
        return fileSourceUrl;
    }

    /**
     * Sets the value of the fileSourceUrl property.
     *
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    public void setFileSourceUrl(JAXBElement<String> value) {
        this.fileSourceUrl = value;
    }

    /**
     * Gets the value of the fileType property.
     *
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    public JAXBElement<String> getFileType() {
        return fileType;
    }

    /**
     * Sets the value of the fileType property.
     *
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    public void setFileType(JAXBElement<String> value) {
        this.fileType = value;
    }

    /**
     * Gets the value of the fileUrl property.
     *
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    public JAXBElement<String> getFileUrl() {
        return fileUrl;
    }

    /**
     * Sets the value of the fileUrl property.
     *
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    public void setFileUrl(JAXBElement<String> value) {
        this.fileUrl = value;
    }

    /**
     * Gets the value of the frameByteMedia property.
     *
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link byte[]}{@code >}
     *
     */
    public JAXBElement<byte[]> getFrameByteMedia() {
        // The getter returns the same wrapper and the same array. Changing the array's bytes
        // changes what is marshalled next, because no copy is made on the way out.
        return frameByteMedia;
    }

    /**
     * Sets the value of the frameByteMedia property.
     *
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link byte[]}{@code >}
     *
     */
    public void setFrameByteMedia(JAXBElement<byte[]> value) {
        // The array passed in is kept by reference and not copied. Later changes the caller makes
        // to it still reach the marshalled output.
        this.frameByteMedia = value;
    }

    /**
     * Gets the value of the frameByteThumbnail property.
     *
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link byte[]}{@code >}
     *
     */
    public JAXBElement<byte[]> getFrameByteThumbnail() {
        // The getter returns the shared array, just as getFrameByteMedia does.
        return frameByteThumbnail;
    }

    /**
     * Sets the value of the frameByteThumbnail property.
     *
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link byte[]}{@code >}
     *
     */
    public void setFrameByteThumbnail(JAXBElement<byte[]> value) {
        // The reference is stored without a copy. A null wrapper leaves the thumbnail element out
        // of the output.
        this.frameByteThumbnail = value;
    }

    /**
     * Gets the value of the frameDrawingImage property.
     *
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link Image }{@code >}
     *
     */
    public JAXBElement<Image> getFrameDrawingImage() {
        // The Image instance held in the wrapper is returned by reference, not copied.
        return frameDrawingImage;
    }

    /**
     * Sets the value of the frameDrawingImage property.
     *
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link Image }{@code >}
     *
     */
    public void setFrameDrawingImage(JAXBElement<Image> value) {
        this.frameDrawingImage = value;
    }

    /**
     * Gets the value of the frameDrawingImageThumbnail property.
     *
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link Image }{@code >}
     *
     */
    public JAXBElement<Image> getFrameDrawingImageThumbnail() {
        return frameDrawingImageThumbnail;
    }

    /**
     * Sets the value of the frameDrawingImageThumbnail property.
     *
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link Image }{@code >}
     *
     */
    public void setFrameDrawingImageThumbnail(JAXBElement<Image> value) {
        this.frameDrawingImageThumbnail = value;
    }

    /**
     * Gets the value of the guidDataItem property.
     *
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    public JAXBElement<String> getGuidDataItem() {
        // The getter returns unchecked identifier text, or null when the element was absent.
        return guidDataItem;
    }

    /**
     * Sets the value of the guidDataItem property.
     *
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    public void setGuidDataItem(JAXBElement<String> value) {
        this.guidDataItem = value;
    }

    /**
     * Gets the value of the guidDataSet property.
     *
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    public JAXBElement<String> getGuidDataSet() {
        return guidDataSet;
    }

    /**
     * Sets the value of the guidDataSet property.
     *
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    public void setGuidDataSet(JAXBElement<String> value) {
        this.guidDataSet = value;
    }

    /**
     * Gets the value of the isExifLocationFound property.
     *
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    public JAXBElement<String> getIsExifLocationFound() {
        // The value is text, not a boolean. Callers must compare the text themselves and handle a
        // null wrapper or a nil value.
        return isExifLocationFound;
    }

    /**
     * Sets the value of the isExifLocationFound property.
     *
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    public void setIsExifLocationFound(JAXBElement<String> value) {
        // Any string is stored here, so values other than true or false are not rejected.
        this.isExifLocationFound = value;
    }

    /**
     * Gets the value of the isFaceDetected property.
     *
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    public JAXBElement<String> getIsFaceDetected() {
        return isFaceDetected;
    }

    /**
     * Sets the value of the isFaceDetected property.
     *
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    public void setIsFaceDetected(JAXBElement<String> value) {
        this.isFaceDetected = value;
    }

    /**
     * Gets the value of the isImage property.
     *
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    public JAXBElement<String> getIsImage() {
        // This flag is also returned as text inside its wrapper.
        return isImage;
    }

    /**
     * Sets the value of the isImage property.
     *
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    public void setIsImage(JAXBElement<String> value) {
        this.isImage = value;
    }

    /**
     * Gets the value of the isLocationDefined property.
     *
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    public JAXBElement<String> getIsLocationDefined() {
        return isLocationDefined;
    }

    /**
     * Sets the value of the isLocationDefined property.
     *
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    public void setIsLocationDefined(JAXBElement<String> value) {
        this.isLocationDefined = value;
    }

    /**
     * Gets the value of the isProcessed property.
     *
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    public JAXBElement<String> getIsProcessed() {
        return isProcessed;
    }

    /**
     * Sets the value of the isProcessed property.
     *
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    public void setIsProcessed(JAXBElement<String> value) {
        this.isProcessed = value;
    }

    /**
     * Gets the value of the isStream property.
     *
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    public JAXBElement<String> getIsStream() {
        // This flag is also returned as text, and it needs a null check before its value is read.
        return isStream;
    }

    /**
     * Sets the value of the isStream property.
     *
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    public void setIsStream(JAXBElement<String> value) {
        this.isStream = value;
    }

    /**
     * Gets the value of the isVideo property.
     *
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    public JAXBElement<String> getIsVideo() {
        return isVideo;
    }

    /**
     * Sets the value of the isVideo property.
     *
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    public void setIsVideo(JAXBElement<String> value) {
        this.isVideo = value;
    }

    /**
     * Gets the value of the userCreatedGuid property.
     *
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    public JAXBElement<String> getUserCreatedGuid() {
        return userCreatedGuid;
    }

    /**
     * Sets the value of the userCreatedGuid property.
     *
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    public void setUserCreatedGuid(JAXBElement<String> value) {
        this.userCreatedGuid = value;
    }

    /**
     * Gets the value of the userCreatedUsername property.
     *
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    public JAXBElement<String> getUserCreatedUsername() {
        return userCreatedUsername;
    }

    /**
     * Sets the value of the userCreatedUsername property.
     *
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    public void setUserCreatedUsername(JAXBElement<String> value) {
        // The reference is stored as it is given, and null drops the element from the output.
        this.userCreatedUsername = value;
    }

}
