package unnamed;

import java.io.File;

import org.apache.commons.io.monitor.FileAlterationObserver;

/**
 * 监听文件改变接口，和FileAlterationListenerAdaptor的区别是这个接口的所有方法都是抽象的。
 */
public interface FileChangeListener {

    /**
     * 目录创建
     *
     * @param directory 目录
     */
    void onDirectoryCreated(File directory);

    /**
     * 目录变更
     *
     * @param directory 目录
     */
    void onDirectoryChanged(File directory);

    /**
     * 目录删除
     *
     * @param directory 目录
     */
    void onDirectoryDeleted(File directory);

    /**
     * 文件创建
     *
     * @param file 文件
     */
    void onFileCreated(File file);

    /**
     * 文件改变
     *
     * @param file 文件
     */
    void onFileChanged(File file);

    /**
     * 文件删除
     *
     * @param file 文件
     */
    void onFileDeleted(File file);

    /**
     * 查询开始
     *
     * @param observer 上下文关联
     */
    void onObserverStart(FileAlterationObserver observer);

    /**
     * 查询结束
     *
     * @param observer 上下文关联
     */
    void onObserverStop(FileAlterationObserver observer);
}
