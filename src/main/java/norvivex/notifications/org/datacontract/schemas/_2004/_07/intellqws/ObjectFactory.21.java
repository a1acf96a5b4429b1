package norvivex.notifications.org.datacontract.schemas._2004._07.intellqws;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * Builds JAXB element wrappers for the IntellQWS data contract.
 */
@XmlRegistry
public class ObjectFactory {

    private final static QName _ObjectTargetSetAlertGuidTargetSet_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "GuidTargetSet");
    private final static QName _ObjectTargetItemGuidTargetProfile_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "GuidTargetProfile");
    private final static QName _ObjectTargetItemUserCreatedGuid_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "UserCreatedGuid");
    private final static QName _ObjectTargetItemUserCreatedUsername_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "UserCreatedUsername");
    private final static QName _ObjectTargetItemFileSourceType_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "FileSourceType");
    private final static QName _ObjectTargetItemFileExtension_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "FileExtension");
    private final static QName _ObjectTargetItemFileDateCreatedLabel_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "FileDateCreatedLabel");
    private final static QName _ObjectOsintFilterPage_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "Page");
    private final static QName _ObjectOsintFilterOrderBy_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "OrderBy");
    private final static QName _ObjectOsintCategoryGuid_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "Guid");
    private final static QName _ObjectOsintCategoryDateCreated_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "DateCreated");
    private final static QName _ObjectOsintCategoryName_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "Name");
    private final static QName _ObjectProjectSetDescription_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "Description");
    private final static QName _ObjectProjectSetOrderDirection_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "OrderDirection");
    private final static QName _ObjectProjectSetDateCreatedLabel_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "DateCreatedLabel");
    private final static QName _ObjectTargetProfileGender_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "Gender");
    private final static QName _ObjectTargetProfileBirthDate_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "BirthDate");
    private final static QName _ObjectTargetProfileAge_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "Age");
    private final static QName _ObjectTargetProfileSurname_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "Surname");
    private final static QName _ObjectUserGroupUserGuidUserGroup_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "GuidUserGroup");
    private final static QName _ObjectUserGroupUserGuidUser_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "GuidUser");
    private final static QName _ObjectDataSetPageSize_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "PageSize");
    private final static QName _SimpleObjectFrameGuidTarget_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "GuidTarget");
    private final static QName _ObjectTargetProfileDetailGuidTargetDetail_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "GuidTargetDetail");
    private final static QName _ObjectTargetProfileDetailDetailValue_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "DetailValue");
    private final static QName _ObjectTargetProfileDetailDetailType_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "DetailType");
    private final static QName _ObjectTargetProfileDetailDetailDescription_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "DetailDescription");
    private final static QName _ObjectSharedGuidUserOwner_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "GuidUserOwner");
    private final static QName _ObjectSharedGuidShared_QNAME = new QName("http://schemas.datacontract.org/2004/07/IntellQWS", "GuidShared");

    /**
     * 
     * @param value
     * @return
     *     possible object is:
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileSourceType", scope = ObjectDataItem.class)
    public JAXBElement<String> createObjectDataItemFileSourceType(String value) {
        return new JAXBElement<String>(_ObjectTargetItemFileSourceType_QNAME, String.class, ObjectDataItem.class, value);
    }

    /**
     * 
     * @param value
     * @return
     *     possible object is:
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileExtension", scope = ObjectDataItem.class)
    public JAXBElement<String> createObjectDataItemFileExtension(String value) {
        return new JAXBElement<String>(_ObjectTargetItemFileExtension_QNAME, String.class, ObjectDataItem.class, value);
    }

    /**
     * 
     * @param value
     * @return
     *     possible object is:
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "FileDateCreatedLabel", scope = ObjectDataItem.class)
    public JAXBElement<String> createObjectDataItemFileDateCreatedLabel(String value) {
        return new JAXBElement<String>(_ObjectTargetItemFileDateCreatedLabel_QNAME, String.class, ObjectDataItem.class, value);
    }

    /**
     * 
     * @param value
     * @return
     *     possible object is:
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "DateCreated", scope = ObjectTargetProfileDetail.class)
    public JAXBElement<String> createObjectTargetProfileDetailDateCreated(String value) {
        return new JAXBElement<String>(_ObjectOsintCategoryDateCreated_QNAME, String.class, ObjectTargetProfileDetail.class, value);
    }

    /**
     * 
     * @param value
     * @return
     *     possible object is:
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "UserCreatedGuid", scope = ObjectTargetProfileDetail.class)
    public JAXBElement<String> createObjectTargetProfileDetailUserCreatedGuid(String value) {
        return new JAXBElement<String>(_ObjectTargetItemUserCreatedGuid_QNAME, String.class, ObjectTargetProfileDetail.class, value);
    }

    /**
     * 
     * @param value
     * @return
     *     possible object is:
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "UserCreatedUsername", scope = ObjectTargetProfileDetail.class)
    public JAXBElement<String> createObjectTargetProfileDetailUserCreatedUsername(String value) {
        return new JAXBElement<String>(_ObjectTargetItemUserCreatedUsername_QNAME, String.class, ObjectTargetProfileDetail.class, value);
    }

    /**
     * 
     * @param value
     * @return
     *     possible object is:
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "GuidTargetDetail", scope = ObjectTargetProfileDetail.class)
    public JAXBElement<String> createObjectTargetProfileDetailGuidTargetDetail(String value) {
        return new JAXBElement<String>(_ObjectTargetProfileDetailGuidTargetDetail_QNAME, String.class, ObjectTargetProfileDetail.class, value);
    }

    /**
     * 
     * @param value
     * @return
     *     possible object is:
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "GuidTargetSet", scope = ObjectTargetProfileDetail.class)
    public JAXBElement<String> createObjectTargetProfileDetailGuidTargetSet(String value) {
        return new JAXBElement<String>(_ObjectTargetSetAlertGuidTargetSet_QNAME, String.class, ObjectTargetProfileDetail.class, value);
    }

    /**
     * 
     * @param value
     * @return
     *     possible object is:
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "DetailValue", scope = ObjectTargetProfileDetail.class)
    public JAXBElement<String> createObjectTargetProfileDetailDetailValue(String value) {
        return new JAXBElement<String>(_ObjectTargetProfileDetailDetailValue_QNAME, String.class, ObjectTargetProfileDetail.class, value);
    }

    /**
     * 
     * @param value
     * @return
     *     possible object is:
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "DetailType", scope = ObjectTargetProfileDetail.class)
    public JAXBElement<String> createObjectTargetProfileDetailDetailType(String value) {
        return new JAXBElement<String>(_ObjectTargetProfileDetailDetailType_QNAME, String.class, ObjectTargetProfileDetail.class, value);
    }

    /**
     * 
     * @param value
     * @return
     *     possible object is:
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "GuidTargetProfile", scope = ObjectTargetProfileDetail.class)
    public JAXBElement<String> createObjectTargetProfileDetailGuidTargetProfile(String value) {
        return new JAXBElement<String>(_ObjectTargetItemGuidTargetProfile_QNAME, String.class, ObjectTargetProfileDetail.class, value);
    }

    /**
     * 
     * @param value
     * @return
     *     possible object is:
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "DateCreatedLabel", scope = ObjectTargetProfileDetail.class)
    public JAXBElement<String> createObjectTargetProfileDetailDateCreatedLabel(String value) {
        return new JAXBElement<String>(_ObjectProjectSetDateCreatedLabel_QNAME, String.class, ObjectTargetProfileDetail.class, value);
    }

    /**
     * 
     * @param value
     * @return
     *     possible object is:
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "DetailDescription", scope = ObjectTargetProfileDetail.class)
    public JAXBElement<String> createObjectTargetProfileDetailDetailDescription(String value) {
        return new JAXBElement<String>(_ObjectTargetProfileDetailDetailDescription_QNAME, String.class, ObjectTargetProfileDetail.class, value);
    }

    /**
     * 
     * @param value
     * @return
     *     possible object is:
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Gender", scope = SimpleObjectTarget.class)
    public JAXBElement<String> createSimpleObjectTargetGender(String value) {
        return new JAXBElement<String>(_ObjectTargetProfileGender_QNAME, String.class, SimpleObjectTarget.class, value);
    }

    /**
     * 
     * @param value
     * @return
     *     possible object is:
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Page", scope = SimpleObjectTarget.class)
    public JAXBElement<String> createSimpleObjectTargetPage(String value) {
        return new JAXBElement<String>(_ObjectOsintFilterPage_QNAME, String.class, SimpleObjectTarget.class, value);
    }

    /**
     * 
     * @param value
     * @return
     *     possible object is:
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "DateCreated", scope = SimpleObjectTarget.class)
    public JAXBElement<String> createSimpleObjectTargetDateCreated(String value) {
        return new JAXBElement<String>(_ObjectOsintCategoryDateCreated_QNAME, String.class, SimpleObjectTarget.class, value);
    }

    /**
     * 
     * @param value
     * @return
     *     possible object is:
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "GuidTarget", scope = SimpleObjectTarget.class)
    public JAXBElement<String> createSimpleObjectTargetGuidTarget(String value) {
        return new JAXBElement<String>(_SimpleObjectFrameGuidTarget_QNAME, String.class, SimpleObjectTarget.class, value);
    }

    /**
     * 
     * @param value
     * @return
     *     possible object is:
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Name", scope = SimpleObjectTarget.class)
    public JAXBElement<String> createSimpleObjectTargetName(String value) {
        return new JAXBElement<String>(_ObjectOsintCategoryName_QNAME, String.class, SimpleObjectTarget.class, value);
    }

    /**
     * 
     * @param value
     * @return
     *     possible object is:
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Description", scope = SimpleObjectTarget.class)
    public JAXBElement<String> createSimpleObjectTargetDescription(String value) {
        return new JAXBElement<String>(_ObjectProjectSetDescription_QNAME, String.class, SimpleObjectTarget.class, value);
    }

    /**
     * 
     * @param value
     * @return
     *     possible object is:
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "OrderBy", scope = SimpleObjectTarget.class)
    public JAXBElement<String> createSimpleObjectTargetOrderBy(String value) {
        return new JAXBElement<String>(_ObjectOsintFilterOrderBy_QNAME, String.class, SimpleObjectTarget.class, value);
    }

    /**
     * 
     * @param value
     * @return
     *     possible object is:
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "PageSize", scope = SimpleObjectTarget.class)
    public JAXBElement<String> createSimpleObjectTargetPageSize(String value) {
        return new JAXBElement<String>(_ObjectDataSetPageSize_QNAME, String.class, SimpleObjectTarget.class, value);
    }

    /**
     * 
     * @param value
     * @return
     *     possible object is:
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "BirthDate", scope = SimpleObjectTarget.class)
    public JAXBElement<String> createSimpleObjectTargetBirthDate(String value) {
        return new JAXBElement<String>(_ObjectTargetProfileBirthDate_QNAME, String.class, SimpleObjectTarget.class, value);
    }

    /**
     * 
     * @param value
     * @return
     *     possible object is:
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Age", scope = SimpleObjectTarget.class)
    public JAXBElement<String> createSimpleObjectTargetAge(String value) {
        return new JAXBElement<String>(_ObjectTargetProfileAge_QNAME, String.class, SimpleObjectTarget.class, value);
    }

    /**
     * 
     * @param value
     * @return
     *     possible object is:
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "OrderDirection", scope = SimpleObjectTarget.class)
    public JAXBElement<String> createSimpleObjectTargetOrderDirection(String value) {
        return new JAXBElement<String>(_ObjectProjectSetOrderDirection_QNAME, String.class, SimpleObjectTarget.class, value);
    }

    /**
     * 
     * @param value
     * @return
     *     possible object is:
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Surname", scope = SimpleObjectTarget.class)
    public JAXBElement<String> createSimpleObjectTargetSurname(String value) {
        return new JAXBElement<String>(_ObjectTargetProfileSurname_QNAME, String.class, SimpleObjectTarget.class, value);
    }

    /**
     * 
     * @param value
     * @return
     *     possible object is:
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "GuidTargetSet", scope = SimpleObjectTarget.class)
    public JAXBElement<String> createSimpleObjectTargetGuidTargetSet(String value) {
        return new JAXBElement<String>(_ObjectTargetSetAlertGuidTargetSet_QNAME, String.class, SimpleObjectTarget.class, value);
    }

    /**
     * 
     * @param value
     * @return
     *     possible object is:
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "GuidUserGroup", scope = ObjectShared.class)
    public JAXBElement<String> createObjectSharedGuidUserGroup(String value) {
        return new JAXBElement<String>(_ObjectUserGroupUserGuidUserGroup_QNAME, String.class, ObjectShared.class, value);
    }

    /**
     * 
     * @param value
     * @return
     *     possible object is:
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Name", scope = ObjectShared.class)
    public JAXBElement<String> createObjectSharedName(String value) {
        return new JAXBElement<String>(_ObjectOsintCategoryName_QNAME, String.class, ObjectShared.class, value);
    }

    /**
     * 
     * @param value
     * @return
     *     possible object is:
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "GuidUserOwner", scope = ObjectShared.class)
    public JAXBElement<String> createObjectSharedGuidUserOwner(String value) {
        return new JAXBElement<String>(_ObjectSharedGuidUserOwner_QNAME, String.class, ObjectShared.class, value);
    }

    /**
     * 
     * @param value
     * @return
     *     possible object is:
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "GuidShared", scope = ObjectShared.class)
    public JAXBElement<String> createObjectSharedGuidShared(String value) {
        return new JAXBElement<String>(_ObjectSharedGuidShared_QNAME, String.class, ObjectShared.class, value);
    }

    /**
     * 
     * @param value
     * @return
     *     possible object is:
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "GuidUser", scope = ObjectShared.class)
    public JAXBElement<String> createObjectSharedGuidUser(String value) {
        return new JAXBElement<String>(_ObjectUserGroupUserGuidUser_QNAME, String.class, ObjectShared.class, value);
    }

    /**
     * 
     * @param value
     * @return
     *     possible object is:
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Guid", scope = ObjectOsintLetter.class)
    public JAXBElement<String> createObjectOsintLetterGuid(String value) {
        return new JAXBElement<String>(_ObjectOsintCategoryGuid_QNAME, String.class, ObjectOsintLetter.class, value);
    }

    /**
     * 
     * @param value
     * @return
     *     possible object is:
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "DateCreated", scope = ObjectOsintLetter.class)
    public JAXBElement<String> createObjectOsintLetterDateCreated(String value) {
        return new JAXBElement<String>(_ObjectOsintCategoryDateCreated_QNAME, String.class, ObjectOsintLetter.class, value);
    }

    /**
     * 
     * @param value
     * @return
     *     possible object is:
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Name", scope = ObjectOsintLetter.class)
    public JAXBElement<String> createObjectOsintLetterName(String value) {
        return new JAXBElement<String>(_ObjectOsintCategoryName_QNAME, String.class, ObjectOsintLetter.class, value);
    }

    /**
     * 
     * @param value
     * @return
     *     possible object is:
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "DateModified", scope = ObjectOsintLetter.class)
    public JAXBElement<String> createObjectOsintLetterDateModified(String value) {
        return new JAXBElement<String>(_ObjectOsintCategoryDateModified_QNAME, String.class, ObjectOsintLetter.class, value);
    }

    /**
     * 
     * @param value
     * @return
     *     possible object is:
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Translate", scope = ObjectOsintLetter.class)
    public JAXBElement<String> createObjectOsintLetterTranslate(String value) {
        return new JAXBElement<String>(_ObjectOsintLanguageTranslate_QNAME, String.class, ObjectOsintLetter.class, value);
    }

    /**
     * 
     * @param value
     * @return
     *     possible object is:
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "TranslateLabel", scope = ObjectOsintLetter.class)
    public JAXBElement<String> createObjectOsintLetterTranslateLabel(String value) {
        return new JAXBElement<String>(_ObjectOsintLanguageTranslateLabel_QNAME, String.class, ObjectOsintLetter.class, value);
    }

    /**
     * 
     * @param value
     * @return
     *     possible object is:
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "UserModified", scope = ObjectOsintLetter.class)
    public JAXBElement<String> createObjectOsintLetterUserModified(String value) {
        return new JAXBElement<String>(_ObjectOsintCategoryUserModified_QNAME, String.class, ObjectOsintLetter.class, value);
    }

    /**
     * 
     * @param value
     * @return
     *     possible object is:
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "UserCreated", scope = ObjectOsintLetter.class)
    public JAXBElement<String> createObjectOsintLetterUserCreated(String value) {
        return new JAXBElement<String>(_ObjectOsintCategoryUserCreated_QNAME, String.class, ObjectOsintLetter.class, value);
    }

    /**
     * 
     * @param value
     * @return
     *     possible object is:
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Guid", scope = ObjectUserGroup.class)
    public JAXBElement<String> createObjectUserGroupGuid(String value) {
        return new JAXBElement<String>(_ObjectOsintCategoryGuid_QNAME, String.class, ObjectUserGroup.class, value);
    }

    /**
     * 
     * @param value
     * @return
     *     possible object is:
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Name", scope = ObjectUserGroup.class)
    public JAXBElement<String> createObjectUserGroupName(String value) {
        return new JAXBElement<String>(_ObjectOsintCategoryName_QNAME, String.class, ObjectUserGroup.class, value);
    }

    /**
     * 
     * @param value
     * @return
     *     possible object is:
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "TotalTarget", scope = ObjectUserGroup.class)
    public JAXBElement<String> createObjectUserGroupTotalTarget(String value) {
        return new JAXBElement<String>(_ObjectUserGroupTotalTarget_QNAME, String.class, ObjectUserGroup.class, value);
    }

    /**
     * 
     * @param value
     * @return
     *     possible object is:
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "TotalData", scope = ObjectUserGroup.class)
    public JAXBElement<String> createObjectUserGroupTotalData(String value) {
        return new JAXBElement<String>(_ObjectUserGroupTotalData_QNAME, String.class, ObjectUserGroup.class, value);
    }

    /**
     * 
     * @param value
     * @return
     *     possible object is:
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Description", scope = ObjectUserGroup.class)
    public JAXBElement<String> createObjectUserGroupDescription(String value) {
        return new JAXBElement<String>(_ObjectProjectSetDescription_QNAME, String.class, ObjectUserGroup.class, value);
    }

    /**
     * 
     * @param value
     * @return
     *     possible object is:
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "TotalProject", scope = ObjectUserGroup.class)
    public JAXBElement<String> createObjectUserGroupTotalProject(String value) {
        return new JAXBElement<String>(_ObjectUserGroupTotalProject_QNAME, String.class, ObjectUserGroup.class, value);
    }

    /**
     * 
     * @param value
     * @return
     *     possible object is:
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", name = "Guid", scope = ObjectFace.class)
    public JAXBElement<String> createObjectFaceGuid(String value) {
        return new JAXBElement<String>(_ObjectOsintCategoryGuid_QNAME, String.class, ObjectFace.class, value);
    }

}
