package norvivex.notifications.org.tempuri;

import jakarta.jws.WebMethod;
import jakarta.jws.WebParam;
import jakarta.jws.WebResult;
import jakarta.jws.WebService;
import jakarta.xml.ws.RequestWrapper;
import jakarta.xml.ws.ResponseWrapper;

import javax.xml.bind.annotation.XmlSeeAlso;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectDataTemplate;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectShared;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectUserGroup;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectUserGroupUser;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectDataItemConfig;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectDataTemplate;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectShared;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectTargetTemplate;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectUser;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectUserGroup;

@WebService(name = "IService1", targetNamespace = "http://tempuri.org/")
@XmlSeeAlso({
    // Registers every ObjectFactory whose types can appear in these messages, so the JAXB context
    // knows the serialization, arrays, intellqws, luxand and system namespaces as well as the one
    // in this package. Without an entry, elements or xsi:type values from that namespace,
    // including types reached only through nested fields or subclasses, fail to marshal or
    // unmarshal even though no method signature names them directly. Keep the list in step with
    // the generated factories whenever the schema types are regenerated. The unqualified
    // ObjectFactory.class resolves to the factory in this interface's own package.
    com.microsoft.schemas._2003._10.serialization.ObjectFactory.class,
    com.microsoft.schemas._2003._10.serialization.arrays.ObjectFactory.class,
    norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectFactory.class,
    norvivex.notifications.org.datacontract.schemas._2004._07.luxand.ObjectFactory.class,
    norvivex.notifications.org.datacontract.schemas._2004._07.system.ObjectFactory.class,
    ObjectFactory.class
})
public interface IService1 {


