package norvivex.notifications.org.tempuri;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * Holds the qualified-name constants for the tempuri.org namespace and the
 * factory methods that create the response and request objects bound to that namespace.
 */
@XmlRegistry
public class ObjectFactory {

    private final static QName _SharedSelectDataByUserResponseSharedSelectDataByUserResult_QNAME = new QName("http://tempuri.org/", "Shared_SelectDataByUserResult");
    private final static QName _UserUpdateResponseUserUpdateResult_QNAME = new QName("http://tempuri.org/", "User_UpdateResult");
    private final static QName _OsintParamLetterUpdateResponseOsintParamLetterUpdateResult_QNAME = new QName("http://tempuri.org/", "Osint_ParamLetterUpdateResult");
    private final static QName _DataManagementUpdateSetupResponseDataManagementUpdateSetupResult_QNAME = new QName("http://tempuri.org/", "DataManagement_UpdateSetupResult");
    private final static QName _TargetManagementItemTemplateDeleteResponseTargetManagementItemTemplateDeleteResult_QNAME = new QName("http://tempuri.org/", "TargetManagementItemTemplate_DeleteResult");
    private final static QName _SurveillanceIntelligenceSelectResponseSurveillanceIntelligenceSelectResult_QNAME = new QName("http://tempuri.org/", "SurveillanceIntelligence_SelectResult");
    private final static QName _TargetManagementUpdateResponseTargetManagementUpdateResult_QNAME = new QName("http://tempuri.org/", "TargetManagement_UpdateResult");
    private final static QName _TargetManagementItemTemplateInsertResponseTargetManagementItemTemplateInsertResult_QNAME = new QName("http://tempuri.org/", "TargetManagementItemTemplate_InsertResult");
    private final static QName _VideoQueryFrameResponseVideoQueryFrameResult_QNAME = new QName("http://tempuri.org/", "Video_QueryFrameResult");
    private final static QName _OsintParamLanguageSelectResponseOsintParamLanguageSelectResult_QNAME = new QName("http://tempuri.org/", "Osint_ParamLanguageSelectResult");
    private final static QName _DataManagementItemConfigInsertResponseDataManagementItemConfigInsertResult_QNAME = new QName("http://tempuri.org/", "DataManagementItemConfig_InsertResult");
    private final static QName _TargetManagementProfileDeleteResponseTargetManagementProfileDeleteResult_QNAME = new QName("http://tempuri.org/", "TargetManagementProfile_DeleteResult");
    private final static QName _DataManagementUpdateResponseDataManagementUpdateResult_QNAME = new QName("http://tempuri.org/", "DataManagement_UpdateResult");
    private final static QName _TargetManagementAlertInsertResponseTargetManagementAlertInsertResult_QNAME = new QName("http://tempuri.org/", "TargetManagementAlert_InsertResult");
    private final static QName _UserTempInsertMediaTempTemplate_QNAME = new QName("http://tempuri.org/", "_template");
    private final static QName _ServerTestSmsResponseServerTestSmsResult_QNAME = new QName("http://tempuri.org/", "Server_TestSmsResult");
    private final static QName _ProjectManagementOpenProjectResponseProjectManagementOpenProjectResult_QNAME = new QName("http://tempuri.org/", "ProjectManagement_OpenProjectResult");
    private final static QName _OsintParamTagInsertResponseOsintParamTagInsertResult_QNAME = new QName("http://tempuri.org/", "Osint_ParamTagInsertResult");
    private final static QName _TargetManagementItemTemplateSelectTargetProfileTemplatesResponseTargetManagementItemTemplateSelectTargetProfileTemplatesResult_QNAME = new QName("http://tempuri.org/", "TargetManagementItemTemplate_SelectTargetProfileTemplatesResult");
    private final static QName _WebUploadImageFileType_QNAME = new QName("http://tempuri.org/", "_file_type");
    private final static QName _WebUploadImageAuthor_QNAME = new QName("http://tempuri.org/", "_author");
    private final static QName _WebUploadImageDateCreated_QNAME = new QName("http://tempuri.org/", "_date_created");
    private final static QName _WebUploadImageImage_QNAME = new QName("http://tempuri.org/", "_image");
    private final static QName _WebUploadImageSource_QNAME = new QName("http://tempuri.org/", "_source");
    private final static QName _WebUploadImageDescription_QNAME = new QName("http://tempuri.org/", "_description");
    private final static QName _OsintProfileSelectForMapResponseOsintProfileSelectForMapResult_QNAME = new QName("http://tempuri.org/", "Osint_ProfileSelectForMapResult");
    private final static QName _OsintGetAccountPasswordResponseOsintGetAccountPasswordResult_QNAME = new QName("http://tempuri.org/", "Osint_GetAccountPasswordResult");
    private final static QName _OsintParamSentimentInsertResponseOsintParamSentimentInsertResult_QNAME = new QName("http://tempuri.org/", "Osint_ParamSentimentInsertResult");
    private final static QName _OsintParamDataTypeUpdateResponseOsintParamDataTypeUpdateResult_QNAME = new QName("http://tempuri.org/", "Osint_ParamDataTypeUpdateResult");
    private final static QName _ProjectManagementUpdateResponseProjectManagementUpdateResult_QNAME = new QName("http://tempuri.org/", "ProjectManagement_UpdateResult");
    private final static QName _DataManagementItemInsertResponseDataManagementItemInsertResult_QNAME = new QName("http://tempuri.org/", "DataManagementItem_InsertResult");
    private final static QName _TargetManagementItemTemplateSelectTargetSetTemplatesResponseTargetManagementItemTemplateSelectTargetSetTemplatesResult_QNAME = new QName("http://tempuri.org/", "TargetManagementItemTemplate_SelectTargetSetTemplatesResult");
    private final static QName _ProjectManagementInsertResponseProjectManagementInsertResult_QNAME = new QName("http://tempuri.org/", "ProjectManagement_InsertResult");
    private final static QName _ServerPrepareTargetSetTargetMemoryType_QNAME = new QName("http://tempuri.org/", "_targetMemoryType");
    private final static QName _DataManagementItemSelectForRevalidationSearchType_QNAME = new QName("http://tempuri.org/", "_searchType");
    private final static QName _DataManagementItemTemplateUpdateProcessedResponseDataManagementItemTemplateUpdateProcessedResult_QNAME = new QName("http://tempuri.org/", "DataManagementItemTemplate_UpdateProcessedResult");
    private final static QName _ServerPrepareTargetSetResponseServerPrepareTargetSetResult_QNAME = new QName("http://tempuri.org/", "Server_PrepareTargetSetResult");
    private final static QName _DataManagementItemTemplateSelectResponseDataManagementItemTemplateSelectResult_QNAME = new QName("http://tempuri.org/", "DataManagementItemTemplate_SelectResult");
    private final static QName _OsintParamTargetSelectResponseOsintParamTargetSelectResult_QNAME = new QName("http://tempuri.org/", "Osint_ParamTargetSelectResult");
    private final static QName _SimpleSelectTargetsResponseSimpleSelectTargetsResult_QNAME = new QName("http://tempuri.org/", "Simple_SelectTargetsResult");
    private final static QName _DataManagementItemSelectLimit_QNAME = new QName("http://tempuri.org/", "_limit");
    private final static QName _ServerTestEmailResponseServerTestEmailResult_QNAME = new QName("http://tempuri.org/", "Server_TestEmailResult");
    private final static QName _UserTypeUpdateResponseUserTypeUpdateResult_QNAME = new QName("http://tempuri.org/", "UserType_UpdateResult");

