package norvivex.notifications.org.datacontract.schemas._2004._07.intellqws;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

    private final static QName _ObjectTargetItemGuidTargetProfile_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "GuidTargetProfile");
    private final static QName _ObjectTargetItemUserCreatedGuid_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "UserCreatedGuid");
    private final static QName _ObjectTargetItemUserCreatedUsername_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "UserCreatedUsername");
    private final static QName _ObjectOsintCategoryDateCreated_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "DateCreated");
    private final static QName _ObjectOsintCategoryName_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "Name");
    private final static QName _ObjectProjectSetStatus_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "Status");
    private final static QName _ObjectTargetProfileGender_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "Gender");
    private final static QName _ObjectTargetProfileAge_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "Age");
    private final static QName _ObjectFrameErrorMessage_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ErrorMessage");
    private final static QName _ObjectFrameGuidDataItem_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "GuidDataItem");
    private final static QName _ObjectFrameGuidDataTemplate_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "GuidDataTemplate");
    private final static QName _ObjectFrameGuidTargetTemplate_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "GuidTargetTemplate");
    private final static QName _ObjectOsintTagTagType_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "TagType");
    private final static QName _ObjectAccountPasswordTotal_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "Total");
    private final static QName _ObjectTargetTemplateTemplate_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "Template");
    private final static QName _ObjectTargetTemplateImage_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "Image");
    private final static QName _ObjectTemplateGuidDataSet_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "GuidDataSet");
    private final static QName _ObjectFaceRecognizedDescription_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "RecognizedDescription");
    private final static QName _ObjectFaceDetectedTemplate_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "DetectedTemplate");
    private final static QName _ObjectFaceRecognizedGuidTargetSet_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "RecognizedGuidTargetSet");
    private final static QName _ObjectFaceRecognizedCountry_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "RecognizedCountry");
    private final static QName _ObjectFaceRecognizedPriorityColor_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "RecognizedPriorityColor");
    private final static QName _ObjectFaceRecognizedPriority_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "RecognizedPriority");
    private final static QName _ObjectFaceRecognizedGender_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "RecognizedGender");
    private final static QName _ObjectFaceRecognizedGuidTargetItem_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "RecognizedGuidTargetItem");
    private final static QName _ObjectFaceRecognizedType_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "RecognizedType");
    private final static QName _ObjectFaceImageByte_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ImageByte");
    private final static QName _ObjectFaceRecognizedAge_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "RecognizedAge");
    private final static QName _SimpleObjectResponseMessage_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "Message");

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "GuidTargetTemplate", scope = ObjectFace.class)
    public JAXBElement<String> createObjectFaceGuidTargetTemplate(String value) {
        return new JAXBElement<String>(_ObjectFrameGuidTargetTemplate_QNAME, String.class, ObjectFace.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Name", scope = ObjectFace.class)
    public JAXBElement<String> createObjectFaceName(String value) {
        return new JAXBElement<String>(_ObjectOsintCategoryName_QNAME, String.class, ObjectFace.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "RecognizedDescription", scope = ObjectFace.class)
    public JAXBElement<String> createObjectFaceRecognizedDescription(String value) {
        return new JAXBElement<String>(_ObjectFaceRecognizedDescription_QNAME, String.class, ObjectFace.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link byte[]}{@code >}
     *
     */

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "DetectedTemplate", scope = ObjectFace.class)
    public JAXBElement<byte[]> createObjectFaceDetectedTemplate(byte[] value) {
        return new JAXBElement<byte[]>(_ObjectFaceDetectedTemplate_QNAME, byte[].class, ObjectFace.class, ((byte[]) value));
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "RecognizedGuidTargetSet", scope = ObjectFace.class)
    public JAXBElement<String> createObjectFaceRecognizedGuidTargetSet(String value) {
        return new JAXBElement<String>(_ObjectFaceRecognizedGuidTargetSet_QNAME, String.class, ObjectFace.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "GuidTargetProfile", scope = ObjectFace.class)
    public JAXBElement<String> createObjectFaceGuidTargetProfile(String value) {
        return new JAXBElement<String>(_ObjectTargetItemGuidTargetProfile_QNAME, String.class, ObjectFace.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "RecognizedCountry", scope = ObjectFace.class)
    public JAXBElement<String> createObjectFaceRecognizedCountry(String value) {
        return new JAXBElement<String>(_ObjectFaceRecognizedCountry_QNAME, String.class, ObjectFace.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "RecognizedPriorityColor", scope = ObjectFace.class)
    public JAXBElement<String> createObjectFaceRecognizedPriorityColor(String value) {
        return new JAXBElement<String>(_ObjectFaceRecognizedPriorityColor_QNAME, String.class, ObjectFace.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "RecognizedPriority", scope = ObjectFace.class)
    public JAXBElement<String> createObjectFaceRecognizedPriority(String value) {
        return new JAXBElement<String>(_ObjectFaceRecognizedPriority_QNAME, String.class, ObjectFace.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "RecognizedGender", scope = ObjectFace.class)
    public JAXBElement<String> createObjectFaceRecognizedGender(String value) {
        return new JAXBElement<String>(_ObjectFaceRecognizedGender_QNAME, String.class, ObjectFace.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ErrorMessage", scope = ObjectFace.class)
    public JAXBElement<String> createObjectFaceErrorMessage(String value) {
        return new JAXBElement<String>(_ObjectFrameErrorMessage_QNAME, String.class, ObjectFace.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "RecognizedGuidTargetItem", scope = ObjectFace.class)
    public JAXBElement<String> createObjectFaceRecognizedGuidTargetItem(String value) {
        return new JAXBElement<String>(_ObjectFaceRecognizedGuidTargetItem_QNAME, String.class, ObjectFace.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "RecognizedType", scope = ObjectFace.class)
    public JAXBElement<String> createObjectFaceRecognizedType(String value) {
        return new JAXBElement<String>(_ObjectFaceRecognizedType_QNAME, String.class, ObjectFace.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link byte[]}{@code >}
     *
     */


    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ImageByte", scope = ObjectFace.class)
    public JAXBElement<byte[]> createObjectFaceImageByte(byte[] value) {
        return new JAXBElement<byte[]>(_ObjectFaceImageByte_QNAME, byte[].class, ObjectFace.class, ((byte[]) value));
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "RecognizedAge", scope = ObjectFace.class)
    public JAXBElement<String> createObjectFaceRecognizedAge(String value) {
        return new JAXBElement<String>(_ObjectFaceRecognizedAge_QNAME, String.class, ObjectFace.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Status", scope = SimpleObjectResponse.class)
    public JAXBElement<String> createSimpleObjectResponseStatus(String value) {
        return new JAXBElement<String>(_ObjectProjectSetStatus_QNAME, String.class, SimpleObjectResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Message", scope = SimpleObjectResponse.class)
    public JAXBElement<String> createSimpleObjectResponseMessage(String value) {
        return new JAXBElement<String>(_SimpleObjectResponseMessage_QNAME, String.class, SimpleObjectResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Name", scope = ObjectOsintTagShort.class)
    public JAXBElement<String> createObjectOsintTagShortName(String value) {
        return new JAXBElement<String>(_ObjectOsintCategoryName_QNAME, String.class, ObjectOsintTagShort.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "TagType", scope = ObjectOsintTagShort.class)
    public JAXBElement<String> createObjectOsintTagShortTagType(String value) {
        return new JAXBElement<String>(_ObjectOsintTagTagType_QNAME, String.class, ObjectOsintTagShort.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Total", scope = ObjectOsintTagShort.class)
    public JAXBElement<String> createObjectOsintTagShortTotal(String value) {
        return new JAXBElement<String>(_ObjectAccountPasswordTotal_QNAME, String.class, ObjectOsintTagShort.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Gender", scope = ObjectDataTemplate.class)
    public JAXBElement<String> createObjectDataTemplateGender(String value) {
        return new JAXBElement<String>(_ObjectTargetProfileGender_QNAME, String.class, ObjectDataTemplate.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "GuidDataItem", scope = ObjectDataTemplate.class)
    public JAXBElement<String> createObjectDataTemplateGuidDataItem(String value) {
        return new JAXBElement<String>(_ObjectFrameGuidDataItem_QNAME, String.class, ObjectDataTemplate.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "DateCreated", scope = ObjectDataTemplate.class)
    public JAXBElement<String> createObjectDataTemplateDateCreated(String value) {
        return new JAXBElement<String>(_ObjectOsintCategoryDateCreated_QNAME, String.class, ObjectDataTemplate.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "GuidDataTemplate", scope = ObjectDataTemplate.class)
    public JAXBElement<String> createObjectDataTemplateGuidDataTemplate(String value) {
        return new JAXBElement<String>(_ObjectFrameGuidDataTemplate_QNAME, String.class, ObjectDataTemplate.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Name", scope = ObjectDataTemplate.class)
    public JAXBElement<String> createObjectDataTemplateName(String value) {
        return new JAXBElement<String>(_ObjectOsintCategoryName_QNAME, String.class, ObjectDataTemplate.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link byte[]}{@code >}
     *
     */

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Template", scope = ObjectDataTemplate.class)
    public JAXBElement<byte[]> createObjectDataTemplateTemplate(byte[] value) {
        return new JAXBElement<byte[]>(_ObjectTargetTemplateTemplate_QNAME, byte[].class, ObjectDataTemplate.class, ((byte[]) value));
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "UserCreatedGuid", scope = ObjectDataTemplate.class)
    public JAXBElement<String> createObjectDataTemplateUserCreatedGuid(String value) {
        return new JAXBElement<String>(_ObjectTargetItemUserCreatedGuid_QNAME, String.class, ObjectDataTemplate.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Age", scope = ObjectDataTemplate.class)
    public JAXBElement<String> createObjectDataTemplateAge(String value) {
        return new JAXBElement<String>(_ObjectTargetProfileAge_QNAME, String.class, ObjectDataTemplate.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "GuidDataSet", scope = ObjectDataTemplate.class)
    public JAXBElement<String> createObjectDataTemplateGuidDataSet(String value) {
        return new JAXBElement<String>(_ObjectTemplateGuidDataSet_QNAME, String.class, ObjectDataTemplate.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link byte[]}{@code >}
     *
     */

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Image", scope = ObjectDataTemplate.class)
    public JAXBElement<byte[]> createObjectDataTemplateImage(byte[] value) {
        return new JAXBElement<byte[]>(_ObjectTargetTemplateImage_QNAME, byte[].class, ObjectDataTemplate.class, ((byte[]) value));
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "UserCreatedUsername", scope = ObjectDataTemplate.class)
    public JAXBElement<String> createObjectDataTemplateUserCreatedUsername(String value) {
        return new JAXBElement<String>(_ObjectTargetItemUserCreatedUsername_QNAME, String.class, ObjectDataTemplate.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "DateCreatedLabel", scope = ObjectDataTemplate.class)
    public JAXBElement<String> createObjectDataTemplateDateCreatedLabel(String value) {
        return new JAXBElement<String>(_ObjectProjectSetDateCreatedLabel_QNAME, String.class, ObjectDataTemplate.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Guid", scope = ObjectOsintSource.class)
    public JAXBElement<String> createObjectOsintSourceGuid(String value) {
        return new JAXBElement<String>(_ObjectOsintCategoryGuid_QNAME, String.class, ObjectOsintSource.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "DateCreated", scope = ObjectOsintSource.class)
    public JAXBElement<String> createObjectOsintSourceDateCreated(String value) {
        return new JAXBElement<String>(_ObjectOsintCategoryDateCreated_QNAME, String.class, ObjectOsintSource.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link byte[]}{@code >}
     *
     */

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Logo", scope = ObjectOsintSource.class)
    public JAXBElement<byte[]> createObjectOsintSourceLogo(byte[] value) {
        return new JAXBElement<byte[]>(_ObjectOsintTargetLogo_QNAME, byte[].class, ObjectOsintSource.class, ((byte[]) value));
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Name", scope = ObjectOsintSource.class)
    public JAXBElement<String> createObjectOsintSourceName(String value) {
        return new JAXBElement<String>(_ObjectOsintCategoryName_QNAME, String.class, ObjectOsintSource.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */


    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Code", scope = ObjectOsintSource.class)
    public JAXBElement<String> createObjectOsintSourceCode(String value) {
        return new JAXBElement<String>(_ObjectOsintDataTypeCode_QNAME, String.class, ObjectOsintSource.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Description", scope = ObjectOsintSource.class)
    public JAXBElement<String> createObjectOsintSourceDescription(String value) {
        return new JAXBElement<String>(_ObjectProjectSetDescription_QNAME, String.class, ObjectOsintSource.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "UserModified", scope = ObjectOsintSource.class)
    public JAXBElement<String> createObjectOsintSourceUserModified(String value) {
        return new JAXBElement<String>(_ObjectOsintCategoryUserModified_QNAME, String.class, ObjectOsintSource.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "SourceType", scope = ObjectOsintSource.class)
    public JAXBElement<String> createObjectOsintSourceSourceType(String value) {
        return new JAXBElement<String>(_ObjectOsintSourceSourceType_QNAME, String.class, ObjectOsintSource.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "UserCreated", scope = ObjectOsintSource.class)
    public JAXBElement<String> createObjectOsintSourceUserCreated(String value) {
        return new JAXBElement<String>(_ObjectOsintCategoryUserCreated_QNAME, String.class, ObjectOsintSource.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "SourceTypeViewType", scope = ObjectOsintSource.class)
    public JAXBElement<String> createObjectOsintSourceSourceTypeViewType(String value) {
        return new JAXBElement<String>(_ObjectOsintSourceSourceTypeViewType_QNAME, String.class, ObjectOsintSource.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Country", scope = ObjectOsintSource.class)
    public JAXBElement<String> createObjectOsintSourceCountry(String value) {
        return new JAXBElement<String>(_ObjectFrameCountry_QNAME, String.class, ObjectOsintSource.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "GuidCountry", scope = ObjectOsintSource.class)
    public JAXBElement<String> createObjectOsintSourceGuidCountry(String value) {
        return new JAXBElement<String>(_ObjectOsintSourceGuidCountry_QNAME, String.class, ObjectOsintSource.class, value);
    }


    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "DateModified", scope = ObjectOsintSource.class)
    public JAXBElement<String> createObjectOsintSourceDateModified(String value) {
        return new JAXBElement<String>(_ObjectOsintCategoryDateModified_QNAME, String.class, ObjectOsintSource.class, value);
    }


    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "GuidSourceType", scope = ObjectOsintSource.class)
    public JAXBElement<String> createObjectOsintSourceGuidSourceType(String value) {
        return new JAXBElement<String>(_ObjectOsintSourceGuidSourceType_QNAME, String.class, ObjectOsintSource.class, value);
    }


    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Guid", scope = ObjectOsintCountry.class)
    public JAXBElement<String> createObjectOsintCountryGuid(String value) {
        return new JAXBElement<String>(_ObjectOsintCategoryGuid_QNAME, String.class, ObjectOsintCountry.class, value);
    }

}
