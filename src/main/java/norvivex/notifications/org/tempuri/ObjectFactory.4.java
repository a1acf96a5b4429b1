package norvivex.notifications.org.tempuri;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectOsintTagRule;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfSimpleObjectFace;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectFrame;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectOsintLetter;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectOsintPostItem;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectOsintSourceType;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectOsintTarget;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectProjectSet;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.SimpleObjectFrame;

/**
 * Factory for the tempuri service's types: creates request and response
 * objects and wraps values as JAXB elements bound to their owning message
 * types.
 */
@XmlRegistry
public class ObjectFactory {
    private final static QName _DataManagementItemSelectDetailsResponseDataManagementItemSelectDetailsResult_QNAME = new QName("http://tempuri.org/", "DataManagementItem_SelectDetailsResult");
    private final static QName _DataManagementItemThumbnailResponseDataManagementItemThumbnailResult_QNAME = new QName("http://tempuri.org/", "DataManagementItem_ThumbnailResult");
    private final static QName _OsintParamTagRuleSelectResponseOsintParamTagRuleSelectResult_QNAME = new QName("http://tempuri.org/", "Osint_ParamTagRuleSelectResult");
    private final static QName _OsintParamLocationUpdateResponseOsintParamLocationUpdateResult_QNAME = new QName("http://tempuri.org/", "Osint_ParamLocationUpdateResult");
    private final static QName _SimpleGetTargetEnrollmentsResponseSimpleGetTargetEnrollmentsResult_QNAME = new QName("http://tempuri.org/", "Simple_GetTargetEnrollmentsResult");
    private final static QName _OsintParamTargetDeleteItem_QNAME = new QName("http://tempuri.org/", "_item");
    private final static QName _UserUpdateSimpleResponseUserUpdateSimpleResult_QNAME = new QName("http://tempuri.org/", "User_UpdateSimpleResult");
    private final static QName _UserGroupUpdateResponseUserGroupUpdateResult_QNAME = new QName("http://tempuri.org/", "UserGroup_UpdateResult");
    private final static QName _DataManagementItemTemplateDeleteResponseDataManagementItemTemplateDeleteResult_QNAME = new QName("http://tempuri.org/", "DataManagementItemTemplate_DeleteResult");
    private final static QName _UserTempDropMediaTempResponseUserTempDropMediaTempResult_QNAME = new QName("http://tempuri.org/", "UserTemp_DropMediaTempResult");
    private final static QName _UserGroupInsertResponseUserGroupInsertResult_QNAME = new QName("http://tempuri.org/", "UserGroup_InsertResult");
    private final static QName _SimpleRecognitionFrame_QNAME = new QName("http://tempuri.org/", "_frame");
    private final static QName _TargetManagementItemTemplateGetRowsForAutoEnrollSql_QNAME = new QName("http://tempuri.org/", "_sql");

    /**
     * Create an instance of {@link SurveillanceIntelligenceInsertResponse }
     *
     */
    public SurveillanceIntelligenceInsertResponse createSurveillanceIntelligenceInsertResponse() {
        return new SurveillanceIntelligenceInsertResponse();
    }

    /**
     * Create an instance of {@link OsintParamTagRuleDeleteResponse }
     *
     */
    public OsintParamTagRuleDeleteResponse createOsintParamTagRuleDeleteResponse() {
        return new OsintParamTagRuleDeleteResponse();
    }

    /**
     * Create an instance of {@link OsintProfileSelectForTable }
     *
     */
    public OsintProfileSelectForTable createOsintProfileSelectForTable() {
        return new OsintProfileSelectForTable();
    }

    /**
     * Create an instance of {@link OsintParamSourceInsert }
     *
     */
    public OsintParamSourceInsert createOsintParamSourceInsert() {
        return new OsintParamSourceInsert();
    }

    /**
     * Create an instance of {@link TargetManagementSelectResponse }
     *
     */
    public TargetManagementSelectResponse createTargetManagementSelectResponse() {
        return new TargetManagementSelectResponse();
    }