    public TargetManagementItemTemplateSelectResponse createTargetManagementItemTemplateSelectResponse() {
        return new TargetManagementItemTemplateSelectResponse();
    }

    public DataManagementItemConfigDeleteResponse createDataManagementItemConfigDeleteResponse() {
        return new DataManagementItemConfigDeleteResponse();
    }

    public UserTypeInsertResponse createUserTypeInsertResponse() {
        return new UserTypeInsertResponse();
    }

    public OsintGetAccountPasswordResponse createOsintGetAccountPasswordResponse() {
        return new OsintGetAccountPasswordResponse();
    }

    public TargetManagementProfileDeleteResponse createTargetManagementProfileDeleteResponse() {
        return new TargetManagementProfileDeleteResponse();
    }

    public WebCheckTopImage createWebCheckTopImage() {
        return new WebCheckTopImage();
    }

    public OsintParamLetterSelectResponse createOsintParamLetterSelectResponse() {
        return new OsintParamLetterSelectResponse();
    }

    public OsintParamTagTypeSelect createOsintParamTagTypeSelect() {
        return new OsintParamTagTypeSelect();
    }

    public TargetManagementEmpty createTargetManagementEmpty() {
        return new TargetManagementEmpty();
    }

    public TargetManagementProfileDetailsUpdateResponse createTargetManagementProfileDetailsUpdateResponse() {
        return new TargetManagementProfileDetailsUpdateResponse();
    }

