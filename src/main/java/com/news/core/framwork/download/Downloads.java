package com.news.core.framwork.download;

import android.provider.BaseColumns;

/**
 * <下载基本字段>
 */
public class Downloads {

    /**
     * Holds only constants and is never instantiated.
     */
    private Downloads() {
    }

    /**
     * 与帮助下载相关的内部类 manager.
     */
    public static final class Impl implements BaseColumns {

        /** The action the broadcast intent is sent for when a download completes (success or fail). */
        public static final String ACTION_DOWNLOAD_COMPLETED = "com.self.action.DOWNLOAD_COMPLETED";

        /**
         * Impl also inherits _ID ("_id") from BaseColumns, which is the primary key used in the
         * where clauses.
         */
        private Impl() {
        }

        /** 下载状态 */
        public static final String COLUMN_STATUS = "status";

        /** 总大小 */
        public static final String COLUMN_TOTAL_BYTES = "total_bytes";

        /** 已下载大小 */
        public static final String COLUMN_CURRENT_BYTES = "current_bytes";

        /** 标题 */
        public static final String COLUMN_TITLE = "title";

        /** 远程地址 */
        public static final String COLUMN_URL = "url";

        public static final String COLUMN_FILE_PATH = "file_path";

        /** 描述 */
        public static final String COLUMN_DESCRIPTION = "description";

        /** 错误信息 */
        public static final String COLUMN_ERROR_MSG = "errorMsg";
    }
}
