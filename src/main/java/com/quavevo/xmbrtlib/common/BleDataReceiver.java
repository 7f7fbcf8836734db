/*
 * Reassembles length-prefixed packets from BLE notification chunks and acts on each complete
 * packet. receiveData reads a two-byte big-endian length from the first chunk of a packet.
 * fillBuffer copies payload bytes from that chunk and later ones into a fixed 512-byte buffer
 * until that length is reached. A non-zero mPackLength marks that a packet is in progress between
 * calls. processTransaction then branches on the first payload byte: it replies through the
 * listener's onSend, saves some records to RecordStore and reports them to the listener supplied
 * by the Builder.
 */
package com.quavevo.xmbrtlib.common;

import com.quavevo.xmbrtlib.XMBRTLib;
import com.quavevo.xmbrtlib.bean.TransactionBean;
import com.quavevo.xmbrtlib.db.RecordStore;
import com.quavevo.xmbrtlib.listener.OnDataProcessListener;
import com.quavevo.xmbrtlib.util.BleProtocol;
import com.quavevo.xmbrtlib.b.HexUtils;
import com.quavevo.xmbrtlib.b.Logger;

public class BleDataReceiver
{
    private static final String LOG_TAG = "com.quavevo.xmbrtlib.common.h";

    /**
     * Expected payload length of the packet in progress; zero means the next chunk must begin with
     * a new two-byte header.
     */
    private int mPackLength = 0;

    /**
     * Holds one packet's payload without the header, so 512 bytes is the largest packet length
     * accepted.
     */
    private byte[] mReceiveBuffer = new byte[512];

    /**
     * Payload bytes copied so far for the current packet; it is reset only when a new header
     * arrives or when a chunk overflows the buffer.
     */
    private int mReceiveBufferUsedLength = 0;

    private OnDataProcessListener mListener;

    private RecordStore mRecordStore;

    private BleDataReceiver(Builder builder)
    {
        mListener = builder.mListener;
        // Each receiver opens its own RecordStore on the context obtained from XMBRTLib.
        mRecordStore = new RecordStore(XMBRTLib.getContext());
    }

    public static Builder builder()
    {
        return new Builder();
    }

    /**
     * 接收包数据，再从包数据中提取交易数据
     */
    public void receiveData(byte[] broadData)
    {
        Logger.info(LOG_TAG, "包长度：" + broadData.length + "data：" + HexUtils.bytesToHex(broadData));
        // 1.判断找到包头，清除buffer
        boolean detectedHead = false; // 是否检测到

        // A header is read only when no packet is in progress, so a chunk arriving mid-packet is
        // always treated as payload.
        if (mPackLength == 0)
        {
            if (broadData.length < 2)
            {
                Logger.debug(LOG_TAG, "包头长度不足：" + broadData.length);
                return;
            }
            // 包头两个字节按无符号数解析
            mPackLength = ((broadData[0] & 0xFF) * 256) + (broadData[1] & 0xFF);
            detectedHead = true;
            Logger.debug(LOG_TAG, "包长度：" + mPackLength);
            // An oversized length is discarded by clearing mPackLength, so the next chunk is read
            // as a fresh header.
            if (mPackLength > mReceiveBuffer.length)
            {
                Logger.debug(LOG_TAG, "包长度超出缓冲区：" + mPackLength);
                mPackLength = 0;
                return;
            }
        }
        else
        {
            Logger.debug(LOG_TAG, "收剩下包长度");
        }

        // 2.填空buffer
        fillBuffer(broadData, broadData.length, detectedHead);

    }