    public ProjectManagementDeleteResponse createProjectManagementDeleteResponse() {
        return new ProjectManagementDeleteResponse();
    }

    public TargetManagementProfileAlertGetRowsResponse createTargetManagementProfileAlertGetRowsResponse() {
        return new TargetManagementProfileAlertGetRowsResponse();
    }

    public OsintParamLetterSelect createOsintParamLetterSelect() {
        return new OsintParamLetterSelect();
    }

    public OsintProfileSelectGalleryResponse createOsintProfileSelectGalleryResponse() {
        return new OsintProfileSelectGalleryResponse();
    }

    public WebGetTemplateBySecondaryIdResponse createWebGetTemplateBySecondaryIdResponse() {
        return new WebGetTemplateBySecondaryIdResponse();
    }

    public OsintParamSourceInsertResponse createOsintParamSourceInsertResponse() {
        return new OsintParamSourceInsertResponse();
    }

    public OsintPostSelectCommentsResponse createOsintPostSelectCommentsResponse() {
        return new OsintPostSelectCommentsResponse();
    }

    public OsintParamLocationUpdate createOsintParamLocationUpdate() {
        return new OsintParamLocationUpdate();
    }

    public OsintParamTagTypeUpdate createOsintParamTagTypeUpdate() {
        return new OsintParamTagTypeUpdate();
    }

    public UserTempCreateTargetTempResponse createUserTempCreateTargetTempResponse() {
        return new UserTempCreateTargetTempResponse();
    }

    public ProjectManagementActivityDeleteResponse createProjectManagementActivityDeleteResponse() {
        return new ProjectManagementActivityDeleteResponse();
    }

    public OsintParamLetterUpdate createOsintParamLetterUpdate() {
        return new OsintParamLetterUpdate();
    }

    public SharedSelectTargetByUser createSharedSelectTargetByUser() {
        return new SharedSelectTargetByUser();
    }

    public VideoPrepareResponse createVideoPrepareResponse() {
        return new VideoPrepareResponse();
    }

    public OsintParamTagTypeSelectResponse createOsintParamTagTypeSelectResponse() {
        return new OsintParamTagTypeSelectResponse();
    }

    public OsintRequestLogSelectResponse createOsintRequestLogSelectResponse() {
        return new OsintRequestLogSelectResponse();
    }

    public TargetManagementProfileAlertInsert createTargetManagementProfileAlertInsert() {
        return new TargetManagementProfileAlertInsert();
    }

    public TargetManagementItemTemplateSelectByParent createTargetManagementItemTemplateSelectByParent() {
        return new TargetManagementItemTemplateSelectByParent();
    }

