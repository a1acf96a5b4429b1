package norvivex.notifications.org.tempuri;

import jakarta.jws.WebMethod;
import jakarta.jws.WebParam;
import jakarta.jws.WebResult;
import jakarta.jws.WebService;
import jakarta.xml.ws.RequestWrapper;
import jakarta.xml.ws.ResponseWrapper;

import javax.xml.bind.annotation.XmlSeeAlso;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectOsintCategory;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectOsintCountry;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectOsintDataType;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectOsintLocationRule;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectOsintSourceType;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectOsintTagType;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectOsintCategory;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectOsintCountry;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectOsintDataType;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectOsintLocation;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectOsintLocationRule;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectOsintSourceType;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectOsintTagType;

@WebService(name = "IService1", targetNamespace = "http://tempuri.org/")
@XmlSeeAlso({
    // Lists every JAXB ObjectFactory whose types can appear in these messages, so the binding
    // context knows them even when no method signature names them directly. These include the
    // serialization types, the array types and the schema packages for intellqws, luxand and
    // system. Removing an entry means elements from that namespace can no longer be marshalled or
    // unmarshalled. The unqualified ObjectFactory at the end resolves to the one in this
    // interface's own package.
    com.microsoft.schemas._2003._10.serialization.ObjectFactory.class,
    com.microsoft.schemas._2003._10.serialization.arrays.ObjectFactory.class,
    norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectFactory.class,
    norvivex.notifications.org.datacontract.schemas._2004._07.luxand.ObjectFactory.class,
    norvivex.notifications.org.datacontract.schemas._2004._07.system.ObjectFactory.class,
    ObjectFactory.class
})
public interface IService1 {


