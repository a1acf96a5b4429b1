package norvivex.notifications.org.tempuri;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectAccountPassword;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectFrame;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectOsintLocation;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectOsintSourceType;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectOsintTag;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectShared;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectDataItemConfig;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectDataTemplate;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectList;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectOsintCategory;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectOsintPostItem;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectOsintProfile;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectOsintSource;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectOsintTraining;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectSystemConfiguration;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectTargetProfile;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectTargetProfileDetail;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectTargetSet;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectUserGroup;

/**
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
@XmlRegistry
public class ObjectFactory {

    private final static QName _OsintParamTargetDeleteItem_QNAME = new QName("http://tempuri.org/", "_item");
    private final static QName _TargetManagementItemTemplateGetRowsForAutoEnrollSql_QNAME = new QName("http://tempuri.org/", "_sql");
    private final static QName _SharedInsertTargetByGroupList_QNAME = new QName("http://tempuri.org/", "_list");
    private final static QName _ServerPrepareConfigEmailConfig_QNAME = new QName("http://tempuri.org/", "_config");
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

}
