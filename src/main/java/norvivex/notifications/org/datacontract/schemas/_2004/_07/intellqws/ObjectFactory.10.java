package norvivex.notifications.org.datacontract.schemas._2004._07.intellqws;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;
import norvivex.notifications.org.datacontract.schemas._2004._07.system.Image;

/**
 * Factory methods that wrap values of ObjectFrame properties in JAXBElement instances,
 * using the QName constant declared for each element.
 */
@XmlRegistry
public class ObjectFactory {

    private static final QName _ObjectDataItemConfig_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ObjectDataItemConfig");
    private static final QName _ObjectTargetSetAlertTargetType_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "TargetType");
    private static final QName _ObjectTargetItemFileDuration_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "FileDuration");
    private static final QName _ObjectTargetItemFileLocationAddress_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "FileLocationAddress");
    private static final QName _ObjectTargetItemGuidTargetItem_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "GuidTargetItem");
    private static final QName _ObjectTargetItemFileUrl_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "FileUrl");
    private static final QName _ObjectTargetItemFileExifCameraModel_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "FileExifCameraModel");
    private static final QName _ObjectTargetItemFileLocationDescription_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "FileLocationDescription");
    private static final QName _ObjectTargetItemFileType_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "FileType");
    private static final QName _ObjectTargetItemFileAuthor_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "FileAuthor");
    private static final QName _ObjectTargetItemFileSourceDomain_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "FileSourceDomain");
    private static final QName _ObjectTargetItemFileSourceUrl_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "FileSourceUrl");
    private static final QName _ObjectTargetItemIsProcessed_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "IsProcessed");
    private static final QName _ObjectTargetItemFileName_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "FileName");
    private static final QName _ObjectTargetItemGuidTargetProfile_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "GuidTargetProfile");
    private static final QName _ObjectTargetItemFileDateCreated_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "FileDateCreated");
    private static final QName _ObjectTargetItemFileSecondaryId_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "FileSecondaryId");
    private static final QName _ObjectTargetItemUserCreatedGuid_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "UserCreatedGuid");
    private static final QName _ObjectTargetItemFrameDrawingImage_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "FrameDrawingImage");
    private static final QName _ObjectTargetItemUserCreatedUsername_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "UserCreatedUsername");
    private static final QName _ObjectTargetItemFileLocationCoordinates_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "FileLocationCoordinates");
    private static final QName _ObjectProjectSetDescription_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "Description");
    private static final QName _ObjectTargetProfileAge_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "Age");
    private static final QName _ObjectFrameGuidParent_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "GuidParent");
    private static final QName _ObjectFrameFilePathThumbnail_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "FilePathThumbnail");
    private static final QName _ObjectFrameIsLocationDefined_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "IsLocationDefined");
    private static final QName _ObjectFrameFrameTimestamp_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "FrameTimestamp");
    private static final QName _ObjectFrameIsImage_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "IsImage");

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Image }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FrameDrawingImage", scope = ObjectFrame.class)
    public JAXBElement<Image> createObjectFrameFrameDrawingImage(Image value) {
        return new JAXBElement<Image>(_ObjectTargetItemFrameDrawingImage_QNAME, Image.class, ObjectFrame.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileDateCreated", scope = ObjectFrame.class)
    public JAXBElement<String> createObjectFrameFileDateCreated(String value) {
        return new JAXBElement<String>(_ObjectTargetItemFileDateCreated_QNAME, String.class, ObjectFrame.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "IsImage", scope = ObjectFrame.class)
    public JAXBElement<String> createObjectFrameIsImage(String value) {
        return new JAXBElement<String>(_ObjectFrameIsImage_QNAME, String.class, ObjectFrame.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ObjectDataItemConfig }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ObjectDataItemConfig", scope = ObjectFrame.class)
    public JAXBElement<ObjectDataItemConfig> createObjectFrameObjectDataItemConfig(ObjectDataItemConfig value) {
        return new JAXBElement<ObjectDataItemConfig>(_ObjectDataItemConfig_QNAME, ObjectDataItemConfig.class, ObjectFrame.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "GuidTargetItem", scope = ObjectFrame.class)
    public JAXBElement<String> createObjectFrameGuidTargetItem(String value) {
        return new JAXBElement<String>(_ObjectTargetItemGuidTargetItem_QNAME, String.class, ObjectFrame.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link byte[]}{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FrameByteThumbnail", scope = ObjectFrame.class)
    public JAXBElement<byte[]> createObjectFrameFrameByteThumbnail(byte[] value) {
        return new JAXBElement<byte[]>(_ObjectTargetItemFrameByteThumbnail_QNAME, byte[].class, ObjectFrame.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "IsStream", scope = ObjectFrame.class)
    public JAXBElement<String> createObjectFrameIsStream(String value) {
        return new JAXBElement<String>(_ObjectFrameIsStream_QNAME, String.class, ObjectFrame.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "UserCreatedGuid", scope = ObjectFrame.class)
    public JAXBElement<String> createObjectFrameUserCreatedGuid(String value) {
        return new JAXBElement<String>(_ObjectTargetItemUserCreatedGuid_QNAME, String.class, ObjectFrame.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileDescription", scope = ObjectFrame.class)
    public JAXBElement<String> createObjectFrameFileDescription(String value) {
        return new JAXBElement<String>(_ObjectTargetItemFileDescription_QNAME, String.class, ObjectFrame.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileSourceUrl", scope = ObjectFrame.class)
    public JAXBElement<String> createObjectFrameFileSourceUrl(String value) {
        return new JAXBElement<String>(_ObjectTargetItemFileSourceUrl_QNAME, String.class, ObjectFrame.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileExif", scope = ObjectFrame.class)
    public JAXBElement<String> createObjectFrameFileExif(String value) {
        return new JAXBElement<String>(_ObjectTargetItemFileExif_QNAME, String.class, ObjectFrame.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileExifCameraModel", scope = ObjectFrame.class)
    public JAXBElement<String> createObjectFrameFileExifCameraModel(String value) {
        return new JAXBElement<String>(_ObjectTargetItemFileExifCameraModel_QNAME, String.class, ObjectFrame.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileName", scope = ObjectFrame.class)
    public JAXBElement<String> createObjectFrameFileName(String value) {
        return new JAXBElement<String>(_ObjectTargetItemFileName_QNAME, String.class, ObjectFrame.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileDuration", scope = ObjectFrame.class)
    public JAXBElement<String> createObjectFrameFileDuration(String value) {
        return new JAXBElement<String>(_ObjectTargetItemFileDuration_QNAME, String.class, ObjectFrame.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "IsProcessed", scope = ObjectFrame.class)
    public JAXBElement<String> createObjectFrameIsProcessed(String value) {
        return new JAXBElement<String>(_ObjectTargetItemIsProcessed_QNAME, String.class, ObjectFrame.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileAuthor", scope = ObjectFrame.class)
    public JAXBElement<String> createObjectFrameFileAuthor(String value) {
        return new JAXBElement<String>(_ObjectTargetItemFileAuthor_QNAME, String.class, ObjectFrame.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Age", scope = ObjectFrame.class)
    public JAXBElement<String> createObjectFrameAge(String value) {
        return new JAXBElement<String>(_ObjectTargetProfileAge_QNAME, String.class, ObjectFrame.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileHash", scope = ObjectFrame.class)
    public JAXBElement<String> createObjectFrameFileHash(String value) {
        return new JAXBElement<String>(_ObjectTargetItemFileHash_QNAME, String.class, ObjectFrame.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "TargetType", scope = ObjectFrame.class)
    public JAXBElement<String> createObjectFrameTargetType(String value) {
        return new JAXBElement<String>(_ObjectTargetSetAlertTargetType_QNAME, String.class, ObjectFrame.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "IsLocationDefined", scope = ObjectFrame.class)
    public JAXBElement<String> createObjectFrameIsLocationDefined(String value) {
        return new JAXBElement<String>(_ObjectFrameIsLocationDefined_QNAME, String.class, ObjectFrame.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileLocationDescription", scope = ObjectFrame.class)
    public JAXBElement<String> createObjectFrameFileLocationDescription(String value) {
        return new JAXBElement<String>(_ObjectTargetItemFileLocationDescription_QNAME, String.class, ObjectFrame.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileDateCreatedString", scope = ObjectFrame.class)
    public JAXBElement<String> createObjectFrameFileDateCreatedString(String value) {
        return new JAXBElement<String>(_ObjectFrameFileDateCreatedString_QNAME, String.class, ObjectFrame.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "UserCreatedUsername", scope = ObjectFrame.class)
    public JAXBElement<String> createObjectFrameUserCreatedUsername(String value) {
        return new JAXBElement<String>(_ObjectTargetItemUserCreatedUsername_QNAME, String.class, ObjectFrame.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Gender", scope = ObjectFrame.class)
    public JAXBElement<String> createObjectFrameGender(String value) {
        return new JAXBElement<String>(_ObjectTargetProfileGender_QNAME, String.class, ObjectFrame.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileLocationCoordinates", scope = ObjectFrame.class)
    public JAXBElement<String> createObjectFrameFileLocationCoordinates(String value) {
        return new JAXBElement<String>(_ObjectTargetItemFileLocationCoordinates_QNAME, String.class, ObjectFrame.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileDateImportedString", scope = ObjectFrame.class)
    public JAXBElement<String> createObjectFrameFileDateImportedString(String value) {
        return new JAXBElement<String>(_ObjectFrameFileDateImportedString_QNAME, String.class, ObjectFrame.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "IsExifLocationFound", scope = ObjectFrame.class)
    public JAXBElement<String> createObjectFrameIsExifLocationFound(String value) {
        return new JAXBElement<String>(_ObjectFrameIsExifLocationFound_QNAME, String.class, ObjectFrame.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FrameTimestamp", scope = ObjectFrame.class)
    public JAXBElement<String> createObjectFrameFrameTimestamp(String value) {
        return new JAXBElement<String>(_ObjectFrameFrameTimestamp_QNAME, String.class, ObjectFrame.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "GuidParent", scope = ObjectFrame.class)
    public JAXBElement<String> createObjectFrameGuidParent(String value) {
        return new JAXBElement<String>(_ObjectFrameGuidParent_QNAME, String.class, ObjectFrame.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Guid", scope = ObjectFrame.class)
    public JAXBElement<String> createObjectFrameGuid(String value) {
        return new JAXBElement<String>(_ObjectOsintCategoryGuid_QNAME, String.class, ObjectFrame.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileSecondaryId", scope = ObjectFrame.class)
    public JAXBElement<String> createObjectFrameFileSecondaryId(String value) {
        return new JAXBElement<String>(_ObjectTargetItemFileSecondaryId_QNAME, String.class, ObjectFrame.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileAuthorUsername", scope = ObjectFrame.class)
    public JAXBElement<String> createObjectFrameFileAuthorUsername(String value) {
        return new JAXBElement<String>(_ObjectTargetItemFileAuthorUsername_QNAME, String.class, ObjectFrame.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileExifCameraBrand", scope = ObjectFrame.class)
    public JAXBElement<String> createObjectFrameFileExifCameraBrand(String value) {
        return new JAXBElement<String>(_ObjectTargetItemFileExifCameraBrand_QNAME, String.class, ObjectFrame.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileExifCameraSerial", scope = ObjectFrame.class)
    public JAXBElement<String> createObjectFrameFileExifCameraSerial(String value) {
        return new JAXBElement<String>(_ObjectTargetItemFileExifCameraSerial_QNAME, String.class, ObjectFrame.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileType", scope = ObjectFrame.class)
    public JAXBElement<String> createObjectFrameFileType(String value) {
        return new JAXBElement<String>(_ObjectTargetItemFileType_QNAME, String.class, ObjectFrame.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link byte[]}{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FrameByteMedia", scope = ObjectFrame.class)
    public JAXBElement<byte[]> createObjectFrameFrameByteMedia(byte[] value) {
        return new JAXBElement<byte[]>(_ObjectTargetItemFrameByteMedia_QNAME, byte[].class, ObjectFrame.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileSourceDomain", scope = ObjectFrame.class)
    public JAXBElement<String> createObjectFrameFileSourceDomain(String value) {
        return new JAXBElement<String>(_ObjectTargetItemFileSourceDomain_QNAME, String.class, ObjectFrame.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "GuidTargetSet", scope = ObjectFrame.class)
    public JAXBElement<String> createObjectFrameGuidTargetSet(String value) {
        return new JAXBElement<String>(_ObjectTargetSetAlertGuidTargetSet_QNAME, String.class, ObjectFrame.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FilePathThumbnail", scope = ObjectFrame.class)
    public JAXBElement<String> createObjectFrameFilePathThumbnail(String value) {
        return new JAXBElement<String>(_ObjectFrameFilePathThumbnail_QNAME, String.class, ObjectFrame.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileLocationAddress", scope = ObjectFrame.class)
    public JAXBElement<String> createObjectFrameFileLocationAddress(String value) {
        return new JAXBElement<String>(_ObjectTargetItemFileLocationAddress_QNAME, String.class, ObjectFrame.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "GuidTargetProfile", scope = ObjectFrame.class)
    public JAXBElement<String> createObjectFrameGuidTargetProfile(String value) {
        return new JAXBElement<String>(_ObjectTargetItemGuidTargetProfile_QNAME, String.class, ObjectFrame.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "GuidDataItem", scope = ObjectFrame.class)
    public JAXBElement<String> createObjectFrameGuidDataItem(String value) {
        return new JAXBElement<String>(_ObjectFrameGuidDataItem_QNAME, String.class, ObjectFrame.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Id", scope = ObjectFrame.class)
    public JAXBElement<String> createObjectFrameId(String value) {
        return new JAXBElement<String>(_ObjectFrameId_QNAME, String.class, ObjectFrame.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Background", scope = ObjectFrame.class)
    public JAXBElement<String> createObjectFrameBackground(String value) {
        return new JAXBElement<String>(_ObjectFrameBackground_QNAME, String.class, ObjectFrame.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileUrl", scope = ObjectFrame.class)
    public JAXBElement<String> createObjectFrameFileUrl(String value) {
        return new JAXBElement<String>(_ObjectTargetItemFileUrl_QNAME, String.class, ObjectFrame.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Country", scope = ObjectFrame.class)
    public JAXBElement<String> createObjectFrameCountry(String value) {
        return new JAXBElement<String>(_ObjectFrameCountry_QNAME, String.class, ObjectFrame.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Description", scope = ObjectFrame.class)
    public JAXBElement<String> createObjectFrameDescription(String value) {
        return new JAXBElement<String>(_ObjectProjectSetDescription_QNAME, String.class, ObjectFrame.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileLocationPostalCode", scope = ObjectFrame.class)
    public JAXBElement<String> createObjectFrameFileLocationPostalCode(String value) {
        return new JAXBElement<String>(_ObjectTargetItemFileLocationPostalCode_QNAME, String.class, ObjectFrame.class, value);
    }

}
