/*
 * Declares a message for the Wire protobuf runtime, which maps each field to a wire tag and type
 * through its ProtoField annotation. It has one required int32 at tag 1, nine optional int32
 * fields at tags 10 to 26, and one optional bytes field at tag 31. The tag numbers leave gaps, and
 * each tag fixes the field's place in the encoded form, so a tag must not change once data has
 * been exchanged. The static constants hold zero and empty defaults.
 */
package com.alipay.android.phone.secauthenticator.kcart;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class UploadedVariables extends Message {
    // Integer default values, all zero
    public static final Integer index0 = 0;
    /**
     * Each constant copies the one above it, so index0 through index21 all equal zero. Because
     * these references are qualified with the class name, the compiler allows forward references
     * here. Moving a line above the constant it reads would leave it null during static
     * initialisation.
     */
    public static final Integer index1 = UploadedVariables.index0;
    public static final Integer index2 = UploadedVariables.index1;
    public static final Integer index3 = UploadedVariables.index2;
    public static final Integer index4 = UploadedVariables.index3;
    public static final Integer index5 = UploadedVariables.index4;
    public static final Integer index6 = UploadedVariables.index5;
    public static final Integer index7 = UploadedVariables.index6;
    public static final Integer index8 = UploadedVariables.index7;
    public static final Integer index9 = UploadedVariables.index8;
    public static final Integer index10 = UploadedVariables.index9;
    public static final Integer index11 = UploadedVariables.index10;
    public static final Integer index12 = UploadedVariables.index11;
    public static final Integer index13 = UploadedVariables.index12;
    public static final Integer index14 = UploadedVariables.index13;
    public static final Integer index15 = UploadedVariables.index14;
    public static final Integer index16 = UploadedVariables.index15;
    public static final Integer index17 = UploadedVariables.index16;
    public static final Integer index18 = UploadedVariables.index17;
    public static final Integer index19 = UploadedVariables.index18;
    public static final Integer index20 = UploadedVariables.index19;
    public static final Integer index21 = UploadedVariables.index20;
    /**
     * Default for bytesTag31 is the shared empty ByteString, not null.
     */
    public static final ByteString DEFAULT_BYTESTAG31 = ByteString.EMPTY;

    /**
     * The only field labelled REQUIRED; every other field here uses the default optional label.
     */
    @ProtoField(label = Message.Label.REQUIRED, tag = 1, type = Message.Datatype.INT32)
    public Integer requiredTag1;

    @ProtoField(tag = 10, type = Message.Datatype.INT32)
    public Integer optionalTag10;

    @ProtoField(tag = 11, type = Message.Datatype.INT32)
    public Integer optionalTag11;

    @ProtoField(tag = 14, type = Message.Datatype.INT32)
    public Integer optionalTag14;

    @ProtoField(tag = 16, type = Message.Datatype.INT32)
    public Integer optionalTag16;

    @ProtoField(tag = 18, type = Message.Datatype.INT32)
    public Integer optionalTag18;

    @ProtoField(tag = 19, type = Message.Datatype.INT32)
    public Integer optionalTag19;

    @ProtoField(tag = 21, type = Message.Datatype.INT32)
    public Integer optionalTag21;

    @ProtoField(tag = 25, type = Message.Datatype.INT32)
    public Integer optionalTag25;

    @ProtoField(tag = 26, type = Message.Datatype.INT32)
    public Integer optionalTag26;

    /**
     * This is the only non-integer field. A null value means the field is absent from the message.
     */
    @ProtoField(tag = 31, type = Message.Datatype.BYTES)
    public ByteString bytesTag31;
}
