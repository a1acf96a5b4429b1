package norvivex.notifications.org.tempuri;

import com.microsoft.schemas._2003._10.serialization.arrays.ArrayOfstring;

import jakarta.jws.WebMethod;
import jakarta.jws.WebParam;
import jakarta.jws.WebResult;
import jakarta.jws.WebService;
import jakarta.xml.ws.RequestWrapper;
import jakarta.xml.ws.ResponseWrapper;

import javax.xml.bind.annotation.XmlSeeAlso;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectProjectActivity;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectProjectItem;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectProjectSet;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectSurveillanceIntelligence;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectTargetProfileDetail;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectProjectActivity;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectProjectItem;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectProjectSet;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectSurveillanceIntelligence;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectTargetProfileAlert;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectTargetProfileDetail;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectUser;

@WebService(name = "IService1",
            targetNamespace = "http://tempuri.org/")
@XmlSeeAlso( {ObjectFactory.class,
              com.microsoft.schemas._2003._10.serialization.ObjectFactory.class,
              com.microsoft.schemas._2003._10.serialization.arrays.ObjectFactory.class,
              norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectFactory.class,
              norvivex.notifications.org.datacontract.schemas._2004._07.luxand.ObjectFactory.class,
              norvivex.notifications.org.datacontract.schemas._2004._07.system.ObjectFactory.class})
public interface IService1 {


