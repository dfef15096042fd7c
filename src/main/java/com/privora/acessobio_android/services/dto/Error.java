/*
 * Serializable value pairing an integer error code with a text description; both are final, set
 * once by the constructor and read through getters.
 */
package com.privora.acessobio_android.services.dto;

import java.io.Serializable;

public class Error implements Serializable {


    private final int code;
    private final String description;

    public Error(int code, String description) {
        this.code = code;
        this.description = description;
    }

    public int getCode() { return code; }
    public String getDescription() { return description; }
}