    public ProjectManagementOpenProjectResponse createProjectManagementOpenProjectResponse() {
        return new ProjectManagementOpenProjectResponse();
    }

    public OsintParamTagUpdateResponse createOsintParamTagUpdateResponse() {
        return new OsintParamTagUpdateResponse();
    }

    public SimpleTargetEnroll createSimpleTargetEnroll() {
        return new SimpleTargetEnroll();
    }

    public OsintParamSourceTypeDeleteResponse createOsintParamSourceTypeDeleteResponse() {
        return new OsintParamSourceTypeDeleteResponse();
    }

    public SharedSelectProjectByUserResponse createSharedSelectProjectByUserResponse() {
        return new SharedSelectProjectByUserResponse();
    }

    public ProjectManagementSelect createProjectManagementSelect() {
        return new ProjectManagementSelect();
    }

    public OsintParamLetterUpdateResponse createOsintParamLetterUpdateResponse() {
        return new OsintParamLetterUpdateResponse();
    }

    public SimpleDeleteTargetResponse createSimpleDeleteTargetResponse() {
        return new SimpleDeleteTargetResponse();
    }

    public OsintParamTagDelete createOsintParamTagDelete() {
        return new OsintParamTagDelete();
    }

    public FRProcessImageResponse createFRProcessImageResponse() {
        return new FRProcessImageResponse();
    }

    public DataManagementInsert createDataManagementInsert() {
        return new DataManagementInsert();
    }

    public OsintParamTagInsert createOsintParamTagInsert() {
        return new OsintParamTagInsert();
    }

    public TargetManagementAlertInsert createTargetManagementAlertInsert() {
        return new TargetManagementAlertInsert();
    }

    public TargetManagementUpdateSetupResponse createTargetManagementUpdateSetupResponse() {
        return new TargetManagementUpdateSetupResponse();
    }

    public DataManagementItemSelectForRevalidation createDataManagementItemSelectForRevalidation() {
        return new DataManagementItemSelectForRevalidation();
    }

    public ProjectManagementGetOpenProjectResponse createProjectManagementGetOpenProjectResponse() {
        return new ProjectManagementGetOpenProjectResponse();
    }

    public TargetManagementEmptyResponse createTargetManagementEmptyResponse() {
        return new TargetManagementEmptyResponse();
    }

    public DataManagementItemTemplateSelectByParentResponse createDataManagementItemTemplateSelectByParentResponse() {
        return new DataManagementItemTemplateSelectByParentResponse();
    }

    public FRGetProfilesBySecondaryIdResponse createFRGetProfilesBySecondaryIdResponse() {
        return new FRGetProfilesBySecondaryIdResponse();
    }

    public ProjectManagementItemGetRows createProjectManagementItemGetRows() {
        return new ProjectManagementItemGetRows();
    }

    public DataManagementItemSelectCount createDataManagementItemSelectCount() {
        return new DataManagementItemSelectCount();
    }

    public OsintParamDataTypeInsertResponse createOsintParamDataTypeInsertResponse() {
        return new OsintParamDataTypeInsertResponse();
    }

    public OsintParamTagRuleSelectByTag createOsintParamTagRuleSelectByTag() {
        return new OsintParamTagRuleSelectByTag();
    }

    public DataManagementSelectSimple createDataManagementSelectSimple() {
        return new DataManagementSelectSimple();
    }

    public DataManagementDelete createDataManagementDelete() {
        return new DataManagementDelete();
    }

    public ProjectManagementItemGetRowsResponse createProjectManagementItemGetRowsResponse() {
        return new ProjectManagementItemGetRowsResponse();
    }

    public ServerPrepareConfigEmailResponse createServerPrepareConfigEmailResponse() {
        return new ServerPrepareConfigEmailResponse();
    }

    public TargetManagementProfileDetailsDelete createTargetManagementProfileDetailsDelete() {
        return new TargetManagementProfileDetailsDelete();
    }

