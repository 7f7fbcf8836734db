// Stand-in for mPaaS com.alipay.mpaas.bundle.record.ZipEntryRecord (not served): one zip entry as
// ZipArchiver records it and ZipPatcher reads it, a Wire protobuf message (the Builder lets Wire
// parse it).
package com.alipay.mpaas.bundle.record;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class ZipEntryRecord extends Message {

    @ProtoField(tag = 1, type = Datatype.STRING)
    public String name;
    @ProtoField(tag = 2, type = Datatype.ENUM)
    public EntryType entryType;
    @ProtoField(tag = 3, type = Datatype.ENUM)
    public OpType opType;
    @ProtoField(tag = 4, type = Datatype.STRING)
    public String md5;
    @ProtoField(tag = 5, type = Datatype.INT64)
    public Long time;
    @ProtoField(tag = 6, type = Datatype.INT64)
    public Long crc;
    @ProtoField(tag = 7, type = Datatype.INT64)
    public Long size;
    @ProtoField(tag = 8, type = Datatype.INT64)
    public Long compressedSize;
    @ProtoField(tag = 9, type = Datatype.INT32)
    public Integer method;
    @ProtoField(tag = 10, type = Datatype.INT32)
    public Integer flag;
    @ProtoField(tag = 11, type = Datatype.BYTES)
    public ByteString extra;
    @ProtoField(tag = 12, type = Datatype.STRING)
    public String comment;

    public ZipEntryRecord() {
    }

    private ZipEntryRecord(Builder builder) {
        name = builder.name;
        entryType = builder.entryType;
        opType = builder.opType;
        md5 = builder.md5;
        time = builder.time;
        crc = builder.crc;
        size = builder.size;
        compressedSize = builder.compressedSize;
        method = builder.method;
        flag = builder.flag;
        extra = builder.extra;
        comment = builder.comment;
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof ZipEntryRecord)) {
            return false;
        }
        ZipEntryRecord o = (ZipEntryRecord) other;
        return equals(name, o.name) && equals(entryType, o.entryType) && equals(opType, o.opType)
                && equals(md5, o.md5) && equals(time, o.time) && equals(crc, o.crc)
                && equals(size, o.size) && equals(compressedSize, o.compressedSize)
                && equals(method, o.method) && equals(flag, o.flag) && equals(extra, o.extra)
                && equals(comment, o.comment);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            Object[] fields = {name, entryType, opType, md5, time, crc, size, compressedSize, method, flag, extra, comment};
            for (Object f : fields) {
                result = result * 37 + (f != null ? f.hashCode() : 0);
            }
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ZipEntryRecord> {
        public String name;
        public EntryType entryType;
        public OpType opType;
        public String md5;
        public Long time;
        public Long crc;
        public Long size;
        public Long compressedSize;
        public Integer method;
        public Integer flag;
        public ByteString extra;
        public String comment;

        public Builder() {
        }

        public Builder name(String v) { name = v; return this; }
        public Builder entryType(EntryType v) { entryType = v; return this; }
        public Builder opType(OpType v) { opType = v; return this; }
        public Builder md5(String v) { md5 = v; return this; }
        public Builder time(Long v) { time = v; return this; }
        public Builder crc(Long v) { crc = v; return this; }
        public Builder size(Long v) { size = v; return this; }
        public Builder compressedSize(Long v) { compressedSize = v; return this; }
        public Builder method(Integer v) { method = v; return this; }
        public Builder flag(Integer v) { flag = v; return this; }
        public Builder extra(ByteString v) { extra = v; return this; }
        public Builder comment(String v) { comment = v; return this; }

        @Override
        public ZipEntryRecord build() {
            return new ZipEntryRecord(this);
        }
    }
}
