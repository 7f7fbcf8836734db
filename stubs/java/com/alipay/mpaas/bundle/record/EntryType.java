// Stand-in for mPaaS com.alipay.mpaas.bundle.record.EntryType (not served): the kind of a zip entry, a
// Wire protobuf enum.
package com.alipay.mpaas.bundle.record;

import com.squareup.wire.ProtoEnum;

public enum EntryType implements ProtoEnum {
    FILE(0),
    DIRECTORY(1),
    ZIP(2),
    SEVEN_Z(3);

    private final int value;

    EntryType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
