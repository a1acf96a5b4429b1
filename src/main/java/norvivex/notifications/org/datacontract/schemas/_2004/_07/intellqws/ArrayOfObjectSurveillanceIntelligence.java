package norvivex.notifications.org.datacontract.schemas._2004._07.intellqws;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ArrayOfObjectSurveillanceIntelligence complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="ArrayOfObjectSurveillanceIntelligence">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="ObjectSurveillanceIntelligence" type="{http://schemas.datacontract.org/2004/07/IntellQWS}ObjectSurveillanceIntelligence" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfObjectSurveillanceIntelligence", propOrder = {
    "objectSurveillanceIntelligence"
})
public class ArrayOfObjectSurveillanceIntelligence {

    @XmlElement(name = "ObjectSurveillanceIntelligence", nillable = true)
    protected List<ObjectSurveillanceIntelligence> objectSurveillanceIntelligence;

    /**
     * Gets the value of the objectSurveillanceIntelligence property.
     * 
     * <p>This accessor returns a reference to the live list, not a snapshot; an item added to it
     * is sent with the array.
     * 
     * @return
     *     the ObjectSurveillanceIntelligence items, never null
     */
    public List<ObjectSurveillanceIntelligence> getObjectSurveillanceIntelligence() {
        if (objectSurveillanceIntelligence == null) {
            objectSurveillanceIntelligence = new ArrayList<ObjectSurveillanceIntelligence>();
        }
        return this.objectSurveillanceIntelligence;
    }

}
