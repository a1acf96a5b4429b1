package norvivex.notifications.org.tempuri;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectDataItem;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectOsintSource;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectProjectItem;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectShared;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectTargetSet;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfSimpleObjectFace;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectDataItemConfig;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectFrame;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectOsintDataType;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectOsintProfile;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectOsintSource;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectOsintSourceType;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectOsintTarget;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectOsintTraining;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectTargetSet;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectTargetSetAlert;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectUser;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectUserGroup;

/**
 * Builds JAXB element wrappers for the tempuri web service messages.
 */
@XmlRegistry
public class ObjectFactory {

    private final static QName _OsintParamTargetDeleteItem_QNAME = new QName("http://tempuri.org/", "_item");
    private final static QName _TargetManagementItemTemplateGetRowsForAutoEnrollSql_QNAME = new QName("http://tempuri.org/", "_sql");
    private final static QName _SharedSelectProjectByGroupUser_QNAME = new QName("http://tempuri.org/", "_user");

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

}
