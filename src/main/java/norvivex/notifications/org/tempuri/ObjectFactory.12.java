package norvivex.notifications.org.tempuri;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectOsintCategory;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectOsintTraining;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectShared;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectTargetProfile;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectDataSet;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectEmail;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectFrame;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectList;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectOsintCountry;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectOsintLanguage;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectOsintLocationRule;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectProjectSet;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectSurveillanceIntelligence;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectSystemConfiguration;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectUser;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectUserGroup;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectUserType;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.SimpleObjectResponse;

@XmlRegistry
public class ObjectFactory {

    private final static QName _OsintParamTargetDeleteItem_QNAME = new QName("http://tempuri.org/", "_item");
    private final static QName _TargetManagementItemTemplateGetRowsForAutoEnrollSql_QNAME = new QName("http://tempuri.org/", "_sql");
    private final static QName _SharedSelectProjectByGroupUser_QNAME = new QName("http://tempuri.org/", "_user");
    private final static QName _ServerPrepareConfigEmailConfig_QNAME = new QName("http://tempuri.org/", "_config");
    private final static QName _OsintParamTrainingSelectResponseOsintParamTrainingSelectResult_QNAME = new QName("http://tempuri.org/", "Osint_ParamTrainingSelectResult");
    private final static QName _SharedSelectProjectByGroupResponseSharedSelectProjectByGroupResult_QNAME = new QName("http://tempuri.org/", "Shared_SelectProjectByGroupResult");
    private final static QName _OsintParamSourceDeleteResponseOsintParamSourceDeleteResult_QNAME = new QName("http://tempuri.org/", "Osint_ParamSourceDeleteResult");
    private final static QName _UserTypeRegisterResponseUserTypeRegisterResult_QNAME = new QName("http://tempuri.org/", "UserType_RegisterResult");
    private final static QName _MobileCheckVideoResponseMobileCheckVideoResult_QNAME = new QName("http://tempuri.org/", "Mobile_CheckVideoResult");
    private final static QName _OsintParamCountryDeleteResponseOsintParamCountryDeleteResult_QNAME = new QName("http://tempuri.org/", "Osint_ParamCountryDeleteResult");
    private final static QName _TargetManagementItemInsertResponseTargetManagementItemInsertResult_QNAME = new QName("http://tempuri.org/", "TargetManagementItem_InsertResult");
    private final static QName _SimpleCreateTargetResponseSimpleCreateTargetResult_QNAME = new QName("http://tempuri.org/", "Simple_CreateTargetResult");
    private final static QName _TargetManagementProfileInsertResponseTargetManagementProfileInsertResult_QNAME = new QName("http://tempuri.org/", "TargetManagementProfile_InsertResult");
    private final static QName _TargetManagementProfileEmptyResponseTargetManagementProfileEmptyResult_QNAME = new QName("http://tempuri.org/", "TargetManagementProfile_EmptyResult");
    private final static QName _OsintParamCategorySelectResponseOsintParamCategorySelectResult_QNAME = new QName("http://tempuri.org/", "Osint_ParamCategorySelectResult");
    private final static QName _TargetManagementDeleteResponseTargetManagementDeleteResult_QNAME = new QName("http://tempuri.org/", "TargetManagement_DeleteResult");
    private final static QName _TargetManagementProfileSelectDetailsResponseTargetManagementProfileSelectDetailsResult_QNAME = new QName("http://tempuri.org/", "TargetManagementProfile_SelectDetailsResult");
    private final static QName _ProjectManagementActivityUpdateResponseProjectManagementActivityUpdateResult_QNAME = new QName("http://tempuri.org/", "ProjectManagementActivity_UpdateResult");
    private final static QName _ProjectManagementActivityDeleteResponseProjectManagementActivityDeleteResult_QNAME = new QName("http://tempuri.org/", "ProjectManagementActivity_DeleteResult");
    private final static QName _ProjectManagementGetOpenProjectResponseProjectManagementGetOpenProjectResult_QNAME = new QName("http://tempuri.org/", "ProjectManagement_GetOpenProjectResult");
    private final static QName _TargetManagementProfileGetRowsResponseTargetManagementProfileGetRowsResult_QNAME = new QName("http://tempuri.org/", "TargetManagementProfile_GetRowsResult");

