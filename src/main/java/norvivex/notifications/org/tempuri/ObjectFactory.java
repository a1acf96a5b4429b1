package norvivex.notifications.org.tempuri;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectOsintTagRule;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfSimpleObjectFace;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectFrame;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectOsintLetter;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectOsintPostItem;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectOsintSourceType;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectOsintTarget;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectProjectSet;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.SimpleObjectFrame;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectDataSet;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectOsintPostItem;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectShared;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectTargetSet;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectAccountPassword;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectDataSet;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectOsintCategory;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectOsintPost;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectOsintSentiment;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectSystemConfiguration;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectTargetProfile;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectUser;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectUserGroup;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.SimpleObjectResponse;
import com.microsoft.schemas._2003._10.serialization.arrays.ArrayOfstring;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectFace;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectRequestLog;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectTargetProfile;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectTargetTemplate;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectOsintCountry;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectOsintFilter;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectOsintSubCategory;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectOsintTag;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectOsintTrainingSample;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectProjectItem;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectDataItem;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectOsintSource;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectProjectItem;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectDataItemConfig;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectOsintDataType;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectOsintProfile;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectOsintSource;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectOsintTraining;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectTargetSet;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectTargetSetAlert;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectList;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectOsintPost;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectTargetItem;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectDataTemplate;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectOsintLocation;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectOsintLocationRule;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectProjectActivity;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectOsintProfileItem;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectUserGroup;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectUserGroupUser;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectUserType;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectOsintProfileItem;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectOsintTagType;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectShared;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectSms;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectTargetTemplate;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectFrame;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectOsintCountry;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectOsintLetter;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectOsintTagType;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectProjectSet;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectTargetProfileDetail;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectOsintTagRule;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectSurveillanceIntelligence;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.SimpleObjectTarget;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectOsintDataType;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectOsintSentiment;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectOsintTag;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectFace;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectOsintLanguage;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectTargetProfileAlert;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectUserType;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectOsintCategory;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectOsintTraining;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectEmail;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectList;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectDataTemplate;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectOsintTrainingSample;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectUser;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectOsintLocationRule;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectOsintSubCategory;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectDocument;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectProjectActivity;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectAccountPassword;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectOsintLocation;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectOsintSourceType;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectTargetProfileDetail;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectOsintLanguage;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectSurveillanceIntelligence;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectTemplate;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectTargetItem;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectOsintTarget;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfSimpleObjectTarget;

/**
 * Factory for the service message elements. Holds the qualified-name constants
 * in the tempuri namespace that map XML elements for the service messages.
 */
