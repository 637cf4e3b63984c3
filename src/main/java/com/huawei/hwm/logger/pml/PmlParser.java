/*
 * Entry points that parse PML from a String or an IntStack into a new root DataNode and return
 * that root.
 */
package com.huawei.hwm.logger.pml;

import unnamed.DataNode;
import unnamed.IntStack;

public class PmlParser extends PmlParserBase {

    public static DataNode parseStreamWithMode(IntStack source, boolean ignored) throws CodecException {
        DataNode result = new DataNode();
        PmlParser parser;
        parser = new PmlParser(result, ignored);
        parser.parseStream(source);
        return result;
    }

    public static DataNode parseStringWithMode(String source, boolean ignored) throws CodecException {
        DataNode result = new DataNode();
        PmlParser parser = new PmlParser(result, ignored);
        parser.parseString(source);
        return result;
    }

    public PmlParser(DataNode root, boolean ignored) {
        // ignored set to true starts in ParsingValue, so input is read as the root's value with no
        // leading name; false expects a name first, as parseString2 and parseStream2 do.
        super(root, ignored ? ParsingState.ParsingValue : ParsingState.ParsingName);
    }


    public static DataNode parseString2(String source) throws CodecException {
        return parseStringWithMode(source, false);
    }

    public static DataNode parseStream2(IntStack source) throws CodecException {
        return parseStreamWithMode(source, false);
    }
}
