package org.renvonix.usa;

import java.io.Serializable;

/**
 * One channel: its name and its stream address. Serializable, since the list travels in an
 * intent extra and the favorites are written to a file.
 */
public class Card implements Serializable {
    private String line1;
    private String line2;

    /**
     * Card has no serialVersionUID, so changing its fields changes the serialized form and
     * favorites saved before would no longer read back.
     */
    public Card(String line1, String line2) {
        this.line1 = line1;
        this.line2 = line2;
    }

    public String getLine1() {
        return line1;
    }

    public String getLine2() {
        return line2;
    }
}