@XmlRegistry
public class ObjectFactory {
    private final static QName _DataManagementItemSelectDetailsResponseDataManagementItemSelectDetailsResult_QNAME = new QName("http://tempuri.org/", "DataManagementItem_SelectDetailsResult");
    private final static QName _OsintParamTargetDeleteItem_QNAME = new QName("http://tempuri.org/", "_item");
    private final static QName _OsintParamTagRuleSelectResponseOsintParamTagRuleSelectResult_QNAME = new QName("http://tempuri.org/", "Osint_ParamTagRuleSelectResult");
    private final static QName _UserTempDropMediaTempResponseUserTempDropMediaTempResult_QNAME = new QName("http://tempuri.org/", "UserTemp_DropMediaTempResult");
    private final static QName _TargetManagementItemTemplateGetRowsForAutoEnrollSql_QNAME = new QName("http://tempuri.org/", "_sql");
    private final static QName _DataManagementItemThumbnailResponseDataManagementItemThumbnailResult_QNAME = new QName("http://tempuri.org/", "DataManagementItem_ThumbnailResult");
    private final static QName _SimpleGetTargetEnrollmentsResponseSimpleGetTargetEnrollmentsResult_QNAME = new QName("http://tempuri.org/", "Simple_GetTargetEnrollmentsResult");
    private final static QName _SimpleRecognitionFrame_QNAME = new QName("http://tempuri.org/", "_frame");
    private final static QName _UserGroupUpdateResponseUserGroupUpdateResult_QNAME = new QName("http://tempuri.org/", "UserGroup_UpdateResult");
    private final static QName _DataManagementItemTemplateDeleteResponseDataManagementItemTemplateDeleteResult_QNAME = new QName("http://tempuri.org/", "DataManagementItemTemplate_DeleteResult");
    private final static QName _UserUpdateSimpleResponseUserUpdateSimpleResult_QNAME = new QName("http://tempuri.org/", "User_UpdateSimpleResult");
    private final static QName _OsintParamLocationUpdateResponseOsintParamLocationUpdateResult_QNAME = new QName("http://tempuri.org/", "Osint_ParamLocationUpdateResult");
    private final static QName _UserGroupInsertResponseUserGroupInsertResult_QNAME = new QName("http://tempuri.org/", "UserGroup_InsertResult");
    private final static QName _SimpleDeleteTargetResponseSimpleDeleteTargetResult_QNAME = new QName("http://tempuri.org/", "Simple_DeleteTargetResult");
    private final static QName _OsintParamLanguageUpdateResponseOsintParamLanguageUpdateResult_QNAME = new QName("http://tempuri.org/", "Osint_ParamLanguageUpdateResult");
    private final static QName _OsintPostSelectForGalleryResponseOsintPostSelectForGalleryResult_QNAME = new QName("http://tempuri.org/", "Osint_PostSelectForGalleryResult");
    private final static QName _OsintParamTrainingSampleInsertResponseOsintParamTrainingSampleInsertResult_QNAME = new QName("http://tempuri.org/", "Osint_ParamTrainingSampleInsertResult");
    private final static QName _SystemConfigurationSelectEmailResponseSystemConfigurationSelectEmailResult_QNAME = new QName("http://tempuri.org/", "SystemConfiguration_SelectEmailResult");
    private final static QName _OsintParamSubCategoryDeleteResponseOsintParamSubCategoryDeleteResult_QNAME = new QName("http://tempuri.org/", "Osint_ParamSubCategoryDeleteResult");
    private final static QName _OsintParamTargetInsertResponseOsintParamTargetInsertResult_QNAME = new QName("http://tempuri.org/", "Osint_ParamTargetInsertResult");
    private final static QName _TargetManagementSelectSimpleResponseTargetManagementSelectSimpleResult_QNAME = new QName("http://tempuri.org/", "TargetManagement_SelectSimpleResult");
    private final static QName _WebCheckImageResponseWebCheckImageResult_QNAME = new QName("http://tempuri.org/", "Web_CheckImageResult");
    private final static QName _SharedSelectDataByGroupResponseSharedSelectDataByGroupResult_QNAME = new QName("http://tempuri.org/", "Shared_SelectDataByGroupResult");
    private final static QName _SystemConfigurationSelectSmsResponseSystemConfigurationSelectSmsResult_QNAME = new QName("http://tempuri.org/", "SystemConfiguration_SelectSmsResult");
    private final static QName _OsintParamSubCategoryUpdateResponseOsintParamSubCategoryUpdateResult_QNAME = new QName("http://tempuri.org/", "Osint_ParamSubCategoryUpdateResult");
    private final static QName _OsintParamCategoryDeleteResponseOsintParamCategoryDeleteResult_QNAME = new QName("http://tempuri.org/", "Osint_ParamCategoryDeleteResult");
    private final static QName _DataManagementSelectSimpleResponseDataManagementSelectSimpleResult_QNAME = new QName("http://tempuri.org/", "DataManagement_SelectSimpleResult");
    private final static QName _TargetManagementSelectResponseTargetManagementSelectResult_QNAME = new QName("http://tempuri.org/", "TargetManagement_SelectResult");
    private final static QName _OsintParamTrainingDeleteResponseOsintParamTrainingDeleteResult_QNAME = new QName("http://tempuri.org/", "Osint_ParamTrainingDeleteResult");
    private final static QName _OsintPostSelectCommentsResponseOsintPostSelectCommentsResult_QNAME = new QName("http://tempuri.org/", "Osint_PostSelectCommentsResult");
    private final static QName _WebUpdateProfileResponseWebUpdateProfileResult_QNAME = new QName("http://tempuri.org/", "Web_UpdateProfileResult");
    private final static QName _OsintParamTagRuleUpdateResponseOsintParamTagRuleUpdateResult_QNAME = new QName("http://tempuri.org/", "Osint_ParamTagRuleUpdateResult");
    private final static QName _SharedSelectProjectByGroupUser_QNAME = new QName("http://tempuri.org/", "_user");
    private final static QName _OsintRequestLogSelectResponseOsintRequestLogSelectResult_QNAME = new QName("http://tempuri.org/", "Osint_RequestLogSelectResult");
    private final static QName _SharedSelectTargetByGroupResponseSharedSelectTargetByGroupResult_QNAME = new QName("http://tempuri.org/", "Shared_SelectTargetByGroupResult");
    private final static QName _MobileCheckImageResponseMobileCheckImageResult_QNAME = new QName("http://tempuri.org/", "Mobile_CheckImageResult");
    private final static QName _WebCompareItem1_QNAME = new QName("http://tempuri.org/", "_item_1");
    private final static QName _WebCompareItem2_QNAME = new QName("http://tempuri.org/", "_item_2");
    private final static QName _FRGetProfilesBySecondaryIdResponseFRGetProfilesBySecondaryIdResult_QNAME = new QName("http://tempuri.org/", "FR_GetProfilesBySecondaryIdResult");
    private final static QName _TargetManagementItemTemplateGetRowsForAutoEnrollResponseTargetManagementItemTemplateGetRowsForAutoEnrollResult_QNAME = new QName("http://tempuri.org/", "TargetManagementItemTemplate_GetRowsForAutoEnrollResult");
    private final static QName _OsintParamTrainingUpdateResponseOsintParamTrainingUpdateResult_QNAME = new QName("http://tempuri.org/", "Osint_ParamTrainingUpdateResult");
    private final static QName _ProjectManagementItemSelectTargetManagementResponseProjectManagementItemSelectTargetManagementResult_QNAME = new QName("http://tempuri.org/", "ProjectManagementItem_SelectTargetManagementResult");
    private final static QName _OsintParamLocationInsertResponseOsintParamLocationInsertResult_QNAME = new QName("http://tempuri.org/", "Osint_ParamLocationInsertResult");
    private final static QName _OsintParamCountryUpdateResponseOsintParamCountryUpdateResult_QNAME = new QName("http://tempuri.org/", "Osint_ParamCountryUpdateResult");
    private final static QName _OsintParamLocationRuleUpdateResponseOsintParamLocationRuleUpdateResult_QNAME = new QName("http://tempuri.org/", "Osint_ParamLocationRuleUpdateResult");
    private final static QName _SurveillanceIntelligenceEmptyResponseSurveillanceIntelligenceEmptyResult_QNAME = new QName("http://tempuri.org/", "SurveillanceIntelligence_EmptyResult");
    private final static QName _TargetManagementUpdateSetupResponseTargetManagementUpdateSetupResult_QNAME = new QName("http://tempuri.org/", "TargetManagement_UpdateSetupResult");
    private final static QName _SurveillanceIntelligenceDeleteResponseSurveillanceIntelligenceDeleteResult_QNAME = new QName("http://tempuri.org/", "SurveillanceIntelligence_DeleteResult");
    private final static QName _TargetManagementProfileSelectForCommitResponseTargetManagementProfileSelectForCommitResult_QNAME = new QName("http://tempuri.org/", "TargetManagementProfile_SelectForCommitResult");
    private final static QName _SharedInsertDataByGroupResponseSharedInsertDataByGroupResult_QNAME = new QName("http://tempuri.org/", "Shared_InsertDataByGroupResult");
    private final static QName _WebGetProfilesResponseWebGetProfilesResult_QNAME = new QName("http://tempuri.org/", "Web_GetProfilesResult");
    private final static QName _OsintPostSelectForTableResponseOsintPostSelectForTableResult_QNAME = new QName("http://tempuri.org/", "Osint_PostSelectForTableResult");
    private final static QName _OsintParamSentimentDeleteResponseOsintParamSentimentDeleteResult_QNAME = new QName("http://tempuri.org/", "Osint_ParamSentimentDeleteResult");
    private final static QName _TargetManagementAlertSelectResponseTargetManagementAlertSelectResult_QNAME = new QName("http://tempuri.org/", "TargetManagementAlert_SelectResult");
    private final static QName _DataManagementInsertResponseDataManagementInsertResult_QNAME = new QName("http://tempuri.org/", "DataManagement_InsertResult");
    private final static QName _OsintParamTagUpdateResponseOsintParamTagUpdateResult_QNAME = new QName("http://tempuri.org/", "Osint_ParamTagUpdateResult");
    private final static QName _OsintParamTrainingSampleDeleteResponseOsintParamTrainingSampleDeleteResult_QNAME = new QName("http://tempuri.org/", "Osint_ParamTrainingSampleDeleteResult");
    private final static QName _FRProcessImageObjectFrame_QNAME = new QName("http://tempuri.org/", "_ObjectFrame");
    private final static QName _FRProcessImageListTargetSet_QNAME = new QName("http://tempuri.org/", "_ListTargetSet");
    private final static QName _SharedInsertTargetByGroupList_QNAME = new QName("http://tempuri.org/", "_list");
    private final static QName _OsintProfileSelectForTableResponseOsintProfileSelectForTableResult_QNAME = new QName("http://tempuri.org/", "Osint_ProfileSelectForTableResult");
    private final static QName _DataManagementItemGetRowsResponseDataManagementItemGetRowsResult_QNAME = new QName("http://tempuri.org/", "DataManagementItem_GetRowsResult");
    private final static QName _ProjectManagementItemGetRowsResponseProjectManagementItemGetRowsResult_QNAME = new QName("http://tempuri.org/", "ProjectManagementItem_GetRowsResult");
    private final static QName _SimpleRecognitionResponseSimpleRecognitionResult_QNAME = new QName("http://tempuri.org/", "Simple_RecognitionResult");
    private final static QName _TargetManagementEmptyResponseTargetManagementEmptyResult_QNAME = new QName("http://tempuri.org/", "TargetManagement_EmptyResult");
    private final static QName _OsintParamSourceSelectForProfileResponseOsintParamSourceSelectForProfileResult_QNAME = new QName("http://tempuri.org/", "Osint_ParamSourceSelectForProfileResult");
    private final static QName _TargetManagementItemUpdateIsProcessedResponseTargetManagementItemUpdateIsProcessedResult_QNAME = new QName("http://tempuri.org/", "TargetManagementItem_UpdateIsProcessedResult");
    private final static QName _SystemConfigurationInsertLicenseResponseSystemConfigurationInsertLicenseResult_QNAME = new QName("http://tempuri.org/", "SystemConfiguration_InsertLicenseResult");
    private final static QName _WebUploadImageResponseWebUploadImageResult_QNAME = new QName("http://tempuri.org/", "Web_UploadImageResult");
    private final static QName _WebCheckImageFilename_QNAME = new QName("http://tempuri.org/", "_filename");
    private final static QName _WebCheckImageRequest_QNAME = new QName("http://tempuri.org/", "_request");
    private final static QName _DataManagementItemConfigSelectResponseDataManagementItemConfigSelectResult_QNAME = new QName("http://tempuri.org/", "DataManagementItemConfig_SelectResult");
    private final static QName _ServerPrepareConfigSmsResponseServerPrepareConfigSmsResult_QNAME = new QName("http://tempuri.org/", "Server_PrepareConfigSmsResult");
    private final static QName _DataManagementItemUpdateResponseDataManagementItemUpdateResult_QNAME = new QName("http://tempuri.org/", "DataManagementItem_UpdateResult");
    private final static QName _WebGetDataItemBySecondaryIdFileSecondaryId_QNAME = new QName("http://tempuri.org/", "_file_secondary_id");
    private final static QName _OsintParamTagRuleSelectByTagResponseOsintParamTagRuleSelectByTagResult_QNAME = new QName("http://tempuri.org/", "Osint_ParamTagRuleSelectByTagResult");
    private final static QName _SimpleTargetEnrollResponseSimpleTargetEnrollResult_QNAME = new QName("http://tempuri.org/", "Simple_TargetEnrollResult");
    private final static QName _TargetManagementProfileUpdateResponseTargetManagementProfileUpdateResult_QNAME = new QName("http://tempuri.org/", "TargetManagementProfile_UpdateResult");
    private final static QName _TargetManagementItemTemplateSelectByParentResponseTargetManagementItemTemplateSelectByParentResult_QNAME = new QName("http://tempuri.org/", "TargetManagementItemTemplate_SelectByParentResult");
    private final static QName _OsintParamTagRuleDeleteResponseOsintParamTagRuleDeleteResult_QNAME = new QName("http://tempuri.org/", "Osint_ParamTagRuleDeleteResult");
    private final static QName _WebGetTemplateBySecondaryIdResponseWebGetTemplateBySecondaryIdResult_QNAME = new QName("http://tempuri.org/", "Web_GetTemplateBySecondaryIdResult");
    private final static QName _UserTempCreateMediaTempResponseUserTempCreateMediaTempResult_QNAME = new QName("http://tempuri.org/", "UserTemp_CreateMediaTempResult");
    private final static QName _OsintPostSelectForBIResponseOsintPostSelectForBIResult_QNAME = new QName("http://tempuri.org/", "Osint_PostSelectForBIResult");
    private final static QName _TargetManagementItemGetRowsResponseTargetManagementItemGetRowsResult_QNAME = new QName("http://tempuri.org/", "TargetManagementItem_GetRowsResult");
    private final static QName _OsintParamSubCategoryInsertResponseOsintParamSubCategoryInsertResult_QNAME = new QName("http://tempuri.org/", "Osint_ParamSubCategoryInsertResult");
    private final static QName _SystemConfigurationUpdateEmailResponseSystemConfigurationUpdateEmailResult_QNAME = new QName("http://tempuri.org/", "SystemConfiguration_UpdateEmailResult");
    private final static QName _OsintParamLanguageInsertResponseOsintParamLanguageInsertResult_QNAME = new QName("http://tempuri.org/", "Osint_ParamLanguageInsertResult");
    private final static QName _ProjectManagementActivityInsertResponseProjectManagementActivityInsertResult_QNAME = new QName("http://tempuri.org/", "ProjectManagementActivity_InsertResult");
    private final static QName _SharedInsertTargetByUserResponseSharedInsertTargetByUserResult_QNAME = new QName("http://tempuri.org/", "Shared_InsertTargetByUserResult");
    private final static QName _TargetManagementItemUpdateProfileGuidResponseTargetManagementItemUpdateProfileGuidResult_QNAME = new QName("http://tempuri.org/", "TargetManagementItem_UpdateProfileGuidResult");
    private final static QName _OsintPostSelectForDetailsResponseOsintPostSelectForDetailsResult_QNAME = new QName("http://tempuri.org/", "Osint_PostSelectForDetailsResult");
    private final static QName _ProjectManagementDeleteResponseProjectManagementDeleteResult_QNAME = new QName("http://tempuri.org/", "ProjectManagement_DeleteResult");
    private final static QName _OsintPostUpdateFRResponseOsintPostUpdateFRResult_QNAME = new QName("http://tempuri.org/", "Osint_PostUpdateFRResult");
    private final static QName _TargetManagementProfileSelectSimpleResponseTargetManagementProfileSelectSimpleResult_QNAME = new QName("http://tempuri.org/", "TargetManagementProfile_SelectSimpleResult");
    private final static QName _ProjectManagementItemDeleteDataManagementResponseProjectManagementItemDeleteDataManagementResult_QNAME = new QName("http://tempuri.org/", "ProjectManagementItem_DeleteDataManagementResult");
    private final static QName _InitResponseInitResult_QNAME = new QName("http://tempuri.org/", "InitResult");
    private final static QName _ProjectManagementGetRowResponseProjectManagementGetRowResult_QNAME = new QName("http://tempuri.org/", "ProjectManagement_GetRowResult");
    private final static QName _SharedInsertProjectByGroupResponseSharedInsertProjectByGroupResult_QNAME = new QName("http://tempuri.org/", "Shared_InsertProjectByGroupResult");
    private final static QName _DataManagementItemMediaResponseDataManagementItemMediaResult_QNAME = new QName("http://tempuri.org/", "DataManagementItem_MediaResult");
    private final static QName _UserTypeInsertResponseUserTypeInsertResult_QNAME = new QName("http://tempuri.org/", "UserType_InsertResult");
    private final static QName _SharedSelectTargetByUserResponseSharedSelectTargetByUserResult_QNAME = new QName("http://tempuri.org/", "Shared_SelectTargetByUserResult");
    private final static QName _SimpleUpdateTargetResponseSimpleUpdateTargetResult_QNAME = new QName("http://tempuri.org/", "Simple_UpdateTargetResult");
    private final static QName _FRCheckTopSimilarityResponseFRCheckTopSimilarityResult_QNAME = new QName("http://tempuri.org/", "FR_CheckTopSimilarityResult");
    private final static QName _OsintProfileSelectPhoneResponseOsintProfileSelectPhoneResult_QNAME = new QName("http://tempuri.org/", "Osint_ProfileSelectPhoneResult");
    private final static QName _WebGetProfilesBySecondaryIdResponseWebGetProfilesBySecondaryIdResult_QNAME = new QName("http://tempuri.org/", "Web_GetProfilesBySecondaryIdResult");
    private final static QName _OsintParamSourceTypeDeleteResponseOsintParamSourceTypeDeleteResult_QNAME = new QName("http://tempuri.org/", "Osint_ParamSourceTypeDeleteResult");
    private final static QName _OsintParamLanguageDeleteResponseOsintParamLanguageDeleteResult_QNAME = new QName("http://tempuri.org/", "Osint_ParamLanguageDeleteResult");
    private final static QName _WebGetDataItemBySecondaryIdResponseWebGetDataItemBySecondaryIdResult_QNAME = new QName("http://tempuri.org/", "Web_GetDataItemBySecondaryIdResult");
    private final static QName _UserTypeSelectResponseUserTypeSelectResult_QNAME = new QName("http://tempuri.org/", "UserType_SelectResult");
    private final static QName _SharedInsertTargetByGroupResponseSharedInsertTargetByGroupResult_QNAME = new QName("http://tempuri.org/", "Shared_InsertTargetByGroupResult");
    private final static QName _ServerPrepareConfigEmailConfig_QNAME = new QName("http://tempuri.org/", "_config");
    private final static QName _UserGroupSelectUserResponseUserGroupSelectUserResult_QNAME = new QName("http://tempuri.org/", "UserGroup_SelectUserResult");
    private final static QName _OsintParamTagRuleInsertResponseOsintParamTagRuleInsertResult_QNAME = new QName("http://tempuri.org/", "Osint_ParamTagRuleInsertResult");
    private final static QName _UserGroupSelectResponseUserGroupSelectResult_QNAME = new QName("http://tempuri.org/", "UserGroup_SelectResult");
    private final static QName _ServerPrepareMediaSetResponseServerPrepareMediaSetResult_QNAME = new QName("http://tempuri.org/", "Server_PrepareMediaSetResult");
    private final static QName _DataManagementItemUpdateMediaResponseDataManagementItemUpdateMediaResult_QNAME = new QName("http://tempuri.org/", "DataManagementItem_UpdateMediaResult");
    private final static QName _DataManagementItemSelectForAutoEnrollmentResponseDataManagementItemSelectForAutoEnrollmentResult_QNAME = new QName("http://tempuri.org/", "DataManagementItem_SelectForAutoEnrollmentResult");
    private final static QName _OsintParamDataTypeInsertResponseOsintParamDataTypeInsertResult_QNAME = new QName("http://tempuri.org/", "Osint_ParamDataTypeInsertResult");
    private final static QName _WebCompareResponseWebCompareResult_QNAME = new QName("http://tempuri.org/", "Web_CompareResult");
    private final static QName _OsintParamLetterSelectResponseOsintParamLetterSelectResult_QNAME = new QName("http://tempuri.org/", "Osint_ParamLetterSelectResult");
    private final static QName _SystemConfigurationUpdateSmsResponseSystemConfigurationUpdateSmsResult_QNAME = new QName("http://tempuri.org/", "SystemConfiguration_UpdateSmsResult");
    private final static QName _OsintParamTagTypeSelectResponseOsintParamTagTypeSelectResult_QNAME = new QName("http://tempuri.org/", "Osint_ParamTagTypeSelectResult");
    private final static QName _DataManagementItemSelectCountResponseDataManagementItemSelectCountResult_QNAME = new QName("http://tempuri.org/", "DataManagementItem_SelectCountResult");
    private final static QName _ProjectManagementSelectResponseProjectManagementSelectResult_QNAME = new QName("http://tempuri.org/", "ProjectManagement_SelectResult");
    private final static QName _DataManagementItemUpdateThumbnailResponseDataManagementItemUpdateThumbnailResult_QNAME = new QName("http://tempuri.org/", "DataManagementItem_UpdateThumbnailResult");
    private final static QName _DataManagementEmptyResponseDataManagementEmptyResult_QNAME = new QName("http://tempuri.org/", "DataManagement_EmptyResult");
    private final static QName _TargetManagementItemTemplateGetRowsResponseTargetManagementItemTemplateGetRowsResult_QNAME = new QName("http://tempuri.org/", "TargetManagementItemTemplate_GetRowsResult");
    private final static QName _OsintProfileSelectGalleryResponseOsintProfileSelectGalleryResult_QNAME = new QName("http://tempuri.org/", "Osint_ProfileSelectGalleryResult");
    private final static QName _TargetManagementProfileDetailsSelectResponseTargetManagementProfileDetailsSelectResult_QNAME = new QName("http://tempuri.org/", "TargetManagementProfileDetails_SelectResult");
    private final static QName _DataManagementDeleteResponseDataManagementDeleteResult_QNAME = new QName("http://tempuri.org/", "DataManagement_DeleteResult");
    private final static QName _OsintParamDataTypeDeleteResponseOsintParamDataTypeDeleteResult_QNAME = new QName("http://tempuri.org/", "Osint_ParamDataTypeDeleteResult");
    private final static QName _TargetManagementProfileDetailsDeleteResponseTargetManagementProfileDetailsDeleteResult_QNAME = new QName("http://tempuri.org/", "TargetManagementProfileDetails_DeleteResult");
    private final static QName _OsintParamTagTypeUpdateResponseOsintParamTagTypeUpdateResult_QNAME = new QName("http://tempuri.org/", "Osint_ParamTagTypeUpdateResult");
    private final static QName _SurveillanceIntelligenceGetImageResponseSurveillanceIntelligenceGetImageResult_QNAME = new QName("http://tempuri.org/", "SurveillanceIntelligence_GetImageResult");
    private final static QName _OsintParamCountrySelectResponseOsintParamCountrySelectResult_QNAME = new QName("http://tempuri.org/", "Osint_ParamCountrySelectResult");
    private final static QName _TargetManagementItemSelectResponseTargetManagementItemSelectResult_QNAME = new QName("http://tempuri.org/", "TargetManagementItem_SelectResult");
    private final static QName _FRCheckTopSimilarityObjectFace_QNAME = new QName("http://tempuri.org/", "_objectFace");
    private final static QName _OsintParamSentimentSelectResponseOsintParamSentimentSelectResult_QNAME = new QName("http://tempuri.org/", "Osint_ParamSentimentSelectResult");
    private final static QName _TargetManagementProfileAlertInsertResponseTargetManagementProfileAlertInsertResult_QNAME = new QName("http://tempuri.org/", "TargetManagementProfileAlert_InsertResult");
    private final static QName _OsintProfileSelectForDetailsResponseOsintProfileSelectForDetailsResult_QNAME = new QName("http://tempuri.org/", "Osint_ProfileSelectForDetailsResult");
    private final static QName _ProjectManagementItemSelectDataManagementResponseProjectManagementItemSelectDataManagementResult_QNAME = new QName("http://tempuri.org/", "ProjectManagementItem_SelectDataManagementResult");
    private final static QName _OsintParamTagTypeDeleteResponseOsintParamTagTypeDeleteResult_QNAME = new QName("http://tempuri.org/", "Osint_ParamTagTypeDeleteResult");
    private final static QName _OsintParamDataTypeSelectResponseOsintParamDataTypeSelectResult_QNAME = new QName("http://tempuri.org/", "Osint_ParamDataTypeSelectResult");
    private final static QName _DataManagementItemConfigDeleteResponseDataManagementItemConfigDeleteResult_QNAME = new QName("http://tempuri.org/", "DataManagementItemConfig_DeleteResult");
    private final static QName _TargetManagementItemUpdateResponseTargetManagementItemUpdateResult_QNAME = new QName("http://tempuri.org/", "TargetManagementItem_UpdateResult");
    private final static QName _WebCheckTopImageResponseWebCheckTopImageResult_QNAME = new QName("http://tempuri.org/", "Web_CheckTopImageResult");
    private final static QName _SharedInsertDataByUserResponseSharedInsertDataByUserResult_QNAME = new QName("http://tempuri.org/", "Shared_InsertDataByUserResult");
    private final static QName _OsintParamLetterInsertResponseOsintParamLetterInsertResult_QNAME = new QName("http://tempuri.org/", "Osint_ParamLetterInsertResult");
    private final static QName _OsintParamSourceUpdateResponseOsintParamSourceUpdateResult_QNAME = new QName("http://tempuri.org/", "Osint_ParamSourceUpdateResult");
    private final static QName _TargetManagementProfileAlertGetRowsResponseTargetManagementProfileAlertGetRowsResult_QNAME = new QName("http://tempuri.org/", "TargetManagementProfileAlert_GetRowsResult");
    private final static QName _TargetManagementItemSelectDetailsResponseTargetManagementItemSelectDetailsResult_QNAME = new QName("http://tempuri.org/", "TargetManagementItem_SelectDetailsResult");
    private final static QName _OsintParamCategoryUpdateResponseOsintParamCategoryUpdateResult_QNAME = new QName("http://tempuri.org/", "Osint_ParamCategoryUpdateResult");
    private final static QName _OsintParamTargetUpdateResponseOsintParamTargetUpdateResult_QNAME = new QName("http://tempuri.org/", "Osint_ParamTargetUpdateResult");
    private final static QName _TargetManagementItemDeleteResponseTargetManagementItemDeleteResult_QNAME = new QName("http://tempuri.org/", "TargetManagementItem_DeleteResult");
    private final static QName _OsintParamTagSelectResponseOsintParamTagSelectResult_QNAME = new QName("http://tempuri.org/", "Osint_ParamTagSelectResult");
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
    private final static QName _MobileLoginPassword_QNAME = new QName("http://tempuri.org/", "_password");
    private final static QName _MobileLoginUsername_QNAME = new QName("http://tempuri.org/", "_username");
    private final static QName _TargetManagementInsertResponseTargetManagementInsertResult_QNAME = new QName("http://tempuri.org/", "TargetManagement_InsertResult");
    private final static QName _OsintParamSubCategorySelectByCategoryResponseOsintParamSubCategorySelectByCategoryResult_QNAME = new QName("http://tempuri.org/", "Osint_ParamSubCategorySelectByCategoryResult");
    private final static QName _OsintPostSelectForMapResponseOsintPostSelectForMapResult_QNAME = new QName("http://tempuri.org/", "Osint_PostSelectForMapResult");
    private final static QName _OsintParamTagTypeInsertResponseOsintParamTagTypeInsertResult_QNAME = new QName("http://tempuri.org/", "Osint_ParamTagTypeInsertResult");
    private final static QName _OsintParamLocationRuleSelectByLocationResponseOsintParamLocationRuleSelectByLocationResult_QNAME = new QName("http://tempuri.org/", "Osint_ParamLocationRuleSelectByLocationResult");
    private final static QName _OsintParamSubCategorySelectResponseOsintParamSubCategorySelectResult_QNAME = new QName("http://tempuri.org/", "Osint_ParamSubCategorySelectResult");
    private final static QName _UserTempCreateTargetTempResponseUserTempCreateTargetTempResult_QNAME = new QName("http://tempuri.org/", "UserTemp_CreateTargetTempResult");
    private final static QName _SharedInsertProjectByUserResponseSharedInsertProjectByUserResult_QNAME = new QName("http://tempuri.org/", "Shared_InsertProjectByUserResult");
    private final static QName _OsintParamTagDeleteResponseOsintParamTagDeleteResult_QNAME = new QName("http://tempuri.org/", "Osint_ParamTagDeleteResult");
    private final static QName _OsintParamCountryInsertResponseOsintParamCountryInsertResult_QNAME = new QName("http://tempuri.org/", "Osint_ParamCountryInsertResult");
    private final static QName _OsintParamSourceTypeUpdateResponseOsintParamSourceTypeUpdateResult_QNAME = new QName("http://tempuri.org/", "Osint_ParamSourceTypeUpdateResult");
    private final static QName _DataManagementItemSelectResponseDataManagementItemSelectResult_QNAME = new QName("http://tempuri.org/", "DataManagementItem_SelectResult");
    private final static QName _UserTempDropTargetTempResponseUserTempDropTargetTempResult_QNAME = new QName("http://tempuri.org/", "UserTemp_DropTargetTempResult");
    private final static QName _ProjectManagementItemInsertResponseProjectManagementItemInsertResult_QNAME = new QName("http://tempuri.org/", "ProjectManagementItem_InsertResult");
    private final static QName _SurveillanceIntelligenceInsertResponseSurveillanceIntelligenceInsertResult_QNAME = new QName("http://tempuri.org/", "SurveillanceIntelligence_InsertResult");
    private final static QName _OsintParamLocationRuleInsertResponseOsintParamLocationRuleInsertResult_QNAME = new QName("http://tempuri.org/", "Osint_ParamLocationRuleInsertResult");
    private final static QName _UserTempInsertMediaTempResponseUserTempInsertMediaTempResult_QNAME = new QName("http://tempuri.org/", "UserTemp_InsertMediaTempResult");
    private final static QName _FRProcessImageResponseFRProcessImageResult_QNAME = new QName("http://tempuri.org/", "FR_ProcessImageResult");
    private final static QName _OsintParamSourceSelectResponseOsintParamSourceSelectResult_QNAME = new QName("http://tempuri.org/", "Osint_ParamSourceSelectResult");
    private final static QName _SharedSelectProjectByUserResponseSharedSelectProjectByUserResult_QNAME = new QName("http://tempuri.org/", "Shared_SelectProjectByUserResult");
    private final static QName _DataManagementItemUpdateFaceDetectedResponseDataManagementItemUpdateFaceDetectedResult_QNAME = new QName("http://tempuri.org/", "DataManagementItem_UpdateFaceDetectedResult");
    private final static QName _OsintParamSourceTypeInsertResponseOsintParamSourceTypeInsertResult_QNAME = new QName("http://tempuri.org/", "Osint_ParamSourceTypeInsertResult");
    private final static QName _DataManagementItemDeleteResponseDataManagementItemDeleteResult_QNAME = new QName("http://tempuri.org/", "DataManagementItem_DeleteResult");
    private final static QName _ServerCheckServerConfigurationsResponseServerCheckServerConfigurationsResult_QNAME = new QName("http://tempuri.org/", "Server_CheckServerConfigurationsResult");
    private final static QName _MobileLoginResponseMobileLoginResult_QNAME = new QName("http://tempuri.org/", "Mobile_LoginResult");
    private final static QName _ServerSendSmsResponseServerSendSmsResult_QNAME = new QName("http://tempuri.org/", "Server_SendSmsResult");
    private final static QName _VideoPrepareResponseVideoPrepareResult_QNAME = new QName("http://tempuri.org/", "Video_PrepareResult");
    private final static QName _DataManagementSelectResponseDataManagementSelectResult_QNAME = new QName("http://tempuri.org/", "DataManagement_SelectResult");
    private final static QName _ProjectManagementActivitySelectResponseProjectManagementActivitySelectResult_QNAME = new QName("http://tempuri.org/", "ProjectManagementActivity_SelectResult");
    private final static QName _DataManagementItemTemplateInsertResponseDataManagementItemTemplateInsertResult_QNAME = new QName("http://tempuri.org/", "DataManagementItemTemplate_InsertResult");
    private final static QName _OsintParamTrainingInsertResponseOsintParamTrainingInsertResult_QNAME = new QName("http://tempuri.org/", "Osint_ParamTrainingInsertResult");
    private final static QName _WebGetEnrollmentsResponseWebGetEnrollmentsResult_QNAME = new QName("http://tempuri.org/", "Web_GetEnrollmentsResult");
    private final static QName _MobileTestResponseMobileTestResult_QNAME = new QName("http://tempuri.org/", "Mobile_TestResult");
    private final static QName _OsintPostSelectGalleryResponseOsintPostSelectGalleryResult_QNAME = new QName("http://tempuri.org/", "Osint_PostSelectGalleryResult");
    private final static QName _TargetManagementProfileSelectResponseTargetManagementProfileSelectResult_QNAME = new QName("http://tempuri.org/", "TargetManagementProfile_SelectResult");
    private final static QName _OsintParamLocationDeleteResponseOsintParamLocationDeleteResult_QNAME = new QName("http://tempuri.org/", "Osint_ParamLocationDeleteResult");
    private final static QName _TargetManagementProfileDetailsUpdateResponseTargetManagementProfileDetailsUpdateResult_QNAME = new QName("http://tempuri.org/", "TargetManagementProfileDetails_UpdateResult");
    private final static QName _OsintParamSourceInsertResponseOsintParamSourceInsertResult_QNAME = new QName("http://tempuri.org/", "Osint_ParamSourceInsertResult");
    private final static QName _UserInsertResponseUserInsertResult_QNAME = new QName("http://tempuri.org/", "User_InsertResult");
    private final static QName _ProjectManagementItemDeleteTargetManagementResponseProjectManagementItemDeleteTargetManagementResult_QNAME = new QName("http://tempuri.org/", "ProjectManagementItem_DeleteTargetManagementResult");
    private final static QName _UserTypeDeleteResponseUserTypeDeleteResult_QNAME = new QName("http://tempuri.org/", "UserType_DeleteResult");
    private final static QName _OsintProfileSelectForGalleryResponseOsintProfileSelectForGalleryResult_QNAME = new QName("http://tempuri.org/", "Osint_ProfileSelectForGalleryResult");
    private final static QName _SystemConfigurationSelectLicenseResponseSystemConfigurationSelectLicenseResult_QNAME = new QName("http://tempuri.org/", "SystemConfiguration_SelectLicenseResult");
    private final static QName _OsintParamTagSelectByNameResponseOsintParamTagSelectByNameResult_QNAME = new QName("http://tempuri.org/", "Osint_ParamTagSelectByNameResult");
    private final static QName _OsintProfileUpdateFRResponseOsintProfileUpdateFRResult_QNAME = new QName("http://tempuri.org/", "Osint_ProfileUpdateFRResult");
    private final static QName _UserTempInsertTargetTempResponseUserTempInsertTargetTempResult_QNAME = new QName("http://tempuri.org/", "UserTemp_InsertTargetTempResult");
    private final static QName _OsintParamSourceTypeSelectResponseOsintParamSourceTypeSelectResult_QNAME = new QName("http://tempuri.org/", "Osint_ParamSourceTypeSelectResult");
    private final static QName _TargetManagementItemTemplateSelectResponseTargetManagementItemTemplateSelectResult_QNAME = new QName("http://tempuri.org/", "TargetManagementItemTemplate_SelectResult");
    private final static QName _OsintGetAccountPasswordAnalyseResponseOsintGetAccountPasswordAnalyseResult_QNAME = new QName("http://tempuri.org/", "Osint_GetAccountPasswordAnalyseResult");
    private final static QName _ServerPrepareConfigEmailResponseServerPrepareConfigEmailResult_QNAME = new QName("http://tempuri.org/", "Server_PrepareConfigEmailResult");
    private final static QName _OsintParamLocationSelectResponseOsintParamLocationSelectResult_QNAME = new QName("http://tempuri.org/", "Osint_ParamLocationSelectResult");
    private final static QName _UserDeleteResponseUserDeleteResult_QNAME = new QName("http://tempuri.org/", "User_DeleteResult");
    private final static QName _UserGroupInsertUserResponseUserGroupInsertUserResult_QNAME = new QName("http://tempuri.org/", "UserGroup_InsertUserResult");
    private final static QName _OsintParamCategoryInsertResponseOsintParamCategoryInsertResult_QNAME = new QName("http://tempuri.org/", "Osint_ParamCategoryInsertResult");
    private final static QName _OsintParamTargetDeleteResponseOsintParamTargetDeleteResult_QNAME = new QName("http://tempuri.org/", "Osint_ParamTargetDeleteResult");
    private final static QName _OsintParamLocationRuleSelectResponseOsintParamLocationRuleSelectResult_QNAME = new QName("http://tempuri.org/", "Osint_ParamLocationRuleSelectResult");
    private final static QName _TargetManagementItemInsertRowResponseTargetManagementItemInsertRowResult_QNAME = new QName("http://tempuri.org/", "TargetManagementItem_InsertRowResult");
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

/*
 * Holds the qualified-name constants for the tempuri.org namespace and the
 * factory methods that create the response and request objects bound to that namespace.
 */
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

/*
 * Factory for the tempuri service's types: creates request and response
 * objects and wraps values as JAXB elements bound to their owning message
 * types.
 */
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

// Creates JAXB elements that wrap request and response values for the web
// service operations, each bound to its own scope class and XML element name.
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

/*
 * Factory methods that wrap values in JAXBElement instances for the tempuri.org elements,
 * using the qualified names declared below.
 */
    /**
     * Create an instance of {@link javax.xml.bind.JAXBElement }{@code <}{@link ObjectUser }{@code >}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = UserTypeRegister.class)
    public JAXBElement<ObjectUser> createUserTypeRegisterItem(ObjectUser value) {
        return new JAXBElement<ObjectUser>(_OsintParamTargetDeleteItem_QNAME, ObjectUser.class, UserTypeRegister.class, value);
    }

    /**
     * Create an instance of {@link javax.xml.bind.JAXBElement }{@code <}{@link ObjectOsintSubCategory }{@code >}}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = OsintParamSubCategoryInsert.class)
    public JAXBElement<ObjectOsintSubCategory> createOsintParamSubCategoryInsertItem(ObjectOsintSubCategory value) {
        return new JAXBElement<ObjectOsintSubCategory>(_OsintParamTargetDeleteItem_QNAME, ObjectOsintSubCategory.class, OsintParamSubCategoryInsert.class, value);
    }

    /**
     * Create an instance of {@link javax.xml.bind.JAXBElement }{@code <}{@link ArrayOfObjectRequestLog }{@code >}}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "Osint_RequestLogSelectResult", scope = OsintRequestLogSelectResponse.class)
    public JAXBElement<ArrayOfObjectRequestLog> createOsintRequestLogSelectResponseOsintRequestLogSelectResult(ArrayOfObjectRequestLog value) {
        return new JAXBElement<ArrayOfObjectRequestLog>(_OsintRequestLogSelectResponseOsintRequestLogSelectResult_QNAME, ArrayOfObjectRequestLog.class, OsintRequestLogSelectResponse.class, value);
    }

    /**
     * Create an instance of {@link javax.xml.bind.JAXBElement }{@code <}{@link ObjectOsintCountry }{@code >}}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = OsintParamCountryInsert.class)
    public JAXBElement<ObjectOsintCountry> createOsintParamCountryInsertItem(ObjectOsintCountry value) {
        return new JAXBElement<ObjectOsintCountry>(_OsintParamTargetDeleteItem_QNAME, ObjectOsintCountry.class, OsintParamCountryInsert.class, value);
    }

    /**
     * Create an instance of {@link javax.xml.bind.JAXBElement }{@code <}{@link ArrayOfObjectShared }{@code >}}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "Shared_SelectTargetByGroupResult", scope = SharedSelectTargetByGroupResponse.class)
    public JAXBElement<ArrayOfObjectShared> createSharedSelectTargetByGroupResponseSharedSelectTargetByGroupResult(ArrayOfObjectShared value) {
        return new JAXBElement<ArrayOfObjectShared>(_SharedSelectTargetByGroupResponseSharedSelectTargetByGroupResult_QNAME, ArrayOfObjectShared.class, SharedSelectTargetByGroupResponse.class, value);
    }

    /**
     * Create an instance of {@link javax.xml.bind.JAXBElement }{@code <}{@link ObjectOsintTrainingSample }{@code >}}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = OsintParamTrainingSampleInsert.class)
    public JAXBElement<ObjectOsintTrainingSample> createOsintParamTrainingSampleInsertItem(ObjectOsintTrainingSample value) {
        return new JAXBElement<ObjectOsintTrainingSample>(_OsintParamTargetDeleteItem_QNAME, ObjectOsintTrainingSample.class, OsintParamTrainingSampleInsert.class, value);
    }

    /**
     * Create an instance of {@link javax.xml.bind.JAXBElement }{@code <}{@link String }{@code >}}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "Mobile_CheckImageResult", scope = MobileCheckImageResponse.class)
    public JAXBElement<String> createMobileCheckImageResponseMobileCheckImageResult(String value) {
        return new JAXBElement<String>(_MobileCheckImageResponseMobileCheckImageResult_QNAME, String.class, MobileCheckImageResponse.class, value);
    }

    /**
     * Create an instance of {@link javax.xml.bind.JAXBElement }{@code <}{@link String }{@code >}}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item_1", scope = WebCompare.class)
    public JAXBElement<String> createWebCompareItem1(String value) {
        return new JAXBElement<String>(_WebCompareItem1_QNAME, String.class, WebCompare.class, value);
    }

    /**
     * Create an instance of {@link javax.xml.bind.JAXBElement }{@code <}{@link String }{@code >}}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item_2", scope = WebCompare.class)
    public JAXBElement<String> createWebCompareItem2(String value) {
        return new JAXBElement<String>(_WebCompareItem2_QNAME, String.class, WebCompare.class, value);
    }

    /**
     * Create an instance of {@link javax.xml.bind.JAXBElement }{@code <}{@link ArrayOfObjectFace }{@code >}}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "FR_GetProfilesBySecondaryIdResult", scope = FRGetProfilesBySecondaryIdResponse.class)
    public JAXBElement<ArrayOfObjectFace> createFRGetProfilesBySecondaryIdResponseFRGetProfilesBySecondaryIdResult(ArrayOfObjectFace value) {
        return new JAXBElement<ArrayOfObjectFace>(_FRGetProfilesBySecondaryIdResponseFRGetProfilesBySecondaryIdResult_QNAME, ArrayOfObjectFace.class, FRGetProfilesBySecondaryIdResponse.class, value);
    }

    /**
     * Create an instance of {@link javax.xml.bind.JAXBElement }{@code <}{@link ArrayOfObjectTargetTemplate }{@code >}}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "TargetManagementItemTemplate_GetRowsForAutoEnrollResult", scope = TargetManagementItemTemplateGetRowsForAutoEnrollResponse.class)
    public JAXBElement<ArrayOfObjectTargetTemplate> createTargetManagementItemTemplateGetRowsForAutoEnrollResponseTargetManagementItemTemplateGetRowsForAutoEnrollResult(ArrayOfObjectTargetTemplate value) {
        return new JAXBElement<ArrayOfObjectTargetTemplate>(_TargetManagementItemTemplateGetRowsForAutoEnrollResponseTargetManagementItemTemplateGetRowsForAutoEnrollResult_QNAME, ArrayOfObjectTargetTemplate.class, TargetManagementItemTemplateGetRowsForAutoEnrollResponse.class, value);
    }

    /**
     * Create an instance of {@link javax.xml.bind.JAXBElement }{@code <}{@link ObjectUser }{@code >}}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = UserUpdateSimple.class)
    public JAXBElement<ObjectUser> createUserUpdateSimpleItem(ObjectUser value) {
        return new JAXBElement<ObjectUser>(_OsintParamTargetDeleteItem_QNAME, ObjectUser.class, UserUpdateSimple.class, value);
    }

    /**
     * Create an instance of {@link javax.xml.bind.JAXBElement }{@code <}{@link ObjectOsintTag }{@code >}}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = OsintParamTagInsert.class)
    public JAXBElement<ObjectOsintTag> createOsintParamTagInsertItem(ObjectOsintTag value) {
        return new JAXBElement<ObjectOsintTag>(_OsintParamTargetDeleteItem_QNAME, ObjectOsintTag.class, OsintParamTagInsert.class, value);
    }

    /**
     * Create an instance of {@link javax.xml.bind.JAXBElement }{@code <}{@link ObjectOsintLetter }{@code >}}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = OsintParamLetterUpdate.class)
    public JAXBElement<ObjectOsintLetter> createOsintParamLetterUpdateItem(ObjectOsintLetter value) {
        return new JAXBElement<ObjectOsintLetter>(_OsintParamTargetDeleteItem_QNAME, ObjectOsintLetter.class, OsintParamLetterUpdate.class, value);
    }

    /**
     * Create an instance of {@link javax.xml.bind.JAXBElement }{@code <}{@link String }{@code >}}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "Osint_ParamTrainingUpdateResult", scope = OsintParamTrainingUpdateResponse.class)
    public JAXBElement<String> createOsintParamTrainingUpdateResponseOsintParamTrainingUpdateResult(String value) {
        return new JAXBElement<String>(_OsintParamTrainingUpdateResponseOsintParamTrainingUpdateResult_QNAME, String.class, OsintParamTrainingUpdateResponse.class, value);
    }

    /**
     * Create an instance of {@link javax.xml.bind.JAXBElement }{@code <}{@link ObjectOsintCategory }{@code >}}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = OsintParamCategoryDelete.class)
    public JAXBElement<ObjectOsintCategory> createOsintParamCategoryDeleteItem(ObjectOsintCategory value) {
        return new JAXBElement<ObjectOsintCategory>(_OsintParamTargetDeleteItem_QNAME, ObjectOsintCategory.class, OsintParamCategoryDelete.class, value);
    }

    /**
     * Create an instance of {@link javax.xml.bind.JAXBElement }{@code <}{@link ObjectTargetProfile }{@code >}}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = TargetManagementItemUpdateIsProcessed.class)
    public JAXBElement<ObjectTargetProfile> createTargetManagementItemUpdateIsProcessedItem(ObjectTargetProfile value) {
        return new JAXBElement<ObjectTargetProfile>(_OsintParamTargetDeleteItem_QNAME, ObjectTargetProfile.class, TargetManagementItemUpdateIsProcessed.class, value);
    }

    /**
     * Create an instance of {@link javax.xml.bind.JAXBElement }{@code <}{@link String }{@code >}}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_sql", scope = DataManagementSelectSimple.class)
    public JAXBElement<String> createDataManagementSelectSimpleSql(String value) {
        return new JAXBElement<String>(_TargetManagementItemTemplateGetRowsForAutoEnrollSql_QNAME, String.class, DataManagementSelectSimple.class, value);
    }

    /**
     * Create an instance of {@link javax.xml.bind.JAXBElement }{@code <}{@link ObjectProjectItem }{@code >}}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = ProjectManagementItemDeleteTargetManagement.class)
    public JAXBElement<ObjectProjectItem> createProjectManagementItemDeleteTargetManagementItem(ObjectProjectItem value) {
        return new JAXBElement<ObjectProjectItem>(_OsintParamTargetDeleteItem_QNAME, ObjectProjectItem.class, ProjectManagementItemDeleteTargetManagement.class, value);
    }

    /**
     * Create an instance of {@link javax.xml.bind.JAXBElement }{@code <}{@link ArrayOfstring }{@code >}}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "ProjectManagementItem_SelectTargetManagementResult", scope = ProjectManagementItemSelectTargetManagementResponse.class)
    public JAXBElement<ArrayOfstring> createProjectManagementItemSelectTargetManagementResponseProjectManagementItemSelectTargetManagementResult(ArrayOfstring value) {
        return new JAXBElement<ArrayOfstring>(_ProjectManagementItemSelectTargetManagementResponseProjectManagementItemSelectTargetManagementResult_QNAME, ArrayOfstring.class, ProjectManagementItemSelectTargetManagementResponse.class, value);
    }

    /**
     * Create an instance of {@link javax.xml.bind.JAXBElement }{@code <}{@link String }{@code >}}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_sql", scope = DataManagementSelect.class)
    public JAXBElement<String> createDataManagementSelectSql(String value) {
        return new JAXBElement<String>(_TargetManagementItemTemplateGetRowsForAutoEnrollSql_QNAME, String.class, DataManagementSelect.class, value);
    }

    /**
     * Create an instance of {@link javax.xml.bind.JAXBElement }{@code <}{@link String }{@code >}}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "Osint_ParamLocationInsertResult", scope = OsintParamLocationInsertResponse.class)
    public JAXBElement<String> createOsintParamLocationInsertResponseOsintParamLocationInsertResult(String value) {
        return new JAXBElement<String>(_OsintParamLocationInsertResponseOsintParamLocationInsertResult_QNAME, String.class, OsintParamLocationInsertResponse.class, value);
    }

    /**
     * Create an instance of {@link javax.xml.bind.JAXBElement }{@code <}{@link String }{@code >}}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "Osint_ParamCountryUpdateResult", scope = OsintParamCountryUpdateResponse.class)
    public JAXBElement<String> createOsintParamCountryUpdateResponseOsintParamCountryUpdateResult(String value) {
        return new JAXBElement<String>(_OsintParamCountryUpdateResponseOsintParamCountryUpdateResult_QNAME, String.class, OsintParamCountryUpdateResponse.class, value);
    }

    /**
     * Create an instance of {@link javax.xml.bind.JAXBElement }{@code <}{@link String }{@code >}}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "Osint_ParamLocationRuleUpdateResult", scope = OsintParamLocationRuleUpdateResponse.class)
    public JAXBElement<String> createOsintParamLocationRuleUpdateResponseOsintParamLocationRuleUpdateResult(String value) {
        return new JAXBElement<String>(_OsintParamLocationRuleUpdateResponseOsintParamLocationRuleUpdateResult_QNAME, String.class, OsintParamLocationRuleUpdateResponse.class, value);
    }

    /**
     * Create an instance of {@link javax.xml.bind.JAXBElement }{@code <}{@link String }{@code >}}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "SurveillanceIntelligence_EmptyResult", scope = SurveillanceIntelligenceEmptyResponse.class)
    public JAXBElement<String> createSurveillanceIntelligenceEmptyResponseSurveillanceIntelligenceEmptyResult(String value) {
        return new JAXBElement<String>(_SurveillanceIntelligenceEmptyResponseSurveillanceIntelligenceEmptyResult_QNAME, String.class, SurveillanceIntelligenceEmptyResponse.class, value);
    }

    /**
     * Create an instance of {@link javax.xml.bind.JAXBElement }{@code <}{@link ObjectUser }{@code >}}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = UserDelete.class)
    public JAXBElement<ObjectUser> createUserDeleteItem(ObjectUser value) {
        return new JAXBElement<ObjectUser>(_OsintParamTargetDeleteItem_QNAME, ObjectUser.class, UserDelete.class, value);
    }

    /**
     * Create an instance of {@link javax.xml.bind.JAXBElement }{@code <}{@link String }{@code >}}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "TargetManagement_UpdateSetupResult", scope = TargetManagementUpdateSetupResponse.class)
    public JAXBElement<String> createTargetManagementUpdateSetupResponseTargetManagementUpdateSetupResult(String value) {
        return new JAXBElement<String>(_TargetManagementUpdateSetupResponseTargetManagementUpdateSetupResult_QNAME, String.class, TargetManagementUpdateSetupResponse.class, value);
    }

    /**
     * Create an instance of {@link javax.xml.bind.JAXBElement }{@code <}{@link String }{@code >}}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "SurveillanceIntelligence_DeleteResult", scope = SurveillanceIntelligenceDeleteResponse.class)
    public JAXBElement<String> createSurveillanceIntelligenceDeleteResponseSurveillanceIntelligenceDeleteResult(String value) {
        return new JAXBElement<String>(_SurveillanceIntelligenceDeleteResponseSurveillanceIntelligenceDeleteResult_QNAME, String.class, SurveillanceIntelligenceDeleteResponse.class, value);
    }

    /**
     * Create an instance of {@link javax.xml.bind.JAXBElement }{@code <}{@link ArrayOfObjectTargetProfile }{@code >}}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "TargetManagementProfile_SelectForCommitResult", scope = TargetManagementProfileSelectForCommitResponse.class)
    public JAXBElement<ArrayOfObjectTargetProfile> createTargetManagementProfileSelectForCommitResponseTargetManagementProfileSelectForCommitResult(ArrayOfObjectTargetProfile value) {
        return new JAXBElement<ArrayOfObjectTargetProfile>(_TargetManagementProfileSelectForCommitResponseTargetManagementProfileSelectForCommitResult_QNAME, ArrayOfObjectTargetProfile.class, TargetManagementProfileSelectForCommitResponse.class, value);
    }

    /**
     * Create an instance of {@link javax.xml.bind.JAXBElement }{@code <}{@link String }{@code >}}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "Shared_InsertDataByGroupResult", scope = SharedInsertDataByGroupResponse.class)
    public JAXBElement<String> createSharedInsertDataByGroupResponseSharedInsertDataByGroupResult(String value) {
        return new JAXBElement<String>(_SharedInsertDataByGroupResponseSharedInsertDataByGroupResult_QNAME, String.class, SharedInsertDataByGroupResponse.class, value);
    }

    /**
     * Create an instance of {@link javax.xml.bind.JAXBElement }{@code <}{@link String }{@code >}}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "Web_GetProfilesResult", scope = WebGetProfilesResponse.class)
    public JAXBElement<String> createWebGetProfilesResponseWebGetProfilesResult(String value) {
        return new JAXBElement<String>(_WebGetProfilesResponseWebGetProfilesResult_QNAME, String.class, WebGetProfilesResponse.class, value);
    }

    /**
     * Create an instance of {@link javax.xml.bind.JAXBElement }{@code <}{@link ObjectOsintPost }{@code >}}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "Osint_PostSelectForTableResult", scope = OsintPostSelectForTableResponse.class)
    public JAXBElement<ObjectOsintPost> createOsintPostSelectForTableResponseOsintPostSelectForTableResult(ObjectOsintPost value) {
        return new JAXBElement<ObjectOsintPost>(_OsintPostSelectForTableResponseOsintPostSelectForTableResult_QNAME, ObjectOsintPost.class, OsintPostSelectForTableResponse.class, value);
    }

    /**
     * Create an instance of {@link javax.xml.bind.JAXBElement }{@code <}{@link ObjectOsintFilter }{@code >}}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = OsintPostSelectForGallery.class)
    public JAXBElement<ObjectOsintFilter> createOsintPostSelectForGalleryItem(ObjectOsintFilter value) {
        return new JAXBElement<ObjectOsintFilter>(_OsintParamTargetDeleteItem_QNAME, ObjectOsintFilter.class, OsintPostSelectForGallery.class, value);
    }

    /**
     * Create an instance of {@link javax.xml.bind.JAXBElement }{@code <}{@link ObjectOsintPostItem }{@code >}}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = OsintPostUpdateFR.class)
    public JAXBElement<ObjectOsintPostItem> createOsintPostUpdateFRItem(ObjectOsintPostItem value) {
        return new JAXBElement<ObjectOsintPostItem>(_OsintParamTargetDeleteItem_QNAME, ObjectOsintPostItem.class, OsintPostUpdateFR.class, value);
    }

    /**
     * Create an instance of {@link javax.xml.bind.JAXBElement }{@code <}{@link String }{@code >}}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "Osint_ParamSentimentDeleteResult", scope = OsintParamSentimentDeleteResponse.class)
    public JAXBElement<String> createOsintParamSentimentDeleteResponseOsintParamSentimentDeleteResult(String value) {
        return new JAXBElement<String>(_OsintParamSentimentDeleteResponseOsintParamSentimentDeleteResult_QNAME, String.class, OsintParamSentimentDeleteResponse.class, value);
    }

/*
 * Builds JAXB element wrappers for the tempuri web service messages.
 */
    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ObjectTargetSetAlert }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "TargetManagementAlert_SelectResult", scope = TargetManagementAlertSelectResponse.class)
    public JAXBElement<ObjectTargetSetAlert> createTargetManagementAlertSelectResponseTargetManagementAlertSelectResult(ObjectTargetSetAlert value) {
        return new JAXBElement<ObjectTargetSetAlert>(_TargetManagementAlertSelectResponseTargetManagementAlertSelectResult_QNAME, ObjectTargetSetAlert.class, TargetManagementAlertSelectResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "DataManagement_InsertResult", scope = DataManagementInsertResponse.class)
    public JAXBElement<String> createDataManagementInsertResponseDataManagementInsertResult(String value) {
        return new JAXBElement<String>(_DataManagementInsertResponseDataManagementInsertResult_QNAME, String.class, DataManagementInsertResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ObjectFrame }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = TargetManagementItemInsert.class)
    public JAXBElement<ObjectFrame> createTargetManagementItemInsertItem(ObjectFrame value) {
        return new JAXBElement<ObjectFrame>(_OsintParamTargetDeleteItem_QNAME, ObjectFrame.class, TargetManagementItemInsert.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "Osint_ParamTagUpdateResult", scope = OsintParamTagUpdateResponse.class)
    public JAXBElement<String> createOsintParamTagUpdateResponseOsintParamTagUpdateResult(String value) {
        return new JAXBElement<String>(_OsintParamTagUpdateResponseOsintParamTagUpdateResult_QNAME, String.class, OsintParamTagUpdateResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "Osint_ParamTrainingSampleDeleteResult", scope = OsintParamTrainingSampleDeleteResponse.class)
    public JAXBElement<String> createOsintParamTrainingSampleDeleteResponseOsintParamTrainingSampleDeleteResult(String value) {
        return new JAXBElement<String>(_OsintParamTrainingSampleDeleteResponseOsintParamTrainingSampleDeleteResult_QNAME, String.class, OsintParamTrainingSampleDeleteResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = WebGetProfilesBySecondaryId.class)
    public JAXBElement<String> createWebGetProfilesBySecondaryIdItem(String value) {
        return new JAXBElement<String>(_OsintParamTargetDeleteItem_QNAME, String.class, WebGetProfilesBySecondaryId.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ObjectFrame }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_ObjectFrame", scope = FRProcessImage.class)
    public JAXBElement<ObjectFrame> createFRProcessImageObjectFrame(ObjectFrame value) {
        return new JAXBElement<ObjectFrame>(_FRProcessImageObjectFrame_QNAME, ObjectFrame.class, FRProcessImage.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ArrayOfObjectTargetSet }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_ListTargetSet", scope = FRProcessImage.class)
    public JAXBElement<ArrayOfObjectTargetSet> createFRProcessImageListTargetSet(ArrayOfObjectTargetSet value) {
        return new JAXBElement<ArrayOfObjectTargetSet>(_FRProcessImageListTargetSet_QNAME, ArrayOfObjectTargetSet.class, FRProcessImage.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ArrayOfObjectShared }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_list", scope = SharedInsertTargetByGroup.class)
    public JAXBElement<ArrayOfObjectShared> createSharedInsertTargetByGroupList(ArrayOfObjectShared value) {
        return new JAXBElement<ArrayOfObjectShared>(_SharedInsertTargetByGroupList_QNAME, ArrayOfObjectShared.class, SharedInsertTargetByGroup.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ObjectUserGroup }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = SharedInsertTargetByGroup.class)
    public JAXBElement<ObjectUserGroup> createSharedInsertTargetByGroupItem(ObjectUserGroup value) {
        return new JAXBElement<ObjectUserGroup>(_OsintParamTargetDeleteItem_QNAME, ObjectUserGroup.class, SharedInsertTargetByGroup.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ObjectOsintProfile }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "Osint_ProfileSelectForTableResult", scope = OsintProfileSelectForTableResponse.class)
    public JAXBElement<ObjectOsintProfile> createOsintProfileSelectForTableResponseOsintProfileSelectForTableResult(ObjectOsintProfile value) {
        return new JAXBElement<ObjectOsintProfile>(_OsintProfileSelectForTableResponseOsintProfileSelectForTableResult_QNAME, ObjectOsintProfile.class, OsintProfileSelectForTableResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ObjectOsintSource }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = OsintParamSourceDelete.class)
    public JAXBElement<ObjectOsintSource> createOsintParamSourceDeleteItem(ObjectOsintSource value) {
        return new JAXBElement<ObjectOsintSource>(_OsintParamTargetDeleteItem_QNAME, ObjectOsintSource.class, OsintParamSourceDelete.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ObjectOsintSource }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = OsintParamSourceUpdate.class)
    public JAXBElement<ObjectOsintSource> createOsintParamSourceUpdateItem(ObjectOsintSource value) {
        return new JAXBElement<ObjectOsintSource>(_OsintParamTargetDeleteItem_QNAME, ObjectOsintSource.class, OsintParamSourceUpdate.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ArrayOfObjectDataItem }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "DataManagementItem_GetRowsResult", scope = DataManagementItemGetRowsResponse.class)
    public JAXBElement<ArrayOfObjectDataItem> createDataManagementItemGetRowsResponseDataManagementItemGetRowsResult(ArrayOfObjectDataItem value) {
        return new JAXBElement<ArrayOfObjectDataItem>(_DataManagementItemGetRowsResponseDataManagementItemGetRowsResult_QNAME, ArrayOfObjectDataItem.class, DataManagementItemGetRowsResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ArrayOfObjectProjectItem }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "ProjectManagementItem_GetRowsResult", scope = ProjectManagementItemGetRowsResponse.class)
    public JAXBElement<ArrayOfObjectProjectItem> createProjectManagementItemGetRowsResponseProjectManagementItemGetRowsResult(ArrayOfObjectProjectItem value) {
        return new JAXBElement<ArrayOfObjectProjectItem>(_ProjectManagementItemGetRowsResponseProjectManagementItemGetRowsResult_QNAME, ArrayOfObjectProjectItem.class, ProjectManagementItemGetRowsResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ObjectOsintSourceType }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = OsintParamSourceTypeUpdate.class)
    public JAXBElement<ObjectOsintSourceType> createOsintParamSourceTypeUpdateItem(ObjectOsintSourceType value) {
        return new JAXBElement<ObjectOsintSourceType>(_OsintParamTargetDeleteItem_QNAME, ObjectOsintSourceType.class, OsintParamSourceTypeUpdate.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ArrayOfSimpleObjectFace }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "Simple_RecognitionResult", scope = SimpleRecognitionResponse.class)
    public JAXBElement<ArrayOfSimpleObjectFace> createSimpleRecognitionResponseSimpleRecognitionResult(ArrayOfSimpleObjectFace value) {
        return new JAXBElement<ArrayOfSimpleObjectFace>(_SimpleRecognitionResponseSimpleRecognitionResult_QNAME, ArrayOfSimpleObjectFace.class, SimpleRecognitionResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "TargetManagement_EmptyResult", scope = TargetManagementEmptyResponse.class)
    public JAXBElement<String> createTargetManagementEmptyResponseTargetManagementEmptyResult(String value) {
        return new JAXBElement<String>(_TargetManagementEmptyResponseTargetManagementEmptyResult_QNAME, String.class, TargetManagementEmptyResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ArrayOfObjectOsintSource }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "Osint_ParamSourceSelectForProfileResult", scope = OsintParamSourceSelectForProfileResponse.class)
    public JAXBElement<ArrayOfObjectOsintSource> createOsintParamSourceSelectForProfileResponseOsintParamSourceSelectForProfileResult(ArrayOfObjectOsintSource value) {
        return new JAXBElement<ArrayOfObjectOsintSource>(_OsintParamSourceSelectForProfileResponseOsintParamSourceSelectForProfileResult_QNAME, ArrayOfObjectOsintSource.class, OsintParamSourceSelectForProfileResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ObjectUser }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_user", scope = UserTempDropTargetTemp.class)
    public JAXBElement<ObjectUser> createUserTempDropTargetTempUser(ObjectUser value) {
        return new JAXBElement<ObjectUser>(_SharedSelectProjectByGroupUser_QNAME, ObjectUser.class, UserTempDropTargetTemp.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "TargetManagementItem_UpdateIsProcessedResult", scope = TargetManagementItemUpdateIsProcessedResponse.class)
    public JAXBElement<String> createTargetManagementItemUpdateIsProcessedResponseTargetManagementItemUpdateIsProcessedResult(String value) {
        return new JAXBElement<String>(_TargetManagementItemUpdateIsProcessedResponseTargetManagementItemUpdateIsProcessedResult_QNAME, String.class, TargetManagementItemUpdateIsProcessedResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ObjectOsintTraining }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = OsintParamTrainingUpdate.class)
    public JAXBElement<ObjectOsintTraining> createOsintParamTrainingUpdateItem(ObjectOsintTraining value) {
        return new JAXBElement<ObjectOsintTraining>(_OsintParamTargetDeleteItem_QNAME, ObjectOsintTraining.class, OsintParamTrainingUpdate.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "SystemConfiguration_InsertLicenseResult", scope = SystemConfigurationInsertLicenseResponse.class)
    public JAXBElement<String> createSystemConfigurationInsertLicenseResponseSystemConfigurationInsertLicenseResult(String value) {
        return new JAXBElement<String>(_SystemConfigurationInsertLicenseResponseSystemConfigurationInsertLicenseResult_QNAME, String.class, SystemConfigurationInsertLicenseResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ObjectTargetSet }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = TargetManagementEmpty.class)
    public JAXBElement<ObjectTargetSet> createTargetManagementEmptyItem(ObjectTargetSet value) {
        return new JAXBElement<ObjectTargetSet>(_OsintParamTargetDeleteItem_QNAME, ObjectTargetSet.class, TargetManagementEmpty.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "Web_UploadImageResult", scope = WebUploadImageResponse.class)
    public JAXBElement<String> createWebUploadImageResponseWebUploadImageResult(String value) {
        return new JAXBElement<String>(_WebUploadImageResponseWebUploadImageResult_QNAME, String.class, WebUploadImageResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ObjectOsintDataType }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = OsintParamDataTypeDelete.class)
    public JAXBElement<ObjectOsintDataType> createOsintParamDataTypeDeleteItem(ObjectOsintDataType value) {
        return new JAXBElement<ObjectOsintDataType>(_OsintParamTargetDeleteItem_QNAME, ObjectOsintDataType.class, OsintParamDataTypeDelete.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_sql", scope = DataManagementItemConfigSelect.class)
    public JAXBElement<String> createDataManagementItemConfigSelectSql(String value) {
        return new JAXBElement<String>(_TargetManagementItemTemplateGetRowsForAutoEnrollSql_QNAME, String.class, DataManagementItemConfigSelect.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_user", scope = WebCheckImage.class)
    public JAXBElement<String> createWebCheckImageUser(String value) {
        return new JAXBElement<String>(_SharedSelectProjectByGroupUser_QNAME, String.class, WebCheckImage.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_filename", scope = WebCheckImage.class)
    public JAXBElement<String> createWebCheckImageFilename(String value) {
        return new JAXBElement<String>(_WebCheckImageFilename_QNAME, String.class, WebCheckImage.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = WebCheckImage.class)
    public JAXBElement<String> createWebCheckImageItem(String value) {
        return new JAXBElement<String>(_OsintParamTargetDeleteItem_QNAME, String.class, WebCheckImage.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_request", scope = WebCheckImage.class)
    public JAXBElement<String> createWebCheckImageRequest(String value) {
        return new JAXBElement<String>(_WebCheckImageRequest_QNAME, String.class, WebCheckImage.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ObjectDataItemConfig }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "DataManagementItemConfig_SelectResult", scope = DataManagementItemConfigSelectResponse.class)
    public JAXBElement<ObjectDataItemConfig> createDataManagementItemConfigSelectResponseDataManagementItemConfigSelectResult(ObjectDataItemConfig value) {
        return new JAXBElement<ObjectDataItemConfig>(_DataManagementItemConfigSelectResponseDataManagementItemConfigSelectResult_QNAME, ObjectDataItemConfig.class, DataManagementItemConfigSelectResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "Server_PrepareConfigSmsResult", scope = ServerPrepareConfigSmsResponse.class)
    public JAXBElement<String> createServerPrepareConfigSmsResponseServerPrepareConfigSmsResult(String value) {
        return new JAXBElement<String>(_ServerPrepareConfigSmsResponseServerPrepareConfigSmsResult_QNAME, String.class, ServerPrepareConfigSmsResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "DataManagementItem_UpdateResult", scope = DataManagementItemUpdateResponse.class)
    public JAXBElement<String> createDataManagementItemUpdateResponseDataManagementItemUpdateResult(String value) {
        return new JAXBElement<String>(_DataManagementItemUpdateResponseDataManagementItemUpdateResult_QNAME, String.class, DataManagementItemUpdateResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ObjectOsintTarget }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = OsintParamTargetUpdate.class)
    public JAXBElement<ObjectOsintTarget> createOsintParamTargetUpdateItem(ObjectOsintTarget value) {
        return new JAXBElement<ObjectOsintTarget>(_OsintParamTargetDeleteItem_QNAME, ObjectOsintTarget.class, OsintParamTargetUpdate.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_sql", scope = DataManagementItemGetRows.class)
    public JAXBElement<String> createDataManagementItemGetRowsSql(String value) {
        return new JAXBElement<String>(_TargetManagementItemTemplateGetRowsForAutoEnrollSql_QNAME, String.class, DataManagementItemGetRows.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_file_secondary_id", scope = WebGetDataItemBySecondaryId.class)
    public JAXBElement<String> createWebGetDataItemBySecondaryIdFileSecondaryId(String value) {
        return new JAXBElement<String>(_WebGetDataItemBySecondaryIdFileSecondaryId_QNAME, String.class, WebGetDataItemBySecondaryId.class, value);
    }

/*
 * Factory methods that wrap tempuri.org response and request values in JAXBElement instances,
 * together with the QName constants those methods use.
 */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "Osint_ParamTagRuleSelectByTagResult", scope = OsintParamTagRuleSelectByTagResponse.class)
    public JAXBElement<ArrayOfObjectOsintTagRule> createOsintParamTagRuleSelectByTagResponseOsintParamTagRuleSelectByTagResult(ArrayOfObjectOsintTagRule value) {
        return new JAXBElement<ArrayOfObjectOsintTagRule>(_OsintParamTagRuleSelectByTagResponseOsintParamTagRuleSelectByTagResult_QNAME, ArrayOfObjectOsintTagRule.class, OsintParamTagRuleSelectByTagResponse.class, value);
    }
    
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = TargetManagementUpdate.class)
    public JAXBElement<ObjectTargetSet> createTargetManagementUpdateItem(ObjectTargetSet value) {
        return new JAXBElement<ObjectTargetSet>(_OsintParamTargetDeleteItem_QNAME, ObjectTargetSet.class, TargetManagementUpdate.class, value);
    }
    
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "Simple_TargetEnrollResult", scope = SimpleTargetEnrollResponse.class)
    public JAXBElement<SimpleObjectResponse> createSimpleTargetEnrollResponseSimpleTargetEnrollResult(SimpleObjectResponse value) {
        return new JAXBElement<SimpleObjectResponse>(_SimpleTargetEnrollResponseSimpleTargetEnrollResult_QNAME, SimpleObjectResponse.class, SimpleTargetEnrollResponse.class, value);
    }
  
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = SystemConfigurationUpdateEmail.class)
    public JAXBElement<ObjectSystemConfiguration> createSystemConfigurationUpdateEmailItem(ObjectSystemConfiguration value) {
        return new JAXBElement<ObjectSystemConfiguration>(_OsintParamTargetDeleteItem_QNAME, ObjectSystemConfiguration.class, SystemConfigurationUpdateEmail.class, value);
    }
    
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "TargetManagementProfile_UpdateResult", scope = TargetManagementProfileUpdateResponse.class)
    public JAXBElement<String> createTargetManagementProfileUpdateResponseTargetManagementProfileUpdateResult(String value) {
        return new JAXBElement<String>(_TargetManagementProfileUpdateResponseTargetManagementProfileUpdateResult_QNAME, String.class, TargetManagementProfileUpdateResponse.class, value);
    }
    
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = ProjectManagementActivityUpdate.class)
    public JAXBElement<ObjectProjectActivity> createProjectManagementActivityUpdateItem(ObjectProjectActivity value) {
        return new JAXBElement<ObjectProjectActivity>(_OsintParamTargetDeleteItem_QNAME, ObjectProjectActivity.class, ProjectManagementActivityUpdate.class, value);
    }
    
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "TargetManagementItemTemplate_SelectByParentResult", scope = TargetManagementItemTemplateSelectByParentResponse.class)
    public JAXBElement<ArrayOfObjectTargetTemplate> createTargetManagementItemTemplateSelectByParentResponseTargetManagementItemTemplateSelectByParentResult(ArrayOfObjectTargetTemplate value) {
        return new JAXBElement<ArrayOfObjectTargetTemplate>(_TargetManagementItemTemplateSelectByParentResponseTargetManagementItemTemplateSelectByParentResult_QNAME, ArrayOfObjectTargetTemplate.class, TargetManagementItemTemplateSelectByParentResponse.class, value);
    }
     
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "Osint_ParamTagRuleDeleteResult", scope = OsintParamTagRuleDeleteResponse.class)
    public JAXBElement<String> createOsintParamTagRuleDeleteResponseOsintParamTagRuleDeleteResult(String value) {
        return new JAXBElement<String>(_OsintParamTagRuleDeleteResponseOsintParamTagRuleDeleteResult_QNAME, String.class, OsintParamTagRuleDeleteResponse.class, value);
    }
    
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "Web_GetTemplateBySecondaryIdResult", scope = WebGetTemplateBySecondaryIdResponse.class)
    public JAXBElement<String> createWebGetTemplateBySecondaryIdResponseWebGetTemplateBySecondaryIdResult(String value) {
        return new JAXBElement<String>(_WebGetTemplateBySecondaryIdResponseWebGetTemplateBySecondaryIdResult_QNAME, String.class, WebGetTemplateBySecondaryIdResponse.class, value);
    }
  
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "UserTemp_CreateMediaTempResult", scope = UserTempCreateMediaTempResponse.class)
    public JAXBElement<String> createUserTempCreateMediaTempResponseUserTempCreateMediaTempResult(String value) {
        return new JAXBElement<String>(_UserTempCreateMediaTempResponseUserTempCreateMediaTempResult_QNAME, String.class, UserTempCreateMediaTempResponse.class, value);
    }
  
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "Osint_PostSelectForBIResult", scope = OsintPostSelectForBIResponse.class)
    public JAXBElement<ArrayOfObjectOsintPost> createOsintPostSelectForBIResponseOsintPostSelectForBIResult(ArrayOfObjectOsintPost value) {
        return new JAXBElement<ArrayOfObjectOsintPost>(_OsintPostSelectForBIResponseOsintPostSelectForBIResult_QNAME, ArrayOfObjectOsintPost.class, OsintPostSelectForBIResponse.class, value);
    }
  
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = FRGetProfilesBySecondaryId.class)
    public JAXBElement<String> createFRGetProfilesBySecondaryIdItem(String value) {
        return new JAXBElement<String>(_OsintParamTargetDeleteItem_QNAME, String.class, FRGetProfilesBySecondaryId.class, value);
    }
     
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = OsintParamLocationRuleInsert.class)
    public JAXBElement<ObjectOsintLocationRule> createOsintParamLocationRuleInsertItem(ObjectOsintLocationRule value) {
        return new JAXBElement<ObjectOsintLocationRule>(_OsintParamTargetDeleteItem_QNAME, ObjectOsintLocationRule.class, OsintParamLocationRuleInsert.class, value);
    }
  
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "TargetManagementItem_GetRowsResult", scope = TargetManagementItemGetRowsResponse.class)
    public JAXBElement<ArrayOfObjectTargetItem> createTargetManagementItemGetRowsResponseTargetManagementItemGetRowsResult(ArrayOfObjectTargetItem value) {
        return new JAXBElement<ArrayOfObjectTargetItem>(_TargetManagementItemGetRowsResponseTargetManagementItemGetRowsResult_QNAME, ArrayOfObjectTargetItem.class, TargetManagementItemGetRowsResponse.class, value);
    }
  
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_user", scope = SharedSelectTargetByGroup.class)
    public JAXBElement<ObjectUser> createSharedSelectTargetByGroupUser(ObjectUser value) {
        return new JAXBElement<ObjectUser>(_SharedSelectProjectByGroupUser_QNAME, ObjectUser.class, SharedSelectTargetByGroup.class, value);
    }
    
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = SharedSelectTargetByGroup.class)
    public JAXBElement<ObjectUserGroup> createSharedSelectTargetByGroupItem(ObjectUserGroup value) {
        return new JAXBElement<ObjectUserGroup>(_OsintParamTargetDeleteItem_QNAME, ObjectUserGroup.class, SharedSelectTargetByGroup.class, value);
    }
  
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "Osint_ParamSubCategoryInsertResult", scope = OsintParamSubCategoryInsertResponse.class)
    public JAXBElement<String> createOsintParamSubCategoryInsertResponseOsintParamSubCategoryInsertResult(String value) {
        return new JAXBElement<String>(_OsintParamSubCategoryInsertResponseOsintParamSubCategoryInsertResult_QNAME, String.class, OsintParamSubCategoryInsertResponse.class, value);
    }
    
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = OsintParamLocationInsert.class)
    public JAXBElement<ObjectOsintLocation> createOsintParamLocationInsertItem(ObjectOsintLocation value) {
        return new JAXBElement<ObjectOsintLocation>(_OsintParamTargetDeleteItem_QNAME, ObjectOsintLocation.class, OsintParamLocationInsert.class, value);
    }
  
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "SystemConfiguration_UpdateEmailResult", scope = SystemConfigurationUpdateEmailResponse.class)
    public JAXBElement<String> createSystemConfigurationUpdateEmailResponseSystemConfigurationUpdateEmailResult(String value) {
        return new JAXBElement<String>(_SystemConfigurationUpdateEmailResponseSystemConfigurationUpdateEmailResult_QNAME, String.class, SystemConfigurationUpdateEmailResponse.class, value);
    }
    
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "Osint_ParamLanguageInsertResult", scope = OsintParamLanguageInsertResponse.class)
    public JAXBElement<String> createOsintParamLanguageInsertResponseOsintParamLanguageInsertResult(String value) {
        return new JAXBElement<String>(_OsintParamLanguageInsertResponseOsintParamLanguageInsertResult_QNAME, String.class, OsintParamLanguageInsertResponse.class, value);
    }
    
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "ProjectManagementActivity_InsertResult", scope = ProjectManagementActivityInsertResponse.class)
    public JAXBElement<String> createProjectManagementActivityInsertResponseProjectManagementActivityInsertResult(String value) {
        return new JAXBElement<String>(_ProjectManagementActivityInsertResponseProjectManagementActivityInsertResult_QNAME, String.class, ProjectManagementActivityInsertResponse.class, value);
    }
  
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "Shared_InsertTargetByUserResult", scope = SharedInsertTargetByUserResponse.class)
    public JAXBElement<String> createSharedInsertTargetByUserResponseSharedInsertTargetByUserResult(String value) {
        return new JAXBElement<String>(_SharedInsertTargetByUserResponseSharedInsertTargetByUserResult_QNAME, String.class, SharedInsertTargetByUserResponse.class, value);
    }
    
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = TargetManagementAlertInsert.class)
    public JAXBElement<ObjectTargetSetAlert> createTargetManagementAlertInsertItem(ObjectTargetSetAlert value) {
        return new JAXBElement<ObjectTargetSetAlert>(_OsintParamTargetDeleteItem_QNAME, ObjectTargetSetAlert.class, TargetManagementAlertInsert.class, value);
    }
    
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = ProjectManagementActivitySelect.class)
    public JAXBElement<ObjectProjectActivity> createProjectManagementActivitySelectItem(ObjectProjectActivity value) {
        return new JAXBElement<ObjectProjectActivity>(_OsintParamTargetDeleteItem_QNAME, ObjectProjectActivity.class, ProjectManagementActivitySelect.class, value);
    }
  
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "TargetManagementItem_UpdateProfileGuidResult", scope = TargetManagementItemUpdateProfileGuidResponse.class)
    public JAXBElement<String> createTargetManagementItemUpdateProfileGuidResponseTargetManagementItemUpdateProfileGuidResult(String value) {
        return new JAXBElement<String>(_TargetManagementItemUpdateProfileGuidResponseTargetManagementItemUpdateProfileGuidResult_QNAME, String.class, TargetManagementItemUpdateProfileGuidResponse.class, value);
    }
  
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_sql", scope = TargetManagementItemTemplateSelectTargetProfileTemplates.class)
    public JAXBElement<String> createTargetManagementItemTemplateSelectTargetProfileTemplatesSql(String value) {
        return new JAXBElement<String>(_TargetManagementItemTemplateGetRowsForAutoEnrollSql_QNAME, String.class, TargetManagementItemTemplateSelectTargetProfileTemplates.class, value);
    }
  
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "Osint_PostSelectForDetailsResult", scope = OsintPostSelectForDetailsResponse.class)
    public JAXBElement<ObjectOsintPostItem> createOsintPostSelectForDetailsResponseOsintPostSelectForDetailsResult(ObjectOsintPostItem value) {
        return new JAXBElement<ObjectOsintPostItem>(_OsintPostSelectForDetailsResponseOsintPostSelectForDetailsResult_QNAME, ObjectOsintPostItem.class, OsintPostSelectForDetailsResponse.class, value);
    }
  
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "ProjectManagement_DeleteResult", scope = ProjectManagementDeleteResponse.class)
    public JAXBElement<String> createProjectManagementDeleteResponseProjectManagementDeleteResult(String value) {
        return new JAXBElement<String>(_ProjectManagementDeleteResponseProjectManagementDeleteResult_QNAME, String.class, ProjectManagementDeleteResponse.class, value);
    }
    
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "Osint_PostUpdateFRResult", scope = OsintPostUpdateFRResponse.class)
    public JAXBElement<String> createOsintPostUpdateFRResponseOsintPostUpdateFRResult(String value) {
        return new JAXBElement<String>(_OsintPostUpdateFRResponseOsintPostUpdateFRResult_QNAME, String.class, OsintPostUpdateFRResponse.class, value);
    }
  
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "TargetManagementProfile_SelectSimpleResult", scope = TargetManagementProfileSelectSimpleResponse.class)
    public JAXBElement<ArrayOfObjectList> createTargetManagementProfileSelectSimpleResponseTargetManagementProfileSelectSimpleResult(ArrayOfObjectList value) {
        return new JAXBElement<ArrayOfObjectList>(_TargetManagementProfileSelectSimpleResponseTargetManagementProfileSelectSimpleResult_QNAME, ArrayOfObjectList.class, TargetManagementProfileSelectSimpleResponse.class, value);
    }
  
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = UserGroupSelectUser.class)
    public JAXBElement<ObjectUser> createUserGroupSelectUserItem(ObjectUser value) {
        return new JAXBElement<ObjectUser>(_OsintParamTargetDeleteItem_QNAME, ObjectUser.class, UserGroupSelectUser.class, value);
    }
   
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "ProjectManagementItem_DeleteDataManagementResult", scope = ProjectManagementItemDeleteDataManagementResponse.class)
    public JAXBElement<String> createProjectManagementItemDeleteDataManagementResponseProjectManagementItemDeleteDataManagementResult(String value) {
        return new JAXBElement<String>(_ProjectManagementItemDeleteDataManagementResponseProjectManagementItemDeleteDataManagementResult_QNAME, String.class, ProjectManagementItemDeleteDataManagementResponse.class, value);
    }
  
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = DataManagementItemTemplateInsert.class)
    public JAXBElement<ObjectDataTemplate> createDataManagementItemTemplateInsertItem(ObjectDataTemplate value) {
        return new JAXBElement<ObjectDataTemplate>(_OsintParamTargetDeleteItem_QNAME, ObjectDataTemplate.class, DataManagementItemTemplateInsert.class, value);
    }
  
   @XmlElementDecl(namespace = "http://tempuri.org/", name = "InitResult", scope = InitResponse.class)
    public JAXBElement<String> createInitResponseInitResult(String value) {
        return new JAXBElement<String>(_InitResponseInitResult_QNAME, String.class, InitResponse.class, value);
    }

