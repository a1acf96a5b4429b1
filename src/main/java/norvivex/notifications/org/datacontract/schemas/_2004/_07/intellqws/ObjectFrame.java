package norvivex.notifications.org.datacontract.schemas._2004._07.intellqws;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlType;

import norvivex.notifications.org.datacontract.schemas._2004._07.luxand.FSDKCImage;
import norvivex.notifications.org.datacontract.schemas._2004._07.system.Image;

/**
 * Field access means JAXB reads and writes the fields directly and never calls the getters or
 * setters below. Any logic added to an accessor is therefore skipped during marshalling and
 * unmarshalling. The propOrder list must name every mapped field exactly once, using the Java
 * field name rather than the XML name. It fixes the order of the child elements in the output
 * sequence, which here is alphabetical. Renaming a field without updating this list, or leaving a
 * field out of it, makes JAXB fail when it builds the context. Reordering the list changes the
 * element order on the wire, which a sequence-based schema on the peer may reject.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ObjectFrame", propOrder = {
        "age",
        "background",
        "country",
        "description",
        "errorMessage",
        "fileAuthor",
        "fileAuthorUsername",
        "fileCameraName",
        "fileDateCreated",
        "fileDateCreatedString",
        "fileDateImported",
        "fileDateImportedString",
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
        "fileNameFull",
        "filePathMedia",
        "filePathThumbnail",
        "fileSecondaryId",
        "fileSourceDomain",
        "fileSourceName",
        "fileSourceType",
        "fileSourceUrl",
        "fileType",
        "fileUrl",
        "frameByte",
        "frameByteMedia",
        "frameByteThumbnail",
        "frameCImage",
        "frameDrawingImage",
        "frameDrawingImageThumbnail",
        "frameTemplate",
        "frameTimestamp",
        "gender",
        "guid",
        "guidDataItem",
        "guidDataTemplate",
        "guidParent",
        "guidTargetItem",
        "guidTargetProfile",
        "guidTargetSet",
        "guidTargetTemplate",
        "id",
        "isExifLocationFound",
        "isFaceDetected",
        "isImage",
        "isLocationDefined",
        "isProcessed",
        "isStream",
        "isVideo",
        "listFaces",
        "name",
        "objectDataItemConfig",
        "targetPriority",
        "targetType",
        "userCreatedGuid",
        "userCreatedUsername"
})
public class ObjectFrame {

    // Every element here is optional (required = false) and wrapped in a JAXBElement. A null field
    // means the element is left out entirely. A JAXBElement whose isNil() is true is written as an
    // empty element marked xsi:nil, so "absent" and "explicitly nil" stay distinct. The name and
    // namespace must match the service's element declaration character for character. Element refs
    // resolve through an XmlRegistry declaration with the same QName, so a mismatch leaves the
    // value unbound.
    @XmlElementRef(name = "Age", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> age;
    @XmlElementRef(name = "Background", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> background;
    @XmlElementRef(name = "Country", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> country;
    @XmlElementRef(name = "Description", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> description;
    @XmlElementRef(name = "ErrorMessage", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> errorMessage;
    @XmlElementRef(name = "FileAuthor", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> fileAuthor;
    @XmlElementRef(name = "FileAuthorUsername", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> fileAuthorUsername;
    @XmlElementRef(name = "FileCameraName", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> fileCameraName;
    @XmlElementRef(name = "FileDateCreated", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> fileDateCreated;
    @XmlElementRef(name = "FileDateCreatedString", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> fileDateCreatedString;
    @XmlElementRef(name = "FileDateImported", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> fileDateImported;
    @XmlElementRef(name = "FileDateImportedString", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> fileDateImportedString;
    @XmlElementRef(name = "FileDescription", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> fileDescription;
    @XmlElementRef(name = "FileDuration", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> fileDuration;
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
    @XmlElementRef(name = "FileExifLocationCoordinates", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> fileExifLocationCoordinates;
    @XmlElementRef(name = "FileExtension", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> fileExtension;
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
    @XmlElementRef(name = "FileNameFull", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> fileNameFull;
    @XmlElementRef(name = "FilePathMedia", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> filePathMedia;
    @XmlElementRef(name = "FilePathThumbnail", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> filePathThumbnail;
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
    // Binary payloads travel as base64 text inside the XML, so a large frame grows by about a
    // third on the wire. For example, 3 000 raw bytes become 4 000 characters.
    @XmlElementRef(name = "FrameByte", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<byte[]> frameByte;
    @XmlElementRef(name = "FrameByteMedia", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<byte[]> frameByteMedia;
    @XmlElementRef(name = "FrameByteThumbnail", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<byte[]> frameByteThumbnail;

    // The value type comes from another schema package, but the element name still lives in the
    // IntellQWS namespace. Only the nested content uses the luxand type's own mapping.
    @XmlElementRef(name = "FrameCImage", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<FSDKCImage> frameCImage;
    // The value type is the system Image data contract, not a Java imaging class. It carries only
    // what that type maps, and the element itself keeps the IntellQWS namespace.
    @XmlElementRef(name = "FrameDrawingImage", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<Image> frameDrawingImage;
    @XmlElementRef(name = "FrameDrawingImageThumbnail", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<Image> frameDrawingImageThumbnail;


    // This holds raw bytes like the FrameByte fields and is base64-encoded in the same way. Its
    // contents are passed through here and never interpreted.
    @XmlElementRef(name = "FrameTemplate", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<byte[]> frameTemplate;
    @XmlElementRef(name = "FrameTimestamp", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> frameTimestamp;
    @XmlElementRef(name = "Gender", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> gender;
    @XmlElementRef(name = "Guid", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> guid;
    @XmlElementRef(name = "GuidDataItem", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> guidDataItem;
    @XmlElementRef(name = "GuidDataTemplate", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> guidDataTemplate;
    @XmlElementRef(name = "GuidParent", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> guidParent;
    @XmlElementRef(name = "GuidTargetItem", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> guidTargetItem;
    @XmlElementRef(name = "GuidTargetProfile", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> guidTargetProfile;
    @XmlElementRef(name = "GuidTargetSet", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> guidTargetSet;
    @XmlElementRef(name = "GuidTargetTemplate", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> guidTargetTemplate;
    @XmlElementRef(name = "Id", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> id;
    // The Is* flags are typed as String, not boolean. Callers receive whatever text the service
    // sent and must parse it themselves. A null element, a nil element and an unexpected string
    // are all possible and must each be handled.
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
    // The faces list is wrapped in its own array type rather than a java.util.List. A null field
    // means no ListFaces element was present, which is not the same as an element holding an empty
    // array.
    @XmlElementRef(name = "ListFaces", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<ArrayOfObjectFace> listFaces;
    @XmlElementRef(name = "Name", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> name;
    // This is a nested contract object. The reference returned by the getter is the same one
    // marshalled later, so changing it changes this frame's output.
    @XmlElementRef(name = "ObjectDataItemConfig", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<ObjectDataItemConfig> objectDataItemConfig;
    @XmlElementRef(name = "TargetPriority", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> targetPriority;
    @XmlElementRef(name = "TargetType", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> targetType;
    @XmlElementRef(name = "UserCreatedGuid", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> userCreatedGuid;
    @XmlElementRef(name = "UserCreatedUsername", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> userCreatedUsername;

    /**
     * Gets the value of the age property.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getAge() {
        // Returns the stored wrapper itself, which may be null when the element was absent.
        // Callers must check for null before calling getValue().
        return age;
    }

    /**
     * Sets the value of the age property.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setAge(JAXBElement<String> value) {
        // Stores the given reference without copying it. Passing null removes the element from the
        // next marshal. A JAXBElement whose QName differs from Age/IntellQWS is written under that
        // other name.
        this.age = value;
    }

    /**
     * Gets the value of the background property.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getBackground() {
        return background;
    }

    /**
     * Sets the value of the background property.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setBackground(JAXBElement<String> value) {
        this.background = value;
    }

    /**
     * Gets the value of the country property.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getCountry() {
        return country;
    }

    /**
     * Sets the value of the country property.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setCountry(JAXBElement<String> value) {
        this.country = value;
    }

    /**
     * Gets the value of the description property.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getDescription() {
        return description;
    }

    /**
     * Sets the value of the description property.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setDescription(JAXBElement<String> value) {
        this.description = value;
    }

    /**
     * Gets the value of the errorMessage property.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getErrorMessage() {
        return errorMessage;
    }

    /**
     * Sets the value of the errorMessage property.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setErrorMessage(JAXBElement<String> value) {
        this.errorMessage = value;
    }

    /**
     * Gets the value of the fileAuthor property.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getFileAuthor() {
        return fileAuthor;
    }

    /**
     * Sets the value of the fileAuthor property.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setFileAuthor(JAXBElement<String> value) {
        this.fileAuthor = value;
    }

    /**
     * Gets the value of the fileAuthorUsername property.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getFileAuthorUsername() {
        return fileAuthorUsername;
    }

    /**
     * Sets the value of the fileAuthorUsername property.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setFileAuthorUsername(JAXBElement<String> value) {
        this.fileAuthorUsername = value;
    }

    /**
     * Gets the value of the fileCameraName property.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getFileCameraName() {
        return fileCameraName;
    }

    /**
     * Sets the value of the fileCameraName property.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setFileCameraName(JAXBElement<String> value) {
        this.fileCameraName = value;
    }

    /**
     * Gets the value of the fileDateCreated property.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getFileDateCreated() {
        return fileDateCreated;
    }

    /**
     * Sets the value of the fileDateCreated property.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setFileDateCreated(JAXBElement<String> value) {
        this.fileDateCreated = value;
    }

    /**
     * Gets the value of the fileDateCreatedString property.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getFileDateCreatedString() {
        return fileDateCreatedString;
    }

    /**
     * Sets the value of the fileDateCreatedString property.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setFileDateCreatedString(JAXBElement<String> value) {
        this.fileDateCreatedString = value;
    }

    /**
     * Gets the value of the fileDateImported property.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getFileDateImported() {
        return fileDateImported;
    }

    /**
     * Sets the value of the fileDateImported property.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setFileDateImported(JAXBElement<String> value) {
        this.fileDateImported = value;
    }

    /**
     * Gets the value of the fileDateImportedString property.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getFileDateImportedString() {
        return fileDateImportedString;
    }

    /**
     * Sets the value of the fileDateImportedString property.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setFileDateImportedString(JAXBElement<String> value) {
        this.fileDateImportedString = value;
    }

    /**
     * Gets the value of the fileDescription property.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getFileDescription() {
        return fileDescription;
    }

    /**
     * Sets the value of the fileDescription property.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setFileDescription(JAXBElement<String> value) {
        this.fileDescription = value;
    }

    /**
     * Gets the value of the fileDuration property.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getFileDuration() {
        return fileDuration;
    }

    /**
     * Sets the value of the fileDuration property.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setFileDuration(JAXBElement<String> value) {
        this.fileDuration = value;
    }

    /**
     * Gets the value of the fileExif property.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getFileExif() {
        return fileExif;
    }

    /**
     * Sets the value of the fileExif property.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setFileExif(JAXBElement<String> value) {
        this.fileExif = value;
    }

    /**
     * Gets the value of the fileExifAuthor property.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getFileExifAuthor() {
        return fileExifAuthor;
    }

    /**
     * Sets the value of the fileExifAuthor property.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setFileExifAuthor(JAXBElement<String> value) {
        this.fileExifAuthor = value;
    }

    /**
     * Gets the value of the fileExifCameraBrand property.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getFileExifCameraBrand() {
        return fileExifCameraBrand;
    }

    /**
     * Sets the value of the fileExifCameraBrand property.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setFileExifCameraBrand(JAXBElement<String> value) {
        this.fileExifCameraBrand = value;
    }

    /**
     * Gets the value of the fileExifCameraModel property.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getFileExifCameraModel() {
        return fileExifCameraModel;
    }

    /**
     * Sets the value of the fileExifCameraModel property.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setFileExifCameraModel(JAXBElement<String> value) {
        this.fileExifCameraModel = value;
    }

    /**
     * Gets the value of the fileExifCameraSerial property.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getFileExifCameraSerial() {
        return fileExifCameraSerial;
    }

    /**
     * Sets the value of the fileExifCameraSerial property.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setFileExifCameraSerial(JAXBElement<String> value) {
        this.fileExifCameraSerial = value;
    }

    /**
     * Gets the value of the fileExifLocationCoordinates property.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getFileExifLocationCoordinates() {
        return fileExifLocationCoordinates;
    }

    /**
     * Sets the value of the fileExifLocationCoordinates property.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setFileExifLocationCoordinates(JAXBElement<String> value) {
        this.fileExifLocationCoordinates = value;
    }

    /**
     * Gets the value of the fileExtension property.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getFileExtension() {
        return fileExtension;
    }

    /**
     * Sets the value of the fileExtension property.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setFileExtension(JAXBElement<String> value) {
        this.fileExtension = value;
    }

    /**
     * Gets the value of the fileHash property.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getFileHash() {
        return fileHash;
    }

    /**
     * Sets the value of the fileHash property.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setFileHash(JAXBElement<String> value) {
        this.fileHash = value;
    }

    /**
     * Gets the value of the fileLocationAddress property.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getFileLocationAddress() {
        return fileLocationAddress;
    }

    /**
     * Sets the value of the fileLocationAddress property.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setFileLocationAddress(JAXBElement<String> value) {
        this.fileLocationAddress = value;
    }

    /**
     * Gets the value of the fileLocationCity property.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getFileLocationCity() {
        return fileLocationCity;
    }

    /**
     * Sets the value of the fileLocationCity property.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setFileLocationCity(JAXBElement<String> value) {
        this.fileLocationCity = value;
    }

    /**
     * Gets the value of the fileLocationCoordinates property.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getFileLocationCoordinates() {
        return fileLocationCoordinates;
    }

    /**
     * Sets the value of the fileLocationCoordinates property.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setFileLocationCoordinates(JAXBElement<String> value) {
        this.fileLocationCoordinates = value;
    }

    /**
     * Gets the value of the fileLocationCountry property.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getFileLocationCountry() {
        return fileLocationCountry;
    }

    /**
     * Sets the value of the fileLocationCountry property.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setFileLocationCountry(JAXBElement<String> value) {
        this.fileLocationCountry = value;
    }

    /**
     * Gets the value of the fileLocationDescription property.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getFileLocationDescription() {
        return fileLocationDescription;
    }

    /**
     * Sets the value of the fileLocationDescription property.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setFileLocationDescription(JAXBElement<String> value) {
        this.fileLocationDescription = value;
    }

    /**
     * Gets the value of the fileLocationName property.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getFileLocationName() {
        return fileLocationName;
    }

    /**
     * Sets the value of the fileLocationName property.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setFileLocationName(JAXBElement<String> value) {
        this.fileLocationName = value;
    }

    /**
     * Gets the value of the fileLocationPostalCode property.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getFileLocationPostalCode() {
        return fileLocationPostalCode;
    }

    /**
     * Sets the value of the fileLocationPostalCode property.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setFileLocationPostalCode(JAXBElement<String> value) {
        this.fileLocationPostalCode = value;
    }

    /**
     * Gets the value of the fileLocationState property.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getFileLocationState() {
        return fileLocationState;
    }

    /**
     * Sets the value of the fileLocationState property.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setFileLocationState(JAXBElement<String> value) {
        this.fileLocationState = value;
    }

    /**
     * Gets the value of the fileName property.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getFileName() {
        return fileName;
    }

    /**
     * Sets the value of the fileName property.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setFileName(JAXBElement<String> value) {
        this.fileName = value;
    }

    /**
     * Gets the value of the fileNameFull property.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getFileNameFull() {
        return fileNameFull;
    }

    /**
     * Sets the value of the fileNameFull property.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setFileNameFull(JAXBElement<String> value) {
        this.fileNameFull = value;
    }

    /**
     * Gets the value of the filePathMedia property.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getFilePathMedia() {
        return filePathMedia;
    }

    /**
     * Sets the value of the filePathMedia property.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setFilePathMedia(JAXBElement<String> value) {
        this.filePathMedia = value;
    }

    /**
     * Gets the value of the filePathThumbnail property.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getFilePathThumbnail() {
        return filePathThumbnail;
    }

    /**
     * Sets the value of the filePathThumbnail property.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setFilePathThumbnail(JAXBElement<String> value) {
        this.filePathThumbnail = value;
    }

    /**
     * Gets the value of the fileSecondaryId property.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getFileSecondaryId() {
        return fileSecondaryId;
    }

    /**
     * Sets the value of the fileSecondaryId property.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setFileSecondaryId(JAXBElement<String> value) {
        this.fileSecondaryId = value;
    }

    /**
     * Gets the value of the fileSourceDomain property.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getFileSourceDomain() {
        return fileSourceDomain;
    }

    /**
     * Sets the value of the fileSourceDomain property.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setFileSourceDomain(JAXBElement<String> value) {
        this.fileSourceDomain = value;
    }

    /**
     * Gets the value of the fileSourceName property.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getFileSourceName() {
        return fileSourceName;
    }

    /**
     * Sets the value of the fileSourceName property.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setFileSourceName(JAXBElement<String> value) {
        this.fileSourceName = value;
    }

    /**
     * Gets the value of the fileSourceType property.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getFileSourceType() {
        return fileSourceType;
    }

    /**
     * Sets the value of the fileSourceType property.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setFileSourceType(JAXBElement<String> value) {
        this.fileSourceType = value;
    }

    /**
     * Gets the value of the fileSourceUrl property.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getFileSourceUrl() {
        return fileSourceUrl;
    }

    /**
     * Sets the value of the fileSourceUrl property.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setFileSourceUrl(JAXBElement<String> value) {
        this.fileSourceUrl = value;
    }

    /**
     * Gets the value of the fileType property.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getFileType() {
        return fileType;
    }

    /**
     * Sets the value of the fileType property.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setFileType(JAXBElement<String> value) {
        this.fileType = value;
    }

    /**
     * Gets the value of the fileUrl property.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getFileUrl() {
        return fileUrl;
    }

    /**
     * Sets the value of the fileUrl property.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setFileUrl(JAXBElement<String> value) {
        this.fileUrl = value;
    }

    /**
     * Gets the value of the frameByte property.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link byte[]}{@code >}
     */
    public JAXBElement<byte[]> getFrameByte() {
        // Returns the same wrapper and array that are held internally, not a copy. Writing into
        // the array changes what this frame marshals next.
        return frameByte;
    }

    /**
     * Sets the value of the frameByte property.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link byte[]}{@code >}
     */
    public void setFrameByte(JAXBElement<byte[]> value) {
        // The array is kept by reference, so the caller must not reuse or overwrite the buffer
        // after handing it over. Otherwise the marshalled frame changes with it.
        this.frameByte = value;
    }

    /**
     * Gets the value of the frameByteMedia property.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link byte[]}{@code >}
     */
    public JAXBElement<byte[]> getFrameByteMedia() {
        return frameByteMedia;
    }

    /**
     * Sets the value of the frameByteMedia property.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link byte[]}{@code >}
     */
    public void setFrameByteMedia(JAXBElement<byte[]> value) {
        this.frameByteMedia = value;
    }

    /**
     * Gets the value of the frameByteThumbnail property.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link byte[]}{@code >}
     */
    public JAXBElement<byte[]> getFrameByteThumbnail() {
        return frameByteThumbnail;
    }

    /**
     * Sets the value of the frameByteThumbnail property.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link byte[]}{@code >}
     */
    public void setFrameByteThumbnail(JAXBElement<byte[]> value) {
        this.frameByteThumbnail = value;
    }

    // Returns the stored wrapper unchanged. It is null when the FrameCImage element was not
    // present.
    public JAXBElement<FSDKCImage> getFrameCImage() {
        return frameCImage;
    }

    // Stores the reference as given. Null drops the FrameCImage element from output, and the
    // wrapper's QName decides the element name that is written.
    public void setFrameCImage(JAXBElement<FSDKCImage> value) {
        this.frameCImage = value;
    }

    // Returns the stored wrapper, or null when the FrameDrawingImage element was not present.
    public JAXBElement<Image> getFrameDrawingImage() {
        return frameDrawingImage;
    }

    // Stores the reference as given. Null omits the element, and the wrapper's QName decides the
    // element name that is written.
    public void setFrameDrawingImage(JAXBElement<Image> value) {
        this.frameDrawingImage = value;
    }

    // Returns the stored wrapper, or null when the thumbnail element was not present.
    public JAXBElement<Image> getFrameDrawingImageThumbnail() {
        return frameDrawingImageThumbnail;
    }

    // Stores the reference as given. Null omits the FrameDrawingImageThumbnail element.
    public void setFrameDrawingImageThumbnail(JAXBElement<Image> value) {
        this.frameDrawingImageThumbnail = value;
    }

    /**
     * Gets the value of the frameTemplate property.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link byte[]}{@code >}
     */
    public JAXBElement<byte[]> getFrameTemplate() {
        // Returns the internal wrapper and array without copying. It is null when FrameTemplate
        // was absent.
        return frameTemplate;
    }

    /**
     * Sets the value of the frameTemplate property.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link byte[]}{@code >}
     */
    public void setFrameTemplate(JAXBElement<byte[]> value) {
        // Keeps the caller's array by reference, so later writes to it show up in marshalled
        // output.
        this.frameTemplate = value;
    }

    /**
     * Gets the value of the frameTimestamp property.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getFrameTimestamp() {
        return frameTimestamp;
    }

    /**
     * Sets the value of the frameTimestamp property.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setFrameTimestamp(JAXBElement<String> value) {
        this.frameTimestamp = value;
    }

    /**
     * Gets the value of the gender property.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getGender() {
        return gender;
    }

    /**
     * Sets the value of the gender property.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setGender(JAXBElement<String> value) {
        this.gender = value;
    }

    /**
     * Gets the value of the guid property.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getGuid() {
        return guid;
    }

    /**
     * Sets the value of the guid property.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setGuid(JAXBElement<String> value) {
        this.guid = value;
    }

    /**
     * Gets the value of the guidDataItem property.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getGuidDataItem() {
        return guidDataItem;
    }

    /**
     * Sets the value of the guidDataItem property.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setGuidDataItem(JAXBElement<String> value) {
        this.guidDataItem = value;
    }

    /**
     * Gets the value of the guidDataTemplate property.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getGuidDataTemplate() {
        return guidDataTemplate;
    }

    /**
     * Sets the value of the guidDataTemplate property.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setGuidDataTemplate(JAXBElement<String> value) {
        this.guidDataTemplate = value;
    }

    /**
     * Gets the value of the guidParent property.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getGuidParent() {
        return guidParent;
    }

    /**
     * Sets the value of the guidParent property.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setGuidParent(JAXBElement<String> value) {
        this.guidParent = value;
    }

    /**
     * Gets the value of the guidTargetItem property.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getGuidTargetItem() {
        return guidTargetItem;
    }

    /**
     * Sets the value of the guidTargetItem property.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setGuidTargetItem(JAXBElement<String> value) {
        this.guidTargetItem = value;
    }

    /**
     * Gets the value of the guidTargetProfile property.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getGuidTargetProfile() {
        return guidTargetProfile;
    }

    /**
     * Sets the value of the guidTargetProfile property.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setGuidTargetProfile(JAXBElement<String> value) {
        this.guidTargetProfile = value;
    }

    /**
     * Gets the value of the guidTargetSet property.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getGuidTargetSet() {
        return guidTargetSet;
    }

    /**
     * Sets the value of the guidTargetSet property.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setGuidTargetSet(JAXBElement<String> value) {
        this.guidTargetSet = value;
    }

    /**
     * Gets the value of the guidTargetTemplate property.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getGuidTargetTemplate() {
        return guidTargetTemplate;
    }

    /**
     * Sets the value of the guidTargetTemplate property.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setGuidTargetTemplate(JAXBElement<String> value) {
        this.guidTargetTemplate = value;
    }

    /**
     * Gets the value of the id property.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getId() {
        return id;
    }

    /**
     * Sets the value of the id property.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setId(JAXBElement<String> value) {
        this.id = value;
    }

    /**
     * Gets the value of the isExifLocationFound property.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getIsExifLocationFound() {
        return isExifLocationFound;
    }

    /**
     * Sets the value of the isExifLocationFound property.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setIsExifLocationFound(JAXBElement<String> value) {
        this.isExifLocationFound = value;
    }

    /**
     * Gets the value of the isFaceDetected property.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getIsFaceDetected() {
        return isFaceDetected;
    }

    /**
     * Sets the value of the isFaceDetected property.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setIsFaceDetected(JAXBElement<String> value) {
        this.isFaceDetected = value;
    }

    /**
     * Gets the value of the isImage property.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getIsImage() {
        return isImage;
    }

    /**
     * Sets the value of the isImage property.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setIsImage(JAXBElement<String> value) {
        this.isImage = value;
    }

    /**
     * Gets the value of the isLocationDefined property.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getIsLocationDefined() {
        return isLocationDefined;
    }

    /**
     * Sets the value of the isLocationDefined property.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setIsLocationDefined(JAXBElement<String> value) {
        this.isLocationDefined = value;
    }

    /**
     * Gets the value of the isProcessed property.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getIsProcessed() {
        return isProcessed;
    }

    /**
     * Sets the value of the isProcessed property.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setIsProcessed(JAXBElement<String> value) {
        this.isProcessed = value;
    }

    /**
     * Gets the value of the isStream property.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getIsStream() {
        return isStream;
    }

    /**
     * Sets the value of the isStream property.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setIsStream(JAXBElement<String> value) {
        this.isStream = value;
    }

    /**
     * Gets the value of the isVideo property.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getIsVideo() {
        return isVideo;
    }

    /**
     * Sets the value of the isVideo property.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setIsVideo(JAXBElement<String> value) {
        this.isVideo = value;
    }

    /**
     * Gets the value of the listFaces property.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link ArrayOfObjectFace }{@code >}
     */
    public JAXBElement<ArrayOfObjectFace> getListFaces() {
        // Returns the stored wrapper. Null means ListFaces was absent, which is distinct from a
        // present but empty array.
        return listFaces;
    }

    /**
     * Sets the value of the listFaces property.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link ArrayOfObjectFace }{@code >}
     */
    public void setListFaces(JAXBElement<ArrayOfObjectFace> value) {
        // Stores the reference as given. Null removes the ListFaces element, while a wrapper
        // around an empty array still writes it.
        this.listFaces = value;
    }

    /**
     * Gets the value of the name property.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setName(JAXBElement<String> value) {
        this.name = value;
    }

    /**
     * Gets the value of the objectDataItemConfig property.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link ObjectDataItemConfig }{@code >}
     */
    public JAXBElement<ObjectDataItemConfig> getObjectDataItemConfig() {
        return objectDataItemConfig;
    }

    /**
     * Sets the value of the objectDataItemConfig property.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link ObjectDataItemConfig }{@code >}
     */
    public void setObjectDataItemConfig(JAXBElement<ObjectDataItemConfig> value) {
        this.objectDataItemConfig = value;
    }

    /**
     * Gets the value of the targetPriority property.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getTargetPriority() {
        return targetPriority;
    }

    /**
     * Sets the value of the targetPriority property.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setTargetPriority(JAXBElement<String> value) {
        this.targetPriority = value;
    }

    /**
     * Gets the value of the targetType property.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getTargetType() {
        return targetType;
    }

    /**
     * Sets the value of the targetType property.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setTargetType(JAXBElement<String> value) {
        this.targetType = value;
    }

    /**
     * Gets the value of the userCreatedGuid property.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getUserCreatedGuid() {
        return userCreatedGuid;
    }

    /**
     * Sets the value of the userCreatedGuid property.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setUserCreatedGuid(JAXBElement<String> value) {
        this.userCreatedGuid = value;
    }

    /**
     * Gets the value of the userCreatedUsername property.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getUserCreatedUsername() {
        return userCreatedUsername;
    }

    /**
     * Sets the value of the userCreatedUsername property.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setUserCreatedUsername(JAXBElement<String> value) {
        this.userCreatedUsername = value;
    }

}