    /**
     * Create an instance of {@link WebGetTemplateBySecondaryId }
     *
     */
    public WebGetTemplateBySecondaryId createWebGetTemplateBySecondaryId() {
        return new WebGetTemplateBySecondaryId();
    }

    /**
     * Create an instance of {@link ProjectManagementItemSelectDataManagementResponse }
     *
     */
    public ProjectManagementItemSelectDataManagementResponse createProjectManagementItemSelectDataManagementResponse() {
        return new ProjectManagementItemSelectDataManagementResponse();
    }

    /**
     * Create an instance of {@link SimpleDeleteTarget }
     *
     */
    public SimpleDeleteTarget createSimpleDeleteTarget() {
        return new SimpleDeleteTarget();
    }

    /**
     * Create an instance of {@link OsintPostSelectForGalleryResponse }
     *
     */
    public OsintPostSelectForGalleryResponse createOsintPostSelectForGalleryResponse() {
        return new OsintPostSelectForGalleryResponse();
    }

    /**
     * Create an instance of {@link ServerPrepareConfigEmail }
     *
     */
    public ServerPrepareConfigEmail createServerPrepareConfigEmail() {
        return new ServerPrepareConfigEmail();
    }

    /**
     * Create an instance of {@link UserTypeDelete }
     *
     */
    public UserTypeDelete createUserTypeDelete() {
        return new UserTypeDelete();
    }

    /**
     * Create an instance of {@link DataManagementItemTemplateInsertResponse }
     *
     */
    public DataManagementItemTemplateInsertResponse createDataManagementItemTemplateInsertResponse() {
        return new DataManagementItemTemplateInsertResponse();
    }

    /**
     * Create an instance of {@link TargetManagementProfileSelect }
     *
     */
    public TargetManagementProfileSelect createTargetManagementProfileSelect() {
        return new TargetManagementProfileSelect();
    }

    /**
     * Create an instance of {@link OsintParamLocationRuleUpdateResponse }
     *
     */
    public OsintParamLocationRuleUpdateResponse createOsintParamLocationRuleUpdateResponse() {
        return new OsintParamLocationRuleUpdateResponse();
    }

    /**
     * Create an instance of {@link DataManagementItemMedia }
     *
     */
    public DataManagementItemMedia createDataManagementItemMedia() {
        return new DataManagementItemMedia();
    }

    /**
     * Create an instance of {@link TargetManagementItemTemplateSelectTargetProfileTemplates }
     *
     */
    public TargetManagementItemTemplateSelectTargetProfileTemplates createTargetManagementItemTemplateSelectTargetProfileTemplates() {
        return new TargetManagementItemTemplateSelectTargetProfileTemplates();
    }

    /**
     * Create an instance of {@link OsintProfileSelectForTableResponse }
     *
     */
    public OsintProfileSelectForTableResponse createOsintProfileSelectForTableResponse() {
        return new OsintProfileSelectForTableResponse();
    }

    /**
     * Create an instance of {@link OsintParamCategoryUpdate }
     *
     */
    public OsintParamCategoryUpdate createOsintParamCategoryUpdate() {
        return new OsintParamCategoryUpdate();
    }

    /**
     * Create an instance of {@link UserTypeRegister }
     *
     */
    public UserTypeRegister createUserTypeRegister() {
        return new UserTypeRegister();
    }

    /**
     * Create an instance of {@link UserTempInsertTargetTempResponse }
     *
     */
    public UserTempInsertTargetTempResponse createUserTempInsertTargetTempResponse() {
        return new UserTempInsertTargetTempResponse();
    }

    /**
     * Create an instance of {@link SystemConfigurationUpdateEmailResponse }
     *
     */
    public SystemConfigurationUpdateEmailResponse createSystemConfigurationUpdateEmailResponse() {
        return new SystemConfigurationUpdateEmailResponse();
    }

    /**
     * Create an instance of {@link DataManagementItemSelectCountResponse }
     *
     */
    public DataManagementItemSelectCountResponse createDataManagementItemSelectCountResponse() {
        return new DataManagementItemSelectCountResponse();
    }