    /**
     * Create an instance of {@link JAXBElement }{@code <}
     * {@link ObjectOsintLanguage }{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}
     *         {@link ObjectOsintLanguage }{@code >}}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = OsintParamLanguageUpdate.class)
    public JAXBElement<ObjectOsintLanguage> createOsintParamLanguageUpdateItem(ObjectOsintLanguage value) {
        return new JAXBElement<ObjectOsintLanguage>(_OsintParamTargetDeleteItem_QNAME, ObjectOsintLanguage.class, OsintParamLanguageUpdate.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code
     * >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link String
     *         }{@code >}}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_sql", scope = TargetManagementItemSelect.class)
    public JAXBElement<String> createTargetManagementItemSelectSql(String value) {
        return new JAXBElement<String>(_TargetManagementItemTemplateGetRowsForAutoEnrollSql_QNAME, String.class, TargetManagementItemSelect.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}
     * {@link ObjectDataSet }{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}
     *         {@link ObjectDataSet }{@code >}}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = DataManagementDelete.class)
    public JAXBElement<ObjectDataSet> createDataManagementDeleteItem(ObjectDataSet value) {
        return new JAXBElement<ObjectDataSet>(_OsintParamTargetDeleteItem_QNAME, ObjectDataSet.class, DataManagementDelete.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}
     * {@link ArrayOfObjectOsintTraining }{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}
     *         {@link ArrayOfObjectOsintTraining }{@code >}}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "Osint_ParamTrainingSelectResult", scope = OsintParamTrainingSelectResponse.class)
    public JAXBElement<ArrayOfObjectOsintTraining> createOsintParamTrainingSelectResponseOsintParamTrainingSelectResult(ArrayOfObjectOsintTraining value) {
        return new JAXBElement<ArrayOfObjectOsintTraining>(_OsintParamTrainingSelectResponseOsintParamTrainingSelectResult_QNAME, ArrayOfObjectOsintTraining.class, OsintParamTrainingSelectResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}
     * {@link ArrayOfObjectShared }{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}
     *         {@link ArrayOfObjectShared }{@code >}}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "Shared_SelectProjectByGroupResult", scope = SharedSelectProjectByGroupResponse.class)
    public JAXBElement<ArrayOfObjectShared> createSharedSelectProjectByGroupResponseSharedSelectProjectByGroupResult(ArrayOfObjectShared value) {
        return new JAXBElement<ArrayOfObjectShared>(_SharedSelectProjectByGroupResponseSharedSelectProjectByGroupResult_QNAME, ArrayOfObjectShared.class, SharedSelectProjectByGroupResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}
     * {@link ObjectFrame }{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}
     *         {@link ObjectFrame }{@code >}}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = DataManagementItemUpdate.class)
    public JAXBElement<ObjectFrame> createDataManagementItemUpdateItem(ObjectFrame value) {
        return new JAXBElement<ObjectFrame>(_OsintParamTargetDeleteItem_QNAME, ObjectFrame.class, DataManagementItemUpdate.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}
     * {@link ObjectOsintLocationRule }{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}
     *         {@link ObjectOsintLocationRule }{@code >}}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = OsintParamLocationRuleUpdate.class)
    public JAXBElement<ObjectOsintLocationRule> createOsintParamLocationRuleUpdateItem(ObjectOsintLocationRule value) {
        return new JAXBElement<ObjectOsintLocationRule>(_OsintParamTargetDeleteItem_QNAME, ObjectOsintLocationRule.class, OsintParamLocationRuleUpdate.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}
     * {@link ObjectSystemConfiguration }{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}
     *         {@link ObjectSystemConfiguration }{@code >}}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_config", scope = ServerTestEmail.class)
    public JAXBElement<ObjectSystemConfiguration> createServerTestEmailConfig(ObjectSystemConfiguration value) {
        return new JAXBElement<ObjectSystemConfiguration>(_ServerPrepareConfigEmailConfig_QNAME, ObjectSystemConfiguration.class, ServerTestEmail.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}
     * {@link ObjectEmail }{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}
     *         {@link ObjectEmail }{@code >}}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = ServerTestEmail.class)
    public JAXBElement<ObjectEmail> createServerTestEmailItem(ObjectEmail value) {
        return new JAXBElement<ObjectEmail>(_OsintParamTargetDeleteItem_QNAME, ObjectEmail.class, ServerTestEmail.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code
     * >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link String
     *         }{@code >}}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "Osint_ParamSourceDeleteResult", scope = OsintParamSourceDeleteResponse.class)
    public JAXBElement<String> createOsintParamSourceDeleteResponseOsintParamSourceDeleteResult(String value) {
        return new JAXBElement<String>(_OsintParamSourceDeleteResponseOsintParamSourceDeleteResult_QNAME, String.class, OsintParamSourceDeleteResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}
     * {@link ObjectUserType }{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}
     *         {@link ObjectUserType }{@code >}}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "UserType_RegisterResult", scope = UserTypeRegisterResponse.class)
    public JAXBElement<ObjectUserType> createUserTypeRegisterResponseUserTypeRegisterResult(ObjectUserType value) {
        return new JAXBElement<ObjectUserType>(_UserTypeRegisterResponseUserTypeRegisterResult_QNAME, ObjectUserType.class, UserTypeRegisterResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ObjectUser }{@code
     * >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}
     *         {@link ObjectUser }{@code >}}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = UserUpdate.class)
    public JAXBElement<ObjectUser> createUserUpdateItem(ObjectUser value) {
        return new JAXBElement<ObjectUser>(_OsintParamTargetDeleteItem_QNAME, ObjectUser.class, UserUpdate.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code
     * >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link String
     *         }{@code >}}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "Mobile_CheckVideoResult", scope = MobileCheckVideoResponse.class)
    public JAXBElement<String> createMobileCheckVideoResponseMobileCheckVideoResult(String value) {
        return new JAXBElement<String>(_MobileCheckVideoResponseMobileCheckVideoResult_QNAME, String.class, MobileCheckVideoResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code
     * >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link String
     *         }{@code >}}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "Osint_ParamCountryDeleteResult", scope = OsintParamCountryDeleteResponse.class)
    public JAXBElement<String> createOsintParamCountryDeleteResponseOsintParamCountryDeleteResult(String value) {
        return new JAXBElement<String>(_OsintParamCountryDeleteResponseOsintParamCountryDeleteResult_QNAME, String.class, OsintParamCountryDeleteResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code
     * >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link String
     *         }{@code >}}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "TargetManagementItem_InsertResult", scope = TargetManagementItemInsertResponse.class)
    public JAXBElement<String> createTargetManagementItemInsertResponseTargetManagementItemInsertResult(String value) {
        return new JAXBElement<String>(_TargetManagementItemInsertResponseTargetManagementItemInsertResult_QNAME, String.class, TargetManagementItemInsertResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}
     * {@link ObjectOsintCountry }{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}
     *         {@link ObjectOsintCountry }{@code >}}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = OsintParamCountryDelete.class)
    public JAXBElement<ObjectOsintCountry> createOsintParamCountryDeleteItem(ObjectOsintCountry value) {
        return new JAXBElement<ObjectOsintCountry>(_OsintParamTargetDeleteItem_QNAME, ObjectOsintCountry.class, OsintParamCountryDelete.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}
     * {@link ObjectSurveillanceIntelligence }{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}
     *         {@link ObjectSurveillanceIntelligence }{@code >}}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = SurveillanceIntelligenceGetImage.class)
    public JAXBElement<ObjectSurveillanceIntelligence> createSurveillanceIntelligenceGetImageItem(ObjectSurveillanceIntelligence value) {
        return new JAXBElement<ObjectSurveillanceIntelligence>(_OsintParamTargetDeleteItem_QNAME, ObjectSurveillanceIntelligence.class, SurveillanceIntelligenceGetImage.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}
     * {@link SimpleObjectResponse }{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}
     *         {@link SimpleObjectResponse }{@code >}}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "Simple_CreateTargetResult", scope = SimpleCreateTargetResponse.class)
    public JAXBElement<SimpleObjectResponse> createSimpleCreateTargetResponseSimpleCreateTargetResult(SimpleObjectResponse value) {
        return new JAXBElement<SimpleObjectResponse>(_SimpleCreateTargetResponseSimpleCreateTargetResult_QNAME, SimpleObjectResponse.class, SimpleCreateTargetResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ObjectUser }{@code
     * >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}
     *         {@link ObjectUser }{@code >}}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_user", scope = SharedSelectDataByGroup.class)
    public JAXBElement<ObjectUser> createSharedSelectDataByGroupUser(ObjectUser value) {
        return new JAXBElement<ObjectUser>(_SharedSelectProjectByGroupUser_QNAME, ObjectUser.class, SharedSelectDataByGroup.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}
     * {@link ObjectUserGroup }{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}
     *         {@link ObjectUserGroup }{@code >}}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = SharedSelectDataByGroup.class)
    public JAXBElement<ObjectUserGroup> createSharedSelectDataByGroupItem(ObjectUserGroup value) {
        return new JAXBElement<ObjectUserGroup>(_OsintParamTargetDeleteItem_QNAME, ObjectUserGroup.class, SharedSelectDataByGroup.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code
     * >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link String
     *         }{@code >}}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "TargetManagementProfile_InsertResult", scope = TargetManagementProfileInsertResponse.class)
    public JAXBElement<String> createTargetManagementProfileInsertResponseTargetManagementProfileInsertResult(String value) {
        return new JAXBElement<String>(_TargetManagementProfileInsertResponseTargetManagementProfileInsertResult_QNAME, String.class, TargetManagementProfileInsertResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code
     * >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link String
     *         }{@code >}}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_sql", scope = ProjectManagementItemGetRows.class)
    public JAXBElement<String> createProjectManagementItemGetRowsSql(String value) {
        return new JAXBElement<String>(_TargetManagementItemTemplateGetRowsForAutoEnrollSql_QNAME, String.class, ProjectManagementItemGetRows.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code
     * >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link String
     *         }{@code >}}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "TargetManagementProfile_EmptyResult", scope = TargetManagementProfileEmptyResponse.class)
    public JAXBElement<String> createTargetManagementProfileEmptyResponseTargetManagementProfileEmptyResult(String value) {
        return new JAXBElement<String>(_TargetManagementProfileEmptyResponseTargetManagementProfileEmptyResult_QNAME, String.class, TargetManagementProfileEmptyResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}
     * {@link ObjectFrame }{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}
     *         {@link ObjectFrame }{@code >}}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = DataManagementItemUpdateThumbnail.class)
    public JAXBElement<ObjectFrame> createDataManagementItemUpdateThumbnailItem(ObjectFrame value) {
        return new JAXBElement<ObjectFrame>(_OsintParamTargetDeleteItem_QNAME, ObjectFrame.class, DataManagementItemUpdateThumbnail.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}
     * {@link ArrayOfObjectOsintCategory }{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}
     *         {@link ArrayOfObjectOsintCategory }{@code >}}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "Osint_ParamCategorySelectResult", scope = OsintParamCategorySelectResponse.class)
    public JAXBElement<ArrayOfObjectOsintCategory> createOsintParamCategorySelectResponseOsintParamCategorySelectResult(ArrayOfObjectOsintCategory value) {
        return new JAXBElement<ArrayOfObjectOsintCategory>(_OsintParamCategorySelectResponseOsintParamCategorySelectResult_QNAME, ArrayOfObjectOsintCategory.class, OsintParamCategorySelectResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}
     * {@link ObjectSurveillanceIntelligence }{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}
     *         {@link ObjectSurveillanceIntelligence }{@code >}}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = SurveillanceIntelligenceEmpty.class)
    public JAXBElement<ObjectSurveillanceIntelligence> createSurveillanceIntelligenceEmptyItem(ObjectSurveillanceIntelligence value) {
        return new JAXBElement<ObjectSurveillanceIntelligence>(_OsintParamTargetDeleteItem_QNAME, ObjectSurveillanceIntelligence.class, SurveillanceIntelligenceEmpty.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ObjectUser }{@code
     * >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}
     *         {@link ObjectUser }{@code >}}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_user", scope = UserTempDropMediaTemp.class)
    public JAXBElement<ObjectUser> createUserTempDropMediaTempUser(ObjectUser value) {
        return new JAXBElement<ObjectUser>(_SharedSelectProjectByGroupUser_QNAME, ObjectUser.class, UserTempDropMediaTemp.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code
     * >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link String
     *         }{@code >}}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_sql", scope = ProjectManagementGetRow.class)
    public JAXBElement<String> createProjectManagementGetRowSql(String value) {
        return new JAXBElement<String>(_TargetManagementItemTemplateGetRowsForAutoEnrollSql_QNAME, String.class, ProjectManagementGetRow.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code
     * >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link String
     *         }{@code >}}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_sql", scope = DataManagementItemTemplateSelectByParent.class)
    public JAXBElement<String> createDataManagementItemTemplateSelectByParentSql(String value) {
        return new JAXBElement<String>(_TargetManagementItemTemplateGetRowsForAutoEnrollSql_QNAME, String.class, DataManagementItemTemplateSelectByParent.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code
     * >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link String
     *         }{@code >}}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "TargetManagement_DeleteResult", scope = TargetManagementDeleteResponse.class)
    public JAXBElement<String> createTargetManagementDeleteResponseTargetManagementDeleteResult(String value) {
        return new JAXBElement<String>(_TargetManagementDeleteResponseTargetManagementDeleteResult_QNAME, String.class, TargetManagementDeleteResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ObjectList }{@code
     * >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link ObjectList
     *         }{@code >}}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "TargetManagementProfile_SelectDetailsResult", scope = TargetManagementProfileSelectDetailsResponse.class)
    public JAXBElement<ObjectList> createTargetManagementProfileSelectDetailsResponseTargetManagementProfileSelectDetailsResult(ObjectList value) {
        return new JAXBElement<ObjectList>(_TargetManagementProfileSelectDetailsResponseTargetManagementProfileSelectDetailsResult_QNAME, ObjectList.class, TargetManagementProfileSelectDetailsResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code
     * >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link String
     *         }{@code >}}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "ProjectManagementActivity_UpdateResult", scope = ProjectManagementActivityUpdateResponse.class)
    public JAXBElement<String> createProjectManagementActivityUpdateResponseProjectManagementActivityUpdateResult(String value) {
        return new JAXBElement<String>(_ProjectManagementActivityUpdateResponseProjectManagementActivityUpdateResult_QNAME, String.class, ProjectManagementActivityUpdateResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code
     * >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link String
     *         }{@code >}}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "ProjectManagementActivity_DeleteResult", scope = ProjectManagementActivityDeleteResponse.class)
    public JAXBElement<String> createProjectManagementActivityDeleteResponseProjectManagementActivityDeleteResult(String value) {
        return new JAXBElement<String>(_ProjectManagementActivityDeleteResponseProjectManagementActivityDeleteResult_QNAME, String.class, ProjectManagementActivityDeleteResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code
     * >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link String
     *         }{@code >}}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_sql", scope = DataManagementItemSelectDetails.class)
    public JAXBElement<String> createDataManagementItemSelectDetailsSql(String value) {
        return new JAXBElement<String>(_TargetManagementItemTemplateGetRowsForAutoEnrollSql_QNAME, String.class, DataManagementItemSelectDetails.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}
     * {@link ObjectProjectSet }{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}
     *         {@link ObjectProjectSet }{@code >}}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "ProjectManagement_GetOpenProjectResult", scope = ProjectManagementGetOpenProjectResponse.class)
    public JAXBElement<ObjectProjectSet> createProjectManagementGetOpenProjectResponseProjectManagementGetOpenProjectResult(ObjectProjectSet value) {
        return new JAXBElement<ObjectProjectSet>(_ProjectManagementGetOpenProjectResponseProjectManagementGetOpenProjectResult_QNAME, ObjectProjectSet.class, ProjectManagementGetOpenProjectResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}
     * {@link ObjectUser }{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}
     *         {@link ObjectUser }{@code >}}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_user", scope = UserTempCreateTargetTemp.class)
    public JAXBElement<ObjectUser> createUserTempCreateTargetTempUser(ObjectUser value) {
        return new JAXBElement<ObjectUser>(_SharedSelectProjectByGroupUser_QNAME, ObjectUser.class, UserTempCreateTargetTemp.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}
     * {@link ObjectFrame }{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}
     *         {@link ObjectFrame }{@code >}}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = VideoQueryFrame.class)
    public JAXBElement<ObjectFrame> createVideoQueryFrameItem(ObjectFrame value) {
        return new JAXBElement<ObjectFrame>(_OsintParamTargetDeleteItem_QNAME, ObjectFrame.class, VideoQueryFrame.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}
     * {@link ArrayOfObjectTargetProfile }{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}
     *         {@link ArrayOfObjectTargetProfile }{@code >}}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "TargetManagementProfile_GetRowsResult", scope = TargetManagementProfileGetRowsResponse.class)
    public JAXBElement<ArrayOfObjectTargetProfile> createTargetManagementProfileGetRowsResponseTargetManagementProfileGetRowsResult(ArrayOfObjectTargetProfile value) {
        return new JAXBElement<ArrayOfObjectTargetProfile>(_TargetManagementProfileGetRowsResponseTargetManagementProfileGetRowsResult_QNAME, ArrayOfObjectTargetProfile.class, TargetManagementProfileGetRowsResponse.class, value);
    }

}