    public OsintProfileSelectPhoneResponse createOsintProfileSelectPhoneResponse() {
        return new OsintProfileSelectPhoneResponse();
    }

    public WebUploadImageResponse createWebUploadImageResponse() {
        return new WebUploadImageResponse();
    }

    public OsintParamLocationRuleInsertResponse createOsintParamLocationRuleInsertResponse() {
        return new OsintParamLocationRuleInsertResponse();
    }

    public TargetManagementProfileGetRows createTargetManagementProfileGetRows() {
        return new TargetManagementProfileGetRows();
    }

    public OsintParamSubCategorySelectByCategoryResponse createOsintParamSubCategorySelectByCategoryResponse() {
        return new OsintParamSubCategorySelectByCategoryResponse();
    }

    public OsintParamTagSelectResponse createOsintParamTagSelectResponse() {
        return new OsintParamTagSelectResponse();
    }

    public OsintParamTrainingSampleDelete createOsintParamTrainingSampleDelete() {
        return new OsintParamTrainingSampleDelete();
    }

    public TargetManagementItemSelect createTargetManagementItemSelect() {
        return new TargetManagementItemSelect();
    }

    public OsintParamTagRuleSelect createOsintParamTagRuleSelect() {
        return new OsintParamTagRuleSelect();
    }

    public OsintParamLocationRuleDelete createOsintParamLocationRuleDelete() {
        return new OsintParamLocationRuleDelete();
    }

    public OsintProfileSelectForGalleryResponse createOsintProfileSelectForGalleryResponse() {
        return new OsintProfileSelectForGalleryResponse();
    }

    public SharedInsertProjectByUserResponse createSharedInsertProjectByUserResponse() {
        return new SharedInsertProjectByUserResponse();
    }

    public TargetManagementDelete createTargetManagementDelete() {
        return new TargetManagementDelete();
    }

    public OsintProfileSelectForMapResponse createOsintProfileSelectForMapResponse() {
        return new OsintProfileSelectForMapResponse();
    }

    public DataManagementItemUpdate createDataManagementItemUpdate() {
        return new DataManagementItemUpdate();
    }

    public OsintParamTrainingSampleInsert createOsintParamTrainingSampleInsert() {
        return new OsintParamTrainingSampleInsert();
    }

    public DataManagementItemTemplateInsert createDataManagementItemTemplateInsert() {
        return new DataManagementItemTemplateInsert();
    }

    public TargetManagementItemDeleteResponse createTargetManagementItemDeleteResponse() {
        return new TargetManagementItemDeleteResponse();
    }

    public OsintParamDataTypeSelect createOsintParamDataTypeSelect() {
        return new OsintParamDataTypeSelect();
    }

    public OsintParamTagSelectByNameResponse createOsintParamTagSelectByNameResponse() {
        return new OsintParamTagSelectByNameResponse();
    }

    public OsintParamLocationSelectResponse createOsintParamLocationSelectResponse() {
        return new OsintParamLocationSelectResponse();
    }

    public OsintParamLanguageSelect createOsintParamLanguageSelect() {
        return new OsintParamLanguageSelect();
    }

    public SurveillanceIntelligenceSelectResponse createSurveillanceIntelligenceSelectResponse() {
        return new SurveillanceIntelligenceSelectResponse();
    }

    public TargetManagementItemUpdateProfileGuidResponse createTargetManagementItemUpdateProfileGuidResponse() {
        return new TargetManagementItemUpdateProfileGuidResponse();
    }

    public OsintParamTagTypeUpdateResponse createOsintParamTagTypeUpdateResponse() {
        return new OsintParamTagTypeUpdateResponse();
    }

    public DataManagementItemTemplateDelete createDataManagementItemTemplateDelete() {
        return new DataManagementItemTemplateDelete();
    }

    public OsintParamSubCategoryInsert createOsintParamSubCategoryInsert() {
        return new OsintParamSubCategoryInsert();
    }

