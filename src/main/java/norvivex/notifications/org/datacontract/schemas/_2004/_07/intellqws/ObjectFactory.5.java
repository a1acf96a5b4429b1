package norvivex.notifications.org.datacontract.schemas._2004._07.intellqws;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * Holds the QName constants of the IntellQWS schema types and the factory methods
 * that wrap each type in a JAXBElement.
 */
@XmlRegistry
public class ObjectFactory {
    private final static QName _ObjectOsintProfileItem_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ObjectOsintProfileItem");
    private final static QName _ArrayOfObjectList_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ArrayOfObjectList");
    private final static QName _ObjectOsintPostItem_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ObjectOsintPostItem");
    private final static QName _ObjectTargetTemplate_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ObjectTargetTemplate");
    private final static QName _ObjectTargetProfileDetail_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ObjectTargetProfileDetail");
    private final static QName _ObjectProjectActivity_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ObjectProjectActivity");
    private final static QName _ArrayOfObjectOsintTagShort_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ArrayOfObjectOsintTagShort");
    private final static QName _ObjectOsintTagShort_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ObjectOsintTagShort");
    private final static QName _ObjectOsintFilterItem_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ObjectOsintFilterItem");
    private final static QName _ArrayOfObjectOsintTagRule_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ArrayOfObjectOsintTagRule");
    private final static QName _ObjectOsintLocationShort_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ObjectOsintLocationShort");
    private final static QName _ArrayOfObjectTargetTemplate_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ArrayOfObjectTargetTemplate");
    private final static QName _ObjectOsintTarget_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ObjectOsintTarget");
    private final static QName _ArrayOfObjectOsintDataType_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ArrayOfObjectOsintDataType");
    private final static QName _ObjectOsintTraining_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ObjectOsintTraining");
    private final static QName _ArrayOfObjectOsintTraining_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ArrayOfObjectOsintTraining");
    private final static QName _ArrayOfObjectTemplate_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ArrayOfObjectTemplate");
    private final static QName _ArrayOfObjectDataItem_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ArrayOfObjectDataItem");
    private final static QName _ObjectOsintLocationRule_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ObjectOsintLocationRule");
    private final static QName _ObjectTargetProfileAlert_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ObjectTargetProfileAlert");
    private final static QName _ObjectOsintLetter_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ObjectOsintLetter");
    private final static QName _ArrayOfObjectFace_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ArrayOfObjectFace");
    private final static QName _SimpleObjectResponse_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "SimpleObjectResponse");
    private final static QName _ArrayOfObjectRequestLog_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ArrayOfObjectRequestLog");
    private final static QName _ObjectOsintDataType_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ObjectOsintDataType");
    private final static QName _ArrayOfObjectUserGroupUser_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ArrayOfObjectUserGroupUser");
    private final static QName _ArrayOfObjectProjectSet_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ArrayOfObjectProjectSet");

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ObjectOsintProfileItem }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ObjectOsintProfileItem")
    public JAXBElement<ObjectOsintProfileItem> createObjectOsintProfileItem(ObjectOsintProfileItem value) {
        return new JAXBElement<ObjectOsintProfileItem>(_ObjectOsintProfileItem_QNAME, ObjectOsintProfileItem.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ArrayOfObjectList }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ArrayOfObjectList")
    public JAXBElement<ArrayOfObjectList> createArrayOfObjectList(ArrayOfObjectList value) {
        return new JAXBElement<ArrayOfObjectList>(_ArrayOfObjectList_QNAME, ArrayOfObjectList.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ObjectOsintPostItem }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ObjectOsintPostItem")
    public JAXBElement<ObjectOsintPostItem> createObjectOsintPostItem(ObjectOsintPostItem value) {
        return new JAXBElement<ObjectOsintPostItem>(_ObjectOsintPostItem_QNAME, ObjectOsintPostItem.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ObjectTargetTemplate }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ObjectTargetTemplate")
    public JAXBElement<ObjectTargetTemplate> createObjectTargetTemplate(ObjectTargetTemplate value) {
        return new JAXBElement<ObjectTargetTemplate>(_ObjectTargetTemplate_QNAME, ObjectTargetTemplate.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ObjectTargetProfileDetail }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ObjectTargetProfileDetail")
    public JAXBElement<ObjectTargetProfileDetail> createObjectTargetProfileDetail(ObjectTargetProfileDetail value) {
        return new JAXBElement<ObjectTargetProfileDetail>(_ObjectTargetProfileDetail_QNAME, ObjectTargetProfileDetail.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ObjectProjectActivity }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ObjectProjectActivity")
    public JAXBElement<ObjectProjectActivity> createObjectProjectActivity(ObjectProjectActivity value) {
        return new JAXBElement<ObjectProjectActivity>(_ObjectProjectActivity_QNAME, ObjectProjectActivity.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ArrayOfObjectOsintTagShort }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ArrayOfObjectOsintTagShort")
    public JAXBElement<ArrayOfObjectOsintTagShort> createArrayOfObjectOsintTagShort(ArrayOfObjectOsintTagShort value) {
        return new JAXBElement<ArrayOfObjectOsintTagShort>(_ArrayOfObjectOsintTagShort_QNAME, ArrayOfObjectOsintTagShort.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ObjectOsintTagShort }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ObjectOsintTagShort")
    public JAXBElement<ObjectOsintTagShort> createObjectOsintTagShort(ObjectOsintTagShort value) {
        return new JAXBElement<ObjectOsintTagShort>(_ObjectOsintTagShort_QNAME, ObjectOsintTagShort.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ObjectOsintFilterItem }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ObjectOsintFilterItem")
    public JAXBElement<ObjectOsintFilterItem> createObjectOsintFilterItem(ObjectOsintFilterItem value) {
        return new JAXBElement<ObjectOsintFilterItem>(_ObjectOsintFilterItem_QNAME, ObjectOsintFilterItem.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ArrayOfObjectOsintTagRule }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ArrayOfObjectOsintTagRule")
    public JAXBElement<ArrayOfObjectOsintTagRule> createArrayOfObjectOsintTagRule(ArrayOfObjectOsintTagRule value) {
        return new JAXBElement<ArrayOfObjectOsintTagRule>(_ArrayOfObjectOsintTagRule_QNAME, ArrayOfObjectOsintTagRule.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ObjectOsintLocationShort }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ObjectOsintLocationShort")
    public JAXBElement<ObjectOsintLocationShort> createObjectOsintLocationShort(ObjectOsintLocationShort value) {
        return new JAXBElement<ObjectOsintLocationShort>(_ObjectOsintLocationShort_QNAME, ObjectOsintLocationShort.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ArrayOfObjectTargetTemplate }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ArrayOfObjectTargetTemplate")
    public JAXBElement<ArrayOfObjectTargetTemplate> createArrayOfObjectTargetTemplate(ArrayOfObjectTargetTemplate value) {
        return new JAXBElement<ArrayOfObjectTargetTemplate>(_ArrayOfObjectTargetTemplate_QNAME, ArrayOfObjectTargetTemplate.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ObjectOsintTarget }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ObjectOsintTarget")
    public JAXBElement<ObjectOsintTarget> createObjectOsintTarget(ObjectOsintTarget value) {
        return new JAXBElement<ObjectOsintTarget>(_ObjectOsintTarget_QNAME, ObjectOsintTarget.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ArrayOfObjectOsintDataType }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ArrayOfObjectOsintDataType")
    public JAXBElement<ArrayOfObjectOsintDataType> createArrayOfObjectOsintDataType(ArrayOfObjectOsintDataType value) {
        return new JAXBElement<ArrayOfObjectOsintDataType>(_ArrayOfObjectOsintDataType_QNAME, ArrayOfObjectOsintDataType.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ObjectOsintTraining }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ObjectOsintTraining")
    public JAXBElement<ObjectOsintTraining> createObjectOsintTraining(ObjectOsintTraining value) {
        return new JAXBElement<ObjectOsintTraining>(_ObjectOsintTraining_QNAME, ObjectOsintTraining.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ArrayOfObjectOsintTraining }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ArrayOfObjectOsintTraining")
    public JAXBElement<ArrayOfObjectOsintTraining> createArrayOfObjectOsintTraining(ArrayOfObjectOsintTraining value) {
        return new JAXBElement<ArrayOfObjectOsintTraining>(_ArrayOfObjectOsintTraining_QNAME, ArrayOfObjectOsintTraining.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ArrayOfObjectTemplate }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ArrayOfObjectTemplate")
    public JAXBElement<ArrayOfObjectTemplate> createArrayOfObjectTemplate(ArrayOfObjectTemplate value) {
        return new JAXBElement<ArrayOfObjectTemplate>(_ArrayOfObjectTemplate_QNAME, ArrayOfObjectTemplate.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ArrayOfObjectDataItem }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ArrayOfObjectDataItem")
    public JAXBElement<ArrayOfObjectDataItem> createArrayOfObjectDataItem(ArrayOfObjectDataItem value) {
        return new JAXBElement<ArrayOfObjectDataItem>(_ArrayOfObjectDataItem_QNAME, ArrayOfObjectDataItem.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ObjectOsintLocationRule }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ObjectOsintLocationRule")
    public JAXBElement<ObjectOsintLocationRule> createObjectOsintLocationRule(ObjectOsintLocationRule value) {
        return new JAXBElement<ObjectOsintLocationRule>(_ObjectOsintLocationRule_QNAME, ObjectOsintLocationRule.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ObjectTargetProfileAlert }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ObjectTargetProfileAlert")
    public JAXBElement<ObjectTargetProfileAlert> createObjectTargetProfileAlert(ObjectTargetProfileAlert value) {
        return new JAXBElement<ObjectTargetProfileAlert>(_ObjectTargetProfileAlert_QNAME, ObjectTargetProfileAlert.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ObjectOsintLetter }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ObjectOsintLetter")
    public JAXBElement<ObjectOsintLetter> createObjectOsintLetter(ObjectOsintLetter value) {
        return new JAXBElement<ObjectOsintLetter>(_ObjectOsintLetter_QNAME, ObjectOsintLetter.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ArrayOfObjectFace }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ArrayOfObjectFace")
    public JAXBElement<ArrayOfObjectFace> createArrayOfObjectFace(ArrayOfObjectFace value) {
        return new JAXBElement<ArrayOfObjectFace>(_ArrayOfObjectFace_QNAME, ArrayOfObjectFace.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link SimpleObjectResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "SimpleObjectResponse")
    public JAXBElement<SimpleObjectResponse> createSimpleObjectResponse(SimpleObjectResponse value) {
        return new JAXBElement<SimpleObjectResponse>(_SimpleObjectResponse_QNAME, SimpleObjectResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ArrayOfObjectRequestLog }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ArrayOfObjectRequestLog")
    public JAXBElement<ArrayOfObjectRequestLog> createArrayOfObjectRequestLog(ArrayOfObjectRequestLog value) {
        return new JAXBElement<ArrayOfObjectRequestLog>(_ArrayOfObjectRequestLog_QNAME, ArrayOfObjectRequestLog.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ObjectOsintDataType }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ObjectOsintDataType")
    public JAXBElement<ObjectOsintDataType> createObjectOsintDataType(ObjectOsintDataType value) {
        return new JAXBElement<ObjectOsintDataType>(_ObjectOsintDataType_QNAME, ObjectOsintDataType.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ArrayOfObjectUserGroupUser }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ArrayOfObjectUserGroupUser")
    public JAXBElement<ArrayOfObjectUserGroupUser> createArrayOfObjectUserGroupUser(ArrayOfObjectUserGroupUser value) {
        return new JAXBElement<ArrayOfObjectUserGroupUser>(_ArrayOfObjectUserGroupUser_QNAME, ArrayOfObjectUserGroupUser.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ArrayOfObjectProjectSet }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ArrayOfObjectProjectSet")
    public JAXBElement<ArrayOfObjectProjectSet> createArrayOfObjectProjectSet(ArrayOfObjectProjectSet value) {
        return new JAXBElement<ArrayOfObjectProjectSet>(_ArrayOfObjectProjectSet_QNAME, ArrayOfObjectProjectSet.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ObjectDataItemConfig }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ObjectDataItemConfig")
    public JAXBElement<ObjectDataItemConfig> createObjectDataItemConfig(ObjectDataItemConfig value) {
        return new JAXBElement<ObjectDataItemConfig>(_ObjectDataItemConfig_QNAME, ObjectDataItemConfig.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ObjectOsintSourceType }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ObjectOsintSourceType")
    public JAXBElement<ObjectOsintSourceType> createObjectOsintSourceType(ObjectOsintSourceType value) {
        return new JAXBElement<ObjectOsintSourceType>(_ObjectOsintSourceType_QNAME, ObjectOsintSourceType.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ArrayOfObjectOsintLocation }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ArrayOfObjectOsintLocation")
    public JAXBElement<ArrayOfObjectOsintLocation> createArrayOfObjectOsintLocation(ArrayOfObjectOsintLocation value) {
        return new JAXBElement<ArrayOfObjectOsintLocation>(_ArrayOfObjectOsintLocation_QNAME, ArrayOfObjectOsintLocation.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ArrayOfObjectDataTemplate }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ArrayOfObjectDataTemplate")
    public JAXBElement<ArrayOfObjectDataTemplate> createArrayOfObjectDataTemplate(ArrayOfObjectDataTemplate value) {
        return new JAXBElement<ArrayOfObjectDataTemplate>(_ArrayOfObjectDataTemplate_QNAME, ArrayOfObjectDataTemplate.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ObjectOsintLocation }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ObjectOsintLocation")
    public JAXBElement<ObjectOsintLocation> createObjectOsintLocation(ObjectOsintLocation value) {
        return new JAXBElement<ObjectOsintLocation>(_ObjectOsintLocation_QNAME, ObjectOsintLocation.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ArrayOfObjectDataSet }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ArrayOfObjectDataSet")
    public JAXBElement<ArrayOfObjectDataSet> createArrayOfObjectDataSet(ArrayOfObjectDataSet value) {
        return new JAXBElement<ArrayOfObjectDataSet>(_ArrayOfObjectDataSet_QNAME, ArrayOfObjectDataSet.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ObjectDataSet }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ObjectDataSet")
    public JAXBElement<ObjectDataSet> createObjectDataSet(ObjectDataSet value) {
        return new JAXBElement<ObjectDataSet>(_ObjectDataSet_QNAME, ObjectDataSet.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ObjectOsintTrainingSample }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ObjectOsintTrainingSample")
    public JAXBElement<ObjectOsintTrainingSample> createObjectOsintTrainingSample(ObjectOsintTrainingSample value) {
        return new JAXBElement<ObjectOsintTrainingSample>(_ObjectOsintTrainingSample_QNAME, ObjectOsintTrainingSample.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ArrayOfObjectOsintPostItem }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ArrayOfObjectOsintPostItem")
    public JAXBElement<ArrayOfObjectOsintPostItem> createArrayOfObjectOsintPostItem(ArrayOfObjectOsintPostItem value) {
        return new JAXBElement<ArrayOfObjectOsintPostItem>(_ArrayOfObjectOsintPostItem_QNAME, ArrayOfObjectOsintPostItem.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ObjectAccountPassword }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ObjectAccountPassword")
    public JAXBElement<ObjectAccountPassword> createObjectAccountPassword(ObjectAccountPassword value) {
        return new JAXBElement<ObjectAccountPassword>(_ObjectAccountPassword_QNAME, ObjectAccountPassword.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ObjectFace }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ObjectFace")
    public JAXBElement<ObjectFace> createObjectFace(ObjectFace value) {
        return new JAXBElement<ObjectFace>(_ObjectFace_QNAME, ObjectFace.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ArrayOfObjectTargetSet }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ArrayOfObjectTargetSet")
    public JAXBElement<ArrayOfObjectTargetSet> createArrayOfObjectTargetSet(ArrayOfObjectTargetSet value) {
        return new JAXBElement<ArrayOfObjectTargetSet>(_ArrayOfObjectTargetSet_QNAME, ArrayOfObjectTargetSet.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ArrayOfObjectOsintSubCategory }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ArrayOfObjectOsintSubCategory")
    public JAXBElement<ArrayOfObjectOsintSubCategory> createArrayOfObjectOsintSubCategory(ArrayOfObjectOsintSubCategory value) {
        return new JAXBElement<ArrayOfObjectOsintSubCategory>(_ArrayOfObjectOsintSubCategory_QNAME, ArrayOfObjectOsintSubCategory.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link SimpleObjectFace }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "SimpleObjectFace")
    public JAXBElement<SimpleObjectFace> createSimpleObjectFace(SimpleObjectFace value) {
        return new JAXBElement<SimpleObjectFace>(_SimpleObjectFace_QNAME, SimpleObjectFace.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ObjectDataTemplate }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ObjectDataTemplate")
    public JAXBElement<ObjectDataTemplate> createObjectDataTemplate(ObjectDataTemplate value) {
        return new JAXBElement<ObjectDataTemplate>(_ObjectDataTemplate_QNAME, ObjectDataTemplate.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ObjectProjectSet }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ObjectProjectSet")
    public JAXBElement<ObjectProjectSet> createObjectProjectSet(ObjectProjectSet value) {
        return new JAXBElement<ObjectProjectSet>(_ObjectProjectSet_QNAME, ObjectProjectSet.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ObjectTemplate }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ObjectTemplate")
    public JAXBElement<ObjectTemplate> createObjectTemplate(ObjectTemplate value) {
        return new JAXBElement<ObjectTemplate>(_ObjectTemplate_QNAME, ObjectTemplate.class, null, value);
    }
}
