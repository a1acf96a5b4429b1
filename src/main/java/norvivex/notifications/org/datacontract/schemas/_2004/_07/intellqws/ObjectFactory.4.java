package norvivex.notifications.org.datacontract.schemas._2004._07.intellqws;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

    private final static QName _ArrayOfSimpleObjectFace_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ArrayOfSimpleObjectFace");
    private final static QName _ArrayOfObjectOsintLanguage_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ArrayOfObjectOsintLanguage");
    private final static QName _ObjectProjectItem_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ObjectProjectItem");
    private final static QName _ObjectOsintTagType_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ObjectOsintTagType");
    private final static QName _SimpleObjectTarget_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "SimpleObjectTarget");
    private final static QName _ArrayOfObjectOsintTagType_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ArrayOfObjectOsintTagType");
    private final static QName _ArrayOfObjectAccountPassword_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ArrayOfObjectAccountPassword");
    private final static QName _ArrayOfObjectUserGroup_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ArrayOfObjectUserGroup");
    private final static QName _ObjectUserGroup_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ObjectUserGroup");
    private final static QName _ObjectOsintSubCategory_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ObjectOsintSubCategory");
    private final static QName _ObjectSms_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ObjectSms");
    private final static QName _ArrayOfObjectOsintTrainingSample_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ArrayOfObjectOsintTrainingSample");
    private final static QName _ObjectOsintSource_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ObjectOsintSource");
    private final static QName _ArrayOfObjectOsintCategory_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ArrayOfObjectOsintCategory");
    private final static QName _ArrayOfObjectProjectItem_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ArrayOfObjectProjectItem");
    private final static QName _ArrayOfObjectSurveillanceIntelligence_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ArrayOfObjectSurveillanceIntelligence");
    private final static QName _ObjectEmail_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ObjectEmail");
    private final static QName _ObjectOsintCategory_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ObjectOsintCategory");
    private final static QName _ObjectFrame_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ObjectFrame");
    private final static QName _ObjectTargetItem_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ObjectTargetItem");
    private final static QName _ObjectSurveillanceIntelligence_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ObjectSurveillanceIntelligence");
    private final static QName _ObjectOsintTag_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ObjectOsintTag");
    private final static QName _ArrayOfSimpleObjectTarget_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ArrayOfSimpleObjectTarget");
    private final static QName _ArrayOfObjectOsintSourceType_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ArrayOfObjectOsintSourceType");
    private final static QName _ObjectUser_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ObjectUser");
    private final static QName _ArrayOfObjectOsintFilterItem_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ArrayOfObjectOsintFilterItem");
    private final static QName _ArrayOfObjectShared_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "ArrayOfObjectShared");

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ArrayOfSimpleObjectFace")
    public JAXBElement<ArrayOfSimpleObjectFace> createArrayOfSimpleObjectFace(ArrayOfSimpleObjectFace value) {
        return new JAXBElement<ArrayOfSimpleObjectFace>(_ArrayOfSimpleObjectFace_QNAME, ArrayOfSimpleObjectFace.class, null, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ArrayOfObjectOsintLanguage")
    public JAXBElement<ArrayOfObjectOsintLanguage> createArrayOfObjectOsintLanguage(ArrayOfObjectOsintLanguage value) {
        return new JAXBElement<ArrayOfObjectOsintLanguage>(_ArrayOfObjectOsintLanguage_QNAME, ArrayOfObjectOsintLanguage.class, null, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ObjectProjectItem")
    public JAXBElement<ObjectProjectItem> createObjectProjectItem(ObjectProjectItem value) {
        return new JAXBElement<ObjectProjectItem>(_ObjectProjectItem_QNAME, ObjectProjectItem.class, null, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ObjectOsintTagType")
    public JAXBElement<ObjectOsintTagType> createObjectOsintTagType(ObjectOsintTagType value) {
        return new JAXBElement<ObjectOsintTagType>(_ObjectOsintTagType_QNAME, ObjectOsintTagType.class, null, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "SimpleObjectTarget")
    public JAXBElement<SimpleObjectTarget> createSimpleObjectTarget(SimpleObjectTarget value) {
        return new JAXBElement<SimpleObjectTarget>(_SimpleObjectTarget_QNAME, SimpleObjectTarget.class, null, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ArrayOfObjectOsintTagType")
    public JAXBElement<ArrayOfObjectOsintTagType> createArrayOfObjectOsintTagType(ArrayOfObjectOsintTagType value) {
        return new JAXBElement<ArrayOfObjectOsintTagType>(_ArrayOfObjectOsintTagType_QNAME, ArrayOfObjectOsintTagType.class, null, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ArrayOfObjectAccountPassword")
    public JAXBElement<ArrayOfObjectAccountPassword> createArrayOfObjectAccountPassword(ArrayOfObjectAccountPassword value) {
        return new JAXBElement<ArrayOfObjectAccountPassword>(_ArrayOfObjectAccountPassword_QNAME, ArrayOfObjectAccountPassword.class, null, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ArrayOfObjectUserGroup")
    public JAXBElement<ArrayOfObjectUserGroup> createArrayOfObjectUserGroup(ArrayOfObjectUserGroup value) {
        return new JAXBElement<ArrayOfObjectUserGroup>(_ArrayOfObjectUserGroup_QNAME, ArrayOfObjectUserGroup.class, null, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ObjectUserGroup")
    public JAXBElement<ObjectUserGroup> createObjectUserGroup(ObjectUserGroup value) {
        return new JAXBElement<ObjectUserGroup>(_ObjectUserGroup_QNAME, ObjectUserGroup.class, null, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ObjectOsintSubCategory")
    public JAXBElement<ObjectOsintSubCategory> createObjectOsintSubCategory(ObjectOsintSubCategory value) {
        return new JAXBElement<ObjectOsintSubCategory>(_ObjectOsintSubCategory_QNAME, ObjectOsintSubCategory.class, null, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ObjectSms")
    public JAXBElement<ObjectSms> createObjectSms(ObjectSms value) {
        return new JAXBElement<ObjectSms>(_ObjectSms_QNAME, ObjectSms.class, null, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ArrayOfObjectOsintTrainingSample")
    public JAXBElement<ArrayOfObjectOsintTrainingSample> createArrayOfObjectOsintTrainingSample(ArrayOfObjectOsintTrainingSample value) {
        return new JAXBElement<ArrayOfObjectOsintTrainingSample>(_ArrayOfObjectOsintTrainingSample_QNAME, ArrayOfObjectOsintTrainingSample.class, null, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ObjectOsintSource")
    public JAXBElement<ObjectOsintSource> createObjectOsintSource(ObjectOsintSource value) {
        return new JAXBElement<ObjectOsintSource>(_ObjectOsintSource_QNAME, ObjectOsintSource.class, null, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ArrayOfObjectOsintCategory")
    public JAXBElement<ArrayOfObjectOsintCategory> createArrayOfObjectOsintCategory(ArrayOfObjectOsintCategory value) {
        return new JAXBElement<ArrayOfObjectOsintCategory>(_ArrayOfObjectOsintCategory_QNAME, ArrayOfObjectOsintCategory.class, null, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ArrayOfObjectProjectItem")
    public JAXBElement<ArrayOfObjectProjectItem> createArrayOfObjectProjectItem(ArrayOfObjectProjectItem value) {
        return new JAXBElement<ArrayOfObjectProjectItem>(_ArrayOfObjectProjectItem_QNAME, ArrayOfObjectProjectItem.class, null, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ArrayOfObjectSurveillanceIntelligence")
    public JAXBElement<ArrayOfObjectSurveillanceIntelligence> createArrayOfObjectSurveillanceIntelligence(ArrayOfObjectSurveillanceIntelligence value) {
        return new JAXBElement<ArrayOfObjectSurveillanceIntelligence>(_ArrayOfObjectSurveillanceIntelligence_QNAME, ArrayOfObjectSurveillanceIntelligence.class, null, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ObjectEmail")
    public JAXBElement<ObjectEmail> createObjectEmail(ObjectEmail value) {
        return new JAXBElement<ObjectEmail>(_ObjectEmail_QNAME, ObjectEmail.class, null, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ObjectOsintCategory")
    public JAXBElement<ObjectOsintCategory> createObjectOsintCategory(ObjectOsintCategory value) {
        return new JAXBElement<ObjectOsintCategory>(_ObjectOsintCategory_QNAME, ObjectOsintCategory.class, null, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ObjectFrame")
    public JAXBElement<ObjectFrame> createObjectFrame(ObjectFrame value) {
        return new JAXBElement<ObjectFrame>(_ObjectFrame_QNAME, ObjectFrame.class, null, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ObjectTargetItem")
    public JAXBElement<ObjectTargetItem> createObjectTargetItem(ObjectTargetItem value) {
        return new JAXBElement<ObjectTargetItem>(_ObjectTargetItem_QNAME, ObjectTargetItem.class, null, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ObjectSurveillanceIntelligence")
    public JAXBElement<ObjectSurveillanceIntelligence> createObjectSurveillanceIntelligence(ObjectSurveillanceIntelligence value) {
        return new JAXBElement<ObjectSurveillanceIntelligence>(_ObjectSurveillanceIntelligence_QNAME, ObjectSurveillanceIntelligence.class, null, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ObjectOsintTag")
    public JAXBElement<ObjectOsintTag> createObjectOsintTag(ObjectOsintTag value) {
        return new JAXBElement<ObjectOsintTag>(_ObjectOsintTag_QNAME, ObjectOsintTag.class, null, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ArrayOfSimpleObjectTarget")
    public JAXBElement<ArrayOfSimpleObjectTarget> createArrayOfSimpleObjectTarget(ArrayOfSimpleObjectTarget value) {
        return new JAXBElement<ArrayOfSimpleObjectTarget>(_ArrayOfSimpleObjectTarget_QNAME, ArrayOfSimpleObjectTarget.class, null, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ArrayOfObjectOsintSourceType")
    public JAXBElement<ArrayOfObjectOsintSourceType> createArrayOfObjectOsintSourceType(ArrayOfObjectOsintSourceType value) {
        return new JAXBElement<ArrayOfObjectOsintSourceType>(_ArrayOfObjectOsintSourceType_QNAME, ArrayOfObjectOsintSourceType.class, null, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ObjectUser")
    public JAXBElement<ObjectUser> createObjectUser(ObjectUser value) {
        return new JAXBElement<ObjectUser>(_ObjectUser_QNAME, ObjectUser.class, null, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ArrayOfObjectOsintFilterItem")
    public JAXBElement<ArrayOfObjectOsintFilterItem> createArrayOfObjectOsintFilterItem(ArrayOfObjectOsintFilterItem value) {
        return new JAXBElement<ArrayOfObjectOsintFilterItem>(_ArrayOfObjectOsintFilterItem_QNAME, ArrayOfObjectOsintFilterItem.class, null, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ArrayOfObjectShared")
    public JAXBElement<ArrayOfObjectShared> createArrayOfObjectShared(ArrayOfObjectShared value) {
        return new JAXBElement<ArrayOfObjectShared>(_ArrayOfObjectShared_QNAME, ArrayOfObjectShared.class, null, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ObjectOsintSentiment")
    public JAXBElement<ObjectOsintSentiment> createObjectOsintSentiment(ObjectOsintSentiment value) {
        return new JAXBElement<ObjectOsintSentiment>(_ObjectOsintSentiment_QNAME, ObjectOsintSentiment.class, null, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ArrayOfObjectUser")
    public JAXBElement<ArrayOfObjectUser> createArrayOfObjectUser(ArrayOfObjectUser value) {
        return new JAXBElement<ArrayOfObjectUser>(_ArrayOfObjectUser_QNAME, ArrayOfObjectUser.class, null, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ArrayOfObjectOsintTarget")
    public JAXBElement<ArrayOfObjectOsintTarget> createArrayOfObjectOsintTarget(ArrayOfObjectOsintTarget value) {
        return new JAXBElement<ArrayOfObjectOsintTarget>(_ArrayOfObjectOsintTarget_QNAME, ArrayOfObjectOsintTarget.class, null, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ArrayOfObjectOsintSentiment")
    public JAXBElement<ArrayOfObjectOsintSentiment> createArrayOfObjectOsintSentiment(ArrayOfObjectOsintSentiment value) {
        return new JAXBElement<ArrayOfObjectOsintSentiment>(_ArrayOfObjectOsintSentiment_QNAME, ArrayOfObjectOsintSentiment.class, null, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ObjectOsintPost")
    public JAXBElement<ObjectOsintPost> createObjectOsintPost(ObjectOsintPost value) {
        return new JAXBElement<ObjectOsintPost>(_ObjectOsintPost_QNAME, ObjectOsintPost.class, null, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ObjectUserGroupUser")
    public JAXBElement<ObjectUserGroupUser> createObjectUserGroupUser(ObjectUserGroupUser value) {
        return new JAXBElement<ObjectUserGroupUser>(_ObjectUserGroupUser_QNAME, ObjectUserGroupUser.class, null, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ObjectTargetSetAlert")
    public JAXBElement<ObjectTargetSetAlert> createObjectTargetSetAlert(ObjectTargetSetAlert value) {
        return new JAXBElement<ObjectTargetSetAlert>(_ObjectTargetSetAlert_QNAME, ObjectTargetSetAlert.class, null, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ArrayOfObjectTargetItem")
    public JAXBElement<ArrayOfObjectTargetItem> createArrayOfObjectTargetItem(ArrayOfObjectTargetItem value) {
        return new JAXBElement<ArrayOfObjectTargetItem>(_ArrayOfObjectTargetItem_QNAME, ArrayOfObjectTargetItem.class, null, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ObjectOsintTagRule")
    public JAXBElement<ObjectOsintTagRule> createObjectOsintTagRule(ObjectOsintTagRule value) {
        return new JAXBElement<ObjectOsintTagRule>(_ObjectOsintTagRule_QNAME, ObjectOsintTagRule.class, null, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ArrayOfObjectOsintLocationShort")
    public JAXBElement<ArrayOfObjectOsintLocationShort> createArrayOfObjectOsintLocationShort(ArrayOfObjectOsintLocationShort value) {
        return new JAXBElement<ArrayOfObjectOsintLocationShort>(_ArrayOfObjectOsintLocationShort_QNAME, ArrayOfObjectOsintLocationShort.class, null, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ObjectSystemConfiguration")
    public JAXBElement<ObjectSystemConfiguration> createObjectSystemConfiguration(ObjectSystemConfiguration value) {
        return new JAXBElement<ObjectSystemConfiguration>(_ObjectSystemConfiguration_QNAME, ObjectSystemConfiguration.class, null, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ObjectDocument")
    public JAXBElement<ObjectDocument> createObjectDocument(ObjectDocument value) {
        return new JAXBElement<ObjectDocument>(_ObjectDocument_QNAME, ObjectDocument.class, null, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ArrayOfObjectUserType")
    public JAXBElement<ArrayOfObjectUserType> createArrayOfObjectUserType(ArrayOfObjectUserType value) {
        return new JAXBElement<ArrayOfObjectUserType>(_ArrayOfObjectUserType_QNAME, ArrayOfObjectUserType.class, null, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "SimpleObjectFrame")
    public JAXBElement<SimpleObjectFrame> createSimpleObjectFrame(SimpleObjectFrame value) {
        return new JAXBElement<SimpleObjectFrame>(_SimpleObjectFrame_QNAME, SimpleObjectFrame.class, null, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ArrayOfObjectOsintTag")
    public JAXBElement<ArrayOfObjectOsintTag> createArrayOfObjectOsintTag(ArrayOfObjectOsintTag value) {
        return new JAXBElement<ArrayOfObjectOsintTag>(_ArrayOfObjectOsintTag_QNAME, ArrayOfObjectOsintTag.class, null, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ObjectTargetProfile")
    public JAXBElement<ObjectTargetProfile> createObjectTargetProfile(ObjectTargetProfile value) {
        return new JAXBElement<ObjectTargetProfile>(_ObjectTargetProfile_QNAME, ObjectTargetProfile.class, null, value);
    }

    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "ObjectOsintProfile")
    public JAXBElement<ObjectOsintProfile> createObjectOsintProfile(ObjectOsintProfile value) {
        return new JAXBElement<ObjectOsintProfile>(_ObjectOsintProfile_QNAME, ObjectOsintProfile.class, null, value);
    }

}
