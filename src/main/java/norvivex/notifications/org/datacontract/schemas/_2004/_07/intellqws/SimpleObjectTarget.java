/*
 * Carries thirteen optional string elements for the SimpleObjectTarget XML type: descriptive
 * fields such as age, name and surname, target identifiers, and paging and ordering settings. Each
 * is wrapped in a JAXBElement so JAXB can tell an absent element from an explicitly nil one. JAXB
 * binds the fields directly and writes them in the alphabetical order fixed by propOrder, so a
 * renamed or added field must also be changed there, or creating the JAXBContext fails. Every
 * value, including page numbers and dates, travels as text, and nothing here parses or checks it.
 */
package norvivex.notifications.org.datacontract.schemas._2004._07.intellqws;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlType;

/**
* Данные для типа сообщения "SimpleObjectTarget".

*/

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SimpleObjectTarget", propOrder = {
    "age",
    "birthDate",
    "dateCreated",
    "description",
    "gender",
    "guidTarget",
    "guidTargetSet",
    "name",
    "orderBy",
    "orderDirection",
    "page",
    "pageSize",
    "surname"
})
public class SimpleObjectTarget {

    // Each field below maps to a capitalised element name in the IntellQWS namespace.
    // @XmlElementRef resolves that name through an @XmlElementDecl registered with the
    // JAXBContext, so the declaration and this annotation must agree.
    @XmlElementRef(name = "Age", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> age;
    // Kept as a string, so the date format is whatever the sender chose, and no conversion happens
    // here.
    @XmlElementRef(name = "BirthDate", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> birthDate;
    @XmlElementRef(name = "DateCreated", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> dateCreated;
    @XmlElementRef(name = "Description", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> description;
    @XmlElementRef(name = "Gender", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> gender;
    @XmlElementRef(name = "GuidTarget", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> guidTarget;
    // GuidTargetSet is a separate element from GuidTarget, and each can be set, nil or absent on
    // its own.
    @XmlElementRef(name = "GuidTargetSet", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> guidTargetSet;
    @XmlElementRef(name = "Name", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> name;
    @XmlElementRef(name = "OrderBy", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> orderBy;
    // No check ties OrderDirection to OrderBy, so either can be sent without the other.
    @XmlElementRef(name = "OrderDirection", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> orderDirection;
    // Page and PageSize are strings, so a value like "2" must be parsed by whoever uses it, and a
    // non-numeric value passes through unchanged.
    @XmlElementRef(name = "Page", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> page;
    @XmlElementRef(name = "PageSize", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> pageSize;
    @XmlElementRef(name = "Surname", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> surname;

    // Returns the stored wrapper itself. Null means the element was absent when read, and
    // getValue() on a nil wrapper gives null.
    public JAXBElement<String> getAge() {
        return age;
    }

    // Storing null drops the element from the next marshalled output. To send an explicit nil,
    // pass a JAXBElement marked nil instead.
    public void setAge(JAXBElement<String> value) {
        this.age = value;
    }

    public JAXBElement<String> getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(JAXBElement<String> value) {
        this.birthDate = value;
    }

    public JAXBElement<String> getDateCreated() {
        return dateCreated;
    }

    public void setDateCreated(JAXBElement<String> value) {
        this.dateCreated = value;
    }

    public JAXBElement<String> getDescription() {
        return description;
    }

    public void setDescription(JAXBElement<String> value) {
        this.description = value;
    }

    public JAXBElement<String> getGender() {
        return gender;
    }

    public void setGender(JAXBElement<String> value) {
        this.gender = value;
    }

    public JAXBElement<String> getGuidTarget() {
        return guidTarget;
    }

    public void setGuidTarget(JAXBElement<String> value) {
        this.guidTarget = value;
    }

    public JAXBElement<String> getGuidTargetSet() {
        return guidTargetSet;
    }

    public void setGuidTargetSet(JAXBElement<String> value) {
        this.guidTargetSet = value;
    }

    public JAXBElement<String> getName() {
        return name;
    }

    public void setName(JAXBElement<String> value) {
        this.name = value;
    }

    public JAXBElement<String> getOrderBy() {
        return orderBy;
    }

    public void setOrderBy(JAXBElement<String> value) {
        this.orderBy = value;
    }

    public JAXBElement<String> getOrderDirection() {
        return orderDirection;
    }

    public void setOrderDirection(JAXBElement<String> value) {
        this.orderDirection = value;
    }

    public JAXBElement<String> getPage() {
        return page;
    }

    public void setPage(JAXBElement<String> value) {
        this.page = value;
    }

    public JAXBElement<String> getPageSize() {
        return pageSize;
    }

    public void setPageSize(JAXBElement<String> value) {
        this.pageSize = value;
    }

    public JAXBElement<String> getSurname() {
        return surname;
    }

    // Like every setter here, it keeps the given wrapper without copying it, so later changes to
    // that wrapper show up in this object.
    public void setSurname(JAXBElement<String> value) {
        this.surname = value;
    }

}
