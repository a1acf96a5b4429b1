package norvivex.notifications.org.tempuri;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectFrame;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectOsintLocationRule;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectOsintSource;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectOsintSubCategory;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectUserGroupUser;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectDataSet;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectDocument;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectOsintDataType;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectOsintLocation;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectOsintPost;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectOsintSentiment;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectOsintTag;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectOsintTagRule;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectShared;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectUser;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectUserGroup;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectUserType;

/**
 * Factory methods that wrap request and response values in JAXB elements under the
 * tempuri.org namespace, using the QName constants declared at the top of the class.
 */
@XmlRegistry
public class ObjectFactory {

    private final static QName _OsintParamTargetDeleteItem_QNAME = new QName("http://tempuri.org/", "_item");
    private final static QName _TargetManagementItemTemplateGetRowsForAutoEnrollSql_QNAME = new QName("http://tempuri.org/", "_sql");
    private final static QName _SharedInsertTargetByGroupList_QNAME = new QName("http://tempuri.org/", "_list");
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

}
