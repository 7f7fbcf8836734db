package com.alipay.mpaas.bundle.zip;

import android.os.RemoteException;

import com.alipay.mpaas.bundle.record.ZipFileRecord;

import java.io.File;
import java.io.IOException;

/**
 * Packs a directory into a zip and unpacks one again; unzip returns a record of the entries, which
 * zip can take back to rebuild the package with the same entry order and settings.
 */
public interface Archiver {

    boolean isValidZip(File zipFile);

    /**
     * @param from      从该文件/目录压缩生成zip包
     * @param zipFileRecord 如果不为空将根据该record指定的文件顺序/压缩等级/压缩条目等参数生成zip包
     * @param to        生成的zip包位于
     * @throws IOException  压缩过程中产生任何错误将抛出异常
     */
    void zip(File from, ZipFileRecord zipFileRecord, File to) throws IOException;

    /**
     * @param from      从该zip包解压
     * @param to        将zip包解压缩到该目录下
     * @throws IOException  解压缩过程中产生任何错误将抛出异常
     */
    ZipFileRecord unzip(File from, File to) throws RemoteException, IOException;

}
