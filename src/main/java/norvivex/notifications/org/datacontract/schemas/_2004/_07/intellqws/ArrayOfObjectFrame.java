package norvivex.notifications.org.datacontract.schemas._2004._07.intellqws;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ArrayOfObjectFrame complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="ArrayOfObjectFrame">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="ObjectFrame" type="{http://schemas.datacontract.org/2004/07/IntellQWS}ObjectFrame" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfObjectFrame", propOrder = {
    "objectFrame"
})
public class ArrayOfObjectFrame {

    @XmlElement(name = "ObjectFrame", nillable = true)
    protected List<ObjectFrame> objectFrame;

    /**
     * Gets the value of the objectFrame property.
     * 
     * <p>This accessor returns a reference to the live list, not a snapshot; an item added to it
     * is sent with the array.
     * 
     * @return
     *     the ObjectFrame items, never null
     */
    public List<ObjectFrame> getObjectFrame() {
        if (objectFrame == null) {
            objectFrame = new ArrayList<ObjectFrame>();
        }
        return this.objectFrame;
    }

}
