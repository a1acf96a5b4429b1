package norvivex.notifications.org.tempuri;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectFace;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectOsintProfileItem;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectShared;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectUserGroup;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectUserGroupUser;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectUserType;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectFrame;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectOsintCountry;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectOsintFilter;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectOsintLetter;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectOsintProfileItem;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectOsintSourceType;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectOsintTagType;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectProjectSet;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectShared;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectSms;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectSystemConfiguration;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectTargetTemplate;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectUserGroup;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.SimpleObjectResponse;

/**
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
@XmlRegistry
public class ObjectFactory {

    private final static QName _OsintParamTargetDeleteItem_QNAME = new QName("http://tempuri.org/", "_item");
    private final static QName _TargetManagementItemTemplateGetRowsForAutoEnrollSql_QNAME = new QName("http://tempuri.org/", "_sql");
    private final static QName _SharedInsertTargetByGroupList_QNAME = new QName("http://tempuri.org/", "_list");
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

}