    /**
     * 
     * @param item a ObjectDataItemConfig injected into the method
     * @return returns a String
     *     
     */
    @WebMethod(operationName = "DataManagementItemConfig_Insert", action = "http://tempuri.org/IService1/DataManagementItemConfig_Insert")
    @WebResult(name = "DataManagementItemConfig_InsertResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "DataManagementItemConfig_Insert", targetNamespace = "http://tempuri.org/", className = "org.tempuri.DataManagementItemConfigInsert")
    @ResponseWrapper(localName = "DataManagementItemConfig_InsertResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.DataManagementItemConfigInsertResponse")
    public String dataManagementItemConfigInsert(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectDataItemConfig item);

    /**
     * 
     * @param sql a String injected into the method
     * @return returns a ArrayOfObjectDataTemplate
     *     
     */
    @WebMethod(operationName = "DataManagementItemTemplate_Select", action = "http://tempuri.org/IService1/DataManagementItemTemplate_Select")
    @WebResult(name = "DataManagementItemTemplate_SelectResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "DataManagementItemTemplate_Select", targetNamespace = "http://tempuri.org/", className = "org.tempuri.DataManagementItemTemplateSelect")
    @ResponseWrapper(localName = "DataManagementItemTemplate_SelectResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.DataManagementItemTemplateSelectResponse")
    public ArrayOfObjectDataTemplate dataManagementItemTemplateSelect(
        @WebParam(name = "_sql", targetNamespace = "http://tempuri.org/")
        String sql);

    /**
     * 
     * @param sql a String injected into the method
     * @return returns a ArrayOfObjectDataTemplate
     *     
     */
    @WebMethod(operationName = "DataManagementItemTemplate_SelectByParent", action = "http://tempuri.org/IService1/DataManagementItemTemplate_SelectByParent")
    @WebResult(name = "DataManagementItemTemplate_SelectByParentResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "DataManagementItemTemplate_SelectByParent", targetNamespace = "http://tempuri.org/", className = "org.tempuri.DataManagementItemTemplateSelectByParent")
    @ResponseWrapper(localName = "DataManagementItemTemplate_SelectByParentResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.DataManagementItemTemplateSelectByParentResponse")
    public ArrayOfObjectDataTemplate dataManagementItemTemplateSelectByParent(
        @WebParam(name = "_sql", targetNamespace = "http://tempuri.org/")
        String sql);

    /**
     * 
     * @param item a ObjectDataTemplate injected into the method
     * @return returns a String
     *     
     */
    @WebMethod(operationName = "DataManagementItemTemplate_Insert", action = "http://tempuri.org/IService1/DataManagementItemTemplate_Insert")
    @WebResult(name = "DataManagementItemTemplate_InsertResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "DataManagementItemTemplate_Insert", targetNamespace = "http://tempuri.org/", className = "org.tempuri.DataManagementItemTemplateInsert")
    @ResponseWrapper(localName = "DataManagementItemTemplate_InsertResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.DataManagementItemTemplateInsertResponse")
    public String dataManagementItemTemplateInsert(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectDataTemplate item);

    /**
     * 
     * @param item a ObjectDataTemplate injected into the method
     * @return returns a String
     *     
     */
    @WebMethod(operationName = "DataManagementItemTemplate_Delete", action = "http://tempuri.org/IService1/DataManagementItemTemplate_Delete")
    @WebResult(name = "DataManagementItemTemplate_DeleteResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "DataManagementItemTemplate_Delete", targetNamespace = "http://tempuri.org/", className = "org.tempuri.DataManagementItemTemplateDelete")
    @ResponseWrapper(localName = "DataManagementItemTemplate_DeleteResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.DataManagementItemTemplateDeleteResponse")
    public String dataManagementItemTemplateDelete(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectDataTemplate item);

    /**
     * 
     * @param item a ObjectDataTemplate injected into the method
     * @return returns a String
     *     
     */
    @WebMethod(operationName = "DataManagementItemTemplate_UpdateProcessed", action = "http://tempuri.org/IService1/DataManagementItemTemplate_UpdateProcessed")
    @WebResult(name = "DataManagementItemTemplate_UpdateProcessedResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "DataManagementItemTemplate_UpdateProcessed", targetNamespace = "http://tempuri.org/", className = "org.tempuri.DataManagementItemTemplateUpdateProcessed")
    @ResponseWrapper(localName = "DataManagementItemTemplate_UpdateProcessedResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.DataManagementItemTemplateUpdateProcessedResponse")
    public String dataManagementItemTemplateUpdateProcessed(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectDataTemplate item);

    /**
     * 
     * @param user a ObjectUser injected into the method
     * @return returns a String
     *     
     */
    @WebMethod(operationName = "UserTemp_CreateMediaTemp", action = "http://tempuri.org/IService1/UserTemp_CreateMediaTemp")
    @WebResult(name = "UserTemp_CreateMediaTempResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "UserTemp_CreateMediaTemp", targetNamespace = "http://tempuri.org/", className = "org.tempuri.UserTempCreateMediaTemp")
    @ResponseWrapper(localName = "UserTemp_CreateMediaTempResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.UserTempCreateMediaTempResponse")
    public String userTempCreateMediaTemp(
        @WebParam(name = "_user", targetNamespace = "http://tempuri.org/")
        ObjectUser user);

    /**
     * 
     * @param user a ObjectUser injected into the method
     * @param template a ObjectDataTemplate injected into the method
     * @return returns a String
     *     
     */
    @WebMethod(operationName = "UserTemp_InsertMediaTemp", action = "http://tempuri.org/IService1/UserTemp_InsertMediaTemp")
    @WebResult(name = "UserTemp_InsertMediaTempResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "UserTemp_InsertMediaTemp", targetNamespace = "http://tempuri.org/", className = "org.tempuri.UserTempInsertMediaTemp")
    @ResponseWrapper(localName = "UserTemp_InsertMediaTempResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.UserTempInsertMediaTempResponse")
    public String userTempInsertMediaTemp(
        @WebParam(name = "_user", targetNamespace = "http://tempuri.org/")
        ObjectUser user,
        @WebParam(name = "_template", targetNamespace = "http://tempuri.org/")
        ObjectDataTemplate template);

    /**
     * 
     * @param user a ObjectUser injected into the method
     * @return returns a String
     *     
     */
    @WebMethod(operationName = "UserTemp_DropMediaTemp", action = "http://tempuri.org/IService1/UserTemp_DropMediaTemp")
    @WebResult(name = "UserTemp_DropMediaTempResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "UserTemp_DropMediaTemp", targetNamespace = "http://tempuri.org/", className = "org.tempuri.UserTempDropMediaTemp")
    @ResponseWrapper(localName = "UserTemp_DropMediaTempResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.UserTempDropMediaTempResponse")
    public String userTempDropMediaTemp(
        @WebParam(name = "_user", targetNamespace = "http://tempuri.org/")
        ObjectUser user);

    /**
     * 
     * @param user a ObjectUser injected into the method
     * @return returns a String
     *     
     */
    @WebMethod(operationName = "UserTemp_CreateTargetTemp", action = "http://tempuri.org/IService1/UserTemp_CreateTargetTemp")
    @WebResult(name = "UserTemp_CreateTargetTempResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "UserTemp_CreateTargetTemp", targetNamespace = "http://tempuri.org/", className = "org.tempuri.UserTempCreateTargetTemp")
    @ResponseWrapper(localName = "UserTemp_CreateTargetTempResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.UserTempCreateTargetTempResponse")
    public String userTempCreateTargetTemp(
        @WebParam(name = "_user", targetNamespace = "http://tempuri.org/")
        ObjectUser user);

    /**
     * 
     * @param user a ObjectUser injected into the method
     * @param template a ObjectTargetTemplate injected into the method
     * @return returns a String
     *     
     */
    @WebMethod(operationName = "UserTemp_InsertTargetTemp", action = "http://tempuri.org/IService1/UserTemp_InsertTargetTemp")
    @WebResult(name = "UserTemp_InsertTargetTempResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "UserTemp_InsertTargetTemp", targetNamespace = "http://tempuri.org/", className = "org.tempuri.UserTempInsertTargetTemp")
    @ResponseWrapper(localName = "UserTemp_InsertTargetTempResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.UserTempInsertTargetTempResponse")
    public String userTempInsertTargetTemp(
        @WebParam(name = "_user", targetNamespace = "http://tempuri.org/")
        ObjectUser user,
        @WebParam(name = "_template", targetNamespace = "http://tempuri.org/")
        ObjectTargetTemplate template);

    /**
     * 
     * @param user a ObjectUser injected into the method
     * @return returns a String
     *     
     */
    @WebMethod(operationName = "UserTemp_DropTargetTemp", action = "http://tempuri.org/IService1/UserTemp_DropTargetTemp")
    @WebResult(name = "UserTemp_DropTargetTempResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "UserTemp_DropTargetTemp", targetNamespace = "http://tempuri.org/", className = "org.tempuri.UserTempDropTargetTemp")
    @ResponseWrapper(localName = "UserTemp_DropTargetTempResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.UserTempDropTargetTempResponse")
    public String userTempDropTargetTemp(
        @WebParam(name = "_user", targetNamespace = "http://tempuri.org/")
        ObjectUser user);

    /**
     * 
     * @return returns a ArrayOfObjectUserGroup
     *     
     */
    @WebMethod(operationName = "UserGroup_Select", action = "http://tempuri.org/IService1/UserGroup_Select")
    @WebResult(name = "UserGroup_SelectResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "UserGroup_Select", targetNamespace = "http://tempuri.org/", className = "org.tempuri.UserGroupSelect")
    @ResponseWrapper(localName = "UserGroup_SelectResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.UserGroupSelectResponse")
    public ArrayOfObjectUserGroup userGroupSelect();

    /**
     * 
     * @param item a ObjectUserGroup injected into the method
     * @return returns a String
     *     
     */
    @WebMethod(operationName = "UserGroup_Insert", action = "http://tempuri.org/IService1/UserGroup_Insert")
    @WebResult(name = "UserGroup_InsertResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "UserGroup_Insert", targetNamespace = "http://tempuri.org/", className = "org.tempuri.UserGroupInsert")
    @ResponseWrapper(localName = "UserGroup_InsertResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.UserGroupInsertResponse")
    public String userGroupInsert(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectUserGroup item);

    /**
     * 
     * @param item a ObjectUserGroup injected into the method
     * @return returns a String
     *     
     */
    @WebMethod(operationName = "UserGroup_Update", action = "http://tempuri.org/IService1/UserGroup_Update")
    @WebResult(name = "UserGroup_UpdateResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "UserGroup_Update", targetNamespace = "http://tempuri.org/", className = "org.tempuri.UserGroupUpdate")
    @ResponseWrapper(localName = "UserGroup_UpdateResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.UserGroupUpdateResponse")
    public String userGroupUpdate(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectUserGroup item);

    /**
     * 
     * @param item a ObjectUserGroup injected into the method
     * @return returns a String
     *     
     */
    @WebMethod(operationName = "UserGroup_Delete", action = "http://tempuri.org/IService1/UserGroup_Delete")
    @WebResult(name = "UserGroup_DeleteResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "UserGroup_Delete", targetNamespace = "http://tempuri.org/", className = "org.tempuri.UserGroupDelete")
    @ResponseWrapper(localName = "UserGroup_DeleteResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.UserGroupDeleteResponse")
    public String userGroupDelete(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectUserGroup item);

    /**
     * 
     * @param item a ObjectUser injected into the method
     * @return returns a ArrayOfObjectUserGroupUser
     *     
     */
    @WebMethod(operationName = "UserGroup_SelectUser", action = "http://tempuri.org/IService1/UserGroup_SelectUser")
    @WebResult(name = "UserGroup_SelectUserResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "UserGroup_SelectUser", targetNamespace = "http://tempuri.org/", className = "org.tempuri.UserGroupSelectUser")
    @ResponseWrapper(localName = "UserGroup_SelectUserResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.UserGroupSelectUserResponse")
    public ArrayOfObjectUserGroupUser userGroupSelectUser(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectUser item);

    /**
     * 
     * @param list a ArrayOfObjectUserGroupUser injected into the method
     * @param item a ObjectUser injected into the method
     * @return returns a String
     *     
     */
    @WebMethod(operationName = "UserGroup_InsertUser", action = "http://tempuri.org/IService1/UserGroup_InsertUser")
    @WebResult(name = "UserGroup_InsertUserResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "UserGroup_InsertUser", targetNamespace = "http://tempuri.org/", className = "org.tempuri.UserGroupInsertUser")
    @ResponseWrapper(localName = "UserGroup_InsertUserResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.UserGroupInsertUserResponse")
    public String userGroupInsertUser(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectUser item,
        @WebParam(name = "_list", targetNamespace = "http://tempuri.org/")
        ArrayOfObjectUserGroupUser list);

    /**
     * 
     * @param user a ObjectUser injected into the method
     * @param item a ObjectUserGroup injected into the method
     * @return returns a ArrayOfObjectShared
     *     
     */
    @WebMethod(operationName = "Shared_SelectDataByGroup", action = "http://tempuri.org/IService1/Shared_SelectDataByGroup")
    @WebResult(name = "Shared_SelectDataByGroupResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Shared_SelectDataByGroup", targetNamespace = "http://tempuri.org/", className = "org.tempuri.SharedSelectDataByGroup")
    @ResponseWrapper(localName = "Shared_SelectDataByGroupResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.SharedSelectDataByGroupResponse")
    public ArrayOfObjectShared sharedSelectDataByGroup(
        @WebParam(name = "_user", targetNamespace = "http://tempuri.org/")
        ObjectUser user,
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectUserGroup item);

    /**
     * 
     * @param item a ObjectUserGroup injected into the method
     * @param list a ArrayOfObjectShared injected into the method
     * @return returns a String
     *     
     */
    @WebMethod(operationName = "Shared_InsertDataByGroup", action = "http://tempuri.org/IService1/Shared_InsertDataByGroup")
    @WebResult(name = "Shared_InsertDataByGroupResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Shared_InsertDataByGroup", targetNamespace = "http://tempuri.org/", className = "org.tempuri.SharedInsertDataByGroup")
    @ResponseWrapper(localName = "Shared_InsertDataByGroupResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.SharedInsertDataByGroupResponse")
    public String sharedInsertDataByGroup(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectUserGroup item,
        @WebParam(name = "_list", targetNamespace = "http://tempuri.org/")
        ArrayOfObjectShared list);

    /**
     * 
     * @param user a ObjectUser injected into the method
     * @param item a ObjectUserGroup injected into the method
     * @return returns a ArrayOfObjectShared
     *     
     */
    @WebMethod(operationName = "Shared_SelectTargetByGroup", action = "http://tempuri.org/IService1/Shared_SelectTargetByGroup")
    @WebResult(name = "Shared_SelectTargetByGroupResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Shared_SelectTargetByGroup", targetNamespace = "http://tempuri.org/", className = "org.tempuri.SharedSelectTargetByGroup")
    @ResponseWrapper(localName = "Shared_SelectTargetByGroupResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.SharedSelectTargetByGroupResponse")
    public ArrayOfObjectShared sharedSelectTargetByGroup(
        @WebParam(name = "_user", targetNamespace = "http://tempuri.org/")
        ObjectUser user,
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectUserGroup item);

    /**
     * 
     * @param item a ObjectUserGroup injected into the method
     * @param list a ArrayOfObjectShared injected into the method
     * @return returns a String
     *     
     */
    @WebMethod(operationName = "Shared_InsertTargetByGroup", action = "http://tempuri.org/IService1/Shared_InsertTargetByGroup")
    @WebResult(name = "Shared_InsertTargetByGroupResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Shared_InsertTargetByGroup", targetNamespace = "http://tempuri.org/", className = "org.tempuri.SharedInsertTargetByGroup")
    @ResponseWrapper(localName = "Shared_InsertTargetByGroupResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.SharedInsertTargetByGroupResponse")
    public String sharedInsertTargetByGroup(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectUserGroup item,
        @WebParam(name = "_list", targetNamespace = "http://tempuri.org/")
        ArrayOfObjectShared list);

    /**
     * 
     * @param user a ObjectUser injected into the method
     * @param item a ObjectUserGroup injected into the method
     * @return returns a ArrayOfObjectShared
     *     
     */
    @WebMethod(operationName = "Shared_SelectProjectByGroup", action = "http://tempuri.org/IService1/Shared_SelectProjectByGroup")
    @WebResult(name = "Shared_SelectProjectByGroupResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Shared_SelectProjectByGroup", targetNamespace = "http://tempuri.org/", className = "org.tempuri.SharedSelectProjectByGroup")
    @ResponseWrapper(localName = "Shared_SelectProjectByGroupResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.SharedSelectProjectByGroupResponse")
    public ArrayOfObjectShared sharedSelectProjectByGroup(
        @WebParam(name = "_user", targetNamespace = "http://tempuri.org/")
        ObjectUser user,
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectUserGroup item);

    /**
     * 
     * @param item a ObjectUserGroup injected into the method
     * @param list a ArrayOfObjectShared injected into the method
     * @return returns a String
     *     
     */
    @WebMethod(operationName = "Shared_InsertProjectByGroup", action = "http://tempuri.org/IService1/Shared_InsertProjectByGroup")
    @WebResult(name = "Shared_InsertProjectByGroupResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Shared_InsertProjectByGroup", targetNamespace = "http://tempuri.org/", className = "org.tempuri.SharedInsertProjectByGroup")
    @ResponseWrapper(localName = "Shared_InsertProjectByGroupResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.SharedInsertProjectByGroupResponse")
    public String sharedInsertProjectByGroup(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectUserGroup item,
        @WebParam(name = "_list", targetNamespace = "http://tempuri.org/")
        ArrayOfObjectShared list);

    /**
     * 
     * @param item a ObjectShared injected into the method
     * @return returns a ArrayOfObjectShared
     *     
     */
    @WebMethod(operationName = "Shared_SelectDataByUser", action = "http://tempuri.org/IService1/Shared_SelectDataByUser")
    @WebResult(name = "Shared_SelectDataByUserResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Shared_SelectDataByUser", targetNamespace = "http://tempuri.org/", className = "org.tempuri.SharedSelectDataByUser")
    @ResponseWrapper(localName = "Shared_SelectDataByUserResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.SharedSelectDataByUserResponse")
    public ArrayOfObjectShared sharedSelectDataByUser(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectShared item);

}
