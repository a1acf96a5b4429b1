package norvivex.notifications.org.tempuri;

import jakarta.jws.WebMethod;
import jakarta.jws.WebParam;
import jakarta.jws.WebResult;
import jakarta.jws.WebService;
import jakarta.xml.ws.RequestWrapper;
import jakarta.xml.ws.ResponseWrapper;

import javax.xml.bind.annotation.XmlSeeAlso;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectFrame;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectShared;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectTargetItem;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectTargetSet;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectUser;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectUserType;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectFrame;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectShared;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectTargetSet;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectTargetSetAlert;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectUser;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectUserType;

/**
 * The name and targetNamespace here must match the port type in the service description, because
 * the runtime builds every request element and SOAP action from them. Changing either breaks every
 * operation at once, not just one.
 */
@WebService(name = "IService1", targetNamespace = "http://tempuri.org/")
@XmlSeeAlso({
    // The runtime only knows the types these factories can create. The array and serialization
    // factories have to stay listed so that wrapped collection elements coming back from the
    // service can be unmarshalled; if one is removed, the matching types fail at runtime rather
    // than at compile time.
    com.microsoft.schemas._2003._10.serialization.ObjectFactory.class,
    com.microsoft.schemas._2003._10.serialization.arrays.ObjectFactory.class,
    norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectFactory.class,
    norvivex.notifications.org.datacontract.schemas._2004._07.luxand.ObjectFactory.class,
    norvivex.notifications.org.datacontract.schemas._2004._07.system.ObjectFactory.class,
    ObjectFactory.class
})
public interface IService1 {
    // Each operation has three names that must agree with the remote contract: the operation name,
    // the action URI sent as the SOAP action, and the wrapper local names. The Java method and
    // parameter names are free to change, but these annotation strings are not. This call sends
    // both a single item and a list under the "_item" and "_list" elements. The leading underscore
    // is part of the wire name.
    @WebMethod(operationName = "Shared_InsertDataByUser",action = "http://tempuri.org/IService1/Shared_InsertDataByUser")
    @WebResult(name = "Shared_InsertDataByUserResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Shared_InsertDataByUser", targetNamespace = "http://tempuri.org/", className = "org.tempuri.SharedInsertDataByUser")
    @ResponseWrapper(localName = "Shared_InsertDataByUserResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.SharedInsertDataByUserResponse")
    public java.lang.String sharedInsertDataByUser(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectShared item,
        @WebParam(name = "_list", targetNamespace = "http://tempuri.org/")
        ArrayOfObjectShared list
    );

    // This is a read counterpart of the insert above. It takes only the item element and returns
    // the array wrapper type, not a Java list, so callers unwrap the contained entries themselves.
    @WebMethod(operationName = "Shared_SelectTargetByUser",action = "http://tempuri.org/IService1/Shared_SelectTargetByUser")
    @WebResult(name = "Shared_SelectTargetByUserResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Shared_SelectTargetByUser", targetNamespace = "http://tempuri.org/", className = "org.tempuri.SharedSelectTargetByUser")
    @ResponseWrapper(localName = "Shared_SelectTargetByUserResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.SharedSelectTargetByUserResponse")
    public ArrayOfObjectShared sharedSelectTargetByUser(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectShared item
    );

    // This has the same item-plus-list shape as the data insert, but it uses its own action URI.
    // Because the service routes calls by that action, copying annotations between these similar
    // methods without updating every string sends the call to the wrong operation.
    @WebMethod(operationName = "Shared_InsertTargetByUser",action = "http://tempuri.org/IService1/Shared_InsertTargetByUser")
    @WebResult(name = "Shared_InsertTargetByUserResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Shared_InsertTargetByUser", targetNamespace = "http://tempuri.org/", className = "org.tempuri.SharedInsertTargetByUser")
    @ResponseWrapper(localName = "Shared_InsertTargetByUserResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.SharedInsertTargetByUserResponse")
    public java.lang.String sharedInsertTargetByUser(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectShared item,
        @WebParam(name = "_list", targetNamespace = "http://tempuri.org/")
        ArrayOfObjectShared list
    );