    /**
     * Create an instance of {@link SystemConfigurationUpdateEmail }
     *
     */
    public SystemConfigurationUpdateEmail createSystemConfigurationUpdateEmail() {
        return new SystemConfigurationUpdateEmail();
    }

    /**
     * Create an instance of {@link OsintParamLocationDeleteResponse }
     *
     */
    public OsintParamLocationDeleteResponse createOsintParamLocationDeleteResponse() {
        return new OsintParamLocationDeleteResponse();
    }

    /**
     * Create an instance of {@link OsintParamSourceTypeUpdateResponse }
     *
     */
    public OsintParamSourceTypeUpdateResponse createOsintParamSourceTypeUpdateResponse() {
        return new OsintParamSourceTypeUpdateResponse();
    }

    /**
     * Create an instance of {@link OsintParamTargetDeleteResponse }
     *
     */
    public OsintParamTargetDeleteResponse createOsintParamTargetDeleteResponse() {
        return new OsintParamTargetDeleteResponse();
    }

    /**
     * Create an instance of {@link TargetManagementItemTemplateGetRows }
     *
     */
    public TargetManagementItemTemplateGetRows createTargetManagementItemTemplateGetRows() {
        return new TargetManagementItemTemplateGetRows();
    }

    /**
     * Create an instance of {@link DataManagementItemUpdateFaceDetectedResponse }
     *
     */
    public DataManagementItemUpdateFaceDetectedResponse createDataManagementItemUpdateFaceDetectedResponse() {
        return new DataManagementItemUpdateFaceDetectedResponse();
    }

    /**
     * Create an instance of {@link SharedSelectDataByUserResponse }
     *
     */
    public SharedSelectDataByUserResponse createSharedSelectDataByUserResponse() {
        return new SharedSelectDataByUserResponse();
    }

    /**
     * Create an instance of {@link DataManagementItemGetRows }
     *
     */
    public DataManagementItemGetRows createDataManagementItemGetRows() {
        return new DataManagementItemGetRows();
    }

    /**
     * Create an instance of {@link OsintParamLocationInsertResponse }
     *
     */
    public OsintParamLocationInsertResponse createOsintParamLocationInsertResponse() {
        return new OsintParamLocationInsertResponse();
    }

    /**
     * Create an instance of {@link UserTempCreateTargetTemp }
     *
     */
    public UserTempCreateTargetTemp createUserTempCreateTargetTemp() {
        return new UserTempCreateTargetTemp();
    }

    /**
     * Create an instance of {@link UserTempDropTargetTempResponse }
     *
     */
    public UserTempDropTargetTempResponse createUserTempDropTargetTempResponse() {
        return new UserTempDropTargetTempResponse();
    }

    /**
     * Create an instance of {@link WebGetProfilesBySecondaryIdResponse }
     *
     */
    public WebGetProfilesBySecondaryIdResponse createWebGetProfilesBySecondaryIdResponse() {
        return new WebGetProfilesBySecondaryIdResponse();
    }

    /**
     * Create an instance of {@link DataManagementDeleteResponse }
     *
     */
    public DataManagementDeleteResponse createDataManagementDeleteResponse() {
        return new DataManagementDeleteResponse();
    }

    /**
     * Create an instance of {@link OsintParamSourceSelectResponse }
     *
     */
    public OsintParamSourceSelectResponse createOsintParamSourceSelectResponse() {
        return new OsintParamSourceSelectResponse();
    }

    /**
     * Create an instance of {@link TargetManagementItemTemplateGetRowsForAutoEnrollResponse }
     *
     */
    public TargetManagementItemTemplateGetRowsForAutoEnrollResponse createTargetManagementItemTemplateGetRowsForAutoEnrollResponse() {
        return new TargetManagementItemTemplateGetRowsForAutoEnrollResponse();
    }

    /**
     * Create an instance of {@link SharedInsertDataByUserResponse }
     *
     */
    public SharedInsertDataByUserResponse createSharedInsertDataByUserResponse() {
        return new SharedInsertDataByUserResponse();
    }

