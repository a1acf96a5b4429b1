package norvivex.notifications.org.tempuri;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectDataTemplate;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectFrame;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectOsintTrainingSample;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectShared;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectUser;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectDataSet;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectFrame;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectOsintLanguage;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectOsintProfileItem;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectOsintSentiment;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectOsintSubCategory;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectOsintTraining;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectShared;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectSms;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectSurveillanceIntelligence;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectSystemConfiguration;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectTargetSet;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectUser;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectUserGroup;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.SimpleObjectFrame;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.SimpleObjectTarget;

@XmlRegistry
public class ObjectFactory {

    private final static QName _OsintParamTargetDeleteItem_QNAME = new QName("http://tempuri.org/", "_item");
    private final static QName _SimpleRecognitionFrame_QNAME = new QName("http://tempuri.org/", "_frame");
    private final static QName _SharedInsertTargetByGroupList_QNAME = new QName("http://tempuri.org/", "_list");
    private final static QName _ServerPrepareConfigEmailConfig_QNAME = new QName("http://tempuri.org/", "_config");
    private final static QName _OsintParamTrainingSampleSelectResponseOsintParamTrainingSampleSelectResult_QNAME = new QName("http://tempuri.org/", "Osint_ParamTrainingSampleSelectResult");
    private final static QName _ServerSendEmailResponseServerSendEmailResult_QNAME = new QName("http://tempuri.org/", "Server_SendEmailResult");
    private final static QName _UserSignInResponseUserSignInResult_QNAME = new QName("http://tempuri.org/", "User_SignInResult");
    private final static QName _SystemConfigurationInsertLicenseLicense_QNAME = new QName("http://tempuri.org/", "_license");
    private final static QName _DataManagementItemSelectForRevalidationResponseDataManagementItemSelectForRevalidationResult_QNAME = new QName("http://tempuri.org/", "DataManagementItem_SelectForRevalidationResult");
    private final static QName _DataManagementItemThumbnailHashId_QNAME = new QName("http://tempuri.org/", "_hash_id");
    private final static QName _TargetManagementProfileSelectByFileSecondaryIdResponseTargetManagementProfileSelectByFileSecondaryIdResult_QNAME = new QName("http://tempuri.org/", "TargetManagementProfile_SelectByFileSecondaryIdResult");
    private final static QName _OsintParamLetterDeleteResponseOsintParamLetterDeleteResult_QNAME = new QName("http://tempuri.org/", "Osint_ParamLetterDeleteResult");
    private final static QName _UserUpdatePasswordResponseUserUpdatePasswordResult_QNAME = new QName("http://tempuri.org/", "User_UpdatePasswordResult");
    private final static QName _TargetManagementProfileDetailsInsertResponseTargetManagementProfileDetailsInsertResult_QNAME = new QName("http://tempuri.org/", "TargetManagementProfileDetails_InsertResult");
    private final static QName _DataManagementItemTemplateSelectByParentResponseDataManagementItemTemplateSelectByParentResult_QNAME = new QName("http://tempuri.org/", "DataManagementItemTemplate_SelectByParentResult");
    private final static QName _OsintParamLocationRuleDeleteResponseOsintParamLocationRuleDeleteResult_QNAME = new QName("http://tempuri.org/", "Osint_ParamLocationRuleDeleteResult");
    private final static QName _UserGroupDeleteResponseUserGroupDeleteResult_QNAME = new QName("http://tempuri.org/", "UserGroup_DeleteResult");
    private final static QName _OsintParamSentimentUpdateResponseOsintParamSentimentUpdateResult_QNAME = new QName("http://tempuri.org/", "Osint_ParamSentimentUpdateResult");
    private final static QName _UserSelectResponseUserSelectResult_QNAME = new QName("http://tempuri.org/", "User_SelectResult");

