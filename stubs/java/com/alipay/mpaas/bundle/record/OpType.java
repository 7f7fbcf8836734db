// Stand-in for the type of mPaaS ZipEntryRecord.opType (not served; ZipPatcher switches on ADD,
// CHANGE, NOCHANGE and REMOVE): what a patch does to one entry, a Wire protobuf enum.
package com.alipay.mpaas.bundle.record;

import com.squareup.wire.ProtoEnum;

public enum OpType implements ProtoEnum {
    ADD(0),
    CHANGE(1),
    NOCHANGE(2),
    REMOVE(3);

    private final int value;

    OpType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