    /**
     * Create an instance of {@link TargetManagementProfileUpdate }
     *
     */
    public TargetManagementProfileUpdate createTargetManagementProfileUpdate() {
        return new TargetManagementProfileUpdate();
    }

    /**
     * Create an instance of {@link MobileCheckImage }
     *
     */
    public MobileCheckImage createMobileCheckImage() {
        return new MobileCheckImage();
    }

    /**
     * Create an instance of {@link ServerPrepareConfigSmsResponse }
     *
     */
    public ServerPrepareConfigSmsResponse createServerPrepareConfigSmsResponse() {
        return new ServerPrepareConfigSmsResponse();
    }

    /**
     * Create an instance of {@link UserTempCreateMediaTempResponse }
     *
     */
    public UserTempCreateMediaTempResponse createUserTempCreateMediaTempResponse() {
        return new UserTempCreateMediaTempResponse();
    }

    /**
     * Create an instance of {@link OsintParamSubCategorySelectResponse }
     *
     */
    public OsintParamSubCategorySelectResponse createOsintParamSubCategorySelectResponse() {
        return new OsintParamSubCategorySelectResponse();
    }

    /**
     * Create an instance of {@link OsintParamTargetDelete }
     *
     */
    public OsintParamTargetDelete createOsintParamTargetDelete() {
        return new OsintParamTargetDelete();
    }

    /**
     * Create an instance of {@link UserInsert }
     *
     */
    public UserInsert createUserInsert() {
        return new UserInsert();
    }

    /**
     * Create an instance of {@link DataManagementItemMediaResponse }
     *
     */
    public DataManagementItemMediaResponse createDataManagementItemMediaResponse() {
        return new DataManagementItemMediaResponse();
    }

    /**
     * Create an instance of {@link TargetManagementProfileGetRowsResponse }
     *
     */
    public TargetManagementProfileGetRowsResponse createTargetManagementProfileGetRowsResponse() {
        return new TargetManagementProfileGetRowsResponse();
    }

    /**
     * Create an instance of {@link SharedSelectDataByGroup }
     *
     */
    public SharedSelectDataByGroup createSharedSelectDataByGroup() {
        return new SharedSelectDataByGroup();
    }

    /**
     * Create an instance of {@link SurveillanceIntelligenceInsert }
     *
     */
    public SurveillanceIntelligenceInsert createSurveillanceIntelligenceInsert() {
        return new SurveillanceIntelligenceInsert();
    }

    /**
     * Create an instance of {@link WebGetDataItemBySecondaryId }
     *
     */
    public WebGetDataItemBySecondaryId createWebGetDataItemBySecondaryId() {
        return new WebGetDataItemBySecondaryId();
    }

    /**
     * Create an instance of {@link DataManagementItemTemplateSelectByParent }
     *
     */
    public DataManagementItemTemplateSelectByParent createDataManagementItemTemplateSelectByParent() {
        return new DataManagementItemTemplateSelectByParent();
    }

    /**
     * Create an instance of {@link OsintGetAccountPasswordAnalyseResponse }
     *
     */
    public OsintGetAccountPasswordAnalyseResponse createOsintGetAccountPasswordAnalyseResponse() {
        return new OsintGetAccountPasswordAnalyseResponse();
    }

    /**
     * Create an instance of {@link MobileCheckVideo }
     *
     */
    public MobileCheckVideo createMobileCheckVideo() {
        return new MobileCheckVideo();
    }

    /**
     * Create an instance of {@link OsintParamSentimentUpdate }
     *
     */
    public OsintParamSentimentUpdate createOsintParamSentimentUpdate() {
        return new OsintParamSentimentUpdate();
    }

    /**
     * Create an instance of {@link MobileCheckImageResponse }
     *
     */
    public MobileCheckImageResponse createMobileCheckImageResponse() {
        return new MobileCheckImageResponse();
    }