    public VideoQueryFrame createVideoQueryFrame() {
        return new VideoQueryFrame();
    }

    public ServerPrepareTargetSetResponse createServerPrepareTargetSetResponse() {
        return new ServerPrepareTargetSetResponse();
    }

    public OsintParamLocationRuleInsert createOsintParamLocationRuleInsert() {
        return new OsintParamLocationRuleInsert();
    }

    public TargetManagementInsert createTargetManagementInsert() {
        return new TargetManagementInsert();
    }

    public UserUpdate createUserUpdate() {
        return new UserUpdate();
    }

    public SimpleTargetEnrollResponse createSimpleTargetEnrollResponse() {
        return new SimpleTargetEnrollResponse();
    }

    public ProjectManagementUpdate createProjectManagementUpdate() {
        return new ProjectManagementUpdate();
    }

    public OsintParamSubCategoryDelete createOsintParamSubCategoryDelete() {
        return new OsintParamSubCategoryDelete();
    }

    public TargetManagementProfileSelectDetails createTargetManagementProfileSelectDetails() {
        return new TargetManagementProfileSelectDetails();
    }

    public OsintParamTagRuleUpdate createOsintParamTagRuleUpdate() {
        return new OsintParamTagRuleUpdate();
    }

    public WebCompareResponse createWebCompareResponse() {
        return new WebCompareResponse();
    }

    public TargetManagementItemUpdate createTargetManagementItemUpdate() {
        return new TargetManagementItemUpdate();
    }

    public OsintParamSentimentInsertResponse createOsintParamSentimentInsertResponse() {
        return new OsintParamSentimentInsertResponse();
    }

    public OsintParamSourceTypeUpdate createOsintParamSourceTypeUpdate() {
        return new OsintParamSourceTypeUpdate();
    }

    public TargetManagementItemTemplateGetRowsForAutoEnroll createTargetManagementItemTemplateGetRowsForAutoEnroll() {
        return new TargetManagementItemTemplateGetRowsForAutoEnroll();
    }

    public WebUpdateProfileResponse createWebUpdateProfileResponse() {
        return new WebUpdateProfileResponse();
    }

    public OsintPostSelectForMapResponse createOsintPostSelectForMapResponse() {
        return new OsintPostSelectForMapResponse();
    }

    public OsintGetAccountPasswordAnalyse createOsintGetAccountPasswordAnalyse() {
        return new OsintGetAccountPasswordAnalyse();
    }

    public OsintParamLocationUpdateResponse createOsintParamLocationUpdateResponse() {
        return new OsintParamLocationUpdateResponse();
    }

    public ProjectManagementItemInsert createProjectManagementItemInsert() {
        return new ProjectManagementItemInsert();
    }

    public ProjectManagementSelectResponse createProjectManagementSelectResponse() {
        return new ProjectManagementSelectResponse();
    }

    public OsintProfileUpdateFR createOsintProfileUpdateFR() {
        return new OsintProfileUpdateFR();
    }

    public DataManagementItemUpdateThumbnailResponse createDataManagementItemUpdateThumbnailResponse() {
        return new DataManagementItemUpdateThumbnailResponse();
    }

    public OsintRequestLogSelect createOsintRequestLogSelect() {
        return new OsintRequestLogSelect();
    }

    public TargetManagementInsertResponse createTargetManagementInsertResponse() {
        return new TargetManagementInsertResponse();
    }

    public SurveillanceIntelligenceSelect createSurveillanceIntelligenceSelect() {
        return new SurveillanceIntelligenceSelect();
    }

    public TargetManagementProfileDetailsSelectResponse createTargetManagementProfileDetailsSelectResponse() {
        return new TargetManagementProfileDetailsSelectResponse();
    }

    public SystemConfigurationUpdateSmsResponse createSystemConfigurationUpdateSmsResponse() {
        return new SystemConfigurationUpdateSmsResponse();
    }

}
