package norvivex.notifications.org.datacontract.schemas._2004._07.intellqws;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;
import norvivex.notifications.org.datacontract.schemas._2004._07.system.Image;

@XmlRegistry
public class ObjectFactory {

    private final static QName _ObjectTargetItemFileDuration_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "FileDuration");
    private final static QName _ObjectTargetItemFileLocationAddress_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "FileLocationAddress");
    private final static QName _ObjectTargetItemFileLocationName_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "FileLocationName");
    private final static QName _ObjectTargetItemFrameDrawingImageThumbnail_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "FrameDrawingImageThumbnail");
    private final static QName _ObjectTargetItemFileCameraName_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "FileCameraName");
    private final static QName _ObjectTargetItemFrameByteThumbnail_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "FrameByteThumbnail");
    private final static QName _ObjectTargetItemFileExifAuthor_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "FileExifAuthor");
    private final static QName _ObjectTargetItemFileExifLocationCoordinates_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "FileExifLocationCoordinates");
    private final static QName _ObjectTargetItemFileDateImported_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "FileDateImported");
    private final static QName _ObjectTargetItemFileUrl_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "FileUrl");
    private final static QName _ObjectTargetItemFileExifCameraModel_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "FileExifCameraModel");
    private final static QName _ObjectTargetItemFileLocationDescription_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "FileLocationDescription");
    private final static QName _ObjectTargetItemFileType_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "FileType");
    private final static QName _ObjectTargetItemFileAuthor_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "FileAuthor");
    private final static QName _ObjectTargetItemFileSourceDomain_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "FileSourceDomain");
    private final static QName _ObjectTargetItemFileSourceUrl_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "FileSourceUrl");
    private final static QName _ObjectTargetItemIsProcessed_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "IsProcessed");
    private final static QName _ObjectTargetItemFileName_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "FileName");
    private final static QName _ObjectTargetItemFileDateCreated_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "FileDateCreated");
    private final static QName _ObjectTargetItemFileSecondaryId_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "FileSecondaryId");
    private final static QName _ObjectTargetItemUserCreatedGuid_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "UserCreatedGuid");
    private final static QName _ObjectTargetItemFrameDrawingImage_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "FrameDrawingImage");
    private final static QName _ObjectTargetItemUserCreatedUsername_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "UserCreatedUsername");
    private final static QName _ObjectTargetItemFileLocationCoordinates_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "FileLocationCoordinates");
    private final static QName _ObjectFrameIsFaceDetected_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "IsFaceDetected");
    private final static QName _ObjectFrameIsLocationDefined_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "IsLocationDefined");
    private final static QName _ObjectFrameIsImage_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "IsImage");
    private final static QName _ObjectTemplateGuidDataSet_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "GuidDataSet");

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileLocationName", scope = ObjectDataItem.class)
    public JAXBElement<String> createObjectDataItemFileLocationName(String value) {
        return new JAXBElement<>(_ObjectTargetItemFileLocationName_QNAME, String.class, ObjectDataItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Image }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FrameDrawingImageThumbnail", scope = ObjectDataItem.class)
    public JAXBElement<Image> createObjectDataItemFrameDrawingImageThumbnail(Image value) {
        return new JAXBElement<>(_ObjectTargetItemFrameDrawingImageThumbnail_QNAME, Image.class, ObjectDataItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileCameraName", scope = ObjectDataItem.class)
    public JAXBElement<String> createObjectDataItemFileCameraName(String value) {
        return new JAXBElement<>(_ObjectTargetItemFileCameraName_QNAME, String.class, ObjectDataItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileExifAuthor", scope = ObjectDataItem.class)
    public JAXBElement<String> createObjectDataItemFileExifAuthor(String value) {
        return new JAXBElement<>(_ObjectTargetItemFileExifAuthor_QNAME, String.class, ObjectDataItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileExifLocationCoordinates", scope = ObjectDataItem.class)
    public JAXBElement<String> createObjectDataItemFileExifLocationCoordinates(String value) {
        return new JAXBElement<>(_ObjectTargetItemFileExifLocationCoordinates_QNAME, String.class, ObjectDataItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "IsFaceDetected", scope = ObjectDataItem.class)
    public JAXBElement<String> createObjectDataItemIsFaceDetected(String value) {
        return new JAXBElement<>(_ObjectFrameIsFaceDetected_QNAME, String.class, ObjectDataItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileDateImported", scope = ObjectDataItem.class)
    public JAXBElement<String> createObjectDataItemFileDateImported(String value) {
        return new JAXBElement<>(_ObjectTargetItemFileDateImported_QNAME, String.class, ObjectDataItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileUrl", scope = ObjectDataItem.class)
    public JAXBElement<String> createObjectDataItemFileUrl(String value) {
        return new JAXBElement<>(_ObjectTargetItemFileUrl_QNAME, String.class, ObjectDataItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileExifCameraModel", scope = ObjectDataItem.class)
    public JAXBElement<String> createObjectDataItemFileExifCameraModel(String value) {
        return new JAXBElement<>(_ObjectTargetItemFileExifCameraModel_QNAME, String.class, ObjectDataItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileLocationDescription", scope = ObjectDataItem.class)
    public JAXBElement<String> createObjectDataItemFileLocationDescription(String value) {
        return new JAXBElement<>(_ObjectTargetItemFileLocationDescription_QNAME, String.class, ObjectDataItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileType", scope = ObjectDataItem.class)
    public JAXBElement<String> createObjectDataItemFileType(String value) {
        return new JAXBElement<>(_ObjectTargetItemFileType_QNAME, String.class, ObjectDataItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileAuthor", scope = ObjectDataItem.class)
    public JAXBElement<String> createObjectDataItemFileAuthor(String value) {
        return new JAXBElement<>(_ObjectTargetItemFileAuthor_QNAME, String.class, ObjectDataItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileSourceDomain", scope = ObjectDataItem.class)
    public JAXBElement<String> createObjectDataItemFileSourceDomain(String value) {
        return new JAXBElement<>(_ObjectTargetItemFileSourceDomain_QNAME, String.class, ObjectDataItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileSourceUrl", scope = ObjectDataItem.class)
    public JAXBElement<String> createObjectDataItemFileSourceUrl(String value) {
        return new JAXBElement<>(_ObjectTargetItemFileSourceUrl_QNAME, String.class, ObjectDataItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "IsProcessed", scope = ObjectDataItem.class)
    public JAXBElement<String> createObjectDataItemIsProcessed(String value) {
        return new JAXBElement<>(_ObjectTargetItemIsProcessed_QNAME, String.class, ObjectDataItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileName", scope = ObjectDataItem.class)
    public JAXBElement<String> createObjectDataItemFileName(String value) {
        return new JAXBElement<>(_ObjectTargetItemFileName_QNAME, String.class, ObjectDataItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileDateCreated", scope = ObjectDataItem.class)
    public JAXBElement<String> createObjectDataItemFileDateCreated(String value) {
        return new JAXBElement<>(_ObjectTargetItemFileDateCreated_QNAME, String.class, ObjectDataItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileSecondaryId", scope = ObjectDataItem.class)
    public JAXBElement<String> createObjectDataItemFileSecondaryId(String value) {
        return new JAXBElement<>(_ObjectTargetItemFileSecondaryId_QNAME, String.class, ObjectDataItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "UserCreatedGuid", scope = ObjectDataItem.class)
    public JAXBElement<String> createObjectDataItemUserCreatedGuid(String value) {
        return new JAXBElement<>(_ObjectTargetItemUserCreatedGuid_QNAME, String.class, ObjectDataItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Image }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FrameDrawingImage", scope = ObjectDataItem.class)
    public JAXBElement<Image> createObjectDataItemFrameDrawingImage(Image value) {
        return new JAXBElement<>(_ObjectTargetItemFrameDrawingImage_QNAME, Image.class, ObjectDataItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "UserCreatedUsername", scope = ObjectDataItem.class)
    public JAXBElement<String> createObjectDataItemUserCreatedUsername(String value) {
        return new JAXBElement<>(_ObjectTargetItemUserCreatedUsername_QNAME, String.class, ObjectDataItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "IsLocationDefined", scope = ObjectDataItem.class)
    public JAXBElement<String> createObjectDataItemIsLocationDefined(String value) {
        return new JAXBElement<>(_ObjectFrameIsLocationDefined_QNAME, String.class, ObjectDataItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileLocationCoordinates", scope = ObjectDataItem.class)
    public JAXBElement<String> createObjectDataItemFileLocationCoordinates(String value) {
        return new JAXBElement<>(_ObjectTargetItemFileLocationCoordinates_QNAME, String.class, ObjectDataItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileDuration", scope = ObjectDataItem.class)
    public JAXBElement<String> createObjectDataItemFileDuration(String value) {
        return new JAXBElement<>(_ObjectTargetItemFileDuration_QNAME, String.class, ObjectDataItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileLocationAddress", scope = ObjectDataItem.class)
    public JAXBElement<String> createObjectDataItemFileLocationAddress(String value) {
        return new JAXBElement<>(_ObjectTargetItemFileLocationAddress_QNAME, String.class, ObjectDataItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "IsImage", scope = ObjectDataItem.class)
    public JAXBElement<String> createObjectDataItemIsImage(String value) {
        return new JAXBElement<>(_ObjectFrameIsImage_QNAME, String.class, ObjectDataItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "GuidDataSet", scope = ObjectDataItem.class)
    public JAXBElement<String> createObjectDataItemGuidDataSet(String value) {
        return new JAXBElement<>(_ObjectTemplateGuidDataSet_QNAME, String.class, ObjectDataItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link byte[]}{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FrameByteThumbnail", scope = ObjectDataItem.class)
    public JAXBElement<byte[]> createObjectDataItemFrameByteThumbnail(byte[] value) {
        return new JAXBElement<>(_ObjectTargetItemFrameByteThumbnail_QNAME, byte[].class, ObjectDataItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileLocationPostalCode", scope = ObjectDataItem.class)
    public JAXBElement<String> createObjectDataItemFileLocationPostalCode(String value) {
        return new JAXBElement<>(_ObjectTargetItemFileLocationPostalCode_QNAME, String.class, ObjectDataItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileAuthorUsername", scope = ObjectDataItem.class)
    public JAXBElement<String> createObjectDataItemFileAuthorUsername(String value) {
        return new JAXBElement<>(_ObjectTargetItemFileAuthorUsername_QNAME, String.class, ObjectDataItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "GuidDataItem", scope = ObjectDataItem.class)
    public JAXBElement<String> createObjectDataItemGuidDataItem(String value) {
        return new JAXBElement<>(_ObjectFrameGuidDataItem_QNAME, String.class, ObjectDataItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "IsExifLocationFound", scope = ObjectDataItem.class)
    public JAXBElement<String> createObjectDataItemIsExifLocationFound(String value) {
        return new JAXBElement<>(_ObjectFrameIsExifLocationFound_QNAME, String.class, ObjectDataItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileExifCameraBrand", scope = ObjectDataItem.class)
    public JAXBElement<String> createObjectDataItemFileExifCameraBrand(String value) {
        return new JAXBElement<>(_ObjectTargetItemFileExifCameraBrand_QNAME, String.class, ObjectDataItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileExifCameraSerial", scope = ObjectDataItem.class)
    public JAXBElement<String> createObjectDataItemFileExifCameraSerial(String value) {
        return new JAXBElement<>(_ObjectTargetItemFileExifCameraSerial_QNAME, String.class, ObjectDataItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link byte[]}{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FrameByteMedia", scope = ObjectDataItem.class)
    public JAXBElement<byte[]> createObjectDataItemFrameByteMedia(byte[] value) {
        return new JAXBElement<>(_ObjectTargetItemFrameByteMedia_QNAME, byte[].class, ObjectDataItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileDescription", scope = ObjectDataItem.class)
    public JAXBElement<String> createObjectDataItemFileDescription(String value) {
        return new JAXBElement<>(_ObjectTargetItemFileDescription_QNAME, String.class, ObjectDataItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileExif", scope = ObjectDataItem.class)
    public JAXBElement<String> createObjectDataItemFileExif(String value) {
        return new JAXBElement<>(_ObjectTargetItemFileExif_QNAME, String.class, ObjectDataItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileHash", scope = ObjectDataItem.class)
    public JAXBElement<String> createObjectDataItemFileHash(String value) {
        return new JAXBElement<>(_ObjectTargetItemFileHash_QNAME, String.class, ObjectDataItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "IsStream", scope = ObjectDataItem.class)
    public JAXBElement<String> createObjectDataItemIsStream(String value) {
        return new JAXBElement<>(_ObjectFrameIsStream_QNAME, String.class, ObjectDataItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileDateImportedLabel", scope = ObjectDataItem.class)
    public JAXBElement<String> createObjectDataItemFileDateImportedLabel(String value) {
        return new JAXBElement<>(_ObjectTargetItemFileDateImportedLabel_QNAME, String.class, ObjectDataItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileLocationCountry", scope = ObjectDataItem.class)
    public JAXBElement<String> createObjectDataItemFileLocationCountry(String value) {
        return new JAXBElement<>(_ObjectTargetItemFileLocationCountry_QNAME, String.class, ObjectDataItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "IsVideo", scope = ObjectDataItem.class)
    public JAXBElement<String> createObjectDataItemIsVideo(String value) {
        return new JAXBElement<>(_ObjectFrameIsVideo_QNAME, String.class, ObjectDataItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileLocationState", scope = ObjectDataItem.class)
    public JAXBElement<String> createObjectDataItemFileLocationState(String value) {
        return new JAXBElement<>(_ObjectTargetItemFileLocationState_QNAME, String.class, ObjectDataItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileSourceName", scope = ObjectDataItem.class)
    public JAXBElement<String> createObjectDataItemFileSourceName(String value) {
        return new JAXBElement<>(_ObjectTargetItemFileSourceName_QNAME, String.class, ObjectDataItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FilePathMedia", scope = ObjectDataItem.class)
    public JAXBElement<String> createObjectDataItemFilePathMedia(String value) {
        return new JAXBElement<>(_ObjectTargetItemFilePathMedia_QNAME, String.class, ObjectDataItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileLocationCity", scope = ObjectDataItem.class)
    public JAXBElement<String> createObjectDataItemFileLocationCity(String value) {
        return new JAXBElement<>(_ObjectTargetItemFileLocationCity_QNAME, String.class, ObjectDataItem.class, value);
    }

}
