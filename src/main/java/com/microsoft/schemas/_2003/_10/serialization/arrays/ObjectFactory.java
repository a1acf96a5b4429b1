package com.microsoft.schemas._2003._10.serialization.arrays;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * Registry of the Microsoft serialization arrays schema; of its types the service uses only
 * {@link ArrayOfstring}.
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Create an instance of {@link ArrayOfstring }
     * 
     */
    public ArrayOfstring createArrayOfstring() {
        return new ArrayOfstring();
    }

}
