package norvivex.notifications.org.tempuri;

import jakarta.jws.WebMethod;
import jakarta.jws.WebParam;
import jakarta.jws.WebResult;
import jakarta.jws.WebService;
import jakarta.xml.ws.RequestWrapper;
import jakarta.xml.ws.ResponseWrapper;

import javax.xml.bind.annotation.XmlSeeAlso;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectOsintLanguage;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectOsintLetter;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectOsintSource;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectOsintSubCategory;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectOsintTag;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectOsintTagRule;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectOsintCategory;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectOsintLanguage;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectOsintLetter;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectOsintSource;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectOsintSubCategory;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectOsintTag;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectOsintTagRule;

@WebService(name = "IService1", targetNamespace = "http://tempuri.org/")
@XmlSeeAlso({
    // These ObjectFactory classes are registered so that the JAXB context built for this port
    // knows every schema type a message can carry, including types from the serialization, arrays,
    // system and other data-contract namespaces that no method signature names directly. If a
    // factory is dropped, elements from its namespace can no longer be marshalled or unmarshalled,
    // and responses that contain them fail at runtime rather than at compile time. The unqualified
    // ObjectFactory at the end of the list resolves to the one in this interface's own package.
    // The order of the list does not matter.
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
     * @return
     *     returns norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectOsintSource
     */
    @WebMethod(operationName = "Osint_ParamSourceSelect", action = "http://tempuri.org/IService1/Osint_ParamSourceSelect")
    @WebResult(name = "Osint_ParamSourceSelectResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Osint_ParamSourceSelect", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamSourceSelect")
    @ResponseWrapper(localName = "Osint_ParamSourceSelectResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamSourceSelectResponse")
    public ArrayOfObjectOsintSource osintParamSourceSelect();

    /**
     * 
     * @param item
     * @return
     *     returns norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectOsintSource
     */
    @WebMethod(operationName = "Osint_ParamSourceSelectForProfile", action = "http://tempuri.org/IService1/Osint_ParamSourceSelectForProfile")
    @WebResult(name = "Osint_ParamSourceSelectForProfileResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Osint_ParamSourceSelectForProfile", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamSourceSelectForProfile")
    @ResponseWrapper(localName = "Osint_ParamSourceSelectForProfileResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamSourceSelectForProfileResponse")
    public ArrayOfObjectOsintSource osintParamSourceSelectForProfile(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        String item);

    /**
     * 
     * @param item
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "Osint_ParamSourceInsert", action = "http://tempuri.org/IService1/Osint_ParamSourceInsert")
    @WebResult(name = "Osint_ParamSourceInsertResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Osint_ParamSourceInsert", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamSourceInsert")
    @ResponseWrapper(localName = "Osint_ParamSourceInsertResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamSourceInsertResponse")
    public String osintParamSourceInsert(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectOsintSource item);

    /**
     * 
     * @param item
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "Osint_ParamSourceUpdate", action = "http://tempuri.org/IService1/Osint_ParamSourceUpdate")
    @WebResult(name = "Osint_ParamSourceUpdateResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Osint_ParamSourceUpdate", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamSourceUpdate")
    @ResponseWrapper(localName = "Osint_ParamSourceUpdateResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamSourceUpdateResponse")
    public String osintParamSourceUpdate(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectOsintSource item);

    /**
     * 
     * @param item
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "Osint_ParamSourceDelete", action = "http://tempuri.org/IService1/Osint_ParamSourceDelete")
    @WebResult(name = "Osint_ParamSourceDeleteResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Osint_ParamSourceDelete", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamSourceDelete")
    @ResponseWrapper(localName = "Osint_ParamSourceDeleteResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamSourceDeleteResponse")
    public String osintParamSourceDelete(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectOsintSource item);

    /**
     * 
     * @return
     *     returns norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectOsintSubCategory
     */
    @WebMethod(operationName = "Osint_ParamSubCategorySelect", action = "http://tempuri.org/IService1/Osint_ParamSubCategorySelect")
    @WebResult(name = "Osint_ParamSubCategorySelectResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Osint_ParamSubCategorySelect", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamSubCategorySelect")
    @ResponseWrapper(localName = "Osint_ParamSubCategorySelectResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamSubCategorySelectResponse")
    public ArrayOfObjectOsintSubCategory osintParamSubCategorySelect();

    /**
     * 
     * @param item
     * @return
     *     returns norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectOsintSubCategory
     */
    @WebMethod(operationName = "Osint_ParamSubCategorySelectByCategory", action = "http://tempuri.org/IService1/Osint_ParamSubCategorySelectByCategory")
    @WebResult(name = "Osint_ParamSubCategorySelectByCategoryResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Osint_ParamSubCategorySelectByCategory", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamSubCategorySelectByCategory")
    @ResponseWrapper(localName = "Osint_ParamSubCategorySelectByCategoryResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamSubCategorySelectByCategoryResponse")
    public ArrayOfObjectOsintSubCategory osintParamSubCategorySelectByCategory(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectOsintCategory item);

    /**
     * 
     * @param item
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "Osint_ParamSubCategoryInsert", action = "http://tempuri.org/IService1/Osint_ParamSubCategoryInsert")
    @WebResult(name = "Osint_ParamSubCategoryInsertResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Osint_ParamSubCategoryInsert", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamSubCategoryInsert")
    @ResponseWrapper(localName = "Osint_ParamSubCategoryInsertResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamSubCategoryInsertResponse")
    public String osintParamSubCategoryInsert(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectOsintSubCategory item);

    /**
     * 
     * @param item
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "Osint_ParamSubCategoryUpdate", action = "http://tempuri.org/IService1/Osint_ParamSubCategoryUpdate")
    @WebResult(name = "Osint_ParamSubCategoryUpdateResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Osint_ParamSubCategoryUpdate", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamSubCategoryUpdate")
    @ResponseWrapper(localName = "Osint_ParamSubCategoryUpdateResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamSubCategoryUpdateResponse")
    public String osintParamSubCategoryUpdate(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectOsintSubCategory item);

    /**
     * 
     * @param item
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "Osint_ParamSubCategoryDelete", action = "http://tempuri.org/IService1/Osint_ParamSubCategoryDelete")
    @WebResult(name = "Osint_ParamSubCategoryDeleteResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Osint_ParamSubCategoryDelete", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamSubCategoryDelete")
    @ResponseWrapper(localName = "Osint_ParamSubCategoryDeleteResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamSubCategoryDeleteResponse")
    public String osintParamSubCategoryDelete(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectOsintSubCategory item);

    /**
     * 
     * @return
     *     returns norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectOsintTag
     */
    @WebMethod(operationName = "Osint_ParamTagSelect", action = "http://tempuri.org/IService1/Osint_ParamTagSelect")
    @WebResult(name = "Osint_ParamTagSelectResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Osint_ParamTagSelect", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamTagSelect")
    @ResponseWrapper(localName = "Osint_ParamTagSelectResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamTagSelectResponse")
    public ArrayOfObjectOsintTag osintParamTagSelect();

    /**
     * 
     * @param item
     * @return
     *     returns norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectOsintTag
     */
    @WebMethod(operationName = "Osint_ParamTagSelectByName", action = "http://tempuri.org/IService1/Osint_ParamTagSelectByName")
    @WebResult(name = "Osint_ParamTagSelectByNameResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Osint_ParamTagSelectByName", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamTagSelectByName")
    @ResponseWrapper(localName = "Osint_ParamTagSelectByNameResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamTagSelectByNameResponse")
    public ArrayOfObjectOsintTag osintParamTagSelectByName(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        String item);

    /**
     * 
     * @param item
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "Osint_ParamTagInsert", action = "http://tempuri.org/IService1/Osint_ParamTagInsert")
    @WebResult(name = "Osint_ParamTagInsertResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Osint_ParamTagInsert", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamTagInsert")
    @ResponseWrapper(localName = "Osint_ParamTagInsertResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamTagInsertResponse")
    public String osintParamTagInsert(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectOsintTag item);

    /**
     * 
     * @param item
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "Osint_ParamTagUpdate", action = "http://tempuri.org/IService1/Osint_ParamTagUpdate")
    @WebResult(name = "Osint_ParamTagUpdateResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Osint_ParamTagUpdate", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamTagUpdate")
    @ResponseWrapper(localName = "Osint_ParamTagUpdateResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamTagUpdateResponse")
    public String osintParamTagUpdate(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectOsintTag item);

    /**
     * 
     * @param item
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "Osint_ParamTagDelete", action = "http://tempuri.org/IService1/Osint_ParamTagDelete")
    @WebResult(name = "Osint_ParamTagDeleteResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Osint_ParamTagDelete", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamTagDelete")
    @ResponseWrapper(localName = "Osint_ParamTagDeleteResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamTagDeleteResponse")
    public String osintParamTagDelete(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectOsintTag item);

    /**
     * 
     * @return
     *     returns norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectOsintTagRule
     */
    @WebMethod(operationName = "Osint_ParamTagRuleSelect", action = "http://tempuri.org/IService1/Osint_ParamTagRuleSelect")
    @WebResult(name = "Osint_ParamTagRuleSelectResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Osint_ParamTagRuleSelect", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamTagRuleSelect")
    @ResponseWrapper(localName = "Osint_ParamTagRuleSelectResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamTagRuleSelectResponse")
    public ArrayOfObjectOsintTagRule osintParamTagRuleSelect();

    /**
     * 
     * @param item
     * @return
     *     returns norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectOsintTagRule
     */
    @WebMethod(operationName = "Osint_ParamTagRuleSelectByTag", action = "http://tempuri.org/IService1/Osint_ParamTagRuleSelectByTag")
    @WebResult(name = "Osint_ParamTagRuleSelectByTagResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Osint_ParamTagRuleSelectByTag", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamTagRuleSelectByTag")
    @ResponseWrapper(localName = "Osint_ParamTagRuleSelectByTagResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamTagRuleSelectByTagResponse")
    public ArrayOfObjectOsintTagRule osintParamTagRuleSelectByTag(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        String item);

    /**
     * 
     * @param item
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "Osint_ParamTagRuleInsert", action = "http://tempuri.org/IService1/Osint_ParamTagRuleInsert")
    @WebResult(name = "Osint_ParamTagRuleInsertResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Osint_ParamTagRuleInsert", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamTagRuleInsert")
    @ResponseWrapper(localName = "Osint_ParamTagRuleInsertResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamTagRuleInsertResponse")
    public String osintParamTagRuleInsert(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectOsintTagRule item);

    /**
     * 
     * @param item
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "Osint_ParamTagRuleUpdate", action = "http://tempuri.org/IService1/Osint_ParamTagRuleUpdate")
    @WebResult(name = "Osint_ParamTagRuleUpdateResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Osint_ParamTagRuleUpdate", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamTagRuleUpdate")
    @ResponseWrapper(localName = "Osint_ParamTagRuleUpdateResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamTagRuleUpdateResponse")
    public String osintParamTagRuleUpdate(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectOsintTagRule item);

    /**
     * 
     * @param item
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "Osint_ParamTagRuleDelete", action = "http://tempuri.org/IService1/Osint_ParamTagRuleDelete")
    @WebResult(name = "Osint_ParamTagRuleDeleteResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Osint_ParamTagRuleDelete", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamTagRuleDelete")
    @ResponseWrapper(localName = "Osint_ParamTagRuleDeleteResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamTagRuleDeleteResponse")
    public String osintParamTagRuleDelete(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectOsintTagRule item);

    /**
     * 
     * @return
     *     returns norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectOsintLanguage
     */
    @WebMethod(operationName = "Osint_ParamLanguageSelect", action = "http://tempuri.org/IService1/Osint_ParamLanguageSelect")
    @WebResult(name = "Osint_ParamLanguageSelectResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Osint_ParamLanguageSelect", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamLanguageSelect")
    @ResponseWrapper(localName = "Osint_ParamLanguageSelectResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamLanguageSelectResponse")
    public ArrayOfObjectOsintLanguage osintParamLanguageSelect();

    /**
     * 
     * @param item
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "Osint_ParamLanguageInsert", action = "http://tempuri.org/IService1/Osint_ParamLanguageInsert")
    @WebResult(name = "Osint_ParamLanguageInsertResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Osint_ParamLanguageInsert", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamLanguageInsert")
    @ResponseWrapper(localName = "Osint_ParamLanguageInsertResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamLanguageInsertResponse")
    public String osintParamLanguageInsert(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectOsintLanguage item);

    /**
     * 
     * @param item
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "Osint_ParamLanguageUpdate", action = "http://tempuri.org/IService1/Osint_ParamLanguageUpdate")
    @WebResult(name = "Osint_ParamLanguageUpdateResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Osint_ParamLanguageUpdate", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamLanguageUpdate")
    @ResponseWrapper(localName = "Osint_ParamLanguageUpdateResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamLanguageUpdateResponse")
    public String osintParamLanguageUpdate(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectOsintLanguage item);

    /**
     * 
     * @param item
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "Osint_ParamLanguageDelete", action = "http://tempuri.org/IService1/Osint_ParamLanguageDelete")
    @WebResult(name = "Osint_ParamLanguageDeleteResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Osint_ParamLanguageDelete", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamLanguageDelete")
    @ResponseWrapper(localName = "Osint_ParamLanguageDeleteResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamLanguageDeleteResponse")
    public String osintParamLanguageDelete(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectOsintLanguage item);

    /**
     * 
     * @return
     *     returns norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectOsintLetter
     */
    @WebMethod(operationName = "Osint_ParamLetterSelect", action = "http://tempuri.org/IService1/Osint_ParamLetterSelect")
    @WebResult(name = "Osint_ParamLetterSelectResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Osint_ParamLetterSelect", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamLetterSelect")
    @ResponseWrapper(localName = "Osint_ParamLetterSelectResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamLetterSelectResponse")
    public ArrayOfObjectOsintLetter osintParamLetterSelect();

    /**
     * 
     * @param item
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "Osint_ParamLetterInsert", action = "http://tempuri.org/IService1/Osint_ParamLetterInsert")
    @WebResult(name = "Osint_ParamLetterInsertResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Osint_ParamLetterInsert", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamLetterInsert")
    @ResponseWrapper(localName = "Osint_ParamLetterInsertResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamLetterInsertResponse")
    public String osintParamLetterInsert(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectOsintLetter item);

}
