package norvivex.notifications.org.datacontract.schemas._2004._07.intellqws;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ObjectList complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ObjectList", propOrder = {
    "age",
    "alertApplication",
    "alertEmail",
    "alertFridayFromHours",
    "alertFridayFromMinutes",
    "alertFridayToHours",
    "alertFridayToMinutes",
    "alertMondayFromHours",
    "alertMondayFromMinutes",
    "alertMondayToHours",
    "alertMondayToMinutes",
    "alertRecipientsEmail",
    "alertRecipientsSms",
    "alertRetention",
    "alertSaturdayFromHours",
    "alertSaturdayFromMinutes",
    "alertSaturdayToHours",
    "alertSaturdayToMinutes",
    "alertSms",
    "alertString",
    "alertSundayFromHours",
    "alertSundayFromMinutes",
    "alertSundayToHours",
    "alertSundayToMinutes",
    "alertThursdayFromHours",
    "alertThursdayFromMinutes",
    "alertThursdayToHours",
    "alertThursdayToMinutes",
    "alertTuesdayFromHours",
    "alertTuesdayFromMinutes",
    "alertTuesdayToHours",
    "alertTuesdayToMinutes",
    "alertWednesdayFromHours",
    "alertWednesdayFromMinutes",
    "alertWednesdayToHours",
    "alertWednesdayToMinutes",
    "backgroundColor",
    "birthCity",
    "birthCountry",
    "birthDate",
    "contactDescription",
    "contactType",
    "contactTypeString",
    "contactValue",
    "dateCreated",
    "dateModified",
    "description",
    "error",
    "fileSecondaryId",
    "foregroundColor",
    "fullName",
    "fullStatus",
    "gender",
    "guid",
    "guidDataSet",
    "guidParent",
    "guidTargetProfile",
    "guidTargetSet",
    "guidDataManagement",
    "guidProjectManagement",
    "guidTargetManagement",
    "isChecked",
    "name",
    "name1",
    "name2",
    "open",
    "password",
    "priority",
    "priorityColor",
    "priorityName",
    "shared",
    "status",
    "surname",
    "total",
    "totalFaces",
    "totalFiles",
    "totalString",
    "type",
    "typeName",
    "userCreatedGuid",
    "userCreatedUsername",
    "userModifiedGuid",
    "userModifiedUsername",
    "username"
})
public class ObjectList {

