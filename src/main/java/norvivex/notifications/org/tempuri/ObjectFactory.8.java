package norvivex.notifications.org.tempuri;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectList;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectOsintPost;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectOsintTagRule;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectTargetItem;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectTargetTemplate;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectDataTemplate;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectOsintLocation;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectOsintLocationRule;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectOsintPostItem;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectProjectActivity;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectSystemConfiguration;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectTargetSet;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectTargetSetAlert;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectUser;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectUserGroup;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.SimpleObjectResponse;

/**
 * Factory methods that wrap tempuri.org response and request values in JAXBElement instances,
 * together with the QName constants those methods use.
 */
@XmlRegistry
public class ObjectFactory {

    private final static QName _OsintPostSelectForBIResponseOsintPostSelectForBIResult_QNAME = new QName("http://tempuri.org/", "Osint_PostSelectForBIResult");
    private final static QName _SimpleTargetEnrollResponseSimpleTargetEnrollResult_QNAME = new QName("http://tempuri.org/", "Simple_TargetEnrollResult");
    private final static QName _TargetManagementProfileUpdateResponseTargetManagementProfileUpdateResult_QNAME = new QName("http://tempuri.org/", "TargetManagementProfile_UpdateResult");
    private final static QName _OsintParamTagRuleSelectByTagResponseOsintParamTagRuleSelectByTagResult_QNAME = new QName("http://tempuri.org/", "Osint_ParamTagRuleSelectByTagResult");
    private final static QName _OsintParamTagRuleDeleteResponseOsintParamTagRuleDeleteResult_QNAME = new QName("http://tempuri.org/", "Osint_ParamTagRuleDeleteResult");
    private final static QName _TargetManagementItemTemplateSelectByParentResponseTargetManagementItemTemplateSelectByParentResult_QNAME = new QName("http://tempuri.org/", "TargetManagementItemTemplate_SelectByParentResult");
    private final static QName _WebGetTemplateBySecondaryIdResponseWebGetTemplateBySecondaryIdResult_QNAME = new QName("http://tempuri.org/", "Web_GetTemplateBySecondaryIdResult");
    private final static QName _UserTempCreateMediaTempResponseUserTempCreateMediaTempResult_QNAME = new QName("http://tempuri.org/", "UserTemp_CreateMediaTempResult");
    private final static QName _TargetManagementItemGetRowsResponseTargetManagementItemGetRowsResult_QNAME = new QName("http://tempuri.org/", "TargetManagementItem_GetRowsResult");
    private final static QName _OsintParamTargetDeleteItem_QNAME = new QName("http://tempuri.org/", "_item");
    private final static QName _OsintParamSubCategoryInsertResponseOsintParamSubCategoryInsertResult_QNAME = new QName("http://tempuri.org/", "Osint_ParamSubCategoryInsertResult");
    private final static QName _SystemConfigurationUpdateEmailResponseSystemConfigurationUpdateEmailResult_QNAME = new QName("http://tempuri.org/", "SystemConfiguration_UpdateEmailResult");
    private final static QName _OsintParamLanguageInsertResponseOsintParamLanguageInsertResult_QNAME = new QName("http://tempuri.org/", "Osint_ParamLanguageInsertResult");  
    private final static QName _ProjectManagementActivityInsertResponseProjectManagementActivityInsertResult_QNAME = new QName("http://tempuri.org/", "ProjectManagementActivity_InsertResult");
    private final static QName _SharedInsertTargetByUserResponseSharedInsertTargetByUserResult_QNAME = new QName("http://tempuri.org/", "Shared_InsertTargetByUserResult");
    private final static QName _ProjectManagementItemDeleteDataManagementResponseProjectManagementItemDeleteDataManagementResult_QNAME = new QName("http://tempuri.org/", "ProjectManagementItem_DeleteDataManagementResult");
    private final static QName _TargetManagementItemUpdateProfileGuidResponseTargetManagementItemUpdateProfileGuidResult_QNAME = new QName("http://tempuri.org/", "TargetManagementItem_UpdateProfileGuidResult");
    private final static QName _OsintPostSelectForDetailsResponseOsintPostSelectForDetailsResult_QNAME = new QName("http://tempuri.org/", "Osint_PostSelectForDetailsResult");
    private final static QName _ProjectManagementDeleteResponseProjectManagementDeleteResult_QNAME = new QName("http://tempuri.org/", "ProjectManagement_DeleteResult");
    private final static QName _TargetManagementItemTemplateGetRowsForAutoEnrollSql_QNAME = new QName("http://tempuri.org/", "_sql");
    private final static QName _OsintPostUpdateFRResponseOsintPostUpdateFRResult_QNAME = new QName("http://tempuri.org/", "Osint_PostUpdateFRResult");
    private final static QName _TargetManagementProfileSelectSimpleResponseTargetManagementProfileSelectSimpleResult_QNAME = new QName("http://tempuri.org/", "TargetManagementProfile_SelectSimpleResult");
    private final static QName _SharedSelectProjectByGroupUser_QNAME = new QName("http://tempuri.org/", "_user");
    private final static QName _InitResponseInitResult_QNAME = new QName("http://tempuri.org/", "InitResult");
 

    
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

}