/*
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * generated in the norvivex.notifications.org.tempuri package. 
 * <p>An ObjectFactory allows you to programatically 
 * construct new instances of the Java representation 
 * for XML content. The Java representation of XML 
 * content can consist of schema derived interfaces 
 * and classes representing the binding of schema 
 * type definitions, element declarations and model 
 * groups.  Factory methods for each of these are 
 * provided in this class.
 * 
 */
    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ObjectOsintFilter }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = OsintPostSelectForTable.class)
    public JAXBElement<ObjectOsintFilter> createOsintPostSelectForTableItem(ObjectOsintFilter value) {
        return new JAXBElement<ObjectOsintFilter>(_OsintParamTargetDeleteItem_QNAME, ObjectOsintFilter.class, OsintPostSelectForTable.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ObjectProjectSet }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "ProjectManagement_GetRowResult", scope = ProjectManagementGetRowResponse.class)
    public JAXBElement<ObjectProjectSet> createProjectManagementGetRowResponseProjectManagementGetRowResult(ObjectProjectSet value) {
        return new JAXBElement<ObjectProjectSet>(_ProjectManagementGetRowResponseProjectManagementGetRowResult_QNAME, ObjectProjectSet.class, ProjectManagementGetRowResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ObjectOsintCountry }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = OsintParamCountryUpdate.class)
    public JAXBElement<ObjectOsintCountry> createOsintParamCountryUpdateItem(ObjectOsintCountry value) {
        return new JAXBElement<ObjectOsintCountry>(_OsintParamTargetDeleteItem_QNAME, ObjectOsintCountry.class, OsintParamCountryUpdate.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_sql", scope = TargetManagementItemTemplateSelectTargetSetTemplates.class)
    public JAXBElement<String> createTargetManagementItemTemplateSelectTargetSetTemplatesSql(String value) {
        return new JAXBElement<String>(_TargetManagementItemTemplateGetRowsForAutoEnrollSql_QNAME, String.class, TargetManagementItemTemplateSelectTargetSetTemplates.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ArrayOfObjectShared }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_list", scope = SharedInsertDataByUser.class)
    public JAXBElement<ArrayOfObjectShared> createSharedInsertDataByUserList(ArrayOfObjectShared value) {
        return new JAXBElement<ArrayOfObjectShared>(_SharedInsertTargetByGroupList_QNAME, ArrayOfObjectShared.class, SharedInsertDataByUser.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ObjectShared }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = SharedInsertDataByUser.class)
    public JAXBElement<ObjectShared> createSharedInsertDataByUserItem(ObjectShared value) {
        return new JAXBElement<ObjectShared>(_OsintParamTargetDeleteItem_QNAME, ObjectShared.class, SharedInsertDataByUser.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "Shared_InsertProjectByGroupResult", scope = SharedInsertProjectByGroupResponse.class)
    public JAXBElement<String> createSharedInsertProjectByGroupResponseSharedInsertProjectByGroupResult(String value) {
        return new JAXBElement<String>(_SharedInsertProjectByGroupResponseSharedInsertProjectByGroupResult_QNAME, String.class, SharedInsertProjectByGroupResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ObjectShared }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = SharedSelectTargetByUser.class)
    public JAXBElement<ObjectShared> createSharedSelectTargetByUserItem(ObjectShared value) {
        return new JAXBElement<ObjectShared>(_OsintParamTargetDeleteItem_QNAME, ObjectShared.class, SharedSelectTargetByUser.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_sql", scope = TargetManagementProfileSelectSimple.class)
    public JAXBElement<String> createTargetManagementProfileSelectSimpleSql(String value) {
        return new JAXBElement<String>(_TargetManagementItemTemplateGetRowsForAutoEnrollSql_QNAME, String.class, TargetManagementProfileSelectSimple.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "DataManagementItem_MediaResult", scope = DataManagementItemMediaResponse.class)
    public JAXBElement<String> createDataManagementItemMediaResponseDataManagementItemMediaResult(String value) {
        return new JAXBElement<String>(_DataManagementItemMediaResponseDataManagementItemMediaResult_QNAME, String.class, DataManagementItemMediaResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "UserType_InsertResult", scope = UserTypeInsertResponse.class)
    public JAXBElement<String> createUserTypeInsertResponseUserTypeInsertResult(String value) {
        return new JAXBElement<String>(_UserTypeInsertResponseUserTypeInsertResult_QNAME, String.class, UserTypeInsertResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ArrayOfObjectShared }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "Shared_SelectTargetByUserResult", scope = SharedSelectTargetByUserResponse.class)
    public JAXBElement<ArrayOfObjectShared> createSharedSelectTargetByUserResponseSharedSelectTargetByUserResult(ArrayOfObjectShared value) {
        return new JAXBElement<ArrayOfObjectShared>(_SharedSelectTargetByUserResponseSharedSelectTargetByUserResult_QNAME, ArrayOfObjectShared.class, SharedSelectTargetByUserResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link SimpleObjectResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "Simple_UpdateTargetResult", scope = SimpleUpdateTargetResponse.class)
    public JAXBElement<SimpleObjectResponse> createSimpleUpdateTargetResponseSimpleUpdateTargetResult(SimpleObjectResponse value) {
        return new JAXBElement<SimpleObjectResponse>(_SimpleUpdateTargetResponseSimpleUpdateTargetResult_QNAME, SimpleObjectResponse.class, SimpleUpdateTargetResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ArrayOfObjectFace }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "FR_CheckTopSimilarityResult", scope = FRCheckTopSimilarityResponse.class)
    public JAXBElement<ArrayOfObjectFace> createFRCheckTopSimilarityResponseFRCheckTopSimilarityResult(ArrayOfObjectFace value) {
        return new JAXBElement<ArrayOfObjectFace>(_FRCheckTopSimilarityResponseFRCheckTopSimilarityResult_QNAME, ArrayOfObjectFace.class, FRCheckTopSimilarityResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ArrayOfObjectOsintProfileItem }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "Osint_ProfileSelectPhoneResult", scope = OsintProfileSelectPhoneResponse.class)
    public JAXBElement<ArrayOfObjectOsintProfileItem> createOsintProfileSelectPhoneResponseOsintProfileSelectPhoneResult(ArrayOfObjectOsintProfileItem value) {
        return new JAXBElement<ArrayOfObjectOsintProfileItem>(_OsintProfileSelectPhoneResponseOsintProfileSelectPhoneResult_QNAME, ArrayOfObjectOsintProfileItem.class, OsintProfileSelectPhoneResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "Web_GetProfilesBySecondaryIdResult", scope = WebGetProfilesBySecondaryIdResponse.class)
    public JAXBElement<String> createWebGetProfilesBySecondaryIdResponseWebGetProfilesBySecondaryIdResult(String value) {
        return new JAXBElement<String>(_WebGetProfilesBySecondaryIdResponseWebGetProfilesBySecondaryIdResult_QNAME, String.class, WebGetProfilesBySecondaryIdResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "Osint_ParamSourceTypeDeleteResult", scope = OsintParamSourceTypeDeleteResponse.class)
    public JAXBElement<String> createOsintParamSourceTypeDeleteResponseOsintParamSourceTypeDeleteResult(String value) {
        return new JAXBElement<String>(_OsintParamSourceTypeDeleteResponseOsintParamSourceTypeDeleteResult_QNAME, String.class, OsintParamSourceTypeDeleteResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "Osint_ParamLanguageDeleteResult", scope = OsintParamLanguageDeleteResponse.class)
    public JAXBElement<String> createOsintParamLanguageDeleteResponseOsintParamLanguageDeleteResult(String value) {
        return new JAXBElement<String>(_OsintParamLanguageDeleteResponseOsintParamLanguageDeleteResult_QNAME, String.class, OsintParamLanguageDeleteResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "Web_GetDataItemBySecondaryIdResult", scope = WebGetDataItemBySecondaryIdResponse.class)
    public JAXBElement<String> createWebGetDataItemBySecondaryIdResponseWebGetDataItemBySecondaryIdResult(String value) {
        return new JAXBElement<String>(_WebGetDataItemBySecondaryIdResponseWebGetDataItemBySecondaryIdResult_QNAME, String.class, WebGetDataItemBySecondaryIdResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ObjectOsintFilter }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = OsintProfileSelectForTable.class)
    public JAXBElement<ObjectOsintFilter> createOsintProfileSelectForTableItem(ObjectOsintFilter value) {
        return new JAXBElement<ObjectOsintFilter>(_OsintParamTargetDeleteItem_QNAME, ObjectOsintFilter.class, OsintProfileSelectForTable.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ArrayOfObjectUserType }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "UserType_SelectResult", scope = UserTypeSelectResponse.class)
    public JAXBElement<ArrayOfObjectUserType> createUserTypeSelectResponseUserTypeSelectResult(ArrayOfObjectUserType value) {
        return new JAXBElement<ArrayOfObjectUserType>(_UserTypeSelectResponseUserTypeSelectResult_QNAME, ArrayOfObjectUserType.class, UserTypeSelectResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ObjectOsintTagType }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = OsintParamTagTypeUpdate.class)
    public JAXBElement<ObjectOsintTagType> createOsintParamTagTypeUpdateItem(ObjectOsintTagType value) {
        return new JAXBElement<ObjectOsintTagType>(_OsintParamTargetDeleteItem_QNAME, ObjectOsintTagType.class, OsintParamTagTypeUpdate.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ArrayOfObjectShared }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_list", scope = SharedInsertDataByGroup.class)
    public JAXBElement<ArrayOfObjectShared> createSharedInsertDataByGroupList(ArrayOfObjectShared value) {
        return new JAXBElement<ArrayOfObjectShared>(_SharedInsertTargetByGroupList_QNAME, ArrayOfObjectShared.class, SharedInsertDataByGroup.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ObjectUserGroup }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = SharedInsertDataByGroup.class)
    public JAXBElement<ObjectUserGroup> createSharedInsertDataByGroupItem(ObjectUserGroup value) {
        return new JAXBElement<ObjectUserGroup>(_OsintParamTargetDeleteItem_QNAME, ObjectUserGroup.class, SharedInsertDataByGroup.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "Shared_InsertTargetByGroupResult", scope = SharedInsertTargetByGroupResponse.class)
    public JAXBElement<String> createSharedInsertTargetByGroupResponseSharedInsertTargetByGroupResult(String value) {
        return new JAXBElement<String>(_SharedInsertTargetByGroupResponseSharedInsertTargetByGroupResult_QNAME, String.class, SharedInsertTargetByGroupResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ObjectOsintSourceType }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = OsintParamSourceTypeInsert.class)
    public JAXBElement<ObjectOsintSourceType> createOsintParamSourceTypeInsertItem(ObjectOsintSourceType value) {
        return new JAXBElement<ObjectOsintSourceType>(_OsintParamTargetDeleteItem_QNAME, ObjectOsintSourceType.class, OsintParamSourceTypeInsert.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ObjectOsintLetter }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = OsintParamLetterInsert.class)
    public JAXBElement<ObjectOsintLetter> createOsintParamLetterInsertItem(ObjectOsintLetter value) {
        return new JAXBElement<ObjectOsintLetter>(_OsintParamTargetDeleteItem_QNAME, ObjectOsintLetter.class, OsintParamLetterInsert.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ObjectTargetTemplate }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = TargetManagementItemTemplateInsert.class)
    public JAXBElement<ObjectTargetTemplate> createTargetManagementItemTemplateInsertItem(ObjectTargetTemplate value) {
        return new JAXBElement<ObjectTargetTemplate>(_OsintParamTargetDeleteItem_QNAME, ObjectTargetTemplate.class, TargetManagementItemTemplateInsert.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ObjectSystemConfiguration }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_config", scope = ServerPrepareConfigEmail.class)
    public JAXBElement<ObjectSystemConfiguration> createServerPrepareConfigEmailConfig(ObjectSystemConfiguration value) {
        return new JAXBElement<ObjectSystemConfiguration>(_ServerPrepareConfigEmailConfig_QNAME, ObjectSystemConfiguration.class, ServerPrepareConfigEmail.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ObjectOsintProfileItem }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = OsintProfileUpdateFR.class)
    public JAXBElement<ObjectOsintProfileItem> createOsintProfileUpdateFRItem(ObjectOsintProfileItem value) {
        return new JAXBElement<ObjectOsintProfileItem>(_OsintParamTargetDeleteItem_QNAME, ObjectOsintProfileItem.class, OsintProfileUpdateFR.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ArrayOfObjectUserGroupUser }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "UserGroup_SelectUserResult", scope = UserGroupSelectUserResponse.class)
    public JAXBElement<ArrayOfObjectUserGroupUser> createUserGroupSelectUserResponseUserGroupSelectUserResult(ArrayOfObjectUserGroupUser value) {
        return new JAXBElement<ArrayOfObjectUserGroupUser>(_UserGroupSelectUserResponseUserGroupSelectUserResult_QNAME, ArrayOfObjectUserGroupUser.class, UserGroupSelectUserResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "Osint_ParamTagRuleInsertResult", scope = OsintParamTagRuleInsertResponse.class)
    public JAXBElement<String> createOsintParamTagRuleInsertResponseOsintParamTagRuleInsertResult(String value) {
        return new JAXBElement<String>(_OsintParamTagRuleInsertResponseOsintParamTagRuleInsertResult_QNAME, String.class, OsintParamTagRuleInsertResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ObjectSms }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = ServerSendSms.class)
    public JAXBElement<ObjectSms> createServerSendSmsItem(ObjectSms value) {
        return new JAXBElement<ObjectSms>(_OsintParamTargetDeleteItem_QNAME, ObjectSms.class, ServerSendSms.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ObjectProjectSet }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = ProjectManagementUpdate.class)
    public JAXBElement<ObjectProjectSet> createProjectManagementUpdateItem(ObjectProjectSet value) {
        return new JAXBElement<ObjectProjectSet>(_OsintParamTargetDeleteItem_QNAME, ObjectProjectSet.class, ProjectManagementUpdate.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ObjectFrame }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = DataManagementItemUpdateFaceDetected.class)
    public JAXBElement<ObjectFrame> createDataManagementItemUpdateFaceDetectedItem(ObjectFrame value) {
        return new JAXBElement<ObjectFrame>(_OsintParamTargetDeleteItem_QNAME, ObjectFrame.class, DataManagementItemUpdateFaceDetected.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ArrayOfObjectUserGroup }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "UserGroup_SelectResult", scope = UserGroupSelectResponse.class)
    public JAXBElement<ArrayOfObjectUserGroup> createUserGroupSelectResponseUserGroupSelectResult(ArrayOfObjectUserGroup value) {
        return new JAXBElement<ArrayOfObjectUserGroup>(_UserGroupSelectResponseUserGroupSelectResult_QNAME, ArrayOfObjectUserGroup.class, UserGroupSelectResponse.class, value);
    }

/*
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

/*
 * Factory methods that wrap values from the tempuri.org web service in JAXB
 * elements, each tied to the request or response type it belongs to.
 */
    /**
     * Create an instance of
     * {@link JAXBElement }{@code <}{@link ObjectFace
     * }{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link ObjectFace
     * }{@code >}}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_objectFace", scope = FRCheckTopSimilarity.class)
    public JAXBElement<ObjectFace> createFRCheckTopSimilarityObjectFace(ObjectFace value) {
        return new JAXBElement<ObjectFace>(_FRCheckTopSimilarityObjectFace_QNAME, ObjectFace.class, FRCheckTopSimilarity.class, value);
    }

    /**
     * Create an instance of
     * {@link JAXBElement }{@code <}{@link ObjectOsintFilter
     * }{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link ObjectOsintFilter
     * }{@code >}}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = OsintPostSelectForMap.class)
    public JAXBElement<ObjectOsintFilter> createOsintPostSelectForMapItem(ObjectOsintFilter value) {
        return new JAXBElement<ObjectOsintFilter>(_OsintParamTargetDeleteItem_QNAME, ObjectOsintFilter.class, OsintPostSelectForMap.class, value);
    }

    /**
     * Create an instance of
     * {@link JAXBElement }{@code <}{@link ArrayOfObjectOsintSentiment
     * }{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link ArrayOfObjectOsintSentiment
     * }{@code >}}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "Osint_ParamSentimentSelectResult", scope = OsintParamSentimentSelectResponse.class)
    public JAXBElement<ArrayOfObjectOsintSentiment> createOsintParamSentimentSelectResponseOsintParamSentimentSelectResult(ArrayOfObjectOsintSentiment value) {
        return new JAXBElement<ArrayOfObjectOsintSentiment>(_OsintParamSentimentSelectResponseOsintParamSentimentSelectResult_QNAME, ArrayOfObjectOsintSentiment.class, OsintParamSentimentSelectResponse.class, value);
    }
    
    /**
     * Create an instance of
     * {@link JAXBElement }{@code <}{@link String
     * }{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link String
     * }{@code >}}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "TargetManagementProfileAlert_InsertResult", scope = TargetManagementProfileAlertInsertResponse.class)
    public JAXBElement<String> createTargetManagementProfileAlertInsertResponseTargetManagementProfileAlertInsertResult(String value) {
        return new JAXBElement<String>(_TargetManagementProfileAlertInsertResponseTargetManagementProfileAlertInsertResult_QNAME, String.class, TargetManagementProfileAlertInsertResponse.class, value);
    }

    /**
     * Create an instance of
     * {@link JAXBElement }{@code <}{@link ObjectOsintProfileItem
     * }{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link ObjectOsintProfileItem
     * }{@code >}}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "Osint_ProfileSelectForDetailsResult", scope = OsintProfileSelectForDetailsResponse.class)
    public JAXBElement<ObjectOsintProfileItem> createOsintProfileSelectForDetailsResponseOsintProfileSelectForDetailsResult(ObjectOsintProfileItem value) {
        return new JAXBElement<ObjectOsintProfileItem>(_OsintProfileSelectForDetailsResponseOsintProfileSelectForDetailsResult_QNAME, ObjectOsintProfileItem.class, OsintProfileSelectForDetailsResponse.class, value);
    }
    /**
     * Create an instance of
     * {@link JAXBElement }{@code <}{@link ArrayOfstring
     * }{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link ArrayOfstring
     * }{@code >}}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "ProjectManagementItem_SelectDataManagementResult", scope = ProjectManagementItemSelectDataManagementResponse.class)
    public JAXBElement<ArrayOfstring> createProjectManagementItemSelectDataManagementResponseProjectManagementItemSelectDataManagementResult(ArrayOfstring value) {
        return new JAXBElement<ArrayOfstring>(_ProjectManagementItemSelectDataManagementResponseProjectManagementItemSelectDataManagementResult_QNAME, ArrayOfstring.class, ProjectManagementItemSelectDataManagementResponse.class, value);
    }
    /**
     * Create an instance of
     * {@link JAXBElement }{@code <}{@link String
     * }{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link String
     * }{@code >}}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "Osint_ParamTagTypeDeleteResult", scope = OsintParamTagTypeDeleteResponse.class)
    public JAXBElement<String> createOsintParamTagTypeDeleteResponseOsintParamTagTypeDeleteResult(String value) {
        return new JAXBElement<String>(_OsintParamTagTypeDeleteResponseOsintParamTagTypeDeleteResult_QNAME, String.class, OsintParamTagTypeDeleteResponse.class, value);
    }
    /**
     * Create an instance of
     * {@link JAXBElement }{@code <}{@link ArrayOfObjectOsintDataType
     * }{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link ArrayOfObjectOsintDataType
     * }{@code >}}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "Osint_ParamDataTypeSelectResult", scope = OsintParamDataTypeSelectResponse.class)
    public JAXBElement<ArrayOfObjectOsintDataType> createOsintParamDataTypeSelectResponseOsintParamDataTypeSelectResult(ArrayOfObjectOsintDataType value) {
        return new JAXBElement<ArrayOfObjectOsintDataType>(_OsintParamDataTypeSelectResponseOsintParamDataTypeSelectResult_QNAME, ArrayOfObjectOsintDataType.class, OsintParamDataTypeSelectResponse.class, value);
    }
    /**
     * Create an instance of
     * {@link JAXBElement }{@code <}{@link String
     * }{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link String
     * }{@code >}}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "DataManagementItemConfig_DeleteResult", scope = DataManagementItemConfigDeleteResponse.class)
    public JAXBElement<String> createDataManagementItemConfigDeleteResponseDataManagementItemConfigDeleteResult(String value) {
        return new JAXBElement<String>(_DataManagementItemConfigDeleteResponseDataManagementItemConfigDeleteResult_QNAME, String.class, DataManagementItemConfigDeleteResponse.class, value);
    }
    /**
     * Create an instance of
     * {@link JAXBElement }{@code <}{@link SimpleObjectTarget
     * }{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link SimpleObjectTarget
     * }{@code >}}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = SimpleUpdateTarget.class)
    public JAXBElement<SimpleObjectTarget> createSimpleUpdateTargetItem(SimpleObjectTarget value) {
        return new JAXBElement<SimpleObjectTarget>(_OsintParamTargetDeleteItem_QNAME, SimpleObjectTarget.class, SimpleUpdateTarget.class, value);
    }

    /**
     * Create an instance of
     * {@link JAXBElement }{@code <}{@link ObjectUserType
     * }{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link ObjectUserType
     * }{@code >}}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = UserTypeUpdate.class)
    public JAXBElement<ObjectUserType> createUserTypeUpdateItem(ObjectUserType value) {
        return new JAXBElement<ObjectUserType>(_OsintParamTargetDeleteItem_QNAME, ObjectUserType.class, UserTypeUpdate.class, value);
    }

    /**
     * Create an instance of
     * {@link JAXBElement }{@code <}{@link String
     * }{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link String
     * }{@code >}}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "TargetManagementItem_UpdateResult", scope = TargetManagementItemUpdateResponse.class)
    public JAXBElement<String> createTargetManagementItemUpdateResponseTargetManagementItemUpdateResult(String value) {
        return new JAXBElement<String>(_TargetManagementItemUpdateResponseTargetManagementItemUpdateResult_QNAME, String.class, TargetManagementItemUpdateResponse.class, value);
    }
    
    /**
     * Create an instance of
     * {@link JAXBElement }{@code <}{@link String
     * }{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link String
     * }{@code >}}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "Web_CheckTopImageResult", scope = WebCheckTopImageResponse.class)
    public JAXBElement<String> createWebCheckTopImageResponseWebCheckTopImageResult(String value) {
        return new JAXBElement<String>(_WebCheckTopImageResponseWebCheckTopImageResult_QNAME, String.class, WebCheckTopImageResponse.class, value);
    }
    
    /**
     * Create an instance of
     * {@link JAXBElement }{@code <}{@link String
     * }{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link String
     * }{@code >}}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "Shared_InsertDataByUserResult", scope = SharedInsertDataByUserResponse.class)
    public JAXBElement<String> createSharedInsertDataByUserResponseSharedInsertDataByUserResult(String value) {
        return new JAXBElement<String>(_SharedInsertDataByUserResponseSharedInsertDataByUserResult_QNAME, String.class, SharedInsertDataByUserResponse.class, value);
    }
    
    /**
     * Create an instance of
     * {@link JAXBElement }{@code <}{@link String
     * }{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link String
     * }{@code >}}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "Osint_ParamLetterInsertResult", scope = OsintParamLetterInsertResponse.class)
    public JAXBElement<String> createOsintParamLetterInsertResponseOsintParamLetterInsertResult(String value) {
        return new JAXBElement<String>(_OsintParamLetterInsertResponseOsintParamLetterInsertResult_QNAME, String.class, OsintParamLetterInsertResponse.class, value);
    }

    /**
     * Create an instance of
     * {@link JAXBElement }{@code <}{@link String
     * }{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link String
     * }{@code >}}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "Osint_ParamSourceUpdateResult", scope = OsintParamSourceUpdateResponse.class)
    public JAXBElement<String> createOsintParamSourceUpdateResponseOsintParamSourceUpdateResult(String value) {
        return new JAXBElement<String>(_OsintParamSourceUpdateResponseOsintParamSourceUpdateResult_QNAME, String.class, OsintParamSourceUpdateResponse.class, value);
    }
    
    /**
     * Create an instance of
     * {@link JAXBElement }{@code <}{@link ObjectTargetProfileAlert
     * }{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link ObjectTargetProfileAlert
     * }{@code >}}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "TargetManagementProfileAlert_GetRowsResult", scope = TargetManagementProfileAlertGetRowsResponse.class)
    public JAXBElement<ObjectTargetProfileAlert> createTargetManagementProfileAlertGetRowsResponseTargetManagementProfileAlertGetRowsResult(ObjectTargetProfileAlert value) {
        return new JAXBElement<ObjectTargetProfileAlert>(_TargetManagementProfileAlertGetRowsResponseTargetManagementProfileAlertGetRowsResult_QNAME, ObjectTargetProfileAlert.class, TargetManagementProfileAlertGetRowsResponse.class, value);
    }

    /**
     * Create an instance of
     * {@link JAXBElement }{@code <}{@link ObjectFrame
     * }{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link ObjectFrame
     * }{@code >}}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "TargetManagementItem_SelectDetailsResult", scope = TargetManagementItemSelectDetailsResponse.class)
    public JAXBElement<ObjectFrame> createTargetManagementItemSelectDetailsResponseTargetManagementItemSelectDetailsResult(ObjectFrame value) {
        return new JAXBElement<ObjectFrame>(_TargetManagementItemSelectDetailsResponseTargetManagementItemSelectDetailsResult_QNAME, ObjectFrame.class, TargetManagementItemSelectDetailsResponse.class, value);
    }

    /**
     * Create an instance of
     * {@link JAXBElement }{@code <}{@link ObjectTargetProfileAlert
     * }{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link ObjectTargetProfileAlert
     * }{@code >}}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = TargetManagementProfileAlertInsert.class)
    public JAXBElement<ObjectTargetProfileAlert> createTargetManagementProfileAlertInsertItem(ObjectTargetProfileAlert value) {
        return new JAXBElement<ObjectTargetProfileAlert>(_OsintParamTargetDeleteItem_QNAME, ObjectTargetProfileAlert.class, TargetManagementProfileAlertInsert.class, value);
    }

    /**
     * Create an instance of
     * {@link JAXBElement }{@code <}{@link ObjectOsintFilter
     * }{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link ObjectOsintFilter
     * }{@code >}}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = OsintProfileSelectForMap.class)
    public JAXBElement<ObjectOsintFilter> createOsintProfileSelectForMapItem(ObjectOsintFilter value) {
        return new JAXBElement<ObjectOsintFilter>(_OsintParamTargetDeleteItem_QNAME, ObjectOsintFilter.class, OsintProfileSelectForMap.class, value);
    }

    /**
     * Create an instance of
     * {@link JAXBElement }{@code <}{@link String
     * }{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link String
     * }{@code >}}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "Osint_ParamCategoryUpdateResult", scope = OsintParamCategoryUpdateResponse.class)
    public JAXBElement<String> createOsintParamCategoryUpdateResponseOsintParamCategoryUpdateResult(String value) {
        return new JAXBElement<String>(_OsintParamCategoryUpdateResponseOsintParamCategoryUpdateResult_QNAME, String.class, OsintParamCategoryUpdateResponse.class, value);
    }

    /**
     * Create an instance of
     * {@link JAXBElement }{@code <}{@link String
     * }{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link String
     * }{@code >}}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "Osint_ParamTargetUpdateResult", scope = OsintParamTargetUpdateResponse.class)
    public JAXBElement<String> createOsintParamTargetUpdateResponseOsintParamTargetUpdateResult(String value) {
        return new JAXBElement<String>(_OsintParamTargetUpdateResponseOsintParamTargetUpdateResult_QNAME, String.class, OsintParamTargetUpdateResponse.class, value);
    }

    /**
     * Create an instance of
     * {@link JAXBElement }{@code <}{@link String
     * }{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link String
     * }{@code >}}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "TargetManagementItem_DeleteResult", scope = TargetManagementItemDeleteResponse.class)
    public JAXBElement<String> createTargetManagementItemDeleteResponseTargetManagementItemDeleteResult(String value) {
        return new JAXBElement<String>(_TargetManagementItemDeleteResponseTargetManagementItemDeleteResult_QNAME, String.class, TargetManagementItemDeleteResponse.class, value);
    }


    /**
     * Create an instance of
     * {@link JAXBElement }{@code <}{@link ArrayOfObjectShared
     * }{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link ArrayOfObjectShared
     * }{@code >}}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_list", scope = SharedInsertTargetByUser.class)
    public JAXBElement<ArrayOfObjectShared> createSharedInsertTargetByUserList(ArrayOfObjectShared value) {
        return new JAXBElement<ArrayOfObjectShared>(_SharedInsertTargetByGroupList_QNAME, ArrayOfObjectShared.class, SharedInsertTargetByUser.class, value);
    }

    /**
     * Create an instance of
     * {@link JAXBElement }{@code <}{@link ObjectShared
     * }{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link ObjectShared
     * }{@code >}}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = SharedInsertTargetByUser.class)
    public JAXBElement<ObjectShared> createSharedInsertTargetByUserItem(ObjectShared value) {
        return new JAXBElement<ObjectShared>(_OsintParamTargetDeleteItem_QNAME, ObjectShared.class, SharedInsertTargetByUser.class, value);
    }

    /**
     * Create an instance of
     * {@link JAXBElement }{@code <}{@link String
     * }{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link String
     * }{@code >}}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = MobileCheckImage.class)
    public JAXBElement<String> createMobileCheckImageItem(String value) {
        return new JAXBElement<String>(_OsintParamTargetDeleteItem_QNAME, String.class, MobileCheckImage.class, value);
    }

    /**
     * Create an instance of
     * {@link JAXBElement }{@code <}{@link ObjectOsintFilter
     * }{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link ObjectOsintFilter
     * }{@code >}}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = OsintProfileSelectForGallery.class)
    public JAXBElement<ObjectOsintFilter> createOsintProfileSelectForGalleryItem(ObjectOsintFilter value) {
        return new JAXBElement<ObjectOsintFilter>(_OsintParamTargetDeleteItem_QNAME, ObjectOsintFilter.class, OsintProfileSelectForGallery.class, value);
    }

    /**
     * Create an instance of
     * {@link JAXBElement }{@code <}{@link String
     * }{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link String
     * }{@code >}}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_sql", scope = TargetManagementProfileGetRows.class)
    public JAXBElement<String> createTargetManagementProfileGetRowsSql(String value) {
        return new JAXBElement<String>(_TargetManagementItemTemplateGetRowsForAutoEnrollSql_QNAME, String.class, TargetManagementProfileGetRows.class, value);
    }

    /**
     * Create an instance of
     * {@link JAXBElement }{@code <}{@link ObjectOsintProfileItem
     * }{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link ObjectOsintProfileItem
     * }{@code >}}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = OsintProfileSelectGallery.class)
    public JAXBElement<ObjectOsintProfileItem> createOsintProfileSelectGalleryItem(ObjectOsintProfileItem value) {
        return new JAXBElement<ObjectOsintProfileItem>(_OsintParamTargetDeleteItem_QNAME, ObjectOsintProfileItem.class, OsintProfileSelectGallery.class, value);
    }

    /**
     * Create an instance of
     * {@link JAXBElement }{@code <}{@link ObjectOsintLanguage
     * }{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link ObjectOsintLanguage
     * }{@code >}}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = OsintParamLanguageDelete.class)
    public JAXBElement<ObjectOsintLanguage> createOsintParamLanguageDeleteItem(ObjectOsintLanguage value) {
        return new JAXBElement<ObjectOsintLanguage>(_OsintParamTargetDeleteItem_QNAME, ObjectOsintLanguage.class, OsintParamLanguageDelete.class, value);
    }

    /**
     * Create an instance of
     * {@link JAXBElement }{@code <}{@link String
     * }{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link String
     * }{@code >}}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_sql", scope = TargetManagementItemTemplateSelect.class)
    public JAXBElement<String> createTargetManagementItemTemplateSelectSql(String value) {
        return new JAXBElement<String>(_TargetManagementItemTemplateGetRowsForAutoEnrollSql_QNAME, String.class, TargetManagementItemTemplateSelect.class, value);
    }

    /**
     * Create an instance of
     * {@link JAXBElement }{@code <}{@link ObjectFrame
     * }{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link ObjectFrame
     * }{@code >}}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = TargetManagementItemDelete.class)
    public JAXBElement<ObjectFrame> createTargetManagementItemDeleteItem(ObjectFrame value) {
        return new JAXBElement<ObjectFrame>(_OsintParamTargetDeleteItem_QNAME, ObjectFrame.class, TargetManagementItemDelete.class, value);
    }

    /**
     * Create an instance of
     * {@link JAXBElement }{@code <}{@link ObjectUser
     * }{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link ObjectUser
     * }{@code >}}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = UserUpdatePassword.class)
    public JAXBElement<ObjectUser> createUserUpdatePasswordItem(ObjectUser value) {
        return new JAXBElement<ObjectUser>(_OsintParamTargetDeleteItem_QNAME, ObjectUser.class, UserUpdatePassword.class, value);
    }

    /**
     * Create an instance of
     * {@link JAXBElement }{@code <}{@link ObjectOsintCategory
     * }{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link ObjectOsintCategory
     * }{@code >}}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = OsintParamSubCategorySelectByCategory.class)
    public JAXBElement<ObjectOsintCategory> createOsintParamSubCategorySelectByCategoryItem(ObjectOsintCategory value) {
        return new JAXBElement<ObjectOsintCategory>(_OsintParamTargetDeleteItem_QNAME, ObjectOsintCategory.class, OsintParamSubCategorySelectByCategory.class, value);
    }

    /**
     * Create an instance of
     * {@link JAXBElement }{@code <}{@link ObjectOsintTagType
     * }{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link ObjectOsintTagType
     * }{@code >}}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = OsintParamTagTypeInsert.class)
    public JAXBElement<ObjectOsintTagType> createOsintParamTagTypeInsertItem(ObjectOsintTagType value) {
        return new JAXBElement<ObjectOsintTagType>(_OsintParamTargetDeleteItem_QNAME, ObjectOsintTagType.class, OsintParamTagTypeInsert.class, value);
    }
    
    /**
     * Create an instance of
     * {@link JAXBElement }{@code <}{@link ArrayOfObjectOsintTag
     * }{@code >}}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}{@link ArrayOfObjectOsintTag
     * }{@code >}}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "Osint_ParamTagSelectResult", scope = OsintParamTagSelectResponse.class)
    public JAXBElement<ArrayOfObjectOsintTag> createOsintParamTagSelectResponseOsintParamTagSelectResult(ArrayOfObjectOsintTag value) {
        return new JAXBElement<ArrayOfObjectOsintTag>(_OsintParamTagSelectResponseOsintParamTagSelectResult_QNAME, ArrayOfObjectOsintTag.class, OsintParamTagSelectResponse.class, value);
    }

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

/*
 * Factory methods that wrap request and response values in JAXB elements under the
 * tempuri.org namespace, using the QName constants declared at the top of the class.
 */
    /**
     * 
     * @param item
     * @return
     *     returns JAXBElement<ObjectOsintLocation>
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = OsintParamLocationUpdate.class)
    public JAXBElement<ObjectOsintLocation> createOsintParamLocationUpdateItem(ObjectOsintLocation item) {
        return (new JAXBElement<ObjectOsintLocation>(_OsintParamTargetDeleteItem_QNAME, ObjectOsintLocation.class, OsintParamLocationUpdate.class, item));
    }

    /**
     * 
     * @param password
     * @return
     *     returns JAXBElement<String>
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_password", scope = MobileLogin.class)
    public JAXBElement<String> createMobileLoginPassword(String password) {
        return (new JAXBElement<String>(_MobileLoginPassword_QNAME, String.class, MobileLogin.class, password));
    }

    /**
     * 
     * @param username
     * @return
     *     returns JAXBElement<String>
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_username", scope = MobileLogin.class)
    public JAXBElement<String> createMobileLoginUsername(String username) {
        return (new JAXBElement<String>(_MobileLoginUsername_QNAME, String.class, MobileLogin.class, username));
    }

    /**
     * 
     * @param item
     * @return
     *     returns JAXBElement<ObjectOsintLocation>
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = OsintParamLocationDelete.class)
    public JAXBElement<ObjectOsintLocation> createOsintParamLocationDeleteItem(ObjectOsintLocation item) {
        return (new JAXBElement<ObjectOsintLocation>(_OsintParamTargetDeleteItem_QNAME, ObjectOsintLocation.class, OsintParamLocationDelete.class, item));
    }

    /**
     * 
     * @param targetManagementInsertResult
     * @return
     *     returns JAXBElement<String>
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "TargetManagement_InsertResult", scope = TargetManagementInsertResponse.class)
    public JAXBElement<String> createTargetManagementInsertResponseTargetManagementInsertResult(String targetManagementInsertResult) {
        return (new JAXBElement<String>(_TargetManagementInsertResponseTargetManagementInsertResult_QNAME, String.class, TargetManagementInsertResponse.class, targetManagementInsertResult));
    }

    /**
     * 
     * @param osintParamSubCategorySelectByCategoryResult
     * @return
     *     returns JAXBElement<ArrayOfObjectOsintSubCategory>
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "Osint_ParamSubCategorySelectByCategoryResult", scope = OsintParamSubCategorySelectByCategoryResponse.class)
    public JAXBElement<ArrayOfObjectOsintSubCategory> createOsintParamSubCategorySelectByCategoryResponseOsintParamSubCategorySelectByCategoryResult(ArrayOfObjectOsintSubCategory osintParamSubCategorySelectByCategoryResult) {
        return (new JAXBElement<ArrayOfObjectOsintSubCategory>(_OsintParamSubCategorySelectByCategoryResponseOsintParamSubCategorySelectByCategoryResult_QNAME, ArrayOfObjectOsintSubCategory.class, OsintParamSubCategorySelectByCategoryResponse.class, osintParamSubCategorySelectByCategoryResult));
    }

    /**
     * 
     * @param osintPostSelectForMapResult
     * @return
     *     returns JAXBElement<ObjectOsintPost>
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "Osint_PostSelectForMapResult", scope = OsintPostSelectForMapResponse.class)
    public JAXBElement<ObjectOsintPost> createOsintPostSelectForMapResponseOsintPostSelectForMapResult(ObjectOsintPost osintPostSelectForMapResult) {
        return (new JAXBElement<ObjectOsintPost>(_OsintPostSelectForMapResponseOsintPostSelectForMapResult_QNAME, ObjectOsintPost.class, OsintPostSelectForMapResponse.class, osintPostSelectForMapResult));
    }

    /**
     * 
     * @param osintParamTagTypeInsertResult
     * @return
     *     returns JAXBElement<String>
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "Osint_ParamTagTypeInsertResult", scope = OsintParamTagTypeInsertResponse.class)
    public JAXBElement<String> createOsintParamTagTypeInsertResponseOsintParamTagTypeInsertResult(String osintParamTagTypeInsertResult) {
        return (new JAXBElement<String>(_OsintParamTagTypeInsertResponseOsintParamTagTypeInsertResult_QNAME, String.class, OsintParamTagTypeInsertResponse.class, osintParamTagTypeInsertResult));
    }

    /**
     * 
     * @param osintParamLocationRuleSelectByLocationResult
     * @return
     *     returns JAXBElement<ArrayOfObjectOsintLocationRule>
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "Osint_ParamLocationRuleSelectByLocationResult", scope = OsintParamLocationRuleSelectByLocationResponse.class)
    public JAXBElement<ArrayOfObjectOsintLocationRule> createOsintParamLocationRuleSelectByLocationResponseOsintParamLocationRuleSelectByLocationResult(ArrayOfObjectOsintLocationRule osintParamLocationRuleSelectByLocationResult) {
        return (new JAXBElement<ArrayOfObjectOsintLocationRule>(_OsintParamLocationRuleSelectByLocationResponseOsintParamLocationRuleSelectByLocationResult_QNAME, ArrayOfObjectOsintLocationRule.class, OsintParamLocationRuleSelectByLocationResponse.class, osintParamLocationRuleSelectByLocationResult));
    }

    /**
     * 
     * @param item
     * @return
     *     returns JAXBElement<ObjectOsintTagRule>
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = OsintParamTagRuleDelete.class)
    public JAXBElement<ObjectOsintTagRule> createOsintParamTagRuleDeleteItem(ObjectOsintTagRule item) {
        return (new JAXBElement<ObjectOsintTagRule>(_OsintParamTargetDeleteItem_QNAME, ObjectOsintTagRule.class, OsintParamTagRuleDelete.class, item));
    }

    /**
     * 
     * @param osintParamSubCategorySelectResult
     * @return
     *     returns JAXBElement<ArrayOfObjectOsintSubCategory>
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "Osint_ParamSubCategorySelectResult", scope = OsintParamSubCategorySelectResponse.class)
    public JAXBElement<ArrayOfObjectOsintSubCategory> createOsintParamSubCategorySelectResponseOsintParamSubCategorySelectResult(ArrayOfObjectOsintSubCategory osintParamSubCategorySelectResult) {
        return (new JAXBElement<ArrayOfObjectOsintSubCategory>(_OsintParamSubCategorySelectResponseOsintParamSubCategorySelectResult_QNAME, ArrayOfObjectOsintSubCategory.class, OsintParamSubCategorySelectResponse.class, osintParamSubCategorySelectResult));
    }

    /**
     * 
     * @param list
     * @return
     *     returns JAXBElement<ArrayOfObjectUserGroupUser>
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_list", scope = UserGroupInsertUser.class)
    public JAXBElement<ArrayOfObjectUserGroupUser> createUserGroupInsertUserList(ArrayOfObjectUserGroupUser list) {
        return (new JAXBElement<ArrayOfObjectUserGroupUser>(_SharedInsertTargetByGroupList_QNAME, ArrayOfObjectUserGroupUser.class, UserGroupInsertUser.class, list));
    }

    /**
     * 
     * @param item
     * @return
     *     returns JAXBElement<ObjectUser>
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = UserGroupInsertUser.class)
    public JAXBElement<ObjectUser> createUserGroupInsertUserItem(ObjectUser item) {
        return (new JAXBElement<ObjectUser>(_OsintParamTargetDeleteItem_QNAME, ObjectUser.class, UserGroupInsertUser.class, item));
    }

    /**
     * 
     * @param item
     * @return
     *     returns JAXBElement<ObjectDataSet>
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = DataManagementUpdate.class)
    public JAXBElement<ObjectDataSet> createDataManagementUpdateItem(ObjectDataSet item) {
        return (new JAXBElement<ObjectDataSet>(_OsintParamTargetDeleteItem_QNAME, ObjectDataSet.class, DataManagementUpdate.class, item));
    }

    /**
     * 
     * @param userTempCreateTargetTempResult
     * @return
     *     returns JAXBElement<String>
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "UserTemp_CreateTargetTempResult", scope = UserTempCreateTargetTempResponse.class)
    public JAXBElement<String> createUserTempCreateTargetTempResponseUserTempCreateTargetTempResult(String userTempCreateTargetTempResult) {
        return (new JAXBElement<String>(_UserTempCreateTargetTempResponseUserTempCreateTargetTempResult_QNAME, String.class, UserTempCreateTargetTempResponse.class, userTempCreateTargetTempResult));
    }

    /**
     * 
     * @param sharedInsertProjectByUserResult
     * @return
     *     returns JAXBElement<String>
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "Shared_InsertProjectByUserResult", scope = SharedInsertProjectByUserResponse.class)
    public JAXBElement<String> createSharedInsertProjectByUserResponseSharedInsertProjectByUserResult(String sharedInsertProjectByUserResult) {
        return (new JAXBElement<String>(_SharedInsertProjectByUserResponseSharedInsertProjectByUserResult_QNAME, String.class, SharedInsertProjectByUserResponse.class, sharedInsertProjectByUserResult));
    }

    /**
     * 
     * @param item
     * @return
     *     returns JAXBElement<ObjectOsintDataType>
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = OsintParamDataTypeInsert.class)
    public JAXBElement<ObjectOsintDataType> createOsintParamDataTypeInsertItem(ObjectOsintDataType item) {
        return (new JAXBElement<ObjectOsintDataType>(_OsintParamTargetDeleteItem_QNAME, ObjectOsintDataType.class, OsintParamDataTypeInsert.class, item));
    }

    /**
     * 
     * @param osintParamTagDeleteResult
     * @return
     *     returns JAXBElement<String>
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "Osint_ParamTagDeleteResult", scope = OsintParamTagDeleteResponse.class)
    public JAXBElement<String> createOsintParamTagDeleteResponseOsintParamTagDeleteResult(String osintParamTagDeleteResult) {
        return (new JAXBElement<String>(_OsintParamTagDeleteResponseOsintParamTagDeleteResult_QNAME, String.class, OsintParamTagDeleteResponse.class, osintParamTagDeleteResult));
    }

    /**
     * 
     * @param item
     * @return
     *     returns JAXBElement<ObjectOsintTag>
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = OsintParamTagUpdate.class)
    public JAXBElement<ObjectOsintTag> createOsintParamTagUpdateItem(ObjectOsintTag item) {
        return (new JAXBElement<ObjectOsintTag>(_OsintParamTargetDeleteItem_QNAME, ObjectOsintTag.class, OsintParamTagUpdate.class, item));
    }

    /**
     * 
     * @param osintParamCountryInsertResult
     * @return
     *     returns JAXBElement<String>
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "Osint_ParamCountryInsertResult", scope = OsintParamCountryInsertResponse.class)
    public JAXBElement<String> createOsintParamCountryInsertResponseOsintParamCountryInsertResult(String osintParamCountryInsertResult) {
        return (new JAXBElement<String>(_OsintParamCountryInsertResponseOsintParamCountryInsertResult_QNAME, String.class, OsintParamCountryInsertResponse.class, osintParamCountryInsertResult));
    }

    /**
     * 
     * @param osintParamSourceTypeUpdateResult
     * @return
     *     returns JAXBElement<String>
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "Osint_ParamSourceTypeUpdateResult", scope = OsintParamSourceTypeUpdateResponse.class)
    public JAXBElement<String> createOsintParamSourceTypeUpdateResponseOsintParamSourceTypeUpdateResult(String osintParamSourceTypeUpdateResult) {
        return (new JAXBElement<String>(_OsintParamSourceTypeUpdateResponseOsintParamSourceTypeUpdateResult_QNAME, String.class, OsintParamSourceTypeUpdateResponse.class, osintParamSourceTypeUpdateResult));
    }

    /**
     * 
     * @param item
     * @return
     *     returns JAXBElement<ObjectShared>
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = SharedSelectProjectByUser.class)
    public JAXBElement<ObjectShared> createSharedSelectProjectByUserItem(ObjectShared item) {
        return (new JAXBElement<ObjectShared>(_OsintParamTargetDeleteItem_QNAME, ObjectShared.class, SharedSelectProjectByUser.class, item));
    }

    /**
     * 
     * @param item
     * @return
     *     returns JAXBElement<ObjectUserGroup>
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = UserGroupDelete.class)
    public JAXBElement<ObjectUserGroup> createUserGroupDeleteItem(ObjectUserGroup item) {
        return (new JAXBElement<ObjectUserGroup>(_OsintParamTargetDeleteItem_QNAME, ObjectUserGroup.class, UserGroupDelete.class, item));
    }

    /**
     * 
     * @param item
     * @return
     *     returns JAXBElement<ObjectUserType>
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = UserTypeDelete.class)
    public JAXBElement<ObjectUserType> createUserTypeDeleteItem(ObjectUserType item) {
        return (new JAXBElement<ObjectUserType>(_OsintParamTargetDeleteItem_QNAME, ObjectUserType.class, UserTypeDelete.class, item));
    }

    /**
     * 
     * @param sql
     * @return
     *     returns JAXBElement<String>
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_sql", scope = SurveillanceIntelligenceSelect.class)
    public JAXBElement<String> createSurveillanceIntelligenceSelectSql(String sql) {
        return (new JAXBElement<String>(_TargetManagementItemTemplateGetRowsForAutoEnrollSql_QNAME, String.class, SurveillanceIntelligenceSelect.class, sql));
    }

    /**
     * 
     * @param sql
     * @return
     *     returns JAXBElement<String>
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_sql", scope = TargetManagementSelectSimple.class)
    public JAXBElement<String> createTargetManagementSelectSimpleSql(String sql) {
        return (new JAXBElement<String>(_TargetManagementItemTemplateGetRowsForAutoEnrollSql_QNAME, String.class, TargetManagementSelectSimple.class, sql));
    }

    /**
     * 
     * @param dataManagementItemSelectResult
     * @return
     *     returns JAXBElement<ArrayOfObjectFrame>
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "DataManagementItem_SelectResult", scope = DataManagementItemSelectResponse.class)
    public JAXBElement<ArrayOfObjectFrame> createDataManagementItemSelectResponseDataManagementItemSelectResult(ArrayOfObjectFrame dataManagementItemSelectResult) {
        return (new JAXBElement<ArrayOfObjectFrame>(_DataManagementItemSelectResponseDataManagementItemSelectResult_QNAME, ArrayOfObjectFrame.class, DataManagementItemSelectResponse.class, dataManagementItemSelectResult));
    }

    /**
     * 
     * @param userTempDropTargetTempResult
     * @return
     *     returns JAXBElement<String>
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "UserTemp_DropTargetTempResult", scope = UserTempDropTargetTempResponse.class)
    public JAXBElement<String> createUserTempDropTargetTempResponseUserTempDropTargetTempResult(String userTempDropTargetTempResult) {
        return (new JAXBElement<String>(_UserTempDropTargetTempResponseUserTempDropTargetTempResult_QNAME, String.class, UserTempDropTargetTempResponse.class, userTempDropTargetTempResult));
    }

    /**
     * 
     * @param item
     * @return
     *     returns JAXBElement<ObjectUser>
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = UserInsert.class)
    public JAXBElement<ObjectUser> createUserInsertItem(ObjectUser item) {
        return (new JAXBElement<ObjectUser>(_OsintParamTargetDeleteItem_QNAME, ObjectUser.class, UserInsert.class, item));
    }

    /**
     * 
     * @param projectManagementItemInsertResult
     * @return
     *     returns JAXBElement<String>
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "ProjectManagementItem_InsertResult", scope = ProjectManagementItemInsertResponse.class)
    public JAXBElement<String> createProjectManagementItemInsertResponseProjectManagementItemInsertResult(String projectManagementItemInsertResult) {
        return (new JAXBElement<String>(_ProjectManagementItemInsertResponseProjectManagementItemInsertResult_QNAME, String.class, ProjectManagementItemInsertResponse.class, projectManagementItemInsertResult));
    }

    /**
     * 
     * @param item
     * @return
     *     returns JAXBElement<ObjectOsintSentiment>
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = OsintParamSentimentUpdate.class)
    public JAXBElement<ObjectOsintSentiment> createOsintParamSentimentUpdateItem(ObjectOsintSentiment item) {
        return (new JAXBElement<ObjectOsintSentiment>(_OsintParamTargetDeleteItem_QNAME, ObjectOsintSentiment.class, OsintParamSentimentUpdate.class, item));
    }

    /**
     * 
     * @param surveillanceIntelligenceInsertResult
     * @return
     *     returns JAXBElement<String>
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "SurveillanceIntelligence_InsertResult", scope = SurveillanceIntelligenceInsertResponse.class)
    public JAXBElement<String> createSurveillanceIntelligenceInsertResponseSurveillanceIntelligenceInsertResult(String surveillanceIntelligenceInsertResult) {
        return (new JAXBElement<String>(_SurveillanceIntelligenceInsertResponseSurveillanceIntelligenceInsertResult_QNAME, String.class, SurveillanceIntelligenceInsertResponse.class, surveillanceIntelligenceInsertResult));
    }

    /**
     * 
     * @param osintParamLocationRuleInsertResult
     * @return
     *     returns JAXBElement<String>
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "Osint_ParamLocationRuleInsertResult", scope = OsintParamLocationRuleInsertResponse.class)
    public JAXBElement<String> createOsintParamLocationRuleInsertResponseOsintParamLocationRuleInsertResult(String osintParamLocationRuleInsertResult) {
        return (new JAXBElement<String>(_OsintParamLocationRuleInsertResponseOsintParamLocationRuleInsertResult_QNAME, String.class, OsintParamLocationRuleInsertResponse.class, osintParamLocationRuleInsertResult));
    }

    /**
     * 
     * @param item
     * @return
     *     returns JAXBElement<ObjectShared>
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = SharedSelectDataByUser.class)
    public JAXBElement<ObjectShared> createSharedSelectDataByUserItem(ObjectShared item) {
        return (new JAXBElement<ObjectShared>(_OsintParamTargetDeleteItem_QNAME, ObjectShared.class, SharedSelectDataByUser.class, item));
    }

    /**
     * 
     * @param userTempInsertMediaTempResult
     * @return
     *     returns JAXBElement<String>
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "UserTemp_InsertMediaTempResult", scope = UserTempInsertMediaTempResponse.class)
    public JAXBElement<String> createUserTempInsertMediaTempResponseUserTempInsertMediaTempResult(String userTempInsertMediaTempResult) {
        return (new JAXBElement<String>(_UserTempInsertMediaTempResponseUserTempInsertMediaTempResult_QNAME, String.class, UserTempInsertMediaTempResponse.class, userTempInsertMediaTempResult));
    }

    /**
     * 
     * @param frProcessImageResult
     * @return
     *     returns JAXBElement<ObjectDocument>
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "FR_ProcessImageResult", scope = FRProcessImageResponse.class)
    public JAXBElement<ObjectDocument> createFRProcessImageResponseFRProcessImageResult(ObjectDocument frProcessImageResult) {
        return (new JAXBElement<ObjectDocument>(_FRProcessImageResponseFRProcessImageResult_QNAME, ObjectDocument.class, FRProcessImageResponse.class, frProcessImageResult));
    }

    /**
     * 
     * @param osintParamSourceSelectResult
     * @return
     *     returns JAXBElement<ArrayOfObjectOsintSource>
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "Osint_ParamSourceSelectResult", scope = OsintParamSourceSelectResponse.class)
    public JAXBElement<ArrayOfObjectOsintSource> createOsintParamSourceSelectResponseOsintParamSourceSelectResult(ArrayOfObjectOsintSource osintParamSourceSelectResult) {
        return (new JAXBElement<ArrayOfObjectOsintSource>(_OsintParamSourceSelectResponseOsintParamSourceSelectResult_QNAME, ArrayOfObjectOsintSource.class, OsintParamSourceSelectResponse.class, osintParamSourceSelectResult));
    }

/*
 * JAXB element factory methods that wrap request and response values in
 * tempuri.org-qualified elements.
 */
    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ObjectProjectActivity }{@code >}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = ProjectManagementActivityDelete.class)
    public JAXBElement<ObjectProjectActivity> createProjectManagementActivityDeleteItem(ObjectProjectActivity value) {
        return new JAXBElement<ObjectProjectActivity>(_OsintParamTargetDeleteItem_QNAME, ObjectProjectActivity.class, ProjectManagementActivityDelete.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ArrayOfObjectShared }{@code >}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "Shared_SelectProjectByUserResult", scope = SharedSelectProjectByUserResponse.class)
    public JAXBElement<ArrayOfObjectShared> createSharedSelectProjectByUserResponseSharedSelectProjectByUserResult(ArrayOfObjectShared value) {
        return new JAXBElement<ArrayOfObjectShared>(_SharedSelectProjectByUserResponseSharedSelectProjectByUserResult_QNAME, ArrayOfObjectShared.class, SharedSelectProjectByUserResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_hash_id", scope = DataManagementItemMedia.class)
    public JAXBElement<String> createDataManagementItemMediaHashId(String value) {
        return new JAXBElement<String>(_DataManagementItemThumbnailHashId_QNAME, String.class, DataManagementItemMedia.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_sql", scope = DataManagementItemSelectCount.class)
    public JAXBElement<String> createDataManagementItemSelectCountSql(String value) {
        return new JAXBElement<String>(_TargetManagementItemTemplateGetRowsForAutoEnrollSql_QNAME, String.class, DataManagementItemSelectCount.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ObjectProjectSet }{@code >}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = ProjectManagementInsert.class)
    public JAXBElement<ObjectProjectSet> createProjectManagementInsertItem(ObjectProjectSet value) {
        return new JAXBElement<ObjectProjectSet>(_OsintParamTargetDeleteItem_QNAME, ObjectProjectSet.class, ProjectManagementInsert.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "DataManagementItem_UpdateFaceDetectedResult", scope = DataManagementItemUpdateFaceDetectedResponse.class)
    public JAXBElement<String> createDataManagementItemUpdateFaceDetectedResponseDataManagementItemUpdateFaceDetectedResult(String value) {
        return new JAXBElement<String>(_DataManagementItemUpdateFaceDetectedResponseDataManagementItemUpdateFaceDetectedResult_QNAME, String.class, DataManagementItemUpdateFaceDetectedResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = OsintParamLocationRuleSelectByLocation.class)
    public JAXBElement<String> createOsintParamLocationRuleSelectByLocationItem(String value) {
        return new JAXBElement<String>(_OsintParamTargetDeleteItem_QNAME, String.class, OsintParamLocationRuleSelectByLocation.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ObjectFrame }{@code >}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = DataManagementItemInsert.class)
    public JAXBElement<ObjectFrame> createDataManagementItemInsertItem(ObjectFrame value) {
        return new JAXBElement<ObjectFrame>(_OsintParamTargetDeleteItem_QNAME, ObjectFrame.class, DataManagementItemInsert.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ObjectUser }{@code >}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_user", scope = ProjectManagementGetOpenProject.class)
    public JAXBElement<ObjectUser> createProjectManagementGetOpenProjectUser(ObjectUser value) {
        return new JAXBElement<ObjectUser>(_SharedSelectProjectByGroupUser_QNAME, ObjectUser.class, ProjectManagementGetOpenProject.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "Osint_ParamSourceTypeInsertResult", scope = OsintParamSourceTypeInsertResponse.class)
    public JAXBElement<String> createOsintParamSourceTypeInsertResponseOsintParamSourceTypeInsertResult(String value) {
        return new JAXBElement<String>(_OsintParamSourceTypeInsertResponseOsintParamSourceTypeInsertResult_QNAME, String.class, OsintParamSourceTypeInsertResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_sql", scope = TargetManagementProfileSelectDetails.class)
    public JAXBElement<String> createTargetManagementProfileSelectDetailsSql(String value) {
        return new JAXBElement<String>(_TargetManagementItemTemplateGetRowsForAutoEnrollSql_QNAME, String.class, TargetManagementProfileSelectDetails.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "DataManagementItem_DeleteResult", scope = DataManagementItemDeleteResponse.class)
    public JAXBElement<String> createDataManagementItemDeleteResponseDataManagementItemDeleteResult(String value) {
        return new JAXBElement<String>(_DataManagementItemDeleteResponseDataManagementItemDeleteResult_QNAME, String.class, DataManagementItemDeleteResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ObjectDataTemplate }{@code >}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = DataManagementItemTemplateDelete.class)
    public JAXBElement<ObjectDataTemplate> createDataManagementItemTemplateDeleteItem(ObjectDataTemplate value) {
        return new JAXBElement<ObjectDataTemplate>(_OsintParamTargetDeleteItem_QNAME, ObjectDataTemplate.class, DataManagementItemTemplateDelete.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "Server_CheckServerConfigurationsResult", scope = ServerCheckServerConfigurationsResponse.class)
    public JAXBElement<String> createServerCheckServerConfigurationsResponseServerCheckServerConfigurationsResult(String value) {
        return new JAXBElement<String>(_ServerCheckServerConfigurationsResponseServerCheckServerConfigurationsResult_QNAME, String.class, ServerCheckServerConfigurationsResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "Mobile_LoginResult", scope = MobileLoginResponse.class)
    public JAXBElement<String> createMobileLoginResponseMobileLoginResult(String value) {
        return new JAXBElement<String>(_MobileLoginResponseMobileLoginResult_QNAME, String.class, MobileLoginResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "Server_SendSmsResult", scope = ServerSendSmsResponse.class)
    public JAXBElement<String> createServerSendSmsResponseServerSendSmsResult(String value) {
        return new JAXBElement<String>(_ServerSendSmsResponseServerSendSmsResult_QNAME, String.class, ServerSendSmsResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ObjectSurveillanceIntelligence }{@code >}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = SurveillanceIntelligenceInsert.class)
    public JAXBElement<ObjectSurveillanceIntelligence> createSurveillanceIntelligenceInsertItem(ObjectSurveillanceIntelligence value) {
        return new JAXBElement<ObjectSurveillanceIntelligence>(_OsintParamTargetDeleteItem_QNAME, ObjectSurveillanceIntelligence.class, SurveillanceIntelligenceInsert.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_sql", scope = TargetManagementItemGetRows.class)
    public JAXBElement<String> createTargetManagementItemGetRowsSql(String value) {
        return new JAXBElement<String>(_TargetManagementItemTemplateGetRowsForAutoEnrollSql_QNAME, String.class, TargetManagementItemGetRows.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "Video_PrepareResult", scope = VideoPrepareResponse.class)
    public JAXBElement<String> createVideoPrepareResponseVideoPrepareResult(String value) {
        return new JAXBElement<String>(_VideoPrepareResponseVideoPrepareResult_QNAME, String.class, VideoPrepareResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ArrayOfObjectDataSet }{@code >}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "DataManagement_SelectResult", scope = DataManagementSelectResponse.class)
    public JAXBElement<ArrayOfObjectDataSet> createDataManagementSelectResponseDataManagementSelectResult(ArrayOfObjectDataSet value) {
        return new JAXBElement<ArrayOfObjectDataSet>(_DataManagementSelectResponseDataManagementSelectResult_QNAME, ArrayOfObjectDataSet.class, DataManagementSelectResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ArrayOfObjectProjectActivity }{@code >}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "ProjectManagementActivity_SelectResult", scope = ProjectManagementActivitySelectResponse.class)
    public JAXBElement<ArrayOfObjectProjectActivity> createProjectManagementActivitySelectResponseProjectManagementActivitySelectResult(ArrayOfObjectProjectActivity value) {
        return new JAXBElement<ArrayOfObjectProjectActivity>(_ProjectManagementActivitySelectResponseProjectManagementActivitySelectResult_QNAME, ArrayOfObjectProjectActivity.class, ProjectManagementActivitySelectResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "DataManagementItemTemplate_InsertResult", scope = DataManagementItemTemplateInsertResponse.class)
    public JAXBElement<String> createDataManagementItemTemplateInsertResponseDataManagementItemTemplateInsertResult(String value) {
        return new JAXBElement<String>(_DataManagementItemTemplateInsertResponseDataManagementItemTemplateInsertResult_QNAME, String.class, DataManagementItemTemplateInsertResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "Osint_ParamTrainingInsertResult", scope = OsintParamTrainingInsertResponse.class)
    public JAXBElement<String> createOsintParamTrainingInsertResponseOsintParamTrainingInsertResult(String value) {
        return new JAXBElement<String>(_OsintParamTrainingInsertResponseOsintParamTrainingInsertResult_QNAME, String.class, OsintParamTrainingInsertResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "Web_GetEnrollmentsResult", scope = WebGetEnrollmentsResponse.class)
    public JAXBElement<String> createWebGetEnrollmentsResponseWebGetEnrollmentsResult(String value) {
        return new JAXBElement<String>(_WebGetEnrollmentsResponseWebGetEnrollmentsResult_QNAME, String.class, WebGetEnrollmentsResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ObjectOsintDataType }{@code >}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = OsintParamDataTypeUpdate.class)
    public JAXBElement<ObjectOsintDataType> createOsintParamDataTypeUpdateItem(ObjectOsintDataType value) {
        return new JAXBElement<ObjectOsintDataType>(_OsintParamTargetDeleteItem_QNAME, ObjectOsintDataType.class, OsintParamDataTypeUpdate.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "Mobile_TestResult", scope = MobileTestResponse.class)
    public JAXBElement<String> createMobileTestResponseMobileTestResult(String value) {
        return new JAXBElement<String>(_MobileTestResponseMobileTestResult_QNAME, String.class, MobileTestResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ArrayOfObjectOsintPostItem }{@code >}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "Osint_PostSelectGalleryResult", scope = OsintPostSelectGalleryResponse.class)
    public JAXBElement<ArrayOfObjectOsintPostItem> createOsintPostSelectGalleryResponseOsintPostSelectGalleryResult(ArrayOfObjectOsintPostItem value) {
        return new JAXBElement<ArrayOfObjectOsintPostItem>(_OsintPostSelectGalleryResponseOsintPostSelectGalleryResult_QNAME, ArrayOfObjectOsintPostItem.class, OsintPostSelectGalleryResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ArrayOfObjectList }{@code >}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "TargetManagementProfile_SelectResult", scope = TargetManagementProfileSelectResponse.class)
    public JAXBElement<ArrayOfObjectList> createTargetManagementProfileSelectResponseTargetManagementProfileSelectResult(ArrayOfObjectList value) {
        return new JAXBElement<ArrayOfObjectList>(_TargetManagementProfileSelectResponseTargetManagementProfileSelectResult_QNAME, ArrayOfObjectList.class, TargetManagementProfileSelectResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = WebGetEnrollments.class)
    public JAXBElement<String> createWebGetEnrollmentsItem(String value) {
        return new JAXBElement<String>(_OsintParamTargetDeleteItem_QNAME, String.class, WebGetEnrollments.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ObjectProjectItem }{@code >}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = ProjectManagementItemDeleteDataManagement.class)
    public JAXBElement<ObjectProjectItem> createProjectManagementItemDeleteDataManagementItem(ObjectProjectItem value) {
        return new JAXBElement<ObjectProjectItem>(_OsintParamTargetDeleteItem_QNAME, ObjectProjectItem.class, ProjectManagementItemDeleteDataManagement.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ObjectTargetSet }{@code >}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = TargetManagementUpdateSetup.class)
    public JAXBElement<ObjectTargetSet> createTargetManagementUpdateSetupItem(ObjectTargetSet value) {
        return new JAXBElement<ObjectTargetSet>(_OsintParamTargetDeleteItem_QNAME, ObjectTargetSet.class, TargetManagementUpdateSetup.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ObjectProjectItem }{@code >}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = ProjectManagementItemInsert.class)
    public JAXBElement<ObjectProjectItem> createProjectManagementItemInsertItem(ObjectProjectItem value) {
        return new JAXBElement<ObjectProjectItem>(_OsintParamTargetDeleteItem_QNAME, ObjectProjectItem.class, ProjectManagementItemInsert.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ObjectOsintTrainingSample }{@code >}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = OsintParamTrainingSampleDelete.class)
    public JAXBElement<ObjectOsintTrainingSample> createOsintParamTrainingSampleDeleteItem(ObjectOsintTrainingSample value) {
        return new JAXBElement<ObjectOsintTrainingSample>(_OsintParamTargetDeleteItem_QNAME, ObjectOsintTrainingSample.class, OsintParamTrainingSampleDelete.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "Osint_ParamLocationDeleteResult", scope = OsintParamLocationDeleteResponse.class)
    public JAXBElement<String> createOsintParamLocationDeleteResponseOsintParamLocationDeleteResult(String value) {
        return new JAXBElement<String>(_OsintParamLocationDeleteResponseOsintParamLocationDeleteResult_QNAME, String.class, OsintParamLocationDeleteResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_user", scope = WebCheckTopImage.class)
    public JAXBElement<String> createWebCheckTopImageUser(String value) {
        return new JAXBElement<String>(_SharedSelectProjectByGroupUser_QNAME, String.class, WebCheckTopImage.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_filename", scope = WebCheckTopImage.class)
    public JAXBElement<String> createWebCheckTopImageFilename(String value) {
        return new JAXBElement<String>(_WebCheckImageFilename_QNAME, String.class, WebCheckTopImage.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = WebCheckTopImage.class)
    public JAXBElement<String> createWebCheckTopImageItem(String value) {
        return new JAXBElement<String>(_OsintParamTargetDeleteItem_QNAME, String.class, WebCheckTopImage.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_request", scope = WebCheckTopImage.class)
    public JAXBElement<String> createWebCheckTopImageRequest(String value) {
        return new JAXBElement<String>(_WebCheckImageRequest_QNAME, String.class, WebCheckTopImage.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "TargetManagementProfileDetails_UpdateResult", scope = TargetManagementProfileDetailsUpdateResponse.class)
    public JAXBElement<String> createTargetManagementProfileDetailsUpdateResponseTargetManagementProfileDetailsUpdateResult(String value) {
        return new JAXBElement<String>(_TargetManagementProfileDetailsUpdateResponseTargetManagementProfileDetailsUpdateResult_QNAME, String.class, TargetManagementProfileDetailsUpdateResponse.class, value);
    }

/*
 * This object contains factory methods for each
 * Java content interface and Java element interface
 * generated in the tempuri.org package.
 * <p>An ObjectFactory allows you to programatically
 * construct new instances of the Java representation
 * for XML content. The Java representation of XML
 * content can consist of schema derived interfaces
 * and classes representing the binding of schema
 * type definitions, element declarations and model
 * groups.  Factory methods for each of these are
 * provided in this class.
 * 
 */
    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "Osint_ParamSourceInsertResult", scope = OsintParamSourceInsertResponse.class)
    public JAXBElement<String> createOsintParamSourceInsertResponseOsintParamSourceInsertResult(String value) {
        return new JAXBElement<String>(_OsintParamSourceInsertResponseOsintParamSourceInsertResult_QNAME, String.class, OsintParamSourceInsertResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ObjectDataItemConfig }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = DataManagementItemConfigInsert.class)
    public JAXBElement<ObjectDataItemConfig> createDataManagementItemConfigInsertItem(ObjectDataItemConfig value) {
        return new JAXBElement<ObjectDataItemConfig>(_OsintParamTargetDeleteItem_QNAME, ObjectDataItemConfig.class, DataManagementItemConfigInsert.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "User_InsertResult", scope = UserInsertResponse.class)
    public JAXBElement<String> createUserInsertResponseUserInsertResult(String value) {
        return new JAXBElement<String>(_UserInsertResponseUserInsertResult_QNAME, String.class, UserInsertResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "ProjectManagementItem_DeleteTargetManagementResult", scope = ProjectManagementItemDeleteTargetManagementResponse.class)
    public JAXBElement<String> createProjectManagementItemDeleteTargetManagementResponseProjectManagementItemDeleteTargetManagementResult(String value) {
        return new JAXBElement<String>(_ProjectManagementItemDeleteTargetManagementResponseProjectManagementItemDeleteTargetManagementResult_QNAME, String.class, ProjectManagementItemDeleteTargetManagementResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "UserType_DeleteResult", scope = UserTypeDeleteResponse.class)
    public JAXBElement<String> createUserTypeDeleteResponseUserTypeDeleteResult(String value) {
        return new JAXBElement<String>(_UserTypeDeleteResponseUserTypeDeleteResult_QNAME, String.class, UserTypeDeleteResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_sql", scope = TargetManagementProfileSelectByFileSecondaryId.class)
    public JAXBElement<String> createTargetManagementProfileSelectByFileSecondaryIdSql(String value) {
        return new JAXBElement<String>(_TargetManagementItemTemplateGetRowsForAutoEnrollSql_QNAME, String.class, TargetManagementProfileSelectByFileSecondaryId.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ObjectOsintProfile }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "Osint_ProfileSelectForGalleryResult", scope = OsintProfileSelectForGalleryResponse.class)
    public JAXBElement<ObjectOsintProfile> createOsintProfileSelectForGalleryResponseOsintProfileSelectForGalleryResult(ObjectOsintProfile value) {
        return new JAXBElement<ObjectOsintProfile>(_OsintProfileSelectForGalleryResponseOsintProfileSelectForGalleryResult_QNAME, ObjectOsintProfile.class, OsintProfileSelectForGalleryResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "SystemConfiguration_SelectLicenseResult", scope = SystemConfigurationSelectLicenseResponse.class)
    public JAXBElement<String> createSystemConfigurationSelectLicenseResponseSystemConfigurationSelectLicenseResult(String value) {
        return new JAXBElement<String>(_SystemConfigurationSelectLicenseResponseSystemConfigurationSelectLicenseResult_QNAME, String.class, SystemConfigurationSelectLicenseResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ObjectTargetSet }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = TargetManagementDelete.class)
    public JAXBElement<ObjectTargetSet> createTargetManagementDeleteItem(ObjectTargetSet value) {
        return new JAXBElement<ObjectTargetSet>(_OsintParamTargetDeleteItem_QNAME, ObjectTargetSet.class, TargetManagementDelete.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ArrayOfObjectOsintTag }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "Osint_ParamTagSelectByNameResult", scope = OsintParamTagSelectByNameResponse.class)
    public JAXBElement<ArrayOfObjectOsintTag> createOsintParamTagSelectByNameResponseOsintParamTagSelectByNameResult(ArrayOfObjectOsintTag value) {
        return new JAXBElement<ArrayOfObjectOsintTag>(_OsintParamTagSelectByNameResponseOsintParamTagSelectByNameResult_QNAME, ArrayOfObjectOsintTag.class, OsintParamTagSelectByNameResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "Osint_ProfileUpdateFRResult", scope = OsintProfileUpdateFRResponse.class)
    public JAXBElement<String> createOsintProfileUpdateFRResponseOsintProfileUpdateFRResult(String value) {
        return new JAXBElement<String>(_OsintProfileUpdateFRResponseOsintProfileUpdateFRResult_QNAME, String.class, OsintProfileUpdateFRResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ArrayOfObjectShared }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_list", scope = SharedInsertProjectByGroup.class)
    public JAXBElement<ArrayOfObjectShared> createSharedInsertProjectByGroupList(ArrayOfObjectShared value) {
        return new JAXBElement<ArrayOfObjectShared>(_SharedInsertTargetByGroupList_QNAME, ArrayOfObjectShared.class, SharedInsertProjectByGroup.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ObjectUserGroup }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = SharedInsertProjectByGroup.class)
    public JAXBElement<ObjectUserGroup> createSharedInsertProjectByGroupItem(ObjectUserGroup value) {
        return new JAXBElement<ObjectUserGroup>(_OsintParamTargetDeleteItem_QNAME, ObjectUserGroup.class, SharedInsertProjectByGroup.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "UserTemp_InsertTargetTempResult", scope = UserTempInsertTargetTempResponse.class)
    public JAXBElement<String> createUserTempInsertTargetTempResponseUserTempInsertTargetTempResult(String value) {
        return new JAXBElement<String>(_UserTempInsertTargetTempResponseUserTempInsertTargetTempResult_QNAME, String.class, UserTempInsertTargetTempResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ArrayOfObjectOsintSourceType }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "Osint_ParamSourceTypeSelectResult", scope = OsintParamSourceTypeSelectResponse.class)
    public JAXBElement<ArrayOfObjectOsintSourceType> createOsintParamSourceTypeSelectResponseOsintParamSourceTypeSelectResult(ArrayOfObjectOsintSourceType value) {
        return new JAXBElement<ArrayOfObjectOsintSourceType>(_OsintParamSourceTypeSelectResponseOsintParamSourceTypeSelectResult_QNAME, ArrayOfObjectOsintSourceType.class, OsintParamSourceTypeSelectResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ObjectTargetProfile }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = TargetManagementProfileInsert.class)
    public JAXBElement<ObjectTargetProfile> createTargetManagementProfileInsertItem(ObjectTargetProfile value) {
        return new JAXBElement<ObjectTargetProfile>(_OsintParamTargetDeleteItem_QNAME, ObjectTargetProfile.class, TargetManagementProfileInsert.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ObjectTargetProfile }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = TargetManagementProfileUpdate.class)
    public JAXBElement<ObjectTargetProfile> createTargetManagementProfileUpdateItem(ObjectTargetProfile value) {
        return new JAXBElement<ObjectTargetProfile>(_OsintParamTargetDeleteItem_QNAME, ObjectTargetProfile.class, TargetManagementProfileUpdate.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ArrayOfObjectFrame }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "TargetManagementItemTemplate_SelectResult", scope = TargetManagementItemTemplateSelectResponse.class)
    public JAXBElement<ArrayOfObjectFrame> createTargetManagementItemTemplateSelectResponseTargetManagementItemTemplateSelectResult(ArrayOfObjectFrame value) {
        return new JAXBElement<ArrayOfObjectFrame>(_TargetManagementItemTemplateSelectResponseTargetManagementItemTemplateSelectResult_QNAME, ArrayOfObjectFrame.class, TargetManagementItemTemplateSelectResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_sql", scope = ProjectManagementItemSelectDataManagement.class)
    public JAXBElement<String> createProjectManagementItemSelectDataManagementSql(String value) {
        return new JAXBElement<String>(_TargetManagementItemTemplateGetRowsForAutoEnrollSql_QNAME, String.class, ProjectManagementItemSelectDataManagement.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ArrayOfObjectAccountPassword }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "Osint_GetAccountPasswordAnalyseResult", scope = OsintGetAccountPasswordAnalyseResponse.class)
    public JAXBElement<ArrayOfObjectAccountPassword> createOsintGetAccountPasswordAnalyseResponseOsintGetAccountPasswordAnalyseResult(ArrayOfObjectAccountPassword value) {
        return new JAXBElement<ArrayOfObjectAccountPassword>(_OsintGetAccountPasswordAnalyseResponseOsintGetAccountPasswordAnalyseResult_QNAME, ArrayOfObjectAccountPassword.class, OsintGetAccountPasswordAnalyseResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ObjectList }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = TargetManagementProfileEmpty.class)
    public JAXBElement<ObjectList> createTargetManagementProfileEmptyItem(ObjectList value) {
        return new JAXBElement<ObjectList>(_OsintParamTargetDeleteItem_QNAME, ObjectList.class, TargetManagementProfileEmpty.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ObjectSystemConfiguration }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_config", scope = ServerPrepareConfigSms.class)
    public JAXBElement<ObjectSystemConfiguration> createServerPrepareConfigSmsConfig(ObjectSystemConfiguration value) {
        return new JAXBElement<ObjectSystemConfiguration>(_ServerPrepareConfigEmailConfig_QNAME, ObjectSystemConfiguration.class, ServerPrepareConfigSms.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "Server_PrepareConfigEmailResult", scope = ServerPrepareConfigEmailResponse.class)
    public JAXBElement<String> createServerPrepareConfigEmailResponseServerPrepareConfigEmailResult(String value) {
        return new JAXBElement<String>(_ServerPrepareConfigEmailResponseServerPrepareConfigEmailResult_QNAME, String.class, ServerPrepareConfigEmailResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ObjectDataTemplate }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = DataManagementItemTemplateUpdateProcessed.class)
    public JAXBElement<ObjectDataTemplate> createDataManagementItemTemplateUpdateProcessedItem(ObjectDataTemplate value) {
        return new JAXBElement<ObjectDataTemplate>(_OsintParamTargetDeleteItem_QNAME, ObjectDataTemplate.class, DataManagementItemTemplateUpdateProcessed.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ObjectOsintCategory }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = OsintParamCategoryUpdate.class)
    public JAXBElement<ObjectOsintCategory> createOsintParamCategoryUpdateItem(ObjectOsintCategory value) {
        return new JAXBElement<ObjectOsintCategory>(_OsintParamTargetDeleteItem_QNAME, ObjectOsintCategory.class, OsintParamCategoryUpdate.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = OsintParamTagRuleSelectByTag.class)
    public JAXBElement<String> createOsintParamTagRuleSelectByTagItem(String value) {
        return new JAXBElement<String>(_OsintParamTargetDeleteItem_QNAME, String.class, OsintParamTagRuleSelectByTag.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ArrayOfObjectOsintLocation }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "Osint_ParamLocationSelectResult", scope = OsintParamLocationSelectResponse.class)
    public JAXBElement<ArrayOfObjectOsintLocation> createOsintParamLocationSelectResponseOsintParamLocationSelectResult(ArrayOfObjectOsintLocation value) {
        return new JAXBElement<ArrayOfObjectOsintLocation>(_OsintParamLocationSelectResponseOsintParamLocationSelectResult_QNAME, ArrayOfObjectOsintLocation.class, OsintParamLocationSelectResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "User_DeleteResult", scope = UserDeleteResponse.class)
    public JAXBElement<String> createUserDeleteResponseUserDeleteResult(String value) {
        return new JAXBElement<String>(_UserDeleteResponseUserDeleteResult_QNAME, String.class, UserDeleteResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ObjectOsintPostItem }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = OsintPostSelectGallery.class)
    public JAXBElement<ObjectOsintPostItem> createOsintPostSelectGalleryItem(ObjectOsintPostItem value) {
        return new JAXBElement<ObjectOsintPostItem>(_OsintParamTargetDeleteItem_QNAME, ObjectOsintPostItem.class, OsintPostSelectGallery.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "UserGroup_InsertUserResult", scope = UserGroupInsertUserResponse.class)
    public JAXBElement<String> createUserGroupInsertUserResponseUserGroupInsertUserResult(String value) {
        return new JAXBElement<String>(_UserGroupInsertUserResponseUserGroupInsertUserResult_QNAME, String.class, UserGroupInsertUserResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "Osint_ParamCategoryInsertResult", scope = OsintParamCategoryInsertResponse.class)
    public JAXBElement<String> createOsintParamCategoryInsertResponseOsintParamCategoryInsertResult(String value) {
        return new JAXBElement<String>(_OsintParamCategoryInsertResponseOsintParamCategoryInsertResult_QNAME, String.class, OsintParamCategoryInsertResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "Osint_ParamTargetDeleteResult", scope = OsintParamTargetDeleteResponse.class)
    public JAXBElement<String> createOsintParamTargetDeleteResponseOsintParamTargetDeleteResult(String value) {
        return new JAXBElement<String>(_OsintParamTargetDeleteResponseOsintParamTargetDeleteResult_QNAME, String.class, OsintParamTargetDeleteResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ObjectTargetProfileDetail }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = TargetManagementProfileDetailsUpdate.class)
    public JAXBElement<ObjectTargetProfileDetail> createTargetManagementProfileDetailsUpdateItem(ObjectTargetProfileDetail value) {
        return new JAXBElement<ObjectTargetProfileDetail>(_OsintParamTargetDeleteItem_QNAME, ObjectTargetProfileDetail.class, TargetManagementProfileDetailsUpdate.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ObjectOsintSource }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = OsintParamSourceInsert.class)
    public JAXBElement<ObjectOsintSource> createOsintParamSourceInsertItem(ObjectOsintSource value) {
        return new JAXBElement<ObjectOsintSource>(_OsintParamTargetDeleteItem_QNAME, ObjectOsintSource.class, OsintParamSourceInsert.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ObjectOsintTraining }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = OsintParamTrainingInsert.class)
    public JAXBElement<ObjectOsintTraining> createOsintParamTrainingInsertItem(ObjectOsintTraining value) {
        return new JAXBElement<ObjectOsintTraining>(_OsintParamTargetDeleteItem_QNAME, ObjectOsintTraining.class, OsintParamTrainingInsert.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_sql", scope = TargetManagementItemTemplateGetRows.class)
    public JAXBElement<String> createTargetManagementItemTemplateGetRowsSql(String value) {
        return new JAXBElement<String>(_TargetManagementItemTemplateGetRowsForAutoEnrollSql_QNAME, String.class, TargetManagementItemTemplateGetRows.class, value);
    }

/*
 * Factory methods that wrap values in JAXBElement instances for the
 * tempuri.org web service messages, together with the QName constants they use.
 */
	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link ObjectOsintProfileItem }{@code >}
	 */
	@XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = OsintProfileSelectForDetails.class)
	public JAXBElement<ObjectOsintProfileItem> createOsintProfileSelectForDetailsItem(ObjectOsintProfileItem value) {
		return new JAXBElement<ObjectOsintProfileItem>(_OsintParamTargetDeleteItem_QNAME, ObjectOsintProfileItem.class, OsintProfileSelectForDetails.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link ArrayOfObjectOsintLocationRule }{@code >}
	 */
	@XmlElementDecl(namespace = "http://tempuri.org/", name = "Osint_ParamLocationRuleSelectResult", scope = OsintParamLocationRuleSelectResponse.class)
	public JAXBElement<ArrayOfObjectOsintLocationRule> createOsintParamLocationRuleSelectResponseOsintParamLocationRuleSelectResult(ArrayOfObjectOsintLocationRule value) {
		return new JAXBElement<ArrayOfObjectOsintLocationRule>(_OsintParamLocationRuleSelectResponseOsintParamLocationRuleSelectResult_QNAME, ArrayOfObjectOsintLocationRule.class, OsintParamLocationRuleSelectResponse.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
	 */
	@XmlElementDecl(namespace = "http://tempuri.org/", name = "TargetManagementItem_InsertRowResult", scope = TargetManagementItemInsertRowResponse.class)
	public JAXBElement<String> createTargetManagementItemInsertRowResponseTargetManagementItemInsertRowResult(String value) {
		return new JAXBElement<String>(_TargetManagementItemInsertRowResponseTargetManagementItemInsertRowResult_QNAME, String.class, TargetManagementItemInsertRowResponse.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link ArrayOfObjectShared }{@code >}
	 */
	@XmlElementDecl(namespace = "http://tempuri.org/", name = "Shared_SelectDataByUserResult", scope = SharedSelectDataByUserResponse.class)
	public JAXBElement<ArrayOfObjectShared> createSharedSelectDataByUserResponseSharedSelectDataByUserResult(ArrayOfObjectShared value) {
		return new JAXBElement<ArrayOfObjectShared>(_SharedSelectDataByUserResponseSharedSelectDataByUserResult_QNAME, ArrayOfObjectShared.class, SharedSelectDataByUserResponse.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
	 */
	@XmlElementDecl(namespace = "http://tempuri.org/", name = "User_UpdateResult", scope = UserUpdateResponse.class)
	public JAXBElement<String> createUserUpdateResponseUserUpdateResult(String value) {
		return new JAXBElement<String>(_UserUpdateResponseUserUpdateResult_QNAME, String.class, UserUpdateResponse.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
	 */
	@XmlElementDecl(namespace = "http://tempuri.org/", name = "Osint_ParamLetterUpdateResult", scope = OsintParamLetterUpdateResponse.class)
	public JAXBElement<String> createOsintParamLetterUpdateResponseOsintParamLetterUpdateResult(String value) {
		return new JAXBElement<String>(_OsintParamLetterUpdateResponseOsintParamLetterUpdateResult_QNAME, String.class, OsintParamLetterUpdateResponse.class, value);
	}
	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link ObjectTargetProfileDetail }{@code >}
	 */
	@XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = TargetManagementProfileDetailsInsert.class)
	public JAXBElement<ObjectTargetProfileDetail> createTargetManagementProfileDetailsInsertItem(ObjectTargetProfileDetail value) {
		return new JAXBElement<ObjectTargetProfileDetail>(_OsintParamTargetDeleteItem_QNAME, ObjectTargetProfileDetail.class, TargetManagementProfileDetailsInsert.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
	 */
	@XmlElementDecl(namespace = "http://tempuri.org/", name = "DataManagement_UpdateSetupResult", scope = DataManagementUpdateSetupResponse.class)
	public JAXBElement<String> createDataManagementUpdateSetupResponseDataManagementUpdateSetupResult(String value) {
		return new JAXBElement<String>(_DataManagementUpdateSetupResponseDataManagementUpdateSetupResult_QNAME, String.class, DataManagementUpdateSetupResponse.class, value);
	}
	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link ObjectTargetProfileDetail }{@code >}
	 */
	@XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = TargetManagementProfileDetailsDelete.class)
	public JAXBElement<ObjectTargetProfileDetail> createTargetManagementProfileDetailsDeleteItem(ObjectTargetProfileDetail value) {
		return new JAXBElement<ObjectTargetProfileDetail>(_OsintParamTargetDeleteItem_QNAME, ObjectTargetProfileDetail.class, TargetManagementProfileDetailsDelete.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
	 */
	@XmlElementDecl(namespace = "http://tempuri.org/", name = "TargetManagementItemTemplate_DeleteResult", scope = TargetManagementItemTemplateDeleteResponse.class)
	public JAXBElement<String> createTargetManagementItemTemplateDeleteResponseTargetManagementItemTemplateDeleteResult(String value) {
		return new JAXBElement<String>(_TargetManagementItemTemplateDeleteResponseTargetManagementItemTemplateDeleteResult_QNAME, String.class, TargetManagementItemTemplateDeleteResponse.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link ArrayOfObjectSurveillanceIntelligence }{@code >}
	 */
	@XmlElementDecl(namespace = "http://tempuri.org/", name = "SurveillanceIntelligence_SelectResult", scope = SurveillanceIntelligenceSelectResponse.class)
	public JAXBElement<ArrayOfObjectSurveillanceIntelligence> createSurveillanceIntelligenceSelectResponseSurveillanceIntelligenceSelectResult(ArrayOfObjectSurveillanceIntelligence value) {
		return new JAXBElement<ArrayOfObjectSurveillanceIntelligence>(_SurveillanceIntelligenceSelectResponseSurveillanceIntelligenceSelectResult_QNAME, ArrayOfObjectSurveillanceIntelligence.class, SurveillanceIntelligenceSelectResponse.class, value);
	}
	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link ObjectOsintTagRule }{@code >}
	 */
	@XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = OsintParamTagRuleUpdate.class)
	public JAXBElement<ObjectOsintTagRule> createOsintParamTagRuleUpdateItem(ObjectOsintTagRule value) {
		return new JAXBElement<ObjectOsintTagRule>(_OsintParamTargetDeleteItem_QNAME, ObjectOsintTagRule.class, OsintParamTagRuleUpdate.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
	 */
	@XmlElementDecl(namespace = "http://tempuri.org/", name = "TargetManagement_UpdateResult", scope = TargetManagementUpdateResponse.class)
	public JAXBElement<String> createTargetManagementUpdateResponseTargetManagementUpdateResult(String value) {
		return new JAXBElement<String>(_TargetManagementUpdateResponseTargetManagementUpdateResult_QNAME, String.class, TargetManagementUpdateResponse.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
	 */
	@XmlElementDecl(namespace = "http://tempuri.org/", name = "TargetManagementItemTemplate_InsertResult", scope = TargetManagementItemTemplateInsertResponse.class)
	public JAXBElement<String> createTargetManagementItemTemplateInsertResponseTargetManagementItemTemplateInsertResult(String value) {
		return new JAXBElement<String>(_TargetManagementItemTemplateInsertResponseTargetManagementItemTemplateInsertResult_QNAME, String.class, TargetManagementItemTemplateInsertResponse.class, value);
	}
	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link ObjectFrame }{@code >}
	 */
	@XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = DataManagementItemUpdateMedia.class)
	public JAXBElement<ObjectFrame> createDataManagementItemUpdateMediaItem(ObjectFrame value) {
		return new JAXBElement<ObjectFrame>(_OsintParamTargetDeleteItem_QNAME, ObjectFrame.class, DataManagementItemUpdateMedia.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link ObjectFrame }{@code >}
	 */
	@XmlElementDecl(namespace = "http://tempuri.org/", name = "Video_QueryFrameResult", scope = VideoQueryFrameResponse.class)
	public JAXBElement<ObjectFrame> createVideoQueryFrameResponseVideoQueryFrameResult(ObjectFrame value) {
		return new JAXBElement<ObjectFrame>(_VideoQueryFrameResponseVideoQueryFrameResult_QNAME, ObjectFrame.class, VideoQueryFrameResponse.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link ArrayOfObjectOsintLanguage }{@code >}
	 */
	@XmlElementDecl(namespace = "http://tempuri.org/", name = "Osint_ParamLanguageSelectResult", scope = OsintParamLanguageSelectResponse.class)
	public JAXBElement<ArrayOfObjectOsintLanguage> createOsintParamLanguageSelectResponseOsintParamLanguageSelectResult(ArrayOfObjectOsintLanguage value) {
		return new JAXBElement<ArrayOfObjectOsintLanguage>(_OsintParamLanguageSelectResponseOsintParamLanguageSelectResult_QNAME, ArrayOfObjectOsintLanguage.class, OsintParamLanguageSelectResponse.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
	 */
	@XmlElementDecl(namespace = "http://tempuri.org/", name = "DataManagementItemConfig_InsertResult", scope = DataManagementItemConfigInsertResponse.class)
	public JAXBElement<String> createDataManagementItemConfigInsertResponseDataManagementItemConfigInsertResult(String value) {
		return new JAXBElement<String>(_DataManagementItemConfigInsertResponseDataManagementItemConfigInsertResult_QNAME, String.class, DataManagementItemConfigInsertResponse.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
	 */
	@XmlElementDecl(namespace = "http://tempuri.org/", name = "TargetManagementProfile_DeleteResult", scope = TargetManagementProfileDeleteResponse.class)
	public JAXBElement<String> createTargetManagementProfileDeleteResponseTargetManagementProfileDeleteResult(String value) {
		return new JAXBElement<String>(_TargetManagementProfileDeleteResponseTargetManagementProfileDeleteResult_QNAME, String.class, TargetManagementProfileDeleteResponse.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
	 */
	@XmlElementDecl(namespace = "http://tempuri.org/", name = "DataManagement_UpdateResult", scope = DataManagementUpdateResponse.class)
	public JAXBElement<String> createDataManagementUpdateResponseDataManagementUpdateResult(String value) {
		return new JAXBElement<String>(_DataManagementUpdateResponseDataManagementUpdateResult_QNAME, String.class, DataManagementUpdateResponse.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
	 */
	@XmlElementDecl(namespace = "http://tempuri.org/", name = "TargetManagementAlert_InsertResult", scope = TargetManagementAlertInsertResponse.class)
	public JAXBElement<String> createTargetManagementAlertInsertResponseTargetManagementAlertInsertResult(String value) {
		return new JAXBElement<String>(_TargetManagementAlertInsertResponseTargetManagementAlertInsertResult_QNAME, String.class, TargetManagementAlertInsertResponse.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link ObjectDataTemplate }{@code >}
	 */
	@XmlElementDecl(namespace = "http://tempuri.org/", name = "_template", scope = UserTempInsertMediaTemp.class)
	public JAXBElement<ObjectDataTemplate> createUserTempInsertMediaTempTemplate(ObjectDataTemplate value) {
		return new JAXBElement<ObjectDataTemplate>(_UserTempInsertMediaTempTemplate_QNAME, ObjectDataTemplate.class, UserTempInsertMediaTemp.class, value);
	}
	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link ObjectUser }{@code >}
	 */
	@XmlElementDecl(namespace = "http://tempuri.org/", name = "_user", scope = UserTempInsertMediaTemp.class)
	public JAXBElement<ObjectUser> createUserTempInsertMediaTempUser(ObjectUser value) {
		return new JAXBElement<ObjectUser>(_SharedSelectProjectByGroupUser_QNAME, ObjectUser.class, UserTempInsertMediaTemp.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
	 */
	@XmlElementDecl(namespace = "http://tempuri.org/", name = "Server_TestSmsResult", scope = ServerTestSmsResponse.class)
	public JAXBElement<String> createServerTestSmsResponseServerTestSmsResult(String value) {
		return new JAXBElement<String>(_ServerTestSmsResponseServerTestSmsResult_QNAME, String.class, ServerTestSmsResponse.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
	 */
	@XmlElementDecl(namespace = "http://tempuri.org/", name = "ProjectManagement_OpenProjectResult", scope = ProjectManagementOpenProjectResponse.class)
	public JAXBElement<String> createProjectManagementOpenProjectResponseProjectManagementOpenProjectResult(String value) {
		return new JAXBElement<String>(_ProjectManagementOpenProjectResponseProjectManagementOpenProjectResult_QNAME, String.class, ProjectManagementOpenProjectResponse.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
	 */
	@XmlElementDecl(namespace = "http://tempuri.org/", name = "Osint_ParamTagInsertResult", scope = OsintParamTagInsertResponse.class)
	public JAXBElement<String> createOsintParamTagInsertResponseOsintParamTagInsertResult(String value) {
		return new JAXBElement<String>(_OsintParamTagInsertResponseOsintParamTagInsertResult_QNAME, String.class, OsintParamTagInsertResponse.class, value);
	}
	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link ObjectTargetSet }{@code >}
	 */
	@XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = TargetManagementInsert.class)
	public JAXBElement<ObjectTargetSet> createTargetManagementInsertItem(ObjectTargetSet value) {
		return new JAXBElement<ObjectTargetSet>(_OsintParamTargetDeleteItem_QNAME, ObjectTargetSet.class, TargetManagementInsert.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link ArrayOfObjectTemplate }{@code >}
	 */
	@XmlElementDecl(namespace = "http://tempuri.org/", name = "TargetManagementItemTemplate_SelectTargetProfileTemplatesResult", scope = TargetManagementItemTemplateSelectTargetProfileTemplatesResponse.class)
	public JAXBElement<ArrayOfObjectTemplate> createTargetManagementItemTemplateSelectTargetProfileTemplatesResponseTargetManagementItemTemplateSelectTargetProfileTemplatesResult(ArrayOfObjectTemplate value) {
		return new JAXBElement<ArrayOfObjectTemplate>(_TargetManagementItemTemplateSelectTargetProfileTemplatesResponseTargetManagementItemTemplateSelectTargetProfileTemplatesResult_QNAME, ArrayOfObjectTemplate.class, TargetManagementItemTemplateSelectTargetProfileTemplatesResponse.class, value);
	}
	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link ObjectTargetItem }{@code >}
	 */
	@XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = TargetManagementItemInsertRow.class)
	public JAXBElement<ObjectTargetItem> createTargetManagementItemInsertRowItem(ObjectTargetItem value) {
		return new JAXBElement<ObjectTargetItem>(_OsintParamTargetDeleteItem_QNAME, ObjectTargetItem.class, TargetManagementItemInsertRow.class, value);
	}
	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link ObjectProjectActivity }{@code >}
	 */
	@XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = ProjectManagementActivityInsert.class)
	public JAXBElement<ObjectProjectActivity> createProjectManagementActivityInsertItem(ObjectProjectActivity value) {
		return new JAXBElement<ObjectProjectActivity>(_OsintParamTargetDeleteItem_QNAME, ObjectProjectActivity.class, ProjectManagementActivityInsert.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
	 */
	@XmlElementDecl(namespace = "http://tempuri.org/", name = "_file_type", scope = WebUploadImage.class)
	public JAXBElement<String> createWebUploadImageFileType(String value) {
		return new JAXBElement<String>(_WebUploadImageFileType_QNAME, String.class, WebUploadImage.class, value);
	}
	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
	 */
	@XmlElementDecl(namespace = "http://tempuri.org/", name = "_author", scope = WebUploadImage.class)
	public JAXBElement<String> createWebUploadImageAuthor(String value) {
		return new JAXBElement<String>(_WebUploadImageAuthor_QNAME, String.class, WebUploadImage.class, value);
	}
	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
	 */
	@XmlElementDecl(namespace = "http://tempuri.org/", name = "_date_created", scope = WebUploadImage.class)
	public JAXBElement<String> createWebUploadImageDateCreated(String value) {
		return new JAXBElement<String>(_WebUploadImageDateCreated_QNAME, String.class, WebUploadImage.class, value);
	}
	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
	 */
	@XmlElementDecl(namespace = "http://tempuri.org/", name = "_image", scope = WebUploadImage.class)
	public JAXBElement<String> createWebUploadImageImage(String value) {
		return new JAXBElement<String>(_WebUploadImageImage_QNAME, String.class, WebUploadImage.class, value);
	}
	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
	 */
	@XmlElementDecl(namespace = "http://tempuri.org/", name = "_username", scope = WebUploadImage.class)
	public JAXBElement<String> createWebUploadImageUsername(String value) {
		return new JAXBElement<String>(_MobileLoginUsername_QNAME, String.class, WebUploadImage.class, value);
	}
	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
	 */
	@XmlElementDecl(namespace = "http://tempuri.org/", name = "_source", scope = WebUploadImage.class)
	public JAXBElement<String> createWebUploadImageSource(String value) {
		return new JAXBElement<String>(_WebUploadImageSource_QNAME, String.class, WebUploadImage.class, value);
	}

/*
 * Builds JAXB element wrappers for the tempuri service messages, one factory
 * method per element, each tied to its owning request or response type.
 */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_filename", scope = WebUploadImage.class)
    public JAXBElement<String> createWebUploadImageFilename(String value) {
        return new JAXBElement<String>(_WebCheckImageFilename_QNAME, String.class, WebUploadImage.class, value);
    }

    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_description", scope = WebUploadImage.class)
    public JAXBElement<String> createWebUploadImageDescription(String value) {
        return new JAXBElement<String>(_WebUploadImageDescription_QNAME, String.class, WebUploadImage.class, value);
    }

    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_file_secondary_id", scope = WebUploadImage.class)
    public JAXBElement<String> createWebUploadImageFileSecondaryId(String value) {
        return new JAXBElement<String>(_WebGetDataItemBySecondaryIdFileSecondaryId_QNAME, String.class, WebUploadImage.class, value);
    }

    @XmlElementDecl(namespace = "http://tempuri.org/", name = "Osint_ProfileSelectForMapResult", scope = OsintProfileSelectForMapResponse.class)
    public JAXBElement<ObjectOsintProfile> createOsintProfileSelectForMapResponseOsintProfileSelectForMapResult(ObjectOsintProfile value) {
        return new JAXBElement<ObjectOsintProfile>(_OsintProfileSelectForMapResponseOsintProfileSelectForMapResult_QNAME, ObjectOsintProfile.class, OsintProfileSelectForMapResponse.class, value);
    }

    @XmlElementDecl(namespace = "http://tempuri.org/", name = "Osint_GetAccountPasswordResult", scope = OsintGetAccountPasswordResponse.class)
    public JAXBElement<ArrayOfObjectAccountPassword> createOsintGetAccountPasswordResponseOsintGetAccountPasswordResult(ArrayOfObjectAccountPassword value) {
        return new JAXBElement<ArrayOfObjectAccountPassword>(_OsintGetAccountPasswordResponseOsintGetAccountPasswordResult_QNAME, ArrayOfObjectAccountPassword.class, OsintGetAccountPasswordResponse.class, value);
    }

    @XmlElementDecl(namespace = "http://tempuri.org/", name = "Osint_ParamSentimentInsertResult", scope = OsintParamSentimentInsertResponse.class)
    public JAXBElement<String> createOsintParamSentimentInsertResponseOsintParamSentimentInsertResult(String value) {
        return new JAXBElement<String>(_OsintParamSentimentInsertResponseOsintParamSentimentInsertResult_QNAME, String.class, OsintParamSentimentInsertResponse.class, value);
    }

    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_sql", scope = DataManagementItemTemplateSelect.class)
    public JAXBElement<String> createDataManagementItemTemplateSelectSql(String value) {
        return new JAXBElement<String>(_TargetManagementItemTemplateGetRowsForAutoEnrollSql_QNAME, String.class, DataManagementItemTemplateSelect.class, value);
    }

    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_sql", scope = DataManagementItemSelectForAutoEnrollment.class)
    public JAXBElement<String> createDataManagementItemSelectForAutoEnrollmentSql(String value) {
        return new JAXBElement<String>(_TargetManagementItemTemplateGetRowsForAutoEnrollSql_QNAME, String.class, DataManagementItemSelectForAutoEnrollment.class, value);
    }

    @XmlElementDecl(namespace = "http://tempuri.org/", name = "Osint_ParamDataTypeUpdateResult", scope = OsintParamDataTypeUpdateResponse.class)
    public JAXBElement<String> createOsintParamDataTypeUpdateResponseOsintParamDataTypeUpdateResult(String value) {
        return new JAXBElement<String>(_OsintParamDataTypeUpdateResponseOsintParamDataTypeUpdateResult_QNAME, String.class, OsintParamDataTypeUpdateResponse.class, value);
    }

    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = UserTypeInsert.class)
    public JAXBElement<ObjectUserType> createUserTypeInsertItem(ObjectUserType value) {
        return new JAXBElement<ObjectUserType>(_OsintParamTargetDeleteItem_QNAME, ObjectUserType.class, UserTypeInsert.class, value);
    }

    @XmlElementDecl(namespace = "http://tempuri.org/", name = "ProjectManagement_UpdateResult", scope = ProjectManagementUpdateResponse.class)
    public JAXBElement<String> createProjectManagementUpdateResponseProjectManagementUpdateResult(String value) {
        return new JAXBElement<String>(_ProjectManagementUpdateResponseProjectManagementUpdateResult_QNAME, String.class, ProjectManagementUpdateResponse.class, value);
    }

    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_template", scope = UserTempInsertTargetTemp.class)
    public JAXBElement<ObjectTargetTemplate> createUserTempInsertTargetTempTemplate(ObjectTargetTemplate value) {
        return new JAXBElement<ObjectTargetTemplate>(_UserTempInsertMediaTempTemplate_QNAME, ObjectTargetTemplate.class, UserTempInsertTargetTemp.class, value);
    }

    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_user", scope = UserTempInsertTargetTemp.class)
    public JAXBElement<ObjectUser> createUserTempInsertTargetTempUser(ObjectUser value) {
        return new JAXBElement<ObjectUser>(_SharedSelectProjectByGroupUser_QNAME, ObjectUser.class, UserTempInsertTargetTemp.class, value);
    }

    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = OsintParamTagDelete.class)
    public JAXBElement<ObjectOsintTag> createOsintParamTagDeleteItem(ObjectOsintTag value) {
        return new JAXBElement<ObjectOsintTag>(_OsintParamTargetDeleteItem_QNAME, ObjectOsintTag.class, OsintParamTagDelete.class, value);
    }

    @XmlElementDecl(namespace = "http://tempuri.org/", name = "DataManagementItem_InsertResult", scope = DataManagementItemInsertResponse.class)
    public JAXBElement<String> createDataManagementItemInsertResponseDataManagementItemInsertResult(String value) {
        return new JAXBElement<String>(_DataManagementItemInsertResponseDataManagementItemInsertResult_QNAME, String.class, DataManagementItemInsertResponse.class, value);
    }

    @XmlElementDecl(namespace = "http://tempuri.org/", name = "TargetManagementItemTemplate_SelectTargetSetTemplatesResult", scope = TargetManagementItemTemplateSelectTargetSetTemplatesResponse.class)
    public JAXBElement<ArrayOfObjectTemplate> createTargetManagementItemTemplateSelectTargetSetTemplatesResponseTargetManagementItemTemplateSelectTargetSetTemplatesResult(ArrayOfObjectTemplate value) {
        return new JAXBElement<ArrayOfObjectTemplate>(_TargetManagementItemTemplateSelectTargetSetTemplatesResponseTargetManagementItemTemplateSelectTargetSetTemplatesResult_QNAME, ArrayOfObjectTemplate.class, TargetManagementItemTemplateSelectTargetSetTemplatesResponse.class, value);
    }

    @XmlElementDecl(namespace = "http://tempuri.org/", name = "ProjectManagement_InsertResult", scope = ProjectManagementInsertResponse.class)
    public JAXBElement<String> createProjectManagementInsertResponseProjectManagementInsertResult(String value) {
        return new JAXBElement<String>(_ProjectManagementInsertResponseProjectManagementInsertResult_QNAME, String.class, ProjectManagementInsertResponse.class, value);
    }

    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = OsintPostSelectForBI.class)
    public JAXBElement<ObjectOsintFilter> createOsintPostSelectForBIItem(ObjectOsintFilter value) {
        return new JAXBElement<ObjectOsintFilter>(_OsintParamTargetDeleteItem_QNAME, ObjectOsintFilter.class, OsintPostSelectForBI.class, value);
    }

    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_targetMemoryType", scope = ServerPrepareTargetSet.class)
    public JAXBElement<String> createServerPrepareTargetSetTargetMemoryType(String value) {
        return new JAXBElement<String>(_ServerPrepareTargetSetTargetMemoryType_QNAME, String.class, ServerPrepareTargetSet.class, value);
    }

    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_sql", scope = DataManagementItemSelectForRevalidation.class)
    public JAXBElement<String> createDataManagementItemSelectForRevalidationSql(String value) {
        return new JAXBElement<String>(_TargetManagementItemTemplateGetRowsForAutoEnrollSql_QNAME, String.class, DataManagementItemSelectForRevalidation.class, value);
    }

    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_searchType", scope = DataManagementItemSelectForRevalidation.class)
    public JAXBElement<String> createDataManagementItemSelectForRevalidationSearchType(String value) {
        return new JAXBElement<String>(_DataManagementItemSelectForRevalidationSearchType_QNAME, String.class, DataManagementItemSelectForRevalidation.class, value);
    }

    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_sql", scope = TargetManagementItemTemplateSelectByParent.class)
    public JAXBElement<String> createTargetManagementItemTemplateSelectByParentSql(String value) {
        return new JAXBElement<String>(_TargetManagementItemTemplateGetRowsForAutoEnrollSql_QNAME, String.class, TargetManagementItemTemplateSelectByParent.class, value);
    }

    @XmlElementDecl(namespace = "http://tempuri.org/", name = "DataManagementItemTemplate_UpdateProcessedResult", scope = DataManagementItemTemplateUpdateProcessedResponse.class)
    public JAXBElement<String> createDataManagementItemTemplateUpdateProcessedResponseDataManagementItemTemplateUpdateProcessedResult(String value) {
        return new JAXBElement<String>(_DataManagementItemTemplateUpdateProcessedResponseDataManagementItemTemplateUpdateProcessedResult_QNAME, String.class, DataManagementItemTemplateUpdateProcessedResponse.class, value);
    }

    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = OsintGetAccountPassword.class)
    public JAXBElement<ObjectAccountPassword> createOsintGetAccountPasswordItem(ObjectAccountPassword value) {
        return new JAXBElement<ObjectAccountPassword>(_OsintParamTargetDeleteItem_QNAME, ObjectAccountPassword.class, OsintGetAccountPassword.class, value);
    }

    @XmlElementDecl(namespace = "http://tempuri.org/", name = "Server_PrepareTargetSetResult", scope = ServerPrepareTargetSetResponse.class)
    public JAXBElement<String> createServerPrepareTargetSetResponseServerPrepareTargetSetResult(String value) {
        return new JAXBElement<String>(_ServerPrepareTargetSetResponseServerPrepareTargetSetResult_QNAME, String.class, ServerPrepareTargetSetResponse.class, value);
    }

    @XmlElementDecl(namespace = "http://tempuri.org/", name = "DataManagementItemTemplate_SelectResult", scope = DataManagementItemTemplateSelectResponse.class)
    public JAXBElement<ArrayOfObjectDataTemplate> createDataManagementItemTemplateSelectResponseDataManagementItemTemplateSelectResult(ArrayOfObjectDataTemplate value) {
        return new JAXBElement<ArrayOfObjectDataTemplate>(_DataManagementItemTemplateSelectResponseDataManagementItemTemplateSelectResult_QNAME, ArrayOfObjectDataTemplate.class, DataManagementItemTemplateSelectResponse.class, value);
    }

    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = DataManagementItemConfigDelete.class)
    public JAXBElement<ObjectDataItemConfig> createDataManagementItemConfigDeleteItem(ObjectDataItemConfig value) {
        return new JAXBElement<ObjectDataItemConfig>(_OsintParamTargetDeleteItem_QNAME, ObjectDataItemConfig.class, DataManagementItemConfigDelete.class, value);
    }

    @XmlElementDecl(namespace = "http://tempuri.org/", name = "Osint_ParamTargetSelectResult", scope = OsintParamTargetSelectResponse.class)
    public JAXBElement<ArrayOfObjectOsintTarget> createOsintParamTargetSelectResponseOsintParamTargetSelectResult(ArrayOfObjectOsintTarget value) {
        return new JAXBElement<ArrayOfObjectOsintTarget>(_OsintParamTargetSelectResponseOsintParamTargetSelectResult_QNAME, ArrayOfObjectOsintTarget.class, OsintParamTargetSelectResponse.class, value);
    }

    @XmlElementDecl(namespace = "http://tempuri.org/", name = "Simple_SelectTargetsResult", scope = SimpleSelectTargetsResponse.class)
    public JAXBElement<ArrayOfSimpleObjectTarget> createSimpleSelectTargetsResponseSimpleSelectTargetsResult(ArrayOfSimpleObjectTarget value) {
        return new JAXBElement<ArrayOfSimpleObjectTarget>(_SimpleSelectTargetsResponseSimpleSelectTargetsResult_QNAME, ArrayOfSimpleObjectTarget.class, SimpleSelectTargetsResponse.class, value);
    }

    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_sql", scope = DataManagementItemSelect.class)
    public JAXBElement<String> createDataManagementItemSelectSql(String value) {
        return new JAXBElement<String>(_TargetManagementItemTemplateGetRowsForAutoEnrollSql_QNAME, String.class, DataManagementItemSelect.class, value);
    }

    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_limit", scope = DataManagementItemSelect.class)
    public JAXBElement<String> createDataManagementItemSelectLimit(String value) {
        return new JAXBElement<String>(_DataManagementItemSelectLimit_QNAME, String.class, DataManagementItemSelect.class, value);
    }

    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = UserGroupUpdate.class)
    public JAXBElement<ObjectUserGroup> createUserGroupUpdateItem(ObjectUserGroup value) {
        return new JAXBElement<ObjectUserGroup>(_OsintParamTargetDeleteItem_QNAME, ObjectUserGroup.class, UserGroupUpdate.class, value);
    }

    @XmlElementDecl(namespace = "http://tempuri.org/", name = "Server_TestEmailResult", scope = ServerTestEmailResponse.class)
    public JAXBElement<String> createServerTestEmailResponseServerTestEmailResult(String value) {
        return new JAXBElement<String>(_ServerTestEmailResponseServerTestEmailResult_QNAME, String.class, ServerTestEmailResponse.class, value);
    }

    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = ServerSendEmail.class)
    public JAXBElement<ObjectEmail> createServerSendEmailItem(ObjectEmail value) {
        return new JAXBElement<ObjectEmail>(_OsintParamTargetDeleteItem_QNAME, ObjectEmail.class, ServerSendEmail.class, value);
    }

    @XmlElementDecl(namespace = "http://tempuri.org/", name = "UserType_UpdateResult", scope = UserTypeUpdateResponse.class)
    public JAXBElement<String> createUserTypeUpdateResponseUserTypeUpdateResult(String value) {
        return new JAXBElement<String>(_UserTypeUpdateResponseUserTypeUpdateResult_QNAME, String.class, UserTypeUpdateResponse.class, value);
    }

    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = SystemConfigurationUpdateSms.class)
    public JAXBElement<ObjectSystemConfiguration> createSystemConfigurationUpdateSmsItem(ObjectSystemConfiguration value) {
        return new JAXBElement<ObjectSystemConfiguration>(_OsintParamTargetDeleteItem_QNAME, ObjectSystemConfiguration.class, SystemConfigurationUpdateSms.class, value);
    }

    @XmlElementDecl(namespace = "http://tempuri.org/", name = "_item", scope = OsintPostSelectForDetails.class)
    public JAXBElement<ObjectOsintPostItem> createOsintPostSelectForDetailsItem(ObjectOsintPostItem value) {
        return new JAXBElement<ObjectOsintPostItem>(_OsintParamTargetDeleteItem_QNAME, ObjectOsintPostItem.class, OsintPostSelectForDetails.class, value);
    }

}