    /**
     * Create an instance of {@link OsintParamSentimentSelectResponse }
     *
     */
    public OsintParamSentimentSelectResponse createOsintParamSentimentSelectResponse() {
        return new OsintParamSentimentSelectResponse();
    }

    /**
     * Create an instance of {@link DataManagementItemConfigInsert }
     *
     */
    public DataManagementItemConfigInsert createDataManagementItemConfigInsert() {
        return new DataManagementItemConfigInsert();
    }

    /**
     * Create an instance of {@link ServerSendEmailResponse }
     *
     */
    public ServerSendEmailResponse createServerSendEmailResponse() {
        return new ServerSendEmailResponse();
    }

    /**
     * Create an instance of {@link ServerSendSms }
     *
     */
    public ServerSendSms createServerSendSms() {
        return new ServerSendSms();
    }

    /**
     * Create an instance of {@link WebCompare }
     *
     */
    public WebCompare createWebCompare() {
        return new WebCompare();
    }

    /**
     * Create an instance of {@link UserGroupInsertResponse }
     *
     */
    public UserGroupInsertResponse createUserGroupInsertResponse() {
        return new UserGroupInsertResponse();
    }

    /**
     * Create an instance of {@link ProjectManagementItemDeleteTargetManagement }
     *
     */
    public ProjectManagementItemDeleteTargetManagement createProjectManagementItemDeleteTargetManagement() {
        return new ProjectManagementItemDeleteTargetManagement();
    }

    /**
     * Create an instance of {@link DataManagementItemUpdateResponse }
     *
     */
    public DataManagementItemUpdateResponse createDataManagementItemUpdateResponse() {
        return new DataManagementItemUpdateResponse();
    }

    /**
     * Create an instance of {@link DataManagementItemConfigSelectResponse }
     *
     */
    public DataManagementItemConfigSelectResponse createDataManagementItemConfigSelectResponse() {
        return new DataManagementItemConfigSelectResponse();
    }

    /**
     * Create an instance of {@link ServerTestSmsResponse }
     *
     */
    public ServerTestSmsResponse createServerTestSmsResponse() {
        return new ServerTestSmsResponse();
    }

    /**
     * Create an instance of {@link DataManagementItemThumbnail }
     *
     */
    public DataManagementItemThumbnail createDataManagementItemThumbnail() {
        return new DataManagementItemThumbnail();
    }

    /**
     * Create an instance of {@link OsintParamTagRuleDelete }
     *
     */
    public OsintParamTagRuleDelete createOsintParamTagRuleDelete() {
        return new OsintParamTagRuleDelete();
    }

    /**
     * Create an instance of {@link OsintParamTargetInsertResponse }
     *
     */
    public OsintParamTargetInsertResponse createOsintParamTargetInsertResponse() {
        return new OsintParamTargetInsertResponse();
    }

    /**
     * Create an instance of {@link UserGroupInsert }
     *
     */
    public UserGroupInsert createUserGroupInsert() {
        return new UserGroupInsert();
    }

    /**
     * Create an instance of {@link ServerTestSms }
     *
     */
    public ServerTestSms createServerTestSms() {
        return new ServerTestSms();
    }

    /**
     * Create an instance of {@link SharedInsertProjectByGroup }
     *
     */
    public SharedInsertProjectByGroup createSharedInsertProjectByGroup() {
        return new SharedInsertProjectByGroup();
    }

    /**
     * Create an instance of {@link OsintParamLocationSelect }
     *
     */
    public OsintParamLocationSelect createOsintParamLocationSelect() {
        return new OsintParamLocationSelect();
    }

    /**
     * Create an instance of {@link OsintParamLocationRuleSelect }
     *
     */
    public OsintParamLocationRuleSelect createOsintParamLocationRuleSelect() {
        return new OsintParamLocationRuleSelect();
    }

    /**
     * Create an instance of {@link SharedInsertDataByUser }
     *
     */
    public SharedInsertDataByUser createSharedInsertDataByUser() {
        return new SharedInsertDataByUser();
    }

