package com.app.shanghai.metro.output;

import java.io.Serializable;

public class InfoType implements Serializable {
    public String codeValue;
}