    // Its shape matches the target selection: one item in, an array wrapper out.
    @WebMethod(operationName = "Shared_SelectProjectByUser",action = "http://tempuri.org/IService1/Shared_SelectProjectByUser")
    @WebResult(name = "Shared_SelectProjectByUserResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Shared_SelectProjectByUser", targetNamespace = "http://tempuri.org/", className = "org.tempuri.SharedSelectProjectByUser")
    @ResponseWrapper(localName = "Shared_SelectProjectByUserResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.SharedSelectProjectByUserResponse")
    public ArrayOfObjectShared sharedSelectProjectByUser(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectShared item
    );

    // This is the project variant of the item-plus-list insert. The result is a plain string
    // returned under the Shared_InsertProjectByUserResult element.
    @WebMethod(operationName = "Shared_InsertProjectByUser",action = "http://tempuri.org/IService1/Shared_InsertProjectByUser")
    @WebResult(name = "Shared_InsertProjectByUserResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Shared_InsertProjectByUser", targetNamespace = "http://tempuri.org/", className = "org.tempuri.SharedInsertProjectByUser")
    @ResponseWrapper(localName = "Shared_InsertProjectByUserResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.SharedInsertProjectByUserResponse")
    public java.lang.String sharedInsertProjectByUser(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectShared item,
        @WebParam(name = "_list", targetNamespace = "http://tempuri.org/")
        ArrayOfObjectShared list
    );