    /**
     * Create an instance of {@link JAXBElement
     * }{@code <}{@link String
     * }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = MobileCheckVideo.class)
    public JAXBElement<String> createMobileCheckVideoItem(String value) {
        return new JAXBElement<String>(_OsintParamTargetDeleteItem_QNAME, String.class, MobileCheckVideo.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement
     * }{@code <}{@link ArrayOfObjectOsintTrainingSample
     * }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "Osint_ParamTrainingSampleSelectResult", scope = OsintParamTrainingSampleSelectResponse.class)
    public JAXBElement<ArrayOfObjectOsintTrainingSample> createOsintParamTrainingSampleSelectResponseOsintParamTrainingSampleSelectResult(ArrayOfObjectOsintTrainingSample value) {
        return new JAXBElement<ArrayOfObjectOsintTrainingSample>(_OsintParamTrainingSampleSelectResponseOsintParamTrainingSampleSelectResult_QNAME, ArrayOfObjectOsintTrainingSample.class, OsintParamTrainingSampleSelectResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement
     * }{@code <}{@link String
     * }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "Server_SendEmailResult", scope = ServerSendEmailResponse.class)
    public JAXBElement<String> createServerSendEmailResponseServerSendEmailResult(String value) {
        return new JAXBElement<String>(_ServerSendEmailResponseServerSendEmailResult_QNAME, String.class, ServerSendEmailResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement
     * }{@code <}{@link ObjectUser
     * }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "User_SignInResult", scope = UserSignInResponse.class)
    public JAXBElement<ObjectUser> createUserSignInResponseUserSignInResult(ObjectUser value) {
        return new JAXBElement<ObjectUser>(_UserSignInResponseUserSignInResult_QNAME, ObjectUser.class, UserSignInResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement
     * }{@code <}{@link ObjectOsintProfileItem
     * }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = OsintProfileSelectPhone.class)
    public JAXBElement<ObjectOsintProfileItem> createOsintProfileSelectPhoneItem(ObjectOsintProfileItem value) {
        return new JAXBElement<ObjectOsintProfileItem>(_OsintParamTargetDeleteItem_QNAME, ObjectOsintProfileItem.class, OsintProfileSelectPhone.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement
     * }{@code <}{@link ObjectSystemConfiguration
     * }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_config", scope = ServerTestSms.class)
    public JAXBElement<ObjectSystemConfiguration> createServerTestSmsConfig(ObjectSystemConfiguration value) {
        return new JAXBElement<ObjectSystemConfiguration>(_ServerPrepareConfigEmailConfig_QNAME, ObjectSystemConfiguration.class, ServerTestSms.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement
     * }{@code <}{@link ObjectSms
     * }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = ServerTestSms.class)
    public JAXBElement<ObjectSms> createServerTestSmsItem(ObjectSms value) {
        return new JAXBElement<ObjectSms>(_OsintParamTargetDeleteItem_QNAME, ObjectSms.class, ServerTestSms.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement
     * }{@code <}{@link SimpleObjectFrame
     * }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_frame", scope = SimpleTargetEnroll.class)
    public JAXBElement<SimpleObjectFrame> createSimpleTargetEnrollFrame(SimpleObjectFrame value) {
        return new JAXBElement<SimpleObjectFrame>(_SimpleRecognitionFrame_QNAME, SimpleObjectFrame.class, SimpleTargetEnroll.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement
     * }{@code <}{@link SimpleObjectTarget
     * }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = SimpleTargetEnroll.class)
    public JAXBElement<SimpleObjectTarget> createSimpleTargetEnrollItem(SimpleObjectTarget value) {
        return new JAXBElement<SimpleObjectTarget>(_OsintParamTargetDeleteItem_QNAME, SimpleObjectTarget.class, SimpleTargetEnroll.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement
     * }{@code <}{@link ObjectOsintLanguage
     * }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = OsintParamLanguageInsert.class)
    public JAXBElement<ObjectOsintLanguage> createOsintParamLanguageInsertItem(ObjectOsintLanguage value) {
        return new JAXBElement<ObjectOsintLanguage>(_OsintParamTargetDeleteItem_QNAME, ObjectOsintLanguage.class, OsintParamLanguageInsert.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement
     * }{@code <}{@link String
     * }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_license", scope = SystemConfigurationInsertLicense.class)
    public JAXBElement<String> createSystemConfigurationInsertLicenseLicense(String value) {
        return new JAXBElement<String>(_SystemConfigurationInsertLicenseLicense_QNAME, String.class, SystemConfigurationInsertLicense.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement
     * }{@code <}{@link ObjectDataSet
     * }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = DataManagementEmpty.class)
    public JAXBElement<ObjectDataSet> createDataManagementEmptyItem(ObjectDataSet value) {
        return new JAXBElement<ObjectDataSet>(_OsintParamTargetDeleteItem_QNAME, ObjectDataSet.class, DataManagementEmpty.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement
     * }{@code <}{@link ArrayOfObjectFrame
     * }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "DataManagementItem_SelectForRevalidationResult", scope = DataManagementItemSelectForRevalidationResponse.class)
    public JAXBElement<ArrayOfObjectFrame> createDataManagementItemSelectForRevalidationResponseDataManagementItemSelectForRevalidationResult(ArrayOfObjectFrame value) {
        return new JAXBElement<ArrayOfObjectFrame>(_DataManagementItemSelectForRevalidationResponseDataManagementItemSelectForRevalidationResult_QNAME, ArrayOfObjectFrame.class, DataManagementItemSelectForRevalidationResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement
     * }{@code <}{@link ObjectSurveillanceIntelligence
     * }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = SurveillanceIntelligenceDelete.class)
    public JAXBElement<ObjectSurveillanceIntelligence> createSurveillanceIntelligenceDeleteItem(ObjectSurveillanceIntelligence value) {
        return new JAXBElement<ObjectSurveillanceIntelligence>(_OsintParamTargetDeleteItem_QNAME, ObjectSurveillanceIntelligence.class, SurveillanceIntelligenceDelete.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement
     * }{@code <}{@link String
     * }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_hash_id", scope = DataManagementItemThumbnail.class)
    public JAXBElement<String> createDataManagementItemThumbnailHashId(String value) {
        return new JAXBElement<String>(_DataManagementItemThumbnailHashId_QNAME, String.class, DataManagementItemThumbnail.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement
     * }{@code <}{@link String
     * }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "TargetManagementProfile_SelectByFileSecondaryIdResult", scope = TargetManagementProfileSelectByFileSecondaryIdResponse.class)
    public JAXBElement<String> createTargetManagementProfileSelectByFileSecondaryIdResponseTargetManagementProfileSelectByFileSecondaryIdResult(String value) {
        return new JAXBElement<String>(_TargetManagementProfileSelectByFileSecondaryIdResponseTargetManagementProfileSelectByFileSecondaryIdResult_QNAME, String.class, TargetManagementProfileSelectByFileSecondaryIdResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement
     * }{@code <}{@link String
     * }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "Osint_ParamLetterDeleteResult", scope = OsintParamLetterDeleteResponse.class)
    public JAXBElement<String> createOsintParamLetterDeleteResponseOsintParamLetterDeleteResult(String value) {
        return new JAXBElement<String>(_OsintParamLetterDeleteResponseOsintParamLetterDeleteResult_QNAME, String.class, OsintParamLetterDeleteResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement
     * }{@code <}{@link String
     * }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "User_UpdatePasswordResult", scope = UserUpdatePasswordResponse.class)
    public JAXBElement<String> createUserUpdatePasswordResponseUserUpdatePasswordResult(String value) {
        return new JAXBElement<String>(_UserUpdatePasswordResponseUserUpdatePasswordResult_QNAME, String.class, UserUpdatePasswordResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement
     * }{@code <}{@link String
     * }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = WebUpdateProfile.class)
    public JAXBElement<String> createWebUpdateProfileItem(String value) {
        return new JAXBElement<String>(_OsintParamTargetDeleteItem_QNAME, String.class, WebUpdateProfile.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement
     * }{@code <}{@link SimpleObjectTarget
     * }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = SimpleDeleteTarget.class)
    public JAXBElement<SimpleObjectTarget> createSimpleDeleteTargetItem(SimpleObjectTarget value) {
        return new JAXBElement<SimpleObjectTarget>(_OsintParamTargetDeleteItem_QNAME, SimpleObjectTarget.class, SimpleDeleteTarget.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement
     * }{@code <}{@link String
     * }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "TargetManagementProfileDetails_InsertResult", scope = TargetManagementProfileDetailsInsertResponse.class)
    public JAXBElement<String> createTargetManagementProfileDetailsInsertResponseTargetManagementProfileDetailsInsertResult(String value) {
        return new JAXBElement<String>(_TargetManagementProfileDetailsInsertResponseTargetManagementProfileDetailsInsertResult_QNAME, String.class, TargetManagementProfileDetailsInsertResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement
     * }{@code <}{@link ArrayOfObjectDataTemplate
     * }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "DataManagementItemTemplate_SelectByParentResult", scope = DataManagementItemTemplateSelectByParentResponse.class)
    public JAXBElement<ArrayOfObjectDataTemplate> createDataManagementItemTemplateSelectByParentResponseDataManagementItemTemplateSelectByParentResult(ArrayOfObjectDataTemplate value) {
        return new JAXBElement<ArrayOfObjectDataTemplate>(_DataManagementItemTemplateSelectByParentResponseDataManagementItemTemplateSelectByParentResult_QNAME, ArrayOfObjectDataTemplate.class, DataManagementItemTemplateSelectByParentResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement
     * }{@code <}{@link ObjectFrame
     * }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = TargetManagementItemUpdateProfileGuid.class)
    public JAXBElement<ObjectFrame> createTargetManagementItemUpdateProfileGuidItem(ObjectFrame value) {
        return new JAXBElement<ObjectFrame>(_OsintParamTargetDeleteItem_QNAME, ObjectFrame.class, TargetManagementItemUpdateProfileGuid.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement
     * }{@code <}{@link SimpleObjectTarget
     * }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = SimpleSelectTargets.class)
    public JAXBElement<SimpleObjectTarget> createSimpleSelectTargetsItem(SimpleObjectTarget value) {
        return new JAXBElement<SimpleObjectTarget>(_OsintParamTargetDeleteItem_QNAME, SimpleObjectTarget.class, SimpleSelectTargets.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement
     * }{@code <}{@link String
     * }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "Osint_ParamLocationRuleDeleteResult", scope = OsintParamLocationRuleDeleteResponse.class)
    public JAXBElement<String> createOsintParamLocationRuleDeleteResponseOsintParamLocationRuleDeleteResult(String value) {
        return new JAXBElement<String>(_OsintParamLocationRuleDeleteResponseOsintParamLocationRuleDeleteResult_QNAME, String.class, OsintParamLocationRuleDeleteResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement
     * }{@code <}{@link String
     * }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = OsintParamSourceSelectForProfile.class)
    public JAXBElement<String> createOsintParamSourceSelectForProfileItem(String value) {
        return new JAXBElement<String>(_OsintParamTargetDeleteItem_QNAME, String.class, OsintParamSourceSelectForProfile.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement
     * }{@code <}{@link String
     * }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "UserGroup_DeleteResult", scope = UserGroupDeleteResponse.class)
    public JAXBElement<String> createUserGroupDeleteResponseUserGroupDeleteResult(String value) {
        return new JAXBElement<String>(_UserGroupDeleteResponseUserGroupDeleteResult_QNAME, String.class, UserGroupDeleteResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement
     * }{@code <}{@link ObjectOsintSentiment
     * }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = OsintParamSentimentInsert.class)
    public JAXBElement<ObjectOsintSentiment> createOsintParamSentimentInsertItem(ObjectOsintSentiment value) {
        return new JAXBElement<ObjectOsintSentiment>(_OsintParamTargetDeleteItem_QNAME, ObjectOsintSentiment.class, OsintParamSentimentInsert.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement
     * }{@code <}{@link String
     * }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "Osint_ParamSentimentUpdateResult", scope = OsintParamSentimentUpdateResponse.class)
    public JAXBElement<String> createOsintParamSentimentUpdateResponseOsintParamSentimentUpdateResult(String value) {
        return new JAXBElement<String>(_OsintParamSentimentUpdateResponseOsintParamSentimentUpdateResult_QNAME, String.class, OsintParamSentimentUpdateResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement
     * }{@code <}{@link ObjectOsintSubCategory
     * }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = OsintParamSubCategoryUpdate.class)
    public JAXBElement<ObjectOsintSubCategory> createOsintParamSubCategoryUpdateItem(ObjectOsintSubCategory value) {
        return new JAXBElement<ObjectOsintSubCategory>(_OsintParamTargetDeleteItem_QNAME, ObjectOsintSubCategory.class, OsintParamSubCategoryUpdate.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement
     * }{@code <}{@link ObjectOsintTraining
     * }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = OsintParamTrainingDelete.class)
    public JAXBElement<ObjectOsintTraining> createOsintParamTrainingDeleteItem(ObjectOsintTraining value) {
        return new JAXBElement<ObjectOsintTraining>(_OsintParamTargetDeleteItem_QNAME, ObjectOsintTraining.class, OsintParamTrainingDelete.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement
     * }{@code <}{@link ObjectTargetSet
     * }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = TargetManagementAlertSelect.class)
    public JAXBElement<ObjectTargetSet> createTargetManagementAlertSelectItem(ObjectTargetSet value) {
        return new JAXBElement<ObjectTargetSet>(_OsintParamTargetDeleteItem_QNAME, ObjectTargetSet.class, TargetManagementAlertSelect.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement
     * }{@code <}{@link String
     * }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = OsintParamTagSelectByName.class)
    public JAXBElement<String> createOsintParamTagSelectByNameItem(String value) {
        return new JAXBElement<String>(_OsintParamTargetDeleteItem_QNAME, String.class, OsintParamTagSelectByName.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement
     * }{@code <}{@link String
     * }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = WebGetProfiles.class)
    public JAXBElement<String> createWebGetProfilesItem(String value) {
        return new JAXBElement<String>(_OsintParamTargetDeleteItem_QNAME, String.class, WebGetProfiles.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement
     * }{@code <}{@link ObjectUserGroup
     * }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = UserGroupInsert.class)
    public JAXBElement<ObjectUserGroup> createUserGroupInsertItem(ObjectUserGroup value) {
        return new JAXBElement<ObjectUserGroup>(_OsintParamTargetDeleteItem_QNAME, ObjectUserGroup.class, UserGroupInsert.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement
     * }{@code <}{@link ArrayOfObjectUser
     * }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "User_SelectResult", scope = UserSelectResponse.class)
    public JAXBElement<ArrayOfObjectUser> createUserSelectResponseUserSelectResult(ArrayOfObjectUser value) {
        return new JAXBElement<ArrayOfObjectUser>(_UserSelectResponseUserSelectResult_QNAME, ArrayOfObjectUser.class, UserSelectResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement
     * }{@code <}{@link ArrayOfObjectShared
     * }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_list", scope = SharedInsertProjectByUser.class)
    public JAXBElement<ArrayOfObjectShared> createSharedInsertProjectByUserList(ArrayOfObjectShared value) {
        return new JAXBElement<ArrayOfObjectShared>(_SharedInsertTargetByGroupList_QNAME, ArrayOfObjectShared.class, SharedInsertProjectByUser.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement
     * }{@code <}{@link ObjectShared
     * }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = SharedInsertProjectByUser.class)
    public JAXBElement<ObjectShared> createSharedInsertProjectByUserItem(ObjectShared value) {
        return new JAXBElement<ObjectShared>(_OsintParamTargetDeleteItem_QNAME, ObjectShared.class, SharedInsertProjectByUser.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement
     * }{@code <}{@link ObjectFrame
     * }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = DataManagementItemDelete.class)
    public JAXBElement<ObjectFrame> createDataManagementItemDeleteItem(ObjectFrame value) {
        return new JAXBElement<ObjectFrame>(_OsintParamTargetDeleteItem_QNAME, ObjectFrame.class, DataManagementItemDelete.class, value);
    }

}
