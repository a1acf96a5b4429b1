package norvivex.notifications.org.datacontract.schemas._2004._07.intellqws;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ArrayOfObjectOsintSentiment complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="ArrayOfObjectOsintSentiment">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="ObjectOsintSentiment" type="{http://schemas.datacontract.org/2004/07/IntellQWS}ObjectOsintSentiment" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfObjectOsintSentiment", propOrder = {
    "objectOsintSentiment"
})
public class ArrayOfObjectOsintSentiment {

    @XmlElement(name = "ObjectOsintSentiment", nillable = true)
    protected List<ObjectOsintSentiment> objectOsintSentiment;

    /**
     * Gets the value of the objectOsintSentiment property.
     * 
     * <p>This accessor returns a reference to the live list, not a snapshot; an item added to it
     * is sent with the array.
     * 
     * @return
     *     the ObjectOsintSentiment items, never null
     */
    public List<ObjectOsintSentiment> getObjectOsintSentiment() {
        if (objectOsintSentiment == null) {
            objectOsintSentiment = new ArrayList<ObjectOsintSentiment>();
        }
        return this.objectOsintSentiment;
    }

}
