// Stand-in for mPaaS com.alipay.mpaas.bundle.record.ZipFileRecord (not served): a whole zip as
// ZipArchiver records it (comment, md5, compression level and entries in order), a Wire protobuf
// message; ZipPatcher parses it from a patch's entry_records.pb (the Builder lets Wire parse it).
package com.alipay.mpaas.bundle.record;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class ZipFileRecord extends Message {
    /** java.util.zip.Deflater.DEFAULT_COMPRESSION: the level used when a record names none. */
    public static final Integer DEFAULT_LEVEL = -1;

    @ProtoField(tag = 1, type = Datatype.STRING)
    public String md5;
    @ProtoField(tag = 2, type = Datatype.STRING)
    public String comment;
    @ProtoField(tag = 3, type = Datatype.INT32)
    public Integer level = DEFAULT_LEVEL;
    @ProtoField(tag = 4, label = Label.REPEATED, messageType = ZipEntryRecord.class)
    public List<ZipEntryRecord> entries;

    public ZipFileRecord() {
    }

    private ZipFileRecord(Builder builder) {
        md5 = builder.md5;
        comment = builder.comment;
        level = builder.level != null ? builder.level : DEFAULT_LEVEL;
        entries = builder.entries == null ? null : new java.util.ArrayList<ZipEntryRecord>(builder.entries);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof ZipFileRecord)) {
            return false;
        }
        ZipFileRecord o = (ZipFileRecord) other;
        return equals(md5, o.md5) && equals(comment, o.comment) && equals(level, o.level)
                && equals(entries, o.entries);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = md5 != null ? md5.hashCode() : 0;
            result = result * 37 + (comment != null ? comment.hashCode() : 0);
            result = result * 37 + (level != null ? level.hashCode() : 0);
            result = result * 37 + (entries != null ? entries.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ZipFileRecord> {
        public String md5;
        public String comment;
        public Integer level;
        public List<ZipEntryRecord> entries;

        public Builder() {
        }

        public Builder md5(String v) { md5 = v; return this; }
        public Builder comment(String v) { comment = v; return this; }
        public Builder level(Integer v) { level = v; return this; }
        public Builder entries(List<ZipEntryRecord> v) { entries = v; return this; }

        @Override
        public ZipFileRecord build() {
            return new ZipFileRecord(this);
        }
    }
}
