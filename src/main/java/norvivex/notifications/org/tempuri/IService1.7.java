package norvivex.notifications.org.tempuri;

import jakarta.jws.WebMethod;
import jakarta.jws.WebParam;
import jakarta.jws.WebResult;
import jakarta.jws.WebService;
import jakarta.xml.ws.RequestWrapper;
import jakarta.xml.ws.ResponseWrapper;

import javax.xml.bind.annotation.XmlSeeAlso;

import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectAccountPassword;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectDataSet;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectOsintLocation;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectAccountPassword;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectDataSet;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectEmail;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectFrame;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectOsintLocation;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectSms;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectSystemConfiguration;

@WebService(targetNamespace = "http://tempuri.org/", name = "IService1")
@XmlSeeAlso({com.microsoft.schemas._2003._10.serialization.ObjectFactory.class, com.microsoft.schemas._2003._10.serialization.arrays.ObjectFactory.class, norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectFactory.class, norvivex.notifications.org.datacontract.schemas._2004._07.luxand.ObjectFactory.class, norvivex.notifications.org.datacontract.schemas._2004._07.system.ObjectFactory.class, norvivex.notifications.org.tempuri.ObjectFactory.class})
public interface IService1 {


    /**
     *
     * @return
     *     returns norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectSystemConfiguration
     */
    @WebMethod(operationName = "SystemConfiguration_SelectEmail", action = "http://tempuri.org/IService1/SystemConfiguration_SelectEmail")
    @WebResult(name = "SystemConfiguration_SelectEmailResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "SystemConfiguration_SelectEmail", targetNamespace = "http://tempuri.org/", className = "org.tempuri.SystemConfigurationSelectEmail")
    @ResponseWrapper(localName = "SystemConfiguration_SelectEmailResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.SystemConfigurationSelectEmailResponse")
    public ObjectSystemConfiguration systemConfigurationSelectEmail();

    /**
     *
     * @return
     *     returns norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectSystemConfiguration
     */
    @WebMethod(operationName = "SystemConfiguration_SelectSms", action = "http://tempuri.org/IService1/SystemConfiguration_SelectSms")
    @WebResult(name = "SystemConfiguration_SelectSmsResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "SystemConfiguration_SelectSms", targetNamespace = "http://tempuri.org/", className = "org.tempuri.SystemConfigurationSelectSms")
    @ResponseWrapper(localName = "SystemConfiguration_SelectSmsResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.SystemConfigurationSelectSmsResponse")
    public ObjectSystemConfiguration systemConfigurationSelectSms();

    /**
     *
     * @param _license
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "SystemConfiguration_InsertLicense", action = "http://tempuri.org/IService1/SystemConfiguration_InsertLicense")
    @WebResult(name = "SystemConfiguration_InsertLicenseResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "SystemConfiguration_InsertLicense", targetNamespace = "http://tempuri.org/", className = "org.tempuri.SystemConfigurationInsertLicense")
    @ResponseWrapper(localName = "SystemConfiguration_InsertLicenseResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.SystemConfigurationInsertLicenseResponse")
    public String systemConfigurationInsertLicense(
        @WebParam(name = "_license", targetNamespace = "http://tempuri.org/")
        String _license);

    /**
     *
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "SystemConfiguration_SelectLicense", action = "http://tempuri.org/IService1/SystemConfiguration_SelectLicense")
    @WebResult(name = "SystemConfiguration_SelectLicenseResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "SystemConfiguration_SelectLicense", targetNamespace = "http://tempuri.org/", className = "org.tempuri.SystemConfigurationSelectLicense")
    @ResponseWrapper(localName = "SystemConfiguration_SelectLicenseResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.SystemConfigurationSelectLicenseResponse")
    public String systemConfigurationSelectLicense();

    /**
     *
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "Server_PrepareMediaSet", action = "http://tempuri.org/IService1/Server_PrepareMediaSet")
    @WebResult(name = "Server_PrepareMediaSetResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Server_PrepareMediaSet", targetNamespace = "http://tempuri.org/", className = "org.tempuri.ServerPrepareMediaSet")
    @ResponseWrapper(localName = "Server_PrepareMediaSetResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.ServerPrepareMediaSetResponse")
    public String serverPrepareMediaSet();

    /**
     *
     * @param _targetMemoryType
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "Server_PrepareTargetSet", action = "http://tempuri.org/IService1/Server_PrepareTargetSet")
    @WebResult(name = "Server_PrepareTargetSetResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Server_PrepareTargetSet", targetNamespace = "http://tempuri.org/", className = "org.tempuri.ServerPrepareTargetSet")
    @ResponseWrapper(localName = "Server_PrepareTargetSetResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.ServerPrepareTargetSetResponse")
    public String serverPrepareTargetSet(
        @WebParam(name = "_targetMemoryType", targetNamespace = "http://tempuri.org/")
        String _targetMemoryType);

    /**
     *
     * @param _item
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "Server_SendEmail", action = "http://tempuri.org/IService1/Server_SendEmail")
    @WebResult(name = "Server_SendEmailResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Server_SendEmail", targetNamespace = "http://tempuri.org/", className = "org.tempuri.ServerSendEmail")
    @ResponseWrapper(localName = "Server_SendEmailResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.ServerSendEmailResponse")
    public String serverSendEmail(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectEmail _item);

    /**
     *
     * @param _item
     * @param _config
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "Server_TestEmail", action = "http://tempuri.org/IService1/Server_TestEmail")
    @WebResult(name = "Server_TestEmailResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Server_TestEmail", targetNamespace = "http://tempuri.org/", className = "org.tempuri.ServerTestEmail")
    @ResponseWrapper(localName = "Server_TestEmailResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.ServerTestEmailResponse")
    public String serverTestEmail(
        @WebParam(name = "_config", targetNamespace = "http://tempuri.org/")
        ObjectSystemConfiguration _config,
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectEmail _item);

    /**
     *
     * @param _item
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "Server_SendSms", action = "http://tempuri.org/IService1/Server_SendSms")
    @WebResult(name = "Server_SendSmsResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Server_SendSms", targetNamespace = "http://tempuri.org/", className = "org.tempuri.ServerSendSms")
    @ResponseWrapper(localName = "Server_SendSmsResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.ServerSendSmsResponse")
    public String serverSendSms(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectSms _item);

    /**
     *
     * @param _item
     * @param _config
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "Server_TestSms", action = "http://tempuri.org/IService1/Server_TestSms")
    @WebResult(name = "Server_TestSmsResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Server_TestSms", targetNamespace = "http://tempuri.org/", className = "org.tempuri.ServerTestSms")
    @ResponseWrapper(localName = "Server_TestSmsResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.ServerTestSmsResponse")
    public String serverTestSms(
        @WebParam(name = "_config", targetNamespace = "http://tempuri.org/")
        ObjectSystemConfiguration _config,
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectSms _item);

    /**
     *
     * @param _config
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "Server_PrepareConfigEmail", action = "http://tempuri.org/IService1/Server_PrepareConfigEmail")
    @WebResult(name = "Server_PrepareConfigEmailResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Server_PrepareConfigEmail", targetNamespace = "http://tempuri.org/", className = "org.tempuri.ServerPrepareConfigEmail")
    @ResponseWrapper(localName = "Server_PrepareConfigEmailResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.ServerPrepareConfigEmailResponse")
    public String serverPrepareConfigEmail(
        @WebParam(name = "_config", targetNamespace = "http://tempuri.org/")
        ObjectSystemConfiguration _config);

    /**
     *
     * @param _config
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "Server_PrepareConfigSms", action = "http://tempuri.org/IService1/Server_PrepareConfigSms")
    @WebResult(name = "Server_PrepareConfigSmsResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Server_PrepareConfigSms", targetNamespace = "http://tempuri.org/", className = "org.tempuri.ServerPrepareConfigSms")
    @ResponseWrapper(localName = "Server_PrepareConfigSmsResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.ServerPrepareConfigSmsResponse")
    public String serverPrepareConfigSms(
        @WebParam(name = "_config", targetNamespace = "http://tempuri.org/")
        ObjectSystemConfiguration _config);

    /**
     *
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "Server_CheckServerConfigurations", action = "http://tempuri.org/IService1/Server_CheckServerConfigurations")
    @WebResult(name = "Server_CheckServerConfigurationsResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Server_CheckServerConfigurations", targetNamespace = "http://tempuri.org/", className = "org.tempuri.ServerCheckServerConfigurations")
    @ResponseWrapper(localName = "Server_CheckServerConfigurationsResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.ServerCheckServerConfigurationsResponse")
    public String serverCheckServerConfigurations();

    /**
     *
     * @param _sql
     * @return
     *     returns norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectDataSet
     */
    @WebMethod(operationName = "DataManagement_Select", action = "http://tempuri.org/IService1/DataManagement_Select")
    @WebResult(name = "DataManagement_SelectResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "DataManagement_Select", targetNamespace = "http://tempuri.org/", className = "org.tempuri.DataManagementSelect")
    @ResponseWrapper(localName = "DataManagement_SelectResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.DataManagementSelectResponse")
    public ArrayOfObjectDataSet dataManagementSelect(
        @WebParam(name = "_sql", targetNamespace = "http://tempuri.org/")
        String _sql);

    /**
     *
     * @param _sql
     * @return
     *     returns norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectDataSet
     */
    @WebMethod(operationName = "DataManagement_SelectSimple", action = "http://tempuri.org/IService1/DataManagement_SelectSimple")
    @WebResult(name = "DataManagement_SelectSimpleResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "DataManagement_SelectSimple", targetNamespace = "http://tempuri.org/", className = "org.tempuri.DataManagementSelectSimple")
    @ResponseWrapper(localName = "DataManagement_SelectSimpleResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.DataManagementSelectSimpleResponse")
    public ArrayOfObjectDataSet dataManagementSelectSimple(
        @WebParam(name = "_sql", targetNamespace = "http://tempuri.org/")
        String _sql);

    /**
     *
     * @param _item
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "DataManagement_Insert", action = "http://tempuri.org/IService1/DataManagement_Insert")
    @WebResult(name = "DataManagement_InsertResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "DataManagement_Insert", targetNamespace = "http://tempuri.org/", className = "org.tempuri.DataManagementInsert")
    @ResponseWrapper(localName = "DataManagement_InsertResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.DataManagementInsertResponse")
    public String dataManagementInsert(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectDataSet _item);

    /**
     *
     * @param _item
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "DataManagement_Update", action = "http://tempuri.org/IService1/DataManagement_Update")
    @WebResult(name = "DataManagement_UpdateResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "DataManagement_Update", targetNamespace = "http://tempuri.org/", className = "org.tempuri.DataManagementUpdate")
    @ResponseWrapper(localName = "DataManagement_UpdateResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.DataManagementUpdateResponse")
    public String dataManagementUpdate(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectDataSet _item);

    /**
     *
     * @param _item
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "DataManagement_UpdateSetup", action = "http://tempuri.org/IService1/DataManagement_UpdateSetup")
    @WebResult(name = "DataManagement_UpdateSetupResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "DataManagement_UpdateSetup", targetNamespace = "http://tempuri.org/", className = "org.tempuri.DataManagementUpdateSetup")
    @ResponseWrapper(localName = "DataManagement_UpdateSetupResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.DataManagementUpdateSetupResponse")
    public String dataManagementUpdateSetup(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectDataSet _item);

    /**
     *
     * @param _item
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "DataManagement_Delete", action = "http://tempuri.org/IService1/DataManagement_Delete")
    @WebResult(name = "DataManagement_DeleteResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "DataManagement_Delete", targetNamespace = "http://tempuri.org/", className = "org.tempuri.DataManagementDelete")
    @ResponseWrapper(localName = "DataManagement_DeleteResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.DataManagementDeleteResponse")
    public String dataManagementDelete(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectDataSet _item);

    /**
     *
     * @param _item
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "DataManagement_Empty", action = "http://tempuri.org/IService1/DataManagement_Empty")
    @WebResult(name = "DataManagement_EmptyResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "DataManagement_Empty", targetNamespace = "http://tempuri.org/", className = "org.tempuri.DataManagementEmpty")
    @ResponseWrapper(localName = "DataManagement_EmptyResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.DataManagementEmptyResponse")
    public String dataManagementEmpty(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectDataSet _item);

    /**
     *
     * @param _item
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "DataManagementItem_UpdateFaceDetected", action = "http://tempuri.org/IService1/DataManagementItem_UpdateFaceDetected")
    @WebResult(name = "DataManagementItem_UpdateFaceDetectedResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "DataManagementItem_UpdateFaceDetected", targetNamespace = "http://tempuri.org/", className = "org.tempuri.DataManagementItemUpdateFaceDetected")
    @ResponseWrapper(localName = "DataManagementItem_UpdateFaceDetectedResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.DataManagementItemUpdateFaceDetectedResponse")
    public String dataManagementItemUpdateFaceDetected(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectFrame _item);

    /**
     *
     * @param _hash_id
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "DataManagementItem_Thumbnail", action = "http://tempuri.org/IService1/DataManagementItem_Thumbnail")
    @WebResult(name = "DataManagementItem_ThumbnailResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "DataManagementItem_Thumbnail", targetNamespace = "http://tempuri.org/", className = "org.tempuri.DataManagementItemThumbnail")
    @ResponseWrapper(localName = "DataManagementItem_ThumbnailResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.DataManagementItemThumbnailResponse")
    public String dataManagementItemThumbnail(
        @WebParam(name = "_hash_id", targetNamespace = "http://tempuri.org/")
        String _hash_id);

    /**
     *
     * @param _hash_id
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "DataManagementItem_Media", action = "http://tempuri.org/IService1/DataManagementItem_Media")
    @WebResult(name = "DataManagementItem_MediaResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "DataManagementItem_Media", targetNamespace = "http://tempuri.org/", className = "org.tempuri.DataManagementItemMedia")
    @ResponseWrapper(localName = "DataManagementItem_MediaResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.DataManagementItemMediaResponse")
    public String dataManagementItemMedia(
        @WebParam(name = "_hash_id", targetNamespace = "http://tempuri.org/")
        String _hash_id);

    /**
     *
     * @param _item
     * @return
     *     returns norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectAccountPassword
     */
    @WebMethod(operationName = "Osint_GetAccountPassword", action = "http://tempuri.org/IService1/Osint_GetAccountPassword")
    @WebResult(name = "Osint_GetAccountPasswordResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Osint_GetAccountPassword", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintGetAccountPassword")
    @ResponseWrapper(localName = "Osint_GetAccountPasswordResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintGetAccountPasswordResponse")
    public ArrayOfObjectAccountPassword osintGetAccountPassword(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectAccountPassword _item);

    /**
     *
     * @param _item
     * @return
     *     returns norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectAccountPassword
     */
    @WebMethod(operationName = "Osint_GetAccountPasswordAnalyse", action = "http://tempuri.org/IService1/Osint_GetAccountPasswordAnalyse")
    @WebResult(name = "Osint_GetAccountPasswordAnalyseResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Osint_GetAccountPasswordAnalyse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintGetAccountPasswordAnalyse")
    @ResponseWrapper(localName = "Osint_GetAccountPasswordAnalyseResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintGetAccountPasswordAnalyseResponse")
    public ArrayOfObjectAccountPassword osintGetAccountPasswordAnalyse(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectAccountPassword _item);

    /**
     *
     * @return
     *     returns norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectOsintLocation
     */
    @WebMethod(operationName = "Osint_ParamLocationSelect", action = "http://tempuri.org/IService1/Osint_ParamLocationSelect")
    @WebResult(name = "Osint_ParamLocationSelectResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Osint_ParamLocationSelect", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamLocationSelect")
    @ResponseWrapper(localName = "Osint_ParamLocationSelectResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamLocationSelectResponse")
    public ArrayOfObjectOsintLocation osintParamLocationSelect();

    /**
     *
     * @param _item
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "Osint_ParamLocationInsert", action = "http://tempuri.org/IService1/Osint_ParamLocationInsert")
    @WebResult(name = "Osint_ParamLocationInsertResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Osint_ParamLocationInsert", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamLocationInsert")
    @ResponseWrapper(localName = "Osint_ParamLocationInsertResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamLocationInsertResponse")
    public String osintParamLocationInsert(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectOsintLocation _item);

    /**
     *
     * @param _item
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "Osint_ParamLocationUpdate", action = "http://tempuri.org/IService1/Osint_ParamLocationUpdate")
    @WebResult(name = "Osint_ParamLocationUpdateResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Osint_ParamLocationUpdate", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamLocationUpdate")
    @ResponseWrapper(localName = "Osint_ParamLocationUpdateResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamLocationUpdateResponse")
    public String osintParamLocationUpdate(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectOsintLocation _item);

}
