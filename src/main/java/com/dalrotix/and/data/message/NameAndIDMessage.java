/*
 * Serializable holder for a name and an idCard string, both public fields filled by the
 * constructor.
 */
package com.dalrotix.and.data.message;

import java.io.Serializable;

public class NameAndIDMessage implements Serializable {
    public
    String name;
    public String idCard;

    public NameAndIDMessage(String name, String idCard) {
        this.name = name;
        this.idCard = idCard;
    }
}
