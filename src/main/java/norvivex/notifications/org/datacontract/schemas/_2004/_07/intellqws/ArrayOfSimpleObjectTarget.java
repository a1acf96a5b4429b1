package norvivex.notifications.org.datacontract.schemas._2004._07.intellqws;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ArrayOfSimpleObjectTarget complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="ArrayOfSimpleObjectTarget">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="SimpleObjectTarget" type="{http://schemas.datacontract.org/2004/07/IntellQWS}SimpleObjectTarget" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfSimpleObjectTarget", propOrder = {
    "simpleObjectTarget"
})
public class ArrayOfSimpleObjectTarget {

    @XmlElement(name = "SimpleObjectTarget", nillable = true)
    protected List<SimpleObjectTarget> simpleObjectTarget;

    /**
     * Gets the value of the simpleObjectTarget property.
     * 
     * <p>This accessor returns a reference to the live list, not a snapshot; an item added to it
     * is sent with the array.
     * 
     * @return
     *     the SimpleObjectTarget items, never null
     */
    public List<SimpleObjectTarget> getSimpleObjectTarget() {
        if (simpleObjectTarget == null) {
            simpleObjectTarget = new ArrayList<SimpleObjectTarget>();
        }
        return this.simpleObjectTarget;
    }

}