    // Fields are read and written directly by JAXB because of field access, so the getters and
    // setters are never called during marshalling or unmarshalling. Any logic added to an accessor
    // is skipped by the XML binding.
    @XmlElementRef(name = "Age", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> age;
    // The plain Integer and Boolean fields carry no nil state. Null means the element is left out,
    // and an explicit xsi:nil cannot be told apart from absence.
    @XmlElement(name = "AlertApplication")
    protected Integer alertApplication;
    @XmlElement(name = "AlertEmail")
    protected Integer alertEmail;
    // Hours and minutes arrive as separate strings for each weekday. Nothing here parses them or
    // checks a 0 to 23 or 0 to 59 range. A value such as "9" or "09" is passed on exactly as
    // received.
    @XmlElementRef(name = "AlertFridayFromHours", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> alertFridayFromHours;
    @XmlElementRef(name = "AlertFridayFromMinutes", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> alertFridayFromMinutes;
    @XmlElementRef(name = "AlertFridayToHours", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> alertFridayToHours;
    @XmlElementRef(name = "AlertFridayToMinutes", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> alertFridayToMinutes;
    @XmlElementRef(name = "AlertMondayFromHours", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> alertMondayFromHours;
    @XmlElementRef(name = "AlertMondayFromMinutes", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> alertMondayFromMinutes;
    @XmlElementRef(name = "AlertMondayToHours", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> alertMondayToHours;
    @XmlElementRef(name = "AlertMondayToMinutes", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> alertMondayToMinutes;
    // The recipient lists are single strings. Any separator format belongs to the service and is
    // not split here.
    @XmlElementRef(name = "AlertRecipientsEmail", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> alertRecipientsEmail;
    @XmlElementRef(name = "AlertRecipientsSms", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> alertRecipientsSms;
    // Retention is an Integer with no unit stated in this class. Null means the element was
    // absent.
    @XmlElement(name = "AlertRetention")
    protected Integer alertRetention;
    @XmlElementRef(name = "AlertSaturdayFromHours", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> alertSaturdayFromHours;
    @XmlElementRef(name = "AlertSaturdayFromMinutes", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> alertSaturdayFromMinutes;
    @XmlElementRef(name = "AlertSaturdayToHours", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> alertSaturdayToHours;
    @XmlElementRef(name = "AlertSaturdayToMinutes", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> alertSaturdayToMinutes;
    @XmlElement(name = "AlertSms")
    protected Integer alertSms;
    @XmlElementRef(name = "AlertString", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> alertString;
    @XmlElementRef(name = "AlertSundayFromHours", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> alertSundayFromHours;
    @XmlElementRef(name = "AlertSundayFromMinutes", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> alertSundayFromMinutes;
    @XmlElementRef(name = "AlertSundayToHours", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> alertSundayToHours;
    @XmlElementRef(name = "AlertSundayToMinutes", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> alertSundayToMinutes;
    @XmlElementRef(name = "AlertThursdayFromHours", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> alertThursdayFromHours;
    @XmlElementRef(name = "AlertThursdayFromMinutes", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> alertThursdayFromMinutes;
    @XmlElementRef(name = "AlertThursdayToHours", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> alertThursdayToHours;
    @XmlElementRef(name = "AlertThursdayToMinutes", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> alertThursdayToMinutes;
    @XmlElementRef(name = "AlertTuesdayFromHours", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> alertTuesdayFromHours;
    @XmlElementRef(name = "AlertTuesdayFromMinutes", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> alertTuesdayFromMinutes;
    @XmlElementRef(name = "AlertTuesdayToHours", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> alertTuesdayToHours;
    @XmlElementRef(name = "AlertTuesdayToMinutes", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> alertTuesdayToMinutes;
    @XmlElementRef(name = "AlertWednesdayFromHours", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> alertWednesdayFromHours;
    @XmlElementRef(name = "AlertWednesdayFromMinutes", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> alertWednesdayFromMinutes;
    @XmlElementRef(name = "AlertWednesdayToHours", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> alertWednesdayToHours;
    @XmlElementRef(name = "AlertWednesdayToMinutes", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> alertWednesdayToMinutes;
    @XmlElementRef(name = "BackgroundColor", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> backgroundColor;
    @XmlElementRef(name = "BirthCity", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> birthCity;
    @XmlElementRef(name = "BirthCountry", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> birthCountry;
    // The birth and audit dates are kept as raw strings with no date parsing. Their format is
    // whatever the service sends.
    @XmlElementRef(name = "BirthDate", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> birthDate;
    @XmlElementRef(name = "ContactDescription", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> contactDescription;
    @XmlElementRef(name = "ContactType", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> contactType;
    @XmlElementRef(name = "ContactTypeString", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> contactTypeString;
    @XmlElementRef(name = "ContactValue", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> contactValue;
    @XmlElementRef(name = "DateCreated", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> dateCreated;
    @XmlElementRef(name = "DateModified", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> dateModified;
    @XmlElementRef(name = "Description", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> description;
    @XmlElementRef(name = "Error", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> error;
    @XmlElementRef(name = "FileSecondaryId", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> fileSecondaryId;
    @XmlElementRef(name = "ForegroundColor", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> foregroundColor;
    @XmlElementRef(name = "FullName", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> fullName;
    @XmlElementRef(name = "FullStatus", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> fullStatus;
    @XmlElementRef(name = "Gender", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> gender;
    @XmlElementRef(name = "Guid", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> guid;
    @XmlElementRef(name = "GuidDataSet", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> guidDataSet;
    @XmlElementRef(name = "GuidParent", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> guidParent;
    @XmlElementRef(name = "GuidTargetProfile", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> guidTargetProfile;
    @XmlElementRef(name = "GuidTargetSet", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> guidTargetSet;
    // The XML names contain underscores, Guid_Data_Management, while the Java name is camel case.
    // The annotation name must stay exactly as the service spells it.
    @XmlElementRef(name = "Guid_Data_Management", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> guidDataManagement;
    @XmlElementRef(name = "Guid_Project_Management", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> guidProjectManagement;
    @XmlElementRef(name = "Guid_Target_Management", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> guidTargetManagement;
    // The getter for this field is named isIsChecked, because the field name already starts with
    // "is" and the Boolean getter prefix is added on top.
    @XmlElement(name = "IsChecked")
    protected Boolean isChecked;
    @XmlElementRef(name = "Name", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> name;
    @XmlElementRef(name = "Name1", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> name1;
    @XmlElementRef(name = "Name2", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> name2;
    @XmlElementRef(name = "Open", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> open;
    // The password is held as a plain string in memory and in any XML this object is marshalled
    // to.
    @XmlElementRef(name = "Password", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> password;
    @XmlElementRef(name = "Priority", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> priority;
    @XmlElementRef(name = "PriorityColor", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> priorityColor;
    @XmlElementRef(name = "PriorityName", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> priorityName;
    @XmlElementRef(name = "Shared", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> shared;
    @XmlElementRef(name = "Status", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> status;
    @XmlElementRef(name = "Surname", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> surname;
    // Total is numeric, while TotalFaces, TotalFiles and TotalString are strings. The string
    // counts are not converted to numbers here.
    @XmlElement(name = "Total")
    protected Integer total;
    @XmlElementRef(name = "TotalFaces", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> totalFaces;
    @XmlElementRef(name = "TotalFiles", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> totalFiles;
    @XmlElementRef(name = "TotalString", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> totalString;
    @XmlElementRef(name = "Type", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> type;
    @XmlElementRef(name = "TypeName", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> typeName;
    @XmlElementRef(name = "UserCreatedGuid", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> userCreatedGuid;
    @XmlElementRef(name = "UserCreatedUsername", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> userCreatedUsername;
    @XmlElementRef(name = "UserModifiedGuid", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> userModifiedGuid;
    @XmlElementRef(name = "UserModifiedUsername", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> userModifiedUsername;
    @XmlElementRef(name = "Username", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> username;

    /**
     * Gets the value of the age property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getAge() {
        // The getter returns the stored wrapper itself, so changing its value through setValue
        // changes this object too.
        return age;
    }

    /**
     * Sets the value of the age property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setAge(JAXBElement<String> value) {
        // The setter stores the reference it is given, without copying or checking it. Passing
        // null removes the element from the output; to send xsi:nil, pass a nil JAXBElement
        // instead.
        this.age = value;
    }

    /**
     * Gets the value of the alertApplication property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getAlertApplication() {
        return alertApplication;
    }

    /**
     * Sets the value of the alertApplication property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setAlertApplication(Integer value) {
        this.alertApplication = value;
    }

    /**
     * Gets the value of the alertEmail property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getAlertEmail() {
        return alertEmail;
    }

    /**
     * Sets the value of the alertEmail property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setAlertEmail(Integer value) {
        this.alertEmail = value;
    }

    /**
     * Gets the value of the alertFridayFromHours property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getAlertFridayFromHours() {
        return alertFridayFromHours;
    }

    /**
     * Sets the value of the alertFridayFromHours property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setAlertFridayFromHours(JAXBElement<String> value) {
        this.alertFridayFromHours = value;
    }

    /**
     * Gets the value of the alertFridayFromMinutes property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getAlertFridayFromMinutes() {
        return alertFridayFromMinutes;
    }

    /**
     * Sets the value of the alertFridayFromMinutes property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setAlertFridayFromMinutes(JAXBElement<String> value) {
        this.alertFridayFromMinutes = value;
    }

    /**
     * Gets the value of the alertFridayToHours property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getAlertFridayToHours() {
        return alertFridayToHours;
    }

    /**
     * Sets the value of the alertFridayToHours property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setAlertFridayToHours(JAXBElement<String> value) {
        this.alertFridayToHours = value;
    }

    /**
     * Gets the value of the alertFridayToMinutes property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getAlertFridayToMinutes() {
        return alertFridayToMinutes;
    }

    /**
     * Sets the value of the alertFridayToMinutes property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setAlertFridayToMinutes(JAXBElement<String> value) {
        this.alertFridayToMinutes = value;
    }

    /**
     * Gets the value of the alertMondayFromHours property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getAlertMondayFromHours() {
        return alertMondayFromHours;
    }

    /**
     * Sets the value of the alertMondayFromHours property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setAlertMondayFromHours(JAXBElement<String> value) {
        this.alertMondayFromHours = value;
    }

    /**
     * Gets the value of the alertMondayFromMinutes property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getAlertMondayFromMinutes() {
        return alertMondayFromMinutes;
    }

    /**
     * Sets the value of the alertMondayFromMinutes property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setAlertMondayFromMinutes(JAXBElement<String> value) {
        this.alertMondayFromMinutes = value;
    }

    /**
     * Gets the value of the alertMondayToHours property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getAlertMondayToHours() {
        return alertMondayToHours;
    }

    /**
     * Sets the value of the alertMondayToHours property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setAlertMondayToHours(JAXBElement<String> value) {
        this.alertMondayToHours = value;
    }

    /**
     * Gets the value of the alertMondayToMinutes property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getAlertMondayToMinutes() {
        return alertMondayToMinutes;
    }

    /**
     * Sets the value of the alertMondayToMinutes property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setAlertMondayToMinutes(JAXBElement<String> value) {
        this.alertMondayToMinutes = value;
    }

    /**
     * Gets the value of the alertRecipientsEmail property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getAlertRecipientsEmail() {
        return alertRecipientsEmail;
    }

    /**
     * Sets the value of the alertRecipientsEmail property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setAlertRecipientsEmail(JAXBElement<String> value) {
        this.alertRecipientsEmail = value;
    }

    /**
     * Gets the value of the alertRecipientsSms property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getAlertRecipientsSms() {
        return alertRecipientsSms;
    }

    /**
     * Sets the value of the alertRecipientsSms property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setAlertRecipientsSms(JAXBElement<String> value) {
        this.alertRecipientsSms = value;
    }

    /**
     * Gets the value of the alertRetention property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getAlertRetention() {
        return alertRetention;
    }

    /**
     * Sets the value of the alertRetention property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setAlertRetention(Integer value) {
        this.alertRetention = value;
    }

    /**
     * Gets the value of the alertSaturdayFromHours property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getAlertSaturdayFromHours() {
        return alertSaturdayFromHours;
    }

    /**
     * Sets the value of the alertSaturdayFromHours property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setAlertSaturdayFromHours(JAXBElement<String> value) {
        this.alertSaturdayFromHours = value;
    }

    /**
     * Gets the value of the alertSaturdayFromMinutes property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getAlertSaturdayFromMinutes() {
        return alertSaturdayFromMinutes;
    }

    /**
     * Sets the value of the alertSaturdayFromMinutes property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setAlertSaturdayFromMinutes(JAXBElement<String> value) {
        this.alertSaturdayFromMinutes = value;
    }

    /**
     * Gets the value of the alertSaturdayToHours property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getAlertSaturdayToHours() {
        return alertSaturdayToHours;
    }

    /**
     * Sets the value of the alertSaturdayToHours property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setAlertSaturdayToHours(JAXBElement<String> value) {
        this.alertSaturdayToHours = value;
    }

    /**
     * Gets the value of the alertSaturdayToMinutes property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getAlertSaturdayToMinutes() {
        return alertSaturdayToMinutes;
    }

    /**
     * Sets the value of the alertSaturdayToMinutes property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setAlertSaturdayToMinutes(JAXBElement<String> value) {
        this.alertSaturdayToMinutes = value;
    }

    /**
     * Gets the value of the alertSms property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getAlertSms() {
        return alertSms;
    }

    /**
     * Sets the value of the alertSms property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setAlertSms(Integer value) {
        this.alertSms = value;
    }

    /**
     * Gets the value of the alertString property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getAlertString() {
        return alertString;
    }

    /**
     * Sets the value of the alertString property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setAlertString(JAXBElement<String> value) {
        this.alertString = value;
    }

    /**
     * Gets the value of the alertSundayFromHours property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getAlertSundayFromHours() {
        return alertSundayFromHours;
    }

    /**
     * Sets the value of the alertSundayFromHours property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setAlertSundayFromHours(JAXBElement<String> value) {
        this.alertSundayFromHours = value;
    }

    /**
     * Gets the value of the alertSundayFromMinutes property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getAlertSundayFromMinutes() {
        return alertSundayFromMinutes;
    }

    /**
     * Sets the value of the alertSundayFromMinutes property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setAlertSundayFromMinutes(JAXBElement<String> value) {
        this.alertSundayFromMinutes = value;
    }

    /**
     * Gets the value of the alertSundayToHours property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getAlertSundayToHours() {
        return alertSundayToHours;
    }

    /**
     * Sets the value of the alertSundayToHours property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setAlertSundayToHours(JAXBElement<String> value) {
        this.alertSundayToHours = value;
    }

    /**
     * Gets the value of the alertSundayToMinutes property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getAlertSundayToMinutes() {
        return alertSundayToMinutes;
    }

    /**
     * Sets the value of the alertSundayToMinutes property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setAlertSundayToMinutes(JAXBElement<String> value) {
        this.alertSundayToMinutes = value;
    }

    /**
     * Gets the value of the alertThursdayFromHours property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getAlertThursdayFromHours() {
        return alertThursdayFromHours;
    }

    /**
     * Sets the value of the alertThursdayFromHours property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setAlertThursdayFromHours(JAXBElement<String> value) {
        this.alertThursdayFromHours = value;
    }

    /**
     * Gets the value of the alertThursdayFromMinutes property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getAlertThursdayFromMinutes() {
        return alertThursdayFromMinutes;
    }

    /**
     * Sets the value of the alertThursdayFromMinutes property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setAlertThursdayFromMinutes(JAXBElement<String> value) {
        this.alertThursdayFromMinutes = value;
    }

    /**
     * Gets the value of the alertThursdayToHours property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getAlertThursdayToHours() {
        return alertThursdayToHours;
    }

    /**
     * Sets the value of the alertThursdayToHours property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setAlertThursdayToHours(JAXBElement<String> value) {
        this.alertThursdayToHours = value;
    }

    /**
     * Gets the value of the alertThursdayToMinutes property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getAlertThursdayToMinutes() {
        return alertThursdayToMinutes;
    }

    /**
     * Sets the value of the alertThursdayToMinutes property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setAlertThursdayToMinutes(JAXBElement<String> value) {
        this.alertThursdayToMinutes = value;
    }

    /**
     * Gets the value of the alertTuesdayFromHours property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getAlertTuesdayFromHours() {
        return alertTuesdayFromHours;
    }

    /**
     * Sets the value of the alertTuesdayFromHours property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setAlertTuesdayFromHours(JAXBElement<String> value) {
        this.alertTuesdayFromHours = value;
    }

    /**
     * Gets the value of the alertTuesdayFromMinutes property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getAlertTuesdayFromMinutes() {
        return alertTuesdayFromMinutes;
    }

    /**
     * Sets the value of the alertTuesdayFromMinutes property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setAlertTuesdayFromMinutes(JAXBElement<String> value) {
        this.alertTuesdayFromMinutes = value;
    }

    /**
     * Gets the value of the alertTuesdayToHours property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getAlertTuesdayToHours() {
        return alertTuesdayToHours;
    }

    /**
     * Sets the value of the alertTuesdayToHours property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setAlertTuesdayToHours(JAXBElement<String> value) {
        this.alertTuesdayToHours = value;
    }

    /**
     * Gets the value of the alertTuesdayToMinutes property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getAlertTuesdayToMinutes() {
        return alertTuesdayToMinutes;
    }

    /**
     * Sets the value of the alertTuesdayToMinutes property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setAlertTuesdayToMinutes(JAXBElement<String> value) {
        this.alertTuesdayToMinutes = value;
    }

    /**
     * Gets the value of the alertWednesdayFromHours property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getAlertWednesdayFromHours() {
        return alertWednesdayFromHours;
    }

    /**
     * Sets the value of the alertWednesdayFromHours property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setAlertWednesdayFromHours(JAXBElement<String> value) {
        this.alertWednesdayFromHours = value;
    }

    /**
     * Gets the value of the alertWednesdayFromMinutes property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getAlertWednesdayFromMinutes() {
        return alertWednesdayFromMinutes;
    }

    /**
     * Sets the value of the alertWednesdayFromMinutes property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setAlertWednesdayFromMinutes(JAXBElement<String> value) {
        this.alertWednesdayFromMinutes = value;
    }

    /**
     * Gets the value of the alertWednesdayToHours property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getAlertWednesdayToHours() {
        return alertWednesdayToHours;
    }

    /**
     * Sets the value of the alertWednesdayToHours property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setAlertWednesdayToHours(JAXBElement<String> value) {
        this.alertWednesdayToHours = value;
    }

    /**
     * Gets the value of the alertWednesdayToMinutes property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getAlertWednesdayToMinutes() {
        return alertWednesdayToMinutes;
    }

    /**
     * Sets the value of the alertWednesdayToMinutes property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setAlertWednesdayToMinutes(JAXBElement<String> value) {
        this.alertWednesdayToMinutes = value;
    }

    /**
     * Gets the value of the backgroundColor property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getBackgroundColor() {
        return backgroundColor;
    }

    /**
     * Sets the value of the backgroundColor property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setBackgroundColor(JAXBElement<String> value) {
        this.backgroundColor = value;
    }

    /**
     * Gets the value of the birthCity property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getBirthCity() {
        return birthCity;
    }

    /**
     * Sets the value of the birthCity property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setBirthCity(JAXBElement<String> value) {
        this.birthCity = value;
    }

    /**
     * Gets the value of the birthCountry property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getBirthCountry() {
        return birthCountry;
    }

    /**
     * Sets the value of the birthCountry property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setBirthCountry(JAXBElement<String> value) {
        this.birthCountry = value;
    }

    /**
     * Gets the value of the birthDate property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getBirthDate() {
        return birthDate;
    }

    /**
     * Sets the value of the birthDate property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setBirthDate(JAXBElement<String> value) {
        this.birthDate = value;
    }

    /**
     * Gets the value of the contactDescription property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getContactDescription() {
        return contactDescription;
    }

    /**
     * Sets the value of the contactDescription property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setContactDescription(JAXBElement<String> value) {
        this.contactDescription = value;
    }

    /**
     * Gets the value of the contactType property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getContactType() {
        return contactType;
    }

    /**
     * Sets the value of the contactType property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setContactType(JAXBElement<String> value) {
        this.contactType = value;
    }

    /**
     * Gets the value of the contactTypeString property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getContactTypeString() {
        return contactTypeString;
    }

    /**
     * Sets the value of the contactTypeString property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setContactTypeString(JAXBElement<String> value) {
        this.contactTypeString = value;
    }

    /**
     * Gets the value of the contactValue property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getContactValue() {
        return contactValue;
    }

    /**
     * Sets the value of the contactValue property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setContactValue(JAXBElement<String> value) {
        this.contactValue = value;
    }

    /**
     * Gets the value of the dateCreated property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getDateCreated() {
        return dateCreated;
    }

    /**
     * Sets the value of the dateCreated property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setDateCreated(JAXBElement<String> value) {
        this.dateCreated = value;
    }

    /**
     * Gets the value of the dateModified property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getDateModified() {
        return dateModified;
    }

    /**
     * Sets the value of the dateModified property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setDateModified(JAXBElement<String> value) {
        this.dateModified = value;
    }

    /**
     * Gets the value of the description property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getDescription() {
        return description;
    }

    /**
     * Sets the value of the description property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setDescription(JAXBElement<String> value) {
        this.description = value;
    }

    /**
     * Gets the value of the error property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getError() {
        return error;
    }

    /**
     * Sets the value of the error property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setError(JAXBElement<String> value) {
        this.error = value;
    }

    /**
     * Gets the value of the fileSecondaryId property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getFileSecondaryId() {
        return fileSecondaryId;
    }

    /**
     * Sets the value of the fileSecondaryId property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setFileSecondaryId(JAXBElement<String> value) {
        this.fileSecondaryId = value;
    }

    /**
     * Gets the value of the foregroundColor property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getForegroundColor() {
        return foregroundColor;
    }

    /**
     * Sets the value of the foregroundColor property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setForegroundColor(JAXBElement<String> value) {
        this.foregroundColor = value;
    }

    /**
     * Gets the value of the fullName property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getFullName() {
        return fullName;
    }

    /**
     * Sets the value of the fullName property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setFullName(JAXBElement<String> value) {
        this.fullName = value;
    }

    /**
     * Gets the value of the fullStatus property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getFullStatus() {
        return fullStatus;
    }

    /**
     * Sets the value of the fullStatus property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setFullStatus(JAXBElement<String> value) {
        this.fullStatus = value;
    }

    /**
     * Gets the value of the gender property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getGender() {
        return gender;
    }

    /**
     * Sets the value of the gender property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setGender(JAXBElement<String> value) {
        this.gender = value;
    }

    /**
     * Gets the value of the guid property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getGuid() {
        return guid;
    }

    /**
     * Sets the value of the guid property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setGuid(JAXBElement<String> value) {
        this.guid = value;
    }

    /**
     * Gets the value of the guidDataSet property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getGuidDataSet() {
        return guidDataSet;
    }

    /**
     * Sets the value of the guidDataSet property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setGuidDataSet(JAXBElement<String> value) {
        this.guidDataSet = value;
    }

    /**
     * Gets the value of the guidParent property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getGuidParent() {
        return guidParent;
    }

    /**
     * Sets the value of the guidParent property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setGuidParent(JAXBElement<String> value) {
        this.guidParent = value;
    }

    /**
     * Gets the value of the guidTargetProfile property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getGuidTargetProfile() {
        return guidTargetProfile;
    }

    /**
     * Sets the value of the guidTargetProfile property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setGuidTargetProfile(JAXBElement<String> value) {
        this.guidTargetProfile = value;
    }

    /**
     * Gets the value of the guidTargetSet property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getGuidTargetSet() {
        return guidTargetSet;
    }

    /**
     * Sets the value of the guidTargetSet property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setGuidTargetSet(JAXBElement<String> value) {
        this.guidTargetSet = value;
    }

    /**
     * Gets the value of the guidDataManagement property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getGuidDataManagement() {
        return guidDataManagement;
    }

    /**
     * Sets the value of the guidDataManagement property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setGuidDataManagement(JAXBElement<String> value) {
        this.guidDataManagement = value;
    }

    /**
     * Gets the value of the guidProjectManagement property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getGuidProjectManagement() {
        return guidProjectManagement;
    }

    /**
     * Sets the value of the guidProjectManagement property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setGuidProjectManagement(JAXBElement<String> value) {
        this.guidProjectManagement = value;
    }

    /**
     * Gets the value of the guidTargetManagement property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getGuidTargetManagement() {
        return guidTargetManagement;
    }

    /**
     * Sets the value of the guidTargetManagement property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setGuidTargetManagement(JAXBElement<String> value) {
        this.guidTargetManagement = value;
    }

    /**
     * Gets the value of the isChecked property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isIsChecked() {
        // Returns null when the element was absent, so unboxing the result straight into a boolean
        // throws NullPointerException.
        return isChecked;
    }

    /**
     * Sets the value of the isChecked property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setIsChecked(Boolean value) {
        // Passing null leaves the element out on the next marshal.
        this.isChecked = value;
    }

    /**
     * Gets the value of the name property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setName(JAXBElement<String> value) {
        this.name = value;
    }

    /**
     * Gets the value of the name1 property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getName1() {
        return name1;
    }

    /**
     * Sets the value of the name1 property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setName1(JAXBElement<String> value) {
        this.name1 = value;
    }

    /**
     * Gets the value of the name2 property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getName2() {
        return name2;
    }

    /**
     * Sets the value of the name2 property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setName2(JAXBElement<String> value) {
        this.name2 = value;
    }

    /**
     * Gets the value of the open property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getOpen() {
        return open;
    }

    /**
     * Sets the value of the open property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setOpen(JAXBElement<String> value) {
        this.open = value;
    }

    /**
     * Gets the value of the password property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getPassword() {
        return password;
    }

    /**
     * Sets the value of the password property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setPassword(JAXBElement<String> value) {
        this.password = value;
    }

    /**
     * Gets the value of the priority property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getPriority() {
        return priority;
    }

    /**
     * Sets the value of the priority property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setPriority(JAXBElement<String> value) {
        this.priority = value;
    }

    /**
     * Gets the value of the priorityColor property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getPriorityColor() {
        return priorityColor;
    }

    /**
     * Sets the value of the priorityColor property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setPriorityColor(JAXBElement<String> value) {
        this.priorityColor = value;
    }

    /**
     * Gets the value of the priorityName property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getPriorityName() {
        return priorityName;
    }

    /**
     * Sets the value of the priorityName property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setPriorityName(JAXBElement<String> value) {
        this.priorityName = value;
    }

    /**
     * Gets the value of the shared property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getShared() {
        return shared;
    }

    /**
     * Sets the value of the shared property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setShared(JAXBElement<String> value) {
        this.shared = value;
    }

    /**
     * Gets the value of the status property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getStatus() {
        return status;
    }

    /**
     * Sets the value of the status property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setStatus(JAXBElement<String> value) {
        this.status = value;
    }

    /**
     * Gets the value of the surname property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getSurname() {
        return surname;
    }

    /**
     * Sets the value of the surname property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setSurname(JAXBElement<String> value) {
        this.surname = value;
    }

    /**
     * Gets the value of the total property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getTotal() {
        // Returns null when the element was absent, so unboxing the result straight into an int
        // throws NullPointerException.
        return total;
    }

    /**
     * Sets the value of the total property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setTotal(Integer value) {
        this.total = value;
    }

    /**
     * Gets the value of the totalFaces property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getTotalFaces() {
        return totalFaces;
    }

    /**
     * Sets the value of the totalFaces property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setTotalFaces(JAXBElement<String> value) {
        this.totalFaces = value;
    }

    /**
     * Gets the value of the totalFiles property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getTotalFiles() {
        return totalFiles;
    }

    /**
     * Sets the value of the totalFiles property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setTotalFiles(JAXBElement<String> value) {
        this.totalFiles = value;
    }

    /**
     * Gets the value of the totalString property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getTotalString() {
        return totalString;
    }

    /**
     * Sets the value of the totalString property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setTotalString(JAXBElement<String> value) {
        this.totalString = value;
    }

    /**
     * Gets the value of the type property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getType() {
        return type;
    }

    /**
     * Sets the value of the type property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setType(JAXBElement<String> value) {
        this.type = value;
    }

    /**
     * Gets the value of the typeName property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getTypeName() {
        return typeName;
    }

    /**
     * Sets the value of the typeName property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setTypeName(JAXBElement<String> value) {
        this.typeName = value;
    }

    /**
     * Gets the value of the userCreatedGuid property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getUserCreatedGuid() {
        return userCreatedGuid;
    }

    /**
     * Sets the value of the userCreatedGuid property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setUserCreatedGuid(JAXBElement<String> value) {
        this.userCreatedGuid = value;
    }

    /**
     * Gets the value of the userCreatedUsername property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getUserCreatedUsername() {
        return userCreatedUsername;
    }

    /**
     * Sets the value of the userCreatedUsername property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setUserCreatedUsername(JAXBElement<String> value) {
        this.userCreatedUsername = value;
    }

    /**
     * Gets the value of the userModifiedGuid property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getUserModifiedGuid() {
        return userModifiedGuid;
    }

    /**
     * Sets the value of the userModifiedGuid property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setUserModifiedGuid(JAXBElement<String> value) {
        this.userModifiedGuid = value;
    }

    /**
     * Gets the value of the userModifiedUsername property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getUserModifiedUsername() {
        return userModifiedUsername;
    }

    /**
     * Sets the value of the userModifiedUsername property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setUserModifiedUsername(JAXBElement<String> value) {
        this.userModifiedUsername = value;
    }

    /**
     * Gets the value of the username property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getUsername() {
        return username;
    }

    /**
     * Sets the value of the username property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setUsername(JAXBElement<String> value) {
        this.username = value;
    }

}
