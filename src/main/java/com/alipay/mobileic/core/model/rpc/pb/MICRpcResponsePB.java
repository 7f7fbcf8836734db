/*
 * Defines the response message of a mobile verification RPC as a Wire protobuf message with
 * sixteen optional fields, each holding token, verify, finish, next-step, payload, success or
 * system-error data. Each field is bound to a wire tag three times: in its ProtoField annotation,
 * in a TAG_ constant and in a fillTagValue case. A message is built empty, as a copy of another,
 * or filled tag by tag through fillTagValue. equals and hashCode both walk every field in tag
 * order, and hashCode caches its result in a field inherited from Message.
 */
package com.alipay.mobileic.core.model.rpc.pb;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class MICRpcResponsePB extends Message
{
	/**
	 * Empty-string defaults for the string fields; the fields themselves start as null, and
	 * nothing in this class assigns these constants to them.
	 */
	public static final String DEFAULT_BIZRESPONSEDATA = "";

	public static final String DEFAULT_DATA = "";

	public static final String DEFAULT_FINISHCODE = "";
	public static final String DEFAULT_FINISHMESSAGE = "";
	public static final String DEFAULT_FINISHPARAMS = "";
	public static final String DEFAULT_NEXTSTEP = "";
	public static final String DEFAULT_SYSERRCODE = "";
	public static final String DEFAULT_SYSERRMSG = "";
	public static final String DEFAULT_TOKEN = "";
	public static final String DEFAULT_VERIFYCODE = "";
	public static final String DEFAULT_VERIFYID = "";
	public static final String DEFAULT_VERIFYMESSAGE = "";

	/**
	 * Field numbers on the wire; each must stay equal to the tag in the matching ProtoField
	 * annotation and to the fillTagValue case that sets the same field.
	 */
	public static final int TAG_BIZRESPONSEDATA = 13;
	public static final int TAG_DATA = 12;
	public static final int TAG_EXPIRETIME = 2;
	public static final int TAG_FINISH = 7;
	public static final int TAG_FINISHCODE = 8;
	public static final int TAG_FINISHMESSAGE = 9;
	public static final int TAG_FINISHPARAMS = 10;
	public static final int TAG_NEXTSTEP = 11;
	public static final int TAG_SUCCESS = 14;
	public static final int TAG_SYSERRCODE = 15;
	public static final int TAG_SYSERRMSG = 16;
	public static final int TAG_TOKEN = 1;
	public static final int TAG_VERIFYCODE = 4;
	public static final int TAG_VERIFYID = 6;
	public static final int TAG_VERIFYMESSAGE = 5;
	public static final int TAG_VERIFYSUCCESS = 3;

	/**
	 * DEFAULT_FINISH and DEFAULT_SUCCESS are chained from DEFAULT_VERIFYSUCCESS, so all three
	 * boolean defaults are Boolean.FALSE.
	 */
	public static final Integer DEFAULT_EXPIRETIME = 0;
	public static final Boolean DEFAULT_VERIFYSUCCESS = Boolean.FALSE;
	public static final Boolean DEFAULT_FINISH = DEFAULT_VERIFYSUCCESS;
	public static final Boolean DEFAULT_SUCCESS = DEFAULT_FINISH;

	/**
	 * Fields are declared alphabetically, not in tag order; the wire layout follows the annotation
	 * tags, so reordering declarations changes nothing on the wire, while changing a tag breaks
	 * compatibility with existing encoded data.
	 */
	@ProtoField(tag=13, type=Message.Datatype.STRING)
	public String bizResponseData;

	@ProtoField(tag=12, type=Message.Datatype.STRING)
	public String data;

	/**
	 * Boxed types let null mean "not set", which is distinct from 0 or false.
	 */
	@ProtoField(tag=2, type=Message.Datatype.INT32)
	public Integer expireTime;

	@ProtoField(tag=7, type=Message.Datatype.BOOL)
	public Boolean finish;

	@ProtoField(tag=8, type=Message.Datatype.STRING)
	public String finishCode;

	@ProtoField(tag=9, type=Message.Datatype.STRING)
	public String finishMessage;

	@ProtoField(tag=10, type=Message.Datatype.STRING)
	public String finishParams;

	@ProtoField(tag=11, type=Message.Datatype.STRING)
	public String nextStep;

	@ProtoField(tag=14, type=Message.Datatype.BOOL)
	public Boolean success;

	@ProtoField(tag=15, type=Message.Datatype.STRING)
	public String sysErrCode;

	@ProtoField(tag=16, type=Message.Datatype.STRING)
	public String sysErrMsg;

	@ProtoField(tag=1, type=Message.Datatype.STRING)
	public String token;

	@ProtoField(tag=4, type=Message.Datatype.STRING)
	public String verifyCode;

	@ProtoField(tag=6, type=Message.Datatype.STRING)
	public String verifyId;

	@ProtoField(tag=5, type=Message.Datatype.STRING)
	public String verifyMessage;

	@ProtoField(tag=3, type=Message.Datatype.BOOL)
	public Boolean verifySuccess;

	/**
	 * Copies all sixteen fields by reference; a null argument leaves every field null, as the
	 * no-argument constructor does. Sharing is harmless because String, Integer and Boolean are
	 * immutable, and later assignments to one message do not affect the other.
	 */
	public MICRpcResponsePB(com.alipay.mobileic.core.model.rpc.pb.MICRpcResponsePB message)
	{
		super();
		if (message == null)
			return;
		this.token = message.token;
		this.expireTime = message.expireTime;
		this.verifySuccess = message.verifySuccess;
		this.verifyCode = message.verifyCode;
		this.verifyMessage = message.verifyMessage;
		this.verifyId = message.verifyId;
		this.finish = message.finish;
		this.finishCode = message.finishCode;
		this.finishMessage = message.finishMessage;
		this.finishParams = message.finishParams;
		this.nextStep = message.nextStep;
		this.data = message.data;
		this.bizResponseData = message.bizResponseData;
		this.success = message.success;
		this.sysErrCode = message.sysErrCode;
		this.sysErrMsg = message.sysErrMsg;
	}

	/**
	 * Starts with every field null; callers fill it by direct assignment or through fillTagValue.
	 */
	public MICRpcResponsePB()
	{
	}

	/**
	 * Identity short-circuits first; otherwise every one of the sixteen fields must match through
	 * Message's two-argument equals, in the same tag order hashCode uses.
	 */
	public final boolean equals(Object other)
	{
		if (other == this)
			return true;
		if (!(other instanceof MICRpcResponsePB))
			return false;
		MICRpcResponsePB o = (MICRpcResponsePB)other;
		return ((equals(this.token, o.token)) && (equals(this.expireTime, o.expireTime)) && (equals(this.verifySuccess, o.verifySuccess)) && (equals(this.verifyCode, o.verifyCode)) && (equals(this.verifyMessage, o.verifyMessage)) && (equals(this.verifyId, o.verifyId)) && (equals(this.finish, o.finish)) && (equals(this.finishCode, o.finishCode)) && (equals(this.finishMessage, o.finishMessage)) && (equals(this.finishParams, o.finishParams)) && (equals(this.nextStep, o.nextStep)) && (equals(this.data, o.data)) && (equals(this.bizResponseData, o.bizResponseData)) && (equals(this.success, o.success)) && (equals(this.sysErrCode, o.sysErrCode)) && (equals(this.sysErrMsg, o.sysErrMsg)));
	}

	/**
	 * Sets the field bound to the given wire tag and returns this, so calls can be chained. The
	 * value must have the field's Java type (String, Integer or Boolean); any other type throws
	 * ClassCastException.
	 */
	public com.alipay.mobileic.core.model.rpc.pb.MICRpcResponsePB fillTagValue(int tag, Object value)
	{
		switch (tag)
		{
		// An unknown tag is ignored and the message is returned unchanged, with no error.
		default:
			break;
		case 1:
			this.token = ((String)value);
			break;
		case 2:
			this.expireTime = ((Integer)value);
			break;
		case 3:
			this.verifySuccess = ((Boolean)value);
			break;
		case 4:
			this.verifyCode = ((String)value);
			break;
		case 5:
			this.verifyMessage = ((String)value);
			break;
		case 6:
			this.verifyId = ((String)value);
			break;
		case 7:
			this.finish = ((Boolean)value);
			break;
		case 8:
			this.finishCode = ((String)value);
			break;
		case 9:
			this.finishMessage = ((String)value);
			break;
		case 10:
			this.finishParams = ((String)value);
			break;
		case 11:
			this.nextStep = ((String)value);
			break;
		case 12:
			this.data = ((String)value);
			break;
		case 13:
			this.bizResponseData = ((String)value);
			break;
		case 14:
			this.success = ((Boolean)value);
			break;
		case 15:
			this.sysErrCode = ((String)value);
			break;
		case 16:
			this.sysErrMsg = ((String)value);
		}
		return this;
	}

	/**
	 * The result is cached in the inherited hashCode field, with 0 meaning "not yet computed". A
	 * message whose real hash is 0 is therefore recomputed on every call, and changing a field
	 * after the first call leaves a stale cached value.
	 */
	public final int hashCode()
	{
		int i = this.hashCode;
		if (i == 0)
		{
			// Each null field contributes 0. For example, if only token is set, the result is
			// token.hashCode() multiplied by 37 fifteen times, wrapping on int overflow.
			i = (this.token != null ? this.token.hashCode() : 0);
			i = i * 37 + (this.expireTime != null ? this.expireTime.hashCode() : 0);
			i = i * 37 + (this.verifySuccess != null ? this.verifySuccess.hashCode() : 0);
			i = i * 37 + (this.verifyCode != null ? this.verifyCode.hashCode() : 0);
			i = i * 37 + (this.verifyMessage != null ? this.verifyMessage.hashCode() : 0);
			i = i * 37 + (this.verifyId != null ? this.verifyId.hashCode() : 0);
			i = i * 37 + (this.finish != null ? this.finish.hashCode() : 0);
			i = i * 37 + (this.finishCode != null ? this.finishCode.hashCode() : 0);
			i = i * 37 + (this.finishMessage != null ? this.finishMessage.hashCode() : 0);
			i = i * 37 + (this.finishParams != null ? this.finishParams.hashCode() : 0);
			i = i * 37 + (this.nextStep != null ? this.nextStep.hashCode() : 0);
			i = i * 37 + (this.data != null ? this.data.hashCode() : 0);
			i = i * 37 + (this.bizResponseData != null ? this.bizResponseData.hashCode() : 0);
			i = i * 37 + (this.success != null ? this.success.hashCode() : 0);
			i = i * 37 + (this.sysErrCode != null ? this.sysErrCode.hashCode() : 0);
			i = i * 37 + (this.sysErrMsg != null ? this.sysErrMsg.hashCode() : 0);
			this.hashCode = i;
		}
		return i;
	}
}
