package norvivex.notifications.org.datacontract.schemas._2004._07.intellqws;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

import norvivex.notifications.org.datacontract.schemas._2004._07.luxand.FSDKCImage;

@XmlRegistry
public class ObjectFactory {

    private final static QName _ObjectTargetSetAlertTargetPriority_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "TargetPriority");
    private final static QName _ObjectTargetItemFileLocationCountry_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "FileLocationCountry");
    private final static QName _ObjectTargetItemFileLocationState_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "FileLocationState");
    private final static QName _ObjectTargetItemFileSourceName_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "FileSourceName");
    private final static QName _ObjectTargetItemFileNameFull_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "FileNameFull");
    private final static QName _ObjectTargetItemFilePathMedia_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "FilePathMedia");
    private final static QName _ObjectTargetItemFileLocationCity_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "FileLocationCity");
    private final static QName _ObjectTargetItemFileSourceType_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "FileSourceType");
    private final static QName _ObjectTargetItemFileExtension_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "FileExtension");
    private final static QName _ObjectOsintCategoryGuid_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "Guid");
    private final static QName _ObjectOsintCategoryDateCreated_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "DateCreated");
    private final static QName _ObjectOsintCategoryName_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "Name");
    private final static QName _ObjectOsintCategoryDateModified_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "DateModified");
    private final static QName _ObjectOsintCategoryUserModified_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "UserModified");
    private final static QName _ObjectOsintCategoryUserCreated_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "UserCreated");
    private final static QName _ObjectFrameListFaces_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ListFaces");
    private final static QName _ObjectFrameGuidDataTemplate_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "GuidDataTemplate");
    private final static QName _ObjectFrameGuidTargetTemplate_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "GuidTargetTemplate");
    private final static QName _ObjectFrameFrameCImage_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "FrameCImage");
    private final static QName _ObjectFrameIsVideo_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "IsVideo");
    private final static QName _ObjectFrameFrameByte_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "FrameByte");
    private final static QName _ObjectFrameFrameTemplate_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "FrameTemplate");
    private final static QName _ObjectOsintTagGuidTagType_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "GuidTagType");
    private final static QName _ObjectOsintTagTagType_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "TagType");
    private final static QName _ObjectOsintTagRuleRuleType_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "RuleType");
    private final static QName _ObjectOsintTagRuleCaseSensitiveLabel_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "CaseSensitiveLabel");
    private final static QName _ObjectOsintTagRuleRuleTypeLabel_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "RuleTypeLabel");
    private final static QName _ObjectOsintTagRuleGuidTag_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "GuidTag");
    private final static QName _ObjectOsintTagRuleTagName_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "TagName");

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ArrayOfObjectFace }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ListFaces", scope = ObjectFrame.class)
    public JAXBElement<ArrayOfObjectFace> createObjectFrameListFaces(ArrayOfObjectFace value) {
        return new JAXBElement<ArrayOfObjectFace>(_ObjectFrameListFaces_QNAME, ArrayOfObjectFace.class, ObjectFrame.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "GuidDataTemplate", scope = ObjectFrame.class)
    public JAXBElement<String> createObjectFrameGuidDataTemplate(String value) {
        return new JAXBElement<String>(_ObjectFrameGuidDataTemplate_QNAME, String.class, ObjectFrame.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "GuidTargetTemplate", scope = ObjectFrame.class)
    public JAXBElement<String> createObjectFrameGuidTargetTemplate(String value) {
        return new JAXBElement<String>(_ObjectFrameGuidTargetTemplate_QNAME, String.class, ObjectFrame.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link FSDKCImage }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FrameCImage", scope = ObjectFrame.class)
    public JAXBElement<FSDKCImage> createObjectFrameFrameCImage(FSDKCImage value) {
        return new JAXBElement<FSDKCImage>(_ObjectFrameFrameCImage_QNAME, FSDKCImage.class, ObjectFrame.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Name", scope = ObjectFrame.class)
    public JAXBElement<String> createObjectFrameName(String value) {
        return new JAXBElement<String>(_ObjectOsintCategoryName_QNAME, String.class, ObjectFrame.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileLocationCountry", scope = ObjectFrame.class)
    public JAXBElement<String> createObjectFrameFileLocationCountry(String value) {
        return new JAXBElement<String>(_ObjectTargetItemFileLocationCountry_QNAME, String.class, ObjectFrame.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "IsVideo", scope = ObjectFrame.class)
    public JAXBElement<String> createObjectFrameIsVideo(String value) {
        return new JAXBElement<String>(_ObjectFrameIsVideo_QNAME, String.class, ObjectFrame.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileLocationState", scope = ObjectFrame.class)
    public JAXBElement<String> createObjectFrameFileLocationState(String value) {
        return new JAXBElement<String>(_ObjectTargetItemFileLocationState_QNAME, String.class, ObjectFrame.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link byte[]}{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FrameByte", scope = ObjectFrame.class)
    public JAXBElement<byte[]> createObjectFrameFrameByte(byte[] value) {
        return new JAXBElement<byte[]>(_ObjectFrameFrameByte_QNAME, byte[].class, ObjectFrame.class, ((byte[]) value));
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileSourceName", scope = ObjectFrame.class)
    public JAXBElement<String> createObjectFrameFileSourceName(String value) {
        return new JAXBElement<String>(_ObjectTargetItemFileSourceName_QNAME, String.class, ObjectFrame.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "TargetPriority", scope = ObjectFrame.class)
    public JAXBElement<String> createObjectFrameTargetPriority(String value) {
        return new JAXBElement<String>(_ObjectTargetSetAlertTargetPriority_QNAME, String.class, ObjectFrame.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileNameFull", scope = ObjectFrame.class)
    public JAXBElement<String> createObjectFrameFileNameFull(String value) {
        return new JAXBElement<String>(_ObjectTargetItemFileNameFull_QNAME, String.class, ObjectFrame.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FilePathMedia", scope = ObjectFrame.class)
    public JAXBElement<String> createObjectFrameFilePathMedia(String value) {
        return new JAXBElement<String>(_ObjectTargetItemFilePathMedia_QNAME, String.class, ObjectFrame.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileLocationCity", scope = ObjectFrame.class)
    public JAXBElement<String> createObjectFrameFileLocationCity(String value) {
        return new JAXBElement<String>(_ObjectTargetItemFileLocationCity_QNAME, String.class, ObjectFrame.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileSourceType", scope = ObjectFrame.class)
    public JAXBElement<String> createObjectFrameFileSourceType(String value) {
        return new JAXBElement<String>(_ObjectTargetItemFileSourceType_QNAME, String.class, ObjectFrame.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileExtension", scope = ObjectFrame.class)
    public JAXBElement<String> createObjectFrameFileExtension(String value) {
        return new JAXBElement<String>(_ObjectTargetItemFileExtension_QNAME, String.class, ObjectFrame.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link byte[]}{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FrameTemplate", scope = ObjectFrame.class)
    public JAXBElement<byte[]> createObjectFrameFrameTemplate(byte[] value) {
        return new JAXBElement<byte[]>(_ObjectFrameFrameTemplate_QNAME, byte[].class, ObjectFrame.class, ((byte[]) value));
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Guid", scope = ObjectOsintTag.class)
    public JAXBElement<String> createObjectOsintTagGuid(String value) {
        return new JAXBElement<String>(_ObjectOsintCategoryGuid_QNAME, String.class, ObjectOsintTag.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "DateCreated", scope = ObjectOsintTag.class)
    public JAXBElement<String> createObjectOsintTagDateCreated(String value) {
        return new JAXBElement<String>(_ObjectOsintCategoryDateCreated_QNAME, String.class, ObjectOsintTag.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Name", scope = ObjectOsintTag.class)
    public JAXBElement<String> createObjectOsintTagName(String value) {
        return new JAXBElement<String>(_ObjectOsintCategoryName_QNAME, String.class, ObjectOsintTag.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "DateModified", scope = ObjectOsintTag.class)
    public JAXBElement<String> createObjectOsintTagDateModified(String value) {
        return new JAXBElement<String>(_ObjectOsintCategoryDateModified_QNAME, String.class, ObjectOsintTag.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "GuidTagType", scope = ObjectOsintTag.class)
    public JAXBElement<String> createObjectOsintTagGuidTagType(String value) {
        return new JAXBElement<String>(_ObjectOsintTagGuidTagType_QNAME, String.class, ObjectOsintTag.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "UserModified", scope = ObjectOsintTag.class)
    public JAXBElement<String> createObjectOsintTagUserModified(String value) {
        return new JAXBElement<String>(_ObjectOsintCategoryUserModified_QNAME, String.class, ObjectOsintTag.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "TagType", scope = ObjectOsintTag.class)
    public JAXBElement<String> createObjectOsintTagTagType(String value) {
        return new JAXBElement<String>(_ObjectOsintTagTagType_QNAME, String.class, ObjectOsintTag.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "UserCreated", scope = ObjectOsintTag.class)
    public JAXBElement<String> createObjectOsintTagUserCreated(String value) {
        return new JAXBElement<String>(_ObjectOsintCategoryUserCreated_QNAME, String.class, ObjectOsintTag.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Guid", scope = ObjectOsintTagRule.class)
    public JAXBElement<String> createObjectOsintTagRuleGuid(String value) {
        return new JAXBElement<String>(_ObjectOsintCategoryGuid_QNAME, String.class, ObjectOsintTagRule.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "RuleType", scope = ObjectOsintTagRule.class)
    public JAXBElement<String> createObjectOsintTagRuleRuleType(String value) {
        return new JAXBElement<String>(_ObjectOsintTagRuleRuleType_QNAME, String.class, ObjectOsintTagRule.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "DateCreated", scope = ObjectOsintTagRule.class)
    public JAXBElement<String> createObjectOsintTagRuleDateCreated(String value) {
        return new JAXBElement<String>(_ObjectOsintCategoryDateCreated_QNAME, String.class, ObjectOsintTagRule.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "CaseSensitiveLabel", scope = ObjectOsintTagRule.class)
    public JAXBElement<String> createObjectOsintTagRuleCaseSensitiveLabel(String value) {
        return new JAXBElement<String>(_ObjectOsintTagRuleCaseSensitiveLabel_QNAME, String.class, ObjectOsintTagRule.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "RuleTypeLabel", scope = ObjectOsintTagRule.class)
    public JAXBElement<String> createObjectOsintTagRuleRuleTypeLabel(String value) {
        return new JAXBElement<String>(_ObjectOsintTagRuleRuleTypeLabel_QNAME, String.class, ObjectOsintTagRule.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "UserModified", scope = ObjectOsintTagRule.class)
    public JAXBElement<String> createObjectOsintTagRuleUserModified(String value) {
        return new JAXBElement<String>(_ObjectOsintCategoryUserModified_QNAME, String.class, ObjectOsintTagRule.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "UserCreated", scope = ObjectOsintTagRule.class)
    public JAXBElement<String> createObjectOsintTagRuleUserCreated(String value) {
        return new JAXBElement<String>(_ObjectOsintCategoryUserCreated_QNAME, String.class, ObjectOsintTagRule.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "GuidTag", scope = ObjectOsintTagRule.class)
    public JAXBElement<String> createObjectOsintTagRuleGuidTag(String value) {
        return new JAXBElement<String>(_ObjectOsintTagRuleGuidTag_QNAME, String.class, ObjectOsintTagRule.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "TagName", scope = ObjectOsintTagRule.class)
    public JAXBElement<String> createObjectOsintTagRuleTagName(String value) {
        return new JAXBElement<String>(_ObjectOsintTagRuleTagName_QNAME, String.class, ObjectOsintTagRule.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Rule", scope = ObjectOsintTagRule.class)
    public JAXBElement<String> createObjectOsintTagRuleRule(String value) {
        return new JAXBElement<String>(_ObjectOsintTagRuleRule_QNAME, String.class, ObjectOsintTagRule.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "CaseSensitive", scope = ObjectOsintTagRule.class)
    public JAXBElement<String> createObjectOsintTagRuleCaseSensitive(String value) {
        return new JAXBElement<String>(_ObjectOsintTagRuleCaseSensitive_QNAME, String.class, ObjectOsintTagRule.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "DateModified", scope = ObjectOsintTagRule.class)
    public JAXBElement<String> createObjectOsintTagRuleDateModified(String value) {
        return new JAXBElement<String>(_ObjectOsintCategoryDateModified_QNAME, String.class, ObjectOsintTagRule.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "TagType", scope = ObjectOsintTagRule.class)
    public JAXBElement<String> createObjectOsintTagRuleTagType(String value) {
        return new JAXBElement<String>(_ObjectOsintTagTagType_QNAME, String.class, ObjectOsintTagRule.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ConfigSms", scope = ObjectSystemConfiguration.class)
    public JAXBElement<String> createObjectSystemConfigurationConfigSms(String value) {
        return new JAXBElement<String>(_ObjectSystemConfigurationConfigSms_QNAME, String.class, ObjectSystemConfiguration.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "EmailUsernameGoogle", scope = ObjectSystemConfiguration.class)
    public JAXBElement<String> createObjectSystemConfigurationEmailUsernameGoogle(String value) {
        return new JAXBElement<String>(_ObjectSystemConfigurationEmailUsernameGoogle_QNAME, String.class, ObjectSystemConfiguration.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ServerURL", scope = ObjectSystemConfiguration.class)
    public JAXBElement<String> createObjectSystemConfigurationServerURL(String value) {
        return new JAXBElement<String>(_ObjectSystemConfigurationServerURL_QNAME, String.class, ObjectSystemConfiguration.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ConfigurationType", scope = ObjectSystemConfiguration.class)
    public JAXBElement<String> createObjectSystemConfigurationConfigurationType(String value) {
        return new JAXBElement<String>(_ObjectSystemConfigurationConfigurationType_QNAME, String.class, ObjectSystemConfiguration.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "EmailFromSmtp", scope = ObjectSystemConfiguration.class)
    public JAXBElement<String> createObjectSystemConfigurationEmailFromSmtp(String value) {
        return new JAXBElement<String>(_ObjectSystemConfigurationEmailFromSmtp_QNAME, String.class, ObjectSystemConfiguration.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "OsintLeaksServer", scope = ObjectSystemConfiguration.class)
    public JAXBElement<String> createObjectSystemConfigurationOsintLeaksServer(String value) {
        return new JAXBElement<String>(_ObjectSystemConfigurationOsintLeaksServer_QNAME, String.class, ObjectSystemConfiguration.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "RpaTorPath", scope = ObjectSystemConfiguration.class)
    public JAXBElement<String> createObjectSystemConfigurationRpaTorPath(String value) {
        return new JAXBElement<String>(_ObjectSystemConfigurationRpaTorPath_QNAME, String.class, ObjectSystemConfiguration.class, value);
    }

}
