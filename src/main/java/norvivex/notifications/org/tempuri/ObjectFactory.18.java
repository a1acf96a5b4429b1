package norvivex.notifications.org.tempuri;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectAccountPassword;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectDataTemplate;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectOsintTarget;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectTemplate;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfSimpleObjectTarget;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectAccountPassword;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectDataItemConfig;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectEmail;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectOsintFilter;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectOsintPostItem;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectOsintProfile;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectOsintTag;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectSystemConfiguration;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectTargetTemplate;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectUser;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectUserGroup;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectUserType;

/**
 * Builds JAXB element wrappers for the tempuri service messages, one factory
 * method per element, each tied to its owning request or response type.
 */
@XmlRegistry
public class ObjectFactory {
    
    private final static QName _OsintParamTargetDeleteItem_QNAME = new QName("http://tempuri.org/", "_item");
    private final static QName _TargetManagementItemTemplateGetRowsForAutoEnrollSql_QNAME = new QName("http://tempuri.org/", "_sql");
    private final static QName _SharedSelectProjectByGroupUser_QNAME = new QName("http://tempuri.org/", "_user");
    private final static QName _WebCheckImageFilename_QNAME = new QName("http://tempuri.org/", "_filename");
    private final static QName _WebGetDataItemBySecondaryIdFileSecondaryId_QNAME = new QName("http://tempuri.org/", "_file_secondary_id");
    private final static QName _UserTempInsertMediaTempTemplate_QNAME = new QName("http://tempuri.org/", "_template");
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
