/*
 * Stand-in for the Agora RTM SDK (io.agora.rtm), which no public repository serves. Own code, only
 * the members this project calls. Messaging stays inside this process: clients logged in here reach
 * each other, channels and their attributes and history live in memory.
 */
package io.agora.rtm;

/**
 * A page of history: at most count messages older than start (ms); 0 for start means now.
 */
public class GetHistoryMessageOptions {
    public int count = 20;

    public long start;

    public long end;

    @Override
    public String toString() {
        return "GetHistoryMessageOptions{count=" + count + ", start=" + start + ", end=" + end + "}";
    }
}
