package norvivex.notifications.org.tempuri;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectFrame;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectOsintCountry;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectOsintLetter;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectOsintProfileItem;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectOsintTagType;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectProjectSet;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectTargetProfileDetail;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectTargetTemplate;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectDataSet;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectFrame;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectOsintLocationRule;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectOsintSubCategory;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectOsintTagRule;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectOsintTagType;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectSurveillanceIntelligence;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectUser;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.SimpleObjectTarget;

/**
 * This object contains factory methods for each
 * Java content interface and Java element interface
 * in the norvivex.notifications.org.tempuri package.
 * <p>An ObjectFactory allows you to programmatically
 * construct new instances of the Java representation
 * for XML content. The Java representation of XML
 * content can consist of schema derived interfaces
 * and classes representing the binding of schema
 * type definitions, element declarations and model
 * groups.  Factory methods for each of these are
 * provided in this class.
 */
@XmlRegistry
public class ObjectFactory {

    private static final QName _OsintParamTargetDeleteItem_QNAME = new QName("http://tempuri.org/", "_item");
    private static final QName _TargetManagementItemTemplateGetRowsForAutoEnrollSql_QNAME = new QName("http://tempuri.org/", "_sql");
    private static final QName _SharedSelectProjectByGroupUser_QNAME = new QName("http://tempuri.org/", "_user");
    private static final QName _ServerPrepareMediaSetResponseServerPrepareMediaSetResult_QNAME = new QName("http://tempuri.org/", "Server_PrepareMediaSetResult");
    private static final QName _DataManagementItemUpdateMediaResponseDataManagementItemUpdateMediaResult_QNAME = new QName("http://tempuri.org/", "DataManagementItem_UpdateMediaResult");
    private static final QName _DataManagementItemSelectForAutoEnrollmentResponseDataManagementItemSelectForAutoEnrollmentResult_QNAME = new QName("http://tempuri.org/", "DataManagementItem_SelectForAutoEnrollmentResult");
    private static final QName _OsintParamDataTypeInsertResponseOsintParamDataTypeInsertResult_QNAME = new QName("http://tempuri.org/", "Osint_ParamDataTypeInsertResult");
    private static final QName _WebCompareResponseWebCompareResult_QNAME = new QName("http://tempuri.org/", "Web_CompareResult");
    private static final QName _OsintParamLetterSelectResponseOsintParamLetterSelectResult_QNAME = new QName("http://tempuri.org/", "Osint_ParamLetterSelectResult");
    private static final QName _SystemConfigurationUpdateSmsResponseSystemConfigurationUpdateSmsResult_QNAME = new QName("http://tempuri.org/", "SystemConfiguration_UpdateSmsResult");
    private static final QName _OsintParamTagTypeSelectResponseOsintParamTagTypeSelectResult_QNAME = new QName("http://tempuri.org/", "Osint_ParamTagTypeSelectResult");
    private static final QName _DataManagementItemSelectCountResponseDataManagementItemSelectCountResult_QNAME = new QName("http://tempuri.org/", "DataManagementItem_SelectCountResult");
    private static final QName _ProjectManagementSelectResponseProjectManagementSelectResult_QNAME = new QName("http://tempuri.org/", "ProjectManagement_SelectResult");
    private static final QName _DataManagementItemUpdateThumbnailResponseDataManagementItemUpdateThumbnailResult_QNAME = new QName("http://tempuri.org/", "DataManagementItem_UpdateThumbnailResult");
    private static final QName _DataManagementEmptyResponseDataManagementEmptyResult_QNAME = new QName("http://tempuri.org/", "DataManagement_EmptyResult");
    private static final QName _TargetManagementItemTemplateGetRowsResponseTargetManagementItemTemplateGetRowsResult_QNAME = new QName("http://tempuri.org/", "TargetManagementItemTemplate_GetRowsResult");
    private static final QName _OsintProfileSelectGalleryResponseOsintProfileSelectGalleryResult_QNAME = new QName("http://tempuri.org/", "Osint_ProfileSelectGalleryResult");
    private static final QName _TargetManagementProfileDetailsSelectResponseTargetManagementProfileDetailsSelectResult_QNAME = new QName("http://tempuri.org/", "TargetManagementProfileDetails_SelectResult");
    private static final QName _DataManagementDeleteResponseDataManagementDeleteResult_QNAME = new QName("http://tempuri.org/", "DataManagement_DeleteResult");
    private static final QName _OsintParamDataTypeDeleteResponseOsintParamDataTypeDeleteResult_QNAME = new QName("http://tempuri.org/", "Osint_ParamDataTypeDeleteResult");
    private static final QName _TargetManagementProfileDetailsDeleteResponseTargetManagementProfileDetailsDeleteResult_QNAME = new QName("http://tempuri.org/", "TargetManagementProfileDetails_DeleteResult");
    private static final QName _OsintParamTagTypeUpdateResponseOsintParamTagTypeUpdateResult_QNAME = new QName("http://tempuri.org/", "Osint_ParamTagTypeUpdateResult");
    private static final QName _SurveillanceIntelligenceGetImageResponseSurveillanceIntelligenceGetImageResult_QNAME = new QName("http://tempuri.org/", "SurveillanceIntelligence_GetImageResult");
    private static final QName _OsintParamCountrySelectResponseOsintParamCountrySelectResult_QNAME = new QName("http://tempuri.org/", "Osint_ParamCountrySelectResult");
    private static final QName _TargetManagementItemSelectResponseTargetManagementItemSelectResult_QNAME = new QName("http://tempuri.org/", "TargetManagementItem_SelectResult");

