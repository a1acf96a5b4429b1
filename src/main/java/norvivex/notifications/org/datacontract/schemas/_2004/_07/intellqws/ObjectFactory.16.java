package norvivex.notifications.org.datacontract.schemas._2004._07.intellqws;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

    private final static QName _ObjectTargetItemGuidTargetProfile_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "GuidTargetProfile");
    private final static QName _ObjectTargetItemFileSecondaryId_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "FileSecondaryId");
    private final static QName _ObjectTargetItemUserCreatedGuid_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "UserCreatedGuid");
    private final static QName _ObjectTargetItemUserCreatedUsername_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "UserCreatedUsername");
    private final static QName _ObjectOsintCategoryDateCreated_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "DateCreated");
    private final static QName _ObjectProjectSetDescription_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "Description");
    private final static QName _ObjectTargetProfileAge_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "Age");
    private final static QName _ObjectTargetProfileSurname_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "Surname");
    private final static QName _ObjectTargetProfileType_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "Type");
    private final static QName _ObjectFrameGuidParent_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "GuidParent");
    private final static QName _ObjectAccountPasswordPassword_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "Password");
    private final static QName _ObjectTemplateAlertRecipientsEmail_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "AlertRecipientsEmail");
    private final static QName _ObjectListAlertThursdayToHours_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "AlertThursdayToHours");
    private final static QName _ObjectListContactTypeString_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ContactTypeString");
    private final static QName _ObjectListAlertSaturdayFromHours_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "AlertSaturdayFromHours");
    private final static QName _ObjectListFullName_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "FullName");
    private final static QName _ObjectListAlertSundayFromHours_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "AlertSundayFromHours");
    private final static QName _ObjectListUsername_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "Username");
    private final static QName _ObjectListPriorityName_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "PriorityName");
    private final static QName _ObjectListGuidProjectManagement_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "Guid_Project_Management");
    private final static QName _ObjectListOpen_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "Open");
    private final static QName _ObjectListAlertFridayToHours_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "AlertFridayToHours");
    private final static QName _ObjectListTotalString_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "TotalString");
    private final static QName _ObjectListPriorityColor_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "PriorityColor");
    private final static QName _ObjectListAlertTuesdayFromMinutes_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "AlertTuesdayFromMinutes");
    private final static QName _ObjectListTotalFiles_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "TotalFiles");
    private final static QName _ObjectListAlertThursdayFromMinutes_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "AlertThursdayFromMinutes");
    private final static QName _ObjectListUserModifiedGuid_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "UserModifiedGuid");
    private final static QName _ObjectListFullStatus_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "FullStatus");


    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "AlertThursdayToHours", scope = ObjectList.class)
    public JAXBElement<String> createObjectListAlertThursdayToHours(String value) {
        return new JAXBElement<String>(_ObjectListAlertThursdayToHours_QNAME, String.class, ObjectList.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Surname", scope = ObjectList.class)
    public JAXBElement<String> createObjectListSurname(String value) {
        return new JAXBElement<String>(_ObjectTargetProfileSurname_QNAME, String.class, ObjectList.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ContactTypeString", scope = ObjectList.class)
    public JAXBElement<String> createObjectListContactTypeString(String value) {
        return new JAXBElement<String>(_ObjectListContactTypeString_QNAME, String.class, ObjectList.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Type", scope = ObjectList.class)
    public JAXBElement<String> createObjectListType(String value) {
        return new JAXBElement<String>(_ObjectTargetProfileType_QNAME, String.class, ObjectList.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "AlertSaturdayFromHours", scope = ObjectList.class)
    public JAXBElement<String> createObjectListAlertSaturdayFromHours(String value) {
        return new JAXBElement<String>(_ObjectListAlertSaturdayFromHours_QNAME, String.class, ObjectList.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FullName", scope = ObjectList.class)
    public JAXBElement<String> createObjectListFullName(String value) {
        return new JAXBElement<String>(_ObjectListFullName_QNAME, String.class, ObjectList.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "AlertSundayFromHours", scope = ObjectList.class)
    public JAXBElement<String> createObjectListAlertSundayFromHours(String value) {
        return new JAXBElement<String>(_ObjectListAlertSundayFromHours_QNAME, String.class, ObjectList.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "AlertRecipientsEmail", scope = ObjectList.class)
    public JAXBElement<String> createObjectListAlertRecipientsEmail(String value) {
        return new JAXBElement<String>(_ObjectTemplateAlertRecipientsEmail_QNAME, String.class, ObjectList.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Username", scope = ObjectList.class)
    public JAXBElement<String> createObjectListUsername(String value) {
        return new JAXBElement<String>(_ObjectListUsername_QNAME, String.class, ObjectList.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "PriorityName", scope = ObjectList.class)
    public JAXBElement<String> createObjectListPriorityName(String value) {
        return new JAXBElement<String>(_ObjectListPriorityName_QNAME, String.class, ObjectList.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Guid_Project_Management", scope = ObjectList.class)
    public JAXBElement<String> createObjectListGuidProjectManagement(String value) {
        return new JAXBElement<String>(_ObjectListGuidProjectManagement_QNAME, String.class, ObjectList.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "DateCreated", scope = ObjectList.class)
    public JAXBElement<String> createObjectListDateCreated(String value) {
        return new JAXBElement<String>(_ObjectOsintCategoryDateCreated_QNAME, String.class, ObjectList.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Open", scope = ObjectList.class)
    public JAXBElement<String> createObjectListOpen(String value) {
        return new JAXBElement<String>(_ObjectListOpen_QNAME, String.class, ObjectList.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "GuidParent", scope = ObjectList.class)
    public JAXBElement<String> createObjectListGuidParent(String value) {
        return new JAXBElement<String>(_ObjectFrameGuidParent_QNAME, String.class, ObjectList.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Description", scope = ObjectList.class)
    public JAXBElement<String> createObjectListDescription(String value) {
        return new JAXBElement<String>(_ObjectProjectSetDescription_QNAME, String.class, ObjectList.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "AlertFridayToHours", scope = ObjectList.class)
    public JAXBElement<String> createObjectListAlertFridayToHours(String value) {
        return new JAXBElement<String>(_ObjectListAlertFridayToHours_QNAME, String.class, ObjectList.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "TotalString", scope = ObjectList.class)
    public JAXBElement<String> createObjectListTotalString(String value) {
        return new JAXBElement<String>(_ObjectListTotalString_QNAME, String.class, ObjectList.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "GuidTargetProfile", scope = ObjectList.class)
    public JAXBElement<String> createObjectListGuidTargetProfile(String value) {
        return new JAXBElement<String>(_ObjectTargetItemGuidTargetProfile_QNAME, String.class, ObjectList.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "PriorityColor", scope = ObjectList.class)
    public JAXBElement<String> createObjectListPriorityColor(String value) {
        return new JAXBElement<String>(_ObjectListPriorityColor_QNAME, String.class, ObjectList.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileSecondaryId", scope = ObjectList.class)
    public JAXBElement<String> createObjectListFileSecondaryId(String value) {
        return new JAXBElement<String>(_ObjectTargetItemFileSecondaryId_QNAME, String.class, ObjectList.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Password", scope = ObjectList.class)
    public JAXBElement<String> createObjectListPassword(String value) {
        return new JAXBElement<String>(_ObjectAccountPasswordPassword_QNAME, String.class, ObjectList.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "UserCreatedGuid", scope = ObjectList.class)
    public JAXBElement<String> createObjectListUserCreatedGuid(String value) {
        return new JAXBElement<String>(_ObjectTargetItemUserCreatedGuid_QNAME, String.class, ObjectList.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Age", scope = ObjectList.class)
    public JAXBElement<String> createObjectListAge(String value) {
        return new JAXBElement<String>(_ObjectTargetProfileAge_QNAME, String.class, ObjectList.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "AlertTuesdayFromMinutes", scope = ObjectList.class)
    public JAXBElement<String> createObjectListAlertTuesdayFromMinutes(String value) {
        return new JAXBElement<String>(_ObjectListAlertTuesdayFromMinutes_QNAME, String.class, ObjectList.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "UserCreatedUsername", scope = ObjectList.class)
    public JAXBElement<String> createObjectListUserCreatedUsername(String value) {
        return new JAXBElement<String>(_ObjectTargetItemUserCreatedUsername_QNAME, String.class, ObjectList.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "TotalFiles", scope = ObjectList.class)
    public JAXBElement<String> createObjectListTotalFiles(String value) {
        return new JAXBElement<String>(_ObjectListTotalFiles_QNAME, String.class, ObjectList.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "AlertThursdayFromMinutes", scope = ObjectList.class)
    public JAXBElement<String> createObjectListAlertThursdayFromMinutes(String value) {
        return new JAXBElement<String>(_ObjectListAlertThursdayFromMinutes_QNAME, String.class, ObjectList.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "UserModifiedGuid", scope = ObjectList.class)
    public JAXBElement<String> createObjectListUserModifiedGuid(String value) {
        return new JAXBElement<String>(_ObjectListUserModifiedGuid_QNAME, String.class, ObjectList.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FullStatus", scope = ObjectList.class)
    public JAXBElement<String> createObjectListFullStatus(String value) {
        return new JAXBElement<String>(_ObjectListFullStatus_QNAME, String.class, ObjectList.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "TotalFaces", scope = ObjectList.class)
    public JAXBElement<String> createObjectListTotalFaces(String value) {
        return new JAXBElement<String>(_ObjectListTotalFaces_QNAME, String.class, ObjectList.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "AlertWednesdayToHours", scope = ObjectList.class)
    public JAXBElement<String> createObjectListAlertWednesdayToHours(String value) {
        return new JAXBElement<String>(_ObjectListAlertWednesdayToHours_QNAME, String.class, ObjectList.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "GuidDataSet", scope = ObjectList.class)
    public JAXBElement<String> createObjectListGuidDataSet(String value) {
        return new JAXBElement<String>(_ObjectTemplateGuidDataSet_QNAME, String.class, ObjectList.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "AlertTuesdayToMinutes", scope = ObjectList.class)
    public JAXBElement<String> createObjectListAlertTuesdayToMinutes(String value) {
        return new JAXBElement<String>(_ObjectListAlertTuesdayToMinutes_QNAME, String.class, ObjectList.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "AlertRecipientsSms", scope = ObjectList.class)
    public JAXBElement<String> createObjectListAlertRecipientsSms(String value) {
        return new JAXBElement<String>(_ObjectTemplateAlertRecipientsSms_QNAME, String.class, ObjectList.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Status", scope = ObjectList.class)
    public JAXBElement<String> createObjectListStatus(String value) {
        return new JAXBElement<String>(_ObjectProjectSetStatus_QNAME, String.class, ObjectList.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Priority", scope = ObjectList.class)
    public JAXBElement<String> createObjectListPriority(String value) {
        return new JAXBElement<String>(_ObjectTargetProfilePriority_QNAME, String.class, ObjectList.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "AlertFridayToMinutes", scope = ObjectList.class)
    public JAXBElement<String> createObjectListAlertFridayToMinutes(String value) {
        return new JAXBElement<String>(_ObjectListAlertFridayToMinutes_QNAME, String.class, ObjectList.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "BirthDate", scope = ObjectList.class)
    public JAXBElement<String> createObjectListBirthDate(String value) {
        return new JAXBElement<String>(_ObjectTargetProfileBirthDate_QNAME, String.class, ObjectList.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ContactValue", scope = ObjectList.class)
    public JAXBElement<String> createObjectListContactValue(String value) {
        return new JAXBElement<String>(_ObjectListContactValue_QNAME, String.class, ObjectList.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "AlertWednesdayFromHours", scope = ObjectList.class)
    public JAXBElement<String> createObjectListAlertWednesdayFromHours(String value) {
        return new JAXBElement<String>(_ObjectListAlertWednesdayFromHours_QNAME, String.class, ObjectList.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "GuidTargetSet", scope = ObjectList.class)
    public JAXBElement<String> createObjectListGuidTargetSet(String value) {
        return new JAXBElement<String>(_ObjectTargetSetAlertGuidTargetSet_QNAME, String.class, ObjectList.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Gender", scope = ObjectList.class)
    public JAXBElement<String> createObjectListGender(String value) {
        return new JAXBElement<String>(_ObjectTargetProfileGender_QNAME, String.class, ObjectList.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Guid", scope = ObjectList.class)
    public JAXBElement<String> createObjectListGuid(String value) {
        return new JAXBElement<String>(_ObjectOsintCategoryGuid_QNAME, String.class, ObjectList.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "AlertFridayFromHours", scope = ObjectList.class)
    public JAXBElement<String> createObjectListAlertFridayFromHours(String value) {
        return new JAXBElement<String>(_ObjectListAlertFridayFromHours_QNAME, String.class, ObjectList.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "AlertThursdayToMinutes", scope = ObjectList.class)
    public JAXBElement<String> createObjectListAlertThursdayToMinutes(String value) {
        return new JAXBElement<String>(_ObjectListAlertThursdayToMinutes_QNAME, String.class, ObjectList.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Name", scope = ObjectList.class)
    public JAXBElement<String> createObjectListName(String value) {
        return new JAXBElement<String>(_ObjectOsintCategoryName_QNAME, String.class, ObjectList.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "AlertString", scope = ObjectList.class)
    public JAXBElement<String> createObjectListAlertString(String value) {
        return new JAXBElement<String>(_ObjectListAlertString_QNAME, String.class, ObjectList.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Shared", scope = ObjectList.class)
    public JAXBElement<String> createObjectListShared(String value) {
        return new JAXBElement<String>(_ObjectProjectSetShared_QNAME, String.class, ObjectList.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ContactType", scope = ObjectList.class)
    public JAXBElement<String> createObjectListContactType(String value) {
        return new JAXBElement<String>(_ObjectListContactType_QNAME, String.class, ObjectList.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "TypeName", scope = ObjectList.class)
    public JAXBElement<String> createObjectListTypeName(String value) {
        return new JAXBElement<String>(_ObjectListTypeName_QNAME, String.class, ObjectList.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "AlertMondayFromHours", scope = ObjectList.class)
    public JAXBElement<String> createObjectListAlertMondayFromHours(String value) {
        return new JAXBElement<String>(_ObjectListAlertMondayFromHours_QNAME, String.class, ObjectList.class, value);
    }

}