    /**
     * 将接收到的字节数组分解成包
     *
     * @param availLength 可用数据长度
     * @param detectedHead 是否为包头
     */
    private void fillBuffer(byte[] broadData, int availLength, boolean detectedHead)
    {
        int start_offset = 0;
        // On a header chunk the buffer is zeroed and restarted, and copying starts after the two
        // length bytes.
        if (detectedHead)
        {
            // 检测到包头
            for (int i = 0; i < 512; i++)
            {
                mReceiveBuffer[i] = 0;
            }
            // 填充包区（2：略过包头-两个字节的数据长度）
            mReceiveBufferUsedLength = 0;
            start_offset = 2;
        }
        // If a chunk's payload cannot fit in the remaining space, the whole packet is abandoned
        // and the following chunk is again taken as a header.
        if (availLength - start_offset > mReceiveBuffer.length - mReceiveBufferUsedLength)
        {
            Logger.debug(LOG_TAG, "数据长度超出缓冲区：" + (mReceiveBufferUsedLength + availLength - start_offset));
            mPackLength = 0;
            mReceiveBufferUsedLength = 0;
            return;
        }
        // 注意offset
        for (int i = start_offset; i < availLength && mReceiveBufferUsedLength < mPackLength; i++)
        {
            // Copying stops at mPackLength, so bytes past the end of the packet are dropped. With
            // length 20 and 20-byte chunks, the first chunk gives 18 bytes, the second gives 2,
            // and its other 18 are discarded.
            mReceiveBuffer[mReceiveBufferUsedLength] = broadData[i];
            mReceiveBufferUsedLength++;
        }
        // 长度判断
        if (mReceiveBufferUsedLength == mPackLength)
        {
            Logger.debug("BleData", "m_nRecUsed== m_nPackLen =" + mReceiveBufferUsedLength + "m_nPackLen="
                    + mPackLength);
            // Clearing the length first makes the next chunk a header. A header of 0x00 0x00
            // completes at once with the zeroed buffer, whose first byte matches neither case
            // below.
            mPackLength = 0;
            processTransaction(mReceiveBuffer);
        }
        else
        {
            Logger.debug("BleData", "m_nRecUsed<>m_nPackLen  m_nRecUsed=" + mReceiveBufferUsedLength + "m_nPackLen="
                    + mPackLength);
        }
    }

    /**
     * 交易数据解析
     *
     * @param data 数据
     */
    private void processTransaction(byte[] data)
    {
        Logger.debug(LOG_TAG, "transProcessing begin");
        TransactionBean transactionBean = new TransactionBean();
        // The first payload byte is stored on the bean and also selects the handling below.
        transactionBean.setIntFlag(data[0]);
        switch (data[0])
        {
            case 0x21:
                // The acknowledgement is built from the stored data and the second payload byte,
                // and it is sent before the packet is parsed.
                byte[] okRes = BleProtocol.buildAckResponse(mRecordStore.getStoredData(), data[1]);
                mListener.onSend(okRes);
                Logger.debug(LOG_TAG, "BleData 21");
                transactionBean = BleProtocol.parseTransaction(transactionBean, data);
                switch (transactionBean.getStrTransType())
                {
                    case "6A":
                        Logger.info(LOG_TAG, "transProcessing 6A: " + transactionBean.toString());
                        // 记录入库后通知上层
                        mRecordStore.saveRecord(transactionBean);
                        mListener.onEnter(transactionBean);
                        break;
                    case "6B":
                        Logger.info(LOG_TAG, "transProcessing 6B: " + transactionBean.toString());
                        // 记录入库后通知上层
                        mRecordStore.saveRecord(transactionBean);
                        mListener.onExit(transactionBean);
                        break;
                    // This type goes to the listener without being saved to the record store.
                    case "6C":
                        Logger.info(LOG_TAG, "transProcessing 6C: " + transactionBean.toString());
                        mListener.onBom(transactionBean);
                        break;
                    default:
                        break;
                }
                break;
            case 0x23:
                // 发送数据
                mListener.onSend(BleProtocol.buildEncryptedResponse());
                // buildEncryptedResponse is called a second time and that result is checked for
                // null; if it is null, the listener also gets onProcessError with code 1001.
                Logger.debug(LOG_TAG, "BleData 23");
                // 密钥参数判断
                if (BleProtocol.buildEncryptedResponse() == null)
                {
                    Logger.debug(LOG_TAG, "DATA_PROCESS_ENCRYPTION_FAILED");
                    mListener.onProcessError(1001);
                }
                break;
            default:
                break;
        }
    }

    public static class Builder
    {

        private OnDataProcessListener mListener;

        private Builder() {}

        public Builder setListener(OnDataProcessListener listener)
        {
            mListener = listener;
            return this;
        }

        public BleDataReceiver build()
        {
            return new BleDataReceiver(this);
        }
    }

}
