/*
 * Holds one log record as public fields: message content, source file, function and line, module
 * name, log level and log type. Each setter stores one value and returns this, so a record can be
 * filled in a single chain, and getters return the values unchanged.
 */
package com.huawei.hwmsdk.model.param;

import com.huawei.hwmsdk.enums.LogLevel;
import com.huawei.hwmsdk.enums.LogType;

/**
 * 日志参数
 */
public class LogInfoParam {
    /**
     * content, fileName, funcName and moduleName are independent strings, and setting one never
     * changes another.
     */
    public String content;
    public String fileName;
    public String funcName;
    /**
     * An int that reads 0 until setLine is called, and setLine accepts any value, including
     * negatives.
     */
    public int line;
    /**
     * LogLevel and LogType start as null, as this class assigns no default.
     */
    public LogLevel logLevel;
    public LogType logType;
    public String moduleName;

    public String getContent() {
        return content;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFuncName() {
        return funcName;
    }

    public int getLine() {
        return line;
    }

    public LogLevel getLogLevel() {
        return logLevel;
    }

    public LogType getLogType() {
        return logType;
    }

    public String getModuleName() {
        return moduleName;
    }

    /**
     * 设置日志内容
     * @param content
     * @return LogInfoParam
     */
    public LogInfoParam setContent(String content) {
        // Keeps the content string as passed; it is not trimmed, shortened or checked for null
        // here.
        this.content = content;
        return this;
    }

    /**
     * 设置文件名
     * @param fileName
     * @return LogInfoParam
     */
    public LogInfoParam setFileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    /**
     * 设置函数名
     * @param funcName
     * @return LogInfoParam
     */
    public LogInfoParam setFuncName(String funcName) {
        this.funcName = funcName;
        return this;
    }

    /**
     * 设置行号
     * @param line
     * @return LogInfoParam
     */
    public LogInfoParam setLine(int line) {
        this.line = line;
        return this;
    }

    /**
     * 设置日志等级
     * @param logLevel
     * @return LogInfoParam
     */
    public LogInfoParam setLogLevel(LogLevel logLevel) {
        this.logLevel = logLevel;
        return this;
    }

    /**
     * 设置日志类型
     * @param logType
     * @return LogInfoParam
     */
    public LogInfoParam setLogType(LogType logType) {
        this.logType = logType;
        return this;
    }

    /**
     * 设置模块名
     * @param moduleName
     * @return LogInfoParam
     */
    public LogInfoParam setModuleName(String moduleName) {
        this.moduleName = moduleName;
        return this;
    }
}
