package norvivex.notifications.org.datacontract.schemas._2004._07.intellqws;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ArrayOfObjectOsintLanguage complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="ArrayOfObjectOsintLanguage">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="ObjectOsintLanguage" type="{http://schemas.datacontract.org/2004/07/IntellQWS}ObjectOsintLanguage" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfObjectOsintLanguage", propOrder = {
    "objectOsintLanguage"
})
public class ArrayOfObjectOsintLanguage {

    @XmlElement(name = "ObjectOsintLanguage", nillable = true)
    protected List<ObjectOsintLanguage> objectOsintLanguage;

    /**
     * Gets the value of the objectOsintLanguage property.
     * 
     * <p>This accessor returns a reference to the live list, not a snapshot; an item added to it
     * is sent with the array.
     * 
     * @return
     *     the ObjectOsintLanguage items, never null
     */
    public List<ObjectOsintLanguage> getObjectOsintLanguage() {
        if (objectOsintLanguage == null) {
            objectOsintLanguage = new ArrayList<ObjectOsintLanguage>();
        }
        return this.objectOsintLanguage;
    }

}
