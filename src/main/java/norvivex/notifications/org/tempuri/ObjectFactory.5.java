package norvivex.notifications.org.tempuri;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectDataSet;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectOsintPostItem;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectShared;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectTargetSet;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectAccountPassword;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectDataSet;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectFrame;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectOsintCategory;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectOsintPost;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectOsintSentiment;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectOsintTarget;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectSystemConfiguration;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectTargetProfile;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectUser;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectUserGroup;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.SimpleObjectResponse;

// Creates JAXB elements that wrap request and response values for the web
// service operations, each bound to its own scope class and XML element name.
@XmlRegistry
public class ObjectFactory
{
    private static final QName _OsintParamTargetDeleteItem_QNAME = new QName("http://tempuri.org/", "_item");
    private static final QName _TargetManagementItemTemplateGetRowsForAutoEnrollSql_QNAME = new QName("http://tempuri.org/", "_sql");
    private static final QName _SimpleDeleteTargetResponseSimpleDeleteTargetResult_QNAME = new QName("http://tempuri.org/", "Simple_DeleteTargetResult");
    private static final QName _OsintParamLanguageUpdateResponseOsintParamLanguageUpdateResult_QNAME = new QName("http://tempuri.org/", "Osint_ParamLanguageUpdateResult");
    private static final QName _OsintPostSelectForGalleryResponseOsintPostSelectForGalleryResult_QNAME = new QName("http://tempuri.org/", "Osint_PostSelectForGalleryResult");
    private static final QName _OsintParamTrainingSampleInsertResponseOsintParamTrainingSampleInsertResult_QNAME = new QName("http://tempuri.org/", "Osint_ParamTrainingSampleInsertResult");
    private static final QName _SystemConfigurationSelectEmailResponseSystemConfigurationSelectEmailResult_QNAME = new QName("http://tempuri.org/", "SystemConfiguration_SelectEmailResult");
    private static final QName _OsintParamSubCategoryDeleteResponseOsintParamSubCategoryDeleteResult_QNAME = new QName("http://tempuri.org/", "Osint_ParamSubCategoryDeleteResult");
    private static final QName _OsintParamTargetInsertResponseOsintParamTargetInsertResult_QNAME = new QName("http://tempuri.org/", "Osint_ParamTargetInsertResult");
    private static final QName _TargetManagementSelectSimpleResponseTargetManagementSelectSimpleResult_QNAME = new QName("http://tempuri.org/", "TargetManagement_SelectSimpleResult");
    private static final QName _WebCheckImageResponseWebCheckImageResult_QNAME = new QName("http://tempuri.org/", "Web_CheckImageResult");
    private static final QName _SharedSelectDataByGroupResponseSharedSelectDataByGroupResult_QNAME = new QName("http://tempuri.org/", "Shared_SelectDataByGroupResult");
    private static final QName _SystemConfigurationSelectSmsResponseSystemConfigurationSelectSmsResult_QNAME = new QName("http://tempuri.org/", "SystemConfiguration_SelectSmsResult");
    private static final QName _OsintParamSubCategoryUpdateResponseOsintParamSubCategoryUpdateResult_QNAME = new QName("http://tempuri.org/", "Osint_ParamSubCategoryUpdateResult");
    private static final QName _OsintParamCategoryDeleteResponseOsintParamCategoryDeleteResult_QNAME = new QName("http://tempuri.org/", "Osint_ParamCategoryDeleteResult");
    private static final QName _DataManagementSelectSimpleResponseDataManagementSelectSimpleResult_QNAME = new QName("http://tempuri.org/", "DataManagement_SelectSimpleResult");
    private static final QName _TargetManagementSelectResponseTargetManagementSelectResult_QNAME = new QName("http://tempuri.org/", "TargetManagement_SelectResult");
    private static final QName _OsintParamTrainingDeleteResponseOsintParamTrainingDeleteResult_QNAME = new QName("http://tempuri.org/", "Osint_ParamTrainingDeleteResult");
    private static final QName _OsintPostSelectCommentsResponseOsintPostSelectCommentsResult_QNAME = new QName("http://tempuri.org/", "Osint_PostSelectCommentsResult");
    private static final QName _WebUpdateProfileResponseWebUpdateProfileResult_QNAME = new QName("http://tempuri.org/", "Web_UpdateProfileResult");
    private static final QName _OsintParamTagRuleUpdateResponseOsintParamTagRuleUpdateResult_QNAME = new QName("http://tempuri.org/", "Osint_ParamTagRuleUpdateResult");
    private static final QName _SharedSelectProjectByGroupUser_QNAME = new QName("http://tempuri.org/", "_user");

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ObjectDataSet }{@code >}
     * 
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link ObjectDataSet }{@code >}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = DataManagementUpdateSetup.class)
    public JAXBElement<ObjectDataSet> createDataManagementUpdateSetupItem(ObjectDataSet value)
    {
        return new JAXBElement<ObjectDataSet>(_OsintParamTargetDeleteItem_QNAME, ObjectDataSet.class, DataManagementUpdateSetup.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_sql", scope = ProjectManagementItemSelectTargetManagement.class)
    public JAXBElement<String> createProjectManagementItemSelectTargetManagementSql(String value)
    {
        return new JAXBElement<String>(_TargetManagementItemTemplateGetRowsForAutoEnrollSql_QNAME, String.class, ProjectManagementItemSelectTargetManagement.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link SimpleObjectResponse }{@code >}
     * 
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link SimpleObjectResponse }{@code >}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "Simple_DeleteTargetResult", scope = SimpleDeleteTargetResponse.class)
    public JAXBElement<SimpleObjectResponse> createSimpleDeleteTargetResponseSimpleDeleteTargetResult(SimpleObjectResponse value)
    {
        return new JAXBElement<SimpleObjectResponse>(_SimpleDeleteTargetResponseSimpleDeleteTargetResult_QNAME, SimpleObjectResponse.class, SimpleDeleteTargetResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ObjectUser }{@code >}
     * 
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link ObjectUser }{@code >}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = UserSignIn.class)
    public JAXBElement<ObjectUser> createUserSignInItem(ObjectUser value)
    {
        return new JAXBElement<ObjectUser>(_OsintParamTargetDeleteItem_QNAME, ObjectUser.class, UserSignIn.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ObjectFrame }{@code >}
     * 
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link ObjectFrame }{@code >}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = TargetManagementItemUpdate.class)
    public JAXBElement<ObjectFrame> createTargetManagementItemUpdateItem(ObjectFrame value)
    {
        return new JAXBElement<ObjectFrame>(_OsintParamTargetDeleteItem_QNAME, ObjectFrame.class, TargetManagementItemUpdate.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ObjectOsintPost }{@code >}
     * 
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link ObjectOsintPost }{@code >}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "Osint_PostSelectForGalleryResult", scope = OsintPostSelectForGalleryResponse.class)
    public JAXBElement<ObjectOsintPost> createOsintPostSelectForGalleryResponseOsintPostSelectForGalleryResult(ObjectOsintPost value)
    {
        return new JAXBElement<ObjectOsintPost>(_OsintPostSelectForGalleryResponseOsintPostSelectForGalleryResult_QNAME, ObjectOsintPost.class, OsintPostSelectForGalleryResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ArrayOfObjectTargetSet }{@code >}
     * 
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link ArrayOfObjectTargetSet }{@code >}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "TargetManagement_SelectSimpleResult", scope = TargetManagementSelectSimpleResponse.class)
    public JAXBElement<ArrayOfObjectTargetSet> createTargetManagementSelectSimpleResponseTargetManagementSelectSimpleResult(ArrayOfObjectTargetSet value)
    {
        return new JAXBElement<ArrayOfObjectTargetSet>(_TargetManagementSelectSimpleResponseTargetManagementSelectSimpleResult_QNAME, ArrayOfObjectTargetSet.class, TargetManagementSelectSimpleResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ObjectAccountPassword }{@code >}
     * 
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link ObjectAccountPassword }{@code >}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = OsintGetAccountPasswordAnalyse.class)
    public JAXBElement<ObjectAccountPassword> createOsintGetAccountPasswordAnalyseItem(ObjectAccountPassword value)
    {
        return new JAXBElement<ObjectAccountPassword>(_OsintParamTargetDeleteItem_QNAME, ObjectAccountPassword.class, OsintGetAccountPasswordAnalyse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "Web_CheckImageResult", scope = WebCheckImageResponse.class)
    public JAXBElement<String> createWebCheckImageResponseWebCheckImageResult(String value)
    {
        return new JAXBElement<String>(_WebCheckImageResponseWebCheckImageResult_QNAME, String.class, WebCheckImageResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ArrayOfObjectOsintPostItem }{@code >}
     * 
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link ArrayOfObjectOsintPostItem }{@code >}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "Osint_PostSelectCommentsResult", scope = OsintPostSelectCommentsResponse.class)
    public JAXBElement<ArrayOfObjectOsintPostItem> createOsintPostSelectCommentsResponseOsintPostSelectCommentsResult(ArrayOfObjectOsintPostItem value)
    {
        return new JAXBElement<ArrayOfObjectOsintPostItem>(_OsintPostSelectCommentsResponseOsintPostSelectCommentsResult_QNAME, ArrayOfObjectOsintPostItem.class, OsintPostSelectCommentsResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_sql", scope = TargetManagementProfileSelect.class)
    public JAXBElement<String> createTargetManagementProfileSelectSql(String value)
    {
        return new JAXBElement<String>(_TargetManagementItemTemplateGetRowsForAutoEnrollSql_QNAME, String.class, TargetManagementProfileSelect.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_sql", scope = TargetManagementSelect.class)
    public JAXBElement<String> createTargetManagementSelectSql(String value)
    {
        return new JAXBElement<String>(_TargetManagementItemTemplateGetRowsForAutoEnrollSql_QNAME, String.class, TargetManagementSelect.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ObjectOsintCategory }{@code >}
     * 
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link ObjectOsintCategory }{@code >}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = OsintParamCategoryInsert.class)
    public JAXBElement<ObjectOsintCategory> createOsintParamCategoryInsertItem(ObjectOsintCategory value)
    {
        return new JAXBElement<ObjectOsintCategory>(_OsintParamTargetDeleteItem_QNAME, ObjectOsintCategory.class, OsintParamCategoryInsert.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "Osint_ParamTrainingSampleInsertResult", scope = OsintParamTrainingSampleInsertResponse.class)
    public JAXBElement<String> createOsintParamTrainingSampleInsertResponseOsintParamTrainingSampleInsertResult(String value)
    {
        return new JAXBElement<String>(_OsintParamTrainingSampleInsertResponseOsintParamTrainingSampleInsertResult_QNAME, String.class, OsintParamTrainingSampleInsertResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ObjectSystemConfiguration }{@code >}
     * 
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link ObjectSystemConfiguration }{@code >}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "SystemConfiguration_SelectEmailResult", scope = SystemConfigurationSelectEmailResponse.class)
    public JAXBElement<ObjectSystemConfiguration> createSystemConfigurationSelectEmailResponseSystemConfigurationSelectEmailResult(ObjectSystemConfiguration value)
    {
        return new JAXBElement<ObjectSystemConfiguration>(_SystemConfigurationSelectEmailResponseSystemConfigurationSelectEmailResult_QNAME, ObjectSystemConfiguration.class, SystemConfigurationSelectEmailResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "Osint_ParamSubCategoryDeleteResult", scope = OsintParamSubCategoryDeleteResponse.class)
    public JAXBElement<String> createOsintParamSubCategoryDeleteResponseOsintParamSubCategoryDeleteResult(String value)
    {
        return new JAXBElement<String>(_OsintParamSubCategoryDeleteResponseOsintParamSubCategoryDeleteResult_QNAME, String.class, OsintParamSubCategoryDeleteResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ObjectOsintSentiment }{@code >}
     * 
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link ObjectOsintSentiment }{@code >}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = OsintParamSentimentDelete.class)
    public JAXBElement<ObjectOsintSentiment> createOsintParamSentimentDeleteItem(ObjectOsintSentiment value)
    {
        return new JAXBElement<ObjectOsintSentiment>(_OsintParamTargetDeleteItem_QNAME, ObjectOsintSentiment.class, OsintParamSentimentDelete.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ObjectSystemConfiguration }{@code >}
     * 
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link ObjectSystemConfiguration }{@code >}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "SystemConfiguration_SelectSmsResult", scope = SystemConfigurationSelectSmsResponse.class)
    public JAXBElement<ObjectSystemConfiguration> createSystemConfigurationSelectSmsResponseSystemConfigurationSelectSmsResult(ObjectSystemConfiguration value)
    {
        return new JAXBElement<ObjectSystemConfiguration>(_SystemConfigurationSelectSmsResponseSystemConfigurationSelectSmsResult_QNAME, ObjectSystemConfiguration.class, SystemConfigurationSelectSmsResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "Osint_ParamSubCategoryUpdateResult", scope = OsintParamSubCategoryUpdateResponse.class)
    public JAXBElement<String> createOsintParamSubCategoryUpdateResponseOsintParamSubCategoryUpdateResult(String value)
    {
        return new JAXBElement<String>(_OsintParamSubCategoryUpdateResponseOsintParamSubCategoryUpdateResult_QNAME, String.class, OsintParamSubCategoryUpdateResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "Osint_ParamCategoryDeleteResult", scope = OsintParamCategoryDeleteResponse.class)
    public JAXBElement<String> createOsintParamCategoryDeleteResponseOsintParamCategoryDeleteResult(String value)
    {
        return new JAXBElement<String>(_OsintParamCategoryDeleteResponseOsintParamCategoryDeleteResult_QNAME, String.class, OsintParamCategoryDeleteResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ArrayOfObjectShared }{@code >}
     * 
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link ArrayOfObjectShared }{@code >}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "Shared_SelectDataByGroupResult", scope = SharedSelectDataByGroupResponse.class)
    public JAXBElement<ArrayOfObjectShared> createSharedSelectDataByGroupResponseSharedSelectDataByGroupResult(ArrayOfObjectShared value)
    {
        return new JAXBElement<ArrayOfObjectShared>(_SharedSelectDataByGroupResponseSharedSelectDataByGroupResult_QNAME, ArrayOfObjectShared.class, SharedSelectDataByGroupResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "Osint_ParamTargetInsertResult", scope = OsintParamTargetInsertResponse.class)
    public JAXBElement<String> createOsintParamTargetInsertResponseOsintParamTargetInsertResult(String value)
    {
        return new JAXBElement<String>(_OsintParamTargetInsertResponseOsintParamTargetInsertResult_QNAME, String.class, OsintParamTargetInsertResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ObjectOsintTarget }{@code >}
     * 
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link ObjectOsintTarget }{@code >}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = OsintParamTargetInsert.class)
    public JAXBElement<ObjectOsintTarget> createOsintParamTargetInsertItem(ObjectOsintTarget value)
    {
        return new JAXBElement<ObjectOsintTarget>(_OsintParamTargetDeleteItem_QNAME, ObjectOsintTarget.class, OsintParamTargetInsert.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "Osint_ParamLanguageUpdateResult", scope = OsintParamLanguageUpdateResponse.class)
    public JAXBElement<String> createOsintParamLanguageUpdateResponseOsintParamLanguageUpdateResult(String value)
    {
        return new JAXBElement<String>(_OsintParamLanguageUpdateResponseOsintParamLanguageUpdateResult_QNAME, String.class, OsintParamLanguageUpdateResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ObjectFrame }{@code >}
     * 
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link ObjectFrame }{@code >}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = TargetManagementItemTemplateDelete.class)
    public JAXBElement<ObjectFrame> createTargetManagementItemTemplateDeleteItem(ObjectFrame value)
    {
        return new JAXBElement<ObjectFrame>(_OsintParamTargetDeleteItem_QNAME, ObjectFrame.class, TargetManagementItemTemplateDelete.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "Web_UpdateProfileResult", scope = WebUpdateProfileResponse.class)
    public JAXBElement<String> createWebUpdateProfileResponseWebUpdateProfileResult(String value)
    {
        return new JAXBElement<String>(_WebUpdateProfileResponseWebUpdateProfileResult_QNAME, String.class, WebUpdateProfileResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "Osint_ParamTagRuleUpdateResult", scope = OsintParamTagRuleUpdateResponse.class)
    public JAXBElement<String> createOsintParamTagRuleUpdateResponseOsintParamTagRuleUpdateResult(String value)
    {
        return new JAXBElement<String>(_OsintParamTagRuleUpdateResponseOsintParamTagRuleUpdateResult_QNAME, String.class, OsintParamTagRuleUpdateResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_sql", scope = TargetManagementProfileAlertGetRows.class)
    public JAXBElement<String> createTargetManagementProfileAlertGetRowsSql(String value)
    {
        return new JAXBElement<String>(_TargetManagementItemTemplateGetRowsForAutoEnrollSql_QNAME, String.class, TargetManagementProfileAlertGetRows.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ArrayOfObjectDataSet }{@code >}
     * 
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link ArrayOfObjectDataSet }{@code >}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "DataManagement_SelectSimpleResult", scope = DataManagementSelectSimpleResponse.class)
    public JAXBElement<ArrayOfObjectDataSet> createDataManagementSelectSimpleResponseDataManagementSelectSimpleResult(ArrayOfObjectDataSet value)
    {
        return new JAXBElement<ArrayOfObjectDataSet>(_DataManagementSelectSimpleResponseDataManagementSelectSimpleResult_QNAME, ArrayOfObjectDataSet.class, DataManagementSelectSimpleResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ArrayOfObjectTargetSet }{@code >}
     * 
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link ArrayOfObjectTargetSet }{@code >}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "TargetManagement_SelectResult", scope = TargetManagementSelectResponse.class)
    public JAXBElement<ArrayOfObjectTargetSet> createTargetManagementSelectResponseTargetManagementSelectResult(ArrayOfObjectTargetSet value)
    {
        return new JAXBElement<ArrayOfObjectTargetSet>(_TargetManagementSelectResponseTargetManagementSelectResult_QNAME, ArrayOfObjectTargetSet.class, TargetManagementSelectResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "Osint_ParamTrainingDeleteResult", scope = OsintParamTrainingDeleteResponse.class)
    public JAXBElement<String> createOsintParamTrainingDeleteResponseOsintParamTrainingDeleteResult(String value)
    {
        return new JAXBElement<String>(_OsintParamTrainingDeleteResponseOsintParamTrainingDeleteResult_QNAME, String.class, OsintParamTrainingDeleteResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ObjectTargetProfile }{@code >}
     * 
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link ObjectTargetProfile }{@code >}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = TargetManagementProfileDelete.class)
    public JAXBElement<ObjectTargetProfile> createTargetManagementProfileDeleteItem(ObjectTargetProfile value)
    {
        return new JAXBElement<ObjectTargetProfile>(_OsintParamTargetDeleteItem_QNAME, ObjectTargetProfile.class, TargetManagementProfileDelete.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ObjectUser }{@code >}
     * 
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link ObjectUser }{@code >}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_user", scope = SharedSelectProjectByGroup.class)
    public JAXBElement<ObjectUser> createSharedSelectProjectByGroupUser(ObjectUser value)
    {
        return new JAXBElement<ObjectUser>(_SharedSelectProjectByGroupUser_QNAME, ObjectUser.class, SharedSelectProjectByGroup.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ObjectUserGroup }{@code >}
     * 
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link ObjectUserGroup }{@code >}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = SharedSelectProjectByGroup.class)
    public JAXBElement<ObjectUserGroup> createSharedSelectProjectByGroupItem(ObjectUserGroup value)
    {
        return new JAXBElement<ObjectUserGroup>(_OsintParamTargetDeleteItem_QNAME, ObjectUserGroup.class, SharedSelectProjectByGroup.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ObjectUser }{@code >}
     * 
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link ObjectUser }{@code >}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_user", scope = UserTempCreateMediaTemp.class)
    public JAXBElement<ObjectUser> createUserTempCreateMediaTempUser(ObjectUser value)
    {
        return new JAXBElement<ObjectUser>(_SharedSelectProjectByGroupUser_QNAME, ObjectUser.class, UserTempCreateMediaTemp.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_sql", scope = TargetManagementItemSelectDetails.class)
    public JAXBElement<String> createTargetManagementItemSelectDetailsSql(String value)
    {
        return new JAXBElement<String>(_TargetManagementItemTemplateGetRowsForAutoEnrollSql_QNAME, String.class, TargetManagementItemSelectDetails.class, value);
    }
 }