    /**
     * Удаляет локацию
     * 
     * @param item
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "Osint_ParamLocationDelete", action = "http://tempuri.org/IService1/Osint_ParamLocationDelete")
    @WebResult(name = "Osint_ParamLocationDeleteResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Osint_ParamLocationDelete", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamLocationDelete")
    @ResponseWrapper(localName = "Osint_ParamLocationDeleteResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamLocationDeleteResponse")
    public String osintParamLocationDelete(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectOsintLocation item);

    /**
     * Возвращает правила локаций
     * 
     * @return
     *     returns norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectOsintLocationRule
     */
    @WebMethod(operationName = "Osint_ParamLocationRuleSelect", action = "http://tempuri.org/IService1/Osint_ParamLocationRuleSelect")
    @WebResult(name = "Osint_ParamLocationRuleSelectResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Osint_ParamLocationRuleSelect", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamLocationRuleSelect")
    @ResponseWrapper(localName = "Osint_ParamLocationRuleSelectResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamLocationRuleSelectResponse")
    public ArrayOfObjectOsintLocationRule osintParamLocationRuleSelect();

    /**
     * Возвращает правила для выбранной локации
     * 
     * @param item
     * @return
     *     returns norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectOsintLocationRule
     */
    @WebMethod(operationName = "Osint_ParamLocationRuleSelectByLocation", action = "http://tempuri.org/IService1/Osint_ParamLocationRuleSelectByLocation")
    @WebResult(name = "Osint_ParamLocationRuleSelectByLocationResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Osint_ParamLocationRuleSelectByLocation", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamLocationRuleSelectByLocation")
    @ResponseWrapper(localName = "Osint_ParamLocationRuleSelectByLocationResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamLocationRuleSelectByLocationResponse")
    public ArrayOfObjectOsintLocationRule osintParamLocationRuleSelectByLocation(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        String item);

    /**
     * Вставляет правило локации
     * 
     * @param item
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "Osint_ParamLocationRuleInsert", action = "http://tempuri.org/IService1/Osint_ParamLocationRuleInsert")
    @WebResult(name = "Osint_ParamLocationRuleInsertResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Osint_ParamLocationRuleInsert", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamLocationRuleInsert")
    @ResponseWrapper(localName = "Osint_ParamLocationRuleInsertResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamLocationRuleInsertResponse")
    public String osintParamLocationRuleInsert(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectOsintLocationRule item);

    /**
     * Обновляет правило локации
     * 
     * @param item
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "Osint_ParamLocationRuleUpdate", action = "http://tempuri.org/IService1/Osint_ParamLocationRuleUpdate")
    @WebResult(name = "Osint_ParamLocationRuleUpdateResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Osint_ParamLocationRuleUpdate", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamLocationRuleUpdate")
    @ResponseWrapper(localName = "Osint_ParamLocationRuleUpdateResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamLocationRuleUpdateResponse")
    public String osintParamLocationRuleUpdate(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectOsintLocationRule item);

    /**
     * Удаляет правило локации
     * 
     * @param item
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "Osint_ParamLocationRuleDelete", action = "http://tempuri.org/IService1/Osint_ParamLocationRuleDelete")
    @WebResult(name = "Osint_ParamLocationRuleDeleteResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Osint_ParamLocationRuleDelete", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamLocationRuleDelete")
    @ResponseWrapper(localName = "Osint_ParamLocationRuleDeleteResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamLocationRuleDeleteResponse")
    public String osintParamLocationRuleDelete(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectOsintLocationRule item);

    /**
     * Возвращает страны
     * 
     * @return
     *     returns norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectOsintCountry
     */
    @WebMethod(operationName = "Osint_ParamCountrySelect", action = "http://tempuri.org/IService1/Osint_ParamCountrySelect")
    @WebResult(name = "Osint_ParamCountrySelectResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Osint_ParamCountrySelect", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamCountrySelect")
    @ResponseWrapper(localName = "Osint_ParamCountrySelectResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamCountrySelectResponse")
    public ArrayOfObjectOsintCountry osintParamCountrySelect();

    /**
     * Вставляет страну
     * 
     * @param item
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "Osint_ParamCountryInsert", action = "http://tempuri.org/IService1/Osint_ParamCountryInsert")
    @WebResult(name = "Osint_ParamCountryInsertResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Osint_ParamCountryInsert", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamCountryInsert")
    @ResponseWrapper(localName = "Osint_ParamCountryInsertResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamCountryInsertResponse")
    public String osintParamCountryInsert(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectOsintCountry item);

    /**
     * Обновляет страну
     * 
     * @param item
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "Osint_ParamCountryUpdate", action = "http://tempuri.org/IService1/Osint_ParamCountryUpdate")
    @WebResult(name = "Osint_ParamCountryUpdateResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Osint_ParamCountryUpdate", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamCountryUpdate")
    @ResponseWrapper(localName = "Osint_ParamCountryUpdateResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamCountryUpdateResponse")
    public String osintParamCountryUpdate(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectOsintCountry item);

    /**
     * Удаляет страну
     * 
     * @param item
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "Osint_ParamCountryDelete", action = "http://tempuri.org/IService1/Osint_ParamCountryDelete")
    @WebResult(name = "Osint_ParamCountryDeleteResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Osint_ParamCountryDelete", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamCountryDelete")
    @ResponseWrapper(localName = "Osint_ParamCountryDeleteResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamCountryDeleteResponse")
    public String osintParamCountryDelete(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectOsintCountry item);

    /**
     * Возвращает типы данных
     * 
     * @return
     *     returns norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectOsintDataType
     */
    @WebMethod(operationName = "Osint_ParamDataTypeSelect", action = "http://tempuri.org/IService1/Osint_ParamDataTypeSelect")
    @WebResult(name = "Osint_ParamDataTypeSelectResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Osint_ParamDataTypeSelect", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamDataTypeSelect")
    @ResponseWrapper(localName = "Osint_ParamDataTypeSelectResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamDataTypeSelectResponse")
    public ArrayOfObjectOsintDataType osintParamDataTypeSelect();

    /**
     * Вставляет тип данных
     * 
     * @param item
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "Osint_ParamDataTypeInsert", action = "http://tempuri.org/IService1/Osint_ParamDataTypeInsert")
    @WebResult(name = "Osint_ParamDataTypeInsertResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Osint_ParamDataTypeInsert", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamDataTypeInsert")
    @ResponseWrapper(localName = "Osint_ParamDataTypeInsertResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamDataTypeInsertResponse")
    public String osintParamDataTypeInsert(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectOsintDataType item);

    /**
     * Обновляет тип данных
     * 
     * @param item
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "Osint_ParamDataTypeUpdate", action = "http://tempuri.org/IService1/Osint_ParamDataTypeUpdate")
    @WebResult(name = "Osint_ParamDataTypeUpdateResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Osint_ParamDataTypeUpdate", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamDataTypeUpdate")
    @ResponseWrapper(localName = "Osint_ParamDataTypeUpdateResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamDataTypeUpdateResponse")
    public String osintParamDataTypeUpdate(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectOsintDataType item);

    /**
     * Удаляет тип данных
     * 
     * @param item
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "Osint_ParamDataTypeDelete", action = "http://tempuri.org/IService1/Osint_ParamDataTypeDelete")
    @WebResult(name = "Osint_ParamDataTypeDeleteResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Osint_ParamDataTypeDelete", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamDataTypeDelete")
    @ResponseWrapper(localName = "Osint_ParamDataTypeDeleteResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamDataTypeDeleteResponse")
    public String osintParamDataTypeDelete(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectOsintDataType item);

    /**
     * Возвращает категории
     * 
     * @return
     *     returns norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectOsintCategory
     */
    @WebMethod(operationName = "Osint_ParamCategorySelect", action = "http://tempuri.org/IService1/Osint_ParamCategorySelect")
    @WebResult(name = "Osint_ParamCategorySelectResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Osint_ParamCategorySelect", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamCategorySelect")
    @ResponseWrapper(localName = "Osint_ParamCategorySelectResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamCategorySelectResponse")
    public ArrayOfObjectOsintCategory osintParamCategorySelect();

    /**
     * Вставляет категорию
     * 
     * @param item
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "Osint_ParamCategoryInsert", action = "http://tempuri.org/IService1/Osint_ParamCategoryInsert")
    @WebResult(name = "Osint_ParamCategoryInsertResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Osint_ParamCategoryInsert", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamCategoryInsert")
    @ResponseWrapper(localName = "Osint_ParamCategoryInsertResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamCategoryInsertResponse")
    public String osintParamCategoryInsert(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectOsintCategory item);

    /**
     * Обновляет категорию
     * 
     * @param item
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "Osint_ParamCategoryUpdate", action = "http://tempuri.org/IService1/Osint_ParamCategoryUpdate")
    @WebResult(name = "Osint_ParamCategoryUpdateResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Osint_ParamCategoryUpdate", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamCategoryUpdate")
    @ResponseWrapper(localName = "Osint_ParamCategoryUpdateResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamCategoryUpdateResponse")
    public String osintParamCategoryUpdate(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectOsintCategory item);

    /**
     * Удаляет категорию
     * 
     * @param item
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "Osint_ParamCategoryDelete", action = "http://tempuri.org/IService1/Osint_ParamCategoryDelete")
    @WebResult(name = "Osint_ParamCategoryDeleteResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Osint_ParamCategoryDelete", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamCategoryDelete")
    @ResponseWrapper(localName = "Osint_ParamCategoryDeleteResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamCategoryDeleteResponse")
    public String osintParamCategoryDelete(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectOsintCategory item);

    /**
     * Возвращает типы тегов
     * 
     * @return
     *     returns norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectOsintTagType
     */
    @WebMethod(operationName = "Osint_ParamTagTypeSelect", action = "http://tempuri.org/IService1/Osint_ParamTagTypeSelect")
    @WebResult(name = "Osint_ParamTagTypeSelectResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Osint_ParamTagTypeSelect", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamTagTypeSelect")
    @ResponseWrapper(localName = "Osint_ParamTagTypeSelectResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamTagTypeSelectResponse")
    public ArrayOfObjectOsintTagType osintParamTagTypeSelect();

    /**
     * Вставляет тип тега
     * 
     * @param item
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "Osint_ParamTagTypeInsert", action = "http://tempuri.org/IService1/Osint_ParamTagTypeInsert")
    @WebResult(name = "Osint_ParamTagTypeInsertResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Osint_ParamTagTypeInsert", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamTagTypeInsert")
    @ResponseWrapper(localName = "Osint_ParamTagTypeInsertResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamTagTypeInsertResponse")
    public String osintParamTagTypeInsert(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectOsintTagType item);

    /**
     * Обновляет тип тега
     * 
     * @param item
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "Osint_ParamTagTypeUpdate", action = "http://tempuri.org/IService1/Osint_ParamTagTypeUpdate")
    @WebResult(name = "Osint_ParamTagTypeUpdateResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Osint_ParamTagTypeUpdate", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamTagTypeUpdate")
    @ResponseWrapper(localName = "Osint_ParamTagTypeUpdateResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamTagTypeUpdateResponse")
    public String osintParamTagTypeUpdate(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectOsintTagType item);

    /**
     * Удаляет тип тега
     * 
     * @param item
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "Osint_ParamTagTypeDelete", action = "http://tempuri.org/IService1/Osint_ParamTagTypeDelete")
    @WebResult(name = "Osint_ParamTagTypeDeleteResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Osint_ParamTagTypeDelete", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamTagTypeDelete")
    @ResponseWrapper(localName = "Osint_ParamTagTypeDeleteResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamTagTypeDeleteResponse")
    public String osintParamTagTypeDelete(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectOsintTagType item);

    /**
     * Возвращает типы источников
     * 
     * @return
     *     returns norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectOsintSourceType
     */
    @WebMethod(operationName = "Osint_ParamSourceTypeSelect", action = "http://tempuri.org/IService1/Osint_ParamSourceTypeSelect")
    @WebResult(name = "Osint_ParamSourceTypeSelectResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Osint_ParamSourceTypeSelect", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamSourceTypeSelect")
    @ResponseWrapper(localName = "Osint_ParamSourceTypeSelectResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamSourceTypeSelectResponse")
    public ArrayOfObjectOsintSourceType osintParamSourceTypeSelect();

    /**
     * Вставляет тип источника
     * 
     * @param item
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "Osint_ParamSourceTypeInsert", action = "http://tempuri.org/IService1/Osint_ParamSourceTypeInsert")
    @WebResult(name = "Osint_ParamSourceTypeInsertResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Osint_ParamSourceTypeInsert", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamSourceTypeInsert")
    @ResponseWrapper(localName = "Osint_ParamSourceTypeInsertResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamSourceTypeInsertResponse")
    public String osintParamSourceTypeInsert(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectOsintSourceType item);

    /**
     * Обновляет тип источника
     * 
     * @param item
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "Osint_ParamSourceTypeUpdate", action = "http://tempuri.org/IService1/Osint_ParamSourceTypeUpdate")
    @WebResult(name = "Osint_ParamSourceTypeUpdateResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Osint_ParamSourceTypeUpdate", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamSourceTypeUpdate")
    @ResponseWrapper(localName = "Osint_ParamSourceTypeUpdateResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamSourceTypeUpdateResponse")
    public String osintParamSourceTypeUpdate(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectOsintSourceType item);

    /**
     * Удаляет тип источника
     * 
     * @param item
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "Osint_ParamSourceTypeDelete", action = "http://tempuri.org/IService1/Osint_ParamSourceTypeDelete")
    @WebResult(name = "Osint_ParamSourceTypeDeleteResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "Osint_ParamSourceTypeDelete", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamSourceTypeDelete")
    @ResponseWrapper(localName = "Osint_ParamSourceTypeDeleteResponse", targetNamespace = "http://tempuri.org/", className = "org.tempuri.OsintParamSourceTypeDeleteResponse")
    public String osintParamSourceTypeDelete(
        @WebParam(name = "_item", targetNamespace = "http://tempuri.org/")
        ObjectOsintSourceType item);

}
