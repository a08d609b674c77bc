/*
 * Maps numeric device type codes to enum constants and their display-name string resources.
 */
package com.calnemex.proofx.enums;

import com.calnemex.proofx.R;

public enum TypeEnum {

    SCAN(1,R.string.scan), NFC(2,R.string.nfc), RFID(3,R.string.rfid);


    private final Integer type;
    private final int nameId;

    TypeEnum(Integer type, int nameId) {
        this.type = type;
        this.nameId = nameId;
    }

    public Integer getType() {
        return type;
    }

    public int getNameId() {
        return nameId;
    }

    /**
     * Searches values() in order and returns null when no code matches, including a null argument.
     */
    public static TypeEnum getByType(Integer type) {
        for (TypeEnum value : values()) {
            if (value.getType().equals(type)) {
                return value;
            }
        }
        return null;
    }
}
