package norvivex.notifications.org.datacontract.schemas._2004._07.intellqws;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;
import norvivex.notifications.org.datacontract.schemas._2004._07.system.Image;

@XmlRegistry
public class ObjectFactory {

    private final static QName _ObjectTargetSetAlertSmsRecipients_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "SmsRecipients");
    private final static QName _ObjectTargetSetAlertEmailRecipients_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "EmailRecipients");
    private final static QName _ObjectTargetSetAlertAlertSms_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "AlertSms");
    private final static QName _ObjectTargetSetAlertAlertEmail_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "AlertEmail");
    private final static QName _ObjectTargetSetAlertGuidTargetSet_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "GuidTargetSet");
    private final static QName _ObjectTargetItemIsProcessed_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "IsProcessed");
    private final static QName _ObjectTargetItemGuidTargetProfile_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "GuidTargetProfile");
    private final static QName _ObjectTargetItemFileSecondaryId_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "FileSecondaryId");
    private final static QName _ObjectTargetItemUserCreatedGuid_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "UserCreatedGuid");
    private final static QName _ObjectTargetItemUserCreatedUsername_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "UserCreatedUsername");
    private final static QName _ObjectOsintCategoryGuid_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "Guid");
    private final static QName _ObjectOsintCategoryDateCreated_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "DateCreated");
    private final static QName _ObjectOsintCategoryName_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "Name");
    private final static QName _ObjectOsintCategoryUserModified_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "UserModified");
    private final static QName _ObjectOsintCategoryUserCreated_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "UserCreated");
    private final static QName _ObjectProjectSetDescription_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "Description");
    private final static QName _ObjectProjectSetDateCreatedLabel_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "DateCreatedLabel");
    private final static QName _ObjectTargetProfileAlertAlertRetention_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "AlertRetention");
    private final static QName _ObjectTargetProfileAlertAlertApplication_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "AlertApplication");
    private final static QName _ObjectTargetProfileGender_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "Gender");
    private final static QName _ObjectTargetProfileTypeLabel_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "TypeLabel");
    private final static QName _ObjectTargetProfileBirthCountry_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "BirthCountry");
    private final static QName _ObjectTargetProfilePriorityLabel_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "PriorityLabel");
    private final static QName _ObjectTargetProfilePriority_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "Priority");
    private final static QName _ObjectTargetProfileBirthCity_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "BirthCity");
    private final static QName _ObjectTargetProfileBirthDate_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "BirthDate");
    private final static QName _ObjectTargetProfileAge_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "Age");
    private final static QName _ObjectTargetProfileSurname_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "Surname");
    private final static QName _ObjectTargetProfileType_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "Type");


    /**
     * Create an instance of {@link JAXBElement}{@code <}{@link String}{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement}{@code <}{@link String}{@code >}}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "UserModified", scope = ObjectOsintTagType.class)
    public JAXBElement<String> createObjectOsintTagTypeUserModified(String value) {
        return new JAXBElement<>(_ObjectOsintCategoryUserModified_QNAME, String.class, ObjectOsintTagType.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement}{@code <}{@link String}{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement}{@code <}{@link String}{@code >}}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "UserCreated", scope = ObjectOsintTagType.class)
    public JAXBElement<String> createObjectOsintTagTypeUserCreated(String value) {
        return new JAXBElement<>(_ObjectOsintCategoryUserCreated_QNAME, String.class, ObjectOsintTagType.class, value);
    }


    /**
     * Create an instance of {@link JAXBElement}{@code <}{@link String}{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement}{@code <}{@link String}{@code >}}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "SmsRecipients", scope = ObjectTargetProfileAlert.class)
    public JAXBElement<String> createObjectTargetProfileAlertSmsRecipients(String value) {
        return new JAXBElement<>(_ObjectTargetSetAlertSmsRecipients_QNAME, String.class, ObjectTargetProfileAlert.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement}{@code <}{@link String}{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement}{@code <}{@link String}{@code >}}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "EmailRecipients", scope = ObjectTargetProfileAlert.class)
    public JAXBElement<String> createObjectTargetProfileAlertEmailRecipients(String value) {
        return new JAXBElement<>(_ObjectTargetSetAlertEmailRecipients_QNAME, String.class, ObjectTargetProfileAlert.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement}{@code <}{@link String}{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement}{@code <}{@link String}{@code >}}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "AlertSms", scope = ObjectTargetProfileAlert.class)
    public JAXBElement<String> createObjectTargetProfileAlertAlertSms(String value) {
        return new JAXBElement<>(_ObjectTargetSetAlertAlertSms_QNAME, String.class, ObjectTargetProfileAlert.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement}{@code <}{@link String}{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement}{@code <}{@link String}{@code >}}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "AlertRetention", scope = ObjectTargetProfileAlert.class)
    public JAXBElement<String> createObjectTargetProfileAlertAlertRetention(String value) {
        return new JAXBElement<>(_ObjectTargetProfileAlertAlertRetention_QNAME, String.class, ObjectTargetProfileAlert.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement}{@code <}{@link String}{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement}{@code <}{@link String}{@code >}}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "AlertEmail", scope = ObjectTargetProfileAlert.class)
    public JAXBElement<String> createObjectTargetProfileAlertAlertEmail(String value) {
        return new JAXBElement<>(_ObjectTargetSetAlertAlertEmail_QNAME, String.class, ObjectTargetProfileAlert.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement}{@code <}{@link String}{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement}{@code <}{@link String}{@code >}}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "GuidTargetSet", scope = ObjectTargetProfileAlert.class)
    public JAXBElement<String> createObjectTargetProfileAlertGuidTargetSet(String value) {
        return new JAXBElement<>(_ObjectTargetSetAlertGuidTargetSet_QNAME, String.class, ObjectTargetProfileAlert.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement}{@code <}{@link String}{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement}{@code <}{@link String}{@code >}}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "GuidTargetProfile", scope = ObjectTargetProfileAlert.class)
    public JAXBElement<String> createObjectTargetProfileAlertGuidTargetProfile(String value) {
        return new JAXBElement<>(_ObjectTargetItemGuidTargetProfile_QNAME, String.class, ObjectTargetProfileAlert.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement}{@code <}{@link String}{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement}{@code <}{@link String}{@code >}}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "AlertApplication", scope = ObjectTargetProfileAlert.class)
    public JAXBElement<String> createObjectTargetProfileAlertAlertApplication(String value) {
        return new JAXBElement<>(_ObjectTargetProfileAlertAlertApplication_QNAME, String.class, ObjectTargetProfileAlert.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement}{@code <}{@link String}{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement}{@code <}{@link String}{@code >}}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Gender", scope = ObjectTargetProfile.class)
    public JAXBElement<String> createObjectTargetProfileGender(String value) {
        return new JAXBElement<>(_ObjectTargetProfileGender_QNAME, String.class, ObjectTargetProfile.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement}{@code <}{@link String}{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement}{@code <}{@link String}{@code >}}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "DateCreated", scope = ObjectTargetProfile.class)
    public JAXBElement<String> createObjectTargetProfileDateCreated(String value) {
        return new JAXBElement<>(_ObjectOsintCategoryDateCreated_QNAME, String.class, ObjectTargetProfile.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement}{@code <}{@link String}{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement}{@code <}{@link String}{@code >}}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "TypeLabel", scope = ObjectTargetProfile.class)
    public JAXBElement<String> createObjectTargetProfileTypeLabel(String value) {
        return new JAXBElement<>(_ObjectTargetProfileTypeLabel_QNAME, String.class, ObjectTargetProfile.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement}{@code <}{@link String}{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement}{@code <}{@link String}{@code >}}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Name", scope = ObjectTargetProfile.class)
    public JAXBElement<String> createObjectTargetProfileName(String value) {
        return new JAXBElement<>(_ObjectOsintCategoryName_QNAME, String.class, ObjectTargetProfile.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement}{@code <}{@link String}{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement}{@code <}{@link String}{@code >}}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "BirthCountry", scope = ObjectTargetProfile.class)
    public JAXBElement<String> createObjectTargetProfileBirthCountry(String value) {
        return new JAXBElement<>(_ObjectTargetProfileBirthCountry_QNAME, String.class, ObjectTargetProfile.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement}{@code <}{@link String}{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement}{@code <}{@link String}{@code >}}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Description", scope = ObjectTargetProfile.class)
    public JAXBElement<String> createObjectTargetProfileDescription(String value) {
        return new JAXBElement<>(_ObjectProjectSetDescription_QNAME, String.class, ObjectTargetProfile.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement}{@code <}{@link String}{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement}{@code <}{@link String}{@code >}}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "IsProcessed", scope = ObjectTargetProfile.class)
    public JAXBElement<String> createObjectTargetProfileIsProcessed(String value) {
        return new JAXBElement<>(_ObjectTargetItemIsProcessed_QNAME, String.class, ObjectTargetProfile.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement}{@code <}{@link String}{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement}{@code <}{@link String}{@code >}}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "PriorityLabel", scope = ObjectTargetProfile.class)
    public JAXBElement<String> createObjectTargetProfilePriorityLabel(String value) {
        return new JAXBElement<>(_ObjectTargetProfilePriorityLabel_QNAME, String.class, ObjectTargetProfile.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement}{@code <}{@link String}{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement}{@code <}{@link String}{@code >}}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "GuidTargetProfile", scope = ObjectTargetProfile.class)
    public JAXBElement<String> createObjectTargetProfileGuidTargetProfile(String value) {
        return new JAXBElement<>(_ObjectTargetItemGuidTargetProfile_QNAME, String.class, ObjectTargetProfile.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement}{@code <}{@link String}{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement}{@code <}{@link String}{@code >}}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Priority", scope = ObjectTargetProfile.class)
    public JAXBElement<String> createObjectTargetProfilePriority(String value) {
        return new JAXBElement<>(_ObjectTargetProfilePriority_QNAME, String.class, ObjectTargetProfile.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement}{@code <}{@link String}{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement}{@code <}{@link String}{@code >}}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "BirthCity", scope = ObjectTargetProfile.class)
    public JAXBElement<String> createObjectTargetProfileBirthCity(String value) {
        return new JAXBElement<>(_ObjectTargetProfileBirthCity_QNAME, String.class, ObjectTargetProfile.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement}{@code <}{@link String}{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement}{@code <}{@link String}{@code >}}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileSecondaryId", scope = ObjectTargetProfile.class)
    public JAXBElement<String> createObjectTargetProfileFileSecondaryId(String value) {
        return new JAXBElement<>(_ObjectTargetItemFileSecondaryId_QNAME, String.class, ObjectTargetProfile.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement}{@code <}{@link String}{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement}{@code <}{@link String}{@code >}}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "BirthDate", scope = ObjectTargetProfile.class)
    public JAXBElement<String> createObjectTargetProfileBirthDate(String value) {
        return new JAXBElement<>(_ObjectTargetProfileBirthDate_QNAME, String.class, ObjectTargetProfile.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement}{@code <}{@link String}{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement}{@code <}{@link String}{@code >}}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "UserCreatedGuid", scope = ObjectTargetProfile.class)
    public JAXBElement<String> createObjectTargetProfileUserCreatedGuid(String value) {
        return new JAXBElement<>(_ObjectTargetItemUserCreatedGuid_QNAME, String.class, ObjectTargetProfile.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement}{@code <}{@link String}{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement}{@code <}{@link String}{@code >}}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Age", scope = ObjectTargetProfile.class)
    public JAXBElement<String> createObjectTargetProfileAge(String value) {
        return new JAXBElement<>(_ObjectTargetProfileAge_QNAME, String.class, ObjectTargetProfile.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement}{@code <}{@link String}{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement}{@code <}{@link String}{@code >}}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Surname", scope = ObjectTargetProfile.class)
    public JAXBElement<String> createObjectTargetProfileSurname(String value) {
        return new JAXBElement<>(_ObjectTargetProfileSurname_QNAME, String.class, ObjectTargetProfile.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement}{@code <}{@link String}{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement}{@code <}{@link String}{@code >}}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "UserCreatedUsername", scope = ObjectTargetProfile.class)
    public JAXBElement<String> createObjectTargetProfileUserCreatedUsername(String value) {
        return new JAXBElement<>(_ObjectTargetItemUserCreatedUsername_QNAME, String.class, ObjectTargetProfile.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement}{@code <}{@link String}{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement}{@code <}{@link String}{@code >}}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "GuidTargetSet", scope = ObjectTargetProfile.class)
    public JAXBElement<String> createObjectTargetProfileGuidTargetSet(String value) {
        return new JAXBElement<>(_ObjectTargetSetAlertGuidTargetSet_QNAME, String.class, ObjectTargetProfile.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement}{@code <}{@link String}{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement}{@code <}{@link String}{@code >}}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Type", scope = ObjectTargetProfile.class)
    public JAXBElement<String> createObjectTargetProfileType(String value) {
        return new JAXBElement<>(_ObjectTargetProfileType_QNAME, String.class, ObjectTargetProfile.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement}{@code <}{@link String}{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement}{@code <}{@link String}{@code >}}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "DateCreatedLabel", scope = ObjectTargetProfile.class)
    public JAXBElement<String> createObjectTargetProfileDateCreatedLabel(String value) {
        return new JAXBElement<>(_ObjectProjectSetDateCreatedLabel_QNAME, String.class, ObjectTargetProfile.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement}{@code <}{@link String}{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement}{@code <}{@link String}{@code >}}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Guid", scope = ObjectOsintDataType.class)
    public JAXBElement<String> createObjectOsintDataTypeGuid(String value) {
        return new JAXBElement<>(_ObjectOsintCategoryGuid_QNAME, String.class, ObjectOsintDataType.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement}{@code <}{@link String}{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement}{@code <}{@link String}{@code >}}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "DateCreated", scope = ObjectOsintDataType.class)
    public JAXBElement<String> createObjectOsintDataTypeDateCreated(String value) {
        return new JAXBElement<>(_ObjectOsintCategoryDateCreated_QNAME, String.class, ObjectOsintDataType.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement}{@code <}{@link String}{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement}{@code <}{@link String}{@code >}}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Name", scope = ObjectOsintDataType.class)
    public JAXBElement<String> createObjectOsintDataTypeName(String value) {
        return new JAXBElement<>(_ObjectOsintCategoryName_QNAME, String.class, ObjectOsintDataType.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement}{@code <}{@link String}{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement}{@code <}{@link String}{@code >}}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "DateModified", scope = ObjectOsintDataType.class)
    public JAXBElement<String> createObjectOsintDataTypeDateModified(String value) {
        return new JAXBElement<>(_ObjectOsintCategoryDateModified_QNAME, String.class, ObjectOsintDataType.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement}{@code <}{@link String}{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement}{@code <}{@link String}{@code >}}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Code", scope = ObjectOsintDataType.class)
    public JAXBElement<String> createObjectOsintDataTypeCode(String value) {
        return new JAXBElement<>(_ObjectOsintDataTypeCode_QNAME, String.class, ObjectOsintDataType.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement}{@code <}{@link String}{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement}{@code <}{@link String}{@code >}}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "UserModified", scope = ObjectOsintDataType.class)
    public JAXBElement<String> createObjectOsintDataTypeUserModified(String value) {
        return new JAXBElement<>(_ObjectOsintCategoryUserModified_QNAME, String.class, ObjectOsintDataType.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement}{@code <}{@link String}{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement}{@code <}{@link String}{@code >}}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "UserCreated", scope = ObjectOsintDataType.class)
    public JAXBElement<String> createObjectOsintDataTypeUserCreated(String value) {
        return new JAXBElement<>(_ObjectOsintCategoryUserCreated_QNAME, String.class, ObjectOsintDataType.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement}{@code <}{@link String}{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement}{@code <}{@link String}{@code >}}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileLocationName", scope = ObjectFrame.class)
    public JAXBElement<String> createObjectFrameFileLocationName(String value) {
        return new JAXBElement<>(_ObjectTargetItemFileLocationName_QNAME, String.class, ObjectFrame.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement}{@code <}{@link Image }{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement}{@code <}{@link Image }{@code >}}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FrameDrawingImageThumbnail", scope = ObjectFrame.class)
    public JAXBElement<Image> createObjectFrameFrameDrawingImageThumbnail(Image value) {
        return new JAXBElement<>(_ObjectTargetItemFrameDrawingImageThumbnail_QNAME, Image.class, ObjectFrame.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement}{@code <}{@link String}{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement}{@code <}{@link String}{@code >}}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileCameraName", scope = ObjectFrame.class)
    public JAXBElement<String> createObjectFrameFileCameraName(String value) {
        return new JAXBElement<>(_ObjectTargetItemFileCameraName_QNAME, String.class, ObjectFrame.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement}{@code <}{@link String}{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement}{@code <}{@link String}{@code >}}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileExifAuthor", scope = ObjectFrame.class)
    public JAXBElement<String> createObjectFrameFileExifAuthor(String value) {
        return new JAXBElement<>(_ObjectTargetItemFileExifAuthor_QNAME, String.class, ObjectFrame.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement}{@code <}{@link String }{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement}{@code <}{@link String }{@code >}}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileExifLocationCoordinates", scope = ObjectFrame.class)
    public JAXBElement<String> createObjectFrameFileExifLocationCoordinates(String value) {
        return new JAXBElement<>(_ObjectTargetItemFileExifLocationCoordinates_QNAME, String.class, ObjectFrame.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement}{@code <}{@link String }{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement}{@code <}{@link String }{@code >}}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "IsFaceDetected", scope = ObjectFrame.class)
    public JAXBElement<String> createObjectFrameIsFaceDetected(String value) {
        return new JAXBElement<>(_ObjectFrameIsFaceDetected_QNAME, String.class, ObjectFrame.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement}{@code <}{@link String }{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement}{@code <}{@link String }{@code >}}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileDateImported", scope = ObjectFrame.class)
    public JAXBElement<String> createObjectFrameFileDateImported(String value) {
        return new JAXBElement<>(_ObjectTargetItemFileDateImported_QNAME, String.class, ObjectFrame.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ErrorMessage", scope = ObjectFrame.class)
    public JAXBElement<String> createObjectFrameErrorMessage(String value) {
        return new JAXBElement<>(_ObjectFrameErrorMessage_QNAME, String.class, ObjectFrame.class, value);
    }

}
