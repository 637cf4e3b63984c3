/*
 * Stand-in for the Agora RTM SDK (io.agora.rtm), which no public repository serves. Own code, only
 * the members this project calls. Messaging stays inside this process: clients logged in here reach
 * each other, channels and their attributes and history live in memory.
 */
package io.agora.rtm;

/**
 * Progress of an upload or download, in bytes.
 */
public class RtmMediaOperationProgress {
    public long totalSize;

    public long currentSize;
}