    /**
     * Create an instance of JAXBElement<String> with the declared type information
     *
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "Server_PrepareMediaSetResult", scope = ServerPrepareMediaSetResponse.class)
    public JAXBElement<String> createServerPrepareMediaSetResponseServerPrepareMediaSetResult(String value) {
        return new JAXBElement<String>(_ServerPrepareMediaSetResponseServerPrepareMediaSetResult_QNAME, String.class, ServerPrepareMediaSetResponse.class, value);
    }

    /**
     * Create an instance of JAXBElement<ObjectUser> with the declared type information
     *
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_user", scope = VideoPrepare.class)
    public JAXBElement<ObjectUser> createVideoPrepareUser(ObjectUser value) {
        return new JAXBElement<ObjectUser>(_SharedSelectProjectByGroupUser_QNAME, ObjectUser.class, VideoPrepare.class, value);
    }

    /**
     * Create an instance of JAXBElement<ObjectFrame> with the declared type information
     *
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = VideoPrepare.class)
    public JAXBElement<ObjectFrame> createVideoPrepareItem(ObjectFrame value) {
        return new JAXBElement<ObjectFrame>(_OsintParamTargetDeleteItem_QNAME, ObjectFrame.class, VideoPrepare.class, value);
    }

    /**
     * Create an instance of JAXBElement<String> with the declared type information
     *
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "DataManagementItem_UpdateMediaResult", scope = DataManagementItemUpdateMediaResponse.class)
    public JAXBElement<String> createDataManagementItemUpdateMediaResponseDataManagementItemUpdateMediaResult(String value) {
        return new JAXBElement<String>(_DataManagementItemUpdateMediaResponseDataManagementItemUpdateMediaResult_QNAME, String.class, DataManagementItemUpdateMediaResponse.class, value);
    }

    /**
     * Create an instance of JAXBElement<String> with the declared type information
     *
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = WebGetTemplateBySecondaryId.class)
    public JAXBElement<String> createWebGetTemplateBySecondaryIdItem(String value) {
        return new JAXBElement<String>(_OsintParamTargetDeleteItem_QNAME, String.class, WebGetTemplateBySecondaryId.class, value);
    }

    /**
     * Create an instance of JAXBElement<ArrayOfObjectFrame> with the declared type information
     *
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "DataManagementItem_SelectForAutoEnrollmentResult", scope = DataManagementItemSelectForAutoEnrollmentResponse.class)
    public JAXBElement<ArrayOfObjectFrame> createDataManagementItemSelectForAutoEnrollmentResponseDataManagementItemSelectForAutoEnrollmentResult(ArrayOfObjectFrame value) {
        return new JAXBElement<ArrayOfObjectFrame>(_DataManagementItemSelectForAutoEnrollmentResponseDataManagementItemSelectForAutoEnrollmentResult_QNAME, ArrayOfObjectFrame.class, DataManagementItemSelectForAutoEnrollmentResponse.class, value);
    }

    /**
     * Create an instance of JAXBElement<String> with the declared type information
     *
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "Osint_ParamDataTypeInsertResult", scope = OsintParamDataTypeInsertResponse.class)
    public JAXBElement<String> createOsintParamDataTypeInsertResponseOsintParamDataTypeInsertResult(String value) {
        return new JAXBElement<String>(_OsintParamDataTypeInsertResponseOsintParamDataTypeInsertResult_QNAME, String.class, OsintParamDataTypeInsertResponse.class, value);
    }

    /**
     * Create an instance of JAXBElement<String> with the declared type information
     *
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "Web_CompareResult", scope = WebCompareResponse.class)
    public JAXBElement<String> createWebCompareResponseWebCompareResult(String value) {
        return new JAXBElement<String>(_WebCompareResponseWebCompareResult_QNAME, String.class, WebCompareResponse.class, value);
    }

    /**
     * Create an instance of JAXBElement<ArrayOfObjectOsintLetter> with the declared type information
     *
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "Osint_ParamLetterSelectResult", scope = OsintParamLetterSelectResponse.class)
    public JAXBElement<ArrayOfObjectOsintLetter> createOsintParamLetterSelectResponseOsintParamLetterSelectResult(ArrayOfObjectOsintLetter value) {
        return new JAXBElement<ArrayOfObjectOsintLetter>(_OsintParamLetterSelectResponseOsintParamLetterSelectResult_QNAME, ArrayOfObjectOsintLetter.class, OsintParamLetterSelectResponse.class, value);
    }

    /**
     * Create an instance of JAXBElement<ObjectOsintLocationRule> with the declared type information
     *
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = OsintParamLocationRuleDelete.class)
    public JAXBElement<ObjectOsintLocationRule> createOsintParamLocationRuleDeleteItem(ObjectOsintLocationRule value) {
        return new JAXBElement<ObjectOsintLocationRule>(_OsintParamTargetDeleteItem_QNAME, ObjectOsintLocationRule.class, OsintParamLocationRuleDelete.class, value);
    }

    /**
     * Create an instance of JAXBElement<ObjectOsintTagRule> with the declared type information
     *
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = OsintParamTagRuleInsert.class)
    public JAXBElement<ObjectOsintTagRule> createOsintParamTagRuleInsertItem(ObjectOsintTagRule value) {
        return new JAXBElement<ObjectOsintTagRule>(_OsintParamTargetDeleteItem_QNAME, ObjectOsintTagRule.class, OsintParamTagRuleInsert.class, value);
    }

    /**
     * Create an instance of JAXBElement<String> with the declared type information
     *
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "SystemConfiguration_UpdateSmsResult", scope = SystemConfigurationUpdateSmsResponse.class)
    public JAXBElement<String> createSystemConfigurationUpdateSmsResponseSystemConfigurationUpdateSmsResult(String value) {
        return new JAXBElement<String>(_SystemConfigurationUpdateSmsResponseSystemConfigurationUpdateSmsResult_QNAME, String.class, SystemConfigurationUpdateSmsResponse.class, value);
    }

    /**
     * Create an instance of JAXBElement<ArrayOfObjectOsintTagType> with the declared type information
     *
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "Osint_ParamTagTypeSelectResult", scope = OsintParamTagTypeSelectResponse.class)
    public JAXBElement<ArrayOfObjectOsintTagType> createOsintParamTagTypeSelectResponseOsintParamTagTypeSelectResult(ArrayOfObjectOsintTagType value) {
        return new JAXBElement<ArrayOfObjectOsintTagType>(_OsintParamTagTypeSelectResponseOsintParamTagTypeSelectResult_QNAME, ArrayOfObjectOsintTagType.class, OsintParamTagTypeSelectResponse.class, value);
    }

    /**
     * Create an instance of JAXBElement<String> with the declared type information
     *
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "DataManagementItem_SelectCountResult", scope = DataManagementItemSelectCountResponse.class)
    public JAXBElement<String> createDataManagementItemSelectCountResponseDataManagementItemSelectCountResult(String value) {
        return new JAXBElement<String>(_DataManagementItemSelectCountResponseDataManagementItemSelectCountResult_QNAME, String.class, DataManagementItemSelectCountResponse.class, value);
    }

    /**
     * Create an instance of JAXBElement<ArrayOfObjectProjectSet> with the declared type information
     *
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "ProjectManagement_SelectResult", scope = ProjectManagementSelectResponse.class)
    public JAXBElement<ArrayOfObjectProjectSet> createProjectManagementSelectResponseProjectManagementSelectResult(ArrayOfObjectProjectSet value) {
        return new JAXBElement<ArrayOfObjectProjectSet>(_ProjectManagementSelectResponseProjectManagementSelectResult_QNAME, ArrayOfObjectProjectSet.class, ProjectManagementSelectResponse.class, value);
    }

    /**
     * Create an instance of JAXBElement<String> with the declared type information
     *
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "DataManagementItem_UpdateThumbnailResult", scope = DataManagementItemUpdateThumbnailResponse.class)
    public JAXBElement<String> createDataManagementItemUpdateThumbnailResponseDataManagementItemUpdateThumbnailResult(String value) {
        return new JAXBElement<String>(_DataManagementItemUpdateThumbnailResponseDataManagementItemUpdateThumbnailResult_QNAME, String.class, DataManagementItemUpdateThumbnailResponse.class, value);
    }

    /**
     * Create an instance of JAXBElement<String> with the declared type information
     *
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "DataManagement_EmptyResult", scope = DataManagementEmptyResponse.class)
    public JAXBElement<String> createDataManagementEmptyResponseDataManagementEmptyResult(String value) {
        return new JAXBElement<String>(_DataManagementEmptyResponseDataManagementEmptyResult_QNAME, String.class, DataManagementEmptyResponse.class, value);
    }

    /**
     * Create an instance of JAXBElement<ArrayOfObjectTargetTemplate> with the declared type information
     *
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "TargetManagementItemTemplate_GetRowsResult", scope = TargetManagementItemTemplateGetRowsResponse.class)
    public JAXBElement<ArrayOfObjectTargetTemplate> createTargetManagementItemTemplateGetRowsResponseTargetManagementItemTemplateGetRowsResult(ArrayOfObjectTargetTemplate value) {
        return new JAXBElement<ArrayOfObjectTargetTemplate>(_TargetManagementItemTemplateGetRowsResponseTargetManagementItemTemplateGetRowsResult_QNAME, ArrayOfObjectTargetTemplate.class, TargetManagementItemTemplateGetRowsResponse.class, value);
    }

    /**
     * Create an instance of JAXBElement<ArrayOfObjectOsintProfileItem> with the declared type information
     *
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "Osint_ProfileSelectGalleryResult", scope = OsintProfileSelectGalleryResponse.class)
    public JAXBElement<ArrayOfObjectOsintProfileItem> createOsintProfileSelectGalleryResponseOsintProfileSelectGalleryResult(ArrayOfObjectOsintProfileItem value) {
        return new JAXBElement<ArrayOfObjectOsintProfileItem>(_OsintProfileSelectGalleryResponseOsintProfileSelectGalleryResult_QNAME, ArrayOfObjectOsintProfileItem.class, OsintProfileSelectGalleryResponse.class, value);
    }

    /**
     * Create an instance of JAXBElement<ArrayOfObjectTargetProfileDetail> with the declared type information
     *
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "TargetManagementProfileDetails_SelectResult", scope = TargetManagementProfileDetailsSelectResponse.class)
    public JAXBElement<ArrayOfObjectTargetProfileDetail> createTargetManagementProfileDetailsSelectResponseTargetManagementProfileDetailsSelectResult(ArrayOfObjectTargetProfileDetail value) {
        return new JAXBElement<ArrayOfObjectTargetProfileDetail>(_TargetManagementProfileDetailsSelectResponseTargetManagementProfileDetailsSelectResult_QNAME, ArrayOfObjectTargetProfileDetail.class, TargetManagementProfileDetailsSelectResponse.class, value);
    }

    /**
     * Create an instance of JAXBElement<String> with the declared type information
     *
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "DataManagement_DeleteResult", scope = DataManagementDeleteResponse.class)
    public JAXBElement<String> createDataManagementDeleteResponseDataManagementDeleteResult(String value) {
        return new JAXBElement<String>(_DataManagementDeleteResponseDataManagementDeleteResult_QNAME, String.class, DataManagementDeleteResponse.class, value);
    }

    /**
     * Create an instance of JAXBElement<SimpleObjectTarget> with the declared type information
     *
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = SimpleCreateTarget.class)
    public JAXBElement<SimpleObjectTarget> createSimpleCreateTargetItem(SimpleObjectTarget value) {
        return new JAXBElement<SimpleObjectTarget>(_OsintParamTargetDeleteItem_QNAME, SimpleObjectTarget.class, SimpleCreateTarget.class, value);
    }

    /**
     * Create an instance of JAXBElement<String> with the declared type information
     *
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_sql", scope = ProjectManagementSelect.class)
    public JAXBElement<String> createProjectManagementSelectSql(String value) {
        return new JAXBElement<String>(_TargetManagementItemTemplateGetRowsForAutoEnrollSql_QNAME, String.class, ProjectManagementSelect.class, value);
    }

    /**
     * Create an instance of JAXBElement<String> with the declared type information
     *
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "Osint_ParamDataTypeDeleteResult", scope = OsintParamDataTypeDeleteResponse.class)
    public JAXBElement<String> createOsintParamDataTypeDeleteResponseOsintParamDataTypeDeleteResult(String value) {
        return new JAXBElement<String>(_OsintParamDataTypeDeleteResponseOsintParamDataTypeDeleteResult_QNAME, String.class, OsintParamDataTypeDeleteResponse.class, value);
    }

    /**
     * Create an instance of JAXBElement<String> with the declared type information
     *
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "TargetManagementProfileDetails_DeleteResult", scope = TargetManagementProfileDetailsDeleteResponse.class)
    public JAXBElement<String> createTargetManagementProfileDetailsDeleteResponseTargetManagementProfileDetailsDeleteResult(String value) {
        return new JAXBElement<String>(_TargetManagementProfileDetailsDeleteResponseTargetManagementProfileDetailsDeleteResult_QNAME, String.class, TargetManagementProfileDetailsDeleteResponse.class, value);
    }

    /**
     * Create an instance of JAXBElement<ObjectDataSet> with the declared type information
     *
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = DataManagementInsert.class)
    public JAXBElement<ObjectDataSet> createDataManagementInsertItem(ObjectDataSet value) {
        return new JAXBElement<ObjectDataSet>(_OsintParamTargetDeleteItem_QNAME, ObjectDataSet.class, DataManagementInsert.class, value);
    }

    /**
     * Create an instance of JAXBElement<String> with the declared type information
     *
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "Osint_ParamTagTypeUpdateResult", scope = OsintParamTagTypeUpdateResponse.class)
    public JAXBElement<String> createOsintParamTagTypeUpdateResponseOsintParamTagTypeUpdateResult(String value) {
        return new JAXBElement<String>(_OsintParamTagTypeUpdateResponseOsintParamTagTypeUpdateResult_QNAME, String.class, OsintParamTagTypeUpdateResponse.class, value);
    }

    /**
     * Create an instance of JAXBElement<SimpleObjectTarget> with the declared type information
     *
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = SimpleGetTargetEnrollments.class)
    public JAXBElement<SimpleObjectTarget> createSimpleGetTargetEnrollmentsItem(SimpleObjectTarget value) {
        return new JAXBElement<SimpleObjectTarget>(_OsintParamTargetDeleteItem_QNAME, SimpleObjectTarget.class, SimpleGetTargetEnrollments.class, value);
    }

    /**
     * Create an instance of JAXBElement<ObjectOsintTagType> with the declared type information
     *
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = OsintParamTagTypeDelete.class)
    public JAXBElement<ObjectOsintTagType> createOsintParamTagTypeDeleteItem(ObjectOsintTagType value) {
        return new JAXBElement<ObjectOsintTagType>(_OsintParamTargetDeleteItem_QNAME, ObjectOsintTagType.class, OsintParamTagTypeDelete.class, value);
    }

    /**
     * Create an instance of JAXBElement<ObjectOsintSubCategory> with the declared type information
     *
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = OsintParamSubCategoryDelete.class)
    public JAXBElement<ObjectOsintSubCategory> createOsintParamSubCategoryDeleteItem(ObjectOsintSubCategory value) {
        return new JAXBElement<ObjectOsintSubCategory>(_OsintParamTargetDeleteItem_QNAME, ObjectOsintSubCategory.class, OsintParamSubCategoryDelete.class, value);
    }

    /**
     * Create an instance of JAXBElement<ObjectSurveillanceIntelligence> with the declared type information
     *
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "SurveillanceIntelligence_GetImageResult", scope = SurveillanceIntelligenceGetImageResponse.class)
    public JAXBElement<ObjectSurveillanceIntelligence> createSurveillanceIntelligenceGetImageResponseSurveillanceIntelligenceGetImageResult(ObjectSurveillanceIntelligence value) {
        return new JAXBElement<ObjectSurveillanceIntelligence>(_SurveillanceIntelligenceGetImageResponseSurveillanceIntelligenceGetImageResult_QNAME, ObjectSurveillanceIntelligence.class, SurveillanceIntelligenceGetImageResponse.class, value);
    }

    /**
     * Create an instance of JAXBElement<ArrayOfObjectOsintCountry> with the declared type information
     *
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "Osint_ParamCountrySelectResult", scope = OsintParamCountrySelectResponse.class)
    public JAXBElement<ArrayOfObjectOsintCountry> createOsintParamCountrySelectResponseOsintParamCountrySelectResult(ArrayOfObjectOsintCountry value) {
        return new JAXBElement<ArrayOfObjectOsintCountry>(_OsintParamCountrySelectResponseOsintParamCountrySelectResult_QNAME, ArrayOfObjectOsintCountry.class, OsintParamCountrySelectResponse.class, value);
    }

    /**
     * Create an instance of JAXBElement<ArrayOfObjectFrame> with the declared type information
     *
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "TargetManagementItem_SelectResult", scope = TargetManagementItemSelectResponse.class)
    public JAXBElement<ArrayOfObjectFrame> createTargetManagementItemSelectResponseTargetManagementItemSelectResult(ArrayOfObjectFrame value) {
        return new JAXBElement<ArrayOfObjectFrame>(_TargetManagementItemSelectResponseTargetManagementItemSelectResult_QNAME, ArrayOfObjectFrame.class, TargetManagementItemSelectResponse.class, value);
    }

}
