package norvivex.notifications.org.datacontract.schemas._2004._07.intellqws;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

    private final static QName _ObjectTargetSetAlertGuidTargetSet_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "GuidTargetSet");
    private final static QName _ObjectTargetItemGuidTargetItem_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "GuidTargetItem");
    private final static QName _ObjectTargetItemFrameByteMedia_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "FrameByteMedia");
    private final static QName _ObjectTargetItemFileType_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "FileType");
    private final static QName _ObjectTargetItemFileName_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "FileName");
    private final static QName _ObjectTargetItemGuidTargetProfile_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "GuidTargetProfile");
    private final static QName _ObjectTargetItemUserCreatedGuid_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "UserCreatedGuid");
    private final static QName _ObjectTargetItemUserCreatedUsername_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "UserCreatedUsername");
    private final static QName _ObjectOsintCategoryGuid_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "Guid");
    private final static QName _ObjectProjectSetDateCreatedLabel_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "DateCreatedLabel");
    private final static QName _ObjectFrameGuidDataItem_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "GuidDataItem");
    private final static QName _ObjectTargetTemplateTargetDescription_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "TargetDescription");
    private final static QName _ObjectTargetTemplateTemplate_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "Template");
    private final static QName _ObjectTargetTemplateImage_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "Image");
    private final static QName _ObjectTargetTemplateTargetName_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "TargetName");
    private final static QName _ObjectTargetTemplateTargetAge_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "TargetAge");
    private final static QName _ObjectTargetTemplateTargetGender_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "TargetGender");
    private final static QName _ObjectTemplateTimestamp_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "Timestamp");
    private final static QName _ObjectTemplateGuidDataSet_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "GuidDataSet");
    private final static QName _ObjectTemplateAlertRecipientsSms_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "AlertRecipientsSms");
    private final static QName _ObjectTemplateAlertRecipientsEmail_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "AlertRecipientsEmail");
    private final static QName _ObjectRequestLogParam1_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "Param1");
    private final static QName _ObjectRequestLogParam2_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "Param2");
    private final static QName _ObjectRequestLogParam3_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "Param3");
    private final static QName _ObjectRequestLogParam4_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "Param4");
    private final static QName _ObjectRequestLogParam13_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "Param13");
    private final static QName _ObjectRequestLogParam9_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "Param9");
    private final static QName _ObjectRequestLogParam12_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "Param12");
    private final static QName _ObjectRequestLogParam11_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "Param11");

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "GuidTargetSet", scope = ObjectTargetTemplate.class)
    public JAXBElement<String> createObjectTargetTemplateGuidTargetSet(String value) {
        return new JAXBElement<String>(_ObjectTargetSetAlertGuidTargetSet_QNAME, String.class, ObjectTargetTemplate.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "TargetGender", scope = ObjectTargetTemplate.class)
    public JAXBElement<String> createObjectTargetTemplateTargetGender(String value) {
        return new JAXBElement<String>(_ObjectTargetTemplateTargetGender_QNAME, String.class, ObjectTargetTemplate.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "DateCreatedLabel", scope = ObjectTargetTemplate.class)
    public JAXBElement<String> createObjectTargetTemplateDateCreatedLabel(String value) {
        return new JAXBElement<String>(_ObjectProjectSetDateCreatedLabel_QNAME, String.class, ObjectTargetTemplate.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Guid", scope = ObjectTemplate.class)
    public JAXBElement<String> createObjectTemplateGuid(String value) {
        return new JAXBElement<String>(_ObjectOsintCategoryGuid_QNAME, String.class, ObjectTemplate.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "GuidTargetItem", scope = ObjectTemplate.class)
    public JAXBElement<String> createObjectTemplateGuidTargetItem(String value) {
        return new JAXBElement<String>(_ObjectTargetItemGuidTargetItem_QNAME, String.class, ObjectTemplate.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "TargetDescription", scope = ObjectTemplate.class)
    public JAXBElement<String> createObjectTemplateTargetDescription(String value) {
        return new JAXBElement<String>(_ObjectTargetTemplateTargetDescription_QNAME, String.class, ObjectTemplate.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link byte[]}{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Template", scope = ObjectTemplate.class)
    public JAXBElement<byte[]> createObjectTemplateTemplate(byte[] value) {
        return new JAXBElement<byte[]>(_ObjectTargetTemplateTemplate_QNAME, byte[].class, ObjectTemplate.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Timestamp", scope = ObjectTemplate.class)
    public JAXBElement<String> createObjectTemplateTimestamp(String value) {
        return new JAXBElement<String>(_ObjectTemplateTimestamp_QNAME, String.class, ObjectTemplate.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "GuidDataSet", scope = ObjectTemplate.class)
    public JAXBElement<String> createObjectTemplateGuidDataSet(String value) {
        return new JAXBElement<String>(_ObjectTemplateGuidDataSet_QNAME, String.class, ObjectTemplate.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link byte[]}{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Image", scope = ObjectTemplate.class)
    public JAXBElement<byte[]> createObjectTemplateImage(byte[] value) {
        return new JAXBElement<byte[]>(_ObjectTargetTemplateImage_QNAME, byte[].class, ObjectTemplate.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "TargetName", scope = ObjectTemplate.class)
    public JAXBElement<String> createObjectTemplateTargetName(String value) {
        return new JAXBElement<String>(_ObjectTargetTemplateTargetName_QNAME, String.class, ObjectTemplate.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "AlertRecipientsSms", scope = ObjectTemplate.class)
    public JAXBElement<String> createObjectTemplateAlertRecipientsSms(String value) {
        return new JAXBElement<String>(_ObjectTemplateAlertRecipientsSms_QNAME, String.class, ObjectTemplate.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileName", scope = ObjectTemplate.class)
    public JAXBElement<String> createObjectTemplateFileName(String value) {
        return new JAXBElement<String>(_ObjectTargetItemFileName_QNAME, String.class, ObjectTemplate.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "GuidTargetProfile", scope = ObjectTemplate.class)
    public JAXBElement<String> createObjectTemplateGuidTargetProfile(String value) {
        return new JAXBElement<String>(_ObjectTargetItemGuidTargetProfile_QNAME, String.class, ObjectTemplate.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "GuidDataItem", scope = ObjectTemplate.class)
    public JAXBElement<String> createObjectTemplateGuidDataItem(String value) {
        return new JAXBElement<String>(_ObjectFrameGuidDataItem_QNAME, String.class, ObjectTemplate.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "TargetAge", scope = ObjectTemplate.class)
    public JAXBElement<String> createObjectTemplateTargetAge(String value) {
        return new JAXBElement<String>(_ObjectTargetTemplateTargetAge_QNAME, String.class, ObjectTemplate.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "UserCreatedGuid", scope = ObjectTemplate.class)
    public JAXBElement<String> createObjectTemplateUserCreatedGuid(String value) {
        return new JAXBElement<String>(_ObjectTargetItemUserCreatedGuid_QNAME, String.class, ObjectTemplate.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link byte[]}{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FrameByteMedia", scope = ObjectTemplate.class)
    public JAXBElement<byte[]> createObjectTemplateFrameByteMedia(byte[] value) {
        return new JAXBElement<byte[]>(_ObjectTargetItemFrameByteMedia_QNAME, byte[].class, ObjectTemplate.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "UserCreatedUsername", scope = ObjectTemplate.class)
    public JAXBElement<String> createObjectTemplateUserCreatedUsername(String value) {
        return new JAXBElement<String>(_ObjectTargetItemUserCreatedUsername_QNAME, String.class, ObjectTemplate.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "GuidTargetSet", scope = ObjectTemplate.class)
    public JAXBElement<String> createObjectTemplateGuidTargetSet(String value) {
        return new JAXBElement<String>(_ObjectTargetSetAlertGuidTargetSet_QNAME, String.class, ObjectTemplate.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "TargetGender", scope = ObjectTemplate.class)
    public JAXBElement<String> createObjectTemplateTargetGender(String value) {
        return new JAXBElement<String>(_ObjectTargetTemplateTargetGender_QNAME, String.class, ObjectTemplate.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "AlertRecipientsEmail", scope = ObjectTemplate.class)
    public JAXBElement<String> createObjectTemplateAlertRecipientsEmail(String value) {
        return new JAXBElement<String>(_ObjectTemplateAlertRecipientsEmail_QNAME, String.class, ObjectTemplate.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileType", scope = ObjectTemplate.class)
    public JAXBElement<String> createObjectTemplateFileType(String value) {
        return new JAXBElement<String>(_ObjectTargetItemFileType_QNAME, String.class, ObjectTemplate.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Param1", scope = ObjectRequestLog.class)
    public JAXBElement<String> createObjectRequestLogParam1(String value) {
        return new JAXBElement<String>(_ObjectRequestLogParam1_QNAME, String.class, ObjectRequestLog.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Param2", scope = ObjectRequestLog.class)
    public JAXBElement<String> createObjectRequestLogParam2(String value) {
        return new JAXBElement<String>(_ObjectRequestLogParam2_QNAME, String.class, ObjectRequestLog.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Param3", scope = ObjectRequestLog.class)
    public JAXBElement<String> createObjectRequestLogParam3(String value) {
        return new JAXBElement<String>(_ObjectRequestLogParam3_QNAME, String.class, ObjectRequestLog.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Param4", scope = ObjectRequestLog.class)
    public JAXBElement<String> createObjectRequestLogParam4(String value) {
        return new JAXBElement<String>(_ObjectRequestLogParam4_QNAME, String.class, ObjectRequestLog.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Param13", scope = ObjectRequestLog.class)
    public JAXBElement<String> createObjectRequestLogParam13(String value) {
        return new JAXBElement<String>(_ObjectRequestLogParam13_QNAME, String.class, ObjectRequestLog.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Param9", scope = ObjectRequestLog.class)
    public JAXBElement<String> createObjectRequestLogParam9(String value) {
        return new JAXBElement<String>(_ObjectRequestLogParam9_QNAME, String.class, ObjectRequestLog.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Param12", scope = ObjectRequestLog.class)
    public JAXBElement<String> createObjectRequestLogParam12(String value) {
        return new JAXBElement<String>(_ObjectRequestLogParam12_QNAME, String.class, ObjectRequestLog.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Param11", scope = ObjectRequestLog.class)
    public JAXBElement<String> createObjectRequestLogParam11(String value) {
        return new JAXBElement<String>(_ObjectRequestLogParam11_QNAME, String.class, ObjectRequestLog.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Param10", scope = ObjectRequestLog.class)
    public JAXBElement<String> createObjectRequestLogParam10(String value) {
        return new JAXBElement<String>(_ObjectRequestLogParam10_QNAME, String.class, ObjectRequestLog.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Param20", scope = ObjectRequestLog.class)
    public JAXBElement<String> createObjectRequestLogParam20(String value) {
        return new JAXBElement<String>(_ObjectRequestLogParam20_QNAME, String.class, ObjectRequestLog.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Param5", scope = ObjectRequestLog.class)
    public JAXBElement<String> createObjectRequestLogParam5(String value) {
        return new JAXBElement<String>(_ObjectRequestLogParam5_QNAME, String.class, ObjectRequestLog.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Param6", scope = ObjectRequestLog.class)
    public JAXBElement<String> createObjectRequestLogParam6(String value) {
        return new JAXBElement<String>(_ObjectRequestLogParam6_QNAME, String.class, ObjectRequestLog.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Param7", scope = ObjectRequestLog.class)
    public JAXBElement<String> createObjectRequestLogParam7(String value) {
        return new JAXBElement<String>(_ObjectRequestLogParam7_QNAME, String.class, ObjectRequestLog.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Param8", scope = ObjectRequestLog.class)
    public JAXBElement<String> createObjectRequestLogParam8(String value) {
        return new JAXBElement<String>(_ObjectRequestLogParam8_QNAME, String.class, ObjectRequestLog.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "GuidDataItem", scope = ObjectRequestLog.class)
    public JAXBElement<String> createObjectRequestLogGuidDataItem(String value) {
        return new JAXBElement<String>(_ObjectFrameGuidDataItem_QNAME, String.class, ObjectRequestLog.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Param19", scope = ObjectRequestLog.class)
    public JAXBElement<String> createObjectRequestLogParam19(String value) {
        return new JAXBElement<String>(_ObjectRequestLogParam19_QNAME, String.class, ObjectRequestLog.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Param18", scope = ObjectRequestLog.class)
    public JAXBElement<String> createObjectRequestLogParam18(String value) {
        return new JAXBElement<String>(_ObjectRequestLogParam18_QNAME, String.class, ObjectRequestLog.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Param17", scope = ObjectRequestLog.class)
    public JAXBElement<String> createObjectRequestLogParam17(String value) {
        return new JAXBElement<String>(_ObjectRequestLogParam17_QNAME, String.class, ObjectRequestLog.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Param16", scope = ObjectRequestLog.class)
    public JAXBElement<String> createObjectRequestLogParam16(String value) {
        return new JAXBElement<String>(_ObjectRequestLogParam16_QNAME, String.class, ObjectRequestLog.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Param15", scope = ObjectRequestLog.class)
    public JAXBElement<String> createObjectRequestLogParam15(String value) {
        return new JAXBElement<String>(_ObjectRequestLogParam15_QNAME, String.class, ObjectRequestLog.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ErrorMessage", scope = ObjectRequestLog.class)
    public JAXBElement<String> createObjectRequestLogErrorMessage(String value) {
        return new JAXBElement<String>(_ObjectFrameErrorMessage_QNAME, String.class, ObjectRequestLog.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Param14", scope = ObjectRequestLog.class)
    public JAXBElement<String> createObjectRequestLogParam14(String value) {
        return new JAXBElement<String>(_ObjectRequestLogParam14_QNAME, String.class, ObjectRequestLog.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "GuidUserGroup", scope = ObjectUserGroupUser.class)
    public JAXBElement<String> createObjectUserGroupUserGuidUserGroup(String value) {
        return new JAXBElement<String>(_ObjectUserGroupUserGuidUserGroup_QNAME, String.class, ObjectUserGroupUser.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Name", scope = ObjectUserGroupUser.class)
    public JAXBElement<String> createObjectUserGroupUserName(String value) {
        return new JAXBElement<String>(_ObjectOsintCategoryName_QNAME, String.class, ObjectUserGroupUser.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "GuidUser", scope = ObjectUserGroupUser.class)
    public JAXBElement<String> createObjectUserGroupUserGuidUser(String value) {
        return new JAXBElement<String>(_ObjectUserGroupUserGuidUser_QNAME, String.class, ObjectUserGroupUser.class, value);
    }

}