    // This takes no parameters, yet a request wrapper element is still declared and sent. The
    // service expects the wrapper to be present even when it is empty.
    @WebMethod(operationName = "UserType_Select",action = "http://tempuri.org/IService1/UserType_Select")
    @WebResult(name = "UserType_SelectResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "UserType_Select", targetNamespace = "http://tempuri.org/", className = "org.tempuri.UserTypeSelect")
    @ResponseWrapper(localName = "UserType_SelectResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.UserTypeSelectResponse")
    public ArrayOfObjectUserType userTypeSelect();

    // Insert, update and delete for user types all return a string rather than an object. What
    // that string holds is defined by the service, not by this interface.
    @WebMethod(operationName = "UserType_Insert",action = "http://tempuri.org/IService1/UserType_Insert")
    @WebResult(name = "UserType_InsertResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "UserType_Insert", targetNamespace = "http://tempuri.org/", className = "org.tempuri.UserTypeInsert")
    @ResponseWrapper(localName = "UserType_InsertResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.UserTypeInsertResponse")
    public java.lang.String userTypeInsert(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectUserType item
    );

    // The same ObjectUserType is passed as for insert. Which record is changed depends on the
    // fields the service reads from it.
    @WebMethod(operationName = "UserType_Update",action = "http://tempuri.org/IService1/UserType_Update")
    @WebResult(name = "UserType_UpdateResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "UserType_Update", targetNamespace = "http://tempuri.org/", className = "org.tempuri.UserTypeUpdate")
    @ResponseWrapper(localName = "UserType_UpdateResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.UserTypeUpdateResponse")
    public java.lang.String userTypeUpdate(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectUserType item
    );

    // This also takes a whole ObjectUserType under "_item", not just a key.
    @WebMethod(operationName = "UserType_Delete",action = "http://tempuri.org/IService1/UserType_Delete")
    @WebResult(name = "UserType_DeleteResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "UserType_Delete", targetNamespace = "http://tempuri.org/", className = "org.tempuri.UserTypeDelete")
    @ResponseWrapper(localName = "UserType_DeleteResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.UserTypeDeleteResponse")
    public java.lang.String userTypeDelete(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectUserType item
    );

    // The types here are asymmetric: an ObjectUser goes in and an ObjectUserType comes back.
    // Callers must not assume they get the same type they sent.
    @WebMethod(operationName = "UserType_Register",action = "http://tempuri.org/IService1/UserType_Register")
    @WebResult(name = "UserType_RegisterResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "UserType_Register", targetNamespace = "http://tempuri.org/", className = "org.tempuri.UserTypeRegister")
    @ResponseWrapper(localName = "UserType_RegisterResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.UserTypeRegisterResponse")
    public ObjectUserType userTypeRegister(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectUser item
    );

    // This is the parameterless user listing. It has the same empty-wrapper rule as the user-type
    // listing.
    @WebMethod(operationName = "User_Select",action = "http://tempuri.org/IService1/User_Select")
    @WebResult(name = "User_SelectResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "User_Select", targetNamespace = "http://tempuri.org/", className = "org.tempuri.UserSelect")
    @ResponseWrapper(localName = "User_SelectResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.UserSelectResponse")
    public ArrayOfObjectUser userSelect();

    // The string result follows the same convention as the other insert operations.
    @WebMethod(operationName = "User_Insert",action = "http://tempuri.org/IService1/User_Insert")
    @WebResult(name = "User_InsertResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "User_Insert", targetNamespace = "http://tempuri.org/", className = "org.tempuri.UserInsert")
    @ResponseWrapper(localName = "User_InsertResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.UserInsertResponse")
    public java.lang.String userInsert(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectUser item
    );

    // This is one of three user update operations, alongside the password and simple updates. Each
    // has a distinct action URI, so choosing the method chooses the server-side behaviour.
    @WebMethod(operationName = "User_Update",action = "http://tempuri.org/IService1/User_Update")
    @WebResult(name = "User_UpdateResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "User_Update", targetNamespace = "http://tempuri.org/", className = "org.tempuri.UserUpdate")
    @ResponseWrapper(localName = "User_UpdateResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.UserUpdateResponse")
    public java.lang.String userUpdate(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectUser item
    );

    // This sends the full ObjectUser under "_item".
    @WebMethod(operationName = "User_Delete",action = "http://tempuri.org/IService1/User_Delete")
    @WebResult(name = "User_DeleteResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "User_Delete", targetNamespace = "http://tempuri.org/", className = "org.tempuri.UserDelete")
    @ResponseWrapper(localName = "User_DeleteResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.UserDeleteResponse")
    public java.lang.String userDelete(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectUser item
    );

    // Sign-in returns an ObjectUser rather than a flag, so callers read the outcome from the
    // returned object.
    @WebMethod(operationName = "User_SignIn",action = "http://tempuri.org/IService1/User_SignIn")
    @WebResult(name = "User_SignInResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "User_SignIn", targetNamespace = "http://tempuri.org/", className = "org.tempuri.UserSignIn")
    @ResponseWrapper(localName = "User_SignInResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.UserSignInResponse")
    public ObjectUser userSignIn(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectUser item
    );

    // This takes the whole ObjectUser, the same as the other user updates. Only the action URI
    // tells it apart from them.
    @WebMethod(operationName = "User_UpdatePassword",action = "http://tempuri.org/IService1/User_UpdatePassword")
    @WebResult(name = "User_UpdatePasswordResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "User_UpdatePassword", targetNamespace = "http://tempuri.org/", className = "org.tempuri.UserUpdatePassword")
    @ResponseWrapper(localName = "User_UpdatePasswordResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.UserUpdatePasswordResponse")
    public java.lang.String userUpdatePassword(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectUser item
    );

    // This is a separate operation from the general user update, so the two are not
    // interchangeable on the service side.
    @WebMethod(operationName = "User_UpdateSimple",action = "http://tempuri.org/IService1/User_UpdateSimple")
    @WebResult(name = "User_UpdateSimpleResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "User_UpdateSimple", targetNamespace = "http://tempuri.org/", className = "org.tempuri.UserUpdateSimple")
    @ResponseWrapper(localName = "User_UpdateSimpleResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.UserUpdateSimpleResponse")
    public java.lang.String userUpdateSimple(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectUser item
    );

    // The "_sql" element carries a caller-built string. This interface forwards it unchanged, and
    // its meaning is decided entirely by the service.
    @WebMethod(operationName = "TargetManagement_Select",action = "http://tempuri.org/IService1/TargetManagement_Select")
    @WebResult(name = "TargetManagement_SelectResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "TargetManagement_Select", targetNamespace = "http://tempuri.org/", className = "org.tempuri.TargetManagementSelect")
    @ResponseWrapper(localName = "TargetManagement_SelectResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.TargetManagementSelectResponse")
    public ArrayOfObjectTargetSet targetManagementSelect(
        @WebParam(name = "_sql", targetNamespace = "http://tempuri.org/")
        String sql
    );

    // This takes the same "_sql" input and returns the same array type as the full select, but it
    // is a different remote operation.
    @WebMethod(operationName = "TargetManagement_SelectSimple",action = "http://tempuri.org/IService1/TargetManagement_SelectSimple")
    @WebResult(name = "TargetManagement_SelectSimpleResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "TargetManagement_SelectSimple", targetNamespace = "http://tempuri.org/", className = "org.tempuri.TargetManagementSelectSimple")
    @ResponseWrapper(localName = "TargetManagement_SelectSimpleResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.TargetManagementSelectSimpleResponse")
    public ArrayOfObjectTargetSet targetManagementSelectSimple(
        @WebParam(name = "_sql", targetNamespace = "http://tempuri.org/")
        String sql
    );

    // Target-set writes take an ObjectTargetSet and return a string. The same convention holds for
    // update, delete, empty and setup.
    @WebMethod(operationName = "TargetManagement_Insert",action = "http://tempuri.org/IService1/TargetManagement_Insert")
    @WebResult(name = "TargetManagement_InsertResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "TargetManagement_Insert", targetNamespace = "http://tempuri.org/", className = "org.tempuri.TargetManagementInsert")
    @ResponseWrapper(localName = "TargetManagement_InsertResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.TargetManagementInsertResponse")
    public java.lang.String targetManagementInsert(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectTargetSet item
    );

    // This update is distinct from the setup update further down; each maps to its own action.
    @WebMethod(operationName = "TargetManagement_Update",action = "http://tempuri.org/IService1/TargetManagement_Update")
    @WebResult(name = "TargetManagement_UpdateResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "TargetManagement_Update", targetNamespace = "http://tempuri.org/", className = "org.tempuri.TargetManagementUpdate")
    @ResponseWrapper(localName = "TargetManagement_UpdateResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.TargetManagementUpdateResponse")
    public java.lang.String targetManagementUpdate(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectTargetSet item
    );

    // This takes the whole ObjectTargetSet, not only an identifier.
    @WebMethod(operationName = "TargetManagement_Delete",action = "http://tempuri.org/IService1/TargetManagement_Delete")
    @WebResult(name = "TargetManagement_DeleteResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "TargetManagement_Delete", targetNamespace = "http://tempuri.org/", className = "org.tempuri.TargetManagementDelete")
    @ResponseWrapper(localName = "TargetManagement_DeleteResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.TargetManagementDeleteResponse")
    public java.lang.String targetManagementDelete(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectTargetSet item
    );

    // This is a separate operation from delete and has its own action URI.
    @WebMethod(operationName = "TargetManagement_Empty",action = "http://tempuri.org/IService1/TargetManagement_Empty")
    @WebResult(name = "TargetManagement_EmptyResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "TargetManagement_Empty", targetNamespace = "http://tempuri.org/", className = "org.tempuri.TargetManagementEmpty")
    @ResponseWrapper(localName = "TargetManagement_EmptyResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.TargetManagementEmptyResponse")
    public java.lang.String targetManagementEmpty(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectTargetSet item
    );

    // This is the setup-specific update of a target set. It is routed separately from the general
    // update.
    @WebMethod(operationName = "TargetManagement_UpdateSetup",action = "http://tempuri.org/IService1/TargetManagement_UpdateSetup")
    @WebResult(name = "TargetManagement_UpdateSetupResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "TargetManagement_UpdateSetup", targetNamespace = "http://tempuri.org/", className = "org.tempuri.TargetManagementUpdateSetup")
    @ResponseWrapper(localName = "TargetManagement_UpdateSetupResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.TargetManagementUpdateSetupResponse")
    public java.lang.String targetManagementUpdateSetup(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectTargetSet item
    );

    // The input here is an ObjectTargetSetAlert, not the ObjectTargetSet used by the other
    // target-set writes.
    @WebMethod(operationName = "TargetManagementAlert_Insert",action = "http://tempuri.org/IService1/TargetManagementAlert_Insert")
    @WebResult(name = "TargetManagementAlert_InsertResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "TargetManagementAlert_Insert", targetNamespace = "http://tempuri.org/", className = "org.tempuri.TargetManagementAlertInsert")
    @ResponseWrapper(localName = "TargetManagementAlert_InsertResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.TargetManagementAlertInsertResponse")
    public java.lang.String targetManagementAlertInsert(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectTargetSetAlert item
    );

    // The types are asymmetric: an ObjectTargetSet goes in and a single ObjectTargetSetAlert comes
    // back.
    @WebMethod(operationName = "TargetManagementAlert_Select",action = "http://tempuri.org/IService1/TargetManagementAlert_Select")
    @WebResult(name = "TargetManagementAlert_SelectResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "TargetManagementAlert_Select", targetNamespace = "http://tempuri.org/", className = "org.tempuri.TargetManagementAlertSelect")
    @ResponseWrapper(localName = "TargetManagementAlert_SelectResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.TargetManagementAlertSelectResponse")
    public ObjectTargetSetAlert targetManagementAlertSelect(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectTargetSet item
    );

    // This returns target items, while the item select below returns frames. Both take "_sql", but
    // they map to different array types.
    @WebMethod(operationName = "TargetManagementItem_GetRows",action = "http://tempuri.org/IService1/TargetManagementItem_GetRows")
    @WebResult(name = "TargetManagementItem_GetRowsResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "TargetManagementItem_GetRows", targetNamespace = "http://tempuri.org/", className = "org.tempuri.TargetManagementItemGetRows")
    @ResponseWrapper(localName = "TargetManagementItem_GetRowsResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.TargetManagementItemGetRowsResponse")
    public ArrayOfObjectTargetItem targetManagementItemGetRows(
        @WebParam(name = "_sql", targetNamespace = "http://tempuri.org/")
        String sql
    );

    // The result is an ArrayOfObjectFrame wrapper around the returned frames.
    @WebMethod(operationName = "TargetManagementItem_Select",action = "http://tempuri.org/IService1/TargetManagementItem_Select")
    @WebResult(name = "TargetManagementItem_SelectResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "TargetManagementItem_Select", targetNamespace = "http://tempuri.org/", className = "org.tempuri.TargetManagementItemSelect")
    @ResponseWrapper(localName = "TargetManagementItem_SelectResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.TargetManagementItemSelectResponse")
    public ArrayOfObjectFrame targetManagementItemSelect(
        @WebParam(name = "_sql", targetNamespace = "http://tempuri.org/")
        String sql
    );

    // This returns a single ObjectFrame rather than an array, even though its "_sql" input has the
    // same shape as the array-returning selects.
    @WebMethod(operationName = "TargetManagementItem_SelectDetails",action = "http://tempuri.org/IService1/TargetManagementItem_SelectDetails")
    @WebResult(name = "TargetManagementItem_SelectDetailsResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "TargetManagementItem_SelectDetails", targetNamespace = "http://tempuri.org/", className = "org.tempuri.TargetManagementItemSelectDetails")
    @ResponseWrapper(localName = "TargetManagementItem_SelectDetailsResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.TargetManagementItemSelectDetailsResponse")
    public ObjectFrame targetManagementItemSelectDetails(
        @WebParam(name = "_sql", targetNamespace = "http://tempuri.org/")
        String sql
    );
}
