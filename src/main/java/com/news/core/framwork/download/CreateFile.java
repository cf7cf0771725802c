/*
 * Makes a file of an exact byte length filled with zeros, or keeps an existing file whose length
 * already matches. size is first converted to bytes by its unit. A chunk size is then picked from
 * that total, and a FileChannel writes whole zero buffers followed by the remainder. The result
 * tells the caller whether the file was kept, newly created, or could not be created; on failure
 * the partial file is deleted.
 */
package com.news.core.framwork.download;

import com.news.core.utils.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

/**
 * @ClassName CreateFile
 * @Description 创建文件，如果文件存在判断大小是否跟size一致，如果不一致重新创建。
 * 文件按块写入到size大小，每块最大10M<br>
 * size=0文件则会创建一个空文件<br>
 */
public class CreateFile {

    /**
     * 创建的文件是否可用
     * @param name 创建文件名
     * @param size
     * @param fileUnit
     */
    public static FileReturn createFile(String name, long size, FileUnit fileUnit){
        //每次写入大小
        long allocate = 1024;
        //实际写入次数
        long write;
        //最后一次写入字节
        long lastWrite;

        // Converts to bytes, for example 5 KB becomes 5120.
        switch (fileUnit){
            case B:
                break;
            case KB:
                size = 1024 * size;
                break;
            case MB:
                size = 1024 * 1024 * size;
                break;
            case GB:
                size = 1024 * 1024 * 1024 * size;
                break;
        }
        // Chunk sizing: up to 1024 bytes is written in one chunk of exactly size; from 1025 bytes
        // to 1 MiB the chunk is 1024; above 1 MiB it is 1 MiB; above 10 MiB it is 10 MiB. Example:
        // 25 MiB + 100 bytes gives two 10 MiB chunks and a last write of 5 MiB + 100.
        if(size <= 1024){
            allocate = size;
        }
        if(size > 1024 * 1024){
            //最大分配1M
            allocate = 1024 * 1024;
        }
        if(size > 1024 * 1024 * 10){
            //最大分配10M
            allocate = 1024 * 1024 * 10;
        }
        //size为0时不写入任何数据
        write = allocate == 0 ? 0 : size / allocate;
        lastWrite = allocate == 0 ? 0 : size % allocate;
        FileOutputStream stream = null;
        File file = new File(name);

        try {
            //文件已存在
            if(file.exists()){
                // A matching length is returned untouched, so bytes already written to it are
                // kept.
                if (file.length() == size) {
                    LogUtil.info("<创建文件>文件存在且大小一致");
                    return FileReturn.exists;
                }else {
                    LogUtil.info("<创建文件>文件存大小不一致，删除");
                    file.delete();
                }
            }else{//文件不存在
                //父目录不存在或父目录是文件类型都需要重新创建
                if(!file.getParentFile().exists() || !file.getParentFile().isDirectory()){
                    file.getParentFile().mkdirs();
                }
            }
            LogUtil.info("<创建文件>创建文件");
            file.createNewFile();
            stream = new FileOutputStream(file);
            FileChannel channel = stream.getChannel();
            for(int i = 0; i < write; i++){
                // ByteBuffer.allocate returns a zero-filled buffer, so the whole file is zeros
                // after these writes.
                channel.write(ByteBuffer.allocate((int)allocate));
            }
            if(lastWrite != 0){
                channel.write(ByteBuffer.allocate((int)lastWrite));
            }
            stream.close();
            return FileReturn.createNewFile;
        } catch (IOException e) {
            //删除
            file.delete();
            LogUtil.error("<创建文件>创建失败", e);
            return FileReturn.createFail;
        }finally {
            if(stream != null){
                try {
                    stream.close();
                } catch (IOException e1) {
                    LogUtil.error("<创建文件>关闭流失败", e1);
                }
            }
        }
    }

    public enum FileUnit{
        B,KB,MB,GB
    }

    /**
     * exists means a file of equal length was kept; createNewFile means a fresh zero-filled file
     * was written.
     */
    public enum FileReturn{
        exists,createNewFile,createFail
    }
}