    /**
     *
     * @param sql
     * @return returns norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectTargetProfileDetail
     */
    @WebMethod(operationName = "TargetManagementProfileDetails_Select", action = "http://tempuri.org/IService1/TargetManagementProfileDetails_Select")
    @WebResult(name = "TargetManagementProfileDetails_SelectResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "TargetManagementProfileDetails_Select", targetNamespace = "http://tempuri.org/", className = "org.tempuri.TargetManagementProfileDetailsSelect")
    @ResponseWrapper(localName = "TargetManagementProfileDetails_SelectResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.TargetManagementProfileDetailsSelectResponse")
    public ArrayOfObjectTargetProfileDetail targetManagementProfileDetailsSelect(
        @WebParam(name = "_sql", targetNamespace = "http://tempuri.org/")
        String sql);

    /**
     *
     * @param item
     * @return returns java.lang.String
     */
    @WebMethod(operationName = "TargetManagementProfileDetails_Insert", action = "http://tempuri.org/IService1/TargetManagementProfileDetails_Insert")
    @WebResult(name = "TargetManagementProfileDetails_InsertResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "TargetManagementProfileDetails_Insert", targetNamespace = "http://tempuri.org/", className = "org.tempuri.TargetManagementProfileDetailsInsert")
    @ResponseWrapper(localName = "TargetManagementProfileDetails_InsertResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.TargetManagementProfileDetailsInsertResponse")
    public String targetManagementProfileDetailsInsert(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectTargetProfileDetail item);

    /**
     *
     * @param item
     * @return returns java.lang.String
     */
    @WebMethod(operationName = "TargetManagementProfileDetails_Update", action = "http://tempuri.org/IService1/TargetManagementProfileDetails_Update")
    @WebResult(name = "TargetManagementProfileDetails_UpdateResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "TargetManagementProfileDetails_Update", targetNamespace = "http://tempuri.org/", className = "org.tempuri.TargetManagementProfileDetailsUpdate")
    @ResponseWrapper(localName = "TargetManagementProfileDetails_UpdateResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.TargetManagementProfileDetailsUpdateResponse")
    public String targetManagementProfileDetailsUpdate(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectTargetProfileDetail item);

    /**
     *
     * @param item
     * @return returns java.lang.String
     */
    @WebMethod(operationName = "TargetManagementProfileDetails_Delete", action = "http://tempuri.org/IService1/TargetManagementProfileDetails_Delete")
    @WebResult(name = "TargetManagementProfileDetails_DeleteResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "TargetManagementProfileDetails_Delete", targetNamespace = "http://tempuri.org/", className = "org.tempuri.TargetManagementProfileDetailsDelete")
    @ResponseWrapper(localName = "TargetManagementProfileDetails_DeleteResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.TargetManagementProfileDetailsDeleteResponse")
    public String targetManagementProfileDetailsDelete(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectTargetProfileDetail item);

    /**
     *
     * @param sql
     * @return returns norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectTargetProfileAlert
     */
    @WebMethod(operationName = "TargetManagementProfileAlert_GetRows", action = "http://tempuri.org/IService1/TargetManagementProfileAlert_GetRows")
    @WebResult(name = "TargetManagementProfileAlert_GetRowsResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "TargetManagementProfileAlert_GetRows", targetNamespace = "http://tempuri.org/", className = "org.tempuri.TargetManagementProfileAlertGetRows")
    @ResponseWrapper(localName = "TargetManagementProfileAlert_GetRowsResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.TargetManagementProfileAlertGetRowsResponse")
    public ObjectTargetProfileAlert targetManagementProfileAlertGetRows(
        @WebParam(name = "_sql", targetNamespace = "http://tempuri.org/")
        String sql);

    /**
     *
     * @param item
     * @return returns java.lang.String
     */
    @WebMethod(operationName = "TargetManagementProfileAlert_Insert", action = "http://tempuri.org/IService1/TargetManagementProfileAlert_Insert")
    @WebResult(name = "TargetManagementProfileAlert_InsertResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "TargetManagementProfileAlert_Insert", targetNamespace = "http://tempuri.org/", className = "org.tempuri.TargetManagementProfileAlertInsert")
    @ResponseWrapper(localName = "TargetManagementProfileAlert_InsertResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.TargetManagementProfileAlertInsertResponse")
    public String targetManagementProfileAlertInsert(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectTargetProfileAlert item);

    /**
     *
     * @param sql
     * @return returns norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectProjectSet
     */
    @WebMethod(operationName = "ProjectManagement_GetRow", action = "http://tempuri.org/IService1/ProjectManagement_GetRow")
    @WebResult(name = "ProjectManagement_GetRowResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "ProjectManagement_GetRow", targetNamespace = "http://tempuri.org/", className = "org.tempuri.ProjectManagementGetRow")
    @ResponseWrapper(localName = "ProjectManagement_GetRowResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.ProjectManagementGetRowResponse")
    public ObjectProjectSet projectManagementGetRow(
        @WebParam(name = "_sql", targetNamespace = "http://tempuri.org/")
        String sql);

    /**
     *
     * @param sql
     * @return returns norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectProjectSet
     */
    @WebMethod(operationName = "ProjectManagement_Select", action = "http://tempuri.org/IService1/ProjectManagement_Select")
    @WebResult(name = "ProjectManagement_SelectResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "ProjectManagement_Select", targetNamespace = "http://tempuri.org/", className = "org.tempuri.ProjectManagementSelect")
    @ResponseWrapper(localName = "ProjectManagement_SelectResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.ProjectManagementSelectResponse")
    public ArrayOfObjectProjectSet projectManagementSelect(
        @WebParam(name = "_sql", targetNamespace = "http://tempuri.org/")
        String sql);

    /**
     *
     * @param item
     * @return returns java.lang.String
     */
    @WebMethod(operationName = "ProjectManagement_Insert", action = "http://tempuri.org/IService1/ProjectManagement_Insert")
    @WebResult(name = "ProjectManagement_InsertResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "ProjectManagement_Insert", targetNamespace = "http://tempuri.org/", className = "org.tempuri.ProjectManagementInsert")
    @ResponseWrapper(localName = "ProjectManagement_InsertResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.ProjectManagementInsertResponse")
    public String projectManagementInsert(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectProjectSet item);

    /**
     *
     * @param item
     * @return returns java.lang.String
     */
    @WebMethod(operationName = "ProjectManagement_Update", action = "http://tempuri.org/IService1/ProjectManagement_Update")
    @WebResult(name = "ProjectManagement_UpdateResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "ProjectManagement_Update", targetNamespace = "http://tempuri.org/", className = "org.tempuri.ProjectManagementUpdate")
    @ResponseWrapper(localName = "ProjectManagement_UpdateResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.ProjectManagementUpdateResponse")
    public String projectManagementUpdate(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectProjectSet item);

    /**
     *
     * @param item
     * @return returns java.lang.String
     */
    @WebMethod(operationName = "ProjectManagement_Delete", action = "http://tempuri.org/IService1/ProjectManagement_Delete")
    @WebResult(name = "ProjectManagement_DeleteResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "ProjectManagement_Delete", targetNamespace = "http://tempuri.org/", className = "org.tempuri.ProjectManagementDelete")
    @ResponseWrapper(localName = "ProjectManagement_DeleteResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.ProjectManagementDeleteResponse")
    public String projectManagementDelete(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectProjectSet item);

    /**
     *
     * @param item
     * @return returns java.lang.String
     */
    @WebMethod(operationName = "ProjectManagement_OpenProject", action = "http://tempuri.org/IService1/ProjectManagement_OpenProject")
    @WebResult(name = "ProjectManagement_OpenProjectResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "ProjectManagement_OpenProject", targetNamespace = "http://tempuri.org/", className = "org.tempuri.ProjectManagementOpenProject")
    @ResponseWrapper(localName = "ProjectManagement_OpenProjectResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.ProjectManagementOpenProjectResponse")
    public String projectManagementOpenProject(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectProjectSet item);

    /**
     *
     * @param user
     * @return returns norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectProjectSet
     */
    @WebMethod(operationName = "ProjectManagement_GetOpenProject", action = "http://tempuri.org/IService1/ProjectManagement_GetOpenProject")
    @WebResult(name = "ProjectManagement_GetOpenProjectResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "ProjectManagement_GetOpenProject", targetNamespace = "http://tempuri.org/", className = "org.tempuri.ProjectManagementGetOpenProject")
    @ResponseWrapper(localName = "ProjectManagement_GetOpenProjectResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.ProjectManagementGetOpenProjectResponse")
    public ObjectProjectSet projectManagementGetOpenProject(
        @WebParam(name = "_user", targetNamespace = "http://tempuri.org/")
        ObjectUser user);

    /**
     *
     * @param sql
     * @return returns norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectProjectItem
     */
    @WebMethod(operationName = "ProjectManagementItem_GetRows", action = "http://tempuri.org/IService1/ProjectManagementItem_GetRows")
    @WebResult(name = "ProjectManagementItem_GetRowsResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "ProjectManagementItem_GetRows", targetNamespace = "http://tempuri.org/", className = "org.tempuri.ProjectManagementItemGetRows")
    @ResponseWrapper(localName = "ProjectManagementItem_GetRowsResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.ProjectManagementItemGetRowsResponse")
    public ArrayOfObjectProjectItem projectManagementItemGetRows(
        @WebParam(name = "_sql", targetNamespace = "http://tempuri.org/")
        String sql);

    /**
     *
     * @param sql
     * @return returns com.microsoft.schemas._2003._10.serialization.arrays.ArrayOfstring
     */
    @WebMethod(operationName = "ProjectManagementItem_SelectTargetManagement", action = "http://tempuri.org/IService1/ProjectManagementItem_SelectTargetManagement")
    @WebResult(name = "ProjectManagementItem_SelectTargetManagementResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "ProjectManagementItem_SelectTargetManagement", targetNamespace = "http://tempuri.org/", className = "org.tempuri.ProjectManagementItemSelectTargetManagement")
    @ResponseWrapper(localName = "ProjectManagementItem_SelectTargetManagementResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.ProjectManagementItemSelectTargetManagementResponse")
    public ArrayOfstring projectManagementItemSelectTargetManagement(
        @WebParam(name = "_sql", targetNamespace = "http://tempuri.org/")
        String sql);

    /**
     *
     * @param sql
     * @return returns com.microsoft.schemas._2003._10.serialization.arrays.ArrayOfstring
     */
    @WebMethod(operationName = "ProjectManagementItem_SelectDataManagement", action = "http://tempuri.org/IService1/ProjectManagementItem_SelectDataManagement")
    @WebResult(name = "ProjectManagementItem_SelectDataManagementResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "ProjectManagementItem_SelectDataManagement", targetNamespace = "http://tempuri.org/", className = "org.tempuri.ProjectManagementItemSelectDataManagement")
    @ResponseWrapper(localName = "ProjectManagementItem_SelectDataManagementResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.ProjectManagementItemSelectDataManagementResponse")
    public ArrayOfstring projectManagementItemSelectDataManagement(
        @WebParam(name = "_sql", targetNamespace = "http://tempuri.org/")
        String sql);

    /**
     *
     * @param item
     * @return returns java.lang.String
     */
    @WebMethod(operationName = "ProjectManagementItem_Insert", action = "http://tempuri.org/IService1/ProjectManagementItem_Insert")
    @WebResult(name = "ProjectManagementItem_InsertResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "ProjectManagementItem_Insert", targetNamespace = "http://tempuri.org/", className = "org.tempuri.ProjectManagementItemInsert")
    @ResponseWrapper(localName = "ProjectManagementItem_InsertResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.ProjectManagementItemInsertResponse")
    public String projectManagementItemInsert(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectProjectItem item);

    /**
     *
     * @param item
     * @return returns java.lang.String
     */
    @WebMethod(operationName = "ProjectManagementItem_DeleteDataManagement", action = "http://tempuri.org/IService1/ProjectManagementItem_DeleteDataManagement")
    @WebResult(name = "ProjectManagementItem_DeleteDataManagementResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "ProjectManagementItem_DeleteDataManagement", targetNamespace = "http://tempuri.org/", className = "org.tempuri.ProjectManagementItemDeleteDataManagement")
    @ResponseWrapper(localName = "ProjectManagementItem_DeleteDataManagementResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.ProjectManagementItemDeleteDataManagementResponse")
    public String projectManagementItemDeleteDataManagement(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectProjectItem item);

    /**
     *
     * @param item
     * @return returns java.lang.String
     */
    @WebMethod(operationName = "ProjectManagementItem_DeleteTargetManagement", action = "http://tempuri.org/IService1/ProjectManagementItem_DeleteTargetManagement")
    @WebResult(name = "ProjectManagementItem_DeleteTargetManagementResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "ProjectManagementItem_DeleteTargetManagement", targetNamespace = "http://tempuri.org/", className = "org.tempuri.ProjectManagementItemDeleteTargetManagement")
    @ResponseWrapper(localName = "ProjectManagementItem_DeleteTargetManagementResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.ProjectManagementItemDeleteTargetManagementResponse")
    public String projectManagementItemDeleteTargetManagement(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectProjectItem item);

    /**
     *
     * @param item
     * @return returns norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectProjectActivity
     */
    @WebMethod(operationName = "ProjectManagementActivity_Select", action = "http://tempuri.org/IService1/ProjectManagementActivity_Select")
    @WebResult(name = "ProjectManagementActivity_SelectResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "ProjectManagementActivity_Select", targetNamespace = "http://tempuri.org/", className = "org.tempuri.ProjectManagementActivitySelect")
    @ResponseWrapper(localName = "ProjectManagementActivity_SelectResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.ProjectManagementActivitySelectResponse")
    public ArrayOfObjectProjectActivity projectManagementActivitySelect(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectProjectActivity item);

    /**
     *
     * @param item
     * @return returns java.lang.String
     */
    @WebMethod(operationName = "ProjectManagementActivity_Insert", action = "http://tempuri.org/IService1/ProjectManagementActivity_Insert")
    @WebResult(name = "ProjectManagementActivity_InsertResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "ProjectManagementActivity_Insert", targetNamespace = "http://tempuri.org/", className = "org.tempuri.ProjectManagementActivityInsert")
    @ResponseWrapper(localName = "ProjectManagementActivity_InsertResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.ProjectManagementActivityInsertResponse")
    public String projectManagementActivityInsert(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectProjectActivity item);

    /**
     *
     * @param item
     * @return returns java.lang.String
     */
    @WebMethod(operationName = "ProjectManagementActivity_Update", action = "http://tempuri.org/IService1/ProjectManagementActivity_Update")
    @WebResult(name = "ProjectManagementActivity_UpdateResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "ProjectManagementActivity_Update", targetNamespace = "http://tempuri.org/", className = "org.tempuri.ProjectManagementActivityUpdate")
    @ResponseWrapper(localName = "ProjectManagementActivity_UpdateResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.ProjectManagementActivityUpdateResponse")
    public String projectManagementActivityUpdate(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectProjectActivity item);

    /**
     *
     * @param item
     * @return returns java.lang.String
     */
    @WebMethod(operationName = "ProjectManagementActivity_Delete", action = "http://tempuri.org/IService1/ProjectManagementActivity_Delete")
    @WebResult(name = "ProjectManagementActivity_DeleteResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "ProjectManagementActivity_Delete", targetNamespace = "http://tempuri.org/", className = "org.tempuri.ProjectManagementActivityDelete")
    @ResponseWrapper(localName = "ProjectManagementActivity_DeleteResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.ProjectManagementActivityDeleteResponse")
    public String projectManagementActivityDelete(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectProjectActivity item);

    /**
     *
     * @param sql
     * @return returns norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectSurveillanceIntelligence
     */
    @WebMethod(operationName = "SurveillanceIntelligence_Select", action = "http://tempuri.org/IService1/SurveillanceIntelligence_Select")
    @WebResult(name = "SurveillanceIntelligence_SelectResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "SurveillanceIntelligence_Select", targetNamespace = "http://tempuri.org/", className = "org.tempuri.SurveillanceIntelligenceSelect")
    @ResponseWrapper(localName = "SurveillanceIntelligence_SelectResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.SurveillanceIntelligenceSelectResponse")
    public ArrayOfObjectSurveillanceIntelligence surveillanceIntelligenceSelect(
        @WebParam(name = "_sql", targetNamespace = "http://tempuri.org/")
        String sql);

    /**
     *
     * @param item
     * @return returns norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectSurveillanceIntelligence
     */
    @WebMethod(operationName = "SurveillanceIntelligence_GetImage", action = "http://tempuri.org/IService1/SurveillanceIntelligence_GetImage")
    @WebResult(name = "SurveillanceIntelligence_GetImageResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "SurveillanceIntelligence_GetImage", targetNamespace = "http://tempuri.org/", className = "org.tempuri.SurveillanceIntelligenceGetImage")
    @ResponseWrapper(localName = "SurveillanceIntelligence_GetImageResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.SurveillanceIntelligenceGetImageResponse")
    public ObjectSurveillanceIntelligence surveillanceIntelligenceGetImage(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectSurveillanceIntelligence item);

}
