package norvivex.notifications.org.datacontract.schemas._2004._07.intellqws;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * Holds qualified-name constants for the IntellQWS namespace and the factory
 * methods that wrap values into scoped JAXB elements for several object types.
 */
@XmlRegistry
public class ObjectFactory {

    private final static QName _ObjectTargetSetAlertAlertSms_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "AlertSms");
    private final static QName _ObjectTargetSetAlertAlertEmail_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "AlertEmail");
    private final static QName _ObjectTargetItemUserCreatedGuid_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "UserCreatedGuid");
    private final static QName _ObjectTargetItemUserCreatedUsername_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "UserCreatedUsername");
    private final static QName _ObjectOsintFilterList_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "List");
    private final static QName _ObjectOsintCategoryGuid_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "Guid");
    private final static QName _ObjectOsintCategoryDateCreated_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "DateCreated");
    private final static QName _ObjectOsintCategoryName_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "Name");
    private final static QName _ObjectOsintCategoryDateModified_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "DateModified");
    private final static QName _ObjectOsintCategoryUserModified_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "UserModified");
    private final static QName _ObjectOsintCategoryUserCreated_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "UserCreated");
    private final static QName _ObjectProjectSetStatus_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "Status");
    private final static QName _ObjectTargetProfileAlertAlertRetention_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "AlertRetention");
    private final static QName _ObjectTargetProfileSurname_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "Surname");
    private final static QName _ObjectAccountPasswordPassword_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "Password");
    private final static QName _ObjectTemplateAlertRecipientsSms_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "AlertRecipientsSms");
    private final static QName _ObjectTemplateAlertRecipientsEmail_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "AlertRecipientsEmail");
    private final static QName _ObjectListError_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "Error");
    private final static QName _ObjectListUsername_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "Username");
    private final static QName _ObjectOsintPostTotalTable_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "TotalTable");
    private final static QName _ObjectOsintPostSql_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "Sql");
    private final static QName _ObjectOsintPostTotalGallery_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "TotalGallery");
    private final static QName _ObjectOsintPostBIArea_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "BIArea");
    private final static QName _ObjectUserLicenseType_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "LicenseType");
    private final static QName _ObjectUserDateActivityLabel_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "DateActivityLabel");
    private final static QName _ObjectUserTotalGroups_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "TotalGroups");
    private final static QName _ObjectUserUserTypeLabel_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "UserTypeLabel");
    private final static QName _ObjectUserDateActivity_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "DateActivity");
    private final static QName _ObjectUserGuidUserType_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "GuidUserType");
    private final static QName _ObjectUserDateModifiedLabel_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "DateModifiedLabel");

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "DateCreated", scope = ObjectOsintCountry.class)
    public JAXBElement<String> createObjectOsintCountryDateCreated(String value) {
        return new JAXBElement<String>(_ObjectOsintCategoryDateCreated_QNAME, String.class, ObjectOsintCountry.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Name", scope = ObjectOsintCountry.class)
    public JAXBElement<String> createObjectOsintCountryName(String value) {
        return new JAXBElement<String>(_ObjectOsintCategoryName_QNAME, String.class, ObjectOsintCountry.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "DateModified", scope = ObjectOsintCountry.class)
    public JAXBElement<String> createObjectOsintCountryDateModified(String value) {
        return new JAXBElement<String>(_ObjectOsintCategoryDateModified_QNAME, String.class, ObjectOsintCountry.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "UserModified", scope = ObjectOsintCountry.class)
    public JAXBElement<String> createObjectOsintCountryUserModified(String value) {
        return new JAXBElement<String>(_ObjectOsintCategoryUserModified_QNAME, String.class, ObjectOsintCountry.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "UserCreated", scope = ObjectOsintCountry.class)
    public JAXBElement<String> createObjectOsintCountryUserCreated(String value) {
        return new JAXBElement<String>(_ObjectOsintCategoryUserCreated_QNAME, String.class, ObjectOsintCountry.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ArrayOfObjectOsintProfileItem }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "List", scope = ObjectOsintProfile.class)
    public JAXBElement<ArrayOfObjectOsintProfileItem> createObjectOsintProfileList(ArrayOfObjectOsintProfileItem value) {
        return new JAXBElement<ArrayOfObjectOsintProfileItem>(_ObjectOsintFilterList_QNAME, ArrayOfObjectOsintProfileItem.class, ObjectOsintProfile.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Error", scope = ObjectOsintProfile.class)
    public JAXBElement<String> createObjectOsintProfileError(String value) {
        return new JAXBElement<String>(_ObjectListError_QNAME, String.class, ObjectOsintProfile.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "TotalTable", scope = ObjectOsintProfile.class)
    public JAXBElement<String> createObjectOsintProfileTotalTable(String value) {
        return new JAXBElement<String>(_ObjectOsintPostTotalTable_QNAME, String.class, ObjectOsintProfile.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Sql", scope = ObjectOsintProfile.class)
    public JAXBElement<String> createObjectOsintProfileSql(String value) {
        return new JAXBElement<String>(_ObjectOsintPostSql_QNAME, String.class, ObjectOsintProfile.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "TotalGallery", scope = ObjectOsintProfile.class)
    public JAXBElement<String> createObjectOsintProfileTotalGallery(String value) {
        return new JAXBElement<String>(_ObjectOsintPostTotalGallery_QNAME, String.class, ObjectOsintProfile.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "BIArea", scope = ObjectOsintProfile.class)
    public JAXBElement<String> createObjectOsintProfileBIArea(String value) {
        return new JAXBElement<String>(_ObjectOsintPostBIArea_QNAME, String.class, ObjectOsintProfile.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Guid", scope = ObjectUser.class)
    public JAXBElement<String> createObjectUserGuid(String value) {
        return new JAXBElement<String>(_ObjectOsintCategoryGuid_QNAME, String.class, ObjectUser.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "DateCreated", scope = ObjectUser.class)
    public JAXBElement<String> createObjectUserDateCreated(String value) {
        return new JAXBElement<String>(_ObjectOsintCategoryDateCreated_QNAME, String.class, ObjectUser.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "LicenseType", scope = ObjectUser.class)
    public JAXBElement<String> createObjectUserLicenseType(String value) {
        return new JAXBElement<String>(_ObjectUserLicenseType_QNAME, String.class, ObjectUser.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Name", scope = ObjectUser.class)
    public JAXBElement<String> createObjectUserName(String value) {
        return new JAXBElement<String>(_ObjectOsintCategoryName_QNAME, String.class, ObjectUser.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "DateActivityLabel", scope = ObjectUser.class)
    public JAXBElement<String> createObjectUserDateActivityLabel(String value) {
        return new JAXBElement<String>(_ObjectUserDateActivityLabel_QNAME, String.class, ObjectUser.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "TotalGroups", scope = ObjectUser.class)
    public JAXBElement<String> createObjectUserTotalGroups(String value) {
        return new JAXBElement<String>(_ObjectUserTotalGroups_QNAME, String.class, ObjectUser.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "AlertRecipientsSms", scope = ObjectUser.class)
    public JAXBElement<String> createObjectUserAlertRecipientsSms(String value) {
        return new JAXBElement<String>(_ObjectTemplateAlertRecipientsSms_QNAME, String.class, ObjectUser.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Status", scope = ObjectUser.class)
    public JAXBElement<String> createObjectUserStatus(String value) {
        return new JAXBElement<String>(_ObjectProjectSetStatus_QNAME, String.class, ObjectUser.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "UserTypeLabel", scope = ObjectUser.class)
    public JAXBElement<String> createObjectUserUserTypeLabel(String value) {
        return new JAXBElement<String>(_ObjectUserUserTypeLabel_QNAME, String.class, ObjectUser.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "DateActivity", scope = ObjectUser.class)
    public JAXBElement<String> createObjectUserDateActivity(String value) {
        return new JAXBElement<String>(_ObjectUserDateActivity_QNAME, String.class, ObjectUser.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Password", scope = ObjectUser.class)
    public JAXBElement<String> createObjectUserPassword(String value) {
        return new JAXBElement<String>(_ObjectAccountPasswordPassword_QNAME, String.class, ObjectUser.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "UserCreatedGuid", scope = ObjectUser.class)
    public JAXBElement<String> createObjectUserUserCreatedGuid(String value) {
        return new JAXBElement<String>(_ObjectTargetItemUserCreatedGuid_QNAME, String.class, ObjectUser.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "AlertSms", scope = ObjectUser.class)
    public JAXBElement<String> createObjectUserAlertSms(String value) {
        return new JAXBElement<String>(_ObjectTargetSetAlertAlertSms_QNAME, String.class, ObjectUser.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "AlertRetention", scope = ObjectUser.class)
    public JAXBElement<String> createObjectUserAlertRetention(String value) {
        return new JAXBElement<String>(_ObjectTargetProfileAlertAlertRetention_QNAME, String.class, ObjectUser.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Surname", scope = ObjectUser.class)
    public JAXBElement<String> createObjectUserSurname(String value) {
        return new JAXBElement<String>(_ObjectTargetProfileSurname_QNAME, String.class, ObjectUser.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "AlertEmail", scope = ObjectUser.class)
    public JAXBElement<String> createObjectUserAlertEmail(String value) {
        return new JAXBElement<String>(_ObjectTargetSetAlertAlertEmail_QNAME, String.class, ObjectUser.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "GuidUserType", scope = ObjectUser.class)
    public JAXBElement<String> createObjectUserGuidUserType(String value) {
        return new JAXBElement<String>(_ObjectUserGuidUserType_QNAME, String.class, ObjectUser.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "UserCreatedUsername", scope = ObjectUser.class)
    public JAXBElement<String> createObjectUserUserCreatedUsername(String value) {
        return new JAXBElement<String>(_ObjectTargetItemUserCreatedUsername_QNAME, String.class, ObjectUser.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "DateModifiedLabel", scope = ObjectUser.class)
    public JAXBElement<String> createObjectUserDateModifiedLabel(String value) {
        return new JAXBElement<String>(_ObjectUserDateModifiedLabel_QNAME, String.class, ObjectUser.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "AlertRecipientsEmail", scope = ObjectUser.class)
    public JAXBElement<String> createObjectUserAlertRecipientsEmail(String value) {
        return new JAXBElement<String>(_ObjectTemplateAlertRecipientsEmail_QNAME, String.class, ObjectUser.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "DateCreatedLabel", scope = ObjectUser.class)
    public JAXBElement<String> createObjectUserDateCreatedLabel(String value) {
        return new JAXBElement<String>(_ObjectProjectSetDateCreatedLabel_QNAME, String.class, ObjectUser.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Username", scope = ObjectUser.class)
    public JAXBElement<String> createObjectUserUsername(String value) {
        return new JAXBElement<String>(_ObjectListUsername_QNAME, String.class, ObjectUser.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "AlertApplication", scope = ObjectUser.class)
    public JAXBElement<String> createObjectUserAlertApplication(String value) {
        return new JAXBElement<String>(_ObjectTargetProfileAlertAlertApplication_QNAME, String.class, ObjectUser.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Value", scope = ObjectOsintFilterItem.class)
    public JAXBElement<String> createObjectOsintFilterItemValue(String value) {
        return new JAXBElement<String>(_ObjectOsintFilterItemValue_QNAME, String.class, ObjectOsintFilterItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Type", scope = ObjectOsintFilterItem.class)
    public JAXBElement<String> createObjectOsintFilterItemType(String value) {
        return new JAXBElement<String>(_ObjectTargetProfileType_QNAME, String.class, ObjectOsintFilterItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "GuidDataItem", scope = ObjectDataItemConfig.class)
    public JAXBElement<String> createObjectDataItemConfigGuidDataItem(String value) {
        return new JAXBElement<String>(_ObjectFrameGuidDataItem_QNAME, String.class, ObjectDataItemConfig.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "RecognizedAnnotationFontColor", scope = ObjectDataItemConfig.class)
    public JAXBElement<String> createObjectDataItemConfigRecognizedAnnotationFontColor(String value) {
        return new JAXBElement<String>(_ObjectDataItemConfigRecognizedAnnotationFontColor_QNAME, String.class, ObjectDataItemConfig.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "RecordFilenameSufix", scope = ObjectDataItemConfig.class)
    public JAXBElement<String> createObjectDataItemConfigRecordFilenameSufix(String value) {
        return new JAXBElement<String>(_ObjectDataItemConfigRecordFilenameSufix_QNAME, String.class, ObjectDataItemConfig.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "RecordFilename", scope = ObjectDataItemConfig.class)
    public JAXBElement<String> createObjectDataItemConfigRecordFilename(String value) {
        return new JAXBElement<String>(_ObjectDataItemConfigRecordFilename_QNAME, String.class, ObjectDataItemConfig.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "UnknownAnnotationBorderColor", scope = ObjectDataItemConfig.class)
    public JAXBElement<String> createObjectDataItemConfigUnknownAnnotationBorderColor(String value) {
        return new JAXBElement<String>(_ObjectDataItemConfigUnknownAnnotationBorderColor_QNAME, String.class, ObjectDataItemConfig.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "UnknownAnnotationFontColor", scope = ObjectDataItemConfig.class)
    public JAXBElement<String> createObjectDataItemConfigUnknownAnnotationFontColor(String value) {
        return new JAXBElement<String>(_ObjectDataItemConfigUnknownAnnotationFontColor_QNAME, String.class, ObjectDataItemConfig.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "RecognizedAnnotationBorderColor", scope = ObjectDataItemConfig.class)
    public JAXBElement<String> createObjectDataItemConfigRecognizedAnnotationBorderColor(String value) {
        return new JAXBElement<String>(_ObjectDataItemConfigRecognizedAnnotationBorderColor_QNAME, String.class, ObjectDataItemConfig.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "GuidDataSet", scope = ObjectDataItemConfig.class)
    public JAXBElement<String> createObjectDataItemConfigGuidDataSet(String value) {
        return new JAXBElement<String>(_ObjectTemplateGuidDataSet_QNAME, String.class, ObjectDataItemConfig.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "RecordFilenamePrefix", scope = ObjectDataItemConfig.class)
    public JAXBElement<String> createObjectDataItemConfigRecordFilenamePrefix(String value) {
        return new JAXBElement<String>(_ObjectDataItemConfigRecordFilenamePrefix_QNAME, String.class, ObjectDataItemConfig.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "RecordStoragePath", scope = ObjectDataItemConfig.class)
    public JAXBElement<String> createObjectDataItemConfigRecordStoragePath(String value) {
        return new JAXBElement<String>(_ObjectDataItemConfigRecordStoragePath_QNAME, String.class, ObjectDataItemConfig.class, value);
    }

}
