package com.news.juhe.download;

/**
 *下载状态
 */

public interface DownState {
    //等待下载
    public static final int WAITING = 0;
    //链接中...
    public static final int LINKING = 200;
    //下载中...
    public static final int DOWNLOAD = 300;
    //网络错误
    public static final int NETERROR = 400;
    //暂停
    public static final int PAUSE = 500;
    //删除
    public static final int DELETE = 600;
    //文件错误
    public static final int FILEERROR = 700;
    //下载完成
    public static final int FINISH = 800;
}
