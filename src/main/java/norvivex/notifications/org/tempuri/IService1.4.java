package norvivex.notifications.org.tempuri;

import jakarta.jws.WebMethod;
import jakarta.jws.WebParam;
import jakarta.jws.WebResult;
import jakarta.jws.WebService;
import jakarta.xml.ws.RequestWrapper;
import jakarta.xml.ws.ResponseWrapper;

import javax.xml.bind.annotation.XmlSeeAlso;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectFrame;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectList;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectTargetProfile;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectTargetTemplate;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectTemplate;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectFrame;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectList;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectTargetItem;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectTargetProfile;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectTargetTemplate;

@WebService(targetNamespace = "http://tempuri.org/", name = "IService1")
@XmlSeeAlso({com.microsoft.schemas._2003._10.serialization.ObjectFactory.class, ObjectFactory.class, com.microsoft.schemas._2003._10.serialization.arrays.ObjectFactory.class, norvivex.notifications.org.datacontract.schemas._2004._07.luxand.ObjectFactory.class, norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectFactory.class, norvivex.notifications.org.datacontract.schemas._2004._07.system.ObjectFactory.class})
public interface IService1 {

    /**
     * 
     * @param item
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "TargetManagementItem_Insert", action = "http://tempuri.org/IService1/TargetManagementItem_Insert")
    @WebResult(name = "TargetManagementItem_InsertResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "TargetManagementItem_Insert", targetNamespace = "http://tempuri.org/", className = "org.tempuri.TargetManagementItemInsert")
    @ResponseWrapper(localName = "TargetManagementItem_InsertResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.TargetManagementItemInsertResponse")
    public String targetManagementItemInsert(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectFrame item);

    /**
     * 
     * @param item
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "TargetManagementItem_InsertRow", action = "http://tempuri.org/IService1/TargetManagementItem_InsertRow")
    @WebResult(name = "TargetManagementItem_InsertRowResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "TargetManagementItem_InsertRow", targetNamespace = "http://tempuri.org/", className = "org.tempuri.TargetManagementItemInsertRow")
    @ResponseWrapper(localName = "TargetManagementItem_InsertRowResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.TargetManagementItemInsertRowResponse")
    public String targetManagementItemInsertRow(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectTargetItem item);

    /**
     * 
     * @param item
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "TargetManagementItem_Update", action = "http://tempuri.org/IService1/TargetManagementItem_Update")
    @WebResult(name = "TargetManagementItem_UpdateResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "TargetManagementItem_Update", targetNamespace = "http://tempuri.org/", className = "org.tempuri.TargetManagementItemUpdate")
    @ResponseWrapper(localName = "TargetManagementItem_UpdateResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.TargetManagementItemUpdateResponse")
    public String targetManagementItemUpdate(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectFrame item);

    /**
     * 
     * @param item
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "TargetManagementItem_UpdateProfileGuid", action = "http://tempuri.org/IService1/TargetManagementItem_UpdateProfileGuid")
    @WebResult(name = "TargetManagementItem_UpdateProfileGuidResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "TargetManagementItem_UpdateProfileGuid", targetNamespace = "http://tempuri.org/", className = "org.tempuri.TargetManagementItemUpdateProfileGuid")
    @ResponseWrapper(localName = "TargetManagementItem_UpdateProfileGuidResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.TargetManagementItemUpdateProfileGuidResponse")
    public String targetManagementItemUpdateProfileGuid(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectFrame item);

    /**
     * 
     * @param item
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "TargetManagementItem_UpdateIsProcessed", action = "http://tempuri.org/IService1/TargetManagementItem_UpdateIsProcessed")
    @WebResult(name = "TargetManagementItem_UpdateIsProcessedResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "TargetManagementItem_UpdateIsProcessed", targetNamespace = "http://tempuri.org/", className = "org.tempuri.TargetManagementItemUpdateIsProcessed")
    @ResponseWrapper(localName = "TargetManagementItem_UpdateIsProcessedResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.TargetManagementItemUpdateIsProcessedResponse")
    public String targetManagementItemUpdateIsProcessed(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectTargetProfile item);

    /**
     * 
     * @param item
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "TargetManagementItem_Delete", action = "http://tempuri.org/IService1/TargetManagementItem_Delete")
    @WebResult(name = "TargetManagementItem_DeleteResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "TargetManagementItem_Delete", targetNamespace = "http://tempuri.org/", className = "org.tempuri.TargetManagementItemDelete")
    @ResponseWrapper(localName = "TargetManagementItem_DeleteResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.TargetManagementItemDeleteResponse")
    public String targetManagementItemDelete(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectFrame item);

    /**
     * 
     * @param sql
     * @return
     *     returns norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectTargetTemplate
     */
    @WebMethod(operationName = "TargetManagementItemTemplate_GetRowsForAutoEnroll", action = "http://tempuri.org/IService1/TargetManagementItemTemplate_GetRowsForAutoEnroll")
    @WebResult(name = "TargetManagementItemTemplate_GetRowsForAutoEnrollResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "TargetManagementItemTemplate_GetRowsForAutoEnroll", targetNamespace = "http://tempuri.org/", className = "org.tempuri.TargetManagementItemTemplateGetRowsForAutoEnroll")
    @ResponseWrapper(localName = "TargetManagementItemTemplate_GetRowsForAutoEnrollResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.TargetManagementItemTemplateGetRowsForAutoEnrollResponse")
    public ArrayOfObjectTargetTemplate targetManagementItemTemplateGetRowsForAutoEnroll(
        @WebParam(name = "_sql", targetNamespace = "http://tempuri.org/")
        String sql);

    /**
     * 
     * @param sql
     * @return
     *     returns norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectTargetTemplate
     */
    @WebMethod(operationName = "TargetManagementItemTemplate_GetRows", action = "http://tempuri.org/IService1/TargetManagementItemTemplate_GetRows")
    @WebResult(name = "TargetManagementItemTemplate_GetRowsResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "TargetManagementItemTemplate_GetRows", targetNamespace = "http://tempuri.org/", className = "org.tempuri.TargetManagementItemTemplateGetRows")
    @ResponseWrapper(localName = "TargetManagementItemTemplate_GetRowsResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.TargetManagementItemTemplateGetRowsResponse")
    public ArrayOfObjectTargetTemplate targetManagementItemTemplateGetRows(
        @WebParam(name = "_sql", targetNamespace = "http://tempuri.org/")
        String sql);

    /**
     * 
     * @param sql
     * @return
     *     returns norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectFrame
     */
    @WebMethod(operationName = "TargetManagementItemTemplate_Select", action = "http://tempuri.org/IService1/TargetManagementItemTemplate_Select")
    @WebResult(name = "TargetManagementItemTemplate_SelectResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "TargetManagementItemTemplate_Select", targetNamespace = "http://tempuri.org/", className = "org.tempuri.TargetManagementItemTemplateSelect")
    @ResponseWrapper(localName = "TargetManagementItemTemplate_SelectResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.TargetManagementItemTemplateSelectResponse")
    public ArrayOfObjectFrame targetManagementItemTemplateSelect(
        @WebParam(name = "_sql", targetNamespace = "http://tempuri.org/")
        String sql);

    /**
     * 
     * @param sql
     * @return
     *     returns norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectTargetTemplate
     */
    @WebMethod(operationName = "TargetManagementItemTemplate_SelectByParent", action = "http://tempuri.org/IService1/TargetManagementItemTemplate_SelectByParent")
    @WebResult(name = "TargetManagementItemTemplate_SelectByParentResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "TargetManagementItemTemplate_SelectByParent", targetNamespace = "http://tempuri.org/", className = "org.tempuri.TargetManagementItemTemplateSelectByParent")
    @ResponseWrapper(localName = "TargetManagementItemTemplate_SelectByParentResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.TargetManagementItemTemplateSelectByParentResponse")
    public ArrayOfObjectTargetTemplate targetManagementItemTemplateSelectByParent(
        @WebParam(name = "_sql", targetNamespace = "http://tempuri.org/")
        String sql);

    /**
     * 
     * @param sql
     * @return
     *     returns norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectTemplate
     */
    @WebMethod(operationName = "TargetManagementItemTemplate_SelectTargetProfileTemplates", action = "http://tempuri.org/IService1/TargetManagementItemTemplate_SelectTargetProfileTemplates")
    @WebResult(name = "TargetManagementItemTemplate_SelectTargetProfileTemplatesResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "TargetManagementItemTemplate_SelectTargetProfileTemplates", targetNamespace = "http://tempuri.org/", className = "org.tempuri.TargetManagementItemTemplateSelectTargetProfileTemplates")
    @ResponseWrapper(localName = "TargetManagementItemTemplate_SelectTargetProfileTemplatesResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.TargetManagementItemTemplateSelectTargetProfileTemplatesResponse")
    public ArrayOfObjectTemplate targetManagementItemTemplateSelectTargetProfileTemplates(
        @WebParam(name = "_sql", targetNamespace = "http://tempuri.org/")
        String sql);

    /**
     * 
     * @param sql
     * @return
     *     returns norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectTemplate
     */
    @WebMethod(operationName = "TargetManagementItemTemplate_SelectTargetSetTemplates", action = "http://tempuri.org/IService1/TargetManagementItemTemplate_SelectTargetSetTemplates")
    @WebResult(name = "TargetManagementItemTemplate_SelectTargetSetTemplatesResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "TargetManagementItemTemplate_SelectTargetSetTemplates", targetNamespace = "http://tempuri.org/", className = "org.tempuri.TargetManagementItemTemplateSelectTargetSetTemplates")
    @ResponseWrapper(localName = "TargetManagementItemTemplate_SelectTargetSetTemplatesResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.TargetManagementItemTemplateSelectTargetSetTemplatesResponse")
    public ArrayOfObjectTemplate targetManagementItemTemplateSelectTargetSetTemplates(
        @WebParam(name = "_sql", targetNamespace = "http://tempuri.org/")
        String sql);

    /**
     * 
     * @param item
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "TargetManagementItemTemplate_Insert", action = "http://tempuri.org/IService1/TargetManagementItemTemplate_Insert")
    @WebResult(name = "TargetManagementItemTemplate_InsertResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "TargetManagementItemTemplate_Insert", targetNamespace = "http://tempuri.org/", className = "org.tempuri.TargetManagementItemTemplateInsert")
    @ResponseWrapper(localName = "TargetManagementItemTemplate_InsertResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.TargetManagementItemTemplateInsertResponse")
    public String targetManagementItemTemplateInsert(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectTargetTemplate item);

    /**
     * 
     * @param item
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "TargetManagementItemTemplate_Delete", action = "http://tempuri.org/IService1/TargetManagementItemTemplate_Delete")
    @WebResult(name = "TargetManagementItemTemplate_DeleteResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "TargetManagementItemTemplate_Delete", targetNamespace = "http://tempuri.org/", className = "org.tempuri.TargetManagementItemTemplateDelete")
    @ResponseWrapper(localName = "TargetManagementItemTemplate_DeleteResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.TargetManagementItemTemplateDeleteResponse")
    public String targetManagementItemTemplateDelete(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectFrame item);

    /**
     * 
     * @param sql
     * @return
     *     returns norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectTargetProfile
     */
    @WebMethod(operationName = "TargetManagementProfile_GetRows", action = "http://tempuri.org/IService1/TargetManagementProfile_GetRows")
    @WebResult(name = "TargetManagementProfile_GetRowsResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "TargetManagementProfile_GetRows", targetNamespace = "http://tempuri.org/", className = "org.tempuri.TargetManagementProfileGetRows")
    @ResponseWrapper(localName = "TargetManagementProfile_GetRowsResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.TargetManagementProfileGetRowsResponse")
    public ArrayOfObjectTargetProfile targetManagementProfileGetRows(
        @WebParam(name = "_sql", targetNamespace = "http://tempuri.org/")
        String sql);

    /**
     * 
     * @param sql
     * @return
     *     returns norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectTargetProfile
     */
    @WebMethod(operationName = "TargetManagementProfile_SelectForCommit", action = "http://tempuri.org/IService1/TargetManagementProfile_SelectForCommit")
    @WebResult(name = "TargetManagementProfile_SelectForCommitResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "TargetManagementProfile_SelectForCommit", targetNamespace = "http://tempuri.org/", className = "org.tempuri.TargetManagementProfileSelectForCommit")
    @ResponseWrapper(localName = "TargetManagementProfile_SelectForCommitResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.TargetManagementProfileSelectForCommitResponse")
    public ArrayOfObjectTargetProfile targetManagementProfileSelectForCommit(
        @WebParam(name = "_sql", targetNamespace = "http://tempuri.org/")
        String sql);

    /**
     * 
     * @param sql
     * @return
     *     returns norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectList
     */
    @WebMethod(operationName = "TargetManagementProfile_Select", action = "http://tempuri.org/IService1/TargetManagementProfile_Select")
    @WebResult(name = "TargetManagementProfile_SelectResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "TargetManagementProfile_Select", targetNamespace = "http://tempuri.org/", className = "org.tempuri.TargetManagementProfileSelect")
    @ResponseWrapper(localName = "TargetManagementProfile_SelectResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.TargetManagementProfileSelectResponse")
    public ArrayOfObjectList targetManagementProfileSelect(
        @WebParam(name = "_sql", targetNamespace = "http://tempuri.org/")
        String sql);

    /**
     * 
     * @param sql
     * @return
     *     returns norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectList
     */
    @WebMethod(operationName = "TargetManagementProfile_SelectDetails", action = "http://tempuri.org/IService1/TargetManagementProfile_SelectDetails")
    @WebResult(name = "TargetManagementProfile_SelectDetailsResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "TargetManagementProfile_SelectDetails", targetNamespace = "http://tempuri.org/", className = "org.tempuri.TargetManagementProfileSelectDetails")
    @ResponseWrapper(localName = "TargetManagementProfile_SelectDetailsResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.TargetManagementProfileSelectDetailsResponse")
    public ObjectList targetManagementProfileSelectDetails(
        @WebParam(name = "_sql", targetNamespace = "http://tempuri.org/")
        String sql);

    /**
     * 
     * @param sql
     * @return
     *     returns norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectList
     */
    @WebMethod(operationName = "TargetManagementProfile_SelectSimple", action = "http://tempuri.org/IService1/TargetManagementProfile_SelectSimple")
    @WebResult(name = "TargetManagementProfile_SelectSimpleResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "TargetManagementProfile_SelectSimple", targetNamespace = "http://tempuri.org/", className = "org.tempuri.TargetManagementProfileSelectSimple")
    @ResponseWrapper(localName = "TargetManagementProfile_SelectSimpleResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.TargetManagementProfileSelectSimpleResponse")
    public ArrayOfObjectList targetManagementProfileSelectSimple(
        @WebParam(name = "_sql", targetNamespace = "http://tempuri.org/")
        String sql);

    /**
     * 
     * @param item
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "TargetManagementProfile_Insert", action = "http://tempuri.org/IService1/TargetManagementProfile_Insert")
    @WebResult(name = "TargetManagementProfile_InsertResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "TargetManagementProfile_Insert", targetNamespace = "http://tempuri.org/", className = "org.tempuri.TargetManagementProfileInsert")
    @ResponseWrapper(localName = "TargetManagementProfile_InsertResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.TargetManagementProfileInsertResponse")
    public String targetManagementProfileInsert(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectTargetProfile item);

    /**
     * 
     * @param item
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "TargetManagementProfile_Update", action = "http://tempuri.org/IService1/TargetManagementProfile_Update")
    @WebResult(name = "TargetManagementProfile_UpdateResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "TargetManagementProfile_Update", targetNamespace = "http://tempuri.org/", className = "org.tempuri.TargetManagementProfileUpdate")
    @ResponseWrapper(localName = "TargetManagementProfile_UpdateResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.TargetManagementProfileUpdateResponse")
    public String targetManagementProfileUpdate(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectTargetProfile item);

    /**
     * 
     * @param item
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "TargetManagementProfile_Delete", action = "http://tempuri.org/IService1/TargetManagementProfile_Delete")
    @WebResult(name = "TargetManagementProfile_DeleteResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "TargetManagementProfile_Delete", targetNamespace = "http://tempuri.org/", className = "org.tempuri.TargetManagementProfileDelete")
    @ResponseWrapper(localName = "TargetManagementProfile_DeleteResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.TargetManagementProfileDeleteResponse")
    public String targetManagementProfileDelete(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectTargetProfile item);

    /**
     * 
     * @param item
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "TargetManagementProfile_Empty", action = "http://tempuri.org/IService1/TargetManagementProfile_Empty")
    @WebResult(name = "TargetManagementProfile_EmptyResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "TargetManagementProfile_Empty", targetNamespace = "http://tempuri.org/", className = "org.tempuri.TargetManagementProfileEmpty")
    @ResponseWrapper(localName = "TargetManagementProfile_EmptyResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.TargetManagementProfileEmptyResponse")
    public String targetManagementProfileEmpty(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectList item);

    /**
     * 
     * @param sql
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "TargetManagementProfile_SelectByFileSecondaryId", action = "http://tempuri.org/IService1/TargetManagementProfile_SelectByFileSecondaryId")
    @WebResult(name = "TargetManagementProfile_SelectByFileSecondaryIdResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "TargetManagementProfile_SelectByFileSecondaryId", targetNamespace = "http://tempuri.org/", className = "org.tempuri.TargetManagementProfileSelectByFileSecondaryId")
    @ResponseWrapper(localName = "TargetManagementProfile_SelectByFileSecondaryIdResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.TargetManagementProfileSelectByFileSecondaryIdResponse")
    public String targetManagementProfileSelectByFileSecondaryId(
        @WebParam(name = "_sql", targetNamespace = "http://tempuri.org/")
        String sql);

}
