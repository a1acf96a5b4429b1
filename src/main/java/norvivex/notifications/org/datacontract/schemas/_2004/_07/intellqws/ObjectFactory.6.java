package norvivex.notifications.org.datacontract.schemas._2004._07.intellqws;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;
import norvivex.notifications.org.datacontract.schemas._2004._07.system.Image;

@XmlRegistry
public class ObjectFactory {

    private final static QName _ObjectDataItem_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ObjectDataItem");
    private final static QName _ObjectOsintCountry_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ObjectOsintCountry");
    private final static QName _ObjectShared_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ObjectShared");
    private final static QName _ArrayOfObjectOsintCountry_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ArrayOfObjectOsintCountry");
    private final static QName _ObjectRequestLog_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ObjectRequestLog");
    private final static QName _ArrayOfObjectOsintSource_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ArrayOfObjectOsintSource");
    private final static QName _ObjectOsintLanguage_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ObjectOsintLanguage");
    private final static QName _ObjectDocumentDictionaryUnknownFaces_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "DictionaryUnknownFaces");
    private final static QName _ObjectDocumentDictionaryRecognizedFaces_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "DictionaryRecognizedFaces");
    private final static QName _ObjectDocumentObjectFrame_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "objectFrame");
    private final static QName _ObjectTargetSetAlertSmsRecipients_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "SmsRecipients");
    private final static QName _ObjectTargetSetAlertTargetPriorityLabel_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "TargetPriorityLabel");
    private final static QName _ObjectTargetSetAlertThresholdRecognition_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ThresholdRecognition");
    private final static QName _ObjectTargetSetAlertThresholdRecognitionEnabled_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ThresholdRecognitionEnabled");
    private final static QName _ObjectTargetSetAlertEmailRecipients_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "EmailRecipients");
    private final static QName _ObjectTargetSetAlertTargetType_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "TargetType");
    private final static QName _ObjectTargetSetAlertAlertSms_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "AlertSms");
    private final static QName _ObjectTargetSetAlertTargetPriority_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "TargetPriority");
    private final static QName _ObjectTargetSetAlertAlertEmail_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "AlertEmail");
    private final static QName _ObjectTargetSetAlertGuidTargetSet_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "GuidTargetSet");
    private final static QName _ObjectTargetSetAlertTargetTypeLabel_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "TargetTypeLabel");
    private final static QName _ObjectTargetItemFileDuration_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "FileDuration");
    private final static QName _ObjectTargetItemFileLocationAddress_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "FileLocationAddress");
    private final static QName _ObjectTargetItemGuidTargetItem_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "GuidTargetItem");
    private final static QName _ObjectTargetItemFileLocationName_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "FileLocationName");
    private final static QName _ObjectTargetItemFrameDrawingImageThumbnail_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "FrameDrawingImageThumbnail");
    private final static QName _ObjectTargetItemFileCameraName_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "FileCameraName");

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ObjectDataItem }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ObjectDataItem")
    public JAXBElement<ObjectDataItem> createObjectDataItem(ObjectDataItem value) {
        return new JAXBElement<ObjectDataItem>(_ObjectDataItem_QNAME, ObjectDataItem.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ObjectOsintCountry }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ObjectOsintCountry")
    public JAXBElement<ObjectOsintCountry> createObjectOsintCountry(ObjectOsintCountry value) {
        return new JAXBElement<ObjectOsintCountry>(_ObjectOsintCountry_QNAME, ObjectOsintCountry.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ObjectShared }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ObjectShared")
    public JAXBElement<ObjectShared> createObjectShared(ObjectShared value) {
        return new JAXBElement<ObjectShared>(_ObjectShared_QNAME, ObjectShared.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ArrayOfObjectOsintCountry }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ArrayOfObjectOsintCountry")
    public JAXBElement<ArrayOfObjectOsintCountry> createArrayOfObjectOsintCountry(ArrayOfObjectOsintCountry value) {
        return new JAXBElement<ArrayOfObjectOsintCountry>(_ArrayOfObjectOsintCountry_QNAME, ArrayOfObjectOsintCountry.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ObjectRequestLog }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ObjectRequestLog")
    public JAXBElement<ObjectRequestLog> createObjectRequestLog(ObjectRequestLog value) {
        return new JAXBElement<ObjectRequestLog>(_ObjectRequestLog_QNAME, ObjectRequestLog.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ArrayOfObjectOsintSource }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ArrayOfObjectOsintSource")
    public JAXBElement<ArrayOfObjectOsintSource> createArrayOfObjectOsintSource(ArrayOfObjectOsintSource value) {
        return new JAXBElement<ArrayOfObjectOsintSource>(_ArrayOfObjectOsintSource_QNAME, ArrayOfObjectOsintSource.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ObjectOsintLanguage }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ObjectOsintLanguage")
    public JAXBElement<ObjectOsintLanguage> createObjectOsintLanguage(ObjectOsintLanguage value) {
        return new JAXBElement<ObjectOsintLanguage>(_ObjectOsintLanguage_QNAME, ObjectOsintLanguage.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ArrayOfObjectFace }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "DictionaryUnknownFaces", scope = ObjectDocument.class)
    public JAXBElement<ArrayOfObjectFace> createObjectDocumentDictionaryUnknownFaces(ArrayOfObjectFace value) {
        return new JAXBElement<ArrayOfObjectFace>(_ObjectDocumentDictionaryUnknownFaces_QNAME, ArrayOfObjectFace.class, ObjectDocument.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ArrayOfObjectFace }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "DictionaryRecognizedFaces", scope = ObjectDocument.class)
    public JAXBElement<ArrayOfObjectFace> createObjectDocumentDictionaryRecognizedFaces(ArrayOfObjectFace value) {
        return new JAXBElement<ArrayOfObjectFace>(_ObjectDocumentDictionaryRecognizedFaces_QNAME, ArrayOfObjectFace.class, ObjectDocument.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ObjectFrame }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "objectFrame", scope = ObjectDocument.class)
    public JAXBElement<ObjectFrame> createObjectDocumentObjectFrame(ObjectFrame value) {
        return new JAXBElement<ObjectFrame>(_ObjectDocumentObjectFrame_QNAME, ObjectFrame.class, ObjectDocument.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "SmsRecipients", scope = ObjectTargetSetAlert.class)
    public JAXBElement<String> createObjectTargetSetAlertSmsRecipients(String value) {
        return new JAXBElement<String>(_ObjectTargetSetAlertSmsRecipients_QNAME, String.class, ObjectTargetSetAlert.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "TargetPriorityLabel", scope = ObjectTargetSetAlert.class)
    public JAXBElement<String> createObjectTargetSetAlertTargetPriorityLabel(String value) {
        return new JAXBElement<String>(_ObjectTargetSetAlertTargetPriorityLabel_QNAME, String.class, ObjectTargetSetAlert.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ThresholdRecognition", scope = ObjectTargetSetAlert.class)
    public JAXBElement<String> createObjectTargetSetAlertThresholdRecognition(String value) {
        return new JAXBElement<String>(_ObjectTargetSetAlertThresholdRecognition_QNAME, String.class, ObjectTargetSetAlert.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ThresholdRecognitionEnabled", scope = ObjectTargetSetAlert.class)
    public JAXBElement<String> createObjectTargetSetAlertThresholdRecognitionEnabled(String value) {
        return new JAXBElement<String>(_ObjectTargetSetAlertThresholdRecognitionEnabled_QNAME, String.class, ObjectTargetSetAlert.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "EmailRecipients", scope = ObjectTargetSetAlert.class)
    public JAXBElement<String> createObjectTargetSetAlertEmailRecipients(String value) {
        return new JAXBElement<String>(_ObjectTargetSetAlertEmailRecipients_QNAME, String.class, ObjectTargetSetAlert.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "TargetType", scope = ObjectTargetSetAlert.class)
    public JAXBElement<String> createObjectTargetSetAlertTargetType(String value) {
        return new JAXBElement<String>(_ObjectTargetSetAlertTargetType_QNAME, String.class, ObjectTargetSetAlert.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "AlertSms", scope = ObjectTargetSetAlert.class)
    public JAXBElement<String> createObjectTargetSetAlertAlertSms(String value) {
        return new JAXBElement<String>(_ObjectTargetSetAlertAlertSms_QNAME, String.class, ObjectTargetSetAlert.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "TargetPriority", scope = ObjectTargetSetAlert.class)
    public JAXBElement<String> createObjectTargetSetAlertTargetPriority(String value) {
        return new JAXBElement<String>(_ObjectTargetSetAlertTargetPriority_QNAME, String.class, ObjectTargetSetAlert.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "AlertEmail", scope = ObjectTargetSetAlert.class)
    public JAXBElement<String> createObjectTargetSetAlertAlertEmail(String value) {
        return new JAXBElement<String>(_ObjectTargetSetAlertAlertEmail_QNAME, String.class, ObjectTargetSetAlert.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "GuidTargetSet", scope = ObjectTargetSetAlert.class)
    public JAXBElement<String> createObjectTargetSetAlertGuidTargetSet(String value) {
        return new JAXBElement<String>(_ObjectTargetSetAlertGuidTargetSet_QNAME, String.class, ObjectTargetSetAlert.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "TargetTypeLabel", scope = ObjectTargetSetAlert.class)
    public JAXBElement<String> createObjectTargetSetAlertTargetTypeLabel(String value) {
        return new JAXBElement<String>(_ObjectTargetSetAlertTargetTypeLabel_QNAME, String.class, ObjectTargetSetAlert.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileDuration", scope = ObjectTargetItem.class)
    public JAXBElement<String> createObjectTargetItemFileDuration(String value) {
        return new JAXBElement<String>(_ObjectTargetItemFileDuration_QNAME, String.class, ObjectTargetItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileLocationAddress", scope = ObjectTargetItem.class)
    public JAXBElement<String> createObjectTargetItemFileLocationAddress(String value) {
        return new JAXBElement<String>(_ObjectTargetItemFileLocationAddress_QNAME, String.class, ObjectTargetItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "GuidTargetItem", scope = ObjectTargetItem.class)
    public JAXBElement<String> createObjectTargetItemGuidTargetItem(String value) {
        return new JAXBElement<String>(_ObjectTargetItemGuidTargetItem_QNAME, String.class, ObjectTargetItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileLocationName", scope = ObjectTargetItem.class)
    public JAXBElement<String> createObjectTargetItemFileLocationName(String value) {
        return new JAXBElement<String>(_ObjectTargetItemFileLocationName_QNAME, String.class, ObjectTargetItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Image }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FrameDrawingImageThumbnail", scope = ObjectTargetItem.class)
    public JAXBElement<Image> createObjectTargetItemFrameDrawingImageThumbnail(Image value) {
        return new JAXBElement<Image>(_ObjectTargetItemFrameDrawingImageThumbnail_QNAME, Image.class, ObjectTargetItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileCameraName", scope = ObjectTargetItem.class)
    public JAXBElement<String> createObjectTargetItemFileCameraName(String value) {
        return new JAXBElement<String>(_ObjectTargetItemFileCameraName_QNAME, String.class, ObjectTargetItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link byte[]}{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FrameByteThumbnail", scope = ObjectTargetItem.class)
    public JAXBElement<byte[]> createObjectTargetItemFrameByteThumbnail(byte[] value) {
        return new JAXBElement<byte[]>(_ObjectTargetItemFrameByteThumbnail_QNAME, byte[].class, ObjectTargetItem.class, ((byte[]) value));
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileExifAuthor", scope = ObjectTargetItem.class)
    public JAXBElement<String> createObjectTargetItemFileExifAuthor(String value) {
        return new JAXBElement<String>(_ObjectTargetItemFileExifAuthor_QNAME, String.class, ObjectTargetItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileLocationPostalCode", scope = ObjectTargetItem.class)
    public JAXBElement<String> createObjectTargetItemFileLocationPostalCode(String value) {
        return new JAXBElement<String>(_ObjectTargetItemFileLocationPostalCode_QNAME, String.class, ObjectTargetItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileAuthorUsername", scope = ObjectTargetItem.class)
    public JAXBElement<String> createObjectTargetItemFileAuthorUsername(String value) {
        return new JAXBElement<String>(_ObjectTargetItemFileAuthorUsername_QNAME, String.class, ObjectTargetItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileExifLocationCoordinates", scope = ObjectTargetItem.class)
    public JAXBElement<String> createObjectTargetItemFileExifLocationCoordinates(String value) {
        return new JAXBElement<String>(_ObjectTargetItemFileExifLocationCoordinates_QNAME, String.class, ObjectTargetItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileExifCameraBrand", scope = ObjectTargetItem.class)
    public JAXBElement<String> createObjectTargetItemFileExifCameraBrand(String value) {
        return new JAXBElement<String>(_ObjectTargetItemFileExifCameraBrand_QNAME, String.class, ObjectTargetItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileExifCameraSerial", scope = ObjectTargetItem.class)
    public JAXBElement<String> createObjectTargetItemFileExifCameraSerial(String value) {
        return new JAXBElement<String>(_ObjectTargetItemFileExifCameraSerial_QNAME, String.class, ObjectTargetItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileDateImported", scope = ObjectTargetItem.class)
    public JAXBElement<String> createObjectTargetItemFileDateImported(String value) {
        return new JAXBElement<String>(_ObjectTargetItemFileDateImported_QNAME, String.class, ObjectTargetItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link byte[]}{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FrameByteMedia", scope = ObjectTargetItem.class)
    public JAXBElement<byte[]> createObjectTargetItemFrameByteMedia(byte[] value) {
        return new JAXBElement<byte[]>(_ObjectTargetItemFrameByteMedia_QNAME, byte[].class, ObjectTargetItem.class, ((byte[]) value));
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileDescription", scope = ObjectTargetItem.class)
    public JAXBElement<String> createObjectTargetItemFileDescription(String value) {
        return new JAXBElement<String>(_ObjectTargetItemFileDescription_QNAME, String.class, ObjectTargetItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "GuidTargetSet", scope = ObjectTargetItem.class)
    public JAXBElement<String> createObjectTargetItemGuidTargetSet(String value) {
        return new JAXBElement<String>(_ObjectTargetSetAlertGuidTargetSet_QNAME, String.class, ObjectTargetItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileUrl", scope = ObjectTargetItem.class)
    public JAXBElement<String> createObjectTargetItemFileUrl(String value) {
        return new JAXBElement<String>(_ObjectTargetItemFileUrl_QNAME, String.class, ObjectTargetItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileExif", scope = ObjectTargetItem.class)
    public JAXBElement<String> createObjectTargetItemFileExif(String value) {
        return new JAXBElement<String>(_ObjectTargetItemFileExif_QNAME, String.class, ObjectTargetItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileExifCameraModel", scope = ObjectTargetItem.class)
    public JAXBElement<String> createObjectTargetItemFileExifCameraModel(String value) {
        return new JAXBElement<String>(_ObjectTargetItemFileExifCameraModel_QNAME, String.class, ObjectTargetItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileHash", scope = ObjectTargetItem.class)
    public JAXBElement<String> createObjectTargetItemFileHash(String value) {
        return new JAXBElement<String>(_ObjectTargetItemFileHash_QNAME, String.class, ObjectTargetItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileDateImportedLabel", scope = ObjectTargetItem.class)
    public JAXBElement<String> createObjectTargetItemFileDateImportedLabel(String value) {
        return new JAXBElement<String>(_ObjectTargetItemFileDateImportedLabel_QNAME, String.class, ObjectTargetItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileLocationDescription", scope = ObjectTargetItem.class)
    public JAXBElement<String> createObjectTargetItemFileLocationDescription(String value) {
        return new JAXBElement<String>(_ObjectTargetItemFileLocationDescription_QNAME, String.class, ObjectTargetItem.class, value);
    }

}
