package norvivex.notifications.org.datacontract.schemas._2004._07.intellqws;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

// Factory methods that wrap String values in JAXBElement instances for several IntellQWS data types,
// each tied to its element name.
@XmlRegistry
public class ObjectFactory {
    private final static QName _ObjectTargetSetAlertGuidTargetSet_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "GuidTargetSet");
    private final static QName _ObjectTargetItemUserCreatedGuid_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "UserCreatedGuid");
    private final static QName _ObjectTargetItemUserCreatedUsername_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "UserCreatedUsername");
    private final static QName _ObjectOsintFilterOrderBy_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "OrderBy");
    private final static QName _ObjectOsintCategoryGuid_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "Guid");
    private final static QName _ObjectOsintCategoryDateCreated_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "DateCreated");
    private final static QName _ObjectOsintCategoryName_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "Name");
    private final static QName _ObjectOsintCategoryDateModified_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "DateModified");
    private final static QName _ObjectOsintCategoryUserModified_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "UserModified");
    private final static QName _ObjectOsintCategoryUserCreated_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "UserCreated");
    private final static QName _ObjectProjectSetGuidProjectSet_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "GuidProjectSet");
    private final static QName _ObjectProjectSetDescription_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "Description");
    private final static QName _ObjectProjectSetBackgroundColor_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "BackgroundColor");
    private final static QName _ObjectProjectSetOrderDirection_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "OrderDirection");
    private final static QName _ObjectEmailRecipients_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "Recipients");
    private final static QName _ObjectOsintLocationLatitude_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "Latitude");
    private final static QName _ObjectOsintLocationLongitude_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "Longitude");
    private final static QName _ObjectTemplateGuidDataSet_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "GuidDataSet");
    private final static QName _ObjectOsintSubCategoryCategory_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "Category");
    private final static QName _ObjectOsintSubCategoryGuidCategory_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "GuidCategory");
    private final static QName _SimpleObjectFaceRecognizedTargetName_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "RecognizedTargetName");
    private final static QName _SimpleObjectFaceRecognizedTargetConfidence_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "RecognizedTargetConfidence");
    private final static QName _SimpleObjectFaceRecognizedFaceString_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "RecognizedFaceString");
    private final static QName _SimpleObjectFaceRecognizedGuidTarget_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "RecognizedGuidTarget");
    private final static QName _SimpleObjectFaceDetectedFaceString_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "DetectedFaceString");
    private final static QName _ObjectDataSetForegroundColor_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ForegroundColor");
    private final static QName _ObjectDataSetPageSize_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "PageSize");
    private final static QName _ObjectProjectItemIsChecked_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "IsChecked");
    private final static QName _ObjectListError_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "Error");

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Guid", scope = ObjectOsintSubCategory.class)
    public JAXBElement<String> createObjectOsintSubCategoryGuid(String value) {
        return new JAXBElement<String>(_ObjectOsintCategoryGuid_QNAME, String.class, ObjectOsintSubCategory.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "DateCreated", scope = ObjectOsintSubCategory.class)
    public JAXBElement<String> createObjectOsintSubCategoryDateCreated(String value) {
        return new JAXBElement<String>(_ObjectOsintCategoryDateCreated_QNAME, String.class, ObjectOsintSubCategory.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Name", scope = ObjectOsintSubCategory.class)
    public JAXBElement<String> createObjectOsintSubCategoryName(String value) {
        return new JAXBElement<String>(_ObjectOsintCategoryName_QNAME, String.class, ObjectOsintSubCategory.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "DateModified", scope = ObjectOsintSubCategory.class)
    public JAXBElement<String> createObjectOsintSubCategoryDateModified(String value) {
        return new JAXBElement<String>(_ObjectOsintCategoryDateModified_QNAME, String.class, ObjectOsintSubCategory.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Category", scope = ObjectOsintSubCategory.class)
    public JAXBElement<String> createObjectOsintSubCategoryCategory(String value) {
        return new JAXBElement<String>(_ObjectOsintSubCategoryCategory_QNAME, String.class, ObjectOsintSubCategory.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "UserModified", scope = ObjectOsintSubCategory.class)
    public JAXBElement<String> createObjectOsintSubCategoryUserModified(String value) {
        return new JAXBElement<String>(_ObjectOsintCategoryUserModified_QNAME, String.class, ObjectOsintSubCategory.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "UserCreated", scope = ObjectOsintSubCategory.class)
    public JAXBElement<String> createObjectOsintSubCategoryUserCreated(String value) {
        return new JAXBElement<String>(_ObjectOsintCategoryUserCreated_QNAME, String.class, ObjectOsintSubCategory.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "GuidCategory", scope = ObjectOsintSubCategory.class)
    public JAXBElement<String> createObjectOsintSubCategoryGuidCategory(String value) {
        return new JAXBElement<String>(_ObjectOsintSubCategoryGuidCategory_QNAME, String.class, ObjectOsintSubCategory.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "RecognizedTargetName", scope = SimpleObjectFace.class)
    public JAXBElement<String> createSimpleObjectFaceRecognizedTargetName(String value) {
        return new JAXBElement<String>(_SimpleObjectFaceRecognizedTargetName_QNAME, String.class, SimpleObjectFace.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "RecognizedTargetConfidence", scope = SimpleObjectFace.class)
    public JAXBElement<String> createSimpleObjectFaceRecognizedTargetConfidence(String value) {
        return new JAXBElement<String>(_SimpleObjectFaceRecognizedTargetConfidence_QNAME, String.class, SimpleObjectFace.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "RecognizedFaceString", scope = SimpleObjectFace.class)
    public JAXBElement<String> createSimpleObjectFaceRecognizedFaceString(String value) {
        return new JAXBElement<String>(_SimpleObjectFaceRecognizedFaceString_QNAME, String.class, SimpleObjectFace.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "RecognizedGuidTarget", scope = SimpleObjectFace.class)
    public JAXBElement<String> createSimpleObjectFaceRecognizedGuidTarget(String value) {
        return new JAXBElement<String>(_SimpleObjectFaceRecognizedGuidTarget_QNAME, String.class, SimpleObjectFace.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "DetectedFaceString", scope = SimpleObjectFace.class)
    public JAXBElement<String> createSimpleObjectFaceDetectedFaceString(String value) {
        return new JAXBElement<String>(_SimpleObjectFaceDetectedFaceString_QNAME, String.class, SimpleObjectFace.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Description", scope = ObjectSms.class)
    public JAXBElement<String> createObjectSmsDescription(String value) {
        return new JAXBElement<String>(_ObjectProjectSetDescription_QNAME, String.class, ObjectSms.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Recipients", scope = ObjectSms.class)
    public JAXBElement<String> createObjectSmsRecipients(String value) {
        return new JAXBElement<String>(_ObjectEmailRecipients_QNAME, String.class, ObjectSms.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "DateCreated", scope = ObjectDataSet.class)
    public JAXBElement<String> createObjectDataSetDateCreated(String value) {
        return new JAXBElement<String>(_ObjectOsintCategoryDateCreated_QNAME, String.class, ObjectDataSet.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "BackgroundColor", scope = ObjectDataSet.class)
    public JAXBElement<String> createObjectDataSetBackgroundColor(String value) {
        return new JAXBElement<String>(_ObjectProjectSetBackgroundColor_QNAME, String.class, ObjectDataSet.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Name", scope = ObjectDataSet.class)
    public JAXBElement<String> createObjectDataSetName(String value) {
        return new JAXBElement<String>(_ObjectOsintCategoryName_QNAME, String.class, ObjectDataSet.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "UserCreatedGuid", scope = ObjectDataSet.class)
    public JAXBElement<String> createObjectDataSetUserCreatedGuid(String value) {
        return new JAXBElement<String>(_ObjectTargetItemUserCreatedGuid_QNAME, String.class, ObjectDataSet.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "OrderDirection", scope = ObjectDataSet.class)
    public JAXBElement<String> createObjectDataSetOrderDirection(String value) {
        return new JAXBElement<String>(_ObjectProjectSetOrderDirection_QNAME, String.class, ObjectDataSet.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ForegroundColor", scope = ObjectDataSet.class)
    public JAXBElement<String> createObjectDataSetForegroundColor(String value) {
        return new JAXBElement<String>(_ObjectDataSetForegroundColor_QNAME, String.class, ObjectDataSet.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "GuidDataSet", scope = ObjectDataSet.class)
    public JAXBElement<String> createObjectDataSetGuidDataSet(String value) {
        return new JAXBElement<String>(_ObjectTemplateGuidDataSet_QNAME, String.class, ObjectDataSet.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Description", scope = ObjectDataSet.class)
    public JAXBElement<String> createObjectDataSetDescription(String value) {
        return new JAXBElement<String>(_ObjectProjectSetDescription_QNAME, String.class, ObjectDataSet.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "UserCreatedUsername", scope = ObjectDataSet.class)
    public JAXBElement<String> createObjectDataSetUserCreatedUsername(String value) {
        return new JAXBElement<String>(_ObjectTargetItemUserCreatedUsername_QNAME, String.class, ObjectDataSet.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "OrderBy", scope = ObjectDataSet.class)
    public JAXBElement<String> createObjectDataSetOrderBy(String value) {
        return new JAXBElement<String>(_ObjectOsintFilterOrderBy_QNAME, String.class, ObjectDataSet.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "PageSize", scope = ObjectDataSet.class)
    public JAXBElement<String> createObjectDataSetPageSize(String value) {
        return new JAXBElement<String>(_ObjectDataSetPageSize_QNAME, String.class, ObjectDataSet.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Latitude", scope = ObjectOsintLocationShort.class)
    public JAXBElement<String> createObjectOsintLocationShortLatitude(String value) {
        return new JAXBElement<String>(_ObjectOsintLocationLatitude_QNAME, String.class, ObjectOsintLocationShort.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Name", scope = ObjectOsintLocationShort.class)
    public JAXBElement<String> createObjectOsintLocationShortName(String value) {
        return new JAXBElement<String>(_ObjectOsintCategoryName_QNAME, String.class, ObjectOsintLocationShort.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Longitude", scope = ObjectOsintLocationShort.class)
    public JAXBElement<String> createObjectOsintLocationShortLongitude(String value) {
        return new JAXBElement<String>(_ObjectOsintLocationLongitude_QNAME, String.class, ObjectOsintLocationShort.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "BackgroundColor", scope = ObjectProjectItem.class)
    public JAXBElement<String> createObjectProjectItemBackgroundColor(String value) {
        return new JAXBElement<String>(_ObjectProjectSetBackgroundColor_QNAME, String.class, ObjectProjectItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "GuidProjectSet", scope = ObjectProjectItem.class)
    public JAXBElement<String> createObjectProjectItemGuidProjectSet(String value) {
        return new JAXBElement<String>(_ObjectProjectSetGuidProjectSet_QNAME, String.class, ObjectProjectItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "IsChecked", scope = ObjectProjectItem.class)
    public JAXBElement<String> createObjectProjectItemIsChecked(String value) {
        return new JAXBElement<String>(_ObjectProjectItemIsChecked_QNAME, String.class, ObjectProjectItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ForegroundColor", scope = ObjectProjectItem.class)
    public JAXBElement<String> createObjectProjectItemForegroundColor(String value) {
        return new JAXBElement<String>(_ObjectDataSetForegroundColor_QNAME, String.class, ObjectProjectItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "GuidDataSet", scope = ObjectProjectItem.class)
    public JAXBElement<String> createObjectProjectItemGuidDataSet(String value) {
        return new JAXBElement<String>(_ObjectTemplateGuidDataSet_QNAME, String.class, ObjectProjectItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "GuidTargetSet", scope = ObjectProjectItem.class)
    public JAXBElement<String> createObjectProjectItemGuidTargetSet(String value) {
        return new JAXBElement<String>(_ObjectTargetSetAlertGuidTargetSet_QNAME, String.class, ObjectProjectItem.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "AlertFridayFromMinutes", scope = ObjectList.class)
    public JAXBElement<String> createObjectListAlertFridayFromMinutes(String value) {
        return new JAXBElement<String>(_ObjectListAlertFridayFromMinutes_QNAME, String.class, ObjectList.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "AlertWednesdayToMinutes", scope = ObjectList.class)
    public JAXBElement<String> createObjectListAlertWednesdayToMinutes(String value) {
        return new JAXBElement<String>(_ObjectListAlertWednesdayToMinutes_QNAME, String.class, ObjectList.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Error", scope = ObjectList.class)
    public JAXBElement<String> createObjectListError(String value) {
        return new JAXBElement<String>(_ObjectListError_QNAME, String.class, ObjectList.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "BirthCountry", scope = ObjectList.class)
    public JAXBElement<String> createObjectListBirthCountry(String value) {
        return new JAXBElement<String>(_ObjectTargetProfileBirthCountry_QNAME, String.class, ObjectList.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "AlertMondayFromMinutes", scope = ObjectList.class)
    public JAXBElement<String> createObjectListAlertMondayFromMinutes(String value) {
        return new JAXBElement<String>(_ObjectListAlertMondayFromMinutes_QNAME, String.class, ObjectList.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "UserModifiedUsername", scope = ObjectList.class)
    public JAXBElement<String> createObjectListUserModifiedUsername(String value) {
        return new JAXBElement<String>(_ObjectListUserModifiedUsername_QNAME, String.class, ObjectList.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "AlertSaturdayToHours", scope = ObjectList.class)
    public JAXBElement<String> createObjectListAlertSaturdayToHours(String value) {
        return new JAXBElement<String>(_ObjectListAlertSaturdayToHours_QNAME, String.class, ObjectList.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "AlertTuesdayToHours", scope = ObjectList.class)
    public JAXBElement<String> createObjectListAlertTuesdayToHours(String value) {
        return new JAXBElement<String>(_ObjectListAlertTuesdayToHours_QNAME, String.class, ObjectList.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "BirthCity", scope = ObjectList.class)
    public JAXBElement<String> createObjectListBirthCity(String value) {
        return new JAXBElement<String>(_ObjectTargetProfileBirthCity_QNAME, String.class, ObjectList.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "BackgroundColor", scope = ObjectList.class)
    public JAXBElement<String> createObjectListBackgroundColor(String value) {
        return new JAXBElement<String>(_ObjectProjectSetBackgroundColor_QNAME, String.class, ObjectList.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "DateModified", scope = ObjectList.class)
    public JAXBElement<String> createObjectListDateModified(String value) {
        return new JAXBElement<String>(_ObjectOsintCategoryDateModified_QNAME, String.class, ObjectList.class, value);
    }

}