    /**
     * Create an instance of {@link WebUploadImage }
     *
     */
    public WebUploadImage createWebUploadImage() {
        return new WebUploadImage();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ObjectFrame }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "DataManagementItem_SelectDetailsResult", scope = DataManagementItemSelectDetailsResponse.class)
    public JAXBElement<ObjectFrame> createDataManagementItemSelectDetailsResponseDataManagementItemSelectDetailsResult(ObjectFrame value) {
        return new JAXBElement<ObjectFrame>(_DataManagementItemSelectDetailsResponseDataManagementItemSelectDetailsResult_QNAME, ObjectFrame.class, DataManagementItemSelectDetailsResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ObjectOsintTarget }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = OsintParamTargetDelete.class)
    public JAXBElement<ObjectOsintTarget> createOsintParamTargetDeleteItem(ObjectOsintTarget value) {
        return new JAXBElement<ObjectOsintTarget>(_OsintParamTargetDeleteItem_QNAME, ObjectOsintTarget.class, OsintParamTargetDelete.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ArrayOfObjectOsintTagRule }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "Osint_ParamTagRuleSelectResult", scope = OsintParamTagRuleSelectResponse.class)
    public JAXBElement<ArrayOfObjectOsintTagRule> createOsintParamTagRuleSelectResponseOsintParamTagRuleSelectResult(ArrayOfObjectOsintTagRule value) {
        return new JAXBElement<ArrayOfObjectOsintTagRule>(_OsintParamTagRuleSelectResponseOsintParamTagRuleSelectResult_QNAME, ArrayOfObjectOsintTagRule.class, OsintParamTagRuleSelectResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ObjectOsintLetter }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = OsintParamLetterDelete.class)
    public JAXBElement<ObjectOsintLetter> createOsintParamLetterDeleteItem(ObjectOsintLetter value) {
        return new JAXBElement<ObjectOsintLetter>(_OsintParamTargetDeleteItem_QNAME, ObjectOsintLetter.class, OsintParamLetterDelete.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ObjectProjectSet }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = ProjectManagementOpenProject.class)
    public JAXBElement<ObjectProjectSet> createProjectManagementOpenProjectItem(ObjectProjectSet value) {
        return new JAXBElement<ObjectProjectSet>(_OsintParamTargetDeleteItem_QNAME, ObjectProjectSet.class, ProjectManagementOpenProject.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "UserTemp_DropMediaTempResult", scope = UserTempDropMediaTempResponse.class)
    public JAXBElement<String> createUserTempDropMediaTempResponseUserTempDropMediaTempResult(String value) {
        return new JAXBElement<String>(_UserTempDropMediaTempResponseUserTempDropMediaTempResult_QNAME, String.class, UserTempDropMediaTempResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ObjectOsintSourceType }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = OsintParamSourceTypeDelete.class)
    public JAXBElement<ObjectOsintSourceType> createOsintParamSourceTypeDeleteItem(ObjectOsintSourceType value) {
        return new JAXBElement<ObjectOsintSourceType>(_OsintParamTargetDeleteItem_QNAME, ObjectOsintSourceType.class, OsintParamSourceTypeDelete.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_sql", scope = TargetManagementItemTemplateGetRowsForAutoEnroll.class)
    public JAXBElement<String> createTargetManagementItemTemplateGetRowsForAutoEnrollSql(String value) {
        return new JAXBElement<String>(_TargetManagementItemTemplateGetRowsForAutoEnrollSql_QNAME, String.class, TargetManagementItemTemplateGetRowsForAutoEnroll.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_sql", scope = TargetManagementProfileDetailsSelect.class)
    public JAXBElement<String> createTargetManagementProfileDetailsSelectSql(String value) {
        return new JAXBElement<String>(_TargetManagementItemTemplateGetRowsForAutoEnrollSql_QNAME, String.class, TargetManagementProfileDetailsSelect.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_sql", scope = TargetManagementProfileSelectForCommit.class)
    public JAXBElement<String> createTargetManagementProfileSelectForCommitSql(String value) {
        return new JAXBElement<String>(_TargetManagementItemTemplateGetRowsForAutoEnrollSql_QNAME, String.class, TargetManagementProfileSelectForCommit.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "DataManagementItem_ThumbnailResult", scope = DataManagementItemThumbnailResponse.class)
    public JAXBElement<String> createDataManagementItemThumbnailResponseDataManagementItemThumbnailResult(String value) {
        return new JAXBElement<String>(_DataManagementItemThumbnailResponseDataManagementItemThumbnailResult_QNAME, String.class, DataManagementItemThumbnailResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ObjectProjectSet }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = ProjectManagementDelete.class)
    public JAXBElement<ObjectProjectSet> createProjectManagementDeleteItem(ObjectProjectSet value) {
        return new JAXBElement<ObjectProjectSet>(_OsintParamTargetDeleteItem_QNAME, ObjectProjectSet.class, ProjectManagementDelete.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ArrayOfSimpleObjectFace }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "Simple_GetTargetEnrollmentsResult", scope = SimpleGetTargetEnrollmentsResponse.class)
    public JAXBElement<ArrayOfSimpleObjectFace> createSimpleGetTargetEnrollmentsResponseSimpleGetTargetEnrollmentsResult(ArrayOfSimpleObjectFace value) {
        return new JAXBElement<ArrayOfSimpleObjectFace>(_SimpleGetTargetEnrollmentsResponseSimpleGetTargetEnrollmentsResult_QNAME, ArrayOfSimpleObjectFace.class, SimpleGetTargetEnrollmentsResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link SimpleObjectFrame }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_frame", scope = SimpleRecognition.class)
    public JAXBElement<SimpleObjectFrame> createSimpleRecognitionFrame(SimpleObjectFrame value) {
        return new JAXBElement<SimpleObjectFrame>(_SimpleRecognitionFrame_QNAME, SimpleObjectFrame.class, SimpleRecognition.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "UserGroup_UpdateResult", scope = UserGroupUpdateResponse.class)
    public JAXBElement<String> createUserGroupUpdateResponseUserGroupUpdateResult(String value) {
        return new JAXBElement<String>(_UserGroupUpdateResponseUserGroupUpdateResult_QNAME, String.class, UserGroupUpdateResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "DataManagementItemTemplate_DeleteResult", scope = DataManagementItemTemplateDeleteResponse.class)
    public JAXBElement<String> createDataManagementItemTemplateDeleteResponseDataManagementItemTemplateDeleteResult(String value) {
        return new JAXBElement<String>(_DataManagementItemTemplateDeleteResponseDataManagementItemTemplateDeleteResult_QNAME, String.class, DataManagementItemTemplateDeleteResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "User_UpdateSimpleResult", scope = UserUpdateSimpleResponse.class)
    public JAXBElement<String> createUserUpdateSimpleResponseUserUpdateSimpleResult(String value) {
        return new JAXBElement<String>(_UserUpdateSimpleResponseUserUpdateSimpleResult_QNAME, String.class, UserUpdateSimpleResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "Osint_ParamLocationUpdateResult", scope = OsintParamLocationUpdateResponse.class)
    public JAXBElement<String> createOsintParamLocationUpdateResponseOsintParamLocationUpdateResult(String value) {
        return new JAXBElement<String>(_OsintParamLocationUpdateResponseOsintParamLocationUpdateResult_QNAME, String.class, OsintParamLocationUpdateResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ObjectOsintPostItem }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = OsintPostSelectComments.class)
    public JAXBElement<ObjectOsintPostItem> createOsintPostSelectCommentsItem(ObjectOsintPostItem value) {
        return new JAXBElement<ObjectOsintPostItem>(_OsintParamTargetDeleteItem_QNAME, ObjectOsintPostItem.class, OsintPostSelectComments.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "UserGroup_InsertResult", scope = UserGroupInsertResponse.class)
    public JAXBElement<String> createUserGroupInsertResponseUserGroupInsertResult(String value) {
        return new JAXBElement<String>(_UserGroupInsertResponseUserGroupInsertResult_QNAME, String.class, UserGroupInsertResponse.class, value);
    }
}
