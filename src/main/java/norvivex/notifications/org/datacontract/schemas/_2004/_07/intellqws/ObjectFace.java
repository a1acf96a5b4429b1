/*
 * Describes one face as a JAXB-bound record in the IntellQWS namespace, holding image and template
 * bytes, identifiers that link to a target profile, template, set and item, and recognition
 * details such as age, country, gender, priority and type. Sixteen of its seventeen fields are
 * optional JAXBElements, where null means the element was absent and a nil element means it was
 * sent empty. Confidence alone is a plain Double, so for it absence and nil both end up as null.
 * Every recognition detail is a string, including age and priority, and none is parsed or
 * range-checked here.
 */
package norvivex.notifications.org.datacontract.schemas._2004._07.intellqws;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ObjectFace", propOrder = {
    "confidence",
    "detectedTemplate",
    "errorMessage",
    "guid",
    "guidTargetProfile",
    "guidTargetTemplate",
    "imageByte",
    "name",
    "recognizedAge",
    "recognizedCountry",
    "recognizedDescription",
    "recognizedGender",
    "recognizedGuidTargetItem",
    "recognizedGuidTargetSet",
    "recognizedPriority",
    "recognizedPriorityColor",
    "recognizedType"
})
public class ObjectFace {

    // As a boxed Double under @XmlElement, a null confidence leaves the element out on marshal,
    // and an absent or nil element both unmarshal to null; unboxing it to double without a null
    // check throws a NullPointerException, and no range is enforced.
    @XmlElement(name = "Confidence")
    protected Double confidence;
    // Binary data carried as base64 text in XML and as a byte array here; the getter hands back
    // the same array, not a copy.
    @XmlElementRef(name = "DetectedTemplate", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<byte[]> detectedTemplate;
    // Held alongside the result fields with no link enforced between them, so one face record can
    // carry both an error text and recognition values.
    @XmlElementRef(name = "ErrorMessage", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> errorMessage;
    @XmlElementRef(name = "Guid", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> guid;
    // GuidTargetProfile and GuidTargetTemplate here, and RecognizedGuidTargetItem and
    // RecognizedGuidTargetSet further down, are plain strings; no identifier format is checked on
    // any of them.
    @XmlElementRef(name = "GuidTargetProfile", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> guidTargetProfile;
    @XmlElementRef(name = "GuidTargetTemplate", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> guidTargetTemplate;
    @XmlElementRef(name = "ImageByte", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<byte[]> imageByte;
    @XmlElementRef(name = "Name", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> name;
    // RecognizedAge is text, unlike Confidence, so numeric use requires the caller to parse it and
    // to handle a nil or empty value.
    @XmlElementRef(name = "RecognizedAge", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> recognizedAge;
    @XmlElementRef(name = "RecognizedCountry", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> recognizedCountry;
    @XmlElementRef(name = "RecognizedDescription", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> recognizedDescription;
    @XmlElementRef(name = "RecognizedGender", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> recognizedGender;
    @XmlElementRef(name = "RecognizedGuidTargetItem", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> recognizedGuidTargetItem;
    @XmlElementRef(name = "RecognizedGuidTargetSet", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> recognizedGuidTargetSet;
    // Priority and its colour are separate strings with no relation enforced between them; setting
    // one leaves the other unchanged.
    @XmlElementRef(name = "RecognizedPriority", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> recognizedPriority;
    @XmlElementRef(name = "RecognizedPriorityColor", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> recognizedPriorityColor;
    @XmlElementRef(name = "RecognizedType", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> recognizedType;

    // May return null both when Confidence was absent and when it was sent as nil.
    public Double getConfidence() {
        return confidence;
    }

    public void setConfidence(Double value) {
        this.confidence = value;
    }

    public JAXBElement<byte[]> getDetectedTemplate() {
        return detectedTemplate;
    }

    public void setDetectedTemplate(JAXBElement<byte[]> value) {
        this.detectedTemplate = value;
    }

    public JAXBElement<String> getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(JAXBElement<String> value) {
        this.errorMessage = value;
    }

    public JAXBElement<String> getGuid() {
        return guid;
    }

    public void setGuid(JAXBElement<String> value) {
        this.guid = value;
    }

    public JAXBElement<String> getGuidTargetProfile() {
        return guidTargetProfile;
    }

    public void setGuidTargetProfile(JAXBElement<String> value) {
        this.guidTargetProfile = value;
    }

    public JAXBElement<String> getGuidTargetTemplate() {
        return guidTargetTemplate;
    }

    public void setGuidTargetTemplate(JAXBElement<String> value) {
        this.guidTargetTemplate = value;
    }

    // Returns the decoded image bytes by reference, so edits to the array change this face.
    public JAXBElement<byte[]> getImageByte() {
        return imageByte;
    }

    public void setImageByte(JAXBElement<byte[]> value) {
        this.imageByte = value;
    }

    public JAXBElement<String> getName() {
        return name;
    }

    public void setName(JAXBElement<String> value) {
        this.name = value;
    }

    public JAXBElement<String> getRecognizedAge() {
        return recognizedAge;
    }

    public void setRecognizedAge(JAXBElement<String> value) {
        this.recognizedAge = value;
    }

    public JAXBElement<String> getRecognizedCountry() {
        return recognizedCountry;
    }

    public void setRecognizedCountry(JAXBElement<String> value) {
        this.recognizedCountry = value;
    }

    public JAXBElement<String> getRecognizedDescription() {
        return recognizedDescription;
    }

    public void setRecognizedDescription(JAXBElement<String> value) {
        this.recognizedDescription = value;
    }

    public JAXBElement<String> getRecognizedGender() {
        return recognizedGender;
    }

    public void setRecognizedGender(JAXBElement<String> value) {
        this.recognizedGender = value;
    }

    public JAXBElement<String> getRecognizedGuidTargetItem() {
        return recognizedGuidTargetItem;
    }

    public void setRecognizedGuidTargetItem(JAXBElement<String> value) {
        this.recognizedGuidTargetItem = value;
    }

    public JAXBElement<String> getRecognizedGuidTargetSet() {
        return recognizedGuidTargetSet;
    }

    public void setRecognizedGuidTargetSet(JAXBElement<String> value) {
        this.recognizedGuidTargetSet = value;
    }

    public JAXBElement<String> getRecognizedPriority() {
        return recognizedPriority;
    }

    public void setRecognizedPriority(JAXBElement<String> value) {
        this.recognizedPriority = value;
    }

    public JAXBElement<String> getRecognizedPriorityColor() {
        return recognizedPriorityColor;
    }

    public void setRecognizedPriorityColor(JAXBElement<String> value) {
        this.recognizedPriorityColor = value;
    }

    public JAXBElement<String> getRecognizedType() {
        return recognizedType;
    }

    // Like the other setters, stores the element as given; the element's own QName decides which
    // tag is written, regardless of which setter received it.
    public void setRecognizedType(JAXBElement<String> value) {
        this.recognizedType = value;
    }
}
