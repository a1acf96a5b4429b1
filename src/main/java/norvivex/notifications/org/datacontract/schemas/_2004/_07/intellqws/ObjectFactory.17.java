package norvivex.notifications.org.datacontract.schemas._2004._07.intellqws;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the
 * norvivex.notifications.org.datacontract.schemas._2004._07.intellqws package. 
 * <p>An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups.  Factory
 * methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    private final static QName _ObjectOsintCategoryDateCreated_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "DateCreated");
    private final static QName _ObjectOsintCategoryUserModified_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "UserModified");
    private final static QName _ObjectOsintCategoryUserCreated_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "UserCreated");
    private final static QName _ObjectOsintDataTypeCode_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "Code");
    private final static QName _ObjectOsintTagRuleGuidTag_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "GuidTag");
    private final static QName _ObjectDataSetForegroundColor_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ForegroundColor");
    private final static QName _ObjectListGuidTargetManagement_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "Guid_Target_Management");
    private final static QName _ObjectListAlertSundayFromMinutes_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "AlertSundayFromMinutes");
    private final static QName _ObjectListAlertSundayToMinutes_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "AlertSundayToMinutes");
    private final static QName _ObjectListGuidDataManagement_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "Guid_Data_Management");
    private final static QName _ObjectListAlertSaturdayToMinutes_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "AlertSaturdayToMinutes");
    private final static QName _ObjectListAlertSundayToHours_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "AlertSundayToHours");
    private final static QName _ObjectListAlertWednesdayFromMinutes_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "AlertWednesdayFromMinutes");
    private final static QName _ObjectListName2_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "Name2");
    private final static QName _ObjectListAlertMondayToHours_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "AlertMondayToHours");
    private final static QName _ObjectListAlertSaturdayFromMinutes_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "AlertSaturdayFromMinutes");
    private final static QName _ObjectListName1_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "Name1");
    private final static QName _ObjectListAlertMondayToMinutes_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "AlertMondayToMinutes");
    private final static QName _ObjectListContactDescription_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ContactDescription");
    private final static QName _ObjectListAlertThursdayFromHours_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "AlertThursdayFromHours");
    private final static QName _ObjectListAlertTuesdayFromHours_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "AlertTuesdayFromHours");
    private final static QName _ObjectOsintTrainingCategoryLabel_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "CategoryLabel");
    private final static QName _ObjectOsintTrainingLanguageLabel_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "LanguageLabel");
    private final static QName _ObjectOsintTrainingGuidLetter_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "GuidLetter");
    private final static QName _ObjectOsintTrainingLetterLabel_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "LetterLabel");
    private final static QName _ObjectOsintTrainingGuidSentiment_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "GuidSentiment");
    private final static QName _ObjectOsintTrainingSubCategoryLabel_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "SubCategoryLabel");
    private final static QName _ObjectOsintTrainingSentimentLabel_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "SentimentLabel");

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Guid_Target_Management", scope = ObjectList.class)
    public JAXBElement<String> createObjectListGuidTargetManagement(String value) {
        return new JAXBElement<String>(_ObjectListGuidTargetManagement_QNAME, String.class, ObjectList.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "AlertSundayFromMinutes", scope = ObjectList.class)
    public JAXBElement<String> createObjectListAlertSundayFromMinutes(String value) {
        return new JAXBElement<String>(_ObjectListAlertSundayFromMinutes_QNAME, String.class, ObjectList.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "AlertSundayToMinutes", scope = ObjectList.class)
    public JAXBElement<String> createObjectListAlertSundayToMinutes(String value) {
        return new JAXBElement<String>(_ObjectListAlertSundayToMinutes_QNAME, String.class, ObjectList.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Guid_Data_Management", scope = ObjectList.class)
    public JAXBElement<String> createObjectListGuidDataManagement(String value) {
        return new JAXBElement<String>(_ObjectListGuidDataManagement_QNAME, String.class, ObjectList.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "AlertSaturdayToMinutes", scope = ObjectList.class)
    public JAXBElement<String> createObjectListAlertSaturdayToMinutes(String value) {
        return new JAXBElement<String>(_ObjectListAlertSaturdayToMinutes_QNAME, String.class, ObjectList.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "AlertSundayToHours", scope = ObjectList.class)
    public JAXBElement<String> createObjectListAlertSundayToHours(String value) {
        return new JAXBElement<String>(_ObjectListAlertSundayToHours_QNAME, String.class, ObjectList.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "AlertWednesdayFromMinutes", scope = ObjectList.class)
    public JAXBElement<String> createObjectListAlertWednesdayFromMinutes(String value) {
        return new JAXBElement<String>(_ObjectListAlertWednesdayFromMinutes_QNAME, String.class, ObjectList.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Name2", scope = ObjectList.class)
    public JAXBElement<String> createObjectListName2(String value) {
        return new JAXBElement<String>(_ObjectListName2_QNAME, String.class, ObjectList.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "AlertMondayToHours", scope = ObjectList.class)
    public JAXBElement<String> createObjectListAlertMondayToHours(String value) {
        return new JAXBElement<String>(_ObjectListAlertMondayToHours_QNAME, String.class, ObjectList.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "AlertSaturdayFromMinutes", scope = ObjectList.class)
    public JAXBElement<String> createObjectListAlertSaturdayFromMinutes(String value) {
        return new JAXBElement<String>(_ObjectListAlertSaturdayFromMinutes_QNAME, String.class, ObjectList.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Name1", scope = ObjectList.class)
    public JAXBElement<String> createObjectListName1(String value) {
        return new JAXBElement<String>(_ObjectListName1_QNAME, String.class, ObjectList.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "AlertMondayToMinutes", scope = ObjectList.class)
    public JAXBElement<String> createObjectListAlertMondayToMinutes(String value) {
        return new JAXBElement<String>(_ObjectListAlertMondayToMinutes_QNAME, String.class, ObjectList.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ContactDescription", scope = ObjectList.class)
    public JAXBElement<String> createObjectListContactDescription(String value) {
        return new JAXBElement<String>(_ObjectListContactDescription_QNAME, String.class, ObjectList.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "AlertThursdayFromHours", scope = ObjectList.class)
    public JAXBElement<String> createObjectListAlertThursdayFromHours(String value) {
        return new JAXBElement<String>(_ObjectListAlertThursdayFromHours_QNAME, String.class, ObjectList.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ForegroundColor", scope = ObjectList.class)
    public JAXBElement<String> createObjectListForegroundColor(String value) {
        return new JAXBElement<String>(_ObjectDataSetForegroundColor_QNAME, String.class, ObjectList.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "AlertTuesdayFromHours", scope = ObjectList.class)
    public JAXBElement<String> createObjectListAlertTuesdayFromHours(String value) {
        return new JAXBElement<String>(_ObjectListAlertTuesdayFromHours_QNAME, String.class, ObjectList.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "CategoryLabel", scope = ObjectOsintTraining.class)
    public JAXBElement<String> createObjectOsintTrainingCategoryLabel(String value) {
        return new JAXBElement<String>(_ObjectOsintTrainingCategoryLabel_QNAME, String.class, ObjectOsintTraining.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "LanguageLabel", scope = ObjectOsintTraining.class)
    public JAXBElement<String> createObjectOsintTrainingLanguageLabel(String value) {
        return new JAXBElement<String>(_ObjectOsintTrainingLanguageLabel_QNAME, String.class, ObjectOsintTraining.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "GuidLetter", scope = ObjectOsintTraining.class)
    public JAXBElement<String> createObjectOsintTrainingGuidLetter(String value) {
        return new JAXBElement<String>(_ObjectOsintTrainingGuidLetter_QNAME, String.class, ObjectOsintTraining.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "DateCreated", scope = ObjectOsintTraining.class)
    public JAXBElement<String> createObjectOsintTrainingDateCreated(String value) {
        return new JAXBElement<String>(_ObjectOsintCategoryDateCreated_QNAME, String.class, ObjectOsintTraining.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Code", scope = ObjectOsintTraining.class)
    public JAXBElement<String> createObjectOsintTrainingCode(String value) {
        return new JAXBElement<String>(_ObjectOsintDataTypeCode_QNAME, String.class, ObjectOsintTraining.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "LetterLabel", scope = ObjectOsintTraining.class)
    public JAXBElement<String> createObjectOsintTrainingLetterLabel(String value) {
        return new JAXBElement<String>(_ObjectOsintTrainingLetterLabel_QNAME, String.class, ObjectOsintTraining.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "GuidSentiment", scope = ObjectOsintTraining.class)
    public JAXBElement<String> createObjectOsintTrainingGuidSentiment(String value) {
        return new JAXBElement<String>(_ObjectOsintTrainingGuidSentiment_QNAME, String.class, ObjectOsintTraining.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "SubCategoryLabel", scope = ObjectOsintTraining.class)
    public JAXBElement<String> createObjectOsintTrainingSubCategoryLabel(String value) {
        return new JAXBElement<String>(_ObjectOsintTrainingSubCategoryLabel_QNAME, String.class, ObjectOsintTraining.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "UserModified", scope = ObjectOsintTraining.class)
    public JAXBElement<String> createObjectOsintTrainingUserModified(String value) {
        return new JAXBElement<String>(_ObjectOsintCategoryUserModified_QNAME, String.class, ObjectOsintTraining.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "SentimentLabel", scope = ObjectOsintTraining.class)
    public JAXBElement<String> createObjectOsintTrainingSentimentLabel(String value) {
        return new JAXBElement<String>(_ObjectOsintTrainingSentimentLabel_QNAME, String.class, ObjectOsintTraining.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "UserCreated", scope = ObjectOsintTraining.class)
    public JAXBElement<String> createObjectOsintTrainingUserCreated(String value) {
        return new JAXBElement<String>(_ObjectOsintCategoryUserCreated_QNAME, String.class, ObjectOsintTraining.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "GuidTag", scope = ObjectOsintTraining.class)
    public JAXBElement<String> createObjectOsintTrainingGuidTag(String value) {
        return new JAXBElement<String>(_ObjectOsintTagRuleGuidTag_QNAME, String.class, ObjectOsintTraining.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "TagLabel", scope = ObjectOsintTraining.class)
    public JAXBElement<String> createObjectOsintTrainingTagLabel(String value) {
        return new JAXBElement<String>(_ObjectOsintTrainingTagLabel_QNAME, String.class, ObjectOsintTraining.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "DateModified", scope = ObjectOsintTraining.class)
    public JAXBElement<String> createObjectOsintTrainingDateModified(String value) {
        return new JAXBElement<String>(_ObjectOsintCategoryDateModified_QNAME, String.class, ObjectOsintTraining.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "GuidLanguage", scope = ObjectOsintTraining.class)
    public JAXBElement<String> createObjectOsintTrainingGuidLanguage(String value) {
        return new JAXBElement<String>(_ObjectOsintTrainingGuidLanguage_QNAME, String.class, ObjectOsintTraining.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "GuidSubCategory", scope = ObjectOsintTraining.class)
    public JAXBElement<String> createObjectOsintTrainingGuidSubCategory(String value) {
        return new JAXBElement<String>(_ObjectOsintTrainingGuidSubCategory_QNAME, String.class, ObjectOsintTraining.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Guid", scope = ObjectOsintLocationRule.class)
    public JAXBElement<String> createObjectOsintLocationRuleGuid(String value) {
        return new JAXBElement<String>(_ObjectOsintCategoryGuid_QNAME, String.class, ObjectOsintLocationRule.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "RuleType", scope = ObjectOsintLocationRule.class)
    public JAXBElement<String> createObjectOsintLocationRuleRuleType(String value) {
        return new JAXBElement<String>(_ObjectOsintTagRuleRuleType_QNAME, String.class, ObjectOsintLocationRule.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "DateCreated", scope = ObjectOsintLocationRule.class)
    public JAXBElement<String> createObjectOsintLocationRuleDateCreated(String value) {
        return new JAXBElement<String>(_ObjectOsintCategoryDateCreated_QNAME, String.class, ObjectOsintLocationRule.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "LocationName", scope = ObjectOsintLocationRule.class)
    public JAXBElement<String> createObjectOsintLocationRuleLocationName(String value) {
        return new JAXBElement<String>(_ObjectOsintLocationRuleLocationName_QNAME, String.class, ObjectOsintLocationRule.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "CaseSensitiveLabel", scope = ObjectOsintLocationRule.class)
    public JAXBElement<String> createObjectOsintLocationRuleCaseSensitiveLabel(String value) {
        return new JAXBElement<String>(_ObjectOsintTagRuleCaseSensitiveLabel_QNAME, String.class, ObjectOsintLocationRule.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "RuleTypeLabel", scope = ObjectOsintLocationRule.class)
    public JAXBElement<String> createObjectOsintLocationRuleRuleTypeLabel(String value) {
        return new JAXBElement<String>(_ObjectOsintTagRuleRuleTypeLabel_QNAME, String.class, ObjectOsintLocationRule.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "UserModified", scope = ObjectOsintLocationRule.class)
    public JAXBElement<String> createObjectOsintLocationRuleUserModified(String value) {
        return new JAXBElement<String>(_ObjectOsintCategoryUserModified_QNAME, String.class, ObjectOsintLocationRule.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "UserCreated", scope = ObjectOsintLocationRule.class)
    public JAXBElement<String> createObjectOsintLocationRuleUserCreated(String value) {
        return new JAXBElement<String>(_ObjectOsintCategoryUserCreated_QNAME, String.class, ObjectOsintLocationRule.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Rule", scope = ObjectOsintLocationRule.class)
    public JAXBElement<String> createObjectOsintLocationRuleRule(String value) {
        return new JAXBElement<String>(_ObjectOsintTagRuleRule_QNAME, String.class, ObjectOsintLocationRule.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "CaseSensitive", scope = ObjectOsintLocationRule.class)
    public JAXBElement<String> createObjectOsintLocationRuleCaseSensitive(String value) {
        return new JAXBElement<String>(_ObjectOsintTagRuleCaseSensitive_QNAME, String.class, ObjectOsintLocationRule.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ObjectOsintLocationShort }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Location", scope = ObjectOsintLocationRule.class)
    public JAXBElement<ObjectOsintLocationShort> createObjectOsintLocationRuleLocation(ObjectOsintLocationShort value) {
        return new JAXBElement<ObjectOsintLocationShort>(_ObjectOsintLocationRuleLocation_QNAME, ObjectOsintLocationShort.class, ObjectOsintLocationRule.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "DateModified", scope = ObjectOsintLocationRule.class)
    public JAXBElement<String> createObjectOsintLocationRuleDateModified(String value) {
        return new JAXBElement<String>(_ObjectOsintCategoryDateModified_QNAME, String.class, ObjectOsintLocationRule.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "GuidLocation", scope = ObjectOsintLocationRule.class)
    public JAXBElement<String> createObjectOsintLocationRuleGuidLocation(String value) {
        return new JAXBElement<String>(_ObjectOsintLocationRuleGuidLocation_QNAME, String.class, ObjectOsintLocationRule.class, value);
    }

}
